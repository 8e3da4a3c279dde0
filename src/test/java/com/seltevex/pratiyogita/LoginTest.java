/*
 * Exercises the login screen and the screens reached from it against a local HTTP backend supplied
 * by the Backend rule, starting every test fresh at the English login screen. Success is confirmed
 * by assertOpensMain, which waits for the main screen intent and checks the stored flag that skips
 * login next time. Failure is confirmed by the error text and by no screen having been started.
 * Server-backed results are polled with waitUntil or waitForStarted rather than read at once.
 */
package com.seltevex.pratiyogita;

import static com.seltevex.pratiyogita.Screens.nextStarted;
import static com.seltevex.pratiyogita.Screens.open;
import static com.seltevex.pratiyogita.Screens.text;
import static com.seltevex.pratiyogita.Screens.type;
import static com.seltevex.pratiyogita.Screens.waitForStarted;
import static com.seltevex.pratiyogita.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, Google sign-in, trying without login, forgotten password, registration, privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit requires a rule field to be public and applies it around each test; the
     * unreachable-server test stops its server field directly.
     */
    @Rule
    public final Screens.Backend backend = new Screens.Backend();
    private LoginActivity login;

    @Before
    public void startAtLogin() {
        // The cast expects startApp in English to land on LoginActivity, since nothing stored yet
        // says to skip login.
        login = (LoginActivity) Screens.startApp("en");
    }

    /**
     * Fills both fields and clicks sign in; field validation and the server request both start
     * from this click.
     */
    private void signIn(String email, String password) {
        type(login, R.id.txt_email, email);
        type(login, R.id.txt_password, password);
        login.findViewById(R.id.btn_signin).performClick();
    }

    private void assertOpensMain() {
        // Waits with a 10000 limit for the next started intent; IS_SHOW_LOGIN is read with a
        // default of true, so the check passes only if the app stored false.
        Intent next = waitForStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).getBoolean("IS_SHOW_LOGIN", true));
    }

    @Test
    public void passwordLoginStoresUserAndOpensMainScreen() {
        signIn("asha@example.com", "asha123");
        assertOpensMain();
        // The common database is expected to hold the signed-in user's name at index 0 and email
        // at index 1.
        String[] user = new DBController(login, "tiyari_v1_common.db").get_UserInfo();
        assertEquals("Asha Verma", user[0]);
        assertEquals("asha@example.com", user[1]);
    }

    @Test
    public void wrongPasswordShowsError() {
        signIn("asha@example.com", "wrong");
        waitUntil(() -> text(login, R.id.textView_error).equals("Invalid Login ID or Password"));
        assertNull(nextStarted());
    }

    @Test
    public void invalidEmailAndEmptyPasswordShowFieldErrors() {
        // Both fields fail the local checks, so errors are set on both EditTexts and a toast is
        // shown without waiting for any server reply.
        signIn("asha@", "");
        assertNotNull(((EditText) login.findViewById(R.id.txt_email)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.txt_password)).getError());
        assertEquals("Form contains error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerFailsLogin() {
        backend.server.stop();
        signIn("asha@example.com", "asha123");
        waitUntil(() -> text(login, R.id.textView_error).equals("Invalid Login ID or Password"));
        assertNull(nextStarted());
    }

    @Test
    public void passwordGoesInTheBodyAndReplyWithoutUserDataIsNoLogin() throws Exception {
        String[] sent = new String[2];
        // Starts a server with a fixed reply that records the request into sent; the reply reports
        // success but carries no user data, which must still count as a failed login.
        HttpServer broken = Screens.replying("{\"success\":1}", sent);
        try {
            signIn("asha@example.com", "asha123");
            waitUntil(() -> text(login, R.id.textView_error).equals("Invalid Login ID or Password"));
            assertNull(nextStarted());
            // Index 0 must not contain the password while index 1 must contain it as the form
            // field password=asha123, matching the body-only rule in the test name.
            assertFalse(sent[0] != null && sent[0].contains("asha123"));
            assertTrue(sent[1].contains("password=asha123"));
        } finally {
            // Stops the temporary server with no delay, even when an assertion above fails.
            broken.stop(0);
        }
    }

    @Test
    public void googleSignInLogsInWithTheAccount() {
        login.findViewById(R.id.btn_login_with_google).performClick();
        Intent signInScreen = nextStarted();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signInScreen.getAction());
        Intent account = new Intent()
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, "ravi@example.com")
                .putExtra(GoogleSignInApi.EXTRA_DISPLAY_NAME, "Ravi Kumar");
        // Feeds the result back as if the sign-in screen returned OK, with the account's email and
        // display name in the extras.
        shadowOf(login).receiveResult(signInScreen, Activity.RESULT_OK, account);
        assertOpensMain();
        assertEquals("Ravi Kumar", new DBController(login, "tiyari_v1_common.db").get_UserInfo()[0]);
    }

    @Test
    public void tryWithoutLoginOpensMainAndNextStartSkipsLogin() {
        login.findViewById(R.id.btn_trywithoutlogin).performClick();
        assertOpensMain();
        // A second startApp is expected to open MainActivity directly, because trying without
        // login stored the skip flag.
        assertEquals(MainActivity.class, Screens.startApp("en").getClass());
    }

    @Test
    public void forgotPasswordSendsEmailAndRejectsUnknownOne() {
        login.findViewById(R.id.textView_FP).performClick();
        ForgetPasswordActivity forgot = open(nextStarted());
        type(forgot, R.id.txt_email, "nobody@example.com");
        forgot.findViewById(R.id.btn_register).performClick();
        waitUntil(() -> text(forgot, R.id.textView_error).equals("This email is not registered"));

        type(forgot, R.id.txt_email, "asha@example.com");
        forgot.findViewById(R.id.btn_register).performClick();
        // A successful request closes the screen, so the test waits for isFinishing before reading
        // the toast.
        waitUntil(forgot::isFinishing);
        assertEquals("Your password has been sent to your email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationAddsAccountThatCanLogIn() {
        login.findViewById(R.id.link_to_register).performClick();
        RegistrationActivity register = open(nextStarted());
        type(register, R.id.txt_full_name, "Meena Das");
        type(register, R.id.txt_email, "asha@example.com");
        type(register, R.id.txt_phone, "9123456780");
        type(register, R.id.txt_password, "meena1");
        register.findViewById(R.id.btn_register).performClick();
        // An email that already exists is rejected first; changing only the email then succeeds,
        // and the new password works for a login.
        waitUntil(() -> text(register, R.id.textView_error).equals("This email is already registered"));

        type(register, R.id.txt_email, "meena@example.com");
        register.findViewById(R.id.btn_register).performClick();
        waitUntil(register::isFinishing);
        assertEquals("Registration successful, please login", ShadowToast.getTextOfLatestToast());

        signIn("meena@example.com", "meena1");
        assertOpensMain();
    }

    @Test
    public void privacyPolicyOpensFromLogin() {
        login.findViewById(R.id.textView_PP).performClick();
        PrivacyPolicyActivity policy = open(nextStarted());
        policy.findViewById(R.id.btn_Dissmiss).performClick();
        assertTrue(policy.isFinishing());
    }
}
