/*
 * Decides from Firebase Remote Config whether the installed app is older than the version
 * published there. If it is, it hands the store URL and the force-update flag to a listener.
 * Builder, reached through with(context), collects the context and the listener; its check()
 * builds a checker and runs check() at once. check() reads the values Remote Config currently has
 * active, and it reports nothing unless update_required is true.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker {

    private static final String TAG = "seltevex";
    public static final String KEY_UPDATE_REQUIRED = "update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";
    public static final String KEY_FORCE_UPDATE_REQUIRED = "force_update_required";

    private Context context;

    private OnUpdateNeededListener onUpdateNeededListener;

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(@NonNull Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        Log.e(TAG,"Inside check ");
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        if (firebaseRemoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            Log.e(TAG,"Inside check 2");
            String currentVersion = firebaseRemoteConfig.getString(KEY_CURRENT_VERSION);
            String appVersion =(getAppVersion(context));
            String updateUrl = firebaseRemoteConfig.getString(KEY_UPDATE_URL);
            Boolean forceUpdateRequiredFlag = firebaseRemoteConfig.getBoolean(KEY_FORCE_UPDATE_REQUIRED);
            Log.e(TAG,"Inside check currentVersion:"+currentVersion);
            Log.e(TAG,"Inside check appVersion:"+appVersion);
            // Compared part by part, so "1.10" counts as newer than "1.9" and "1.0.0" as equal to
            // "1.0".
            if (isNewer(currentVersion, appVersion)){
                // The listener is optional; with none set, a needed update is detected but not
                // reported.
                if (onUpdateNeededListener != null) {
                    onUpdateNeededListener.onUpdateNeeded(updateUrl,forceUpdateRequiredFlag);
                }
            }
        }
    }

    /**
     * Whether the dotted version is newer than the other one. Parts are compared as numbers; a
     * missing or empty part counts as 0.
     */
    private static boolean isNewer(String version, String than) {
        String[] parts = version.split("\\."), thanParts = than.split("\\.");
        // Walks the longer of the two part lists. "2.1" against "2.0.5" ties at 2, then 1 > 0
        // returns true.
        for (int i = 0; i < Math.max(parts.length, thanParts.length); i++) {
            int part = i < parts.length ? number(parts[i]) : 0;
            int thanPart = i < thanParts.length ? number(thanParts[i]) : 0;
            if (part != thanPart) return part > thanPart;
        }
        // Every part matched, so the version is not newer.
        return false;
    }

    /**
     * Keeps only the digits of a part, so "3b" gives 3 and a part with no digits gives 0. A digit
     * run beyond int range makes parseInt throw NumberFormatException.
     */
    private static int number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Get Application version
     *
     * @return the String which contain version
     */
    private String getAppVersion(Context context) {
        String result = "";
        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Drops letters and hyphens from versionName, so "1.4-beta" becomes "1.4" and only
            // dotted numbers reach isNewer.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

////////////////// INTERFACES ////////////////////////////

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl, boolean force_update_required);
    }

/////////////// BUILDER //////////////////////////

    public static class Builder {
        private Context context;
        private ForceUpdateChecker.OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ForceUpdateChecker.Builder onUpdateNeeded(ForceUpdateChecker.OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Shortcut that builds the checker and runs the check in one call, then returns the
         * checker.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }
    }
}
