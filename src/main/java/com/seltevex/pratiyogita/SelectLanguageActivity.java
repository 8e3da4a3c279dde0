/*
 * Titles the screen Select Language and adds LanguageFragment to the container on first creation
 * only.
 */
package com.seltevex.pratiyogita;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First-run screen: shows LanguageFragment, whose language choice stores LANGUAGE and restarts
 * LoadingActivity.
 */
public class SelectLanguageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        getSupportActionBar().setTitle("Select Language");
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new LanguageFragment())
                    .commit();
        }
    }
}
