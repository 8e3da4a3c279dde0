/*
 * Shows the level-2 categories whose parent is the id in the clicked_category_id extra, read from
 * the language database, as a one-line list titled with category_name. Ids and names are copied
 * out of the TreeMap into two parallel lists, so both follow the map's ascending id order and a
 * tapped position indexes both. A tap opens QuestionListActivityV2 with the same two extras, name
 * and id as a string, that this screen reads.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the subcategories of a main category (1 Question Bank, 3 Current Affairs) from the
 * language database; a tap opens the subcategory's questions.
 */
public class DisplayCategoryActivity extends AppCompatActivity {

    /**
     * Parallel to categoryNames: index i in each list belongs to the same category.
     */
    final List<Integer> categoryIds = new ArrayList<>();
    final List<String> categoryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_category);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));
        }
        String category_name = getIntent().getStringExtra("category_name");
        // The id arrives as a string extra and is parsed here, so it must be present and be a
        // decimal integer string.
        int clicked_category_id = Integer.parseInt(getIntent().getStringExtra("clicked_category_id"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category_name);

        DBController controller = new DBController(this, new GetDatabaseName(this).getDatabaseNameFromPreperenace());
        // Level 2 with the clicked id as parent selects that category's children, and TreeMap
        // iteration gives them in ascending id order.
        TreeMap<Integer, String> categories = controller.get_Category_ByLevel_And_ParentID(2, clicked_category_id);
        for (Map.Entry<Integer, String> category : categories.entrySet()) {
            categoryIds.add(category.getKey());
            categoryNames.add(category.getValue());
        }

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setEmptyView(findViewById(R.id.empty_view));
        // The adapter is given categoryNames itself, which is already filled when this runs.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categoryNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DisplayCategoryActivity.this, QuestionListActivityV2.class);
                intent.putExtra("category_name", categoryNames.get(position));
                // The id is turned back into a string so the next screen can parse it the same way
                // this one parsed its own.
                intent.putExtra("clicked_category_id", categoryIds.get(position).toString());
                startActivity(intent);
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
}
