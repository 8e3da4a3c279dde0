/*
 * Shows one alert, chosen by the "article_alert_id" intent extra. It reads the alert's records
 * through DBController from the database named by GetDatabaseName and renders the title, date and
 * description as HTML in a WebView. The same title is set as the action bar title. A banner ad is
 * requested with the device's ANDROID_ID registered as a test device, and the banner is hidden
 * when ConnectionDetector reports no connection. The up arrow, the back key and onBackPressed all
 * end the activity with finish().
 */
package com.seltevex.pratiyogita;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlertDetailsActivity extends AppCompatActivity {
	public boolean isShowLog = false;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	private static final String LOGCAT = "seltevex";

	private CharSequence mTitle = "Alert";

	String article_alert_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_details);
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.stauts_bar_top));  //status bar or the time bar at the top
		}

		article_alert_id = getIntent().getStringExtra("article_alert_id");

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		String JOB_SCH_DATABASE_NAME;
		GetDatabaseName dbNm = new GetDatabaseName(this);
		JOB_SCH_DATABASE_NAME = dbNm.getDatabaseNameFromPreperenace();

		DBController controller = new DBController(this, JOB_SCH_DATABASE_NAME);
		// Each element is one record whose fields are joined by "~#~". The loop below overwrites
		// its variables for each record, so the last record's values are the ones shown, and an
		// empty array leaves the title, date and body as empty strings.
		String[] arrData = controller.get_AletsDetailsByID(article_alert_id);
		if(isShowLog) {
			Log.d(LOGCAT, "arrData lenght:" + arrData.length);
		}
		String mainOrderCatTitle = "";
		String OrderDate = "";
		String Descr= "";
		String SingleAletrdata[] = null;
		// each record: [1] title, [2] description, [3] date time, separated by "~#~"
		for (int i = 0; i < arrData.length; i++) {
			// A record must split into at least four fields, or the access to index 3 throws.
			SingleAletrdata = arrData[i].split("~#~");
			mainOrderCatTitle = SingleAletrdata[1];
			Descr = SingleAletrdata[2];
			// Only the text before the first space of the date-time field is parsed, so the time
			// part is dropped.
			String dateFetch[] =  SingleAletrdata[3].split(" ");

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-mm-dd");
			Date date = null;
			try {
				date = formatter.parse(dateFetch[0]);
				// A date that can't be read leaves OrderDate as it was.
				OrderDate = new SimpleDateFormat("dd-mm-yyyy").format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(isShowLog) {
				Log.d(LOGCAT, "Title:" + SingleAletrdata[3]);
			}
		}
		// setActionBar_Title reads mTitle, so mTitle must be assigned first.
		mTitle = mainOrderCatTitle;
		setActionBar_Title();

		String webContent = "<b>"
				+ mainOrderCatTitle
				+ "</b><br><small>"
				+ OrderDate
				+ "</small><br><br>"
				+ Descr;

		WebView wvNewsDetail = (WebView) findViewById(R.id.wvAlertDetails);
		wvNewsDetail.getSettings().setJavaScriptEnabled(true);
		// URLEncoder turns each space into "+", which loadData would not read back as a space, so
		// every "+" is rewritten as %20. Literal plus signs were already encoded as %2B and are
		// not affected.
		wvNewsDetail.loadData(URLEncoder.encode(webContent).replaceAll("\\+", "%20"), "text/html; charset=utf-8", "utf-8");

		String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		AdView mAdView;
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_TEST_DEVICE_ID")
				.addTestDevice(android_id)
				.build();

		mAdView.loadAd(adRequest);

		// Internet connect
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		if(isShowLog) {
			Log.d(LOGCAT, "Internet Conn:" + isInternetPresent);
		}

		// The ad request has already been sent; without a connection only the view is removed from
		// the layout.
		if (!isInternetPresent) {
			mAdView.setVisibility(View.GONE);
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}

	}

	public void setActionBar_Title() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		// Intercepts only the first press of a held back key and routes it to onBackPressed, so
		// both back paths share one exit.
		if (currentapiVersion > 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
