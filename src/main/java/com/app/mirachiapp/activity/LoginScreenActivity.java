/*
 * Handles sign-in by mobile number and password, plus a dialog that asks the server to send a
 * forgotten password to a mobile number. The login button validates the two fields, copies them
 * into objUsers and posts them through OneAsyncTask. asyncResponse then reads the reply, saves the
 * session with the returned apikey and opens DashboardActivity. The forgot-password dialog posts
 * only the mobile number and reads its reply in its own listener, which dismisses the dialog
 * through the dialogF field on success. Both requests check connectivity first and show a centred
 * toast instead of calling the server when offline.
 */
package com.app.mirachiapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.application.SessionManagement;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.asynk.OneAsyncTask.OnAsyncRequestComplete;
import com.app.mirachiapp.model.Users;
import com.app.mirachiapp.util.Internet_Connectivity;
import com.app.mirachiapp.util.ValidationPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginScreenActivity extends Activity implements OnAsyncRequestComplete{
	private Button btnLoginId,btnforgot;
	private EditText edUserId,edPassword,edTxtMb;
	private TextView txtForgot;
	/**
	 * Holds the validated login id and password. checkValidation fills it and paramsLogin reads
	 * it, so it must be set before the request parameters are built.
	 */
	private Users objUsers;
	private boolean flag;
	private String strMobile,strPass;
	private SessionManagement objSessions;
	/**
	 * Builder and dialog for the forgot-password popup; dialogF keeps the most recently shown
	 * dialog so the success callback can dismiss it.
	 */
	private Builder builderF;
	private AlertDialog dialogF;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_screen);
		btnLoginId=(Button)findViewById(R.id.btn_singup_customer);
		edUserId=(EditText)findViewById(R.id.ed_mobile_txt);
		edPassword=(EditText)findViewById(R.id.ed_username_mobile);
		txtForgot=(TextView)findViewById(R.id.txt_forget);
		objUsers=new Users();
		objSessions=new SessionManagement(LoginScreenActivity.this);
		txtForgot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				createForDialog();

			}
		});
		btnLoginId.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation runs first because it also stores the entered values into objUsers,
				// which paramsLogin reads when the request is built.
				boolean resChk=checkValidation();
				if(resChk)
				{
					if (!Internet_Connectivity.isInternetConnected(LoginScreenActivity.this)) 
					{
						Toast tC = Toast.makeText(getApplicationContext(),
								"Network not available",
								Toast.LENGTH_SHORT);
						tC.setGravity(Gravity.CENTER, 0, 0);
						tC.show();
						btnLoginId.setEnabled(true);
						clear();
					} 
					else 
					{
						// The activity is handed to the task and implements
						// OnAsyncRequestComplete; asyncResponse below is written to read the login
						// reply.
						OneAsyncTask objAsyLogin=new OneAsyncTask(LoginScreenActivity.this, "POST", paramsLogin());
						objAsyLogin.execute("https://ordering-api.example/online_ordering/api/v1/login");
					}
				}				
			}
			// Checks the fields in order and stops at the first problem, showing one toast for it.
			// Both fields empty and mobile empty show the same mobile prompt; after that come an
			// empty password, a number rejected by ValidationPage.checkNumber, and a password
			// shorter than 4 characters. For example "abc" (length 3) is rejected while "abcd"
			// (length 4) passes. Only the all-valid path copies the values into objUsers and
			// leaves flag true.
			private boolean checkValidation() {
				flag=true;
				strMobile=edUserId.getText().toString();
				strPass=edPassword.getText().toString();
				if(strMobile.equals("")&&strPass.equals(""))
				{
					flag=false;
					Toast toast = Toast.makeText(getApplicationContext(), "Please enter Mobaile Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else if(strMobile.equals(""))
				{
					flag=false;
					Toast toast = Toast.makeText(getApplicationContext(), "Please enter Mobaile Number", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else if(strPass.equals(""))
				{
					flag=false;
					Toast toast = Toast.makeText(getApplicationContext(), "Please enter Password", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{
					boolean resFlag=ValidationPage.checkNumber(strMobile);
					if(resFlag)
					{
						if(strPass.length()<4)
						{
							flag=false;
							Toast toast = Toast.makeText(getApplicationContext(), "Password should be greater than 4 digits", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						else
						{
							flag=true;
							objUsers.setStrLoginId(strMobile);
							objUsers.setStrPassword(strPass);
						}
					}
					else
					{
						flag=false;
						Toast toast = Toast.makeText(getApplicationContext(), "Entered Mobile Number is invalid.Please enter valid Mobile Number.", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
				return flag;
			}
		});
		
	}
	/**
	 * Builds and shows a fresh forgot-password dialog on each call. The send button is disabled
	 * while a request is pending and re-enabled on every early exit and in the reply callback, so
	 * repeated taps do not start overlapping requests.
	 */
	@SuppressLint("InflateParams") protected void createForDialog() 
	{
		builderF=new Builder(this);
		LayoutInflater layoutD =getLayoutInflater();
		View myLayoutD =null;
		if(myLayoutD == null)
		{
			myLayoutD =layoutD.inflate(R.layout.forgot_activity, null);
			edTxtMb=(EditText)myLayoutD.findViewById(R.id.et_mobile);
			btnforgot=(Button)myLayoutD.findViewById(R.id.btn_forgot);
			btnforgot.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					
						btnforgot.setEnabled(false);
						if(edTxtMb.getText().toString().equals(""))
						{
							Toast toast = Toast.makeText(getApplicationContext(), "Please enter Mobile Number.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							btnforgot.setEnabled(true);
						}
						else
						{
							boolean resFlag=ValidationPage.checkNumber(edTxtMb.getText().toString());
							if(resFlag)
							{	
								if (!Internet_Connectivity.isInternetConnected(LoginScreenActivity.this)) 
								{
									Toast tC = Toast.makeText(getApplicationContext(),
											"Network not available",
											Toast.LENGTH_SHORT);
									tC.setGravity(Gravity.CENTER, 0, 0);
									tC.show();
									edTxtMb.setText("");
									btnforgot.setEnabled(true);
								} 
								else 
								{
									// The forgot-password reply is read by the listener attached
									// here rather than by the activity's asyncResponse, which
									// expects the login reply shape with data.apikey.
									OneAsyncTask objAsyLogin=new OneAsyncTask(LoginScreenActivity.this, "POST", paramsForgot(edTxtMb.getText().toString()));
									objAsyLogin.execute("https://ordering-api.example/online_ordering/api/v1/forgotpassword");
									objAsyLogin.setOnResultsListener(new OnAsyncRequestComplete() {
										
										@Override
										public void asyncResponse(String response) {
											btnforgot.setEnabled(true);
											try {
												JSONObject obReg = new JSONObject(response);
												// optBoolean yields false when the key is missing,
												// so a malformed reply shows the invalid-number
												// toast. The dialog stays open in that case and is
												// dismissed only on success.
												boolean success = obReg.optBoolean("success");
												if (success)
												{	
													Toast toast = Toast.makeText(getApplicationContext(), "Password has been sent to your Mobile.", Toast.LENGTH_SHORT);
													toast.setGravity(Gravity.CENTER, 0, 0);
													toast.show();
													clearFieldsF();
												}
												else
												{
													Toast toast = Toast.makeText(getApplicationContext(), "Your Mobile Number is invalid.", Toast.LENGTH_SHORT);
													toast.setGravity(Gravity.CENTER, 0, 0);
													toast.show();
												}
											}
											catch (Exception e) 
											{
												System.out.println(e);
												e.printStackTrace();
											}
										}
										// Clears the number and dismisses dialogF, the dialog
										// shown by the latest createForDialog call.
										private void clearFieldsF() {
											edTxtMb.setText("");
											dialogF.dismiss();
											
										}
									});	
								}
							}
							else
							{
								Toast toast = Toast.makeText(getApplicationContext(), "Entered Mobile Number is invalid.Please enter valid Mobile Number.", Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								btnforgot.setEnabled(true);
							}
						}
					
				}
			});
		}
		builderF.setView(myLayoutD);
		dialogF = builderF.create();
		dialogF.show();
	}
	protected List<NameValuePair> paramsForgot(String strForgot)
	{
		List<NameValuePair> objForEmail = new ArrayList<NameValuePair>();
		objForEmail.add(new BasicNameValuePair(
				"mobile",strForgot));
		return objForEmail;
	}
	/**
	 * Reads from objUsers rather than the text fields, so it reflects the values accepted by the
	 * last successful validation.
	 */
	protected List<NameValuePair> paramsLogin() 
	{
		List<NameValuePair> paramsLoginList = new ArrayList<NameValuePair>();
		paramsLoginList.add(new BasicNameValuePair("mobile",objUsers.getStrLoginId()));
		paramsLoginList.add(new BasicNameValuePair("password",objUsers.getStrPassword()));
		return paramsLoginList;
	}
	@Override
	public void asyncResponse(String response) {
		try {
			JSONObject c = new JSONObject(response);
			btnLoginId.setEnabled(true);
			boolean success = c.optBoolean("success");
			if (success)
			{	
				String api_key = c.getJSONObject("data").getString("apikey");
				Toast t1 = Toast.makeText(getApplicationContext(), "Login Successful",
						Toast.LENGTH_SHORT);
				t1.setGravity(Gravity.CENTER, 0, 0);
				t1.show();
				// The session is saved before clear() runs because it reads the credentials
				// straight from the text fields, which clear() then empties.
				objSessions.createLoginsession(edUserId.getText().toString(), edPassword.getText().toString(),api_key);
				Intent intent = new Intent(LoginScreenActivity.this,DashboardActivity.class);	
				startActivity(intent);
				clear();
			}
			else
			{
				Toast t = Toast.makeText(LoginScreenActivity.this,"Login details are invalid",Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER,0,0);	
				t.show();
				clear();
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
		// Back opens LoginMirachiActivity explicitly and finishes this screen so it is not left on
		// the back stack.
		Intent inBack=new Intent(LoginScreenActivity.this,LoginMirachiActivity.class);
		startActivity(inBack);
		finish();
	}
	private void clear()
	{
		edUserId.setText("");
		edPassword.setText("");
	}
}
