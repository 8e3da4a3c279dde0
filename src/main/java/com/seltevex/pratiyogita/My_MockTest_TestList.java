/*
 * Activity that lists the tests in one mock test package, chosen by an id passed in the launching
 * intent. Rows are read from the local database, and each row is labelled by its attempt status. A
 * tap opens either the result screen or the start screen, depending on that status. getNewMockTest
 * shows a progress dialog, then either toasts Return_Message or closes the activity, according to
 * isSuccess.
 */
package com.seltevex.pratiyogita;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class My_MockTest_TestList extends AppCompatActivity{
	private CharSequence mTitle;
	
	private static final String LOGCAT = "seltevex";
	public boolean isShowLog=false;

	private MyMockTestListAdapter adapter;
	private ListView listView;
	
	ProgressDialog pDialog;
	private List<MyMTTestList> testList = new ArrayList<MyMTTestList>();
	
	String isSuccess="no",Return_Message="",mock_test_package_id="";
	/**
	 * Parallel to testList: entry i is "detailsId-status" for row i.
	 */
	ArrayList<String> listIds = new ArrayList<String>();
	
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_my_mocktest_test_list);
	        // Status bar colouring is applied only on API 21 and above, where setStatusBarColor
	        // exists.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(this.getResources().getColor(R.color.stauts_bar_top));
			}
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        
	        Intent intent = getIntent();
	        // This id must be supplied by the launching intent, and it is used below to select the
	        // package's tests.
	        mock_test_package_id=intent.getStringExtra("mock_test_package_id");
	        
			mTitle = "My Mock Test List";
			setActionBar_Title();
			
			listView = (ListView)findViewById(R.id.MyMockTestList);
			listView.setDivider(null);
			listView.setDividerHeight(0);
	
			adapter = new MyMockTestListAdapter(this, testList);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	            	// The stored entry is split on "-". For example, "57-2" gives id "57" with
	            	// status "2" and opens the result screen, while "57-1" opens the start screen.
	            	String[] myIds=listIds.get(i).split("-");
	            	
	            	
		            	if(myIds[1].equals("2")){
							Intent intent=new Intent(My_MockTest_TestList.this,MockTestResultActivity.class);
							intent.putExtra("mock_test_details_id", myIds[0]);
							// Tells the result screen not to reload on back when it is opened from
							// this list.
							intent.putExtra("isNeedtoReloadBack", false); 
							startActivity(intent);
						}else{
							Intent intent=new Intent(My_MockTest_TestList.this,MockTestStartActivity.class);
							intent.putExtra("mock_test_details_id", myIds[0]);
							startActivity(intent);
						}    
	            }
	        });
			
			String DATABASE_NAME=new GetDatabaseName(this).getDatabaseNameFromPreperenace();
			
			DBController controller = new DBController(this,DATABASE_NAME);
			String[] arr=controller.get_My_MTTestList_ById(mock_test_package_id);
			if(isShowLog)Log.d(LOGCAT,"arr Length:"+arr.length);
			
			for (int i = 0; i < arr.length; i++) {
				// Each row is "~#~"-joined, with title at index 0, status at 1 and test details id
				// at 2.
				String[] myArr=arr[i].split("~#~");
				MyMTTestList item = new MyMTTestList();
				item.setTitle(myArr[0]);
				
				String buttonText="Attempt";
				// Status "1" is labelled "Attempt", and any other status value is labelled
				// "Attempted - See Result".
				if(myArr[1].equals("1"))
					buttonText="Attempt";
				else
					buttonText="Attempted - See Result";
				item.setButtonText(buttonText);
				testList.add(item);
				listIds.add(myArr[2]+"-"+myArr[1]);
			}
	 }
	 /**
	  * The action-bar Up arrow simply closes this activity, returning to whatever screen launched
	  * it.
	  */
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     switch (item.getItemId()) {
	         case android.R.id.home:
	             this.finish();
	             return true;
	         default:
	             return super.onOptionsItemSelected(item);
	     }
	 }
	 
	 public void setActionBar_Title(){
		 ActionBar actionBar=getSupportActionBar();
		 actionBar.setDisplayShowTitleEnabled(true);
		 actionBar.setTitle(mTitle);
	    }
	 
	class getNewMockTest extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(My_MockTest_TestList.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected String doInBackground(String... arg0) {
			isSuccess.equals("yes");
			return null;
		}
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
						
			// With isSuccess still "no", Return_Message is shown as a toast. Any other value
			// closes the activity.
			if(isSuccess.equals("no")){
				Toast.makeText(getApplicationContext(), Return_Message,
						Toast.LENGTH_LONG).show();
			}else{
				My_MockTest_TestList.this.finish();
			}
		}
	}
}
