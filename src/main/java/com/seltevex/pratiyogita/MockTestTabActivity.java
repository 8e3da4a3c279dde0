/*
 * Hosts two fragment pages in a ViewPager, with the package store first and the user's packages
 * second, and keeps the action-bar tabs in step with it in both directions. A tab tap moves the
 * pager through onTabSelected, and a swipe selects the matching tab through the page-change
 * listener. The starting page comes from the TabPosition extra and is applied after the tabs and
 * listener exist, so the tab bar follows it. The pager lives in the activity_my_account layout.
 */
package com.seltevex.pratiyogita;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/**
 * Mock tests in two tabs, made like MyAccountActivity: the package store and my packages. The int
 * extra TabPosition picks the first tab shown.
 */
public class MockTestTabActivity extends AppCompatActivity implements ActionBar.TabListener {

    private ViewPager viewPager;
    ActionBar actionBar;
    /**
     * Index of the page shown first. It is 0 when the extra is absent.
     */
    public int TabPosition = 0;

    // Tab titles
    private String[] tabs = { "MOCK TEST STORE", "MY MOCK TEST" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        TabPosition = getIntent().getIntExtra("TabPosition", 0);
        viewPager = (ViewPager) findViewById(R.id.pager);
        actionBar = getSupportActionBar();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int index) {
                // Any index other than 0 yields the second fragment, and getCount keeps the index
                // to 0 or 1.
                return index == 0 ? new MockTestPackageList() : new My_MockTest_ListActivity();
            }

            @Override
            public int getCount() {
                // The page count follows the tab titles, so pages and tabs stay equal in number.
                return tabs.length;
            }
        });

        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        for (String tab_name : tabs) {
            // Each tab reports to this activity, whose onTabSelected moves the pager.
            actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar on the page reached by swiping.
                actionBar.setSelectedNavigationItem(position);
            }
        });
        // Runs after the listener is set so the selected tab follows. For example, TabPosition 1
        // opens MY MOCK TEST with its tab selected.
        viewPager.setCurrentItem(TabPosition);
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Tab positions equal page indexes because both come from tabs in the same order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing to undo when a tab loses selection, since the pager is driven from onTabSelected
     * alone.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
