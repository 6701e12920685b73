package com.app.mirachiapp.asynk;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends one request to the ordering server off the main thread, a GET or a POST with its
 * parameters form-encoded, and hands the response body to the listener on the main thread.
 * Without a listener given, the activity is the listener.
 */
public class OneAsyncTask extends AsyncTask<String, Void, String>
{
	public interface OnAsyncRequestComplete
	{
		void asyncResponse(String response);
	}

	/** The request header that carries the api key; the server reads it under this name. */
	public static final String API_KEY_HEADER = "Authorization";

	private OnAsyncRequestComplete caller;
	private String method;
	private List<NameValuePair> params;
	private String apiKey;

	public OneAsyncTask(Activity activity, String method, List<NameValuePair> params)
	{
		this(activity, (OnAsyncRequestComplete) activity, method, params, null);
	}

	public OneAsyncTask(Activity activity, OnAsyncRequestComplete caller, String method, List<NameValuePair> params, String apiKey)
	{
		this.caller = caller;
		this.method = method;
		this.params = params;
		this.apiKey = apiKey;
	}

	/** The flag that the callers pass here and in the last form changes nothing in the request. */
	public OneAsyncTask(Activity activity, OnAsyncRequestComplete caller, String method, boolean flag, String apiKey)
	{
		this(activity, caller, method, null, apiKey);
	}

	public OneAsyncTask(Activity activity, OnAsyncRequestComplete caller, String method, List<NameValuePair> params, String apiKey, boolean flag)
	{
		this(activity, caller, method, params, apiKey);
	}

	public void setOnResultsListener(OnAsyncRequestComplete caller)
	{
		this.caller = caller;
	}

	@Override
	protected String doInBackground(String... urls)
	{
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
			con.setRequestMethod(method);
			if (apiKey != null && apiKey.length() > 0)
			{
				con.setRequestProperty(API_KEY_HEADER, apiKey);
			}
			if ("POST".equals(method))
			{
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = con.getOutputStream();
				out.write(encodeParams().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
			{
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		}
		catch (IOException e)
		{
			Log.e("OneAsyncTask", "Request to " + urls[0] + " failed", e);
			return null;
		}
	}

	private String encodeParams() throws IOException
	{
		StringBuilder form = new StringBuilder();
		if (params != null)
		{
			for (NameValuePair pair : params)
			{
				if (form.length() > 0)
				{
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}

	@Override
	protected void onPostExecute(String response)
	{
		caller.asyncResponse(response);
	}
}
