/*
 * Shows the score of one finished mock test attempt. The answered, correct and wrong counts come
 * from a common database with a fixed name. The question count and marking scheme come from the
 * test's details in the database named in preferences. The score is correct times marks per
 * correct minus penalty times wrong, out of marks per correct times total questions. Buttons
 * reopen the test for a new attempt or in answer key mode. Leaving returns to MockTestTabActivity
 * unless the caller passed isNeedtoReloadBack as false.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class MockTestResultActivity extends AppCompatActivity {

    // Log cat
    private static final String LOGCAT = "seltevex";
    public boolean isShowLog = false;

    private CharSequence mTitle;

    String isSuccess = "no";
    String Return_Message = "";
    /**
     * Id of the attempted test, read from the Intent; used for both database lookups and passed on
     * by both buttons.
     */
    String mock_test_details_id ="";

    /**
     * Defaults to true; when false, Back only closes this screen without opening
     * MockTestTabActivity.
     */
    boolean isNeedtoReloadBack = true;

    ArrayList<String> listIds = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
            }
        }

        mock_test_details_id = getIntent().getStringExtra("mock_test_details_id");
        isNeedtoReloadBack = getIntent().getBooleanExtra("isNeedtoReloadBack",true);
        ActionBar actionBar = getSupportActionBar();
        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);


        // getResult needs mock_test_details_id, which is read above.
        getResult();

        mTitle = "Mock Test - Result";
        setActionBar_Title();

        final Button button = (Button) findViewById(R.id.btn_attempt);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button

                Intent intent = new Intent(MockTestResultActivity.this, MockTestRun.class);
                intent.putExtra("mock_test_details_id",mock_test_details_id);
                startActivity(intent);
                // finish closes the result screen so the new attempt replaces it rather than
                // stacking on top.
                finish();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up is routed to onBackPressed, so it gets the same return behaviour as Back.
                finish();
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        finish();
        if(isNeedtoReloadBack) {
            Intent intent = new Intent(this, MockTestTabActivity.class);
            // CLEAR_TOP closes the activities above an existing MockTestTabActivity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first Back press, so key repeats fall through; the SDK check parses the
        // older string version field as an int.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if(isShowLog)  Log.d(LOGCAT, "onKeyDown Called");
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getResult(){

        GetDatabaseName getdatabase = new GetDatabaseName(this);
        String databaseName = getdatabase.getDatabaseNameFromPreperenace();


        // Attempt results are read from a separate common database with a fixed name, not the one
        // named in preferences.
        DBController controller_common = new DBController(this, "tiyari_v1_common.db");
        // The result string needs at least three ~#~ fields, or the index reads below throw.
        String[] arrResult =  controller_common.get_MockTest_Result(mock_test_details_id).split("~#~");

        //[answered, correct, wrong]
        String correct =  arrResult[1];
        TextView textView_Correct = (TextView) findViewById(R.id.TextView_Correct);
        textView_Correct.setText(Html.fromHtml("CORRECT<br>" + correct));

        String wrong = arrResult[2];
        TextView TextView_Wrong = (TextView) findViewById(R.id.TextView_Wrong);
        TextView_Wrong.setText(Html.fromHtml("WRONG<br>" + wrong));

        // These defaults stay 0 when the details query returns no rows.
        String total_qus="0";
        String marks_for_correct ="0";
        String penalty_for_wrong ="0";

        DBController controller = new DBController(this, databaseName);
        String[] arr =  controller.get_MockTestDetails_ById(mock_test_details_id);


        if(isShowLog)  Log.d(LOGCAT, "arr Length:"+arrResult.length);

        // With several rows, the last one wins; each row needs at least five ~#~ fields, using
        // index 1 for total questions, 3 for marks per correct and 4 for penalty.
        for (int i = 0; i < arr.length; i++) {
            String arrValue =  arr[i];
            String[] arrValues = arrValue.split("~#~");

            total_qus =  arrValues[1];
            marks_for_correct =  arrValues[3];
            penalty_for_wrong =  arrValues[4];


        }



        // Not attempted is total questions minus answered; for example 50 - 40 = 10. Both values
        // must be integer strings.
        int na =  Integer.parseInt(total_qus) - Integer.parseInt(arrResult[0]);

        // Example: 30 correct and 10 wrong, with 2 marks each and a 0.5 penalty, gives 30*2 -
        // 0.5*10 = 55.0 out of 2*50 = 100.0. Both are doubles, so the screen shows 55.0/100.0.
        double result =  Double.parseDouble(correct)*Double.parseDouble(marks_for_correct) - Double.parseDouble(penalty_for_wrong)*Double.parseDouble(wrong);
        double total_marks = Double.parseDouble(marks_for_correct)*Double.parseDouble(total_qus);


        TextView TextView_NA = (TextView) findViewById(R.id.TextView_NA);
        TextView_NA.setText(Html.fromHtml("NOT ATTEMPTED<br>" + na));

        TextView txt_Result = (TextView) findViewById(R.id.txt_Result);
        txt_Result.setText(Html.fromHtml("RESULT: " + result+"/"+total_marks));

        TextView txt_MarkForCorrectAns = (TextView) findViewById(R.id.txt_MarkForCorrectAns);
        txt_MarkForCorrectAns.setText(Html.fromHtml("Marks For Correct Answer: " + marks_for_correct));

        TextView txt_PenaltyForWrongAns = (TextView) findViewById(R.id.txt_PenaltyForWrongAns);
        txt_PenaltyForWrongAns.setText(Html.fromHtml("Penalty For Wrong Answer: " + penalty_for_wrong));

        TextView txt_TotalQues = (TextView) findViewById(R.id.txt_TotalQues);
        txt_TotalQues.setText(Html.fromHtml("Total No of Question: " + total_qus));


        final Button button2 = (Button) findViewById(R.id.btn_viewanswerkey);
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button

                Intent intent = new Intent(MockTestResultActivity.this, MockTestRun.class);

                // Open the test in answer key mode
                intent.putExtra("mock_test_details_id", mock_test_details_id.toString());
                // Unlike the retry button, this one leaves the result screen open underneath.
                intent.putExtra("NeedToShowAnswerKey", true);

                startActivity(intent);



            }
        });



    }




    /**
     * Turns on title display and shows mTitle, which onCreate sets before calling this.
     */
    public void setActionBar_Title() {
        ActionBar actionBar = getSupportActionBar();
        // Show title in the ActionBar
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

}
