package com.app.mirachiapp.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.mirachiapp.activity.DashboardActivity;
import com.app.mirachiapp.activity.LoginMirachiActivity;

/**
 * Keeps the customer's login in the SharedPreferences "LoginSession"; the other screens read the
 * api key from there under "apiKey".
 */
public class SessionManagement
{
	private static final String PREF_NAME = "LoginSession";
	private static final String KEY_IS_LOGIN = "IsLoggedIn";
	private static final String KEY_MOBILE = "mobile";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_API = "apiKey";

	private Context context;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	public SessionManagement(Context context)
	{
		this.context = context;
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	public void createLoginsession(String strMobile, String strPassword, String strApiKey)
	{
		editor.putBoolean(KEY_IS_LOGIN, true);
		editor.putString(KEY_MOBILE, strMobile);
		editor.putString(KEY_PASSWORD, strPassword);
		editor.putString(KEY_API, strApiKey);
		editor.commit();
	}

	/** Sends a customer who is logged in on to the dashboard. */
	public void checklogin()
	{
		if (pref.getBoolean(KEY_IS_LOGIN, false))
		{
			Intent intent = new Intent(context, DashboardActivity.class);
			context.startActivity(intent);
		}
	}

	public void setChkLogin(boolean isLogin)
	{
		editor.putBoolean(KEY_IS_LOGIN, isLogin);
		editor.commit();
	}

	/** Clears the session and brings the app back to its welcome screen. */
	public void logOut()
	{
		editor.clear();
		editor.commit();
		Intent intent = new Intent(context, LoginMirachiActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
