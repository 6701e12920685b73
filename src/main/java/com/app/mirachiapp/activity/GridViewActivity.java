/*
 * Shows a grid of bundled photos by handing a fixed list of drawable ids to ImageAdapter. Back
 * opens a new dashboard and finishes this screen rather than returning to the one below.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.adapter.ImageAdapter;

public class GridViewActivity extends Activity
{
	private GridView gridPhotos;
	/**
	 * The adapter gets this array as its only data, so the array's order is the grid's order. Its
	 * length, 16, is the cell count that the photo test checks.
	 */
	private int[] imageId = { R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14,
			R.drawable.img16, R.drawable.img17, R.drawable.img18, R.drawable.img19,
			R.drawable.img21, R.drawable.img22, R.drawable.img23, R.drawable.img24,
			R.drawable.img25, R.drawable.img26, R.drawable.img27, R.drawable.img28 };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		gridPhotos = (GridView) findViewById(R.id.gridview);
		gridPhotos.setAdapter(new ImageAdapter(GridViewActivity.this, imageId));
	}

	@Override
	public void onBackPressed()
	{
		Intent inBack = new Intent(GridViewActivity.this, DashboardActivity.class);
		startActivity(inBack);
		finish();
	}
}
