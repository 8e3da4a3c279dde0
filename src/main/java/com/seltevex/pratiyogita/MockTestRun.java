/*
 * Runs one timed mock test, or replays a finished one as a read-only answer key when the intent
 * flag NeedToShowAnswerKey is true. Questions come from the database named in preferences, keyed
 * by mock_test_details_id, and each chosen letter is written to tiyari_v1_common.db.
 * prepareListData is the single loader for a question: the Next/Prev buttons, horizontal swipes
 * and the Goto spinner all set current_question_id and then call it. It clears the selection,
 * shows the question HTML, reloads the neighbour ids and restores any saved answer.
 * MyCountDownTimer drives the clock, pause and time-up, and finishing or time-up marks the attempt
 * and opens MockTestResultActivity.
 */
package com.seltevex.pratiyogita;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also the spinner's selection listener. Most state lives in fields shared by the click, touch,
 * timer and dialog callbacks, so every method assumes onCreate has already bound the views and
 * loaded the first question.
 */
public class MockTestRun extends AppCompatActivity implements OnItemSelectedListener {
    private static final String LOGCAT = "seltevex";
    private CharSequence mTitle;
    int ques_cnt;
    /**
     * 1-based position of the current question within the test. prepareListData compares it with 1
     * and with ques_cnt to disable Prev and Next.
     */
    int ques_position;
    /**
     * Question ids in test order. Spinner entry n (1-based) maps to arrQIds[n-1].
     */
    int[] arrQIds;
    /**
     * Minimum horizontal travel in pixels between down and up for a touch to count as a swipe to
     * another question.
     */
    int SwipDifferent = 300;
    /**
     * Vertical travel in pixels above which a gesture is treated as a scroll and ignored, even if
     * it also moved sideways.
     */
    int SwipDifferentUpDown = 500;
    /**
     * Down and up coordinates of the current gesture, shared by every view routed through
     * onTouchEventForAll.
     */
    float x1, x2, y1, y2;
    String question_text, opt_a_text, opt_b_text, opt_c_text, opt_d_text;
    public Integer app_category_id;
    public Button btnPause, btnFinish;
    public Button btnNext;
    public Button btnPrev;
    /**
     * Neighbour question ids from the database. 0 means there is no neighbour in that direction,
     * and goNext/goPrev then only show a toast.
     */
    public int next_ques_id, prev_ques_id;
    public boolean isShowLog = false;
    public boolean isNightModeOn = false;
    /**
     * Answers are option letters "a" to "d", with "" meaning none chosen. CorrectAnswer and
     * Explanation are replaced on every question load.
     */
    public String CorrectAnswer = "", UserAnswer = "", Explanation = "";
    /**
     * Chooses the ViewFlipper animation in prepareListData. goNext sets RIGHT and goPrev sets
     * LEFT, and spinner jumps reuse whatever value was last set.
     */
    public String moveDirection; //LEFT, RIGHT
    /**
     * togle_isShow_Ans is 1 while the answer is hidden, so the next press shows it, and 0 while it
     * is shown. Hide_Answer always sets it back to 1.
     */
    int togle_isShow_Ans = 1, current_question_id, current_category_id;
    Spinner spinner;
    /**
     * Mock test id from the intent. It is passed as a string to DBController and parsed to int
     * only in SaveUserAnswer.
     */
    String mock_test_details_id = "";
    String category_name;
    long startTime = 0;
    private MyCountDownTimer countDownTimer;
    private ViewFlipper simpleViewFlipper;
    /**
     * Timer tick length: one second, so the clock label and HoldTimerVal refresh once per second.
     */
    private final long interval = 1 * 1000;
    ScrollView mScrollView;
    Boolean isPaused = false;
    /**
     * Milliseconds left at the last tick. A paused timer is rebuilt from this value on resume.
     */
    long HoldTimerVal = 0;
    /**
     * The initial true is overwritten in onCreate by the intent extra, which defaults to false.
     */
    boolean isShowAnswerKey = true;
    HashMap<String, Integer> hm_CategoryIds;
    ArrayAdapter<String> dataAdapter;

