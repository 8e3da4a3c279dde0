/*
 * Shows three account pages in a ViewPager with matching action bar tabs and keeps the two in step
 * both ways: choosing a tab moves the pager, and swiping the pager selects the tab. The page to
 * open first comes from the "TabPosition" intent extra and defaults to the first.
 */
package com.seltevex.pratiyogita;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

public class MyAccountActivity extends AppCompatActivity implements ActionBar.TabListener {

    private static final String LOGCAT = "seltevex";
    public boolean isShowLog=false;

    private ViewPager viewPager;
    private TabsPagerAdapter mAdapter;
    ActionBar actionBar;
    public int TabPosition=0;

    // Tab titles
    private String[] tabs = { "PROFILE", "LANGUAGE", "FAVOURITE QS" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        // Expected to index into tabs, 0 to 2, since tab and page positions use the same numbers.
        TabPosition = getIntent().getIntExtra("TabPosition", 0);
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate:");
        viewPager = (ViewPager) findViewById(R.id.pager);
        actionBar = getSupportActionBar();
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate1:"+actionBar);
        // Tabs are added below in the order of tabs, so tab i must correspond to adapter page i
        // for the two-way sync to show the right page.
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate11:");
        viewPager.setAdapter(mAdapter);
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate111:");

        actionBar.setHomeButtonEnabled(false);
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate1111:");
        // Switches the action bar to tab navigation so that the tabs added next appear as a tab
        // bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate11111:");
        // Adding Tabs
        for (String tab_name : tabs) {
            ActionBar.Tab tab = actionBar.newTab();
            actionBar.addTab(tab.setText(tab_name)
                    .setTabListener(this));
        }
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate111111:");
        // Selecting the tab here calls back into onTabSelected, which asks the pager for the page
        // it already shows, so the two listeners do not keep triggering each other.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

        // Set after the listener is attached, so a non-zero start page also selects its tab
        // through onPageSelected; for 0, the first tab is already selected when it is added.
        viewPager.setCurrentItem(TabPosition);
        if(isShowLog)Log.d(LOGCAT, " Inside MyAccountActivity onCreate1111111:");
        //----Action bar Background Change
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Also fires when the first tab is added and auto-selected, which moves the pager to page 0.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // on tab selected
        // show respected fragment view
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing needs undoing on unselect or reselect, because the pager alone holds the shown page.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {


    }
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }
}
