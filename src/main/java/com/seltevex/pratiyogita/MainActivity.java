/*
 * Runs the app's home screen, which sets up the toolbar, the navigation drawer (with the stored
 * user's name and email) and six section cards. Card taps and most drawer items pass a fixed
 * section name to DoAction. DoAction checks the connection, matches the name exactly and starts
 * the matching activity with its extras. onCreate also loads a banner ad and an interstitial ad,
 * sets remote config defaults and starts a fetch, then runs ForceUpdateChecker, whose callback
 * onUpdateNeeded shows the update dialog. The fields cd and isInternetPresent are rebuilt and
 * overwritten on every connectivity check, and clicked_category_id keeps the last id that DoAction
 * assigned.
 */
package com.seltevex.pratiyogita;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the drawer's item listener and as the update checker's callback, so both kinds of event
 * arrive on this activity instance.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ForceUpdateChecker.OnUpdateNeededListener {
    /**
     * Gates the conditional Log.d and Log.e calls in this class; the remote config success message
     * is logged whether or not it is set.
     */
    public boolean isShowLog = true;
    private static final String LOGCAT = "seltevex";
    /**
     * Built at field initialisation with this as its argument, before onCreate runs; it is only
     * asked for the database name inside onCreate.
     */
    GetDatabaseName getdatabasename = new GetDatabaseName(this);
    String Database_Name = "";
    // Connection detector
    ConnectionDetector cd;
    /**
     * Holds the result of the most recent connectivity check; onCreate, onUpdateNeeded and
     * DoAction each replace it before reading it.
     */
    Boolean isInternetPresent = false;
    /**
     * clicked_category_id is assigned 1 or 3 by DoAction and DoActionAfterVideo just before it is
     * sent as a String extra, and it keeps that value afterwards.
     */
    public Integer clicked_category_id, app_category_id;
    CardView cv1, cv2, cv3, cv4, cv5, cv6;
    //ProgressDialog
    ProgressDialog pDialog;
    /**
     * Counts onResume calls on this instance for logging; a freshly created activity starts at 0,
     * so its first resume logs 1.
     */
    int OnResumeCounter= 0;
    //For AdMOb
	private InterstitialAd mInterstitialAd;
	private RewardedVideoAd mRewardedVideoAd;
	boolean isRewardedVideoViewComplete = true;
	/**
	 * Pending section name; DoActionAfterVideo resets it to empty before it dispatches.
	 */
	String sectionToShowAfterVideoComplete="";
	// Current Version
	String currentVersion;
	// Online Version
	String onlineVersion;

	private CharSequence mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, or those lookups would return null.
        setContentView(R.layout.activity_main);
        if (isShowLog) Log.e(LOGCAT, "token " + FirebaseInstanceId.getInstance().getToken());
        if (isShowLog) Log.d(LOGCAT, "Subscribed to all topic");
		// setStatusBarColor exists only from API 21, so older devices skip both the flag and the
		// colour.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
		}
        Database_Name = getdatabasename.getDatabaseNameFromPreperenace();

        // Read before setSupportActionBar, so the logged value is whatever the theme supplied at
        // that point, not the toolbar installed below.
        ActionBar actionBar = getSupportActionBar();
        if (isShowLog) Log.d(LOGCAT, "Inside MainActivity onCreate1:" + actionBar);
        mTitle="प्रतियोगिता";
        // set toolbar as actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the toolbar before it becomes the support action bar.
        toolbar.setTitle(mTitle);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //get User Information from Local DB
        DBController controller = new DBController(this, "tiyari_v1_common.db");
        // Index 0 is shown as the full name and index 1 as the email, so get_UserInfo must return
        // at least two entries or the setText calls below throw.
        String[] user_arrays = controller.get_UserInfo();
        View headerLayout =
                navigationView.getHeaderView(0);
        TextView FullName = (TextView) headerLayout.findViewById(R.id.FullNameNav);
        TextView Email = (TextView) headerLayout.findViewById(R.id.EmailNav);
        FullName.setText(user_arrays[0]);
        Email.setText(user_arrays[1]);


        // Each card passes a fixed section name to DoAction, and that name must equal one of
        // DoAction's compared strings exactly; for example card 5 sends "News Articles" even
        // though its log text says "News Article".
        cv1=(CardView)findViewById(R.id.card_view1);
        cv1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (isShowLog) Log.d(LOGCAT, " Inside CardView onClick:Current Affairs");
                String sectionToShow = "Current Affairs";
                DoAction(sectionToShow);
            }
        });

        cv2=(CardView)findViewById(R.id.card_view2);
        cv2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (isShowLog) Log.d(LOGCAT, " Inside CardView onClick:Question Bank");
                String sectionToShow = "Question Bank";
                DoAction(sectionToShow);
            }
        });

        cv3=(CardView)findViewById(R.id.card_view3);
        cv3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (isShowLog) Log.d(LOGCAT, " Inside CardView onClick:Mock Test");
                String sectionToShow = "Mock Test";
                DoAction(sectionToShow);
            }
        });

        cv4=(CardView)findViewById(R.id.card_view4);
        cv4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (isShowLog) Log.d(LOGCAT, " Inside CardView onClick:Job Alert");
                String sectionToShow = "Job Alert";
                DoAction(sectionToShow);
            }
        });

        cv5=(CardView)findViewById(R.id.card_view5);
        cv5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (isShowLog) Log.d(LOGCAT, " Inside CardView onClick:News Article");
                String sectionToShow = "News Articles";
                DoAction(sectionToShow);
            }
        });

        cv6=(CardView)findViewById(R.id.card_view6);
        cv6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (isShowLog) Log.d(LOGCAT, " Inside CardView onClick:Exam Alert");
                String sectionToShow = "Exam Alert";
                DoAction(sectionToShow);
            }
        });




        // The device's ANDROID_ID is registered as a test device alongside the fixed id, so this
        // device is served test ads.
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		//Add Admob
        AdView mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(android_id)
                .build();
        mAdView.loadAd(adRequest);
        //Check Internet Connection
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        if (isShowLog) Log.d(LOGCAT,"Internet Conn:"+ isInternetPresent);
        // The banner request has already been issued above; when offline the view is only hidden.
        if (!isInternetPresent) {
            mAdView.setVisibility(View.GONE);
        }

		//Start: Add Interstial Ads
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		// The interstitial starts loading here; ShowInterstialAds only attaches a listener and
		// does not start a load.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());



		FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

		// These defaults are what remote config reads return until a fetched set is activated.
		final Map<String, Object> defaults = new HashMap();
		defaults.put("update_required", false);
		defaults.put("force_update_current_version", "1.0.0");
		defaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.seltevex.pratiyogita");

		firebaseRemoteConfig.setDefaults(defaults);
		// fetch(60) reuses cached values younger than 60 seconds. On success activateFetched makes
		// the new values visible to later reads. On failure the defaults or previously activated
		// values stay in effect.
		firebaseRemoteConfig.fetch(60) // cache expiration in seconds
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							Log.d(LOGCAT, "remote config is fetched.");
							firebaseRemoteConfig.activateFetched();
						}
					}
				});

		// check() is called straight after the asynchronous fetch is started, so any remote config
		// it reads may still be the defaults or values activated earlier.
		ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

    }

    @Override
    public void onResume() {
        // Incremented before super.onResume, so the log shows the count that includes this resume.
        OnResumeCounter = OnResumeCounter + 1;
        if (isShowLog) Log.e(LOGCAT, "onResume MainActivity-" + OnResumeCounter);


        super.onResume();
    }

    /**
     * The dialog appears only when a connection is present; offline, the callback does nothing.
     * Update leaves through redirectStore. "No, thanks" closes the activity only when
     * isForceUpdateRequired is true, and otherwise just dismisses the dialog.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl, boolean isForceUpdateRequired) {
        //Check Internet Connection
        cd = new ConnectionDetector(getApplicationContext());

        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
           new AlertDialog.Builder(this)
                    .setTitle("New version available")
                    .setMessage("Please, update app to new version to continue.")
                    .setPositiveButton("Update",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    redirectStore(updateUrl);
                                }
                            })
                    .setNegativeButton("No, thanks",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if ( isForceUpdateRequired)finish();
                                }
                            }).create().show();
        }

    }


    private void redirectStore(String updateUrl) {
        // The activity finishes first, and the view intent then opens the store URL in a new task
        // because of FLAG_ACTIVITY_NEW_TASK.
        finish();
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }



    /**
     * The ad is shown from onAdLoaded, so it only appears for a load that completes after this
     * listener is attached, and only if isLoaded confirms it at that moment.
     */
    private void ShowInterstialAds() {
        if (isShowLog) Log.d(LOGCAT, "Inside interstitial loaded.");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                if (mInterstitialAd.isLoaded()) {
                    if (isShowLog) Log.d(LOGCAT, "The interstitial loaded.");
                    mInterstitialAd.show();
                } else {
                    if (isShowLog) Log.d(LOGCAT, "The interstitial wasn't loaded yet.");
                }
            }
        });
    }


    /**
     * Content items reuse DoAction, so they get the same connectivity check and section mapping as
     * the cards. Every branch falls through to closing the drawer and returning true, which marks
     * the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        //check user is info exist than take to my account else take to login
        DBController controller_User = new DBController(this, "tiyari_v1_common.db");
        // The user count decides the account item only: more than zero opens MyAccountActivity on
        // tab 0, and zero opens LoginActivity. The language item opens tab 1 whatever the count.
        int count_User = controller_User.count_User();
        Intent intent;
        if (id == R.id.nav_my_account) {
            if (count_User > 0) {
                intent = new Intent(MainActivity.this, MyAccountActivity.class);
                intent.putExtra("TabPosition", 0);
                startActivity(intent);
            } else {
                intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        } else  if (id == R.id.nav_language) {
            intent = new Intent(MainActivity.this, MyAccountActivity.class);
            intent.putExtra("TabPosition", 1);
            startActivity(intent);
        }
         else if (id == R.id.nav_current_affairs) {
            String sectionToShow = "Current Affairs";
            DoAction(sectionToShow);
        } else if (id == R.id.nav_question_answer) {
            String sectionToShow = "Question Bank";
            DoAction(sectionToShow);
        } else if (id == R.id.nav_mock_test) {
            String sectionToShow = "Mock Test";
            DoAction(sectionToShow);
        } else if (id == R.id.nav_job_alert) {
                String sectionToShow = "Job Alert";
                DoAction(sectionToShow);
        } else if (id == R.id.nav_news_article) {
            String sectionToShow = "News Articles";
            DoAction(sectionToShow);
        } else if (id == R.id.nav_examalert) {
                String sectionToShow = "Exam Alert";
                DoAction(sectionToShow);
        } else if (id == R.id.nav_share) {
            // The share text is the fixed escaped message followed by the store details URL built
            // from this app's package name.
            String messageToShow = "\u092e\u0948\u0902 \u092a\u094d\u0930\u0924\u093f\u092f\u094b\u0917\u093f\u0924\u093e \u090f\u092a \u0938\u0947 GK \u090f\u0935\u0902 Current Affair \u092a\u095d\u0924\u093e \u0939\u0942\u0902 \u0906\u092a \u092d\u0940 \u0907\u0938\u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0915\u0940\u091c\u093f\u092f\u0947, \u092f\u0939\u093e\u0901 \u0938\u0947 \u0921\u093e\u090a\u0928\u0932\u094b\u0921 \u0915\u0930\u0947\u0902 ";
            messageToShow += "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, messageToShow);
            sendIntent.setType("text/plain");
            // createChooser makes the system list the apps that accept text/plain, with "Share" as
            // the chooser title.
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }
          else if (id == R.id.nav_rate_us) {
            String packageName = getApplicationContext().getPackageName();
            // The market scheme is tried first; if no installed app handles it,
            // ActivityNotFoundException triggers the https store page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }else if (id == R.id.nav_privatejob) {
            // Opened as an ACTION_VIEW intent on an external URL, so it leaves the app for
            // whichever handler the system picks.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jobnewswatch.com/")));
        } else if (id == R.id.nav_privacy_policy) {
            startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Reached after every branch, including unmatched ids, so the drawer always closes.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Schedules a repeating wake-up broadcast to MyAlarmReceiver. Request code 12345 with
     * FLAG_UPDATE_CURRENT means repeated calls reuse the same PendingIntent, and AlarmManager
     * replaces an existing alarm for it rather than adding another. The interval is 5 * 1000 =
     * 5000 ms starting now, but setInexactRepeating lets the system shift and batch deliveries, so
     * the 5 seconds are not exact.
     */
    public void scheduleAlarm() {

        // Construct an intent that will execute the AlarmReceiver
        Intent intent = new Intent(getApplicationContext(), MyAlarmReceiver.class);
        // Create a PendingIntent to be triggered when the alarm goes off
        final PendingIntent pIntent = PendingIntent.getBroadcast(this, 12345,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Setup periodic alarm every 5 seconds from this point onwards
        long firstMillis = System.currentTimeMillis(); // alarm is set right away
        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis, 5 * 1000, pIntent);
    }

    private void LoadPreferences() {
        // Get preference value for APP_CATEGORY_ID
        Integer CategoryId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("APP_CATEGORY_ID", 1);
        if (isShowLog) Log.d(LOGCAT, "App Category ID:" + CategoryId);


    }

    /**
     * Nothing happens past the no-internet dialog when offline. The name is trimmed and compared
     * with equals, so case and inner spacing must match exactly, and an unknown name starts
     * nothing. Example: " Mock Test " becomes "Mock Test" and opens MockTestTabActivity. Question
     * Bank sends category id 1 and Current Affairs sends 3, both as String extras. News Articles
     * sends int ALERT_TYPE 3 and Exam Alert sends 2.
     */
    public void DoAction(String sectionClicked) {
        //Check Internet Connection
        cd = new ConnectionDetector(getApplicationContext());

        isInternetPresent = cd.isConnectingToInternet();
        if (isShowLog) Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);
        if (!isInternetPresent) {
            showNoInternetMessage();
            return;
        }

        sectionClicked = sectionClicked.trim();
        if (isShowLog){
            // Logs the id left from the previous dispatch, or "null" before any id has been set,
            // because assignment happens inside the branches below.
            Log.d(LOGCAT, " Section Clicked:" + sectionClicked + (clicked_category_id));
        }

        Intent intent = null;

        if(sectionClicked.equals("Question Bank"))
        {
            intent = new Intent(MainActivity.this, DisplayCategoryActivity.class);
            intent.putExtra("category_name",sectionClicked);
            clicked_category_id = 1;
            // toString turns the Integer into a String, so the receiving activity must read this
            // extra as a String.
            intent.putExtra("clicked_category_id", clicked_category_id.toString());
            startActivity(intent);
        } else  if(sectionClicked.equals("Current Affairs")) {
            intent = new Intent(MainActivity.this, DisplayCategoryActivity.class);
            intent.putExtra("category_name",sectionClicked);
            //Clicked Category ID
            clicked_category_id = 3;
            intent.putExtra("clicked_category_id", clicked_category_id.toString());
            startActivity(intent);
        } else  if(sectionClicked.equals("Login")) {
            intent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(intent);
        } else  if(sectionClicked.equals("Register as New")) {
            intent = new Intent(MainActivity.this, RegistrationActivity.class);
            startActivity(intent);
        }else  if(sectionClicked.equals("My Profile")) {
            intent = new Intent(MainActivity.this, MyAccountActivity.class);
            startActivity(intent);
        }else  if(sectionClicked.equals("My Favourite Question")) {
            intent = new Intent(MainActivity.this, MyAccountActivity.class);
            // TabPosition 2 opens the account screen on its third tab, after tab 0 for the account
            // and tab 1 for language used by the drawer.
            intent.putExtra("TabPosition", 2);
            startActivity(intent);
        }
        else  if(sectionClicked.equals("Mock Test")) {
            intent = new Intent(MainActivity.this, MockTestTabActivity.class);
            startActivity(intent);
        }
        else  if(sectionClicked.equals("My Mock Test")) {
            intent = new Intent(MainActivity.this, My_MockTest_ListActivity.class);
            startActivity(intent);
        }
        else  if(sectionClicked.equals("Job Alert")) {
            intent = new Intent(MainActivity.this, Main2Activity.class);
            intent.putExtra("Clicked_URL", "http://rojgarsamacharhindi.com");
            startActivity(intent);
        }
        else if (sectionClicked.equals("News Articles")) {
            intent = new Intent(MainActivity.this, AlertActivity.class);
            // ALERT_TYPE is an int extra, while ALERT_NAME carries the display label for the same
            // section.
            intent.putExtra("ALERT_TYPE",3);
            intent.putExtra("ALERT_NAME","News Articles");
            startActivity(intent);
        }
        else if (sectionClicked.equals("Exam Alert")) {
            intent = new Intent(MainActivity.this, AlertActivity.class);
            intent.putExtra("ALERT_TYPE",2);
            intent.putExtra("ALERT_NAME","Exam Alert");
            startActivity(intent);
        }

    }

    /**
     * Clears the pending section first, then dispatches like DoAction but without a connectivity
     * check. It has no Login, Register as New, My Profile or My Favourite Question branches, so
     * those names start nothing here.
     */
    public void DoActionAfterVideo(String sectionClicked) {
        sectionToShowAfterVideoComplete = "";
        sectionClicked = sectionClicked.trim();
        if (isShowLog){
            Log.d(LOGCAT, " Section Clicked:" + sectionClicked + (clicked_category_id));
        }

        Intent intent = null;

        if(sectionClicked.equals("Question Bank"))
        {
            intent = new Intent(MainActivity.this, DisplayCategoryActivity.class);
            intent.putExtra("category_name",sectionClicked);
            clicked_category_id = 1;
            intent.putExtra("clicked_category_id", clicked_category_id.toString());
            startActivity(intent);
        } else  if(sectionClicked.equals("Current Affairs")) {
            intent = new Intent(MainActivity.this, DisplayCategoryActivity.class);
            intent.putExtra("category_name",sectionClicked);
            //Clicked Category ID
            clicked_category_id = 3;
            intent.putExtra("clicked_category_id", clicked_category_id.toString());
            startActivity(intent);
        }
        else  if(sectionClicked.equals("Mock Test")) {
            intent = new Intent(MainActivity.this, MockTestTabActivity.class);
            startActivity(intent);
        }
        else  if(sectionClicked.equals("My Mock Test")) {
            intent = new Intent(MainActivity.this, My_MockTest_ListActivity.class);
            startActivity(intent);
        }
        else  if(sectionClicked.equals("Job Alert")) {
            intent = new Intent(MainActivity.this, Main2Activity.class);
            intent.putExtra("Clicked_URL", "http://www.rojgarsamacharhindi.com");
            startActivity(intent);
        }
        else if (sectionClicked.equals("News Articles")) {
            intent = new Intent(MainActivity.this, AlertActivity.class);
            intent.putExtra("ALERT_TYPE",3);
            intent.putExtra("ALERT_NAME","News Articles");
            startActivity(intent);
        }
        else if (sectionClicked.equals("Exam Alert")) {
            intent = new Intent(MainActivity.this, AlertActivity.class);
            intent.putExtra("ALERT_TYPE",2);
            intent.putExtra("ALERT_NAME","Exam Alert");
            startActivity(intent);
        }

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must choose a button.
     * Update opens the store through the market scheme with the https fallback, and Cancel calls
     * dialog.cancel.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(context);

        MyAlertDialog.setTitle(title);

        MyAlertDialog.setMessage(message);
        MyAlertDialog.setCancelable(false);
        MyAlertDialog.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = getApplicationContext().getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
        MyAlertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        MyAlertDialog.show();

    }

    /**
     * Non-cancelable, so the user must press OK; the OK handler is empty because pressing a dialog
     * button already dismisses the dialog.
     */
    public void showNoInternetMessage() {
        AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(this);
        MyAlertDialog.setTitle("No Internet Connection");
        MyAlertDialog.setMessage("It looks there is no active internet connection on your device, this app requires an active internet connection to proceed further");
        MyAlertDialog.setCancelable(false);
        MyAlertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // close dialog
                    }
                });
        MyAlertDialog.show();

    }

}
