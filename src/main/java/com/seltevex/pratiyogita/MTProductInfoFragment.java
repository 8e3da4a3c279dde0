/*
 * Shows a mock test package read from the local database and, once the user accepts an agreement,
 * downloads the package's questions into that database. onCreateView fills in the name, author,
 * type and HTML description from the package row, and wires the subscribe button to
 * ShowAgreementPopup. Accepting while online starts DownloadQuestion, whose worker thread runs
 * doDownload while a progress dialog blocks the screen. doDownload leaves its outcome in isSuccess
 * and Return_Message. onPostExecute reads them on the UI thread to show a toast and, on "yes",
 * switch to the mock test screen through ShowMyMockTestActivity.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects its arguments Bundle to hold "mock_test_package_id"; onCreateView reads it, and
 * doDownload sends it to the server and parses it as an int.
 */
public class MTProductInfoFragment extends Fragment {

    private View rootView;
    public boolean isShowLog=false;
    private static final String LOGCAT = "seltevex";
    String mock_test_package_id;
    ProgressDialog pDialog;
    ConnectionDetector cd;
    JSONParser jParser = new JSONParser();
    JSONArray products = null;
    /**
     * Set by doDownload from the reply's "message" field and shown as a toast in onPostExecute;
     * stays empty when no reply was read.
     */
    String Return_Message="";
    private static final String TAG_MSG = "message";
    /**
     * Written on the background thread and compared to "yes" in onPostExecute; null until the
     * first doDownload run.
     */
    public String isSuccess;
    DownloadQuestion asynkTask = null;
    Boolean isInternetPresent = false;

