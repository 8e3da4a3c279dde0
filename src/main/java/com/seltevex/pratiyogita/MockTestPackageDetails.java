/*
 * Shows the details of one mock test package as three swipeable pages, keyed by the package id
 * passed in the launching Intent. The ViewPager and the action bar's tabs are kept in step both
 * ways: tapping a tab moves the pager, and swiping the pager selects the matching tab. An optional
 * TabPosition extra picks the page shown first. An interstitial ad starts loading when the screen
 * is created. If the ad has finished loading when the user leaves via Up or Back, it is shown and
 * the activity finishes only once the ad is closed.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The navigation drawer callbacks have empty bodies here; the tab listener is what drives paging.
 */
public class MockTestPackageDetails extends AppCompatActivity implements
        NavigationDrawerFragment.NavigationDrawerCallbacks, ActionBar.TabListener {

    // Log cat
    private static final String LOGCAT = "seltevex";
    /**
     * Gates the debug logging in this activity; every Log.d call here is guarded by it, so with
     * false none of them run.
     */
    public boolean isShowLog = false;

    /**
     * Used to store the last screen title.
     */
    private CharSequence mTitle;

    private ViewPager viewPager;
    private TabsPagerAdapterForMT mAdapter;
    ActionBar actionBar;
    // Tab titles
    private String[] tabs = { "PRODUCT INFO","INSTRUCTION INFO", "TEST LIST" };

    /**
     * Package id read from the Intent in onCreate, handed to the pager adapter and later used by
     * UpdateSubscriptionStatus; it is null when the extra is absent.
     */
    public String mock_test_package_id;
    /**
     * Index of the page to open first, defaulting to 0; with the tab order PRODUCT INFO,
     * INSTRUCTION INFO, TEST LIST, a value of 2 opens TEST LIST.
     */
    public int TabPosition=0;

    /**
     * Loaded in onCreate and checked on Up and Back; whether the ad shows depends on isLoaded at
     * that moment.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mock_test_package_details);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
            }
        }

        mock_test_package_id = getIntent().getStringExtra("mock_test_package_id");

        if(isShowLog)  Log.d(LOGCAT, "In Activity mock_test_package_id:"+mock_test_package_id);

        TabPosition = getIntent().getIntExtra("TabPosition",0);

        if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate:");



            viewPager = (ViewPager) findViewById(R.id.pager);
            actionBar = getSupportActionBar();


        if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate1:"+actionBar);

            // The adapter is given the package id so its pages belong to this package, and it is
            // set on the pager before setCurrentItem below, which needs pages to move to.
            mAdapter = new TabsPagerAdapterForMT(getSupportFragmentManager(),mock_test_package_id);

        if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate11:");

        viewPager.setAdapter(mAdapter);

        if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate111:");

        actionBar.setHomeButtonEnabled(false);
            if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate1111:");
            // Tabs are added in the order of the tabs array, and a tab's position is passed
            // straight to the pager, so tab i always shows page i.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate11111:");
            // Adding Tabs
            for (String tab_name : tabs) {
                actionBar.addTab(actionBar.newTab().setText(tab_name)
                        .setTabListener(this));
            }
            if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate111111:");
            /**
             * on swiping the viewpager make respective tab selected
             * */
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                // Swipe-to-tab direction of the sync; selecting the tab calls onTabSelected with
                // the same position, which leaves the pager on the page it is already on.
                @Override
                public void onPageSelected(int position) {
                    // on changing the page
                    // make respected tab selected
                    actionBar.setSelectedNavigationItem(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
            // Moves to the requested start page, and the page change listener then selects the
            // matching tab; for example, TabPosition 1 ends with INSTRUCTION INFO both shown and
            // selected.
            viewPager.setCurrentItem(TabPosition);


        if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate1111111:");

        // Background drawn behind the stacked row of tabs.
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
        if(isShowLog)  Log.d(LOGCAT, " Inside MyAccountActivity onCreate1111111 1:");

        // get the support action bar
        ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Intestial Ad
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; loading is asynchronous, so the ad may not
        // be ready by the time the user leaves.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Tab-to-page direction of the sync: a tap moves the pager to the tab's index.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
    }

    @Override
    public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
    }


    /**
     * The switch has one case with no action, so no number passed in changes anything.
     */
    public void onSectionAttached(int number) {
        switch (number) {
            case 1:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mock_test_package_details, menu);

            return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // With a loaded ad, finish happens only in onAdClosed, so this screen stays under
                // the ad until it is dismissed; with no ad, it finishes at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            finish();
                        }
                    });
                }else{
                    finish();
                }


                // Returning true marks the Up press as handled, so the superclass does not act on
                // it too.
                return true;

            }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
            // Same ad gating as Up; without a loaded ad, the default back handling runs instead.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }
                });
            }else{
                super.onBackPressed();
            }

    }

    /**
     * Updates the subscription status stored for this package in the database named in
     * preferences; it needs mock_test_package_id already read in onCreate.
     */
    public void UpdateSubscriptionStatus(){
        GetDatabaseName getdatabase = new GetDatabaseName(this);
        String databaseName = getdatabase.getDatabaseNameFromPreperenace();
        DBController controller = new DBController(this, databaseName);
        controller.updateMockTestSubscriptionStatus(mock_test_package_id);
    }


    /**
     * CLEAR_TOP closes the activities above an existing MainActivity in the task, rather than
     * stacking another copy above them.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Turns on title display and shows whatever mTitle currently holds.
     */
    public void setActionBar_Title() {
        ActionBar actionBar = getSupportActionBar();
        // Show title in the ActionBar
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


}
