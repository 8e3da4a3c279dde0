/*
 * Shows the stored details of one mock test and, when the user taps Start, downloads that test's
 * questions into the local database before opening the test screen. onCreate reads the test id
 * from the intent, and getTestDetails fills the summary views from the local record and sets
 * mock_test_package_id. The button runs startNextActivity, which checks connectivity and launches
 * a DownloadQuestion task. That task's doInBackground calls doDownload, which stores the questions
 * and records the outcome in isSuccess. onPostExecute reads isSuccess on the main thread and
 * starts MockTestRun only when it is "yes", so these shared fields carry the whole result between
 * the two threads.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockTestStartActivity extends AppCompatActivity  {

    private static final String LOGCAT = "seltevex";
    public boolean isShowLog=true;

    private CharSequence mTitle;

    ConnectionDetector cd;
    ProgressDialog pDialog;
    ArrayList<HashMap<String, String>> productsList;
    JSONParser jParser = new JSONParser();

    /**
     * Outcome of doDownload, written on the background thread and read in onPostExecute; it stays
     * null until a download reaches a verdict, and only the exact value "yes" opens the test.
     */
    public String isSuccess;
    JSONArray products = null;
    String Return_Message = "";
    DownloadQuestion asynkTask=null;
    Boolean isInternetPresent = false;
    String mock_test_details_id="";
    /**
     * Filled from field 5 of the stored test record by getTestDetails and parsed as an int for
     * each saved question; it stays empty if no local record matches the id.
     */
    String mock_test_package_id="";
    ArrayList<String> listIds = new ArrayList<String>();

    /**
     * Queried by GET with the test id and the preferred language; doDownload reads the reply.
     */
    private static String url_download =  "https://quizserver.example/apps/pratiyogita/android_connect/get_mt_question_by_test_id.php";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MSG = "message";
    private static final String TAG_USERS = "data";



    private RewardedVideoAd mRewardedVideoAd;
    boolean isRewardedVideoViewComplete=true;
    String sectionToShowAfterVideoComplete="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test_start);
        // setStatusBarColor exists from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        // Null when the launching intent lacks the extra; the same id drives both the local lookup
        // and the server query.
        mock_test_details_id      =   getIntent().getStringExtra("mock_test_details_id");
        //---Setting Actionbar Title
        mTitle="Mock Test - START";
        setActionBar_Title();
        // Must run after the id is read and before any download, because it sets
        // mock_test_package_id, which doDownload links each question to.
        getTestDetails();

        //-----HomeButton Enable
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //----Button Start Now
        Button btn_start = (Button)findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    startNextActivity();
            }
        });



    }

    private void startNextActivity(){
        // Connectivity is checked on every tap; when offline, only a dialog is shown and no task
        // starts.
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        if(isShowLog)Log.d(LOGCAT, "Internet Conn:"+isInternetPresent+" mock_test_details_id:"+mock_test_details_id);
        if(isInternetPresent){
            // A fresh task is created per tap, since an AsyncTask instance can be executed only
            // once.
            asynkTask = new DownloadQuestion();
            asynkTask.execute();
        }else
        {
            showAlertDialog(MockTestStartActivity.this, "No Internet Connection",
                    "Internet Connection requires to proceed.", false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the test's records, each a single string with fields joined by "~#~", and writes
     * fields 0 to 4 into the summary views. With several records each pass overwrites the same
     * views, so the last one is displayed; with none, the views keep their layout text.
     */
    public void getTestDetails(){
        GetDatabaseName getdatabase = new GetDatabaseName(this);
        String dbName = getdatabase.getDatabaseNameFromPreperenace();
        DBController dbController = new DBController(this,dbName);
        String[] arr = dbController.get_MockTestDetails_ById(mock_test_details_id);
        if(isShowLog)Log.d(LOGCAT, "arr Length:"+arr.length);

        for(int i=0;i<arr.length ;i++){
            String[] arr2 = arr[i].split("~#~");
            mock_test_package_id=arr2[5];
            ((TextView)findViewById(R.id.txt_TName)).setText(arr2[0]);
            ((TextView)findViewById(R.id.TextView13)).setText(arr2[1]);
            ((TextView)findViewById(R.id.TextView23)).setText(arr2[2]);
            ((TextView)findViewById(R.id.TextView33)).setText(String.valueOf(Double.parseDouble(arr2[1]) * Double.parseDouble(arr2[3])));
            ((TextView)findViewById(R.id.TextView43)).setText(arr2[3]);
            ((TextView)findViewById(R.id.TextView53)).setText(arr2[4]);
        }
    }


    public void setActionBar_Title(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    /**
     * Passes the same test id on with the answer key hidden, then finishes so Back from the test
     * does not return to this start screen.
     */
    private void statTestNow(){
        Intent i = new Intent(this, MockTestRun.class);
        i.putExtra("mock_test_details_id", mock_test_details_id.toString());
        i.putExtra("NeedToShowAnswerKey", false);
        startActivity(i);
        finish();
    }

    /**
     * Runs on the DownloadQuestion worker thread, so it touches no views. The reply must carry an
     * integer success, a message and, on success, a data array whose strData values hold records
     * separated by "####", each with at least twelve "~#~" fields. Every record is written to the
     * question master table and linked to the package. A success value other than 1, or a null
     * reply, sets isSuccess to "no".
     */
    public void doDownload()
    {
        if(isShowLog) Log.d(LOGCAT, " Inside doInBackground mock_test_details_id:"+mock_test_details_id);
        GetDatabaseName getdatabase = new GetDatabaseName(this);
        String dbName = getdatabase.getDatabaseNameFromPreperenace();
        String language = getdatabase.getLanguageFromPreperenace();
        DBController dbController = new DBController(this,dbName);
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("mock_test_details_id", mock_test_details_id));
        params.add(new BasicNameValuePair("language", language));


        JSONObject json=null;
            try{
                // A RuntimeException from the request is logged and leaves json null, which the
                // branch below treats as a connection failure.
                json = jParser.makeHttpRequest(url_download, "GET", params);
            }catch (RuntimeException e){
                Log.d(LOGCAT, "JSON RuntimeException:"+e.getMessage());
            }

        if(isShowLog) Log.d(LOGCAT, " After JSON:");
        if(json!=null){
            try {
                if(isShowLog) Log.d(LOGCAT, "Inside Try:");
                int success = json.getInt(TAG_SUCCESS);
                Return_Message = json.getString(TAG_MSG);
                if (success == 1) {
                    if(isShowLog) Log.d(LOGCAT, " Successfully:"+json.toString());
                    products = json.getJSONArray(TAG_USERS);

                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);
                        String strData = c.getString("strData");
                        Log.d(LOGCAT, "strData:"+strData);
                        // An empty strData saves nothing; isSuccess becomes "yes" only after a
                        // non-empty one has been fully stored, so a reply whose entries are all
                        // empty leaves it unchanged.
                        if (!strData.isEmpty()) {
                            String[] arr = strData.split("####");
                            Log.d(LOGCAT, "arr length:"+arr.length);
                            for (int j = 0; j < arr.length; j++) {
                                String[] arr2 = arr[j].split("~#~");
                                Log.d(LOGCAT, "arr2 length:"+arr2.length);
                                // Fields 0, 8, 10 and 11 must be integers; a NumberFormatException
                                // stops the loop but keeps the records saved before it.
                                int question_id = Integer.parseInt(arr2[0]);
                                String question_title = arr2[1];
                                String question_description = arr2[2];
                                String question_option = arr2[3];
                                String question_type = arr2[4];
                                String question_img = arr2[5];
                                String category = arr2[6];
                                String question_table = arr2[7];
                                int question_level = Integer.parseInt(arr2[8]);
                                String question_label = arr2[9];
                                int question_seq = Integer.parseInt(arr2[10]);
                                int question_sort = Integer.parseInt(arr2[11]);
                                dbController.saveQuestion_Master(question_id, question_title, question_description, question_option, question_type, question_img, category, question_table, question_level, question_label);
                                // Links the question to this test's package, using the id taken
                                // from the local record in getTestDetails.
                                dbController.save_mock_test_question(question_seq,Integer.parseInt(mock_test_package_id), question_sort, question_id);
                            }
                            isSuccess = "yes";
                        }
                    }
                } else {
                    if(isShowLog) Log.d(LOGCAT,"Failed to Register:");
                    isSuccess = "no";
                }

            } catch (JSONException | NumberFormatException e) {
                // A field that is not a number, or an empty package id when the test is not stored
                // here, leaves the download unsuccessful.
                e.printStackTrace();
            }
        }else{
            if(isShowLog) Log.d(LOGCAT,"Failed Internet connection problem:");
            isSuccess = "no";
        }
    }


    /**
     * Wraps doDownload with a non-cancelable progress dialog so the user cannot interact while
     * questions are saved; on failure the dialog just closes and the start screen stays.
     */
    class DownloadQuestion extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(isShowLog) Log.d(LOGCAT,"onPreExecute:");
            pDialog = new ProgressDialog(MockTestStartActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }


        @Override
        protected String doInBackground(String... args) {
            doDownload();
            return null;
        }
        @Override
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();//dismiss the dialog once the questions are downloaded
            // The literal comes first so that a null isSuccess counts as failure instead of
            // throwing.
            if ("yes".equals(isSuccess)) {
                statTestNow();
            }
        }
    }

    //----------------------- AlertDialog Dialog --------//
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        // Non-cancelable, so only the OK button closes it; its listener does nothing beyond the
        // dialog's own dismissal.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(message);

        alertDialog.setCancelable(false);
         // Setting OK Button
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    private void showRewardedVideoAd(){

    }

}
