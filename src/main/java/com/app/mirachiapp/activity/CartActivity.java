/*
 * Lists the cart rows stored in the local database, shows a running total, and lets the user raise
 * or lower each row's quantity through the adapter's callbacks. onCreate turns each CartPojo into
 * a SubCategory wrapping one FoodItemList, skips rows with quantity "0", and hands the resulting
 * orderhistory list to the CustomCartActivity adapter. addFunctionality and minusFunctionality
 * adjust the displayed total by parsing its text, then updateTable rewrites the database row,
 * deleting and reinserting it with the new quantity or dropping it at zero. insert_record and
 * updateOrderHistory rebuild orderhistory from the database after each change, so the list follows
 * the stored cart.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.adapter.CustomCartActivity;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.model.CartPojo;
import com.app.mirachiapp.model.FoodItemList;
import com.app.mirachiapp.model.SubCategory;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends Activity implements CustomCartActivity.customListenerCart
{

	private Button imgNextContinue,btnMoreItems;
	private DatabaseHelper objDbC;
	private CartPojo obCartPj;
	private FoodItemList obFI;
	private TextView txtViewTotalPrice;
	private List<String> lstCartTPrice;
	private ListView lstOrderHistory;
	private CustomCartActivity adapter;
	private SubCategory obSub;
	/**
	 * One SubCategory per shown cart row, each holding one FoodItemList; shared by the adapter,
	 * updateTable and insert_record.
	 */
	private ArrayList<SubCategory> orderhistory;
	private ArrayList<FoodItemList> foodarray;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);

		context = this;
		objDbC = new DatabaseHelper(context);

		orderhistory = new ArrayList<SubCategory>();

		btnMoreItems = (Button)findViewById(R.id.img_button_add_more);
		imgNextContinue = (Button)findViewById(R.id.img_button_continue);
		txtViewTotalPrice = (TextView)findViewById(R.id.txt_total);
		lstOrderHistory = (ListView)findViewById(R.id.lst_order_process);

		List<CartPojo> cartitem = objDbC.getAllCart();

		if(cartitem.size() > 0)
		{
			for (CartPojo cn : cartitem) 
			{
				obSub = new SubCategory();
				obFI = new FoodItemList();
				foodarray = new ArrayList<FoodItemList>();

				obSub.setStrSubCategoryId(cn.getStrSubCId());
				obSub.setStrSubCategoryName(cn.getStrSubCName());

				obFI.setStrItemId(cn.getStrItemId());
				obFI.setStrItemName(cn.getStrItemName());
				obFI.setStrItemPrice(cn.getStrItemPrice());
				obFI.setStrItemQuantity(cn.getStrItemQuantity());

				// Only the matching taste flag is set here; the other two stay unset, whereas
				// updateOrderHistory sets them to "No".
				if(cn.getStrTaste().equals("sweet"))
				{
					obFI.setStrItemSweet("Yes");
				}
				if(cn.getStrTaste().equals("medium"))
				{
					obFI.setStrItemMedium("Yes");
				}
				if(cn.getStrTaste().equals("chilli"))
				{
					obFI.setStrItemChilli("Yes");
				}
				obFI.setStrShowPrice(cn.getStrItemPrice()+"/- Rs");
				obFI.setStrTotalPrice(cn.getStrTotalPrice());
				foodarray.add(obFI);
				obSub.setObjPojoFood(foodarray);

				// Rows with quantity "0" are converted but not added to the list.
				if(!cn.getStrItemQuantity().equals("0"))
				{
					orderhistory.add(obSub);
				}
			}
		}
		else
		{
			Toast tC = Toast.makeText(getApplicationContext(),"No Items currently present in the Cart.", Toast.LENGTH_LONG);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		}

		lstCartTPrice = objDbC.getCartTotalPrice();

		if(lstCartTPrice.size() > 0)
		{
			// Each non-null entry overwrites the text, so the last non-null total is what remains
			// shown.
			for(int i=0; i<lstCartTPrice.size();i++)
			{
				if(lstCartTPrice.get(i) != null)
				{
					txtViewTotalPrice.setText(lstCartTPrice.get(i) +"/- Rs");
				}
			}
		}
		else
		{
			// The "/- Rs" suffix written here is what the plus and minus callbacks strip before
			// parsing, so the formats must match.
			txtViewTotalPrice.setText("0/- Rs");
		}

		//-- Continue checkout --//
		imgNextContinue.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent continueCheckout = new Intent(CartActivity.this,AdressActivity.class);
				startActivity(continueCheckout);
			}
		});
		//-- End Continue checkout --//

		btnMoreItems.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent i = new Intent(CartActivity.this,CategoryActivity.class);
				startActivity(i);
				finish();
			}
		});
		//-- End add additional items --//

		adapter = new CustomCartActivity(this,orderhistory);
		adapter.setInterface(this);
		lstOrderHistory.setAdapter(adapter);

	}	

	@Override
	public void addFunctionality(String strBtnValue, TextView txtQuantity,String txtFoodName, int priceValue,int posTem) 
	{
		// Example: quantity "2", priceValue 50 and a total of "150/- Rs" give quantity 3 and total
		// "200/- Rs".
		int myqty = Integer.parseInt(strBtnValue);

		myqty = myqty + 1;

		// The total is taken from the displayed text, not recomputed from the database.
		int tprice = Integer.parseInt(txtViewTotalPrice.getText().toString().replace("/- Rs", ""));
		int ftotal = tprice + priceValue;
		txtViewTotalPrice.setText(String.valueOf(ftotal) +"/- Rs");

		txtQuantity.setText(""+myqty);

		updateTable(myqty,txtFoodName);

	}


	@Override
	public void minusFunctionality(String strBtnValue, TextView txtQuantity,String txtFoodName, int posItem,int priceValue) 
	{
		int myMqty = Integer.parseInt(strBtnValue);
		String strtprice = txtViewTotalPrice.getText().toString().replace("/- Rs","");
		// At quantity zero nothing changes, so the count and total never go below that row's zero.
		if(myMqty != 0)
		{
			int tprice = Integer.parseInt(strtprice);
			int ftotal = tprice - priceValue;
			txtViewTotalPrice.setText(String.valueOf(ftotal) +"/- Rs");

			myMqty = myMqty - 1;
			txtQuantity.setText(""+myMqty);
			updateTable(myMqty,txtFoodName);
		}
	}

	/**
	 * Matches the row by item name, not id: an empty cart inserts directly, a stored name is
	 * deleted and re-inserted with the new quantity or removed at zero, and a name not stored is
	 * inserted fresh.
	 */
	private void updateTable(int myqty, String strFoodName)
	{
		int tcount = objDbC.getCartRCount();

		if(tcount == 0)
		{
			insert_record(myqty,strFoodName);
		}
		else
		{
			ArrayList<String> itemNames = (ArrayList<String>) objDbC.getAllCarts();
			for (int i = 0; i < itemNames.size(); i++) 
			{
				if(itemNames.get(i).equals(strFoodName))
				{
					for (int j = 0; j < orderhistory.size(); j++) 
					{
						for (int k = 0; k < orderhistory.get(j).getObjPojoFood().size(); k++) 
						{
							if(strFoodName.equals(orderhistory.get(j).getObjPojoFood().get(k).getStrItemName()))
							{
								String strIId = orderhistory.get(j).getObjPojoFood().get(k).getStrItemId();
								// The old row is deleted first; insert_record then writes it back
								// with the new quantity and total.
								objDbC.deleteCart(strIId);

								if(myqty != 0)
								{
									insert_record(myqty,strFoodName);
								}
								else
								{
									// At zero the entry is dropped from the list and the list is
									// then rebuilt from the database, where the row is already
									// gone.
									orderhistory.remove(j);
									updateOrderHistory();
									// Keeps j within the shrunken list; when the list is empty the
									// inner loop breaks, and the outer loop ends because the size
									// is zero.
									if(j==orderhistory.size())
									{
										j=orderhistory.size()-1;
										if (j==-1)
										{
											break;
										}
									}
									adapter.notifyDataSetChanged();
									lstOrderHistory.setAdapter(adapter);
								}						
							}
						}
					}
				}
			}
			if(!itemNames.contains(strFoodName))
			{
				insert_record(myqty,strFoodName);
			}
		}
	}

	/**
	 * Clears and refills orderhistory from the database; unlike onCreate it keeps rows with
	 * quantity "0" and sets each taste flag to "Yes" or "No". The adapter is not notified here.
	 */
	private void updateOrderHistory()
	{
		orderhistory.clear();
		List<CartPojo> itemsInCart = objDbC.getAllCart();

		if(itemsInCart.size()>0)
		{
			for (CartPojo cn : itemsInCart) 
			{
				obSub = new SubCategory();
				obFI = new FoodItemList();
				foodarray = new ArrayList<FoodItemList>();

				obSub.setStrSubCategoryId(cn.getStrSubCId());
				obSub.setStrSubCategoryName(cn.getStrSubCName());

				obFI.setStrItemId(cn.getStrItemId());
				obFI.setStrItemName(cn.getStrItemName());
				obFI.setStrItemPrice(cn.getStrItemPrice());
				obFI.setStrItemQuantity(cn.getStrItemQuantity());

				if(cn.getStrTaste().equals("sweet"))
				{
					obFI.setStrItemSweet("Yes");
				}
				else
				{
					obFI.setStrItemSweet("No");
				}
				if(cn.getStrTaste().equals("medium"))
				{
					obFI.setStrItemMedium("Yes");
				}
				else
				{
					obFI.setStrItemMedium("No");
				}
				if(cn.getStrTaste().equals("chilli"))
				{
					obFI.setStrItemChilli("Yes");
				}
				else
				{
					obFI.setStrItemChilli("No");
				}
				obFI.setStrShowPrice(cn.getStrItemPrice()+"/- Rs");
				obFI.setStrTotalPrice(cn.getStrTotalPrice());
				foodarray.add(obFI);
				obSub.setObjPojoFood(foodarray);
				orderhistory.add(obSub);
			}
		}
		else
		{
			Toast tC = Toast.makeText(getApplicationContext(),"No Items currently present in the Cart.", Toast.LENGTH_LONG);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		}
	}

	/**
	 * Writes a cart row for every list entry whose item name matches, with total equal to quantity
	 * times unit price, such as 3 × 50 giving "150"; when no entry matches nothing is written.
	 */
	public void insert_record(int myqty, String strFoodName)
	{
		for (int j = 0; j < orderhistory.size(); j++) 
		{
			for (int k = 0; k < orderhistory.get(j).getObjPojoFood().size(); k++) 
			{
				if(strFoodName.equals(orderhistory.get(j).getObjPojoFood().get(k).getStrItemName()))
				{
					obCartPj = new CartPojo();
					obCartPj.setStrItemId(orderhistory.get(j).getObjPojoFood().get(k).getStrItemId());
					obCartPj.setStrItemName(orderhistory.get(j).getObjPojoFood().get(k).getStrItemName());
					obCartPj.setStrItemPrice(orderhistory.get(j).getObjPojoFood().get(k).getStrItemPrice());

					int tp = Integer.parseInt(orderhistory.get(j).getObjPojoFood().get(k).getStrItemPrice());
					obCartPj.setStrItemQuantity(String.valueOf(myqty));
					obCartPj.setStrTotalPrice(String.valueOf(myqty*tp));
					// The taste is recovered from the flags: sweet if the sweet flag is "Yes",
					// else chilli if the chilli flag is "Yes", otherwise medium.
					obCartPj.setStrTaste("Yes".equals(orderhistory.get(j).getObjPojoFood().get(k).getStrItemSweet()) ? "sweet"
							: "Yes".equals(orderhistory.get(j).getObjPojoFood().get(k).getStrItemChilli()) ? "chilli" : "medium");
					obCartPj.setStrSubCId(orderhistory.get(j).getStrSubCategoryId());
					obCartPj.setStrSubCName(orderhistory.get(j).getStrSubCategoryName());

					objDbC.createCart(obCartPj);
				}
			}
		}
		// Rebuilding makes orderhistory reflect the row just written.
		updateOrderHistory();
	}
	@Override
	public void onBackPressed()
	{
		// Back starts the dashboard and finishes this screen rather than returning to the previous
		// activity.
		Intent inBack = new Intent(CartActivity.this,DashboardActivity.class);
		startActivity(inBack);
		finish();
	}
}
