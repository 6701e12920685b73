/*
 * Lists food items for one selected tab, with each row standing for a SubCategory. Only rows whose
 * subcategory name equals the tab value given at construction are filled with the item name,
 * price, quantity and the sweet, medium and chilli icons. Add and minus clicks read the row's
 * quantity and price text and hand them to the customListener set through setInterface; with none
 * set, clicks do nothing. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.app.mirachiapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.mirachiapp.R;
import com.app.mirachiapp.model.FoodItemList;
import com.app.mirachiapp.model.SubCategory;

import java.util.ArrayList;

public class CustomTypeFood extends BaseAdapter {
	private ArrayList<SubCategory> arrSubCategoryItem;
	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<FoodItemList>arrFoodItem;
	
	private SubCategory objSubCat;
	private String strSelectedTabValue;
	/**
	 * Null until setInterface is called, and checked at click time, so it may be set after the
	 * rows are shown.
	 */
	private customListener objcustomListener;
	
	/**
	 * Receives the quantity TextView along with its text, so the implementer can write the updated
	 * count into that row.
	 */
	public interface customListener
	{
		public void addFunctionality(String btnValue, TextView txtquant,String strItemName, int pricetag);
		public void minusFunctionality(String btnMinusValue ,TextView txtFQuanMinus, String strItemName, int pricetag);
		
	}
	public void setInterface(customListener objcustomListener)
	{
		this.objcustomListener = objcustomListener;
	}
	public CustomTypeFood(Context context, ArrayList<SubCategory> arrSubCategoryItem,String strSelectedTabValue)
	{
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.arrSubCategoryItem = arrSubCategoryItem;
		// Compared with each subcategory's name in getView. Because equals is called on it, it
		// must not be null.
		this.strSelectedTabValue = strSelectedTabValue; 
	}
	@Override
	public int getCount() 
	{
		return arrSubCategoryItem.size();
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public Object getItem(int position) 
	{
		return arrSubCategoryItem.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.custom_types_in_food, parent, false);
			holder = new ViewHolder();
			
			holder.txtValue = 0;
			holder.txtFoodName = (TextView)convertView.findViewById(R.id.order_txt);
			holder.txtQuantity = (TextView) convertView.findViewById(R.id.txt_quantity);
			holder.txtRs = (TextView)convertView.findViewById(R.id.order_rs);
			holder.imgBSweet = (ImageButton) convertView.findViewById(R.id.img_sweet_icon);
			holder.imgBMedium = (ImageButton) convertView.findViewById(R.id.img_medium_icon);
			holder.imgBChilli = (ImageButton) convertView.findViewById(R.id.img_chilli_icon);
			holder.txtItemFoodId = (TextView)convertView.findViewById(R.id.order_item_id);
			holder.btnAdd = (Button) convertView.findViewById(R.id.btn_plus);
			holder.btnMinus = (Button) convertView.findViewById(R.id.btn_minus);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		objSubCat = arrSubCategoryItem.get(position);
		// Rows whose subcategory name differs from the tab skip the fill below, so their text and
		// icon visibility stay as the inflated layout or the recycled row left them.
		if(strSelectedTabValue.equals(objSubCat.getStrSubCategoryName()))
		{
			arrFoodItem = objSubCat.getObjPojoFood();
			
			// Every pass writes the same views, so the row ends up showing the last FoodItemList
			// of the subcategory.
			for(int i=0;i<arrFoodItem.size();i++)
			{
				
				holder.txtFoodName.setText(arrFoodItem.get(i).getStrItemName());
				holder.txtRs.setText(arrFoodItem.get(i).getStrShowPrice());
				holder.txtQuantity.setText(arrFoodItem.get(i).getStrItemQuantity());
				
				// Each icon shows only for the exact value "Yes". Any other value hides it with
				// INVISIBLE, which keeps its space, so the row layout does not shift.
				if(arrFoodItem.get(i).getStrItemSweet().equals("Yes"))
				{
					holder.imgBSweet.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.imgBSweet.setVisibility(View.INVISIBLE);
				}
				
				if(arrFoodItem.get(i).getStrItemChilli().equals("Yes"))
				{
					holder.imgBChilli.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.imgBChilli.setVisibility(View.INVISIBLE);
				}
				
				if(arrFoodItem.get(i).getStrItemMedium().equals("Yes"))
				{
					holder.imgBMedium.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.imgBMedium.setVisibility(View.INVISIBLE);
				}
			}
		}
		// The handlers capture the holder and position of this bind. They are replaced the next
		// time a recycled row is bound.
		final ViewHolder finalHolder = holder;
		holder.btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String strBtnValue = finalHolder.txtQuantity.getText().toString();
				// "85/- Rs" becomes 85 once the suffix is removed. Any other leftover text makes
				// parseInt throw NumberFormatException.
				int pricetag = Integer.parseInt(finalHolder.txtRs.getText().toString().replace("/- Rs", ""));
				if (objcustomListener != null) 
				{
					objcustomListener.addFunctionality( strBtnValue,finalHolder.txtQuantity, finalHolder.txtFoodName.getText().toString(),pricetag);
				}
			}
		});

		holder.btnMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String strBtnValue = finalHolder.txtQuantity.getText().toString();
				int pricetag = Integer.parseInt(finalHolder.txtRs.getText().toString().replace("/- Rs", ""));
				if (objcustomListener != null) 
				{
					objcustomListener.minusFunctionality(strBtnValue, finalHolder.txtQuantity, finalHolder.txtFoodName.getText().toString(),pricetag);
				}
			}
		});
		return convertView;
	}
	
	static class ViewHolder
	{
		TextView txtFoodName,txtQuantity,txtRs,txtItemFoodId;
		ImageButton imgBSweet,imgBMedium,imgBChilli;
		int txtValue;
		Button btnAdd,btnMinus;
		
	}

}
