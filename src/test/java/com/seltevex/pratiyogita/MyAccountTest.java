/*
 * Robolectric tests that drive the My Account screen the way a user would, on its profile,
 * language and favourites tabs. A test clicks an edit icon, types into the dialog that appears and
 * confirms it. It then checks toasts, the local user row read through DBController and the account
 * as the backend returns it. Each test first runs the app's loading screen through
 * Screens.startApp, so the app's databases are in place before rows are written to them. Saves
 * finish on background threads, so checks poll with Screens.waitUntil rather than asserting at
 * once.
 */
package com.seltevex.pratiyogita;

import static com.seltevex.pratiyogita.Screens.nextStarted;
import static com.seltevex.pratiyogita.Screens.open;
import static com.seltevex.pratiyogita.Screens.text;
import static com.seltevex.pratiyogita.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;


import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My Account's profile, language and favourite questions tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    /**
     * Before each test this reports Wi-Fi as connected, starts a local server and sets the
     * pratiyogita.server property to point the app at it; after the test it stops that server.
     */
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    /**
     * Writes a logged-in user into the common database and opens the screen on the tab given by
     * the TabPosition extra. The email decides how the backend treats updates: the tests use one
     * it accepts and one it refuses.
     */
    private static MyAccountActivity myAccount(int tab, String email) {
        Screens.startApp("en");
        new DBController(RuntimeEnvironment.getApplication(), "tiyari_v1_common.db")
                .saveUserInfo("1", "Asha Verma", email, "asha123", "9876543210", "1", "free", "2024-01-05 10:00:00");
        return open(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class).putExtra("TabPosition", tab));
    }

    /**
     * Assumes the dialog's custom view is an EditText. Idling the main looper lets the positive
     * button's handler and anything it posts run before returning; work on background threads may
     * still be pending, so callers wait for its result.
     */
    private static void edit(MyAccountActivity account, int button, String value) {
        account.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileSavesAcceptedEditsOnly() throws Exception {
        MyAccountActivity account = myAccount(0, "asha@example.com");
        assertEquals("Asha Verma", text(account, R.id.txtName));
        assertEquals("9876543210", text(account, R.id.txtMobile));

        // A number starting with 0 is refused on the device, so the stored mobile stays
        // 9876543210, as the later check of user[2] shows.
        edit(account, R.id.imageView_EditMobile, "0123456789");
        // An empty password is not saved: user[3] is still asha123 afterwards.
        edit(account, R.id.imageView_EditPassword, "");
        edit(account, R.id.imageView_EditName, "Asha V. Sharma");
        // The toast text must match the app's wording exactly, spelling included.
        waitUntil(() -> "Data updated succefully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Asha V. Sharma", text(account, R.id.txtName));
        edit(account, R.id.imageView_EditDob, "1996-08-15");
        // The date edit gives no toast to wait for, so the test polls the date field itself.
        waitUntil(() -> "1996-08-15".equals(text(account, R.id.txtDob)));
        // Indexes 0, 2, 3 and 4 of get_UserInfo hold name, mobile, password and date of birth, as
        // the assertion below pairs them.
        String[] user = new DBController(account, "tiyari_v1_common.db").get_UserInfo();
        assertEquals(Arrays.asList("Asha V. Sharma", "9876543210", "asha123", "1996-08-15"),
                Arrays.asList(user[0], user[2], user[3], user[4]));
        // Reads the account back through the app's own login request, to show the edits reached
        // the server and not only the local row.
        JSONObject stored = new JSONParser().makeHttpRequest(
                "https://exam-app.example/apps/pratiyogita/android_connect/check_login.php", "GET",
                Arrays.<NameValuePair>asList(new BasicNameValuePair("email", "asha@example.com"),
                        new BasicNameValuePair("password", "asha123"), new BasicNameValuePair("isauthuser", "no")))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("Asha V. Sharma 9876543210 1996-08-15",
                stored.getString("full_name") + " " + stored.getString("phone") + " " + stored.getString("dob"));

        String[] sent = new String[2];
        // For the rest of this block the app talks to a server that answers every request with
        // success 0; the rule's server keeps running but is no longer used.
        HttpServer refusing = Screens.replying("{\"success\":0}", sent);
        try {
            edit(account, R.id.imageView_EditName, "Asha Verma");
            waitUntil(() -> "Data could not updated".equals(ShadowToast.getTextOfLatestToast()));
            // The password must not appear in the URL query, which is kept in sent[0]…
            assertFalse(sent[0] != null && sent[0].contains("asha123"));
            // …but must be in the request body, which is kept in sent[1].
            assertTrue(sent[1].contains("password=asha123"));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            refusing.stop(0);
        }
    }

    @Test
    public void rejectedProfileEditsChangeNothing() {
        MyAccountActivity account = myAccount(0, "nobody@example.com");
        edit(account, R.id.imageView_EditMobile, "0987654321");
        // The leading 0 is caught on the device before any request, with this toast.
        assertEquals("Mobile no must be 10 digit without 0 or +91", ShadowToast.getTextOfLatestToast());

        edit(account, R.id.imageView_EditName, "Someone Else");
        waitUntil(() -> "Data could not updated".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses the update, the local name is unchanged.
        assertEquals("Asha Verma", new DBController(account, "tiyari_v1_common.db").get_UserInfo()[0]);

        Screens.setOnline(false);
        edit(account, R.id.imageView_EditName, "Someone Else");
        // The edit dialog is an AlertDialog too, so the wait checks that the latest dialog is the
        // one titled for no connection.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No Internet Connection".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
    }

    @Test
    public void languageTabReopensAppOnOtherLanguage() {
        MyAccountActivity account = myAccount(1, "asha@example.com");
        // Set so that the restarted app goes on to the main screen, which the test opens after the
        // restart.
        PreferenceManager.getDefaultSharedPreferences(account).edit().putBoolean("IS_SHOW_LOGIN", false).commit();
        account.findViewById(R.id.imageView_EditLanguage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The negative button cancels the choice, so the language stays en, as checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.imageView_EditExam).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(account).getString("LANGUAGE", ""));

        account.findViewById(R.id.imageView_EditLanguage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming a different language restarts the app from LoadingActivity.
        Intent restart = nextStarted();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        open(restart);
        // The loading screen starts the next screen from background work, hence the wait of up to
        // ten seconds.
        MainActivity main = open(Screens.waitForStarted(10000));
        main.findViewById(R.id.card_view2).performClick();
        DisplayCategoryActivity categories = open(nextStarted());
        ListView list = categories.findViewById(R.id.list);
        // The first category name now comes back in Hindi, so the restarted app reads the other
        // language's question data.
        assertEquals("सामान्य ज्ञान", list.getAdapter().getItem(0));
    }

    @Test
    public void favouritesPageThroughSavedQuestionsAndOpenThem() {
        Screens.startApp("en");
        // Questions are stored in the English question database, then each is marked as a
        // favourite.
        DBController db = new DBController(RuntimeEnvironment.getApplication(), "tiyari_v1_en.db");
        for (int id = 1; id <= 10; id++) {
            db.saveQuestion_Master(id, "Question " + id, "A", "B", "C", "D", "a", "", 1, "2024-05-01 10:00:00");
            db.saveFevoQuestion(id);
        }

        MyAccountActivity account = myAccount(2, "asha@example.com");
        RecyclerView list = account.findViewById(R.id.my_recycler_view);
        // Each pass scrolls to the top and then to the bottom. Advancing the looper clock three
        // seconds lets the delayed page loads run, and four passes are enough to show all ten
        // favourites.
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Set<String> shown = new HashSet<>();
        int questions = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows of view type 0 are not questions and have no txtDesc to read.
            if (list.getAdapter().getItemViewType(i) == 0) continue;
            // Scrolling to a row first makes sure its view holder exists.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtDesc)).getText().toString());
            questions++;
        }
        assertEquals(10, questions);
        // Ten rows with ten different texts mean no favourite is missing or shown twice.
        assertEquals(10, shown.size());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted();
        // Favourites open details with category id 0 rather than a real category.
        assertEquals("0", details.getStringExtra("clicked_category_id"));
        QuestionDetailsActivity question = open(details);
        assertEquals("1/10 Q.", text(question, R.id.txt_showdetails));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
