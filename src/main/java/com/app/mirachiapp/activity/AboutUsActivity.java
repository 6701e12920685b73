/*
 * Shows a fixed about screen from its layout. Back always opens a new dashboard and finishes this
 * screen, rather than returning to the screen beneath it.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.mirachiapp.R;

public class AboutUsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
	}

	@Override
	public void onBackPressed()
	{
		Intent inBack = new Intent(AboutUsActivity.this, DashboardActivity.class);
		startActivity(inBack);
		finish();
	}
}
