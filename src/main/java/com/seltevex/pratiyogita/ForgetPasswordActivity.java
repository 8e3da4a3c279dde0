/*
 * Lets a user request a password reset by email. The submit button validates the email field,
 * checks connectivity with ConnectionDetector, and then runs the Registration AsyncTask. Its
 * background step, doRegistration, sends a GET request with the email and the language "en"
 * through JSONParser. doRegistration leaves its outcome in the shared fields isSuccess and
 * Return_Message, which onPostExecute reads on the main thread: on "no" it shows the message in
 * textView_error and a toast; otherwise it shows the toast and closes the screen. Without a
 * connection, a dialog offers to open the Wi-Fi settings.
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
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {
    public EditText txt_email;
    public Button btn_register;
    public TextView textView_error;
    /**
     * Copied from the input field just before the task starts; doRegistration sends this value.
     */
    public String email;
    ConnectionDetector cd;
    /**
     * Outcome flag, "yes" or "no", written by doRegistration and read in onPostExecute.
     */
    public String isSuccess;
    public boolean isShowLog = false;
    JSONParser jParser = new JSONParser();
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MSG = "message";
    JSONArray products = null;
    private static final String LOGCAT = "seltevex";
    private static String url_check_login = "https://examprep.example/apps/pratiyogita/android_connect/forget_password.php";
    ProgressDialog pDialog;
    /**
     * The server's message, or a fixed text when no response arrived; the user sees it on both
     * success and failure.
     */
    String Return_Message = "";
    Boolean isInternetPresent = false;
    ArrayList<HashMap<String, String>> productsList;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        switch (menuItem.getItemId()){
            // The action bar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Colouring the status bar needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Get Current Date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(Calendar.getInstance().getTime());
        if (isShowLog) Log.d(LOGCAT, "Current Date:" + currentDate);

        btn_register = (Button) findViewById(R.id.btn_register);

        // Submit button Click Event
        btn_register.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (isShowLog) Log.d(LOGCAT,"Reg In Clicked:");
                if (isShowLog) Log.d(LOGCAT,"Reg In Clicked2:"+checkValidation());
                // Nothing is sent unless the email passes validation; otherwise only a toast
                // appears.
                if ( checkValidation () ) {
                    cd = new ConnectionDetector(getApplicationContext());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isShowLog) Log.d(LOGCAT,"Internet Conn:"+isInternetPresent);

                    if (isInternetPresent == true) {
                        txt_email = ( EditText ) findViewById( R.id.txt_email );
                        // Read here on the main thread before the task starts, because
                        // doRegistration runs in the background and uses this field.
                        email = (txt_email.getText().toString());

                        new Registration().execute();
                    }else {
                        // Internet Connection is not present
                        // Ask user to connect to Internet
                        showAlertDialog(ForgetPasswordActivity.this, "No Internet Connection",
                                "Internet Connection requires to Login. Press 'Yes' for Internet Setting.", false);
                    }
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "Form contains error", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Looks up the email field again and lets Validation.isEmailAddress check it; the result
     * decides whether a request is sent.
     */
    private boolean checkValidation() {
        txt_email = ( EditText ) findViewById( R.id.txt_email );
        return Validation.isEmailAddress(txt_email,true);
    }

    class Registration extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ForgetPasswordActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the user must wait until the request finishes.
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Sends the password reset request to the server
         */
        @Override
        protected String doInBackground(String... args) {

            doRegistration();
            if (isSuccess.equals( "yes" )) {
            } else {
            }
            return null;
        }
        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // On failure the screen stays open with the message shown under the form.
            if (isSuccess.equals( "no" )){
                textView_error = (TextView) findViewById( R.id.textView_error);
                textView_error.setText(Return_Message);
                Toast.makeText(ForgetPasswordActivity.this, Return_Message , Toast.LENGTH_LONG ).show();
            }else{
                Toast.makeText(ForgetPasswordActivity.this, Return_Message , Toast.LENGTH_LONG ).show();
                // On success the screen closes after the toast.
                finish();
            }
        }
    }

    public void doRegistration() {
        // Parameters
        if (isShowLog) Log.d(LOGCAT," Inside doInBackground:");
        // The server receives the email and a fixed language code "en" as GET parameters.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("email",email));
        params.add(new BasicNameValuePair("language","en"));

        JSONObject json = null;
        // A RuntimeException from the request is logged and leaves json null, which is then
        // handled like a missing response.
        try {
            // getting JSON Object
            json = jParser.makeHttpRequest(url_check_login,"GET",params);
        }
        catch(RuntimeException re) {
            // catching RuntimeException...
            Log.d(LOGCAT,"JSON RuntimeException:"+re.getMessage());
        }
        if (json!=null) {
            if (isShowLog) Log.d(LOGCAT," After JSON:");

            try {
                if (isShowLog) Log.d(LOGCAT,"Inside Try:");
                // A success value of 1 means the request was accepted; any other value counts as
                // failure.
                int success = json.getInt( TAG_SUCCESS );
                // Read before the outcome is decided, so both branches show the server's own text.
                Return_Message = json.getString( TAG_MSG );
                if (success == 1) {
                    if (isShowLog) Log.d(LOGCAT," Registration Successfully:"+json.toString());
                    isSuccess = "yes";
                } else {
                    if (isShowLog) Log.d(LOGCAT,"Failed to Register:");
                    isSuccess = "no";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // If success or message cannot be read, the outcome is "no" and Return_Message
                // keeps its previous value.
                isSuccess = "no";
            }
        }else{
            if (isShowLog) Log.d(LOGCAT,"Failed Internet connection problem:");
            // A missing response is reported to the user as a connection problem.
            isSuccess = "no";
            Return_Message = "Internet connection problem";
        }
    }

    /**
     * Builds a two-button alert that can only be closed through its buttons; the No button just
     * cancels it.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Yes opens the Wi-Fi settings
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
           public void onClick(DialogInterface dialog, int which) {
               Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
               startActivity(intent);
           }
        });

         alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
          }
        });

        // Showing Alert Message
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

}
