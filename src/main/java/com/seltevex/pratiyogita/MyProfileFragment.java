/*
 * Shows the user's profile from the local database, lets the user edit one field at a time in a
 * dialog, and then posts the whole profile to the server in a background task. The six profile
 * fields are state shared by the steps. PopulateValues fills them from the database, the dialog
 * overwrites one of them, and doUpdate sends all of them. SaveUserInfo then reports the result
 * through isInternetPresent, isSuccess and Return_Message, which doUpdate sets on the worker
 * thread and onPostExecute reads on the UI thread. The screen is reloaded from the database only
 * after the server reports success.
 */
package com.seltevex.pratiyogita;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileFragment extends Fragment {
	/**
	 * Kept so that PopulateValues and the click listeners can look up views after onCreateView has
	 * returned.
	 */
	private View rootView;
	Context thiscontext;
	private static final String LOGCAT = "seltevex";
	public boolean isShowLog=false;
	TextView txtName;
	ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();
	
	ArrayList<HashMap<String, String>> productsList;
	JSONArray products = null;
	/**
	 * doUpdate sets this only when a connection is present, so after an offline attempt the toast
	 * shows whatever value it held before, which starts as a single space.
	 */
	String Return_Message=" ";
	
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	
	/**
	 * Working copies of the profile: an edit replaces one of them, but doUpdate always sends all
	 * six.
	 */
	String full_name, email,  phone, passwd,dob,address;
	
	private static String url_check_login = "https://exam-portal.example/apps/pratiyogita/android_connect/registration.php";
	
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MSG = "message";
	private static final String TAG_USERS = "data";
	/**
	 * Written by doUpdate on the background thread and read by SaveUserInfo.onPostExecute after
	 * it.
	 */
	public Boolean isSuccess=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_myprofile, container,
				false);
		// The container's context is reused for the dialogs, toasts, progress dialog and database
		// access.
		thiscontext = container.getContext();
		
		ImageView imageView_EditName = (ImageView) rootView.findViewById(R.id.imageView_EditName);
		imageView_EditName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each edit icon passes the field's current text and a key, and ShowEditDialogBox
				// uses that key to pick the validation and the field to overwrite.
				String txtValueName=(String) ((TextView) rootView.findViewById(R.id.txtName)).getText();
				ShowEditDialogBox(thiscontext,"Edit Name",txtValueName,"full_name");
			}
		});
		ImageView imageView_EditMobile = (ImageView) rootView.findViewById(R.id.imageView_EditMobile);
		imageView_EditMobile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String txtValueMobile=(String) ((TextView) rootView.findViewById(R.id.txtMobile)).getText();
				ShowEditDialogBox(thiscontext,"Edit Mobile",txtValueMobile,"phone");
			}
		});
		ImageView imageView_EditDob = (ImageView) rootView.findViewById(R.id.imageView_EditDob);
		imageView_EditDob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String txtValueDOB=(String) ((TextView) rootView.findViewById(R.id.txtDob)).getText();
				ShowEditDialogBox(thiscontext,"Edit Dob (yyyy-mm-dd)",txtValueDOB,"dob");
			}
		});
		ImageView imageView_EditAddress = (ImageView) rootView.findViewById(R.id.imageView_EditAddress);
		imageView_EditAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String txtValueAddress=(String) ((TextView) rootView.findViewById(R.id.txtAddress)).getText();
				ShowEditDialogBox(thiscontext,"Edit Address",txtValueAddress,"address");
			}
		});
		ImageView imageView_EditPassword = (ImageView) rootView.findViewById(R.id.imageView_EditPassword);
		imageView_EditPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String txtValuePassword=(String) ((TextView) rootView.findViewById(R.id.txtPassword)).getText();
				ShowEditDialogBox(thiscontext,"Edit Password",txtValuePassword,"passwd");
			}
		});
		
		// This must run before any edit can be saved, because doUpdate sends every field and not
		// only the edited one.
		PopulateValues();
		return rootView;
	}
	
	/**
	 * Builds a dialog prefilled with txtValue. On Ok it validates the input by EditItem, stores it
	 * in the matching field and starts a new SaveUserInfo. An unknown key changes no field, but
	 * the save still runs.
	 */
	public void ShowEditDialogBox(Context context, String title, String txtValue, final String EditItem){
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setTitle(title);
		// Set an EditText view to get user input
		final EditText input = new EditText(context);
		input.setText(txtValue);
		// Phone input is numeric. Password input is masked and starts empty, so the stored
		// password is never shown.
		if(EditItem.equals("phone")){
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PHONETIC | InputType.TYPE_CLASS_NUMBER);
		}if(EditItem.equals("passwd")){
			input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT );
			input.setText("");
		}
		alert.setView(input);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Editable value = input.getText();

				// Name and password must not be empty, and the phone must pass
				// Validation.isPhoneNumber. A failed check shows a toast and returns before any
				// save starts. Date of birth and address are stored exactly as typed.
				if(EditItem.equals("full_name")){
					if(!Validation.hasText(input)){
						Toast.makeText(thiscontext, "Name can not be empty", Toast.LENGTH_SHORT).show();
						return;
					}
					full_name=value.toString();
				}else if(EditItem.equals("phone")){
					if ( !Validation.isPhoneNumber(input, true))  {
						Toast.makeText(thiscontext, "Mobile no must be 10 digit without 0 or +91", Toast.LENGTH_SHORT).show();
						return;
					}
					phone=value.toString();
				}else if(EditItem.equals("passwd")){
					if(!Validation.hasText(input)){
						Toast.makeText(thiscontext, "Password can not be empty", Toast.LENGTH_SHORT).show();
						return;
					}
					passwd=value.toString();
				}else if(EditItem.equals("dob")){
					dob=value.toString();
				}else if(EditItem.equals("address")){
					address=value.toString();
				}
				// A new task is created on every save, because an AsyncTask instance can be
				// executed only once.
				SaveUserInfo sui = new SaveUserInfo();
				sui.execute();
			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();
	}
	
	/**
	 * Reads the stored user as an array in the order name, email, phone, password, dob, address.
	 * It copies these into the fields and shows every value except the password.
	 */
	public void PopulateValues(){
		if(isShowLog) Log.d(LOGCAT, "Before User Info:");
		DBController controller = new DBController(thiscontext,"tiyari_v1_common.db");
		String[] arr=controller.get_UserInfo();
		if(isShowLog) Log.d(LOGCAT, "After User Info:");
		
		full_name=arr[0];
		email=arr[1];
		phone=arr[2];
		passwd=arr[3];
		dob=arr[4];
		// A missing date of birth is shown and later sent as "0000-00-00". For example, an empty
		// string becomes that placeholder.
		if(dob == null || dob.equals(""))dob="0000-00-00";
		
		Log.d(LOGCAT,"dob:"+dob);
		
		address=arr[5];
		// A null address becomes an empty string, so the TextView and the POST body never receive
		// null.
		if(address == null || address.equals(""))address="";
		
		if(isShowLog) Log.d(LOGCAT,"full_name:"+full_name);
		
		TextView txtName = (TextView) rootView.findViewById(R.id.txtName);
		txtName.setText(full_name);
		
		TextView txtEmail = (TextView) rootView.findViewById(R.id.txtEmail);
		txtEmail.setText(email);
		
		TextView txtMobile = (TextView) rootView.findViewById(R.id.txtMobile);
		txtMobile.setText(phone);
		
		TextView txtDob = (TextView) rootView.findViewById(R.id.txtDob);
		txtDob.setText(dob);
		
		TextView txtAddress = (TextView) rootView.findViewById(R.id.txtAddress);
		txtAddress.setText(address);

	}
	
	/**
	 * Runs one save: a blocking progress dialog, then the connectivity check and upload off the UI
	 * thread, then the result on the UI thread.
	 */
	class SaveUserInfo extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(thiscontext);
			pDialog.setMessage("Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			
			// Connectivity is checked again on each save, and the result is kept so that
			// onPostExecute can choose the no-connection dialog.
			cd=new ConnectionDetector(thiscontext);
			isInternetPresent = cd.isConnectingToInternet();
			if(isShowLog) Log.d(LOGCAT,"Internet Conn:"+isInternetPresent);

			if (isInternetPresent) {
				doUpdate();
			}
			
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// With no connection, the settings dialog appears and the toast below is still shown.
			if(isInternetPresent == false){
				showAlertDialog(thiscontext, "No Internet Connection",
						"Internet Connection requires to update. Press 'Yes' for Internet Setting.", false);
			}
			// On success the screen is reloaded from the database rows that doUpdate has just
			// written.
			if(isSuccess){ 
				PopulateValues(); 
			}
			Toast.makeText(thiscontext,Return_Message, Toast.LENGTH_LONG).show();
		}

	}
	/** Sends the edited profile to the server and stores it locally on success. */
	public void doUpdate(){
		if(isShowLog) Log.d(LOGCAT,"Inside doUpdate:");
		// Set before the request. Each failure path below sets it back to false.
		isSuccess=true;
	    
        // The request is sent as form fields, with isEdit set to "1" and language set to "en" on
        // every update.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("full_name", full_name));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("password", passwd));
        params.add(new BasicNameValuePair("dob", dob));
        params.add(new BasicNameValuePair("address", address));
        
        params.add(new BasicNameValuePair("isEdit", "1"));
        params.add(new BasicNameValuePair("language", "en"));
        
		if(isShowLog) Log.d(LOGCAT," Before JSON:full_name:"+full_name+" email:"+email+" phone:"+phone);
		
        JSONObject json=null;
        // A RuntimeException from the request is logged and leaves json null, which is then
        // handled as a connection problem.
        try{
        	json = jParser.makeHttpRequest(url_check_login, "POST", params);
        }catch(RuntimeException e){
        	Log.d(LOGCAT,"JSON RuntimeException:"+e.getMessage());
        }
        
        if(json!=null){
	        if(isShowLog) Log.d(LOGCAT, " After JSON:" + json);
	
	        try {
	        	if(isShowLog)Log.d(LOGCAT,"Inside Try:");
	    		
				// A missing or non-integer success key throws JSONException and is handled as a
				// failed update.
				int success = json.getInt(TAG_SUCCESS);
	
				if (success == 1) {
					if(isShowLog) Log.d(LOGCAT, " Update Successfully:" + json.toString());
					isSuccess=true;
		            products = json.getJSONArray(TAG_USERS);
		            
					// The local database is written with the edited field values, once for each
					// element of the data array. If the array is empty, nothing is written and
					// Return_Message keeps its earlier value.
					for (int i = 0; i < products.length(); i++) {
						products.getJSONObject(i);
						
						DBController controller = new DBController(thiscontext,"tiyari_v1_common.db");
		            	controller.updateUserInfo(full_name, email, passwd, phone,"1","free");
		            	controller.updateUserDobAddress(email, dob, address);
						
						Return_Message="Data updated succefully";
		 	
					}
				}else{
					if(isShowLog) Log.d(LOGCAT, "Failed to updated:");
					Return_Message="Data could not updated";
	            	isSuccess=false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Return_Message="Data could not updated";
				isSuccess=false;
			}
        }else{
        	if(isShowLog) Log.d(LOGCAT, "Failed Internet connection problem:");
        	isSuccess=false;
        	Return_Message="Internet connection problem";
        }
	}  
	
	/**
	 * The dialog cannot be dismissed by back or by touching outside it. Yes opens the Wi-Fi
	 * settings screen and No closes the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
						startActivity(intent);
					}
				});
		
		alertDialogBuilder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		alertDialogBuilder.show();
	}
	
    /**
     * Accepts only strict yyyy-MM-dd dates by parsing the input and formatting it back. For
     * example, "2020-02-30" parses leniently to 2020-03-01, and "2020-2-5" formats as
     * "2020-02-05", so neither matches its input and both return false.
     */
    public boolean isValidDate(String inDate) throws ParseException {
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date;
		try {
			date = dateFormat.parse(inDate);
		} catch ( ParseException pe) {
		   return false;
		}

		if ( !dateFormat.format(date).equals(inDate) ) {
		    return false;
		} else {
		    return true;
		}
    }
}
