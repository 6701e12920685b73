/*
 * Loads the user's profile into three editable fields and lets the user send changes back.
 * onCreate starts a GET request with the api key from the LoginSession preferences and attaches a
 * listener that fills the fields from the reply. The submit button validates the fields and posts
 * name, mobile and address. The activity's own asyncResponse reads the post reply, clearing the
 * form and confirming on success.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.asynk.OneAsyncTask.OnAsyncRequestComplete;
import com.app.mirachiapp.model.ProfilePojo;
import com.app.mirachiapp.util.Internet_Connectivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileUpdateActivity extends Activity implements OnAsyncRequestComplete
{
	private Button btnCreate;
	private EditText txtProfileName, txtProfilePhoneNo, txtProfileAddress;
	/**
	 * Collects one ProfilePojo per profile entry from the GET reply.
	 */
	private ArrayList<ProfilePojo> objProfileLst;
	private ProfilePojo objProfilePJ;
	private SharedPreferences objSharedProfile;	
	/**
	 * Hold the values of the latest parsed profile entry; these are what the form is filled with.
	 */
	private String strApiProfile,strfullname,strmobile,straddress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_update);
		objSharedProfile = getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
		strApiProfile=objSharedProfile.getString("apiKey", "");
		btnCreate = (Button) findViewById(R.id.btn_profile);
		txtProfileName = (EditText) findViewById(R.id.ed_username_profile);
		txtProfilePhoneNo = (EditText) findViewById(R.id.ed_username_mob);
		txtProfileAddress = (EditText) findViewById(R.id.ed_adress);
		objProfileLst=new ArrayList<ProfilePojo>();
		if (!Internet_Connectivity.isInternetConnected(this)) 
		{
			Toast tC = Toast.makeText(getApplicationContext(),"Network not available", Toast.LENGTH_SHORT);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		}
		else
		{	
			OneAsyncTask create = new OneAsyncTask(ProfileUpdateActivity.this, ProfileUpdateActivity.this,"GET", true, strApiProfile);
			create.execute("https://ordering-api.example/online_ordering/api/v1/getprofile");
			// This listener handles the profile fetch, keeping it apart from asyncResponse below,
			// which handles the post reply.
			create.setOnResultsListener(new OnAsyncRequestComplete() 
			{
				
				@Override
				public void asyncResponse(String response)
				{
					try
					{
						JSONObject c = new JSONObject(response);
						boolean success = c.optBoolean("success");
						if(success)
						{
							JSONArray arrayMyProfile = c.getJSONObject("data").getJSONArray("my_profile");
							if(arrayMyProfile.length()>0)
							{
								// Each pass overwrites the three strings, so with two entries the
								// form shows the second one. getString throws on a missing key,
								// and the catch only logs it.
								for(int i=0;i<arrayMyProfile.length();i++)
								{
									objProfilePJ=new ProfilePojo();
									JSONObject obj = arrayMyProfile.getJSONObject(i);
									 strfullname = obj.getString("cfname");
									 strmobile = obj.getString("mobile");
									 straddress = obj.getString("address");
									objProfilePJ.setStrFullName(strfullname);
									objProfilePJ.setStrMobile(strmobile);
									objProfilePJ.setStrAddress(straddress);											
									objProfileLst.add(objProfilePJ);
								}
							}
							// Runs even when my_profile is empty, and then the strings keep their
							// earlier values (null on first load).
							txtProfileName.setText(strfullname);
							txtProfilePhoneNo.setText(strmobile);
							txtProfileAddress.setText(straddress);
						}
						else
						{
							// A failed fetch must carry a message key; without it getString throws
							// and only a log line results.
							String msg=c.getString("message");
							Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
						}
					} 
					catch (Exception e)
					{
						Log.i("Error", "Timeout Exception " + response);
						e.printStackTrace();
					}
				}
			});
		}
		btnCreate.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Checks run in order and stop at the first hit. All three empty gives one
				// combined prompt; otherwise the first empty field among name, mobile and address
				// is reported. For example, a filled name with an empty mobile reports only the
				// mobile. Connectivity is checked last, once the form is complete.
				if (txtProfileName.getText().length() == 0 && txtProfilePhoneNo.getText().length() == 0 && txtProfileAddress.getText().length() == 0)
				{
					Toast tC = Toast.makeText(getApplicationContext(),"Please Fill up the all details.", Toast.LENGTH_SHORT);
					tC.setGravity(Gravity.CENTER, 0, 0);
					tC.show();
				}
				else if (txtProfileName.getText().length() == 0)
				{
					Toast tC = Toast.makeText(getApplicationContext(),"Please Select Your Full Name.", Toast.LENGTH_SHORT);
					tC.setGravity(Gravity.CENTER, 0, 0);
					tC.show();
				}
				else if (txtProfilePhoneNo.getText().length() == 0)
				{
					Toast tC = Toast.makeText(getApplicationContext(),"Please Select Your Mobile Number.", Toast.LENGTH_SHORT);
					tC.setGravity(Gravity.CENTER, 0, 0);
					tC.show();
				}
				
				else if (txtProfileAddress.getText().length() == 0)
				{
					Toast tC = Toast.makeText(getApplicationContext(),"Please Select Your Adress.", Toast.LENGTH_SHORT);
					tC.setGravity(Gravity.CENTER, 0, 0);
					tC.show();
				}
				else if (!Internet_Connectivity.isInternetConnected(ProfileUpdateActivity.this))
				{
					Toast tC = Toast.makeText(getApplicationContext(),"Network not available", Toast.LENGTH_SHORT);
					tC.setGravity(Gravity.CENTER, 0, 0);
					tC.show();				
				}
				else
				{
					// Parameters come from the field text at click time; the activity, which
					// implements the callback, is passed to the task.
					OneAsyncTask profile = new OneAsyncTask(ProfileUpdateActivity.this, ProfileUpdateActivity.this,"POST", getProfile(),
						strApiProfile, true);
						profile.execute("https://ordering-api.example/online_ordering/api/v1/postprofile");	                  					
				}
			}
			// Sends the field text as entered, without trimming, under the keys name, mobile and
			// address.
			private ArrayList<NameValuePair> getProfile() 
			{   
		        ArrayList<NameValuePair> paramsProfile = new ArrayList<NameValuePair>();
		        paramsProfile.add(new BasicNameValuePair("name",txtProfileName.getText().toString()));
		        paramsProfile.add(new BasicNameValuePair("mobile",txtProfilePhoneNo.getText().toString()));
		        paramsProfile.add(new BasicNameValuePair("address",txtProfileAddress.getText().toString()));
		        Log.d("List Parameters in activity",": "+paramsProfile);
				return paramsProfile;
			}
		});
	}
	private void clearData()
	{
		txtProfileName.setText("");
		txtProfilePhoneNo.setText("");
		txtProfileAddress.setText("");		
	}
	
	/**
	 * Reads the post reply: on success it clears all three fields and confirms, otherwise it shows
	 * a generic error toast. A reply that is not JSON is only logged.
	 */
	@Override
	public void asyncResponse(String response)
	{
		try
		{
			JSONObject obReg = new JSONObject(response);
			boolean success = obReg.optBoolean("success");
			if (success)
			{							
				clearData();
				Toast.makeText(getApplicationContext(), "Your request has been send successfuly",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(getApplicationContext(),"Error Inserting Records",Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			Log.i("Error", "Timeout Exception " + response);
			e.printStackTrace();
		}	
	}
	@Override
	public void onBackPressed() {
		// Back opens DashboardActivity and finishes this screen.
		Intent inBack=new Intent(ProfileUpdateActivity.this,DashboardActivity.class);
		startActivity(inBack);
		finish();
	}

}
