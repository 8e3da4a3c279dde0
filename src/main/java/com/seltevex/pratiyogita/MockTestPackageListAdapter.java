/*
 * Binds each MTPackageList to a package row showing title, test count, package-by text and a
 * free/paid badge. It reads straight from the list it was given, so changes to that list show the
 * next time the ListView redraws.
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

public class MockTestPackageListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<MTPackageList> packageItems;

	/**
	 * Keeps a reference to the caller's list rather than a copy.
	 */
	public MockTestPackageListAdapter(Activity activity, List<MTPackageList> packageItems) {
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
		// The row position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched on the first row and reused for the rest.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as is; every view in it is reset below, so no text from an
		// earlier row remains.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_mocktest_package, null);

		TextView testName = (TextView) convertView.findViewById(R.id.textView_TestName);
		TextView totalTest = (TextView) convertView.findViewById(R.id.textView_TotalTest);
		TextView testBy = (TextView) convertView.findViewById(R.id.textView_TestBy);
		TextView testFreePaid = (TextView) convertView.findViewById(R.id.textView_FreePaid);

		// getting package data for the row
		MTPackageList m = packageItems.get(position);

		testName.setText(m.getTitle());
		totalTest.setText(m.getTestCount());
		testBy.setText(m.getPackageBy());
		testFreePaid.setText(m.getFreePaid());

		String FreePaid=m.getFreePaid();
		// Only the exact text Free gets the blue badge; any other value, including empty, gets the
		// red one.
		if(FreePaid.equals("Free")) {
			testFreePaid.setBackgroundResource(R.drawable.shape_button_blue);
		}else{
			testFreePaid.setBackgroundResource(R.drawable.shape_button_red);
		}

		// An empty value hides the badge but keeps its space, since INVISIBLE still takes part in
		// layout.
		if(FreePaid.equals("")){
			testFreePaid.setVisibility(View.INVISIBLE);
		}else{
			testFreePaid.setVisibility(View.VISIBLE);
		}
		// Padding is set after the background, because a new background drawable can replace the
		// view's padding.
		testFreePaid.setPadding(15,2,15,2);


		return convertView;
	}

    	
}
