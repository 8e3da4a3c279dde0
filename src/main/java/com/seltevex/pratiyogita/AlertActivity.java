/*
 * Reads the alerts of the type in the ALERT_TYPE extra from the database named by GetDatabaseName,
 * splits each record into fields, and shows title and formatted date as two-line rows. Ids go into
 * alertIds in the same order as the rows, so a tapped list position picks the id passed to
 * AlertDetailsActivity. The up button finishes the activity.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the alerts of one type (2 Exam Alert, 3 News Articles) from the language database, newest
 * first, with their dates; a tap opens the alert.
 */
public class AlertActivity extends AppCompatActivity {

    /**
     * Row ids in display order: index i holds the id of list position i, which the click listener
     * relies on.
     */
    final List<String> alertIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_category);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        // Falls back to 0 when the launching intent carries no ALERT_TYPE.
        int alert_type = getIntent().getIntExtra("ALERT_TYPE", 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("ALERT_NAME"));

        DBController controller = new DBController(this, new GetDatabaseName(this).getDatabaseNameFromPreperenace());
        // The second argument is 0 and the third is the count that count_Alerts_ByType returns for
        // the same type from the same controller.
        String[] alerts = controller.get_AletsListByType(alert_type, 0, controller.count_Alerts_ByType(alert_type));
        List<Map<String, String>> rows = new ArrayList<>();
        for (String alert : alerts) {
            // "article_alert_id~#~title~#~content~#~published_datetime"
            String[] fields = alert.split("~#~");
            // Field 0 is kept as the id, field 1 becomes the title, field 2 is not shown, and
            // field 3 becomes the date through Config.DisplayDate.
            alertIds.add(fields[0]);
            Map<String, String> row = new HashMap<>();
            row.put("title", fields[1]);
            row.put("date", Config.DisplayDate(fields[3]));
            rows.add(row);
        }

        ListView listView = (ListView) findViewById(R.id.list);
        // When there are no alerts, empty_view is shown in place of a blank list.
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "date"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlertActivity.this, AlertDetailsActivity.class);
                // The position indexes alertIds directly, because rows and ids were added in the
                // same loop.
                intent.putExtra("article_alert_id", alertIds.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen and returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
