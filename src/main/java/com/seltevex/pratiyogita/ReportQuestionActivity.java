/*
 * Shows the question from the question_text extra, rendered as HTML, above a field for the report.
 * A non-empty report starts SendReport. It sends the report, question text, main category id and
 * stored language as a GET request, then records the server's message and success flag in fields.
 * onPostExecute shows that message in the error view and as a toast, and finishes only when
 * success was 1.
 */
package com.seltevex.pratiyogita;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a question and sends the user's report about it to the server; the server's message is
 * shown, and the screen closes once the report is taken.
 */
public class ReportQuestionActivity extends AppCompatActivity {
    private static String url_report_question = "https://exam-portal.example/apps/pratiyogita/android_connect/report_question.php";
    JSONParser jParser = new JSONParser();
    ProgressDialog pDialog;
    EditText txt_report;
    String question_text, report;
    int main_category_id;
    boolean isSuccess = false;
    String Return_Message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_question);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        question_text = getIntent().getStringExtra("question_text");
        // Defaults to 0 when the extra is missing, and is sent on as a string.
        main_category_id = getIntent().getIntExtra("main_category_id", 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Report - " + getIntent().getStringExtra("category_name"));

        ((TextView) findViewById(R.id.txt_question)).setText(Html.fromHtml(question_text == null ? "" : question_text));
        txt_report = (EditText) findViewById(R.id.txt_report);
        Button btn_report = (Button) findViewById(R.id.btn_report);
        btn_report.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // An empty report only marks the field with an error. No request is sent and no
                // toast is shown.
                if (Validation.hasText(txt_report)) {
                    // The text sent is trimmed, and hasText has already confirmed it is not blank.
                    report = txt_report.getText().toString().trim();
                    new SendReport().execute();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class SendReport extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(ReportQuestionActivity.this);
            pDialog.setMessage("Please wait...");
            // The dialog is not cancelable while the request runs.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("report", report));
            params.add(new BasicNameValuePair("question_text", question_text));
            params.add(new BasicNameValuePair("main_category_id", String.valueOf(main_category_id)));
            // The language comes from stored preferences at send time, not from an extra.
            params.add(new BasicNameValuePair("language", new GetDatabaseName(ReportQuestionActivity.this).getLanguageFromPreperenace()));
            // With GET, JSONParser URL-encodes all four values into the query string.
            JSONObject json = jParser.makeHttpRequest(url_report_question, "GET", params);
            // Defaults are set before parsing, so a null reply leaves false and the connection
            // message.
            isSuccess = false;
            Return_Message = "Internet connection problem";
            if (json != null) {
                try {
                    Return_Message = json.getString("message");
                    // The message is kept even when success is not 1. If message is missing, the
                    // connection text stays and isSuccess stays false.
                    isSuccess = json.getInt("success") == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            ((TextView) findViewById(R.id.textView_error)).setText(Return_Message);
            Toast.makeText(ReportQuestionActivity.this, Return_Message, Toast.LENGTH_LONG).show();
            // On failure the screen stays open with the report still in the field for another try.
            if (isSuccess) finish();
        }
    }
}
