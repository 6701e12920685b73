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
	    if (state(connectivityMgr, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED
	    		|| state(connectivityMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED) {
	      result = true;
	    }
	    else if (state(connectivityMgr, ConnectivityManager.TYPE_WIFI) != NetworkInfo.State.DISCONNECTED 
	    	      &&  state(connectivityMgr, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED) {
	    }
	    return result;
	}

	// A missing connectivity service, or a network the device has no radio for, counts as disconnected.
	private static NetworkInfo.State state(ConnectivityManager connectivityMgr, int type) {
		NetworkInfo info = connectivityMgr == null ? null : connectivityMgr.getNetworkInfo(type);
		return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
	}

}
