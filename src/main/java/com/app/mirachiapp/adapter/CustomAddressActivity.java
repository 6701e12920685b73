/*
 * Lists delivery entries as rows showing an address, a name and a phone number taken from
 * DeliverPojo items. getView inflates a row only when no recycled view is given. Otherwise it
 * reads the cached TextViews back from the row's tag, then fills them for the current position.
 */
package com.app.mirachiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.model.DeliverPojo;

import java.util.ArrayList;

public class CustomAddressActivity extends BaseAdapter
{

	private LayoutInflater mInflater;
	public ArrayList<DeliverPojo> orderhistory;
	Context context;
	String qtyValue; 
	ViewHolder holder;
	
	/**
	 * The inflater is created once here. The list is stored as given, not copied, so getCount and
	 * getView read whatever it holds when they are called.
	 */
	public CustomAddressActivity(Context context, ArrayList<DeliverPojo> orderhistory) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.orderhistory=orderhistory;
	}

	public int getCount() {
		return orderhistory.size();
	}

	public DeliverPojo getItem(int position) {
		return orderhistory.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
       
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_custom_address, parent, false);

            holder = new ViewHolder();
			holder.txtAddress = (TextView) convertView.findViewById(R.id.dev_address);
			holder.txtname = (TextView) convertView.findViewById(R.id.cust_name);
			holder.txtPhone = (TextView) convertView.findViewById(R.id.cust_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtAddress.setText(orderhistory.get(position).getStrAddress());
		holder.txtname.setText(orderhistory.get(position).getStrName());
		holder.txtPhone.setText(orderhistory.get(position).getStrPhone());
		return convertView;
	}

	static class ViewHolder {
		TextView txtAddress, txtname, txtPhone;

	}
}
