/*
 * Checks what the main screen shows and where each tap leads, by clicking cards and drawer menu
 * items and inspecting the intent each one starts. Each test begins online; one test turns the
 * network off after the screen opens, to see the dialog shown instead of navigation. The last test
 * drives ForceUpdateChecker directly with Firebase Remote Config defaults and follows the update
 * dialog to the store page.
 */
package com.seltevex.pratiyogita;

import static com.seltevex.pratiyogita.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's header, cards, drawer, offline dialog, share, rate and update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Runs before each test so the network starts as available; the offline test turns it off
     * after building the screen.
     */
    @Before
    public void online() {
        Screens.setOnline(true);
    }

    /**
     * Starts the app before saving the user row; the drawer header of the main screen opened
     * afterwards reads its name and email.
     */
    private static void storeUser() {
        Screens.startApp("en");
        new DBController(RuntimeEnvironment.getApplication(), "tiyari_v1_common.db")
                .saveUserInfo("7", "Asha Verma", "asha@example.com", "asha123", "9876543210", "1", "free", "2024-01-05 10:00:00");
    }

    /**
     * Fires the drawer menu item by id as a tap would, then returns what nextStarted gives for the
     * intent that the item started.
     */
    private static Intent tapDrawer(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        return nextStarted();
    }

    private static Intent tapCard(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void drawerHeaderShowsStoredUserAndMyAccountOpensProfile() {
        storeUser();
        MainActivity main = Screens.mainScreen("en");
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Asha Verma", ((android.widget.TextView) header.findViewById(R.id.FullNameNav)).getText().toString());
        assertEquals("asha@example.com", ((android.widget.TextView) header.findViewById(R.id.EmailNav)).getText().toString());

        // With a user stored, My Account opens the profile screen at tab 0; without one it leads
        // to LoginActivity, as the cards test shows.
        Intent account = tapDrawer(main, R.id.nav_my_account);
        assertEquals(MyAccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals(0, account.getIntExtra("TabPosition", -1));
    }

    @Test
    public void cardsAndDrawerItemsOpenTheirScreens() {
        MainActivity main = Screens.mainScreen("en");

        // Cards 1 and 2 both open the category screen, with category ids 3 and 1; cards 5 and 6
        // both open the alert screen, told apart by ALERT_TYPE 3 and 2.
        Intent intent = tapCard(main, R.id.card_view1);
        assertEquals(DisplayCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("clicked_category_id"));
        intent = tapCard(main, R.id.card_view2);
        assertEquals("1", intent.getStringExtra("clicked_category_id"));
        assertEquals("Question Bank", intent.getStringExtra("category_name"));
        assertEquals(MockTestTabActivity.class.getName(), tapCard(main, R.id.card_view3).getComponent().getClassName());
        intent = tapCard(main, R.id.card_view4);
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://rojgarsamacharhindi.com", intent.getStringExtra("Clicked_URL"));
        intent = tapCard(main, R.id.card_view5);
        assertEquals(AlertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("ALERT_TYPE", 0));
        assertEquals(2, tapCard(main, R.id.card_view6).getIntExtra("ALERT_TYPE", 0));

        assertEquals("1", tapDrawer(main, R.id.nav_question_answer).getStringExtra("clicked_category_id"));
        assertEquals(2, tapDrawer(main, R.id.nav_examalert).getIntExtra("ALERT_TYPE", 0));
        // The language item is checked only by its TabPosition extra of 1.
        assertEquals(1, tapDrawer(main, R.id.nav_language).getIntExtra("TabPosition", -1));
        assertEquals(LoginActivity.class.getName(), tapDrawer(main, R.id.nav_my_account).getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), tapDrawer(main, R.id.nav_privacy_policy).getComponent().getClassName());
    }

    @Test
    public void offlineShowsNoInternetDialogAndOpensNothing() {
        MainActivity main = Screens.mainScreen("en");
        // The network goes off only after the screen is built, so connectivity is checked at click
        // time: the card shows the dialog and starts nothing.
        Screens.setOnline(false);
        main.findViewById(R.id.card_view2).performClick();
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(nextStarted());
    }

    @Test
    public void shareRateAndPrivateJobsSendTheirIntents() {
        MainActivity main = Screens.mainScreen("en");
        Intent share = tapDrawer(main, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps a SEND intent whose text ends with the store details query for this
        // package; rate opens the market scheme for the same id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.seltevex.pratiyogita"));

        assertEquals("market://details?id=com.seltevex.pratiyogita", tapDrawer(main, R.id.nav_rate_us).getDataString());
        assertEquals("https://www.jobnewswatch.com/", tapDrawer(main, R.id.nav_privatejob).getDataString());
    }

    @Test
    public void updateIsOfferedOnlyWhenRemoteVersionIsNewer() {
        MainActivity main = Screens.mainScreen("en");
        // Idles the looper so any update check the screen started on its own has run; with no
        // remote values set, no dialog is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Map<String, Object> newer = new HashMap<>();
        newer.put("update_required", true);
        newer.put("force_update_current_version", "1.0.0");
        // The same map is updated and passed to setDefaults again, so each check reads the values
        // set just before it: 1.0.0 gives no dialog, 1.0.10 does.
        FirebaseRemoteConfig.getInstance().setDefaults(newer);
        ForceUpdateChecker.with(main).onUpdateNeeded(main).check();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        newer.put("force_update_current_version", "1.0.10");
        FirebaseRemoteConfig.getInstance().setDefaults(newer);
        ForceUpdateChecker.with(main).onUpdateNeeded(main).check();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version available", shadowOf(dialog).getTitle().toString());
        // The positive button is expected to open the store page for the app and finish the main
        // screen; idling runs what the click posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(nextStarted().getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertTrue(main.isFinishing());
    }
}
