/*
 * Lists the questions of one category, twenty per page, from the local database named in
 * preferences, and lets the user page through them, open one question, or fetch new questions from
 * a server. onCreate reads the category name, category id and page number from the launching
 * intent. It then computes the page window in doPagingCalculation, loads the question texts and
 * ids for that window in prepareListData, and wires the list and buttons. Paging never changes the
 * list in place: reload_Activity starts a fresh copy of this screen at the new page and finishes
 * the current one. When online, onCreate runs CheckNewQuestion, whose count shows or hides the
 * download button, while DownloadQuestion saves fetched questions through DBController and
 * restarts the screen; both tasks report back through the shared fields Return_Message, isSuccess,
 * Message_Count and pDialog.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the drawer callback target, but onNavigationDrawerItemSelected below has an empty
 * body, so drawer selections change nothing here.
 */
public class QuestionListActivity extends AppCompatActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	private NavigationDrawerFragment mNavigationDrawerFragment;
	private CharSequence mTitle;
	/**
	 * Gates most debug logging; with it false, only the unconditional Log.d calls in the download,
	 * check and back paths are written.
	 */
	public boolean isShowLog = false;
	public Integer app_category_id;
	/**
	 * Category whose questions are shown; parsed from the "clicked_category_id" extra and passed
	 * on unchanged to the details screen, to reloaded pages and to both server requests.
	 */
	int current_category_id;
	HashMap<String, Integer> hm_CategoryIds;
	ListView listView;
	/**
	 * Shared by both background tasks; each onPreExecute replaces it with a new dialog, and each
	 * onPostExecute dismisses whatever dialog the field holds at that moment.
	 */
	ProgressDialog pDialog;
	private static final String LOGCAT = "seltevex";
	JSONArray products = null;
	DownloadQuestion asynkTask = null;
	CheckNewQuestion asynkTask2 = null;
	/**
	 * Filled from the server's message field, or set to "Internet connection problem" when no JSON
	 * arrives; DownloadQuestion shows it as a toast.
	 */
	String Return_Message = "";
	Boolean isInternetPresent = false;
	String category_name;
	public Button btnNext;
	public Button btnPrev;
	public TextView txt_pageno;
	public Button btnDownload;
	public TextView txt_info;
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MSG = "message";

	/**
	 * Set to "yes" or "no" by the background methods; a JSONException thrown before the success
	 * check leaves it unchanged.
	 */
	public String isSuccess;
	/**
	 * New-question count from the check request; a fresh instance whose check fails keeps it at 0,
	 * which hides the download button.
	 */
	int Message_Count;
	JSONParser jParser = new JSONParser();
	private static String url_check_new = "https://quizserver.example/apps/pratiyogita/android_connect/check_new_question.php";
	private static String url_download = "https://quizserver.example/apps/pratiyogita/android_connect/download_question.php";

	ArrayList<HashMap<String, String>> productsList;

	/**
	 * Question texts for the current page, shown by the list adapter; index i here matches index i
	 * in arrQuestionIds.
	 */
	String[] arrQuestion;
	String[] arrQuestionIds;
	/**
	 * Labels "Page 1" to "Page N" for the page picker, rebuilt by each doPagingCalculation call.
	 */
	String[] arrPageNo;

	private static final String TAG_USERS = "data";

	ConnectionDetector cd;

	/**
	 * 1-based page shown by this instance; it changes only when reload_Activity starts a new
	 * instance.
	 */
	public int page_no;
	public int record_per_page;
	/**
	 * limit1 is the row offset and limit2 the row count passed to the DBController page queries.
	 */
	public int limit1;
	public int limit2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);       
		// Inflate the layout
		setContentView(R.layout.activity_question_list);

		category_name = getIntent().getStringExtra("category_name");// getting 
																	// passed value from intent
		if (isShowLog)
			Log.d(LOGCAT, "category_name:" + category_name);

		String clicked = getIntent().getStringExtra("clicked_category_id");//getting 
																			// passed value from intent
		if (isShowLog)
			Log.d(LOGCAT, "current_category_id:" + clicked);

		// parseInt throws NumberFormatException for a null or non-numeric extra, so every caller
		// must pass the category id as a decimal string, as DoAction and reload_Activity do.
		current_category_id = Integer.parseInt(clicked);

		if (isShowLog)
			Log.d(LOGCAT, "current_category_id:" + current_category_id);
		
		
		//get page number
		String str_page_no = getIntent().getStringExtra("page_no");
		// An empty page extra falls back to page 1, but the extra itself must be present because
		// isEmpty is called on it.
		if (!str_page_no.isEmpty()) {
			page_no = Integer.parseInt(str_page_no);
		} else {
			page_no = 1;
		}
		
		if (isShowLog)
			Log.d(LOGCAT, "page_no:" + page_no);
		
		// The drawer fragment is found in the layout inflated above, so setContentView must run
		// before this lookup.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer2);

		mTitle = category_name;
		setActionBar_Title();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer2,
				(DrawerLayout) findViewById(R.id.drawer_layout2));

		// get the listview
		listView = (ListView) findViewById(R.id.list);

		// preparing list data
		prepareListData();
		    // prepareListData must already have run, since it fills arrQuestion; it also needs the
		    // page-number and info views that setContentView created.
		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_question,
				  R.id.lblListQues, arrQuestion);
		  
		

		// setting list adapter
		listView.setAdapter(adapter);

		// ListView Item Click Listener
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// get full ques Id;
				String gettingStr = arrQuestionIds[position];
				// The clicked position indexes arrQuestionIds directly, which works because both
				// arrays are read with the same category, offset and count.
				DoAction(gettingStr);

				// ListView Clicked item value
				String itemValue = (String) listView.getItemAtPosition(position);

			}

		});

		//setting next and previous button
		btnPrev = (Button) findViewById(R.id.btn_prev);
		btnNext = (Button) findViewById(R.id.btn_next);

		// Page 1 has no previous page, so Prev is disabled and this button never requests page 0;
		// Next is disabled separately in doPagingCalculation on the last page.
		if (page_no == 1) {
			btnPrev.setEnabled(false);
		}
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int next = 0;
				next = page_no + 1;

				// Example: on page 3 this reloads the screen at page 4.
				reload_Activity(next);
			}

		});

		btnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int prev = 0;
				prev = page_no - 1;
				reload_Activity(prev);
			}

		});


		txt_pageno = (TextView) findViewById(R.id.txt_pageno);
		
		txt_pageno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The picker lists the labels built in arrPageNo during onCreate.
				ShowSelectPage();
			}
		});
		
		btnDownload = (Button) findViewById(R.id.btn_download);
		btnDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				init_Download();
			}

		});
		// creating connection detector class instance
		cd = new ConnectionDetector(getApplicationContext());

		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();
		if (isShowLog)
			Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

		// if connected to the internet, do a check for new questions
		if (isInternetPresent) {
			// The check runs only when a connection is reported; without one, the download button
			// keeps the visibility set in the layout.
			asynkTask2 = new CheckNewQuestion();
			asynkTask2.execute();
			
		}
	}

	/**
	 * Shows the category name held in mTitle as the action bar title.
	 */
	public void setActionBar_Title() {
		// Initializing Action Bar
		ActionBar actionBar = getSupportActionBar();

		// set actionbar title
		actionBar.setDisplayShowTitleEnabled(true);

		// Setting Action Bar title
		actionBar.setTitle(mTitle);

	}

	/**
	 * Opens QuestionDetailsActivity for one question, sending the category name, the category id
	 * as a string and the question id, the same extra names this screen reads.
	 */
	public void DoAction(String gettingStr) {

		if (isShowLog)
			Log.d(LOGCAT, "Do Action:" + gettingStr + " category_name:"+category_name+" current_category_id"+current_category_id);

		// open the details screen for the selected question
		Intent openStartingPoint = new Intent(
				QuestionListActivity.this,
				QuestionDetailsActivity.class);
		openStartingPoint.putExtra("category_name", category_name); // putting
																	// value
																	// to
																	// Intent
		openStartingPoint.putExtra("clicked_category_id",
				Integer.toString(current_category_id));
		openStartingPoint.putExtra("question_id", gettingStr); // putting value
																// to Intent
		startActivity(openStartingPoint);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.question_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// The menu download action repeats init_Download: check the connection, then either start
		// DownloadQuestion or offer network settings.
		if (id == R.id.action_download) {

			// creating connection detector class instance
			cd = new ConnectionDetector(getApplicationContext());

			// get Internet status
			isInternetPresent = cd.isConnectingToInternet();
			if (isShowLog)
				Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

			if (isInternetPresent) {
				asynkTask = new DownloadQuestion();
				asynkTask.execute();
			} else {
				showAlertDialog(this, "No Internet Connection",
						"Internet Connection requires to download question. Press 'Yes' for Internet Setting.", false);

			}

			// Returning true marks the menu click as handled so it is not passed to the default
			// handling.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// To call for download, "no internet conn" alert will be displayed if no
	// conn
	public void init_Download() {
		// creating connection detector class instance
		cd = new ConnectionDetector(getApplicationContext());

		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();

		if (isShowLog)
			Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);

		// The connection check is repeated on every call because the state may have changed since
		// onCreate.
		if (isInternetPresent) {
			asynkTask = new DownloadQuestion();
			asynkTask.execute();
		} else {
			showAlertDialog(this, "No Internet Connection",
					"Internet Connection requires to download question. Press 'Yes' for Internet Setting.", false);

		}

	}
	
	// reload activity by itent
	public void reload_Activity(int changed_page_no) {
		if (isShowLog)
			Log.d(LOGCAT, "Inside reload_Activity:" + changed_page_no);
		// Carries the same category and the new page number as a string, then finishes this
		// instance so pages do not pile up on the back stack.
		Intent openStartingPoint = new Intent(QuestionListActivity.this,
				QuestionListActivity.class);
		openStartingPoint.putExtra("category_name", category_name); // putting value to Intent
		openStartingPoint.putExtra("clicked_category_id",
				Integer.toString(current_category_id));
		openStartingPoint
				.putExtra("page_no", Integer.toString(changed_page_no)); // putting value to Intent
		startActivity(openStartingPoint);
		finish();
	}

	public void doPagingCalculation() {
		if (isShowLog)
			Log.d(LOGCAT, "Inside doPagingCalculation:" + page_no);
		
		//set limited record per page
		record_per_page = 20;
		
		// Example with 20 per page: page 3 shows records 41 to 60 and queries offset 40, count 20.
		int display_record_from = ((page_no - 1) * record_per_page) + 1;
		int display_record_to = (page_no) * record_per_page;
		
		limit1 = (page_no - 1) * record_per_page; // for quiring data with limit
		limit2 = record_per_page; // for quiring data with limit
		
		if (isShowLog)
			Log.d(LOGCAT, "Inside doPagingCalculation2:" + limit1 + ","
					+ limit2);

		// set page no. text
		txt_pageno = (TextView) findViewById(R.id.txt_pageno);
		txt_pageno.setText("Page" + page_no);

		GetDatabaseName obj_gdn = new GetDatabaseName(QuestionListActivity.this);
		String database_name = obj_gdn.getDatabaseNameFromPreperenace();
		
		//count total question for paging purpose
		DBController controller = new DBController(QuestionListActivity.this,
				database_name);
		int arrTotalRecordCount = controller
				.count_Question_ByCategoryId(current_category_id);

		// if it is last page then show last record for display txt
		btnNext = (Button) findViewById(R.id.btn_next);
		// On the last page the upper bound is clipped to the total and Next is disabled; with 45
		// questions, page 3 reads "41-45 of 45 Ques.".
		if (display_record_to >= arrTotalRecordCount) {
			display_record_to = arrTotalRecordCount;
			btnNext.setEnabled(false);
		}

		// set page no details TXT in bellow as per selection
		txt_info = (TextView) findViewById(R.id.txt_info);
		txt_info.setText(display_record_from + "-" + display_record_to + " of "
				+ arrTotalRecordCount + " Ques.");

		// calculate total page

		int page_cnt = (arrTotalRecordCount - 1) / record_per_page;
		// page_cnt is the last zero-based page index: 45 questions give (45-1)/20 = 2, so three
		// pages; 40 give 39/20 = 1, two pages. With no questions, (0-1)/20 truncates to 0 in Java,
		// so one page is still listed.
		page_cnt = (page_cnt - (page_cnt % 1));
		if (isShowLog)
			Log.d(LOGCAT, "page_cnt here:" + page_cnt);

		// Getting total no. of pages for making array of page no.
		arrPageNo = new String[page_cnt + 1];
		// For page_cnt 2 this fills "Page 1", "Page 2" and "Page 3".
		for (int ii = 0; ii <= page_cnt; ii++) {
			arrPageNo[ii] = "Page " + (ii + 1);
		}
	}
	
	//Page select option
	public void ShowSelectPage() {
		// arrPageNo is built during onCreate, so by the time the page number can be tapped it
		// holds at least one label.
		String[] items = arrPageNo;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Page No");
		
		// No item is preselected (-1); choosing index 0 reloads page 1, index 2 reloads page 3.
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	int selected = 0;
		    	selected = item + 1;
		    	reload_Activity(selected);
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	
	//listing to main list veiw
	private void prepareListData() {

		if (isShowLog)
			Log.d(LOGCAT, "Inside prepareListData:" + page_no);

		// Paging must come first because it sets limit1 and limit2, which both queries below use.
		doPagingCalculation();

		GetDatabaseName obj_gdn = new GetDatabaseName(QuestionListActivity.this);
		String database_name = obj_gdn.getDatabaseNameFromPreperenace();

		DBController controller = new DBController(QuestionListActivity.this,
				database_name);

		arrQuestion = new String[0];		
		// The empty arrays assigned just before are replaced by the controller's results for the
		// current page window.
		arrQuestion = controller.get_Question_ByCategoryId(current_category_id,
				limit1, limit2);
		
		//getting ids 
		arrQuestionIds = new String[0];
		arrQuestionIds = controller.get_Question_IdArray_ByCategoryId(current_category_id,
				limit1, limit2);

	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
	}

	public void onSectionAttached(int number) {
		// The switch has only a default branch, so every section number returns at once.
		switch (number) {
		default:
			return;
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the screen with finish directly rather than calling the default back handling.
		Log.d(LOGCAT, " Inside onBackPressed:");
		finish();
	}
	
	//Download new questions
	public void doDownload() {

		if (isShowLog)
			Log.d(LOGCAT, " Inside doInBackground:");

		// The database and the language both come from preferences, so the download fills the same
		// database that prepareListData reads.
		GetDatabaseName obj_gdn = new GetDatabaseName(QuestionListActivity.this);
		String database_name = obj_gdn.getDatabaseNameFromPreperenace();
		String str_language = obj_gdn.getLanguageFromPreperenace();
		
		DBController controller = new DBController(QuestionListActivity.this,
				database_name);
		// The value DBController returns for app category 1 and this category is sent to the
		// server together with the fixed app_category_id "1".
		int intLastCategoryNo = controller.getLastCategoryId(1,current_category_id);
		
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("app_category_id", "1"));
		params.add(new BasicNameValuePair("main_category_id", 
				Integer.toString(current_category_id)));
		params.add(new BasicNameValuePair("last_question_category_id",  Integer
						.toString(intLastCategoryNo)));
		params.add(new BasicNameValuePair("language", str_language));

		// getting JSON Object
		JSONObject json = null;
		// A RuntimeException from the request is only logged; json stays null and the else branch
		// reports "Internet connection problem".
		try {
			json = jParser.makeHttpRequest(url_download, "GET",

			params);
		} catch (RuntimeException e) {
			Log.d(LOGCAT, "JSON RuntimeException:" + e.getMessage());
		}

		if (json != null) {

			if (isShowLog)
				Log.d(LOGCAT, " After JSON:");
			String str_temp;
			// check for success tag
			try {
				if (isShowLog)
					Log.d(LOGCAT, "Inside Try:");
				// A missing success or message key throws JSONException, which is printed and
				// leaves isSuccess and the stored rows unchanged.
				int success = json.getInt(TAG_SUCCESS);
				Return_Message = json.getString(TAG_MSG);

				if (success == 1) {
					// successfully
					if (isShowLog)
						Log.d(LOGCAT, " Registration Successfully:" + json.toString());

					isSuccess = "yes";
					
					// Getting array of questions
					products = json.getJSONArray("maindata");

					Log.d(LOGCAT, "Data length:" + products.length());
				
					int qmi;
					// looping through all questions
					for (int i = 0; i < products.length(); i++) {
						// Each element is written twice: the question text, four options, correct
						// answer, explanation, status and date go to the master table, then the
						// category link fields, both keyed by question_master_id.
						JSONObject c = products.getJSONObject(i);

						Log.d(LOGCAT,
								"question_master_id:" + c.getString("question_master_id"));

						// saving to table question_master
						qmi = c.getInt("question_master_id");
						str_temp = c.getString("question");
						String oa = c.getString("option_a");
						String ob = c.getString("option_b");
						String oc = c.getString("option_c");
						String od = c.getString("option_d");
						String explanation = c.getString("explanation");

						controller.saveQuestion_Master(qmi, str_temp,
								oa, ob, oc, od,
								c.getString("correct_answer"), explanation,
								c.getInt("status"), c.getString("date_added"));

						// sav to table question_categories
						controller.saveQuestion_Category(qmi,
								c.getInt("app_category_id"),
								c.getInt("main_category_id"),
								c.getInt("question_master_id_2"),
								c.getInt("status_2"),
								c.getString("date_added_2"));

					}// end for loop
					
					//Refresh activity after successful data retrive 
					finish();
					// After the loop saves every row, the screen finishes and restarts with its
					// own intent, so onCreate reloads the same page from the updated database.
					startActivity(getIntent());

				} else {
					// failed
					if (isShowLog)
						Log.d(LOGCAT, "Failed to Register:");
					isSuccess = "no";
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			if (isShowLog)
				Log.d(LOGCAT, "Failed Internet connection problem:");
			isSuccess = "no";
			Return_Message = "Internet connection problem";
		}

	}
	
	//check question Count
	public void checkForNewQuestion() {

		if (isShowLog)
			Log.d(LOGCAT, " Inside doInBackground:");

		GetDatabaseName obj_gdn = new GetDatabaseName(QuestionListActivity.this);
		String database_name = obj_gdn.getDatabaseNameFromPreperenace();
		String str_language = obj_gdn.getLanguageFromPreperenace();

		DBController controller = new DBController(QuestionListActivity.this,
				database_name);
		int intLastCategoryNo = controller.getLastCategoryId(1,current_category_id);

		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("app_category_id", "1"));
		params.add(new BasicNameValuePair("main_category_id",
				Integer.toString(current_category_id)));
		params.add(new BasicNameValuePair("last_question_category_id",
				Integer.toString(intLastCategoryNo)));
		params.add(new BasicNameValuePair("language", str_language));

		// getting JSON Object
		JSONObject json = null;
		try {  
			// Sends the same parameters as doDownload but to the check endpoint, whose reply
			// carries only a count.
			json = jParser.makeHttpRequest(url_check_new, "GET",

			params);
		} catch (RuntimeException e) {
			Log.d(LOGCAT, "JSON RuntimeException:" + e.getMessage());
		}

		if (json != null) {

			if (isShowLog)
				Log.d(LOGCAT, " After JSON:");
			// check for success tag
			try {
				if (isShowLog)
					Log.d(LOGCAT, "Inside Try:");
				int success = json.getInt(TAG_SUCCESS);
				// The message is read as text and again as an int; a non-numeric message throws
				// before success is checked, so isSuccess stays unchanged and Message_Count keeps
				// its previous value.
				Return_Message = json.getString(TAG_MSG);
				// the message field carries the count of new questions
				Message_Count = json.getInt(TAG_MSG);

				if (success == 1) {
					// successfully
					if (isShowLog)
						Log.d(LOGCAT, " Successfully:" + json.toString());

					isSuccess = "yes";

					Log.d(LOGCAT, " Inside Try:" + Message_Count);
				} else {
					// failed
					if (isShowLog)
						Log.d(LOGCAT, "Failed to connect:");
					isSuccess = "no";
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			if (isShowLog)
				Log.d(LOGCAT, "Failed Internet connection problem:");
			isSuccess = "no";
			Return_Message = "Internet connection problem";
		}

	}

	/**
	 * Runs doDownload off the UI thread behind a blocking progress dialog, then shows
	 * Return_Message as a toast.
	 */
	class DownloadQuestion extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(QuestionListActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancellable, so the screen stays blocked until onPostExecute dismisses the
			// dialog.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Downloads new questions in the background
		 * */
		protected String doInBackground(String... args) {
			// call method for do excution
			doDownload();
			// The task result is always null; the outcome travels through Return_Message and
			// isSuccess instead.
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			
			Context context = getApplicationContext();

			int duration = Toast.LENGTH_LONG;

			// Shows the server message, or the fixed connection text when no response arrived.
			final Toast toast = Toast.makeText(context, Return_Message,
					duration);
			toast.show();
			
		}

	}
	
	/**
	 * Runs checkForNewQuestion off the UI thread, then sets the download button from
	 * Message_Count.
	 */
	class CheckNewQuestion extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(QuestionListActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Checks for new questions in the background
		 * */
		protected String doInBackground(String... args) {
			// call method for do excution
			checkForNewQuestion();
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();
			// A positive count relabels and shows the download button, e.g. 5 gives "5 New Ques
			// Found"; zero or a failed check hides it.
			if(Message_Count > 0 ){
				Log.d(LOGCAT, " IF True:");
				btnDownload = (Button) findViewById(R.id.btn_download);
				btnDownload.setText(Message_Count + " New Ques Found");
				btnDownload.setVisibility(View.VISIBLE);
			}else{
				Log.d(LOGCAT, " IF False:");
				btnDownload = (Button) findViewById(R.id.btn_download);
				btnDownload.setVisibility(View.GONE);
				Log.d(LOGCAT, " IF False2:");
			}
		}

	}
	
	//alert dilog to turn on Internet
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		// The dialog is not cancellable, so the user must press Yes or No to close it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// set title
		builder.setTitle(title);

		// set dialog message
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Yes opens the system Wi-Fi settings; no download starts from here, so
						// the user has to trigger it again after connecting.
						Intent dialogIntent = new Intent(
								android.provider.Settings.ACTION_WIFI_SETTINGS);
						startActivity(dialogIntent);
					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// No only closes the dialog, leaving the screen as it was.
				dialog.cancel();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = builder.create();

		// show it
		alertDialog.show();
	}

}
