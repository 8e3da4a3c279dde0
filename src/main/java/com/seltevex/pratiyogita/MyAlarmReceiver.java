/*
 * Logs one debug line for each broadcast it receives and does nothing else.
 */
package com.seltevex.pratiyogita;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the repeating alarm that MainActivity.scheduleAlarm sets.
 */
public class MyAlarmReceiver extends BroadcastReceiver {
    /**
     * Same tag value as the LOGCAT of the other classes.
     */
    private static final String LOGCAT = "seltevex";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOGCAT, "MyAlarmReceiver onReceive");
    }
}
