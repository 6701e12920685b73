/*
 * Acts as the home screen after login. Four tiles open the category, order history, cart and photo
 * grid screens, and a settings icon opens a popup menu for password change, logout, profile, about
 * and contact. Password change runs through createDialog, whose submit button validates the three
 * fields locally and then POSTs them. The reply comes back to asyncResponse, which reports the
 * outcome and closes the dialog on success. The API key is read once from the "LoginSession"
 * preferences in onCreate and sent with that request.
 */
package com.app.mirachiapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.application.SessionManagement;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.util.Internet_Connectivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DashboardActivity extends Activity implements OneAsyncTask.OnAsyncRequestComplete 
{
	private AlertDialog dialogD;
	private SessionManagement sessionMgmt;
	private LinearLayout btnPlaceMyOrder, btnMyOrder,btnPhoto, btnCart;
	private DatabaseHelper dbDash;
	private AlertDialog.Builder builderD;
	/**
	 * Validation result for the latest submit press: 0 means the fields passed and the request may
	 * be sent; 1 means a toast was shown and nothing is sent.
	 */
	private int flag2 = 0;
	private SharedPreferences sharedDash;
	private String strApiKeyB;
	/**
	 * These point at the fields of the most recently created dialog; createDialog reassigns them
	 * each time it runs.
	 */
	private EditText edOld, edNew, edCon;
	private Button btnCon;
	private ImageView ln_settings;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		
		dbDash = new DatabaseHelper(this);
		sharedDash = getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
		strApiKeyB = sharedDash.getString("apiKey", "");
		
		ln_settings = (ImageView) findViewById(R.id.rl_settings);
		sessionMgmt = new SessionManagement(DashboardActivity.this);
		
		btnPlaceMyOrder = (LinearLayout) findViewById(R.id.ln_myaorder);
		btnMyOrder = (LinearLayout) findViewById(R.id.rl_cart);
		btnPhoto = (LinearLayout) findViewById(R.id.ln_aboutus);
		btnCart = (LinearLayout) findViewById(R.id.rl_feedback_customer);
		
		ln_settings.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
				PopupMenu pm = new PopupMenu(DashboardActivity.this, ln_settings);
				pm.getMenuInflater().inflate(R.menu.menu, pm.getMenu());
				pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() 
				{

						public boolean onMenuItemClick(MenuItem item)
						{
							// Branches on the text of the tapped item compared with string
							// resources; an item whose text matches none of the five strings does
							// nothing but is still reported as handled.
							String strStatus = item.toString();
							if (strStatus.equals(getResources().getString(R.string.change_password)))
							{
								
								createDialog();
							}
							else if (strStatus.equals(getResources().getString(R.string.logout)))
							{
								
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(DashboardActivity.this);
						    	
								alertDialog.setMessage("Are you sure you want to logout?");
							 	
								alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() 
						        {
						            public void onClick(DialogInterface dialog,int which)
						            {
						            	// Logout clears every cart row from the local database and
						            	// marks the session logged out before closing the
						            	// dashboard.
						            	dbDash.deleteCartAll();
						            	sessionMgmt.setChkLogin(false);
										sessionMgmt.logOut();
										finish();
						            }
						        });
						         
								alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() 
						      	{
							      	public void onClick(DialogInterface dialog, int which) 
						      		{
							      		dialog.cancel();	
							      	}
							    });
							       	 
								AlertDialog alert = alertDialog.create();
								alert.show();
							}
							else if (strStatus.equals(getResources().getString(R.string.profile)))
							{
								Intent intentProfile = new Intent(DashboardActivity.this, ProfileUpdateActivity.class);
								startActivity(intentProfile);
								
							}
							else if (strStatus.equals(getResources().getString(R.string.aboutus)))
							{
								Intent intentAboutUs = new Intent(DashboardActivity.this, AboutUsActivity.class);
								startActivity(intentAboutUs);
								
							}
							else if (strStatus.equals(getResources().getString(R.string.contact_us)))
							{
								Intent intentContactUs = new Intent(DashboardActivity.this, ContactUsActivity.class);
								startActivity(intentContactUs);
								
							}
							return true;
						}
				});
				pm.show();
			}
		});
		
		
		btnPlaceMyOrder.setOnClickListener(new View.OnClickListener()
		{

		    @SuppressLint("InflateParams")
			@Override
		    public void onClick(View v) 
		    {
		    	Intent i = new Intent(DashboardActivity.this, CategoryActivity.class);
				startActivity(i);
		    }
		});

		btnMyOrder.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent intentOrderPro = new Intent(DashboardActivity.this, MyOrderActivity.class);
				startActivity(intentOrderPro);
			}
		});
		btnCart.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intentCart = new Intent(DashboardActivity.this, CartActivity.class);
				startActivity(intentCart);
			}
		});
		btnPhoto.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intentPhoto = new Intent(DashboardActivity.this, GridViewActivity.class);
				startActivity(intentPhoto);
			}
		});
	}

	@SuppressLint("InflateParams")
	protected void createDialog() 
	{
		// Builds a fresh dialog and inflates a new layout on every call, so the field references
		// and the submit listener always belong to the dialog now shown.
		builderD = new AlertDialog.Builder(this);
    	LayoutInflater layoutD = getLayoutInflater();
    	View myLayoutD = null;
    	if(myLayoutD == null)
    	{
    		myLayoutD = layoutD.inflate(R.layout.activity_change_password, null);
    		edOld = (EditText) myLayoutD.findViewById(R.id.txt_old_pwd);
    		edNew = (EditText) myLayoutD.findViewById(R.id.txt_new_pwd);
    		edCon = (EditText) myLayoutD.findViewById(R.id.txt_con_pwd);
    		btnCon = (Button) myLayoutD.findViewById(R.id.btn_submit_new_password);
    		btnCon.setOnClickListener(new View.OnClickListener()
    		{

				@Override
				public void onClick(View v)
				{
					// Reset on each press so a failure from an earlier attempt does not block this
					// one.
					flag2 = 0;
					// Checks run in order, and the first failing one decides the toast. All three
					// fields empty gives one combined message; after that each empty field is
					// reported on its own; then come the length check and the new/confirm match.
					if (edOld.getText().toString().equals("") && edNew.getText().toString().equals("") && edCon.getText().toString().equals("")) 
					{
						flag2 = 1;
						Toast tS = Toast.makeText(getApplicationContext(), "Oops! Kindly enter details.",Toast.LENGTH_SHORT);
						tS.setGravity(Gravity.CENTER, 0, 0);
						tS.show();
					} 
					else if (edOld.getText().toString().equals("")) 
					{
						flag2 = 1;
						Toast tS = Toast.makeText(getApplicationContext(), "Oops! Kindly enter your old password.",Toast.LENGTH_SHORT);
						tS.setGravity(Gravity.CENTER, 0, 0);
						tS.show();
					}
					else if (edNew.getText().toString().equals("")) 
					{
						flag2 = 1;
						Toast tS = Toast.makeText(getApplicationContext(), "Oops! Kindly enter your new password.",Toast.LENGTH_SHORT);
						tS.setGravity(Gravity.CENTER, 0, 0);
						tS.show();
					} 
					else if (edCon.getText().toString().equals("")) 
					{
						flag2 = 1;
						Toast tS = Toast.makeText(getApplicationContext(), "Oops! Kindly enter new password again.",Toast.LENGTH_SHORT);
						tS.setGravity(Gravity.CENTER, 0, 0);
						tS.show();
					}
					else if (edOld.getText().toString().length() >=5 && edNew.getText().toString().length() >=5 && edCon.getText().toString().length() >=5) 
					{
						if(edNew.getText().toString().equals(edCon.getText().toString()))
						{
							flag2 = 0;
						}
						else
						{
							flag2 = 1;
							Toast tS = Toast.makeText(getApplicationContext(), "Sorry entered new password and confirm password does not match.",Toast.LENGTH_SHORT);
							tS.setGravity(Gravity.CENTER, 0, 0);
							tS.show();
						}
					} 
					else
					{
						flag2 = 1;
						Toast tS = Toast.makeText(getApplicationContext(), "Please enter password more than 5 digits.",Toast.LENGTH_SHORT);
						tS.setGravity(Gravity.CENTER, 0, 0);
						tS.show();
					}

					if (flag2 == 0)
					{
						if (!Internet_Connectivity.isInternetConnected(DashboardActivity.this)) 
						{
							Toast tC = Toast.makeText(getApplicationContext(),"Network not available", Toast.LENGTH_SHORT);
							tC.setGravity(Gravity.CENTER, 0, 0);
							tC.show();
						} else {
							// No separate results listener is set here; the activity, which
							// implements the callback interface, is passed in, and the reply is
							// handled in asyncResponse.
							OneAsyncTask changeSubmit = new OneAsyncTask(DashboardActivity.this,DashboardActivity.this, "POST",getParams(),strApiKeyB);
							changeSubmit.execute("https://api.orderingapp.example/online_ordering/api/v1/postchangepassword");
						}
					}
					
			
				}

				// Reads the three fields at send time, so the values posted are the ones that just
				// passed validation.
				private List<NameValuePair> getParams()
				{
					ArrayList<NameValuePair> chnParams = new ArrayList<NameValuePair>();
					chnParams.add(new BasicNameValuePair("old_password",edOld.getText().toString()));
					chnParams.add(new BasicNameValuePair("new_password",edNew.getText().toString()));
					chnParams.add(new BasicNameValuePair("confirm_password",edCon.getText().toString()));
					return chnParams;
				}
    			
    		});
    	}
    	
    	builderD.setView(myLayoutD);
    	
    	dialogD = builderD.create();
    	dialogD.show();
	}
	
	/**
	 * Called only from a successful reply; it relies on dialogD and the field references set by
	 * the latest createDialog call.
	 */
	private void clearFieldsC() 
	{
		edOld.setText("");
		edNew.setText("");
		edCon.setText("");
		
		dialogD.dismiss();
	}

	@Override
	public void asyncResponse(String response) 
	{
		try 
		{
			// A missing or non-boolean "success" counts as false, so any such reply shows the
			// incorrect-password toast whatever the actual cause.
			JSONObject jsobj = new JSONObject(response);
			boolean success = jsobj.optBoolean("success");
			if(success)
			{
				Toast toast = Toast.makeText(getApplicationContext(),"Your password change successfully.", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					clearFieldsC();
			}
			else
			{
				Toast toast = Toast.makeText(getApplicationContext(),"Your current password was incorrect.", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} 
		catch (Exception exception) 
		{
			// A body that is not valid JSON is only logged; no toast is shown and the dialog stays
			// open.
			System.out.println(exception);
			exception.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() 
	{
		// Sends the whole task to the background instead of finishing, so back from the dashboard
		// keeps it alive and hides the app rather than returning to the previous screen.
		moveTaskToBack(true);
	}

}
