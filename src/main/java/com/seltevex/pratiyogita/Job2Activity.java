/*
 * Shows the web page named by the "Clicked_URL" intent extra in a WebView, with pull-to-refresh,
 * toolbar back, forward and refresh buttons, and banner and interstitial ads. onCreate sets up the
 * WebView and a client whose link handling keeps pages inside the view but hands ".pdf" links to
 * another app. The client's page callbacks drive the refresh spinner, the title and the menu
 * state. onPrepareOptionsMenu reads the WebView history to enable or dim the first two menu items,
 * so it is re-run after each page load. A Handler task, started in onResume and removed in
 * onPause, shows a loaded interstitial every mInterval milliseconds, and closing one requests the
 * next.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Job2Activity extends AppCompatActivity implements CustomSwipeRefreshLayout.CanChildScrollUpCallback, SwipeRefreshLayout.OnRefreshListener{

    private WebView mWebView;
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    String Clicked_URL;
    /**
     * Gates the debug logs only; the Log.e calls in onCreate and onRefresh are written whatever
     * this is.
     */
    public boolean isShowLog = false;
    private final static String LOGCAT = "seltevex";

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private InterstitialAd mInterstitialAd;
    private Handler mHandler;
    /**
     * 500000 ms is 8 minutes 20 seconds between interstitial checks, and the first check after
     * each resume waits this long too.
     */
    private int mInterval = 500000; // interstitial check interval in milliseconds
    private Menu menu;

    private Spinner spinner1;
    /**
     * Read once in onCreate from the default shared preferences key "LANGUAGE", falling back to
     * "en"; it picks which host shouldOverrideUrlLoading compares against.
     */
    String Selected_Language = "";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job2);

        getSupportActionBar().setTitle("Govt.Job");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }

        mHandler = new Handler();
        Selected_Language = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("LANGUAGE","en");
        if(isShowLog)
            Log.d(LOGCAT,"SELECTED LANGUAGE:"+Selected_Language);

        mWebView = (WebView) findViewById(R.id.myWebView2);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // No-cache mode makes every load, including swipe reloads, go to the network rather than
        // reuse stored pages.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Enable html5 feature for webview
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);

        mWebView.setWebViewClient(new MyWebviewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                String LOAD_URL = "";
                if(isShowLog)
                    Log.d(LOGCAT,"Cliecked URL:"+url);
                if(isShowLog)
                    Log.d(LOGCAT,"SELECTED LANGUAGE1:"+Selected_Language);
                // Only the exact string "en" picks the first host; any other stored value, such as
                // "hi", picks "jobsite-hi.example".
                if(Selected_Language.equals("en"))
                {
                    LOAD_URL = "www.jobsite-en.example";
                }
                else
                {
                    LOAD_URL = "jobsite-hi.example";
                }
                if(isShowLog)
                    Log.d(LOGCAT,"LOAD_URL1:"+LOAD_URL);
                if(LOAD_URL.equals(Uri.parse(url).getHost()))
                {
                    // This is my web site, so do not override; let my WebView load the page
                    view.loadUrl(url);
                    return false;
                }
                else if(url.contains(".pdf"))
                {
                    //PDF
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Any URL containing ".pdf" anywhere, even in a query string, goes to the
                    // system ACTION_VIEW chooser. Returning true stops the WebView from loading it
                    // itself.
                    startActivity(i);
                    return true;
                }
                else
                {
                    // Pages on other hosts are also kept inside this WebView rather than opened in
                    // a browser.
                    view.loadUrl(url);
                    return false;
                }
            }
        });
        Clicked_URL=getIntent().getStringExtra("Clicked_URL");
        Log.e(LOGCAT,"Clicked_URL: "+Clicked_URL);
        mWebView.loadUrl(Clicked_URL);
        // Runs after loadUrl, so when offline the placeholder HTML replaces the requested page.
        // Its text points the user to swipe down, which reaches onRefresh.
        showNoInternetMessage();

        swipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout2);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setCanChildScrollUpCallback(this);

        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView mAdViewTopBanner = (AdView) findViewById(R.id.adView_topBanner);
        mAdViewTopBanner.loadAd(adRequest);
        final AdView mAdViewBottomBanner = (AdView) findViewById(R.id.adView_bottomBanner);
        // The top banner only acts as a trigger. Once it loads it is hidden, and only then is the
        // bottom banner requested. The bottom banner becomes visible when its own ad arrives, so a
        // failed top load means no bottom banner.
        mAdViewTopBanner.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                mAdViewTopBanner.setVisibility(View.GONE);
                mAdViewBottomBanner.loadAd(new AdRequest.Builder().build());
                mAdViewBottomBanner.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        mAdViewBottomBanner.setVisibility(View.VISIBLE);
                        super.onAdLoaded();
                    }
                });
                super.onAdLoaded();
            }
        });
        // Hidden up front as well, so the top banner never shows, whether or not an ad loads.
        mAdViewTopBanner.setVisibility(View.GONE);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        // Requesting a new ad on close means the next checker tick has a fresh interstitial to
        // show instead of the used one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void showNoInternetMessage()
    {
        // creating connection detector class instance
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {
            mWebView.loadData("<html><head><title>No Internet</title></head><body><p align='left'>Oops ! There might be a internet <br>connection problem.<br>Please check and refresh<br>page by swipe down.</p></body></html>", "text/html", "UTF-8");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.job_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Kept so the back and forward items can be toggled here; this method re-runs whenever
        // onPageFinished invalidates the menu.
        this.menu = menu;
        if (mWebView.canGoBack())
        {
            if (isShowLog)
                Log.d(LOGCAT, "canGoBack:");
            // Items 0 and 1 are taken by position as back and forward. Reordering job_menu would
            // toggle the wrong items.
            this.menu.getItem(0).setIcon(R.drawable.ic_action_back);
            this.menu.getItem(0).setEnabled(true);
        }
        else
        {
            if (isShowLog)
                Log.d(LOGCAT, "NOT canGoBack:");
            this.menu.getItem(0).setIcon(R.drawable.ic_action_back_blur);
            this.menu.getItem(0).setEnabled(false);
        }

        if (mWebView.canGoForward())
        {
            if (isShowLog)
                Log.d(LOGCAT, "canGoForward:");
            this.menu.getItem(1).setIcon(R.drawable.ic_action_forward);
            this.menu.getItem(1).setEnabled(true);
        }
        else
        {
            if (isShowLog)
                Log.d(LOGCAT, "NOT canGoForward:");
            this.menu.getItem(1).setIcon(R.drawable.ic_action_forward_blur);
            this.menu.getItem(1).setEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The activity is finished before Custom_GoBack, which has an empty body here.
                finish();
                Custom_GoBack();
                return true;
            case R.id.tb_btn_back:
                myHistoryGoBack();
                return true;
            case R.id.tb_btn_forward:
                myHistoryGoForward();
                return true;

            case R.id.tb_btn_refresh:

                mWebView.reload();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }




    @Override
    protected void onResume() {
        startRepeatingTask();
        super.onResume();
    }

    @Override
    protected void onPause() {
        stopRepeatingTask();
        super.onPause();
    }

    /**
     * Reposting from finally keeps the check running indefinitely, even if showing the ad throws,
     * until stopRepeatingTask removes it.
     */
    Runnable mADChecker = new Runnable() {
        @Override
        public void run() {
            try {
                showFullScreenAd();
            } finally {
                // always reschedule, even if showing the ad throws
                mHandler.postDelayed(mADChecker, mInterval);
            }
        }
    };

    /**
     * Posts the first check one interval after the resume, so an interstitial waits for the
     * configured interval rather than showing as soon as the activity resumes.
     */
    void startRepeatingTask() {
        mHandler.postDelayed(mADChecker, mInterval);
    }

    void stopRepeatingTask() {
        // Drops any pending post of this runnable, so no interstitial is shown while the activity
        // is paused.
        mHandler.removeCallbacks(mADChecker);
    }

    public void myHistoryGoBack()
    {
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
    }
    public void myHistoryGoForward()
    {
        if (mWebView.canGoForward())
        {
            mWebView.goForward();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The checks run in order: Back with history steps back, Forward with history steps
        // forward, and only Back with no history left closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())
        {

            myHistoryGoBack();

            return true;
        }
        else  if ((keyCode == KeyEvent.KEYCODE_FORWARD) && mWebView.canGoForward())
        {
            myHistoryGoForward();

            return true;
        }
        else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Custom_GoBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showFullScreenAd() {
        // If no interstitial has finished loading, the tick does nothing and the next try comes
        // one interval later.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void Custom_GoBack()
    {

    }

    /**
     * Base client holding the page lifecycle callbacks; onCreate adds the URL routing in an
     * anonymous subclass of it.
     */
    private class MyWebviewClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Turns the spinner on for every load, whether it came from a link, a toolbar button
            // or a swipe, and onPageFinished turns it off.
            swipeRefreshLayout.setRefreshing(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // The activity title follows the loaded page's title, and invalidating the menu makes
            // onPrepareOptionsMenu re-check the history for the back and forward buttons.
            setTitle(view.getTitle());
            invalidateOptionsMenu();

            swipeRefreshLayout.setRefreshing(false);
            super.onPageFinished(view, url);

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes and then calls the base handler, so Back always leaves this screen. History
        // stepping happens earlier, in onKeyDown.
        finish();
        Custom_GoBack();
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        Log.e(LOGCAT,"onRefresh:");
        // No spinner is started here; the reload fires onPageStarted, which sets it.
        mWebView.reload();
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {

        // Tells the swipe layout whether the WebView can still scroll up. At scrollY 120 this
        // returns true, so the pull scrolls the page; only at scrollY 0 does the pull start a
        // refresh.
        return mWebView.getScrollY() > 0;
    }
}
