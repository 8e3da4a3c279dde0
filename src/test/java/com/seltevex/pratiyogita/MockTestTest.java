/*
 * Walks the mock test flow from the package store to a scored result, using the Backend rule for
 * server replies and the English and common databases to check what was stored. The helpers build
 * on each other: store opens the store tab from the main screen, packageDetails opens one row,
 * startScreen subscribes the free package and opens its first test, and run starts that test.
 * Dialogs are answered through press, and timed behaviour is driven by idling the main looper
 * through eleven simulated minutes. Results are read back from the display strings the screens
 * set.
 */
package com.seltevex.pratiyogita;

import static com.seltevex.pratiyogita.Screens.nextStarted;
import static com.seltevex.pratiyogita.Screens.open;
import static com.seltevex.pratiyogita.Screens.text;
import static com.seltevex.pratiyogita.Screens.waitForStarted;
import static com.seltevex.pratiyogita.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The package store, package details and subscription, my tests, the run and the result. */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {
    /**
     * JUnit applies this public rule around each test; the store, subscribe and start steps below
     * rely on the server it provides.
     */
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    private static MockTestTabActivity store() {
        MainActivity main = Screens.mainScreen("en");
        main.findViewById(R.id.card_view3).performClick();
        return open(nextStarted());
    }

    /**
     * The store list fills only after a server reply, so this waits until the adapter exists and
     * holds rows before returning.
     */
    private static ListView storeList(MockTestTabActivity tabs) {
        ListView list = tabs.findViewById(R.id.MockTestPackageList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Rows are used by position: the tests below open row 2 as the free package and row 1 as a
     * paid one.
     */
    private static MockTestPackageDetails packageDetails(MockTestTabActivity tabs, int row) {
        shadowOf(storeList(tabs)).performItemClick(row);
        return open(nextStarted());
    }

    /** Presses a button of the latest dialog, which the run screen builds with AppCompat. */
    private static void press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((AlertDialog) dialog).getButton(button).performClick();
        }
        // Idles the looper after the click so that work the button posted has run before the
        // caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storeListsPackagesWithTheNewOnesFromTheServer() {
        MockTestTabActivity tabs = store();
        assertEquals("MOCK TEST STORE", tabs.getSupportActionBar().getSelectedTab().getText());
        ListView list = storeList(tabs);
        // Three rows, with the server-only package first: row 0 shows one test and its author
        // prefixed with By:, and row 1 is paid.
        assertEquals(3, list.getAdapter().getCount());
        MTPackageList newest = (MTPackageList) list.getAdapter().getItem(0);
        assertEquals("SSC Full Mock Series", newest.getTitle());
        assertEquals("(1 tests)", newest.getTestCount());
        assertEquals("By: Exam Experts", newest.getPackageBy());
        assertEquals("Paid", ((MTPackageList) list.getAdapter().getItem(1)).getFreePaid());
    }

    @Test
    public void newPackageWithoutTestsIsListed() throws Exception {
        MainActivity main = Screens.mainScreen("en");
        // A one-package reply whose test part holds only the closing marker must still be listed,
        // counted as zero tests; its fields are joined by ~#~.
        HttpServer server = Screens.replying("{\"success\":1,\"message\":\"ok\",\"data\":[{\"strData\":\"9~#~Bank Clerk Practice"
                + "~#~Two tests~#~Read carefully~#~Exam Experts~#~Free~#~1~#~2024-07-01 10:00:00####~TESTDETAILSDATA~\"}]}", new String[2]);
        try {
            main.findViewById(R.id.card_view3).performClick();
            MTPackageList newest = (MTPackageList) storeList(open(nextStarted())).getAdapter().getItem(0);
            assertEquals("Bank Clerk Practice", newest.getTitle());
            assertEquals("(0 tests)", newest.getTestCount());
        } finally {
            // Stopped in finally so that the port is freed even if an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void freePackageIsSubscribedAfterTheAgreementAndPaidOneIsNot() {
        MockTestTabActivity tabs = store();
        MockTestPackageDetails details = packageDetails(tabs, 2);
        assertEquals("General Studies Practice Set", text(details, R.id.textView_package_name));
        assertEquals("By:Pratiyogita Team", text(details, R.id.textView_mock_test_by));
        assertEquals("Two full tests of general studies for SSC and railway exams.",
                shadowOf((WebView) details.findViewById(R.id.webview_product_info)).getLastLoadDataWithBaseURL().data);
        // Three tabs; tab 2 holds the test list, which fills only after the selection callback
        // runs on the idled looper.
        assertEquals(3, details.getSupportActionBar().getTabCount());
        details.getSupportActionBar().selectTab(details.getSupportActionBar().getTabAt(2));
        shadowOf(Looper.getMainLooper()).idle();
        ListView tests = details.findViewById(R.id.listView_TestList);
        assertEquals("1. General Studies Test 1", tests.getAdapter().getItem(0));

        // For the free package the button opens the agreement dialog: neutral opens the agreement
        // screen, then positive on the same dialog subscribes.
        details.findViewById(R.id.btn_SubscribePaid).performClick();
        assertEquals("User Agreement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(UserAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent mine = waitForStarted(10000);
        assertEquals(MockTestTabActivity.class.getName(), mine.getComponent().getClassName());
        // Subscribing stores three questions for test 1 and returns to the tab screen at
        // TabPosition 1, the MY MOCK TEST tab.
        assertEquals(3, new DBController(details, "tiyari_v1_en.db").count_Question_ForMockTest("1"));
        assertEquals(1, mine.getIntExtra("TabPosition", 0));
        MockTestTabActivity myTabs = open(mine);
        assertEquals("MY MOCK TEST", myTabs.getSupportActionBar().getSelectedTab().getText());
        ListView myPackages = myTabs.findViewById(R.id.MyMockTestList);
        assertEquals("General Studies Practice Set", ((MTPackageList) myPackages.getAdapter().getItem(0)).getTitle());

        MockTestPackageDetails paid = packageDetails(store(), 1);
        assertEquals("Buy Now", text(paid, R.id.btn_SubscribePaid));
        // Resets the recorded dialogs so the null check sees only what the paid button does; Buy
        // Now shows no agreement dialog.
        ShadowAlertDialog.reset();
        paid.findViewById(R.id.btn_SubscribePaid).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Subscribes package 1 from its details screen and opens its first test's start screen. */
    private static MockTestStartActivity startScreen() {
        MockTestTabActivity tabs = store();
        MockTestPackageDetails details = packageDetails(tabs, 2);
        details.findViewById(R.id.btn_SubscribePaid).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        MockTestTabActivity myTabs = open(waitForStarted(10000));
        shadowOf((ListView) myTabs.findViewById(R.id.MyMockTestList)).performItemClick(0);
        My_MockTest_TestList testList = open(nextStarted());
        ListView tests = testList.findViewById(R.id.MyMockTestList);
        // Row 1 holds the first test, labelled Attempt before any run.
        assertEquals("Attempt", ((MyMTTestList) tests.getAdapter().getItem(1)).getButtonText());
        shadowOf(tests).performItemClick(1);
        return open(nextStarted());
    }

    private static MockTestRun run() {
        MockTestStartActivity start = startScreen();
        start.findViewById(R.id.btn_start).performClick();
        // The start button downloads the questions before opening the run, so this waits for the
        // started intent.
        return open(waitForStarted(10000));
    }

    private static void choose(MockTestRun run, int option) {
        run.findViewById(option).performClick();
    }

    @Test
    public void startScreenShowsTheTestAndDownloadsItsQuestions() {
        MockTestStartActivity start = startScreen();
        assertEquals("General Studies Test 1", text(start, R.id.txt_TName));
        // The figure fields are expected to read 3, 10 and 6.0; the same 6.0 reappears as the
        // maximum in the RESULT line.
        assertEquals("3", text(start, R.id.TextView13));
        assertEquals("10", text(start, R.id.TextView23));
        assertEquals("6.0", text(start, R.id.TextView33));
        start.findViewById(R.id.btn_start).performClick();
        Intent run = waitForStarted(10000);
        assertEquals(MockTestRun.class.getName(), run.getComponent().getClassName());
        assertEquals(3, new DBController(start, "tiyari_v1_en.db").count_Question_ForMockTest("1"));
    }

    @Test
    public void runSavesAnswersMovesAndPausesThenScoresWithPenalty() {
        MockTestRun run = run();
        assertEquals("1/3 Q.", text(run, R.id.txt_showdetails));
        assertTrue(text(run, R.id.txt_timer).endsWith(" min"));

        // Question 1 gets option b and question 2 option a, and question 3 stays blank, giving the
        // one correct, one wrong and one not attempted checked on the result screen.
        choose(run, R.id.chk_option_b);
        run.findViewById(R.id.btn_next).performClick();
        assertEquals("2/3 Q.", text(run, R.id.txt_showdetails));
        assertEquals("What is 15% of 200?", shadowOf((WebView) run.findViewById(R.id.txt_ques)).getLastLoadDataWithBaseURL().data);
        choose(run, R.id.chk_option_a);
        run.findViewById(R.id.btn_ans).performClick();
        assertEquals("Hide Answer", text(run, R.id.btn_ans));
        run.findViewById(R.id.btn_prev).performClick();
        assertEquals("1/3 Q.", text(run, R.id.txt_showdetails));
        ((Spinner) run.findViewById(R.id.spinner)).setSelection(3);
        // Spinner position 3 reaches question 3/3 once the looper delivers the selection callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3 Q.", text(run, R.id.txt_showdetails));

        // Pausing relabels the button Resume and disables navigation and the options; a second
        // click restores Pause and re-enables them.
        run.findViewById(R.id.btn_Pause).performClick();
        assertEquals("Resume", text(run, R.id.btn_Pause));
        assertFalse(run.findViewById(R.id.btn_next).isEnabled());
        assertFalse(run.findViewById(R.id.chk_option_a).isEnabled());
        run.findViewById(R.id.btn_Pause).performClick();
        assertEquals("Pause", text(run, R.id.btn_Pause));
        assertTrue(run.findViewById(R.id.chk_option_a).isEnabled());

        run.findViewById(R.id.btn_Finish).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        MockTestResultActivity result = open(nextStarted());
        assertEquals("CORRECT\n1", text(result, R.id.TextView_Correct));
        assertEquals("WRONG\n1", text(result, R.id.TextView_Wrong));
        assertEquals("NOT ATTEMPTED\n1", text(result, R.id.TextView_NA));
        // 6.0 over three questions is 2.0 per question; one correct answer gives 2.0 and the
        // result is 1.5, consistent with 0.5 taken off for the wrong answer and nothing for the
        // blank one.
        assertEquals("RESULT: 1.5/6.0", text(result, R.id.txt_Result));

        result.findViewById(R.id.btn_viewanswerkey).performClick();
        Intent key = nextStarted();
        // The answer key reuses the run screen with NeedToShowAnswerKey set: LinearLayout01 is
        // hidden and question 1 shows the correct-answer image.
        assertTrue(key.getBooleanExtra("NeedToShowAnswerKey", false));
        MockTestRun answerKey = open(key);
        assertEquals(View.GONE, answerKey.findViewById(R.id.LinearLayout01).getVisibility());
        assertEquals(R.drawable.correct_ans, shadowOf(((ImageView) answerKey.findViewById(R.id.img_ans)).getDrawable()).getCreatedFromResId());

        result.findViewById(R.id.btn_attempt).performClick();
        open(nextStarted());
        // Attempting again resets the stored result for test 1 in the common database to zeros.
        assertEquals("0~#~0~#~0", new DBController(result, "tiyari_v1_common.db").get_MockTest_Result("1"));
    }

    @Test
    public void closedRunStopsItsTimer() {
        MockTestStartActivity start = startScreen();
        start.findViewById(R.id.btn_start).performClick();
        // Built through an ActivityController so the run can be paused, stopped and destroyed;
        // eleven simulated minutes later the timer is expected not to show Time's up!, so
        // destroying the screen stops its timer.
        ActivityController<MockTestRun> run = Robolectric.buildActivity(MockTestRun.class, waitForStarted(10000)).setup();
        run.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertFalse(text(run.get(), R.id.txt_timer).equals("Time's up!"));
    }

    @Test
    public void timeUpEndsTheRunWithUnansweredQuestions() {
        MockTestRun run = run();
        choose(run, R.id.chk_option_b);
        // Only question 1 is answered; eleven simulated minutes are enough to end the run and show
        // the time-up dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals("Time's up!", text(run, R.id.txt_timer));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your time is up?", message.getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        MockTestResultActivity result = open(nextStarted());
        assertEquals("NOT ATTEMPTED\n2", text(result, R.id.TextView_NA));
        // 2.0 of 6.0 is one correct answer at 2.0 with two blanks costing nothing, unlike the
        // wrong answer in the run test.
        assertEquals("RESULT: 2.0/6.0", text(result, R.id.txt_Result));

        // After leaving the result, the test list for package 1 is expected to label row 1 as
        // attempted, with a link to the result.
        result.onBackPressed();
        My_MockTest_TestList again = open(new Intent(RuntimeEnvironment.getApplication(), My_MockTest_TestList.class)
                .putExtra("mock_test_package_id", "1"));
        ListView tests = again.findViewById(R.id.MyMockTestList);
        assertEquals("Attempted - See Result", ((MyMTTestList) tests.getAdapter().getItem(1)).getButtonText());
    }
}
