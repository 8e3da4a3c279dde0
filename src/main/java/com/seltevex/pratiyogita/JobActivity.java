/*
 * Shows a job-listings website in a WebView inside a screen with a toolbar and a drawer. It picks
 * the English or Hindi site from the LANGUAGE preference, which onCreate reads once. Drawer child
 * clicks and spinner picks go through doAction, and the drawer header loads the home page
 * directly; each load is followed by showNoInternetMessage, which puts up a local error page when
 * the device is offline. MyWebviewClient drives the refresh indicator, and its anonymous subclass
 * routes links to the WebView, to Job2Activity or to outside apps. Banner ads load top first, then
 * bottom, and an interstitial is retried on a handler loop that runs only between onResume and
 * onPause.
 */
package com.seltevex.pratiyogita;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the CustomSwipeRefreshLayout callback so the layout can ask whether the WebView is
 * scrolled down, and the refresh listener so a pull-down reloads the page.
 */
public class JobActivity  extends AppCompatActivity implements CustomSwipeRefreshLayout.CanChildScrollUpCallback,
        SwipeRefreshLayout.OnRefreshListener {

    private WebView mWebView;
    private InterstitialAd mInterstitialAd;
    private Spinner spinner1;
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    private static final String LOGCAT = "seltevex";
    /**
     * Only gates the Log.d calls; the Log.e calls in this class log whatever its value.
     */
    public boolean isShowLog = false;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private DrawerLayout mDrawerLayout;
    private Map<String, List<String>> mExpandableListData;
    private List<String> mExpandableListTitle;
    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter mExpandableListAdapter;

    private Handler mHandler;
    /**
     * 500000 ms is 500 seconds, a little over eight minutes, between attempts; each attempt shows
     * the interstitial only if one has already loaded.
     */
    private int mInterval = 500000; // delay between full-screen ad attempts, in milliseconds

    /**
     * Set when a dated link is handed to Job2Activity; onPageFinished clears it after going back
     * once, so the WebView returns to the page the link was tapped on.
     */
    boolean isNeedToGoBack = false;

    /**
     * "en" selects the English site and spinner array; any other value selects the Hindi ones.
     */
    String Selected_Language = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mHandler = new Handler();


        SharedPreferences mSettings = PreferenceManager .getDefaultSharedPreferences(getApplicationContext());
        // Falls back to "en" when no language has been saved.
        Selected_Language = mSettings.getString("LANGUAGE", "en");
        if(isShowLog) Log.d(LOGCAT,"SELECTED LANGUAGE:"+Selected_Language);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","contact@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_EMAIL, "contact@mail.example");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mExpandableListView = (ExpandableListView) findViewById(R.id.navList);

        // Ties the toolbar's drawer icon to the drawer; syncState after registering the listener
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        LayoutInflater inflater = getLayoutInflater();

        // Inflated with no parent because the ExpandableListView attaches it itself as a header
        // row.
        View headerView = inflater.inflate(R.layout.nav_header, null, false);

        // mWebView is assigned later in onCreate, but this listener only reads it when the header
        // is clicked, after onCreate has finished.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String MY_URL = "http://www.portal-en.example/";
                if(isShowLog) Log.d(LOGCAT,"SELECTED LANGUAGE1:"+Selected_Language);
                if(Selected_Language.equals("en")) {
                    MY_URL = "http://www.portal-en.example/";
                }
                else {
                    MY_URL = "https://portal-hi-in.example/?m=1";
                }
                if(isShowLog) Log.d(LOGCAT,"LOAD_URL1:"+MY_URL);
                mWebView.loadUrl(MY_URL);
                // Runs after loadUrl so that, when offline, the error page replaces the request
                // just started.
                showNoInternetMessage();
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        // Header and footer are added before addDrawerItems calls setAdapter, which older ListView
        // versions require.
        mExpandableListView.addHeaderView(headerView);

        View view1 = inflater.inflate(R.layout.nav_footer, null, false);
        mExpandableListView.addFooterView(view1);

        mExpandableListData = ExpandableListDataSource.getData(this);
        // Group positions index into this list, so its order, taken from the map's key set, must
        // be the one the adapter and onChildClick both use.
        mExpandableListTitle = new ArrayList<>(mExpandableListData.keySet());

        addDrawerItems();


        mWebView = (WebView) findViewById(R.id.myWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Disable the web cache.
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load go to the network, so offline pages don't come from cache
        // and showNoInternetMessage covers that case.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);
        // The anonymous subclass adds URL routing on top of MyWebviewClient's refresh-indicator
        // hooks.
        mWebView.setWebViewClient(new MyWebviewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(LOGCAT, "url : " + url);

                String MY_URL = "";

                if(isShowLog) Log.d(LOGCAT,"SELECTED LANGUAGE2:"+Selected_Language);

                if(Selected_Language.equals("en")) {
                    MY_URL = "www.portal-en.example";
                }
                else {
                    MY_URL = "portal-hi-in.example";
                }

                if(isShowLog) Log.d(LOGCAT,"MY_URL2:"+MY_URL);

                // Host comparison is exact: a link on the same domain but without or with a
                // different subdomain fails the test and takes the external-app path below.
                if (MY_URL.equals(Uri.parse(url).getHost())) {
                    // This is my web site, so do not override; let my WebView load the page
                    Log.e(LOGCAT, "Query : " + Uri.parse(url).getQuery() );
                    Log.e(LOGCAT, "Bool : " + url.contains("2017") );
                    Log.e(LOGCAT, "Bool : " + url.contains("2018") );

                    // Example: a link on the site's host whose URL contains 2018 starts
                    // Job2Activity with that URL, sets isNeedToGoBack, and still returns false
                    // below.
                    if( (url.contains("2017")) || (url.contains("2018")))  {
                        Intent i = new Intent( getBaseContext(),Job2Activity.class);
                        i.putExtra("Clicked_URL", url);
                        startActivity(i);
                        isNeedToGoBack = true;
                    }

                    // Returning false lets the WebView load same-host links itself; a dated link
                    // therefore also loads here, and onPageFinished steps back from it.
                    return false;
                }

                // A non-site link containing .pdf goes to an external viewer; returning true keeps
                // the WebView from loading it.
                if (url.contains(".pdf")) {

                    Intent mPdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mPdfIntent);
                    return true;
                }

                // Every other non-site link, whatever its scheme, goes to an outside app; if none
                // can handle it the exception is swallowed and returning true keeps the current
                // page.
                try {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    // No app opens this kind of link, so the page stays as it is.
                }
                return true;
            }
        });



        if(isShowLog) Log.d(LOGCAT,"SELECTED LANGUAGE3:"+Selected_Language);
        String MY_URL = "http://www.portal-en.example/";
        // Chooses the same home page as the drawer header click.
        if(Selected_Language.equals("en")) {
            MY_URL = "http://www.portal-en.example/";
        }
        else {
            MY_URL = "https://portal-hi-in.example/?m=1";
        }
        if(isShowLog) Log.d(LOGCAT,"MY_URL3:"+MY_URL);
        mWebView.loadUrl(MY_URL);
        showNoInternetMessage();

        swipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Lets the layout call canSwipeRefreshChildScrollUp before starting a refresh gesture.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);

        // Initializes the ads SDK before any banner or interstitial request below.
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        final AdView mAdViewTopBanner = (AdView) findViewById(R.id.adView_topBanner);
        mAdViewTopBanner.loadAd(adRequest);

        final AdView mAdViewBottomBanner = (AdView) findViewById(R.id.adView_bottomBanner);
        // The bottom banner is only requested after the top one loads, so a failed top request
        // leaves both banners hidden.
        mAdViewTopBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                mAdViewTopBanner.setVisibility(View.VISIBLE);

                mAdViewBottomBanner.loadAd(new AdRequest.Builder().build());
                mAdViewBottomBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mAdViewBottomBanner.setVisibility(View.VISIBLE);

                        super.onAdLoaded();
                    }
                });

                super.onAdLoaded();
            }
        });
        // The top banner stays hidden until its onAdLoaded listener makes it visible.
        mAdViewTopBanner.setVisibility(View.GONE);


        // Prepare the Interstitial Ad Activity
        mInterstitialAd = new InterstitialAd(JobActivity.this);

        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));

        // An interstitial can be shown only once, so a new one is requested as soon as the shown
        // one is closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });

        // Request for Ads
        requestNewInterstitial();

        // Runs after the WebView is set up because the spinner reports its initial selection once
        // laid out, which calls doAction for the first array entry and loads the WebView again.
        addListenerOnSpinnerItemSelection();

        ImageButton myButton = (ImageButton) findViewById(R.id.main_screen_top_toolbar_settings);
        myButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finishes this screen and opens MainActivity with CLEAR_TOP, so if MainActivity
                // is already in the back stack the activities above it are removed.
                finish();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        ImageView myImgView = (ImageView) findViewById(R.id.imgViewIcon);

        myImgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                finish();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button does the same as the two toolbar buttons set up in onCreate.
            case android.R.id.home:
                finish();
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a fresh ConnectionDetector on each call; when online it leaves whatever load is in
     * progress untouched.
     */
    public void showNoInternetMessage(){
        cd = new ConnectionDetector(getApplicationContext());
        // get Internet status
        isInternetPresent = cd.isConnectingToInternet();
        if(!isInternetPresent) {
            String summary = "<html><head><title>No Internet</title></head><body><p align='left'>Oops ! There might be a internet <br>connection problem.<br>Please check and refresh<br>page by swipe down.</p></body></html>";
            // loadData replaces the current page, so the user sees this message until a pull-down
            // refresh or another navigation.
            mWebView.loadData(summary, "text/html", "UTF-8");
        }
    }

    public void addListenerOnSpinnerItemSelection() {
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        // The strings of the chosen array are what doAction receives and turns into site labels.
        if(Selected_Language.equals("en")) {

            String[] myResArray = getResources().getStringArray(R.array.spinner);
            ArrayAdapter<String> myAdapter;
            myAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, myResArray);
            spinner1.setAdapter(myAdapter);

        }
        else{

            String[] myResArray = getResources().getStringArray(R.array.spinner_hi);
            ArrayAdapter<String> myAdapter;
            myAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item, myResArray);
            spinner1.setAdapter(myAdapter);

        }
        spinner1.setOnItemSelectedListener(new CustomOnItemSelectedListener());
    }

    public void doAction(String selectedItem)
    {
        String MY_URL = "";
        // Both the English and the Hindi "all states" entries load the home page instead of a
        // label page.
        if(selectedItem.equals("All State") || selectedItem.equals("सब राज्य") ) {
            if(isShowLog) Log.d(LOGCAT,"SELECTED LANGUAGE4:"+Selected_Language);

            if(Selected_Language.equals("en")) {
                MY_URL = "http://www.portal-en.example/";
            }
            else {
                MY_URL = "http://portal-hi-in.example/?m=1";
            }
            Log.e(LOGCAT, "SelectedItem url all : " + MY_URL);
            mWebView.loadUrl(MY_URL);
            showNoInternetMessage();
        }else{

            if(isShowLog) Log.d(LOGCAT,"SELECTED LANGUAGE44:"+Selected_Language);

            if(Selected_Language.equals("en")) {
                // Example: an item "Bihar" gives the site's search/label/Bihar/ path; the Hindi
                // branch adds ?m=1 for the mobile layout.
                MY_URL = "http://www.portal-en.example/search/label/" + selectedItem + "/";
            }
            else {
                MY_URL = "http://www.portal-hi-in.example/search/label/" + selectedItem + "/?m=1";
            }
            Log.e(LOGCAT, "SelectedItem url else : " + MY_URL);
            mWebView.loadUrl(MY_URL);
            showNoInternetMessage();
        }

    }

    //the class of listener
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            Log.e(LOGCAT, "Selected Spinner Item: " +
                    parent.getItemAtPosition(pos).toString());

            // Converts the adapter item with toString, so the cast to String in doAction always
            // holds.
            CharSequence selectedItem = parent.getItemAtPosition(pos).toString();

            doAction((String)selectedItem);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * onPageStarted and onPageFinished are a pair: the refresh indicator shows for the whole time
     * a page is loading.
     */
    private class MyWebviewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            swipeRefreshLayout.setRefreshing(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Example: after a dated link opens Job2Activity, the WebView's load of that same link
            // finishes here, goBack returns to the list page, and the flag is cleared so later
            // pages stay put.
            if(mWebView.canGoBack() && isNeedToGoBack == true ) {
                mWebView.goBack();
                isNeedToGoBack = false;
            }
            swipeRefreshLayout.setRefreshing(false);
            super.onPageFinished(view, url);
        }
    }


    @Override
    protected void onResume() {
        // Rechecks connectivity each time the screen returns and restarts the ad loop that onPause
        // stopped.
        showNoInternetMessage();

        startRepeatingTask();

        super.onResume();
    }

    @Override
    protected void onPause() {
        // Removes the pending post so no interstitial attempts run while the screen is paused.
        stopRepeatingTask();
        super.onPause();
    }



    /**
     * The finally block reposts even if showFullScreenAd throws, so the loop keeps running until
     * stopRepeatingTask removes it.
     */
    Runnable mADChecker = new Runnable() {
        @Override
        public void run() {

            try {

                showFullScreenAd();
            } finally {
                mHandler.postDelayed(mADChecker, mInterval);
            }
        }
    };

    /**
     * Paired with stopRepeatingTask in onPause; removeCallbacks drops the pending post, so
     * resume/pause cycles never stack more than one.
     */
    void startRepeatingTask() {
        // The first attempt comes one interval after each resume, then it keeps posting itself
        // on mHandler.
        mHandler.postDelayed(mADChecker, mInterval);
    }

    void stopRepeatingTask() {
        mHandler.removeCallbacks(mADChecker);
    }

    private void addDrawerItems() {
        mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Looks up the group's title, then the child string at that index, the same data
                // the adapter displays; returning false leaves the click to the list's default
                // handling.
                String selectedItem = mExpandableListData.get(mExpandableListTitle.get(groupPosition)).get(childPosition).toString();
                Log.e(LOGCAT, "SelectedItem: " + selectedItem);
                doAction(selectedItem);
                mDrawerLayout.closeDrawer(GravityCompat.START);
                return false;
            }
        });
        // Opens the first group so its items are visible when the drawer first opens.
        mExpandableListView.expandGroup(0);

    }

    public  void showFullScreenAd(){

        // If no ad has loaded yet, nothing happens and the next try comes one interval later.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Runs before the drawer check, so the offline page can appear even when Back only closes
        // the drawer.
        showNoInternetMessage();


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        Log.e("AD","onRefresh:");

        mWebView.reload();
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        // Any scroll offset above zero means the page isn't at its top, so a pull-down should
        // scroll it instead of refreshing.
        if(mWebView.getScrollY() > 0) {
            return true;
        }
        else
        {
            return false;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // With the drawer closed, Back walks the WebView's history first and finishes the activity
        // only when no history is left; with it open, the key goes to the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
                && !mDrawerLayout.isDrawerOpen(GravityCompat.START))
        {
            if(mWebView.canGoBack())
                mWebView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The View parameter is the signature android:onClick handlers need; it isn't used.
     */
    public void openLink(View vi){

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.partner-site.example/"));
        startActivity(i);

    }

    /**
     * Tries the store app's market scheme first and falls back to the store's web page if no app
     * handles it.
     */
    public void openApp1(View vi){
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.rojgarsamacharhindi"));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rojgarsamacharhindi"));
            startActivity(i);
        }


    }

    public void openApp2(View vi){
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ad.riddles"));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ad.riddles"));
            startActivity(i);
        }
    }

    public void openApp3(View vi){
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ad.bulgycam"));
            startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ad.bulgycam"));
            startActivity(i);
        }
    }


    public void openApp4(View vi){

        // Shares a plain-text promotion with a download link through any app that accepts
        // ACTION_SEND.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "Sarkari Naukri Watch helps to provides all latest government jobs updates across all over india.It gives latest government job alerts like UPSC, Bank, Railway, SSC,Agriculture,Teaching, Higher Education, Research,Navratan and Maharatan government and public sector recruitment,Teaching Jobs, Navy jobs, Defence Jobs, Medical Jobs and all Govt jobs with full details with number of post and pay scale, with true links for free. Download link https://play.google.com/store/apps/details?id=com.sarkarinaukriwatch");
        i.setType("text/plain");
        startActivity(i);
    }

    public void openApp5(View vi){

        // Opens this app's own store listing; without a store app it shows a toast instead of a
        // web fallback.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }

    }


}
