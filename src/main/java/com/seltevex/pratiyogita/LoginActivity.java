/*
 * Drives the login screen, where an email and password form and a Google sign-in path both fill
 * the shared fields email, password, person_name and isGoogleOrFacebooAuthUser and then start
 * CheckLogin. In the background, checkLogin posts those fields to the check_login endpoint and
 * records the outcome in isSuccess. On success it replaces the locally stored user with the
 * returned record and sets the IS_SHOW_LOGIN preference to false. onPostExecute then either shows
 * an error or opens MainActivity. Both login paths check connectivity first and otherwise show a
 * dialog offering Wi-Fi settings, while "try without login" only writes the preference.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity  extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    private static final String LOGCAT = "seltevex";
    /**
     * Gates most debug logging in this class; a few Log calls ignore it and always log.
     */
    public boolean isShowLog = true;
    public Button btn_signin;
    public EditText txt_email, txt_password;
    public TextView textView_error;
    /**
     * email, password and person_name are written on the UI thread just before CheckLogin starts
     * and are read by checkLogin on the worker thread; isSuccess is set there to "yes" or "no" and
     * read back in onPostExecute.
     */
    public String email,password,isSuccess, person_name;
    ProgressDialog pDialog;
    JSONParser jParser = new JSONParser();
    /**
     * Endpoint that receives the five POST parameters built in checkLogin and answers with the
     * JSON read there.
     */
    private static String url_check_login = "https://exam-app.example/apps/pratiyogita/android_connect/check_login.php";
    private static final String TAG_SUCCESS = "success";
    /**
     * Key of the JSON array of user rows in a successful reply; TAG_SUCCESS holds the status code,
     * where 1 means success.
     */
    private static final String TAG_USERS = "data";
    JSONArray products = null;
    ArrayList<HashMap<String, String>> productsList;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * True only for the Google path; checkLogin turns it into isauthuser "yes", and "no" for the
     * form.
     */
    Boolean isGoogleOrFacebooAuthUser = false;
    private CharSequence mTitle;
    /**
     * Request code passed to startActivityForResult in signIn and matched in onActivityResult;
     * results for any other code are left to the superclass.
     */
    private static final int RC_SIGN_IN = 7;

    /*Google Authentication*/
    private GoogleApiClient mGoogleApiClient;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isShowLog) Log.d(LOGCAT, "onCreate LoginActivity:");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colouring the status bar needs API 21 or later, so older devices keep the default
            // bar.
            window.setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        // Get ActionBar and its title
        ActionBar actionBar = getSupportActionBar();
        // The theme must supply an action bar, since the result of getSupportActionBar is used
        // without a null check.
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Pratiyogita - Login");

        // Starts as an empty string rather than null so the equals check in onPostExecute can
        // always run.
        isSuccess="";
        if (isShowLog) Log.d(LOGCAT,"Inside Login Activity:");

        btn_signin = (Button) findViewById(R.id.btn_signin);
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the network check, so an invalid form only shows the
                // toast and never reaches the server.
                if (checkValidation()) {
                    // Check For Internet Connection
                    cd = new ConnectionDetector(getApplicationContext());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isShowLog) Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);
                    if(isInternetPresent) {
                        txt_email = (EditText) findViewById(R.id.txt_email);
                        txt_password = (EditText) findViewById(R.id.txt_password);
                        // The form path sends an empty person name and clears the auth flag, so
                        // checkLogin posts isauthuser=no together with the typed password.
                        person_name ="";
                        email = txt_email.getText().toString();
                        password = txt_password.getText().toString();
                        isGoogleOrFacebooAuthUser = false;

                        // Runs checkLogin off the UI thread; the result is handled in
                        // onPostExecute, which opens MainActivity or shows the error.
                        new CheckLogin().execute();
                    } else {
                        // Internet Connection is not present
                        showAlertDialog(LoginActivity.this, "No Internet Connection",
                                "Internet Connection requires to Login. Press 'Yes' for Internet Setting.", false);
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "Form contains error", Toast.LENGTH_LONG).show();
                }
            }
        });

        txt_email = (EditText) findViewById(R.id.txt_email);
        txt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count, int after) {}
            @Override
            public void afterTextChanged(Editable arg0) {
            }});

        txt_password = (EditText) findViewById(R.id.txt_password);
        txt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count, int after) {}
            @Override
            public void afterTextChanged(Editable arg0) {
                // Only the password field is re-checked on each edit; the boolean result is
                // ignored, and full validation happens again in checkValidation on sign-in.
                Validation.hasText(txt_password);
            }});

        Button btn_trywithoutlogin = (Button) findViewById(R.id.btn_trywithoutlogin);
        btn_trywithoutlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update Settings for Login

                SavePreferences();
                // Ready for Move to next Activity
                ShowMAinActivity();
            }

        });

        Button link_to_register = (Button) findViewById(R.id.link_to_register);
        link_to_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowRegisterActivity();
            }
        });
        TextView textView_FP = (TextView) findViewById(R.id.textView_FP);
        textView_FP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowForgetPwActivity();
            }
        });
        TextView textView_PP = (TextView) findViewById(R.id.textView_PP);
        textView_PP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPrivacyPolicyActivity();
            }
        });

        // Google Sign in btn Click
        Button btn_google_login = (Button) findViewById(R.id.btn_login_with_google);
        btn_google_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check For Internet Connection
                cd = new ConnectionDetector(getApplicationContext());
                isInternetPresent = cd.isConnectingToInternet();
                if (isShowLog) Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);
                // Google sign-in starts only when a connection is detected; otherwise the same
                // Wi-Fi dialog as the form path is shown.
                if (isInternetPresent) signIn();
                else {
                    // Internet Connection is not present
                    showAlertDialog(LoginActivity.this, "No Internet Connection",
                            "Internet Connection requires to Login. Press 'Yes' for Internet Setting.", false);
                }
            }
        });

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        mAuth = FirebaseAuth.getInstance();
    }
    private void signOut() {
        // Sign-out is asynchronous, and its result is only logged.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Log.d(LOGCAT, "signOut:onResult"+status.getStatusMessage());
                    }
                });
    }
    private void signIn() {
        // Sign-out is requested before the sign-in intent is built, so that a previously chosen
        // account is not silently reused.
        signOut();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The intent is decoded into a GoogleSignInResult and goes through the same handler as
            // silent sign-in in onStart.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // On every start, a silent Google sign-in is tried. A cached result is handled at once,
        // and otherwise the callback handles it later. A successful result goes through
        // handleSignInResult, so it can start CheckLogin without any button press.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            Log.d(LOGCAT, "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult) {
        // Because the client is auto-managed, connection failures arrive here and are only logged;
        // no message is shown to the user.
        Log.d(LOGCAT, "onConnectionFailed:" + connectionResult);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(LOGCAT, "handleSignInResult:" + result.isSuccess());
        // A failed or cancelled sign-in only produces the log line above, and the screen stays as
        // it was.
        if (result.isSuccess()) {

            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(LOGCAT, "display name: " + acct.getDisplayName());

            String personName = acct.getDisplayName();
            String email = acct.getEmail();

            // Check For Internet Connection
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();
            if (isShowLog) Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);
            if (isInternetPresent) {
                // The Google account fills the same shared fields as the form, with an empty
                // password and the auth flag set, so checkLogin posts isauthuser=yes.
                person_name = personName;
                this.email = email;
                password = "";
                isGoogleOrFacebooAuthUser = true;
                new CheckLogin().execute();
            } else {
                // Internet Connection is not present
                showAlertDialog(LoginActivity.this, "No Internet Connection",
                        "Internet Connection requires to Login. Press 'Yes' for Internet Setting.", false);
            }

            Log.e(LOGCAT, "Name: " + personName + ", email: " + this.email);
        }
    }
    private void SavePreferences(){
        // Update Settings for Login
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        // Stores IS_SHOW_LOGIN=false in the default shared preferences; commit writes
        // synchronously, which also holds when it is called from checkLogin on the worker thread.
        editor.putBoolean("IS_SHOW_LOGIN", false);
        editor.commit();
    }

    public void ShowMAinActivity(){
        // The activity finishes before MainActivity starts. FLAG_ACTIVITY_CLEAR_TOP brings back an
        // existing MainActivity in the task and removes the activities above it.
        finish();
        Intent myIntent = new Intent(this, MainActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }

    /**
     * Validating form
     */
    private boolean checkValidation() {
        txt_password = (EditText)findViewById(R.id.txt_password);
        // The password result is kept in b before the email check so both fields are always
        // validated; writing the checks inline with && would skip the password check whenever the
        // email fails.
        boolean b = Validation.hasText(txt_password);
        txt_email = (EditText)findViewById(R.id.txt_email);
        return Validation.isEmailAddress(txt_email, true) && b;
    }

    public void startMainActivity() {
        // Unlike ShowMAinActivity this does not finish the login screen; onPostExecute calls
        // finish right after it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }
    public void ShowRegisterActivity(){
        Intent intent = new Intent(this,RegistrationActivity.class);
        startActivity(intent);
    }
    public void ShowForgetPwActivity(){
        Intent intent = new Intent(this,ForgetPasswordActivity.class);
        startActivity(intent);
    }
    public void ShowPrivacyPolicyActivity(){
        Intent intent = new Intent(this,PrivacyPolicyActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on CheckLogin's worker thread. It posts the shared fields and sets isSuccess to "yes"
     * only when the reply has success 1 and the user array parses. A null reply, a
     * RuntimeException during the request, a JSONException or any other success value leaves it
     * "no".
     */
    public void checkLogin() {
        // Building Parameters
        if (isShowLog) Log.d(LOGCAT, " Inside doInBackground:");

        if (isShowLog) Log.d(LOGCAT, " Inside doInBackground person_name:" + person_name);
        if (isShowLog) Log.d(LOGCAT, " Inside doInBackground email:" + email);
        if (isShowLog) Log.d(LOGCAT, " Inside doInBackground password: ****");
        if (isShowLog) Log.d(LOGCAT, " Inside doInBackground isGoogleOrFacebooAuthUser:" + isGoogleOrFacebooAuthUser);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("person_name", person_name));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("language", "en"));
        // Exactly one isauthuser value is sent: "yes" for the Google path and "no" for the form.
        if (isGoogleOrFacebooAuthUser) params.add(new BasicNameValuePair("isauthuser", "yes"));
        else params.add(new BasicNameValuePair("isauthuser", "no"));

        // getting JSON string from URL
        JSONObject json = null;
        try {
                // A RuntimeException from the request is logged and leaves json null, which falls
                // through to the "no" branch below.
                json = jParser.makeHttpRequest(url_check_login, "POST", params);
        } catch ( RuntimeException e ) {
            Log.d(LOGCAT, "JSON RuntimeException:" + e.getMessage());
        }

        if(json != null){
            if(isShowLog) Log.d(LOGCAT," After JSON:");
            try {
                if(isShowLog) Log.d(LOGCAT,"Inside Try:");
                // getInt throws JSONException when the success key is missing, and the catch then
                // sets "no".
                if (json.getInt(TAG_SUCCESS) == 1) {
                    if(isShowLog) Log.d(LOGCAT," Login Successfully:");
                    // isSuccess is set before the array is parsed; if parsing then throws, the
                    // catch resets it to "no" and nothing is saved.
                    isSuccess="yes";
                        products = json.getJSONArray(TAG_USERS);
						// looping through All Products

						String user_master_id,full_name,email,passwd,phone,status,user_type,registration_date;
						// Empty defaults mean that an empty user array still saves one row of
						// empty strings.
						user_master_id=full_name=email=passwd=phone=status=user_type=registration_date="";

						// Each pass overwrites the same variables, so only the last element is
						// kept; with two rows, the second row's values are saved.
						for (int i = 0; i < products.length(); i++) {
							JSONObject c = products.getJSONObject(i);
							user_master_id=c.getString("user_master_id");
							full_name =c.getString("full_name");
							email =c.getString("email");
							passwd =c.getString("passwd");
							phone =c.getString("phone");
							status =c.getString("status");
							user_type =c.getString("user_type");
							registration_date =c.getString("registration_date");
						}

						DBController controller = new DBController(LoginActivity.this,"tiyari_v1_common.db");
						// DeleteUserData runs before saveUserInfo, so the old user data is cleared
						// before this login's row is written.
						controller.DeleteUserData();
						controller.saveUserInfo(
								user_master_id,
								full_name,
								email,
								passwd,
								phone,
								status,
								user_type,
								registration_date);
					// The preference is written only on this success path and is never touched on
					// failure.
					SavePreferences();
                }else{
                    if(isShowLog) Log.d(LOGCAT,"Failed to Login:");
                    isSuccess = "no";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isSuccess = "no";
            }
        }else{
            if(isShowLog) Log.d(LOGCAT,"Failed Internet connection problem:");
            isSuccess="no";
        }
    }
    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which runs
     * checkLogin on a worker thread. The task's result value is unused, and the outcome travels
     * through the isSuccess field.
     */
    class CheckLogin extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be cancelled, so the user cannot interact with the screen or start
            // a second login while the request runs.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            checkLogin();
            isSuccess.equals("yes");
            // Returns null because onPostExecute reads isSuccess instead of its argument.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
            pDialog.dismiss();
            // Only "no" counts as failure; any other value, including "yes", moves on to
            // MainActivity.
            if (isSuccess.equals("no")) {
                textView_error = (TextView)findViewById(R.id.textView_error);
                textView_error.setText("Invalid Login ID or Password");
                Toast.makeText(LoginActivity.this, "Invalid Login ID or Password", Toast.LENGTH_LONG).show();
            } else {//valid user
                // MainActivity is started and this activity is then finished, so Back does not
                // return to the login screen.
                startMainActivity();
                finish();
            }
        }
    }
    /**
     * Builds a modal dialog that Back or an outside tap cannot dismiss. "Yes" opens the Wi-Fi
     * settings screen and "No" closes the dialog.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);


        // Setting Yes/No Buttons
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Open the Wi-Fi settings
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Only the Wi-Fi settings screen is opened; the dialog closes when the button is
                // pressed, and no login is retried afterwards.
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
}
