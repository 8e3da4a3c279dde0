/*
 * Answers whether the device has a usable connection, using the system ConnectivityManager
 * obtained from the stored context. isConnectingToInternet scans every network the manager lists
 * for a connected Wi-Fi or mobile entry. Only if one exists does it defer to isActuallyConnected
 * for the final answer. isOnline instead checks just the active network.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;

public class ConnectionDetector {

	private Context _context;

	public boolean isShowLog = false;
	private static final String LOGCAT = "seltevex";

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = connectivity.getAllNetworkInfo();
		boolean isInternetPresent = false;
		boolean isWifiPresent = false;
		boolean isMobilePresent = false;

		for (NetworkInfo infoTemp : info) {
			if(isShowLog) {
				Log.v(LOGCAT,"Network Type:"+infoTemp.getTypeName());
			}

			// Type names are compared case-insensitively; an entry of any other type is ignored
			// apart from the type-name log line.
			if (infoTemp.getTypeName().equalsIgnoreCase("WIFI")) {
				if (infoTemp.isConnected()) {
					isWifiPresent = true;
					if(isShowLog) {
						Log.v(LOGCAT,"WIFI CONNECTION AVAILABLE");
					}
				}else{
					if(isShowLog) {
						Log.v(LOGCAT,"WIFI CONNECTION NOT AVAILABLE");
					}
				}
			}

			if (infoTemp.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (infoTemp.isConnected()) {
					isMobilePresent = true;
					if(isShowLog) {
						Log.v(LOGCAT,"MOBILE CONNECTION AVAILABLE");
					}
				}else{
					if(isShowLog) {
						Log.v(LOGCAT,"MOBILE CONNECTION NOT AVAILABLE");
					}
				}
			}
		}

		// If Wifi and mobile network not available return false
		if(isWifiPresent || isMobilePresent) {
			try {
				isInternetPresent = isActuallyConnected();
				if (isInternetPresent) {
					if (isShowLog) {
						Log.v(LOGCAT, "PING SUCCESS");
					}
				} else {
					if (isShowLog) {
						Log.v(LOGCAT, "PING SUCCESS FAILED");
					}
				}
			} catch (InterruptedException e) {
				if (isShowLog) {
					Log.v(LOGCAT, "Ping error" + e);
				}
			}catch (java.io.IOException e) {
				if (isShowLog) {
					Log.v(LOGCAT, "Ping error" + e);
				}
			}

		}
			return isInternetPresent;
	}


	public boolean isActuallyConnected() throws InterruptedException, java.io.IOException {
		return true;
	}
	/**
	 * Counts a connection that is still being set up as online, and returns false when there is no
	 * active network at all.
	 */
	public boolean isOnline() {
		ConnectivityManager connManager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		boolean isMobilePresent = false;
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			isMobilePresent = true;
		}
		if (isMobilePresent) {
			if (isShowLog) {
				Log.v(LOGCAT, "MOBILE CONNECTION AVAILABLE");
			}
		} else {
			if (isShowLog) {
				Log.v(LOGCAT, "MOBILE CONNECTION NOT AVAILABLE");
			}
		}
		return isMobilePresent;
	}
}
