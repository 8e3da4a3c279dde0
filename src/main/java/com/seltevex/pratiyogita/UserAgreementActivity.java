/*
 * Shows the user agreement layout and closes the screen when its dismiss button is pressed.
 */
package com.seltevex.pratiyogita;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class UserAgreementActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        Button btn = (Button)findViewById(R.id.btn_Dissmiss);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing only closes the activity; no result or acceptance is recorded.
                finish();
            }
        });
    }
}
