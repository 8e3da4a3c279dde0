/*
 * Inflates the privacy policy layout and wires its dismiss button to finish the activity, which
 * returns to the screen that opened it.
 */
package com.seltevex.pratiyogita;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Shows the app's privacy policy; the dismiss button closes it.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Button btn = (Button) findViewById(R.id.btn_Dissmiss);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
