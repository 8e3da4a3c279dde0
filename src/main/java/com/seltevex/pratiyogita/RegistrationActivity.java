/*
 * Validates four form fields and checks connectivity, then copies the trimmed inputs into fields
 * and runs the Registration task. The task shows a modal progress dialog, calls doRegistration on
 * a background thread to POST the form through JSONParser, and in onPostExecute reads the
 * isSuccess and Return_Message fields that doRegistration left behind. Those two fields are the
 * only channel from the background step to the UI step. isSuccess holds the string "yes" or "no",
 * not a boolean.
 */
package com.seltevex.pratiyogita;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new account on the server. On success the server's message is shown and the screen
 * closes, back to the login screen; a failure is shown on the screen.
 */
public class RegistrationActivity extends AppCompatActivity {
    private static final String LOGCAT = "seltevex";
    /**
     * Off by default. When set, the raw server reply is logged.
     */
    public boolean isShowLog = false;
    private static String url_registration = "https://exam-portal.example/apps/pratiyogita/android_connect/registration.php";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MSG = "message";
    JSONParser jParser = new JSONParser();
    ProgressDialog pDialog;
    ConnectionDetector cd;
    EditText txt_full_name, txt_email, txt_phone, txt_password;
    /**
     * Filled on the UI thread just before the task starts, and read by doRegistration in the
     * background.
     */
    String full_name, email, phone, password;
    public String isSuccess = "";
    String Return_Message = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Register");

        txt_full_name = (EditText) findViewById(R.id.txt_full_name);
        txt_email = (EditText) findViewById(R.id.txt_email);
        txt_phone = (EditText) findViewById(R.id.txt_phone);
        txt_password = (EditText) findViewById(R.id.txt_password);

        Button btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (checkValidation()) {
                    cd = new ConnectionDetector(getApplicationContext());
                    if (cd.isConnectingToInternet()) {
                        full_name = txt_full_name.getText().toString().trim();
                        email = txt_email.getText().toString().trim();
                        phone = txt_phone.getText().toString().trim();
                        // The password is the one value not trimmed, so its spaces are sent as
                        // typed.
                        password = txt_password.getText().toString();
                        new Registration().execute();
                    } else {
                        showError("No Internet Connection");
                    }
                } else {
                    Toast.makeText(RegistrationActivity.this, "Form contains error", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private boolean checkValidation() {
        boolean ret = Validation.hasText(txt_full_name);
        // Each check is called before && ret, so every check runs even after an earlier one fails
        // and every bad field gets its error mark. For example, an empty name and a bad phone both
        // show errors at once.
        ret = Validation.isEmailAddress(txt_email, true) && ret;
        ret = Validation.isPhoneNumber(txt_phone, true) && ret;
        ret = Validation.hasText(txt_password) && ret;
        return ret;
    }

    /**
     * Puts the message both in the on-screen error text and in a toast.
     */
    private void showError(String message) {
        ((TextView) findViewById(R.id.textView_error)).setText(message);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    class Registration extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RegistrationActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // The dialog is not cancelable, so the user can't dismiss it while the request runs.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            doRegistration();
            // The result travels through fields, not through this return value.
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            // Compared with "yes", which doRegistration sets only when success is 1.
            if (isSuccess.equals("yes")) {
                Toast.makeText(RegistrationActivity.this, Return_Message, Toast.LENGTH_LONG).show();
                finish();
            } else {
                showError(Return_Message);
            }
        }
    }

    public void doRegistration() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("full_name", full_name));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("password", password));
        // isEdit 0 and language en are fixed values sent with every registration.
        params.add(new BasicNameValuePair("isEdit", "0"));
        params.add(new BasicNameValuePair("language", "en"));

        JSONObject json = jParser.makeHttpRequest(url_registration, "POST", params);
        // Reset before parsing so that "yes" from an earlier attempt can't carry over.
        isSuccess = "no";
        if (json != null) {
            if (isShowLog) Log.d(LOGCAT, " After JSON:" + json);
            try {
                // The message is read first. With success 0, isSuccess stays "no" and the server's
                // own message is shown as the error.
                Return_Message = json.getString(TAG_MSG);
                if (json.getInt(TAG_SUCCESS) == 1) {
                    isSuccess = "yes";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A reply missing message or success, or with a non-numeric success, ends here and
                // replaces any message already read.
                Return_Message = "Registration failed";
            }
        } else {
            // JSONParser returns null when the server can't be reached or the reply is not a JSON
            // object.
            Return_Message = "Internet connection problem";
        }
    }
}
