/*
 * Shows each Category in a list as one row whose text is the category name, tinted by the
 * category's colour word. The list view calls getCount and getView. getView inflates a row only
 * when no recycled view is offered; otherwise it reuses the TextView cached in the row's tag, so
 * the findViewById lookup runs once per row view.
 */
package com.app.mirachiapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.model.Category;

import java.util.ArrayList;

public class Category_listing extends BaseAdapter
{
	private LayoutInflater mInflater;

	private ArrayList<Category> arrCategoryLst;

	private Activity activity;

	public Category_listing(Activity activity,ArrayList<Category> arrCategoryLst)
	{

		this.arrCategoryLst = arrCategoryLst;

		this.activity = activity;

	}

	@Override
	public int getCount() {
		return arrCategoryLst.size();
	}

	@Override
	public Object getItem(int position) {
		return arrCategoryLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		mInflater = activity.getLayoutInflater();

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.custom_list_category_item,
					parent, false);
			holder = new ViewHolder();

			holder.txtFoodCateName = (TextView) convertView
					.findViewById(R.id.txt_category_item);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the exact lowercase words "green" and "red" pick a colour, and any other value,
		// such as "Green", falls to white. getStrColor must not return null, because equals is
		// called on its result.
		if (arrCategoryLst.get(position).getStrColor().equals("green")) {
			holder.txtFoodCateName.setTextColor(Color.GREEN);
		} else if (arrCategoryLst.get(position).getStrColor().equals("red")) {
			holder.txtFoodCateName.setTextColor(Color.RED);
		} else {
			holder.txtFoodCateName.setTextColor(Color.WHITE);
		}

		holder.txtFoodCateName.setText(arrCategoryLst.get(position)
				.getStrCategoryName());

		return convertView;

	}

	static class ViewHolder {
		TextView txtFoodCateName;

	}
}
