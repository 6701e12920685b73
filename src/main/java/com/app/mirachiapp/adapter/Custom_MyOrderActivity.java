/*
 * Shows past order lines as rows with food name, quantity, unit price and total, each copied as
 * text from a MyOrderPojo. getView inflates a row only when the list view offers no recycled view.
 * Otherwise it takes the cached TextViews from the row's tag, then fills them for the current
 * position.
 */
package com.app.mirachiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.model.MyOrderPojo;

import java.util.ArrayList;

public class Custom_MyOrderActivity extends BaseAdapter
{

	private LayoutInflater mInflater;
	public ArrayList<MyOrderPojo> orderhistory;
	Context context;
	String qtyValue; 
	ViewHolder holder;
	
	/**
	 * The inflater is created once here from the context. The list is stored as given, so getCount
	 * and getView see its contents at the time of each call.
	 */
	public Custom_MyOrderActivity(Context context, ArrayList<MyOrderPojo> orderhistory) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.orderhistory=orderhistory;
	}

	public int getCount() {
		return orderhistory.size();
	}

	public MyOrderPojo getItem(int position) {
		return orderhistory.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
       
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_custom__my_order, parent, false);

            holder = new ViewHolder();
			holder.txtFoodName = (TextView) convertView.findViewById(R.id.txt_order_food_types);
			holder.txtQuantity = (TextView) convertView.findViewById(R.id.txt_order_food_quantity);
			holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_order_food_price);
			holder.txtTotal = (TextView) convertView.findViewById(R.id.txt_order_food_price_total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtFoodName.setText(orderhistory.get(position).getStrFoodName());
		holder.txtQuantity.setText(orderhistory.get(position).getStrQuantity());
		holder.txtPrice.setText(orderhistory.get(position).getStrPrice());
		// The total is shown as stored in the pojo; it is not computed here from quantity and
		// price.
		holder.txtTotal.setText(orderhistory.get(position).getStrTotalPrice());

		return convertView;
	}

	static class ViewHolder {
		TextView txtFoodName, txtQuantity, txtPrice,txtTotal;

	}
}
