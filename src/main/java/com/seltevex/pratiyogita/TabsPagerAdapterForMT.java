/*
 * Builds the three pages of a mock test package screen: product info, instructions and the test
 * list. Each call to getItem creates a new fragment and attaches a Bundle holding the package id
 * given to the constructor, so all pages describe the same package.
 */
package com.seltevex.pratiyogita;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabsPagerAdapterForMT extends FragmentPagerAdapter {
    String mock_test_package_id;
    public TabsPagerAdapterForMT(FragmentManager fm, String mock_test_pkg_id) {
        super(fm);
        mock_test_package_id = mock_test_pkg_id;
    }

    @Override
    public Fragment getItem(int index) {

        Bundle bundle = new Bundle();
        // Every page gets the id under the same key "mock_test_package_id", so each fragment must
        // read it back with that exact key.
        bundle.putString("mock_test_package_id",mock_test_package_id);
        switch (index) {
            case 0:
                MTProductInfoFragment fragment1 = new MTProductInfoFragment();
                fragment1.setArguments(bundle);
                return fragment1;
            case 1:
                MTInstructionInfoFragment fragment2 = new MTInstructionInfoFragment();
                fragment2.setArguments(bundle);
                return fragment2;
            case 2:
                MTTestListInfoFragment fragment3 = new MTTestListInfoFragment();
                fragment3.setArguments(bundle);
                return fragment3;
        }

        // Indexes outside 0 to 2 return null; getCount of 3 keeps the pager from requesting them.
        return null;
    }

    @Override
    public int getCount() {
        // get item count - equal to number of tabs
        return 3;
    }

}