    private static String url_download = "https://quiz-server.example/apps/pratiyogita/android_connect/get_mt_question.php";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_USERS = "data";
    Context thiscontext;
    ArrayList<HashMap<String, String>> productsList;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_mt_product_info, container, false);
        thiscontext=container.getContext();

        Bundle mybundle=getArguments();

        if (isShowLog) Log.d(LOGCAT, "In Fragment savedInstanceState:" + mybundle);

        // Arguments must be set and hold this key; a missing Bundle makes this call throw.
        mock_test_package_id = mybundle.getString("mock_test_package_id");

        if (isShowLog) Log.d(LOGCAT, "In Fragment mock_test_package_id:" + mock_test_package_id);

        GetDatabaseName fgn = new GetDatabaseName(thiscontext);
        String databasename = fgn.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(thiscontext, databasename);
        // Used below by index: 0 is the package name, 1 the HTML description, 2 the author and 3
        // the type such as "Paid", so the array needs at least four entries.
        String[] mt_package_details=controller.get_MTPackageDetails_ById(mock_test_package_id);

        // Shows mt package details

        TextView textView_package_name = (TextView) rootView.findViewById(R.id.textView_package_name);
        textView_package_name.setText(mt_package_details[0]);
        TextView textView_mock_test_by = (TextView) rootView.findViewById(R.id.textView_mock_test_by);
        textView_mock_test_by.setText("By:" + mt_package_details[2]);
        TextView textView_package_type = (TextView) rootView.findViewById(R.id.textView_package_type);
        textView_package_type.setText(mt_package_details[3]);
        WebView webview = (WebView) rootView.findViewById(R.id.webview_product_info);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // Renders the stored description as UTF-8 HTML with no base URL, so relative links in it
        // have no site to resolve against.
        webview.loadDataWithBaseURL(null, mt_package_details[1], "text/html; charset=utf-8", null, null);
        Button btn_SubscribePaid = (Button) rootView.findViewById(R.id.btn_SubscribePaid);

        // Only the type "Paid" relabels the button; any other type keeps the layout's label, which
        // the click handler treats as the subscribe path.
        if(mt_package_details[3].equals("Paid")){

            btn_SubscribePaid.setText("Buy Now");

        }

        btn_SubscribePaid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v1) {
                Button btn_SubscribePaid = (Button) rootView.findViewById(R.id.btn_SubscribePaid);

                // Branches on the label set above rather than on the package type, so the two must
                // stay in step: "Buy Now" only logs, anything else opens the agreement.
                String Button_Txt=btn_SubscribePaid.getText().toString();

                if(Button_Txt.equals("Buy Now")){

                    if (isShowLog) Log.d(LOGCAT, "Buy Now button clicked");

                }else{

                    if (isShowLog) Log.d(LOGCAT, " Subscription button clicked");

                    ShowAgreementPopup();

                }


            }
        });

        return rootView;
    }

    public void ShowAgreementPopup() {

        // Each dialog button closes the dialog on click, so handlers that want it to stay up call
        // ShowAgreementPopup again to show a fresh one.
        AlertDialog.Builder builder = new AlertDialog.Builder(thiscontext);
        builder.setTitle("User Agreement");
        builder.setMessage("Material will be downloaded into your My Account section in the Android app. You must be Agree with Terms & Conditions");
        builder.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Connectivity is checked when the user agrees, not when the fragment opens, so
                // the result reflects the network at download time.
                cd = new ConnectionDetector(thiscontext);
                isInternetPresent = cd.isConnectingToInternet();

                if (isShowLog) Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

                if (isInternetPresent) {

                    asynkTask = new DownloadQuestion();
                    asynkTask.execute();

                } else {

                    // Shows the Wi-Fi settings prompt and reopens the agreement, so after fixing
                    // the connection the user can press "I Agree" again.
                    showAlertDialog(thiscontext, "No Internet Connection", "Internet Connection requires to download question. Press 'Yes' for Internet Setting.", false);

                    ShowAgreementPopup();

                }

            }

        }).setNeutralButton("See Agreement", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(thiscontext, UserAgreementActivity.class);
                // Reopens the agreement dialog right away, so it is waiting when the user comes
                // back from the agreement screen.
                startActivity(intent);
                ShowAgreementPopup();
            }

        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Runs doDownload off the UI thread; onPreExecute and onPostExecute run on the UI thread and
     * wrap it in a progress dialog.
     */
    class DownloadQuestion extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(thiscontext);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user can't leave while questions are being saved; only
            // onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Downloading questions
         * */
        protected String doInBackground(String... args) {

            doDownload();
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();

            Toast.makeText(thiscontext, Return_Message, Toast.LENGTH_LONG).show();
            if (isSuccess.equals("yes")) {

                ShowMyMockTestActivity();

            }



        }
    }

    public void doDownload()
    {
        if (isShowLog) Log.d(LOGCAT," Inside doInBackground:");
        // Stays "no" unless questions are stored, also when the reply can't be read.
        isSuccess = "no";

        // Database name and language are read from preferences on every call, so a language change
        // applies to the next download.
        GetDatabaseName fgn = new GetDatabaseName(thiscontext);

        String databasename=fgn.getDatabaseNameFromPreperenace();
        String lng=fgn.getLanguageFromPreperenace();

        DBController controller = new DBController(thiscontext,databasename);


        // getting JSON string from URL
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("mock_test_package_id", mock_test_package_id));
        params.add(new BasicNameValuePair("language", lng));

        JSONObject json=null;
        try {
            // GET request carrying mock_test_package_id and language; a RuntimeException is logged
            // and leaves json null, which goes to the no-response branch.
            json = jParser.makeHttpRequest(url_download, "GET", params);
        }catch (RuntimeException ex){
            Log.d(LOGCAT,"JSON RuntimeException:"+ex.getMessage());
        }

        if (isShowLog) Log.d(LOGCAT," After JSON:");
        if(json != null) {
            try {
                if (isShowLog) Log.d(LOGCAT,"Inside Try:");
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                // Read before success is checked, so the toast also shows the server's text for
                // failures; a missing field throws JSONException and leaves the old message.
                Return_Message= json.getString(TAG_MSG);

                if(success == 1) {

                    // products found
                    // Getting Array of Products
                    if (isShowLog) Log.d(LOGCAT," Successfully:" + json.toString());
                    // Each element must carry a "strData" string; an empty one is skipped and does
                    // not count as success.
                    products = json.getJSONArray(TAG_USERS);

                    // looping through all records
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        String strData = c.getString("strData");

                        Log.d(LOGCAT, "strData:" + strData);
                        if(!strData.isEmpty()) {
                            // Rows are separated by "####" and fields by "~#~". Example:
                            // "5~#~Q~#~a~#~b~#~c~#~d~#~a~#~E~#~1~#~MCQ~#~7~#~2" gives question 5
                            // with options a to d, answer a, level 1 and type MCQ, stored in mock
                            // test 7 at sort position 2.
                            String[] arr = strData.split("####");
                            Log.d(LOGCAT, "arr length:" + arr.length);

                            for (int ii = 0; ii < arr.length; ii++) {
                                String row = arr[ii];
                                String[] arr2 = row.split("~#~");
                                Log.d(LOGCAT, "arr2 length:" + arr2.length);

                                // Each row needs at least 12 fields, and fields 0, 8, 10 and 11
                                // must parse as integers.
                                int question_id = Integer.parseInt(arr2[0]);
                                String question = arr2[1];
                                String option1 = arr2[2];
                                String option2 = arr2[3];
                                String option3 = arr2[4];
                                String option4 = arr2[5];
                                String answer = arr2[6];
                                String explanation = arr2[7];
                                int question_level = Integer.parseInt(arr2[8]);
                                String question_type = arr2[9];
                                int mock_test_id = Integer.parseInt(arr2[10]);
                                int sort_order = Integer.parseInt(arr2[11]);

                                // Stores the question first, then links it to its mock test and
                                // this package at its sort order.
                                controller.saveQuestion_Master(question_id, question, option1, option2, option3, option4, answer, explanation, question_level, question_type);
                                controller.save_mock_test_question(mock_test_id, Integer.parseInt(mock_test_package_id), sort_order, question_id);
                            }
                            // Marks the package subscribed once per non-empty product, after all
                            // of its rows are saved.
                            controller.updateMockTestSubscriptionStatus(mock_test_package_id);
                            isSuccess = "yes";
                        }
                    }


                }else {
                    // no products found
                    if (isShowLog)  Log.d(LOGCAT,"Failed to Register:");

                    isSuccess = "no";

                }



            } catch (JSONException e) {
                e.printStackTrace();
            }


        }else{
            // no response from server
            if (isShowLog) Log.d(LOGCAT,"Failed Internet connection problem:");
            isSuccess="no";

        }

    }


    /**
     * Activates the subscription again, removes this fragment and opens MockTestTabActivity at tab
     * 1; FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task by clearing the activities
     * above it.
     */
    public void ShowMyMockTestActivity(){
        GetDatabaseName fgn = new GetDatabaseName(thiscontext);
        String databasename = fgn.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(thiscontext, databasename);

        // Activate Subscription
        controller.updateMockTestSubscriptionStatus(mock_test_package_id);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(this).commit();
        Intent intent= new Intent(thiscontext, MockTestTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TabPosition", 1);
        startActivity(intent);

    }


    //Dialog for show Wifi Setting
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // Not cancelable, so the user must pick "Yes", which opens Wi-Fi settings, or "No", which
        // closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                return;

            }
        });
        // Showing Alert Message
        alertDialog.show();
    }


}
