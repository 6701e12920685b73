/*
 * Shows cart rows, one per SubCategory, each with a food name, a price, a quantity and add and
 * minus buttons. Clicks change no data here: they read the row's current quantity and price text
 * and pass them, with the quantity TextView and the row position, to the customListenerCart given
 * through setInterface. With no listener set, clicks do nothing.
 */
package com.app.mirachiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.model.FoodItemList;
import com.app.mirachiapp.model.SubCategory;

import java.util.ArrayList;

public class CustomCartActivity extends BaseAdapter
{

	private LayoutInflater mInflater;
	private ArrayList<SubCategory>orderhistory;
	Context context;
	String qtyValue; 
	/**
	 * Null until setInterface is called, and checked at each click, so it may be set after the
	 * rows appear.
	 */
	private customListenerCart objcustomListenerCart;
	
	public CustomCartActivity(Context context, ArrayList<SubCategory> orderhistory) {
		
		this.context=context;
		this.orderhistory=orderhistory;
	}

	private ArrayList<FoodItemList>arrFoodItem;
	private SubCategory objSubCat;
	
	/**
	 * The argument order differs between the two methods: addFunctionality takes pricetag before
	 * position, while minusFunctionality takes position before pricetag.
	 */
	public interface customListenerCart
	{
		public void addFunctionality(String btnValue, TextView txtquant,String strItemName, int pricetag, int position);
		public void minusFunctionality(String btnMinusValue ,TextView txtFQuanMinus, String strItemName, int position, int pricetag);
	}
	public void setInterface(customListenerCart objcustomListenerCart)
	{
		this.objcustomListenerCart = objcustomListenerCart;
	}
	
	public int getCount() {
		return orderhistory.size();
	}

	public SubCategory getItem(int position) {
		return orderhistory.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
       
		if (convertView == null) {
			mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.activity_custom_cart, parent, false);
            holder = new ViewHolder();
			holder.txtFoodName = (TextView) convertView.findViewById(R.id.order_txt_cart);
			holder.txtRs = (TextView) convertView.findViewById(R.id.rs_cart);
			holder.txtQuantCart = (TextView) convertView.findViewById(R.id.txt_quant_cart);
			holder.btnAddCart = (Button) convertView.findViewById(R.id.img_add_cart);
			holder.btnMinusCart = (Button) convertView.findViewById(R.id.minus_cart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		objSubCat = orderhistory.get(position);
		arrFoodItem = objSubCat.getObjPojoFood();

				// Each pass overwrites the same three TextViews, so the row shows the last
				// FoodItemList of the subcategory. An empty list leaves what the layout or the
				// recycled row already showed.
				for (int i = 0; i < arrFoodItem.size(); i++) 
				{

					holder.txtFoodName.setText(arrFoodItem.get(i).getStrItemName());
					holder.txtRs.setText(arrFoodItem.get(i).getStrShowPrice());
					holder.txtQuantCart.setText(arrFoodItem.get(i).getStrItemQuantity());
				}

				// Listeners are set anew on each bind, replacing those of the row's previous
				// position, so the position captured in the handlers matches the item the row now
				// shows.
				final ViewHolder finalHolder = holder;
			
				holder.btnAddCart.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						String strBtnValue = finalHolder.txtQuantCart.getText().toString();
						// Strips the "/- Rs" suffix before parsing, so "120/- Rs" gives 120. Text
						// that is not a plain integer after the strip makes parseInt throw
						// NumberFormatException.
						int pricetag = Integer.parseInt(finalHolder.txtRs.getText().toString().replace("/- Rs", ""));
						if (objcustomListenerCart != null)
						{

							objcustomListenerCart.addFunctionality(strBtnValue, finalHolder.txtQuantCart, finalHolder.txtFoodName.getText().toString(),
									pricetag, position);
						}
					}
				});

				holder.btnMinusCart.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v)
					{
						String strBtnValue = finalHolder.txtQuantCart.getText().toString();
						int pricetag = Integer.parseInt(finalHolder.txtRs.getText().toString().replace("/- Rs", ""));
						if (objcustomListenerCart != null) {

							objcustomListenerCart.minusFunctionality(strBtnValue, finalHolder.txtQuantCart,	finalHolder.txtFoodName.getText().toString(),  position, pricetag);
						}
					}
				});
				

		return convertView;
	}
	
	private static class ViewHolder {

		public TextView txtFoodName, txtRs, txtQuantCart;
		public Button btnAddCart, btnMinusCart;

	}
	
	}
