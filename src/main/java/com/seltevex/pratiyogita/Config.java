/*
 * Holds app-wide constants and static helpers: lists of location and job-category slugs, a
 * favourites set, and two date converters. The favourites set is kept as a comma-terminated id
 * string in the MyPrefs shared preferences. SaveFavouritePreferences toggles an id in that string
 * and checkSaved tests for it with the same match rule, so both depend on the id-plus-comma
 * format. The two converters turn stored date strings into "dd MMM, yyyy" text.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
	public static String LOGCAT = "seltevex";
	public static boolean isShowLOGTAG = true;

	public static final String MyPREFERENCES = "MyPrefs" ;
	public static final String FAVOURITE_JOB = "favourite_Key";
	public static final String SEARCH_KEY = "search_Key";
	public static final String SEARCH_TEXT = "search_text";

	/**
	 * Each slug list ends in a run of empty strings, and size() and index lookups count them like
	 * any other entry; arrayListStates also starts with one.
	 */
	public static List<String> arrayListStates = new ArrayList<String>(Arrays.asList("","chhattisgarh", "mp","uttar-pradesh" , "uttarakhand", "maharashtra", "bihar", "jharkhand", "ap", "arunachal-pradesh", "assam","goa","gujarat", "haryana", "hp", "jk", "karnataka", "kerala", "manipur","meghalaya", "mizoram","nagaland", "odisha", "punjab", "rajasthan", "sikkim", "tamil-nadu", "telangana", "tripura", "west-bengal" ,"delhi", "andaman-and-nicobar", "dadar-and-nagar-haveli", "daman-and-diu" , "chandigarh", "lakshadweep", "puducherry", "", "", "", "", "", "", "", "", "", "", "", ""));
	public static List<String> arrayListCity = new ArrayList<String>(Arrays.asList( "ahmedabad", "amritsar","bhubaneswar", "delhi" , "goa", "chennai", "chandigarh", "bhopal" , "kanpur", "mumbai", "banglore", "hyderabad", "pune", "surat", "lucknow", "kharagpur", "raipur", "nagpur", "jaipur", "patna", "thane", "ranchi" ,"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
	public static List<String> arrayListUnionT = new ArrayList<String>(Arrays.asList("delhi", "andaman-and-nicobar", "dadar-and-nagar-haveli", "daman-and-diu" , "chandigarh", "lakshadweep", "puducherry" , "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
	public static List<String> arrayListJobCategory = new ArrayList<String>(Arrays.asList("all-govt-banks" , "railway", "engineering", "medical-healthcare", "ssc", "police-dept" , "defence-armynavyair" , "defence-armynavyair" , "university", "education-dept", "iit", "iim" , "research", "upsc", "allstatepsc" , "it" , "other-public-sector-jobs", "8th-pass", "10th-pass" ,"12th-pass", "bca", "mca", "mba", "any-graduate", "post-graduate" , "diploma" , "ph-d"  , "iti", "sports" , "fine-arts" , "driver", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));

	/**
	 * Toggles jobtitleid in the stored list and writes the result synchronously with commit().
	 */
	public static boolean SaveFavouritePreferences(Context ctx, String jobtitleid) {
		SharedPreferences prefs = ctx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		String oldJobID = prefs.getString(FAVOURITE_JOB, "");
		if(isShowLOGTAG) {
			Log.d(LOGCAT, "favojobPref:" + oldJobID);
		}

		// Prefixing a comma makes every stored id look like ",id,", so a search for 2 does not
		// match inside 12.
		if(("," + oldJobID).indexOf("," + jobtitleid + ",") < 0) {
			// Adding appends "id,": stored "12,34," plus 5 gives "12,34,5,".
			String trimVal = oldJobID + jobtitleid + ",";
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(FAVOURITE_JOB, trimVal);
			editor.commit();
			return true; // true indicate record added
		} else {
			// Removing swaps ",id," for a single comma and then drops the added leading comma:
			// ",12,34," without 34 becomes ",12," and then "12,". replace removes every copy of
			// the id.
			String trimVal = ("," + oldJobID).replace("," + jobtitleid + ",", ",").substring(1);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(FAVOURITE_JOB, trimVal);
			editor.commit();
			return false;// false indicate record removed
		}
	}

	/**
	 * True when jobtitleid is one of the stored ids.
	 */
	public static boolean checkSaved(Context ctx, String jobtitleid) {
		boolean isExist = false;
		SharedPreferences prefs = ctx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		String oldJobID = prefs.getString(FAVOURITE_JOB, "");
		if(("," + oldJobID).indexOf("," + jobtitleid + ",") < 0) {
			isExist = false;
		}else{
			isExist = true;
		}
		return isExist;
	}

	public static final String DisplayDate(String date) {
		// 2018-03-22 15:45:15
		if(!date.isEmpty() && !date.equals("null")) {
			SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			SimpleDateFormat newformat = new SimpleDateFormat("dd MMM, yyyy");
			String formatedDate = null;
			try {
				formatedDate = newformat.format(oldformat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return formatedDate;
		} else {
			return "";
		}
	}

	public static final String DisplayDateLastDate(String date) {
		// 20180322
		if(!date.isEmpty() && !date.equals("null")) {
			// Expects eight digits with no separators: year, then month, then day.
			SimpleDateFormat oldformat = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat newformat = new SimpleDateFormat("dd MMM, yyyy");
			String formatedDate = null;
			try {
				formatedDate = newformat.format(oldformat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return formatedDate;
		} else {
			return "";
		}
	}
}
