/*
 * Collects a name, mobile number, address and password, checks them locally, and posts them as
 * form pairs to the registration endpoint through OneAsyncTask, which calls back into
 * asyncResponse with the raw reply. A static flag carries the result of the checks within one
 * click: each failed check sets it to 1, and only a click that leaves it at 0 reaches the network
 * step. On a successful reply the mobile number, password and returned key are stored through
 * SessionManagement and the dashboard opens. Back navigation always returns to the login screen.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.application.SessionManagement;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.util.Internet_Connectivity;
import com.app.mirachiapp.util.ValidationPage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SignUpActivity extends Activity implements OneAsyncTask.OnAsyncRequestComplete {

	private EditText edName, edMobile, edAddress, edPassword;
	private Button btnCreate;
	/**
	 * Set to 0 at the start of each click and to 1 by any failed check; being static, it is shared
	 * by every instance of this activity.
	 */
	static int flag = 0;
	/**
	 * Holds the name/value pairs built from the four fields for the latest send attempt.
	 */
	private List<NameValuePair> params;
	private SessionManagement objSessionsSign;
	private ValidationPage objValidation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		objSessionsSign = new SessionManagement(this);
		objValidation = new ValidationPage();

		edName = (EditText) findViewById(R.id.ed_username_tot);
		edMobile = (EditText) findViewById(R.id.ed_username_tot3);
		edAddress = (EditText) findViewById(R.id.ed_username_tot9);
		edPassword = (EditText) findViewById(R.id.ed_username_tot6);
		btnCreate = (Button) findViewById(R.id.ed_username_tot11);

		btnCreate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset on each click so a failure from an earlier click does not block this one.
				flag = 0;

				// The generic message shows only when all four fields are empty; otherwise the
				// first empty field, in the order name, mobile, address, password, is reported and
				// the later checks are skipped.
				if ((edName.getText().toString().length() == 0)
						&& (edMobile.getText().toString().length() == 0)
						&& (edAddress.getText().toString().length() == 0)
						&& (edPassword.getText().toString().length() == 0)) {

					flag = 1;
					Toast.makeText(getApplicationContext(),
							"Please enter fields", Toast.LENGTH_SHORT).show();
				} else if (edName.getText().toString().length() == 0) {
					flag = 1;

					Toast.makeText(getApplicationContext(),
							"Please Enter Full Name", Toast.LENGTH_SHORT)
							.show();
				} else if (edMobile.getText().toString().length() == 0) {
					flag = 1;
					Toast.makeText(getApplicationContext(),
							"Please Enter Mobile Number", Toast.LENGTH_SHORT)
							.show();
				} else if (edAddress.getText().toString().length() == 0) {
					flag = 1;
					Toast.makeText(getApplicationContext(),
							"Please Enter Address", Toast.LENGTH_SHORT).show();
				} else if (edPassword.getText().toString().length() == 0) {
					flag = 1;
					Toast.makeText(getApplicationContext(),
							"Please Enter password", Toast.LENGTH_SHORT).show();
				} else {
					// Reached only when every field has text; these checks are independent ifs, so
					// one click can raise several toasts, e.g. a 9-digit mobile number raises the
					// length message and possibly the format messages too.
					boolean res = objValidation.validate(edName.getText()
							.toString());
					if (res == false) {
						flag = 1;
						Toast.makeText(
								getApplicationContext(),
								"The entered name is not valid. Please enter a valid name.",
								Toast.LENGTH_SHORT).show();
					}

					boolean res1 = objValidation.validate(edName.getText()
							.toString());
					if (res1 == false) {
						flag = 1;
						Toast.makeText(
								getApplicationContext(),
								"The entered  name is not valid. Please enter a valid  name.",
								Toast.LENGTH_SHORT).show();
					}

					// Length counts characters of the raw text, so any 10-character entry passes
					// this particular test.
					if (edMobile.getText().length() < 10) {
						flag = 1;
						Toast.makeText(
								getApplicationContext(),
								"The entered Mobile No. is not valid. Please enter a valid no.",
								Toast.LENGTH_SHORT).show();
					}
					// checkNumber's verdict is combined with the length test here; the flag rises
					// only if both fail.
					boolean check = ValidationPage.checkNumber(edMobile.getText()
							.toString());
					if (check == false && edMobile.getText().length() < 10) {
						flag = 1;
						Toast.makeText(
								getApplicationContext(),
								"The entered mobile no. is not valid. Please enter a valid no.",
								Toast.LENGTH_SHORT).show();
					}

					boolean check1 = ValidationPage.checkNumber(edMobile.getText()
							.toString());
					if (check1 == false) {
						flag = 1;
						Toast.makeText(
								getApplicationContext(),
								"The entered mobile no. is not valid. Please enter a valid no.",
								Toast.LENGTH_SHORT).show();
					}
					boolean check2 = ValidationPage.checkNumber(edMobile.getText()
							.toString());
					if (check2 == false) {
						flag = 1;
						Toast.makeText(
								getApplicationContext(),
								"The entered Mobile Number is not valid. Please enter a valid pincode.",
								Toast.LENGTH_SHORT).show();
					}
				}
				// Only a click that passed every check gets here; the parameters are rebuilt from
				// the current text before sending.
				if (flag == 0) {

					params = getParamsRegistration();
					// With no connection the form is wiped, so the user must type every field
					// again.
					if (!Internet_Connectivity.isInternetConnected(
							SignUpActivity.this)) {
						Toast tC = Toast.makeText(getApplicationContext(),
								"Network not available", Toast.LENGTH_SHORT);
						tC.setGravity(Gravity.CENTER, 0, 0);
						tC.show();
						clearData();
					} else {
						params = getParamsRegistration();
						// The activity is passed as the callback target, so the reply arrives in
						// asyncResponse.
						OneAsyncTask objOneLogin = new OneAsyncTask(
								SignUpActivity.this, "POST", params);
						Log.d("List Parameters in activity", ": "
								+ params.size());
						objOneLogin
								.execute("https://ordering.example/online_ordering/api/v1/registration");
					}
				}
			}

			// Builds the pairs in a fixed order under the keys name, mobile, address and password;
			// the text is sent as typed, without trimming.
			private List<NameValuePair> getParamsRegistration() {
				ArrayList<NameValuePair> paramsRegistration = new ArrayList<NameValuePair>();
				paramsRegistration.add(new BasicNameValuePair("name", edName.getText()
						.toString()));
				paramsRegistration.add(new BasicNameValuePair("mobile", edMobile
						.getText().toString()));
				paramsRegistration.add(new BasicNameValuePair("address", edAddress
						.getText().toString()));
				paramsRegistration.add(new BasicNameValuePair("password", edPassword
						.getText().toString()));
				return paramsRegistration;

			}


	});
	}

	/**
	 * Empties all four inputs; called after a send attempt with no network and after each handled
	 * reply.
	 */
	private void clearData() {
		edName.setText("");
		edMobile.setText("");
		edAddress.setText("");
		edPassword.setText("");
	}
	@Override
	public void asyncResponse(String response) {
		try {
			JSONObject c = new JSONObject(response);
			boolean success = c.optBoolean("success");
			if (success) {
				String strApiKey = c.getString("api_key");
				Toast.makeText(getApplicationContext(),
						"Your request has been send successfuly",
						Toast.LENGTH_SHORT).show();

				// Reads the fields before clearData runs below, since after that they would be
				// empty.
				objSessionsSign.createLoginsession(edMobile.getText().toString(), edPassword.getText().toString(),strApiKey);
				Intent inBack = new Intent(SignUpActivity.this,
						DashboardActivity.class);
				startActivity(inBack);
				clearData();
				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Mobile number is already exists.",
						Toast.LENGTH_SHORT).show();
			}
			// Runs after both branches, so a rejected registration also wipes the form.
			clearData();
		} catch (Exception e) {
			Log.i("Error", "Timeout Exception " + response);
			e.printStackTrace();
		}
	}
	/**
	 * Always opens the login screen and finishes this one instead of popping the back stack.
	 */
	@Override
	public void onBackPressed() {
		Intent inBack = new Intent(SignUpActivity.this,
				LoginMirachiActivity.class);
		startActivity(inBack);
		finish();
	}
}
