/*
 * Shows a web page in a WebView for the URL passed as the "Clicked_URL" extra, and opens PDF links
 * in an external viewer instead. The toolbar's back, forward and refresh items and the hardware
 * back key move through the WebView history. Swipe-down reloads Clicked_URL, and a no-connection
 * notice replaces the content when offline. myWebViewClient keeps the last followed link in
 * Clicked_URL and drives the progress bar and refresh spinner. A banner ad loads once, and while
 * the activity is resumed a Handler timer tries every mInterval milliseconds to show a preloaded
 * interstitial, loading another after each one closes.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main2Activity extends AppCompatActivity
        implements  CustomSwipeRefreshLayout.CanChildScrollUpCallback,SwipeRefreshLayout.OnRefreshListener{
    private static final String LOGCAT = "seltevex";

    private Menu menu;
    private WebView mWebView;
    private Spinner spinner1;
    ConnectionDetector cd;
    ProgressBar progressBar;

    private Handler mHandler;
    // Ad interval in milliseconds
    private int mInterval = 500000 ;
    String Selected_Language="";
    private CustomSwipeRefreshLayout swipeRefreshLayout;
    Boolean isInternetPresent = false;
    public boolean isShowLog=false;
    /**
     * Last URL the WebView was told to load; swipe-to-refresh reloads it, so it follows link
     * clicks.
     */
    String Clicked_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (isShowLog) Log.e(LOGCAT, "OnCreate Main2Activity:");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // Created on the main thread, so mADChecker runs on the UI thread where the ad can be
        // shown.
        mHandler=new Handler();

        mWebView = (WebView) findViewById(R.id.myWebView2);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setBuiltInZoomControls(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);
        mWebView.setWebViewClient(new myWebViewClient());

        Intent intent = getIntent();
        Clicked_URL = intent.getStringExtra("Clicked_URL");
        if (isShowLog) Log.e(LOGCAT,"Clicked_URL: "+Clicked_URL);

        // The extra must be present. A URL containing ".pdf" anywhere goes to an external viewer
        // and the activity finishes, but finish() only schedules closing, so the rest of onCreate
        // still runs.
        if( Clicked_URL.contains(".pdf")){
            if (isShowLog) Log.e(LOGCAT,"pdf found:");
            Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Clicked_URL));
            startActivity(shareIntent);
            this.finish();
        }else{
            if (isShowLog) Log.e(LOGCAT,"pdf NOT found:");
            mWebView.loadUrl(Clicked_URL);
        }

        // check no Internet Connection
        showNoInternetMessage();

        swipeRefreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout2);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Registers canSwipeRefreshChildScrollUp, which reports whether the WebView is scrolled
        // below its top.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);

        // Load bottom banner ad

        AdRequest adRequestInter = new AdRequest.Builder().build();
        AdView mAdViewBottomBanner = (AdView) findViewById(R.id.adView_bottomBanner);
        mAdViewBottomBanner.loadAd(adRequestInter);

        // Makes the banner visible when an ad finishes loading.
        mAdViewBottomBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdViewBottomBanner.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        //Interstital AD
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));

        // Requesting a new ad on close keeps one loading for a later timer tick.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override

            public void onAdClosed() {
                requestNewInterstitial();

            }

        });

        // Load Inter Ad
        requestNewInterstitial();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

    }
    // end onCreate

    public void showNoInternetMessage(){

        //check Internet Connection
        cd = new ConnectionDetector(getApplicationContext());

        // Check for internet connection
        isInternetPresent = cd.isConnectingToInternet();

        // When offline, a short HTML notice replaces the page loaded above; a swipe refresh
        // reloads Clicked_URL and checks again.
        if (!isInternetPresent) {

            String mData="<html><head><title>No Internet</title></head><body><p align='left'>Oops ! There might be a internet <br>connection problem.<br>Please check and refresh<br>page by swipe down.</p></body></html>";
            mWebView.loadData(mData, "text/html", "UTF-8");

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.menu=menu;
        getMenuInflater().inflate(R.menu.job_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // Items 0 and 1 get the back and forward icons whichever way the history checks go; the
        // branches differ only in logging.
        if(mWebView.canGoBack()) {
            if (isShowLog) Log.d(LOGCAT, "canGoBack:");
            this.menu.getItem(0).setIcon(R.drawable.ic_action_back);

        }else {
            if (isShowLog) Log.d(LOGCAT, "NOT canGoBack:");
            this.menu.getItem(0).setIcon(R.drawable.ic_action_back);

        }

        if(mWebView.canGoForward()) {
            if (isShowLog) Log.d(LOGCAT, "canGoForward:");
            this.menu.getItem(1).setIcon(R.drawable.ic_action_forward);

        }else {
            if (isShowLog) Log.d(LOGCAT, "NOT canGoForward:");
            this.menu.getItem(1).setIcon(R.drawable.ic_action_forward);

        }


        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Back and forward move only when the WebView has history in that direction; refresh
        // reloads the current page, while swipe-to-refresh reloads Clicked_URL.
        switch (id){

            case R.id.tb_btn_back:
                myHistoryGoBack();
                return true;
            case R.id.tb_btn_forward:
                myHistoryGoForward();
                return true;
            case R.id.tb_btn_refresh:
                mWebView.reload();
                return true;

            // Up closes this activity instead of moving through WebView history.
            case android.R.id.home:{
                finish();
                Custom_GoBack();
                return true;
            }
        }


        return super.onOptionsItemSelected(item);
    }



    // Catch Back Button click
    public void onBackPressed() {
        finish();
        Custom_GoBack();
        super.onBackPressed();
    }

    public void Custom_GoBack() {

    }

    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isShowLog) Log.d(LOGCAT, "Cliecked URL:" + url);
            if (isShowLog) Log.d(LOGCAT, "SELECTED LANGUAGE1:" + Selected_Language);
            Clicked_URL = url;
            if (isShowLog) Log.d(LOGCAT, "LOAD_URL1:" + "jobs-feed.example");
            // Links on the site's own host and any other non-PDF link are loaded into this
            // WebView; only off-host links containing ".pdf" go to an external viewer. Clicked_URL
            // is updated before the check, for PDF links too.
            if ("jobs-feed.example".equals(Uri.parse(Clicked_URL).getHost())) {
                // This is my web site, so do not override; let my WebView load the page
                view.loadUrl(Clicked_URL);
                return false;
            } else if (url.contains(".pdf")) {
                Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(shareIntent);
                return true;
            }
            // Otherwise load the link in the WebView as well
            view.loadUrl(Clicked_URL);

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The progress bar shows from the start to the finish of each page load;
            // onPageFinished also stops the swipe spinner.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);

            swipeRefreshLayout.setRefreshing(false);

        }
    }


    @Override
    protected void onResume() {
        // The timer runs only between onResume and onPause, so no interstitial shows while the
        // activity is in the background, and each resume restarts the full interval.
        startRepeatingTask();
        super.onResume();
    }

    @Override
    protected void onPause() {
        stopRepeatingTask();
        super.onPause();
    }

    void startRepeatingTask() {
        mHandler.postDelayed(mADChecker, mInterval);
    }

    void stopRepeatingTask() {
        mHandler.removeCallbacks(mADChecker);
    }

    public void myHistoryGoBack(){

        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }

    }
    public void myHistoryGoForward(){
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back with history goes back one page, forward with history goes forward, and a back
        // key-down without history finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            myHistoryGoBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_FORWARD && mWebView.canGoForward()) {
            myHistoryGoForward();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            Custom_GoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Add Interstetial Ad
    Runnable mADChecker = new Runnable() {
        @Override
        public void run() {
            try {

                showFullScreenAd();

            } finally {
                // 100% guarantee that this always happens, even if
                // your update method throws an exception
                mHandler.postDelayed(mADChecker, mInterval);
            }
        }
    };

    public void showFullScreenAd(){

        // Shows nothing if no interstitial has finished loading; the next try comes one interval
        // later.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    private InterstitialAd mInterstitialAd;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onRefresh() {
        if (isShowLog) Log.e(LOGCAT,"onRefresh:"+Clicked_URL);

        // Reloads the last followed link rather than the current history entry, then swaps in the
        // offline notice if there is no connection.
        mWebView.loadUrl(Clicked_URL);

        if (isShowLog) Log.e(LOGCAT,"onRefresh2:");
        showNoInternetMessage();

    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {

        // True while the page is scrolled below its top; at scrollY 0 it returns false.
        return mWebView.getScrollY() > 0;
    }
}