    /**
     * Starting as RIGHT makes the first question load slide in from the right.
     */
    public MockTestRun() {
        moveDirection = "RIGHT";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_run);
        // Keeps the display on while the test runs.
        getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }

        // Both extras are read before any database work, because every later query and the mode
        // checks depend on them.
        mock_test_details_id = getIntent().getStringExtra("mock_test_details_id");
        isShowAnswerKey = getIntent().getBooleanExtra("NeedToShowAnswerKey", false);
        if (isShowLog) Log.d(LOGCAT, "mock_test_details_id:" + mock_test_details_id + " isShowAnswerKey:" + isShowAnswerKey);

        simpleViewFlipper = findViewById(R.id.simpleViewFlipper);

        GetDatabaseName dbHelper = new GetDatabaseName(this);
        String db_name = dbHelper.getDatabaseNameFromPreperenace();

        DBController controller = new DBController(this, db_name);
        ques_cnt = controller.count_Question_ForMockTest(mock_test_details_id);
        // This becomes the question the first prepareListData call shows.
        current_question_id = controller.getFirstQuestionIDForMockTest(mock_test_details_id);

        // A fresh attempt wipes earlier answers for this test before the first question loads, so
        // no stale selection is restored. Answer-key mode keeps them, because prepareListData
        // reads them back for review.
        if(!isShowAnswerKey){
            DBController controller_common = new DBController(this, "tiyari_v1_common.db");
            controller_common.DeleteAllPreviousUserAnswer(mock_test_details_id);
        }


        // Runs before the listeners are attached; it needs simpleViewFlipper, which is already
        // bound above.
        prepareListData();

        btnPrev = (Button) findViewById(R.id.btn_prev);
        btnNext = (Button) findViewById(R.id.btn_next);

        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });


        btnPrev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goPrev();
            }
        });

        // Each option checkbox passes its number 1–4, which CheckBox_Handler maps to letters
        // "a"–"d".
        CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
        chk1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox_Handler(1);
            }
        });

        CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
        chk2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox_Handler(2);
            }
        });

        CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
        chk3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox_Handler(3);
            }
        });

        CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
        chk4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox_Handler(4);
            }
        });

        // Toggles between showing and hiding the correct answer for the current question.
        Button btn = (Button) findViewById(R.id.btn_ans);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doCheckAnswer();
            }
        });

        mScrollView = (ScrollView) findViewById(R.id.ScrollView01);
        // Passes an empty option, so touches on the scroll area can only swipe between questions,
        // never select an option.
        mScrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(LOGCAT, "Scroll Touch:"+event);
                return onTouchEventForAll(v, event, "");
            }

        });


        btnPause = (Button) findViewById(R.id.btn_Pause);
        btnPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResumeAction();
            }
        });



        // Asks for confirmation before ending the attempt.
        btnFinish = (Button) findViewById(R.id.btn_Finish);
        btnFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(LOGCAT, "Finish Button Clicked");
                doFinish();
            }
        });

        // Loads the title and duration and, outside answer-key mode, starts the countdown. It must
        // run after prepareListData, because the timer is created only here.
        getTestDetails();


        spinner = (Spinner) findViewById(R.id.spinner);
        List<String> gotoQuestion = new ArrayList<String>();
        // Fetched separately from the neighbour ids so the spinner can jump straight to any
        // question.
        arrQIds = controller.get_MockTest_AllQuesID(mock_test_details_id);
        for (int i = 0; i < arrQIds.length; i++){
            Log.d(LOGCAT, "QID:"+arrQIds[i]);
        }
        // Entry 0 is a label, and entries "1" to "n" follow test order; onItemSelected subtracts 1
        // to index arrQIds.
        gotoQuestion.add("Goto");
        for (int i = 1; i <= arrQIds.length; i++){
            gotoQuestion.add(Integer.toString(i));
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gotoQuestion);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        spinner.setOnItemSelectedListener(this);
        // Answer-key mode hides LinearLayout01, shows the Up arrow and disables every child of the
        // question and option containers, so nothing can be changed. The first question was
        // already loaded and checked by the prepareListData call above.
        if(isShowAnswerKey){

            LinearLayout ll = (LinearLayout) findViewById(R.id.LinearLayout01);
            ll.setVisibility (View.GONE);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            //Disable All buttons
            LinearLayout ll_one = (LinearLayout) findViewById(R.id.ll_one);
            for(int x = 0; x< ll_one.getChildCount(); x++){
                View v = ll_one.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_a = (RelativeLayout) findViewById(R.id.rl_a);
            for(int x = 0; x< ll_a.getChildCount(); x++){
                View v = ll_a.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_b = (RelativeLayout) findViewById(R.id.rl_b);
            for(int x = 0; x< ll_b.getChildCount(); x++){
                View v = ll_b.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_c = (RelativeLayout) findViewById(R.id.rl_c);
            for(int x = 0; x< ll_c.getChildCount(); x++){
                View v = ll_c.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_d = (RelativeLayout) findViewById(R.id.rl_d);
            for(int x = 0; x< ll_d.getChildCount(); x++){
                View v = ll_d.getChildAt(x);
                v.setEnabled (false);
            }
        }

        // The option views get their own touch listeners, each tagged with its letter, so a tap on
        // the text selects that option the same way as its checkbox.
        WebView txt_opt_a = (WebView) findViewById(R.id.chk_tv_a);
        txt_opt_a.getSettings().setJavaScriptEnabled(true);
        txt_opt_a.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEventForAll(v, event, "a");
            }

        });



        WebView txt_opt_b = (WebView) findViewById(R.id.chk_tv_b);
        txt_opt_b.getSettings().setJavaScriptEnabled(true);
        txt_opt_b.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEventForAll(v, event, "b");
            }

        });

        WebView txt_opt_c = (WebView) findViewById(R.id.chk_tv_c);
        txt_opt_c.getSettings().setJavaScriptEnabled(true);
        txt_opt_c.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEventForAll(v, event, "c");
            }

        });

        WebView txt_opt_d = (WebView) findViewById(R.id.chk_tv_d);
        txt_opt_d.getSettings().setJavaScriptEnabled(true);
        txt_opt_d.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEventForAll(v, event, "d");
            }

        });

        // The question body passes an empty option, so it reacts only to swipes.
        WebView txt_ques = (WebView) findViewById(R.id.txt_ques);

        txt_ques.getSettings().setJavaScriptEnabled(true);
        txt_ques.setBackgroundColor(Color.parseColor("#FFFFFF"));
        txt_ques.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEventForAll(v, event, "");
            }

        });



        WebView txt_expl_content = (WebView) findViewById(R.id.txt_expl_content);
        txt_expl_content.getSettings().setJavaScriptEnabled(true);
        txt_expl_content.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Tagged "Exp", which matches no option letter, so only swipes act.
        txt_expl_content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEventForAll(v, event, "Exp");
            }

        });

        txt_opt_a.setBackgroundColor(Color.parseColor("#F5F5F5"));
        txt_opt_b.setBackgroundColor(Color.parseColor("#F5F5F5"));
        txt_opt_c.setBackgroundColor(Color.parseColor("#F5F5F5"));
        txt_opt_d.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }

    /**
     * A closed screen stops its timer, so time-up never fires on it. The answer key has no timer.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Setting the shown text back to "Goto" keeps the spinner acting as a jump menu rather
        // than showing the chosen number.
        String item = parent.getItemAtPosition(position).toString();

        ((TextView) parent.getSelectedView()).setText("Goto");

        // Position 0 is the "Goto" label
        int posi = position - 1;
        // Position 0 is ignored, including the spinner's callback for its initial selection. For
        // example, picking "3" gives posi 2 and loads arrQIds[2].
        if (posi > -1) {
            int goto_id = arrQIds[posi];
            current_question_id = goto_id;
            prepareListData();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }


    /**
     * During a live test Back goes through the finish confirmation; in answer-key mode it just
     * closes the screen.
     */
    @Override
    public void onBackPressed() {

        if(isShowAnswerKey){
            finish();

        }
        else{
            doFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first Back press is handled, with repeats ignored, and it is routed to
        // onBackPressed so the confirmation dialog appears.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Log.d(LOGCAT, "onKeyDown Called");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The dialog cannot be dismissed by touching outside it; only Yes or No closes it.
     */
    public void doFinish() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setMessage("Are you sure you want to finish mock test?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The attempt is marked and the timer stopped before the result screen
                        // starts. This stops onFinish from raising a time-up dialog over a
                        // finished test.
                        updateStatus();
                        countDownTimer.cancel();

                        Intent intent = new Intent(MockTestRun.this, MockTestResultActivity.class);
                        intent.putExtra("mock_test_details_id", mock_test_details_id);
                        // CLEAR_TOP removes activities above an existing result screen, and
                        // finish() takes this screen off the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);
                        finish();
                    }


                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Marks the test attempt in the preference-named database. It is called on both the finish and
     * the time-up paths.
     */
    public void updateStatus() {
        GetDatabaseName dbHelper = new GetDatabaseName(this);
        String db_name = dbHelper.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(this, db_name);
        controller.updateMockTestAttempStatus(mock_test_details_id);
    }

    /**
     * Pause cancels the timer and disables every child of LL2, ll_one and the four option rows;
     * resume reverses both. The flag, the button label and its colour switch together so the next
     * press takes the other branch.
     */
    public void doPauseResumeAction() {

        if (isPaused) {
            //resume
            countDownTimer = new MyCountDownTimer(HoldTimerVal, interval);
            // A cancelled CountDownTimer cannot be restarted, so a new one is built from
            // HoldTimerVal, the last tick's remaining time. For example, a pause at 754000 ms
            // resumes a 754000 ms countdown.
            countDownTimer.start();
            isPaused = false;
            btnPause.setText("Pause");
            btnPause.setBackgroundColor(getResources().getColor(R.color.black));

            LinearLayout ll2 = (LinearLayout) findViewById(R.id.LL2);
            for(int x = 0; x< ll2.getChildCount(); x++){
                View v = ll2.getChildAt(x);
                v.setEnabled (true);
            }
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_one);
            for(int x = 0; x< ll.getChildCount(); x++){
                View v = ll.getChildAt(x);
                v.setEnabled (true);
            }

            RelativeLayout ll_a = (RelativeLayout) findViewById(R.id.rl_a);
            for(int x = 0; x< ll_a.getChildCount(); x++){
                View v = ll_a.getChildAt(x);
                v.setEnabled (true);
            }
            RelativeLayout ll_b = (RelativeLayout) findViewById(R.id.rl_b);
            for(int x = 0; x< ll_b.getChildCount(); x++){
                View v = ll_b.getChildAt(x);
                v.setEnabled (true);
            }
            RelativeLayout ll_c = (RelativeLayout) findViewById(R.id.rl_c);
            for(int x = 0; x< ll_c.getChildCount(); x++){
                View v = ll_c.getChildAt(x);
                v.setEnabled (true);
            }
            RelativeLayout ll_d = (RelativeLayout) findViewById(R.id.rl_d);
            for(int x = 0; x< ll_d.getChildCount(); x++){
                View v = ll_d.getChildAt(x);
                v.setEnabled (true);
            }


        } else {
            //pause
            countDownTimer.cancel();
            // From here HoldTimerVal holds still until resume, because no ticks arrive after
            // cancel.
            isPaused = true;
            btnPause.setText("Resume");
            btnPause.setBackgroundColor(getResources().getColor(R.color.red));

            LinearLayout ll2 = (LinearLayout) findViewById(R.id.LL2);
            for(int x = 0; x< ll2.getChildCount(); x++){
                View v = ll2.getChildAt(x);
                v.setEnabled (false);
            }
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_one);
            for(int x = 0; x< ll.getChildCount(); x++){
                View v = ll.getChildAt(x);
                v.setEnabled (false);
            }

            RelativeLayout ll_a = (RelativeLayout) findViewById(R.id.rl_a);
            for(int x = 0; x< ll_a.getChildCount(); x++){
                View v = ll_a.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_b = (RelativeLayout) findViewById(R.id.rl_b);
            for(int x = 0; x< ll_b.getChildCount(); x++){
                View v = ll_b.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_c = (RelativeLayout) findViewById(R.id.rl_c);
            for(int x = 0; x< ll_c.getChildCount(); x++){
                View v = ll_c.getChildAt(x);
                v.setEnabled (false);
            }
            RelativeLayout ll_d = (RelativeLayout) findViewById(R.id.rl_d);
            for(int x = 0; x< ll_d.getChildCount(); x++){
                View v = ll_d.getChildAt(x);
                v.setEnabled (false);
            }
        }

    }

    /**
     * Reads the test row, sets the action bar title and, only outside answer-key mode, starts the
     * countdown from the full duration.
     */
    public void getTestDetails() {
        GetDatabaseName dbHelper = new GetDatabaseName(this);
        String db_name = dbHelper.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(this, db_name);
        String[] mock_test_details = controller.get_MockTestDetails_ById(mock_test_details_id);
        String duration = "";
        // Each row is split on "~#~" into title, syllabus and duration in minutes; with several
        // rows the last one wins. With no rows duration stays "" and the Long.parseLong below
        // throws NumberFormatException.
        for (int i = 0; i < mock_test_details.length; i++) {
            String[] strTags;
            strTags = mock_test_details[i].split("~#~");
            mTitle = strTags[0];
            duration = strTags[2];
            String syllabus = strTags[1];
        }
        //set Time
        startTime = Long.parseLong(duration) * 60 * 1000;
        // By now startTime holds milliseconds, for example a duration of "30" gives 30 * 60 * 1000
        // = 1800000.
        setActionBar_Title();
        if(!isShowAnswerKey) {
            countDownTimer = new MyCountDownTimer(startTime, interval);
            countDownTimer.start();
        }
    }

    /**
     * Called from the timer's onFinish. Its only button marks the attempt and moves to the result
     * screen, so time-up always ends the test.
     */
    public void doTimesUp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Your time is up?")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No timer cancel is needed here, because this runs after the countdown
                        // has already finished.
                        updateStatus();

                        Intent intent = new Intent(MockTestRun.this, MockTestResultActivity.class);
                        intent.putExtra("mock_test_details_id", mock_test_details_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }


                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * With the answer hidden, this marks the correct option and the verdict image, marks a wrong
     * pick and shows any explanation. With it shown, it defers to Hide_Answer.
     */
    public void doCheckAnswer() {

        Log.d(LOGCAT, "User Answer:"+UserAnswer);
        Log.d(LOGCAT, "Correct Answer:"+CorrectAnswer);

        Log.d(LOGCAT, "togle_isShow_Ans:"+togle_isShow_Ans);

        if (togle_isShow_Ans == 1) {

            togle_isShow_Ans = 0;
            Button btn = (Button) findViewById(R.id.btn_ans);
            btn.setText("Hide Answer");

            // The correct option gets the same "_ans" icon that CheckBox_Handler uses to mark the
            // user's pick.
            if (CorrectAnswer.equals("a")) {
                CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
                Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_a_ans);
                d.setBounds(0, 0, 33, 33);
                chk1.setButtonDrawable(d);
            } else if (CorrectAnswer.equals("b")) {
                CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
                Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_b_ans);
                d.setBounds(0, 0, 33, 33);
                chk2.setButtonDrawable(d);
            } else if (CorrectAnswer.equals("c")) {
                CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
                Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_c_ans);
                d.setBounds(0, 0, 33, 33);
                chk3.setButtonDrawable(d);

            } else if (CorrectAnswer.equals("d")) {
                CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
                Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_ans);
                d.setBounds(0, 0, 33, 33);
                chk4.setButtonDrawable(d);
            }

            // The verdict image shows one of three states: not answered, correct or wrong.
            ImageView imgView = (ImageView) findViewById(R.id.img_ans);
            imgView.setVisibility(View.VISIBLE);

            if (UserAnswer.trim().toString().equals("") || UserAnswer.trim().toString().equals(null)) {
                imgView.setImageResource(R.drawable.not_ans);
            } else {
                // The letters are compared exactly, for example CorrectAnswer "c" against
                // UserAnswer "b" gives wrong.
                if (CorrectAnswer.equals(UserAnswer)) {
                    imgView.setImageResource(R.drawable.correct_ans);
                } else {
                    imgView.setImageResource(R.drawable.wrong_ans);

                    // Only a wrong pick reaches here, so it never overwrites the correct option's
                    // icon set above.
                    if (UserAnswer.equals("a")) {
                        CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
                        Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_a_wrong);
                        d.setBounds(0, 0, 33, 33);
                        chk1.setButtonDrawable(d);
                    }
                    if (UserAnswer.equals("b")) {

                        CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
                        Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_b_wrong);
                        d.setBounds(0, 0, 33, 33);
                        chk2.setButtonDrawable(d);
                    }
                    if (UserAnswer.equals("c")) {

                        CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
                        Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_c_wrong);
                        d.setBounds(0, 0, 33, 33);
                        chk3.setButtonDrawable(d);
                    }
                    if (UserAnswer.equals("d")) {

                        CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
                        Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_wrong);
                        d.setBounds(0, 0, 33, 33);
                        chk4.setButtonDrawable(d);
                    }
                }
            }

            // The explanation title and content are shown only for a non-empty explanation;
            // otherwise they stay hidden as Hide_Answer left them.
            if (!Explanation.equals("") || Explanation.equals(null)) {
                TextView txt_expl = (TextView) findViewById(R.id.txt_expl_title);
                txt_expl.setVisibility(View.VISIBLE);

                WebView txtwbv_ExpContent = (WebView) findViewById(R.id.txt_expl_content);
                txtwbv_ExpContent.setVisibility(View.VISIBLE);
                txtwbv_ExpContent.loadDataWithBaseURL(null, Explanation, "text/html; charset=utf-8", "utf-8", null);
            }
        } else {
            Hide_Answer();
        }

    }

    /**
     * Puts the screen back into the unanswered look. Every option icon is reset to plain, or to
     * white in night mode, which also clears the icon of the user's current pick even though
     * UserAnswer keeps its value.
     */
    public void Hide_Answer() {
        //Hide Answer
        togle_isShow_Ans = 1;

        Button btn = (Button) findViewById(R.id.btn_ans);
        btn.setText("Show Answer");

        ImageView imgView = (ImageView) findViewById(R.id.img_ans);
        imgView.setVisibility(View.INVISIBLE);

        TextView txt_expl = (TextView) findViewById(R.id.txt_expl_title);
        txt_expl.setVisibility(View.INVISIBLE);

        WebView txtwbv_ExpContent = (WebView) findViewById(R.id.txt_expl_content);
        txtwbv_ExpContent.setVisibility(View.INVISIBLE);
        // Loading empty content clears the last explanation, so a hidden panel does not hold an
        // earlier question's text.
        txtwbv_ExpContent.loadData("", "text/html; charset=utf-8", "utf-8");

        CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
        Drawable d;
        if(isNightModeOn == true){
            d = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white);
        }
        else{
            d = getBaseContext().getResources().getDrawable(R.drawable.ic_a);
        }
        d.setBounds(0, 0, 33, 33);
        chk1.setButtonDrawable(d);


        CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
        Drawable d1;
        if(isNightModeOn == true){
            d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white);
        }
        else{
            d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_b);
        }
        d1.setBounds(0, 0, 33, 33);
        chk2.setButtonDrawable(d1);

        CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
        Drawable d2;
        if(isNightModeOn == true){
            d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white);
        }
        else{
            d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
        }
        d2.setBounds(0, 0, 33, 33);
        chk3.setButtonDrawable(d2);

        CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
        Drawable d3;
        if(isNightModeOn == true){
            d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white);
        }
        else{
            d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d);
        }
        d3.setBounds(0, 0, 33, 33);
        chk4.setButtonDrawable(d3);
    }

    public void CheckBox_Handler(int select_option) {
        // Hiding first resets all four icons and the answer panel; the branch below then marks
        // only the chosen option.
        Hide_Answer();
        // Options 1–4 set UserAnswer, uncheck the other three boxes and give the chosen one the
        // highlighted icon. Option 0, used by prepareListData, clears the answer and unchecks all
        // four.
        if (select_option == 1) {
            UserAnswer = "a";
            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            chk2.setChecked(false);

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            chk3.setChecked(false);

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            chk4.setChecked(false);

            // Only the chosen option's box is not unchecked here; its checked state is left as the
            // click made it.
            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_a_ans);
            d.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d);

            Drawable d1;
            if(isNightModeOn == true){
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white);
            }
            else{
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_b);
            }
            d1.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d1);

            Drawable d2;
            if(isNightModeOn == true){
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white);
            }
            else{
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
            }
            d2.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d2);

            Drawable d3;
            if(isNightModeOn == true){
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white);
            }
            else{
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d);
            }
            d3.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d3);


            Log.d(LOGCAT, "A Answer Clicked:");
            Log.d(LOGCAT, "A Answer Clicked:");


        } else if (select_option == 2) {
            // Same pattern as option 1: every other box is unchecked and given its plain or white
            // icon, and only option b gets the highlight.
            UserAnswer = "b";

            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            chk1.setChecked(false);

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            chk3.setChecked(false);

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            chk4.setChecked(false);

            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            Drawable d1;
            if(isNightModeOn == true){
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white);
            }
            else{
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_a);
            }
            d1.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d1);

            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_b_ans);
            d.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d);

            Drawable d2;
            if(isNightModeOn == true){
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white);
            }
            else{
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
            }
            d2.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d2);

            Drawable d3;
            if(isNightModeOn == true){
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white);
            }
            else{
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d);
            }
            d3.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d3);

            Log.d(LOGCAT, "B Answer Clicked:");

        } else if (select_option == 3) {
            UserAnswer = "c";
            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            chk1.setChecked(false);

            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            chk2.setChecked(false);

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            chk4.setChecked(false);

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            Drawable d1;
            if(isNightModeOn == true){
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white);
            }
            else{
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_a);
            }
            d1.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d1);

            Drawable d2;
            if(isNightModeOn == true){
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white);
            }
            else{
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_b);
            }
            d2.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d2);

            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_c_ans);
            d.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d);

            Drawable d3;
            if(isNightModeOn == true){
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white);
            }
            else{
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d);
            }
            d3.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d3);

            Log.d(LOGCAT, "C Answer Clicked:");

        } else if (select_option == 4) {
            UserAnswer = "d";

            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            chk1.setChecked(false);

            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            chk2.setChecked(false);

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            chk3.setChecked(false);

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            Drawable d1;
            if(isNightModeOn == true){
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white);
            }
            else{
                d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_a);
            }
            d1.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d1);

            Drawable d2;
            if(isNightModeOn == true){
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white);
            }
            else{
                d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_b);
            }
            d2.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d2);

            Drawable d3;
            if(isNightModeOn == true){
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white);
            }
            else{
                d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
            }
            d3.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d3);


            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_ans);
            d.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d);

            Log.d(LOGCAT, "D Answer Clicked:");
        }
        else if (select_option == 0) {
            // Reset path for a new question. The icons were already made plain by Hide_Answer
            // above.
            UserAnswer = "";

            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            chk1.setChecked(false);

            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            chk2.setChecked(false);

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            chk3.setChecked(false);

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            chk4.setChecked(false);

        }


        // Only a real choice is stored. The reset from prepareListData must not overwrite the
        // saved answer it is about to read back.
        if(select_option != 0){
            SaveUserAnswer();
        }

    }

    /**
     * Stores the current choice in tiyari_v1_common.db, keyed by test id and question id, with the
     * correct letter and the preferred language. mock_test_details_id must parse as an int.
     */
    public void SaveUserAnswer() {

        GetDatabaseName dbHelper = new GetDatabaseName(this);
        String lang = dbHelper.getLanguageFromPreperenace();
        DBController controller_common = new DBController(this, "tiyari_v1_common.db");

        int mid = Integer.parseInt(mock_test_details_id);
        // Replace any earlier answer for this question
        controller_common.DeletePreviousUserAnswer(mid, current_question_id);
        // Deleting first leaves at most one stored answer per question, so changing a choice from
        // "a" to "c" keeps only "c".
        controller_common.saveUserAnswer(mid, current_question_id, UserAnswer, CorrectAnswer, lang);
    }

    /**
     * Uses mTitle, so getTestDetails must have parsed the test row before this is called.
     */
    public void setActionBar_Title() {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);

    }

    /**
     * Called by the Next button and by a right-to-left swipe; prev_ques_id and next_ques_id come
     * from the last prepareListData call.
     */
    public void goNext() {

        moveDirection = "RIGHT";

        // An id of 0 means the current question is the last one.
        if (next_ques_id == 0)
            Toast.makeText(this, "No more question", Toast.LENGTH_SHORT).show();
        else {
            current_question_id = next_ques_id;
            prepareListData();
        }
    }

    /**
     * Called by the Prev button and by a left-to-right swipe. An id of 0 means the current
     * question is the first one.
     */
    public void goPrev() {

        moveDirection = "LEFT";

        if (prev_ques_id == 0)
            Toast.makeText(this, "No more question", Toast.LENGTH_SHORT).show();
        else {
            current_question_id = prev_ques_id;
            prepareListData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.question_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Adds the current question to the favourites in the preference-named database.
            case R.id.action_save:
                //Save Favorite Question
                Log.d(LOGCAT, "Menu Touch:Save");

                saveFaoQues();
                return true;
            case R.id.action_sharequestion:
                String package_name = getApplicationContext().getPackageName();

                // Html.fromHtml strips the markup, and the plain text replaces the stored HTML
                // fields until the next question load. A report sent after a share therefore
                // carries the plain text.
                question_text = Html.fromHtml(question_text).toString();
                opt_a_text = Html.fromHtml(opt_a_text).toString();
                opt_b_text = Html.fromHtml(opt_b_text).toString();
                opt_c_text = Html.fromHtml(opt_c_text).toString();
                opt_d_text = Html.fromHtml(opt_d_text).toString();

                // The message lists the question and the four options, then adds a store link
                // built from this app's package name.
                String mShareMessage = "I suggest this question for your knowledge." +
                        "\nQuestion:" + question_text +
                        "\nOption A:" + opt_a_text +
                        "\nOption B:" + opt_b_text +
                        "\nOption C:" + opt_c_text +
                        "\nOption D:" + opt_d_text +
                        "\nTo install this app. Download link of Google Play Store https://play.google.com/store/apps/details?id=" + package_name;

                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, mShareMessage);
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share Question"));
                return true;
            // Opens the report screen with the category fields and the current question text.
            case R.id.action_reportquestion:

                Intent intent = new Intent(MockTestRun.this,
                        ReportQuestionActivity.class);
                intent.putExtra("category_name", category_name);
                intent.putExtra("main_category_id", current_category_id);
                intent.putExtra("question_text", question_text);

                startActivity(intent);
                return true;

            // The Up arrow, shown only in answer-key mode, behaves like Back.
            case android.R.id.home:
                Log.d(LOGCAT, "Menu Touch:Home");
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Flips isNightModeOn and recolours the scroll area, the question, explanation and option
     * views to black or to light grey. It also swaps the option icons to their white or normal
     * forms. Hide_Answer and CheckBox_Handler read the same flag, so later icon resets keep the
     * chosen theme.
     */
    public void doNightMode_OnOff() {
        if (isNightModeOn) {
            // do Night Mode off
            isNightModeOn = false;

            ((ScrollView) findViewById(R.id.ScrollView01)).setBackgroundColor (Color.parseColor("#F5F5F5"));
            ((LinearLayout) findViewById(R.id.ll_one)).setBackgroundColor (Color.parseColor("#F5F5F5"));
            ((WebView) findViewById(R.id.txt_ques)).setBackgroundColor (Color.parseColor("#F5F5F5"));

            ((TextView) findViewById(R.id.txt_expl_title)).setTextColor (Color.parseColor("#000000"));
            ((WebView) findViewById(R.id.txt_expl_content)).setBackgroundColor (Color.parseColor("#F5F5F5"));
            ((WebView) findViewById(R.id.chk_tv_a)).setBackgroundColor (Color.parseColor("#F5F5F5"));
            ((WebView) findViewById(R.id.chk_tv_b)).setBackgroundColor (Color.parseColor("#F5F5F5"));
            ((WebView) findViewById(R.id.chk_tv_c)).setBackgroundColor (Color.parseColor("#F5F5F5"));
            ((WebView) findViewById(R.id.chk_tv_d)).setBackgroundColor (Color.parseColor("#F5F5F5"));


            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_a);
            d.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d);
            chk1.setBackgroundColor (Color.parseColor("#F5F5F5"));

            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            Drawable d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_b);
            d1.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d1);
            chk2.setBackgroundColor (Color.parseColor("#F5F5F5"));

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            Drawable d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c);
            d2.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d2);
            chk3.setBackgroundColor (Color.parseColor("#F5F5F5"));

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            Drawable d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d);
            d3.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d3);
            chk4.setBackgroundColor (Color.parseColor("#F5F5F5"));




        } else {
            isNightModeOn = true;

            ((ScrollView) findViewById(R.id.ScrollView01)).setBackgroundColor (Color.parseColor("#000000"));
            ((LinearLayout) findViewById(R.id.ll_one)).setBackgroundColor (Color.parseColor("#000000"));
            ((WebView) findViewById(R.id.txt_ques)).setBackgroundColor (Color.parseColor("#000000"));

            ((TextView) findViewById(R.id.txt_expl_title)).setTextColor (Color.parseColor("#FFFFFF"));
            ((WebView) findViewById(R.id.txt_expl_content)).setBackgroundColor (Color.parseColor("#000000"));
            ((WebView) findViewById(R.id.chk_tv_a)).setBackgroundColor (Color.parseColor("#000000"));
            ((WebView) findViewById(R.id.chk_tv_b)).setBackgroundColor (Color.parseColor("#000000"));
            ((WebView) findViewById(R.id.chk_tv_c)).setBackgroundColor (Color.parseColor("#000000"));
            ((WebView) findViewById(R.id.chk_tv_d)).setBackgroundColor (Color.parseColor("#000000"));


            CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_a_white);
            d.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d);
            chk1.setBackgroundColor (Color.parseColor("#000000"));

            CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
            Drawable d1 = getBaseContext().getResources().getDrawable(R.drawable.ic_b_white);
            d1.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d1);
            chk2.setBackgroundColor (Color.parseColor("#000000"));

            CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
            Drawable d2 = getBaseContext().getResources().getDrawable(R.drawable.ic_c_white);
            d2.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d2);
            chk3.setBackgroundColor (Color.parseColor("#000000"));

            CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
            Drawable d3 = getBaseContext().getResources().getDrawable(R.drawable.ic_d_white);
            d3.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d3);
            chk4.setBackgroundColor (Color.parseColor("#000000"));
        }
    }

    /**
     * Saves by current_question_id, so it always refers to the question on screen at the time of
     * the tap.
     */
    public void saveFaoQues() {
        GetDatabaseName dbHelper = new GetDatabaseName(this);
        String db_name = dbHelper.getDatabaseNameFromPreperenace();

        DBController controller = new DBController(this, db_name);
        controller.saveFevoQuestion(current_question_id);
        Toast.makeText(this, "Question saved", Toast.LENGTH_LONG).show();
    }

