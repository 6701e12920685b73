/*
 * Shows a fixed contact screen from its layout. Back always starts a fresh dashboard and finishes
 * this screen, instead of popping back to the screen that opened it.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.mirachiapp.R;

public class ContactUsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
	}

	@Override
	public void onBackPressed()
	{
		Intent inBack = new Intent(ContactUsActivity.this, DashboardActivity.class);
		startActivity(inBack);
		finish();
	}
}
