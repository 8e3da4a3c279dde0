/*
 * Maps the language saved under "LANGUAGE" in the app's default shared preferences to a
 * per-language database file name. When nothing is saved, the language is "en". Both methods
 * reread the preference on each call and store the language in Selected_Language.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class GetDatabaseName {

    public boolean isShowLog = false;
    Context thiscontext;

    private static final String LOGCAT = "seltevex";
    String Database_Name,Selected_Language;

    public GetDatabaseName(Context context) {
        thiscontext = context;
    }

    String getDatabaseNameFromPreperenace(){
        // Uses the application context, so the same preferences are read whichever screen passed
        // in the context.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(thiscontext.getApplicationContext());
        Selected_Language = sharedPreferences.getString("LANGUAGE", "en");
        // A stored "hi" gives "tiyari_v1_hi.db"; the default gives "tiyari_v1_en.db".
        Database_Name = "tiyari_v1_"+Selected_Language+".db";
        if (isShowLog) Log.d(LOGCAT," Database_Name::"+Database_Name);
        return Database_Name;
    }

    String getLanguageFromPreperenace(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(thiscontext.getApplicationContext());
        Selected_Language = sharedPreferences.getString("LANGUAGE", "en");
        return Selected_Language;
    }
}
