/*
 * Binds a list of MyMTTestList items to rows of list_my_mocktest_testlist. Each row shows the
 * item's title and a label with a blue background for "Attempt" and orange otherwise, hidden when
 * empty. Row views are reused through convertView.
 */
package com.seltevex.pratiyogita;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MyMockTestListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MyMTTestList> packageItems;

    public MyMockTestListAdapter(Activity activity, List<MyMTTestList> packageItems) {
        this.activity = activity;
        this.packageItems = packageItems;
    }

    @Override
    public int getCount() {
        return packageItems.size();
    }

    @Override
    public Object getItem(int location) {
        return packageItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched once, when the first row is drawn.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_my_mocktest_testlist, null);

        TextView Title= (TextView)convertView.findViewById(R.id.textView_TestName2);
        TextView Button= (TextView)convertView.findViewById(R.id.textView_btn);
        // Button and Info look up the same view, textView_btn, so the label text, background and
        // visibility all apply to one TextView.
        TextView Info= (TextView)convertView.findViewById(R.id.textView_btn);

        // getting package data for the row
        MyMTTestList m = packageItems.get(position);
        Title.setText(m.getTitle());
        Button.setText(m.getButtonText());

        String strBtn = (String)m.getButtonText();

        if(strBtn.equals("Attempt")){
            Info.setBackgroundResource(R.drawable.shape_button_blue);
        }else{
            Info.setBackgroundResource(R.drawable.shape_button_orange);
        }

        // Both branches set visibility because a reused row may carry the state of an earlier
        // item; INVISIBLE keeps the label's space in the layout.
        if(strBtn.equals("")){
            Info.setVisibility(View.INVISIBLE);
        }else{
            Info.setVisibility(View.VISIBLE);
        }
        // Padding is set after the background because a new background drawable can replace the
        // view's padding.
        Info.setPadding(15, 2, 15, 2);
        return convertView;
    }
}
