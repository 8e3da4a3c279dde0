/*
 * Decides at startup which screen comes next and makes sure the bundled database files exist in
 * the app's databases folder. onCreate calls check_DatebaseFileExist, which reads the stored
 * language through CheckLanguageSelected and opens the language picker when no valid language is
 * stored. Otherwise it checks for the selected language's database file and, if that file is
 * absent, copies the bundled files from assets first. A set login flag then sends the user to
 * LoginActivity. Without it, an AsyncTask starts a timed progress count that ends in MainActivity.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoadingActivity  extends AppCompatActivity {
    private static final String LOGCAT = "seltevex";
    /**
     * Each name serves both as the asset name and as the file name under the databases folder.
     */
    private static String DATABASE_NAME = "tiyari_v1_en.db";
    private static String DATABASE_NAME_Common = "tiyari_v1_common.db";
    private static String DATABASE_NAME_Hi = "tiyari_v1_hi.db";
    /**
     * Defaults to the English file; CheckLanguageSelected sets it to the file of the stored
     * language. Being static, the value outlives this activity instance.
     */
    private static String DATABASE_NAME_Selected = "tiyari_v1_en.db";

    private ProgressBar progressBar;
    private TextView textView;

    public String FTP_USERNAME="FTP_USERNAME_PLACEHOLDER";
    public String FTP_PASSWORD="FTP_PASSWORD_PLACEHOLDER";
    protected static final String FTP_URL="203.0.113.38";


    /**
     * Never reset, so the count from 0 to 100 runs only once per activity instance.
     */
    private int progressStatus=0;
    /**
     * Created on the main thread while the activity is constructed, so posted runnables update the
     * progress views on the UI thread.
     */
    private Handler handler = new Handler();

    private static final String DB_PATH_SUFFIX = "/databases/";

    public boolean isShowLog = true;
    public int UserCount;

    public String username,password;
    public String isSuccess;

    boolean status;
    public TextView textView_error;

    String selected_language;
    MyFTPClient ftpclient = new MyFTPClient();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        getSupportActionBar().hide();


        // setStatusBarColor exists from API 21 on, so older versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.stauts_bar_top));
        }

       check_DatebaseFileExist();


    }


    public void doSplashScreen()
    {
        if (isShowLog) {
            Log.d(LOGCAT, "inside doSplashScreen:");
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        textView = (TextView) findViewById(R.id.textView_pbar);

        // The count runs on its own thread, so the 30 ms sleeps never block the UI. 100 steps take
        // about three seconds before MainActivity opens.
        new Thread(new Runnable(){
            public void run()
            {

                while(progressStatus<100)
                {
                    progressStatus++;
                    // Each step shows its own value, whenever the main thread gets to it.
                    final int progress = progressStatus;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            textView.setText(progress+"/"+progressBar.getMax());
                        }
                    });

                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Runs on the worker thread once the count reaches 100, unless the screen was
                // closed meanwhile.
                if (!isDestroyed()) ShowMainActivity();
            }
        }).start();
    }





    /**
     * Returns true only for the codes "en" and "hi". As a side effect it points
     * DATABASE_NAME_Selected at that language's file, so "hi" selects tiyari_v1_hi.db. An empty or
     * unknown value returns false and leaves the static name unchanged.
     */
    public boolean CheckLanguageSelected()
    {
        boolean result=false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The default here is empty, unlike in LanguageFragment, so a fresh install is routed to
        // the language picker.
        selected_language=prefs.getString("LANGUAGE", "");
        if (isShowLog) {
            Log.d(LOGCAT, "inside CheckLanguageSelected selected_language:"+selected_language);
        }

        if(selected_language.equals("en") || selected_language.equals("hi"))
        {
            if(selected_language.equals("hi"))
            {
                DATABASE_NAME_Selected=DATABASE_NAME_Hi;
            }
            else
            {
                DATABASE_NAME_Selected=DATABASE_NAME;
            }
            result=true;
        }
        return result;
    }


    /**
     * IS_SHOW_LOGIN defaults to true, so the login screen shows until false is stored under that
     * key.
     */
    public boolean IsShowLoginScreen()
    {
        boolean result;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        result=prefs.getBoolean("IS_SHOW_LOGIN", true);
        if (isShowLog) {
            Log.d(LOGCAT, "inside IsShowLoginScreen:"+result);
        }
        return result;
    }

    public void check_DatebaseFileExist() {

        if(CheckLanguageSelected()){

            if (isShowLog) {
                Log.d(LOGCAT, " Inside Database check "+getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME_Selected);
            }

            // Only the selected language's file is checked; if it exists, no copy is attempted for
            // the other two files either.
            File database = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME_Selected);

            if (database.exists() == false) {
                if (isShowLog) {
                    Log.d(LOGCAT, DATABASE_NAME_Selected+" Database Not Exist");
                }
                try {
                    CopyDataBaseFromAsset();
                } catch (IOException e) {
                    // On failure the trace is only printed and no next screen is started, so this
                    // activity stays on screen.
                    e.printStackTrace();
                }

            } else {//if database exist

                if (isShowLog) {
                    Log.d(LOGCAT, " Database Exist");
                }
                if(IsShowLoginScreen())
                {
                    ShowLoginActivity();
                }
                else
                {
                    new getDatabaseFileFormServer().execute();
                }
            }


        }
        else//no language selected
        {
            ShowSelectLanguageActivity();
        }

    }


    /**
     * Copies each of the three database files from assets only if it is missing, so a run
     * triggered by one absent file also restores the others, and existing files are left as they
     * are. Afterwards it takes the same login-or-splash branch as check_DatebaseFileExist.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        File folderDB = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!folderDB.exists())
        {
            // mkdir creates only the last folder level, which is enough here because the app's
            // data directory already exists.
            folderDB.mkdir();
        }
        File DatabaseFile = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME);
        if (DatabaseFile.exists()==false)
        {
            // Open your local db as the input stream
            InputStream myInput = getAssets().open(DATABASE_NAME);
            // Path to the just created empty db
            String outFilename = getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME;

            OutputStream myOutput = new FileOutputStream(outFilename + ".part");

            // transfer byte to inputfile to outputfile
            byte[] buffer = new byte[1024];
            int length;
            // Reads in 1 KB chunks; read returns -1 at the end of the stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
            // Only a whole copy takes the final name, which the next start checks for.
            new File(outFilename + ".part").renameTo(new File(outFilename));
            if (isShowLog) {
                Log.d(LOGCAT, "Copy Databse Success:"+DATABASE_NAME);
            }
        }
        else
        {
            if (isShowLog) {
                Log.d(LOGCAT, "Databse "+DATABASE_NAME+" Already exist");

            }
        }
        // The Hindi and common files go through the same copy steps, each with its own folder
        // check.
        File DatabaseFile_hi = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME_Hi);
        if (DatabaseFile_hi.exists()==false)
        {
            // Open your local db as the input stream
            InputStream myInput = getAssets().open(DATABASE_NAME_Hi);
            // Path to the just created empty db
            String outFilename = getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME_Hi;
            //Make sure the directory exists
            File f = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX);
            if(!f.exists())  {
                f.mkdir();
            }
            OutputStream myOutput = new FileOutputStream(outFilename + ".part");

            // transfer byte to inputfile to outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
            // Only a whole copy takes the final name, which the next start checks for.
            new File(outFilename + ".part").renameTo(new File(outFilename));
            if (isShowLog) {
                Log.d(LOGCAT, "Copy Databse Success:"+DATABASE_NAME_Hi);
            }
        }
        else
        {
            if (isShowLog) {
                Log.d(LOGCAT, "Databse "+DATABASE_NAME_Hi+" Already exist");

            }
        }
        File DatabaseFile_Common = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME_Common);
        if (DatabaseFile_Common.exists()==false)
        {
            // Open your local db as the input stream
            InputStream myInput = getAssets().open(DATABASE_NAME_Common);
            // Path to the just created empty db
            String outFilename = getApplicationInfo().dataDir + DB_PATH_SUFFIX+DATABASE_NAME_Common;
            //Make sure the directory exists
            File f = new File(getApplicationInfo().dataDir + DB_PATH_SUFFIX);
            if(!f.exists())  {
                f.mkdir();
            }
            OutputStream myOutput = new FileOutputStream(outFilename + ".part");

            // transfer byte to inputfile to outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
            // Only a whole copy takes the final name, which the next start checks for.
            new File(outFilename + ".part").renameTo(new File(outFilename));
            if (isShowLog) {
                Log.d(LOGCAT, "Copy Databse Success:"+DATABASE_NAME_Common);
            }
        }
        else
        {
            if (isShowLog) {
                Log.d(LOGCAT, "tiyari_v1_common.db already exist");

            }
        }

        if(IsShowLoginScreen())
        {
            ShowLoginActivity();
        }
        else
        {
            new getDatabaseFileFormServer().execute();

        }
    }





    /**
     * Calling finish first takes this screen out of the back stack, so Back from MainActivity does
     * not return here; the finishing activity can still start the next one.
     */
    public void ShowMainActivity()
    {
        finish();
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public void ShowLoginActivity()
    {
        if (isShowLog) {
            Log.d(LOGCAT, "ShowLoginActivity:");
        }
        finish();
        Intent i = new Intent(this, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public void ShowSelectLanguageActivity()
    {
        finish();
        Intent i = new Intent(this, SelectLanguageActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }



    /**
     * Connects to port 21 on a new thread and records the result in status. If the connect throws,
     * status keeps its previous value, which is false unless an earlier connect succeeded. A false
     * status sets isSuccess to "no".
     */
    public void getDatabaseFileFormFTP() {


        Thread background = new Thread(new Runnable() {
            public void run() {



                try {

                    status = ftpclient.ftpConnect(FTP_URL,FTP_USERNAME,FTP_PASSWORD, 21);
                } catch (Exception e) {
                    try {

                        if (isShowLog) {
                            Log.d(LOGCAT, "Here in");
                        }
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
                try {
                    if (status) {

                        if (isShowLog) {
                            Log.d(LOGCAT, "Connection Success");
                        }

                    } else {

                        if (isShowLog) {
                            Log.d(LOGCAT, "Connection failed");
                        }
                        isSuccess="no";

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        background.start();
    }


    /**
     * The background step only starts the thread in doSplashScreen and returns at once.
     * onPostExecute therefore runs long before the count ends, and it does nothing.
     */
    class getDatabaseFileFormServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            Log.d(LOGCAT, " Inside doInBackground:");
            // doSplashScreen returns as soon as its thread starts, so this task ends almost at
            // once while the count continues on that thread.
            doSplashScreen();
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }
    }
}
