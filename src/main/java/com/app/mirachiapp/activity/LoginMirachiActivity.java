/*
 * Landing screen offering login or sign-up; each of its two text buttons opens its own screen, and
 * SessionManagement.checklogin runs before the views are wired.
 */
package com.app.mirachiapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.application.SessionManagement;

public class LoginMirachiActivity extends FragmentActivity
{
	int[] flag;
	private TextView txtsignup,txtlogin;
	private SessionManagement objSessionsF;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_mirachi);

		objSessionsF = new SessionManagement(LoginMirachiActivity.this);
		// Runs before any view is bound and receives this activity as its context.
		objSessionsF.checklogin();
		
		txtlogin = (TextView) findViewById(R.id.btn_login_customer);
		txtsignup = (TextView) findViewById(R.id.btn_singup_customer);
		
		txtlogin.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intentLogin = new Intent(LoginMirachiActivity.this, LoginScreenActivity.class);
				startActivity(intentLogin);
			}
		});
		
		txtsignup.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent intentSignUp = new Intent(LoginMirachiActivity.this, SignUpActivity.class);
				startActivity(intentSignUp);
			}
		});
	}
	
	@Override
	public void onBackPressed() 
	{
		// Hides the task and then finishes this activity, so back leaves the app and also removes
		// this screen from the back stack.
		moveTaskToBack(true);
		finish();
	}
}
