/*
 * Shows an array of drawable resource ids as ImageViews, one per array entry; getItem returns the
 * id itself.
 */
package com.app.mirachiapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.mirachiapp.R;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private Activity activity;
	/**
	 * The context is cast to Activity, so passing a Context that is not an Activity throws
	 * ClassCastException.
	 */
	public ImageAdapter(Context context,int[] img) {
		mContext = context;
		activity = (Activity)context;
		this.imageId = img;
	}
	
	public ImageAdapter(Activity activity,int[] img)
	{
		this.activity = activity;
		
		this.imageId = img;
	}
	 

	public int[] imageId;

	public int getCount() {
		return imageId.length;
	}

	public Object getItem(int position) {
		return imageId[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A view is inflated only when none is recycled. The ImageView is looked up and its image set
	 * on every call, so a reused view always shows the id at the current position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.view_pager_fragment, null);

		}

		ImageView img = (ImageView) convertView.findViewById(R.id.img_grid);
		img.setImageResource(imageId[position]);

		return convertView;
	}

}
