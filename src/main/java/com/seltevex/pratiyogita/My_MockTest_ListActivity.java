/*
 * Fragment that lists the user's mock test packages read from the local database. Tapping a
 * package opens My_MockTest_TestList with that package's id. The list and listIds are filled
 * together in onCreateView, so a row position also selects its id.
 */
package com.seltevex.pratiyogita;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class My_MockTest_ListActivity extends Fragment{
	private CharSequence mTitle;
	
	private static final String LOGCAT = "seltevex";
	public boolean isShowLog=false;

	private MockTestPackageListAdapter adapter;
	private View rootView;
	private ListView listView;
	Context thiscontext;
	private TextView tvEmptyView;
	
	ProgressDialog pDialog;
	private List<MTPackageList> packageList = new ArrayList<MTPackageList>();
	
	String isSuccess="no",Return_Message="";
	/**
	 * Parallel to packageList: entry i holds the package id for row i of the list.
	 */
	ArrayList<String> listIds = new ArrayList<String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_my_mock_test_list, container,
				false);
		thiscontext = container.getContext();
		
		tvEmptyView = (TextView)rootView. findViewById( R.id.empty_view );
		
		listView = (ListView)rootView. findViewById(R.id.MyMockTestList);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		adapter = new MockTestPackageListAdapter(getActivity(), packageList);
		if(isShowLog)Log.d(LOGCAT,"Test 1:");
		listView.setAdapter(adapter);
		if(isShowLog)Log.d(LOGCAT,"Test 2:");
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            	Intent intent=new Intent(My_MockTest_ListActivity.this.getActivity(),My_MockTest_TestList.class);
				intent.putExtra("mock_test_package_id", listIds.get(i));
				startActivity(intent);
            }
        });
		
		if(isShowLog)Log.d(LOGCAT,"Test 3:");
		
		// The database file name comes from preferences rather than a fixed name.
		String DATABASE_NAME=new GetDatabaseName(thiscontext).getDatabaseNameFromPreperenace();
		DBController controller = new DBController(thiscontext,DATABASE_NAME);
		String[] arr=controller.getAllMyMockTestPackageList();
		if(isShowLog)Log.d(LOGCAT,"arr Length:"+arr.length);
		
		if(arr.length>0){
			for (int i = 0; i < arr.length; i++) {
				// Each row is a "~#~"-joined string holding title at index 0, author at 1, test
				// count at 3 and package id at 4. A row with fewer than five parts throws an
				// ArrayIndexOutOfBoundsException.
				String[] myArr=arr[i].split("~#~");
				MTPackageList item = new MTPackageList();
				item.setTitle(myArr[0]);
				item.setTestCount(myArr[3]);
				item.setPackageBy(myArr[1]); 
				item.setFreePaid("");
				packageList.add(item);
				
				listIds.add(myArr[4]);
			}
			// The empty-view text is shown only when the database returns no packages.
			tvEmptyView.setVisibility(View.GONE);
		}else{
			tvEmptyView.setVisibility(View.VISIBLE);
		}
		
		return rootView;

	}	
}
