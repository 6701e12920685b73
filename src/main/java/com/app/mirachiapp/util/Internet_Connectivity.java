/*
 * Reports whether the device has a network link by asking the system ConnectivityManager for the
 * Wi-Fi and mobile network states.
 */
package com.app.mirachiapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet_Connectivity {
	
	public static boolean isInternetConnected(Context ctx){
		boolean result = false;
	    ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Only the CONNECTED state counts, so a network that is still connecting or is suspended
	    // gives false.
	    if (connectivityMgr != null && connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED
	    		|| connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) {
	      result = true;
	    }
	    else if (connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != NetworkInfo.State.DISCONNECTED 
	    	      &&  connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED) {
	    }
	    return result;
	}

}
