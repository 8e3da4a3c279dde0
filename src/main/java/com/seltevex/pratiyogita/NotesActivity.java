/*
 * Shows the notes page for one category in a WebView, using the category name and id passed in the
 * starting Intent. loadPage checks connectivity on each call and loads either the remote notes URL
 * or an inline offline message. A swipe-down gesture calls loadPage again. The inner WebViewClient
 * keeps same-host links in the WebView, sends other links to an external viewer, and turns the
 * refresh spinner on at page start and off at page finish.
 */
package com.seltevex.pratiyogita;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NotesActivity extends AppCompatActivity {

	private WebView myWebView;
	private SwipeRefreshLayout mySwipeRefreshLayout;

	/**
	 * While false, every isShowLog-guarded log call is skipped; only the Log.i in onRefresh always
	 * runs.
	 */
	public boolean isShowLog=false;
	Boolean isInternetPresent = false;

	ConnectionDetector cd;
	private static final String LOGCAT = "seltevex";

	String category_name="";
	/**
	 * Defaults to 0 when the Intent carries no "main_category_id" extra, and that 0 is then sent
	 * as the id parameter.
	 */
	int main_category_id=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes);

		category_name = getIntent().getStringExtra("category_name");
		main_category_id = getIntent().getIntExtra("main_category_id",0);

		if(isShowLog)Log.d(LOGCAT, "category_name:"+category_name);
		if(isShowLog)Log.d(LOGCAT, "main_category_id:"+main_category_id);

		// setStatusBarColor exists only from API 21, so older devices keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			// let the window draw the status bar background:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(this.getResources().getColor(R.color.stauts_bar_top));
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Notes-" + category_name);


		loadPage();

		mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh1);
		mySwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
		mySwipeRefreshLayout.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						Log.i(LOGCAT, "onRefresh called from SwipeRefreshLayout");

						loadPage();
					}
				});
	}

	/**
	 * Runs at startup and on each swipe refresh. Connectivity is read fresh every time, so a
	 * refresh after reconnecting replaces the offline message with the real page.
	 */
	private void loadPage(){

		if(isShowLog)Log.d(LOGCAT, "Here 1:");
		myWebView = (WebView) findViewById(R.id.wvNotesDetails);
		WebSettings webSettings =  myWebView.getSettings();
		myWebView.getSettings().setJavaScriptEnabled(true);
		if(isShowLog)Log.d(LOGCAT, "Here 2:");
		cd = new ConnectionDetector(getApplicationContext());	
		isInternetPresent = cd.isConnectingToInternet();

		if (isInternetPresent) {
			if(isShowLog)Log.d(LOGCAT, "Internet OK:");
			GetDatabaseName databseName = new GetDatabaseName(this);

			String languageSelected=databseName.getLanguageFromPreperenace();

			myWebView.setWebViewClient(new MyWebViewClient());
			webSettings.setJavaScriptEnabled(true);	

			// The query carries the stored language and the category id; for example, with id 7
			// the URL ends in "&id=7".
			String url = "https://studyportal.example/apps/pratiyogita/android_connect/notes.php?language="+languageSelected+"&id="+main_category_id;

			if(isShowLog)Log.d(LOGCAT, "Here 2:"+url);
			myWebView.loadUrl(url);

		}else{

			// The message asks for a swipe down because that gesture calls loadPage again; the
			// client ends the refresh spinner when the message has loaded.
			myWebView.setWebViewClient(new MyWebViewClient());
			myWebView.loadData("<html><head><title>No Internet</title></head><body><p>Oops ! There might be a internet connection problem.Please check and refresh page by swipe down.</p></body></html>", "text/html", "UTF-8");
		}
	}

	/**
	 * Closes the screen at once instead of stepping back through the WebView's page history.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// A repeat count of 0 means only the first press of a held Back key is handled here;
		// repeats and other keys fall through to the default handling.
		if ((Integer.parseInt(Build.VERSION.SDK) > 5)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			this.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if(isShowLog)Log.d(LOGCAT, "WebViewClient:"+Uri.parse(url).getHost());
			// links on the own site stay in the WebView, all others open externally
			if("www.studyportal.example".equals(Uri.parse(url).getHost())) {
				return false;
			}



			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
			// Returning true stops the WebView from loading a link that was already handed to the
			// external ACTION_VIEW intent.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(isShowLog)Log.d(LOGCAT, "onPageStarted:");
			// Runs for every page that starts loading, including followed links, so the spinner
			// also shows while navigating.
			mySwipeRefreshLayout.setRefreshing(true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(isShowLog)Log.d(LOGCAT, "onPageFinished:");
			// Makes the system rebuild the options menu once each page has loaded.
			NotesActivity.this.invalidateOptionsMenu();

			mySwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			// Handles the Up arrow enabled in onCreate, which closes the screen just as Back does.
			case android.R.id.home:
				finish();
				return true;
		}
		return (super.onOptionsItemSelected(menuItem));
	}
}
