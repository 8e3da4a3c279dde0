/*
 * Runs the app's launch activities under Robolectric and checks which screen each one starts next,
 * read back through Screens.nextStarted or Screens.waitForStarted. The tests cover a start with
 * nothing stored, choosing a language in the dialog and then restarting, and a later start with a
 * language stored and login turned off.
 */
package com.seltevex.pratiyogita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start, the first-run language choice and the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test, so each test starts with Screens set online.
     */
    @Before
    public void online() {
        Screens.setOnline(true);
    }

    @Test
    public void firstStartOpensLanguageScreen() {
        // No preferences are written first, so this is a fresh start with no stored LANGUAGE.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        assertEquals(SelectLanguageActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void choosingEnglishCopiesDatabasesAndOpensLogin() {
        SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        screen.findViewById(R.id.imageView_EditLanguage).performClick();
        // Picks item 1 of the list dialog; the LANGUAGE check below expects that item to mean
        // "en".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work, so whatever the positive button posted has finished
        // before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(screen).getString("LANGUAGE", ""));

        Intent restart = Screens.nextStarted();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent goes back into a new LoadingActivity, which must then lead to
        // LoginActivity.
        Robolectric.buildActivity(LoadingActivity.class, restart).setup();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // After the copy, both language databases must hold two level-1 rows and the common
        // database no users.
        assertEquals(2, new DBController(screen, "tiyari_v1_en.db").count_ByLevel(1));
        assertEquals(2, new DBController(screen, "tiyari_v1_hi.db").count_ByLevel(1));
        assertEquals(0, new DBController(screen, "tiyari_v1_common.db").count_User());
    }

    @Test
    public void laterStartWithoutLoginRunsSplashToMainScreen() {
        // commit writes synchronously, so the LoadingActivity built next already sees "hi" and
        // login switched off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("LANGUAGE", "hi").putBoolean("IS_SHOW_LOGIN", false).commit();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Waits up to 10000 ms for the next screen instead of taking it at once with nextStarted.
        Intent next = Screens.waitForStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The title must be in Hindi, matching the stored "hi".
        assertTrue(main.getSupportActionBar().getTitle().toString().contains("प्रतियोगिता"));
    }
}
