/*
 * Initialises the Mobile Ads SDK once per process, using the app id from the app_id string
 * resource, before any activity loads an ad.
 */
package com.seltevex.pratiyogita;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {

	@Override
    public void onCreate() {
        super.onCreate();
        Log.e("seltevex", "OnCreate App:");
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));
        Log.e("seltevex", "OnCreate App 2:");
    }
}