/**
 * Central loader for current_question_id. It resets the selection, updates the counter, the
 * Prev/Next state and the neighbour ids, and loads the HTML into the five WebViews. It then
 * animates the flip and restores any saved answer. Callers must set current_question_id first, and
 * simpleViewFlipper must already be bound.
 */
private void prepareListData() {
    // Runs before the new question is loaded, so the previous question's pick and answer panel
    // never carry over.
    CheckBox_Handler(0); //reset All options

    if (isShowLog) Log.d(LOGCAT, "Inside prepareListData:" + current_question_id);
    GetDatabaseName dbHelper = new GetDatabaseName(this);
    String db_name = dbHelper.getDatabaseNameFromPreperenace();
    DBController controller = new DBController(this, db_name);
    // [position, previous id, next id]
    int[] arrQuestionIds = controller.get_Question_Position_ForMockTest(mock_test_details_id, current_question_id);

    // The query returns position, previous id and next id at indexes 0, 1 and 2; the neighbour ids
    // drive goPrev and goNext.
    ques_position = arrQuestionIds[0];
    next_ques_id = arrQuestionIds[2];
    prev_ques_id = arrQuestionIds[1];

    if (isShowLog) Log.d(LOGCAT, "Inside prepareListData ques_position:" + ques_position);
    if (isShowLog) Log.d(LOGCAT, "Inside prepareListData next_ques_id:" + next_ques_id);
    if (isShowLog) Log.d(LOGCAT, "Inside prepareListData prev_ques_id:" + prev_ques_id);

    if (isShowLog) Log.d(LOGCAT, "Inside prepareListData arrQuestionIds(size)2:" + arrQuestionIds.length);

    // Indexes 0–4 hold the question and options a–d as HTML, 5 the correct letter and 6 the
    // explanation.
    String[] ques_details = controller.get_Question_Details_ByQuestionId(current_question_id);

    TextView txt_showdetails = (TextView) findViewById(R.id.txt_showdetails);
    // For example, position 5 in a 20-question test reads "5/20 Q.".
    txt_showdetails.setText(ques_position + "/" + ques_cnt + " Q.");


    WebView txt_ques = (WebView) findViewById(R.id.txt_ques);
    // A null base URL with loadDataWithBaseURL renders the stored HTML as given.
    txt_ques.loadDataWithBaseURL(null, ques_details[0], "text/html; charset=utf-8", "utf-8", null);

    question_text = ques_details[0];
    opt_a_text = ques_details[1];
    opt_b_text = ques_details[2];
    opt_c_text = ques_details[3];
    opt_d_text = ques_details[4];

    final CheckBox chk1 = (CheckBox) findViewById(R.id.chk_option_a);
    WebView chk_tv_a = (WebView) findViewById(R.id.chk_tv_a);
    chk_tv_a.loadDataWithBaseURL(null, ques_details[1], "text/html; charset=utf-8", "utf-8", null);

    final CheckBox chk2 = (CheckBox) findViewById(R.id.chk_option_b);
    WebView chk_tv_b = (WebView) findViewById(R.id.chk_tv_b);
    chk_tv_b.loadDataWithBaseURL(null, ques_details[2], "text/html; charset=utf-8", "utf-8", null);

    final CheckBox chk3 = (CheckBox) findViewById(R.id.chk_option_c);
    WebView chk_tv_c = (WebView) findViewById(R.id.chk_tv_c);
    chk_tv_c.loadDataWithBaseURL(null, ques_details[3], "text/html; charset=utf-8", "utf-8", null);

    final CheckBox chk4 = (CheckBox) findViewById(R.id.chk_option_d);
    WebView chk_tv_d = (WebView) findViewById(R.id.chk_tv_d);
    chk_tv_d.loadDataWithBaseURL(null, ques_details[4], "text/html; charset=utf-8", "utf-8", null);

    // These must be refreshed before doCheckAnswer can run for this question in answer-key mode
    // below.
    CorrectAnswer = ques_details[5];
    Explanation = ques_details[6];


    // Prev is disabled on the first position and Next on the last, so the buttons match the 0
    // neighbour ids.
    if (ques_position == 1) {
        btnPrev = (Button) findViewById(R.id.btn_prev);
        btnPrev.setEnabled(false);
    } else {
        btnPrev = (Button) findViewById(R.id.btn_prev);
        btnPrev.setEnabled(true);
    }


    if (ques_position == ques_cnt) {
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setEnabled(false);
    } else {
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setEnabled(true);
    }


    // RIGHT slides the new question in from the right and LEFT from the left. Only these two
    // values animate.
    if (moveDirection.equals("RIGHT")) {
        simpleViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
        simpleViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_right));
        simpleViewFlipper.showNext();
    } else if (moveDirection.equals("LEFT")) {

        simpleViewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
        simpleViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));
        simpleViewFlipper.showPrevious();
    }

    DBController controller_common = new DBController(this, "tiyari_v1_common.db");
    // The answer saved for this question in the common database, read back to restore the pick.
    String previous_answer = controller_common.get_MockTes_UserAnswer(mock_test_details_id, current_question_id);
    Log.d(LOGCAT, "Inside prepareListData previous_answer:" + previous_answer);
    if (previous_answer != "") {

        Log.d(LOGCAT, "Inside prepareListData previous_answer2:" + previous_answer);

        // Only the icon is restored; outside answer-key mode UserAnswer stays "" from the reset
        // until the user picks again.
        if (previous_answer.equals("a")) {

            Log.d(LOGCAT, "Inside prepareListData previous_answer3:" + previous_answer);

            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_a_ans);
            d.setBounds(0, 0, 33, 33);
            chk1.setButtonDrawable(d);
        } else if (previous_answer.equals("b")) {

            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_b_ans);
            d.setBounds(0, 0, 33, 33);
            chk2.setButtonDrawable(d);
        } else if (previous_answer.equals("c")) {

            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_c_ans);
            d.setBounds(0, 0, 33, 33);
            chk3.setButtonDrawable(d);
        } else if (previous_answer.equals("d")) {

            Drawable d = getBaseContext().getResources().getDrawable(R.drawable.ic_d_ans);
            d.setBounds(0, 0, 33, 33);
            chk4.setButtonDrawable(d);
        }

    }



    // In answer-key mode show the saved answer against the correct one
    if(isShowAnswerKey){
        // In review, the saved pick becomes UserAnswer. doCheckAnswer then finds the toggle at 1,
        // after the reset's Hide_Answer, and shows the verdict at once.
        UserAnswer = previous_answer;
        doCheckAnswer();
    }

}

    // Horizontal swipes move between questions; a tap on an option selects it
    public boolean onTouchEventForAll(View v, MotionEvent touchevent, String option) {
        if (isShowLog) Log.d(LOGCAT,"Inside onTouchEvent: View:" + v + " Touch:" + touchevent+" ID:"+v.getId());
        // Coordinates are stored on ACTION_DOWN and compared on ACTION_UP. Vertical travel over
        // 500 px ends handling, horizontal travel over 300 px navigates, and under 10 px counts as
        // a tap on the given option.
        switch (touchevent.getAction()) {
            // when user first touches the screen we get x and y coordinate
            case MotionEvent.ACTION_DOWN: {
                x1 = touchevent.getX();
                y1 = touchevent.getY();

                if (isShowLog) Log.d(LOGCAT,"Inside Touch ACTION_DOWN:" + x1 + " , " + y1+" option:"+option);
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = touchevent.getX();
                y2 = touchevent.getY();


                if (isShowLog) Log.d(LOGCAT,"Inside Touch ACTION_UP X:" + x1 + " , " + x2+" option:"+option);
                if (isShowLog) Log.d(LOGCAT,"Inside Touch ACTION_UP Y:" + y1 + " , " + y2+" option:"+option);

                // A long vertical drag is a scroll: for example y1 100 and y2 700 gives 600 > 500,
                // so no swipe or tap is handled.
                if (y1 < y2){
                    double Up_Down_Diff = y2 - y1;
                    if(Up_Down_Diff > SwipDifferentUpDown){
                        if (isShowLog) Log.d(LOGCAT,">>>>>>>>>>>> UP->Down:" + Up_Down_Diff);
                        break;
                    }
                }

                if (y1 > y2){
                    double Down_Up_Diff = y1 - y2;
                    if(Down_Up_Diff > SwipDifferentUpDown) {
                        if (isShowLog) Log.d(LOGCAT,">>>>>>>>>>>> Down->UP:+" + Down_Up_Diff);
                        break;
                    }
                }

                // A left-to-right drag, for example x1 100 and x2 450, travels 350 > 300 and goes
                // to the previous question.
                if (x1 < x2){
                    double Left_Right_Diff = x2 - x1;
                    if(Left_Right_Diff > SwipDifferent) {
                        goPrev();
                        if (isShowLog) Log.d(LOGCAT,">>>>>>>>>>>> Left>Right:" + Left_Right_Diff);
                    }
                }

                // A right-to-left drag over 300 px goes to the next question.
                if (x1 > x2){
                    double Right_Left_Diff = x1 - x2;
                    if(Right_Left_Diff > SwipDifferent) {
                        goNext();
                        if (isShowLog) Log.d(LOGCAT,">>>>>>>>>>>> Right>Left:" + Right_Left_Diff);
                    }
                }
                // Only touch

                if (x1 == x2 || ((x1 - x2) > 0  && (x1 - x2) < 10) || ((x2 - x1) > 0  && (x2 - x1) < 10)){
                    // A tap has less than 10 px of horizontal travel, whatever the vertical travel
                    // under 500 px. Only views tagged "a"–"d" select an option; "" and "Exp" do
                    // nothing.
                    if (isShowLog) Log.d(LOGCAT,"Only Touch:" + x1 + " , " + x2+" option:"+option);

                    if (option.equals("a")){
                        CheckBox_Handler(1);
                    }
                    else if (option.equals("b")){
                        CheckBox_Handler(2);
                    }
                    else if (option.equals("c")){
                        CheckBox_Handler(3);
                    }
                    else if (option.equals("d")){
                        CheckBox_Handler(4);
                    }
                }

                break;
            }

        }

        // Returning false leaves the event to the view itself, so WebViews and the ScrollView
        // still scroll and checkboxes still receive clicks.
        return false;
    }

    /**
     * Activity-level touches are not used; gestures are read only through the per-view listeners
     * above.
     */
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        return false;
    }

    /**
     * An inner class, so its callbacks reach the activity's views and fields. Each instance runs
     * once; pause cancels it and resume builds a new one.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Marks the label, then shows the dialog whose only button ends the test.
            TextView showTimer = (TextView) findViewById(R.id.txt_timer);
            showTimer.setText("Time's up!");

            doTimesUp();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept on every tick so a pause can resume from the remaining time.
            HoldTimerVal = millisUntilFinished;

            TextView showTimer = (TextView) findViewById(R.id.txt_timer);
            // Whole minutes, then the leftover seconds without zero padding: for example 125000 ms
            // gives 125000 / 60000 = 2 and 125000 % 60000 / 1000 = 5, shown as "2:5 min".
            showTimer.setText("" + millisUntilFinished
                    / 60000 + ":" + (millisUntilFinished % 60000 / 1000)+" min");


        }
    }


}
