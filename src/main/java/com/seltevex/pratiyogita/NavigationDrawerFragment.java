/*
 * Builds a bare ListView as its view and sends each item tap through selectItem, which closes the
 * drawer and then reports the position to the host. onAttach takes the host as the callback only
 * if it implements NavigationDrawerCallbacks. setUp must be called after the activity's views
 * exist to link the DrawerLayout and container. Without setUp no drawer is closed, and with a host
 * that lacks the callback the tap is dropped.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

/**
 * The drawer list of a screen. A tap on it is handed to the host activity's callback and closes
 * the drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NavigationDrawerCallbacks) {
            mCallbacks = (NavigationDrawerCallbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is created in code, with no layout file and no adapter set here.
        ListView drawerListView = new ListView(inflater.getContext());
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return drawerListView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Looks the container up in the activity, so the activity's content view must already be
        // set.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    private void selectItem(int position) {
        if (mDrawerLayout != null) {
            // The drawer is closed before the callback runs, so the host sees the drawer already
            // closing.
            mDrawerLayout.closeDrawer(mFragmentContainerView != null ? mFragmentContainerView.getId() : GravityCompat.START);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }
}
