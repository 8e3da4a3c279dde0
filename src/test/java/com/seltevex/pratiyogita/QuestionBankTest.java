/*
 * Robolectric tests of question browsing: the category list reached from the main screen, the
 * scrolling list with its download button, the paged list of twenty per page, category notes, and
 * question details with answer marking, paging, saving, sharing and reporting. Clicks start
 * activities, which are captured as intents by nextStarted or waitForStarted and then built by
 * Screens.open. The Backend rule's server supplies category content and new questions and keeps
 * reports. storeQuestions writes rows straight into the English database when a test needs an
 * exact count.
 */
package com.seltevex.pratiyogita;

import static com.seltevex.pratiyogita.Screens.nextStarted;
import static com.seltevex.pratiyogita.Screens.open;
import static com.seltevex.pratiyogita.Screens.text;
import static com.seltevex.pratiyogita.Screens.waitForStarted;
import static com.seltevex.pratiyogita.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.time.Duration;

import org.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** Categories, question lists, question details, notes and reports. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {
    @Rule
    public final Screens.Backend backend = new Screens.Backend();

    /**
     * Goes through the main screen's category card. Row 0 is General Knowledge, category 11; row 1
     * is Reasoning.
     */
    private static QuestionListActivityV2 openCategory(int row) {
        MainActivity main = Screens.mainScreen("en");
        main.findViewById(R.id.card_view2).performClick();
        DisplayCategoryActivity categories = open(nextStarted());
        ListView list = categories.findViewById(R.id.list);
        shadowOf(list).performItemClick(row);
        return open(nextStarted());
    }

    /**
     * Returns 0 while no adapter is attached yet, so waitUntil can poll before the background load
     * finishes.
     */
    private static int rows(QuestionListActivityV2 screen) {
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void categoryShowsItsQuestionsAndDownloadsNewOnes() {
        QuestionListActivityV2 questions = openCategory(0);
        assertEquals("General Knowledge", questions.getSupportActionBar().getTitle());
        // Three questions are stored locally and the server offers two more.
        waitUntil(() -> rows(questions) == 3 && text(questions, R.id.btn_download).equals("Download 2 New Questions"));
        assertEquals(View.VISIBLE, questions.findViewById(R.id.btn_notes).getVisibility());

        questions.findViewById(R.id.btn_download).performClick();
        // The download reopens the list from background work, so the test waits for that start.
        Intent reload = waitForStarted(10000);
        QuestionListActivityV2 updated = open(reload);
        waitUntil(() -> rows(updated) == 5);
        // 3 stored + 2 downloaded = 5 in category 11, and question 6 is one of the new ones.
        assertEquals(5, new DBController(updated, "tiyari_v1_en.db").count_Question_ByCategoryId(11));
        assertEquals("Which state is called the 'Land of Five Rivers'?",
                new DBController(updated, "tiyari_v1_en.db").get_Question_Details_ByQuestionId(6)[0]);
    }

    @Test
    public void emptyCategoryDownloadsByItself() {
        // Reasoning has no stored questions, so the first list screen downloads them and starts a
        // fresh copy of itself; that copy is the one checked.
        openCategory(1);
        QuestionListActivityV2 reasoning = open(waitForStarted(10000));
        waitUntil(() -> rows(reasoning) == 2);
        assertEquals("Reasoning", reasoning.getSupportActionBar().getTitle());
    }

    @Test
    public void notesButtonOpensCategoryNotes() {
        QuestionListActivityV2 questions = openCategory(0);
        // The notes button becomes visible only once loading is done.
        waitUntil(() -> questions.findViewById(R.id.btn_notes).getVisibility() == View.VISIBLE);
        questions.findViewById(R.id.btn_notes).performClick();
        NotesActivity notes = open(nextStarted());
        assertEquals("Notes-General Knowledge", notes.getSupportActionBar().getTitle());
        ShadowWebView page = shadowOf((WebView) notes.findViewById(R.id.wvNotesDetails));
        // The notes URL carries the language and the category id, 11.
        assertEquals("https://studyportal.example/apps/pratiyogita/android_connect/notes.php?language=en&id=11", page.getLastLoadedUrl());

        Screens.setOnline(false);
        SwipeRefreshLayout refresh = notes.findViewById(R.id.swiperefresh1);
        // Robolectric does not run a pull gesture here, so the listener is read from the private
        // mListener field and called directly. Offline, the page is filled with loaded data
        // instead of a URL.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        assertTrue(page.getLastLoadData().data.contains("No Internet"));
    }

    /** Stores questions the way a download does, so a category holds as many as a test needs. */
    private static void storeQuestions(int category, int count) {
        Screens.startApp("en");
        DBController db = new DBController(RuntimeEnvironment.getApplication(), "tiyari_v1_en.db");
        for (int i = 1; i <= count; i++) {
            // Question i gets id 1000 + i, so i = 21 gives 1021.
            int id = 1000 + i;
            // Each question gets a different time: minute i / 60 and second i % 60, so i = 61
            // gives 10:01:01.
            db.saveQuestion_Master(id, "Question " + i, "A", "B", "C", "D", "a", "", 1, String.format("2024-05-01 10:%02d:%02d", i / 60, i % 60));
            db.saveQuestion_Category(id, 1, category, id, 1, String.format("2024-05-01 10:%02d:%02d", i / 60, i % 60));
        }
    }

    /**
     * The page number and category id are passed as strings, and pages count from 1.
     */
    private static QuestionListActivity openPage(int category, int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class)
                .putExtra("category_name", "Reasoning")
                .putExtra("clicked_category_id", Integer.toString(category))
                .putExtra("page_no", Integer.toString(page));
        return open(intent);
    }

    @Test
    public void pagedListShowsTwentyAQuestionAndOffersOnlyFullPages() {
        // Forty questions make exactly two pages of twenty.
        storeQuestions(12, 40);
        QuestionListActivity page1 = openPage(12, 1);
        ListView list = page1.findViewById(R.id.list);
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("1-20 of 40 Ques.", text(page1, R.id.txt_info));
        shadowOf(list).performItemClick(19);
        // The twentieth row is question 1021, so the list runs from the latest time down: 1040
        // first, 1021 last on page 1.
        assertEquals("1021", nextStarted().getStringExtra("question_id"));

        page1.findViewById(R.id.txt_pageno).performClick();
        AlertDialog pages = ShadowAlertDialog.getLatestAlertDialog();
        // The page picker offers one entry per page: 40 / 20 = 2.
        assertEquals(2, pages.getListView().getAdapter().getCount());
        shadowOf(pages).clickOnItem(1);
        QuestionListActivity page2 = open(nextStarted());
        assertEquals("21-40 of 40 Ques.", text(page2, R.id.txt_info));
        // Next is disabled on the last page.
        assertEquals(false, page2.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void pagedListDownloadsNewQuestions() {
        Screens.startApp("en");
        QuestionListActivity page = openPage(12, 1);
        // Category 12 is empty locally, and the server reports two new questions for it.
        waitUntil(() -> text(page, R.id.btn_download).equals("2 New Ques Found"));
        page.findViewById(R.id.btn_download).performClick();
        QuestionListActivity reloaded = open(waitForStarted(10000));
        assertEquals(2, ((ListView) reloaded.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void scrollingLoadsEveryQuestion() {
        storeQuestions(12, 101);
        // Offline, nothing is downloaded, so only the 101 stored questions can appear.
        Screens.setOnline(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivityV2.class)
                .putExtra("category_name", "Reasoning").putExtra("clicked_category_id", "12");
        QuestionListActivityV2 questions = open(intent);
        // The list starts with 50 rows. The scroll passes below load more, 50 to 100 to 101, and
        // the remaining passes leave it at 101.
        assertEquals(50, rows(questions));
        RecyclerView list = questions.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollToPosition(rows(questions) - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(101, rows(questions));
    }

    /**
     * Gives the resource id a drawable was created from, so images can be compared with R.drawable
     * ids.
     */
    private static int drawn(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void swipe(View view, float fromX, float toX) {
        // Both events use time 0 and y 100. Going from x 500 to x 100 is a leftward swipe, which
        // moves to the next question, as the check after the call shows.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void detailsMarkAnswersMoveSaveShareAndReport() {
        QuestionListActivityV2 questions = openCategory(0);
        waitUntil(() -> rows(questions) == 3);
        RecyclerView list = questions.findViewById(R.id.my_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionDetailsActivity details = open(nextStarted());
        assertEquals("1/3 Q.", text(details, R.id.txt_showdetails));
        CheckBox optionA = details.findViewById(R.id.chk_option_a);
        CheckBox optionB = details.findViewById(R.id.chk_option_b);
        ImageView mark = details.findViewById(R.id.img_ans);

        // Choosing A, the wrong option, marks the answer wrong, shows A as wrong and B as the
        // answer, and shows the explanation.
        optionA.performClick();
        assertEquals(R.drawable.wrong_ans, drawn(mark.getDrawable()));
        assertEquals(R.drawable.ic_a_wrong, drawn(optionA.getButtonDrawable()));
        assertEquals(R.drawable.ic_b_ans, drawn(optionB.getButtonDrawable()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.txt_expl_content).getVisibility());
        // The answer button then hides the result again: its label goes back to Show Answer and
        // the mark is hidden.
        details.findViewById(R.id.btn_ans).performClick();
        assertEquals("Show Answer", text(details, R.id.btn_ans));
        assertEquals(View.INVISIBLE, mark.getVisibility());
        optionB.performClick();
        assertEquals(R.drawable.correct_ans, drawn(mark.getDrawable()));

        details.findViewById(R.id.btn_next).performClick();
        assertEquals("2/3 Q.", text(details, R.id.txt_showdetails));
        details.findViewById(R.id.btn_prev).performClick();
        assertEquals("1/3 Q.", text(details, R.id.txt_showdetails));
        swipe(details.findViewById(R.id.ScrollView01), 500, 100);
        assertEquals("2/3 Q.", text(details, R.id.txt_showdetails));

        // Menu actions are called directly with RoboMenuItem rather than through an inflated menu,
        // and they apply to question 2, which is showing.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals(1, new DBController(details, "tiyari_v1_en.db").count_FavoQuestion());
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_sharequestion));
        // The share intent is wrapped in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Question:Which river is the longest in India?"));

        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_reportquestion));
        ReportQuestionActivity report = open(nextStarted());
        Screens.type(report, R.id.txt_report, "Option c is spelt wrong");
        report.findViewById(R.id.btn_report).performClick();
        // The report screen closes once the server has taken the report.
        waitUntil(report::isFinishing);
        JSONObject kept = backend.server.reports().optJSONObject(0);
        assertEquals("Option c is spelt wrong", kept.optString("report"));
        // The report carries the category of the question, 11, and the text of question 2.
        assertEquals("11", kept.optString("main_category_id"));
        assertEquals("Which river is the longest in India?", kept.optString("question_text"));
    }
}
