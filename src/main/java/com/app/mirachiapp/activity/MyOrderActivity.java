/*
 * Fetches the signed-in user's orders with a GET request that carries the api key saved in the
 * LoginSession preferences, and shows them in a list. asyncResponse turns each JSON order into a
 * MyOrderPojo of display-ready strings and binds the list through Custom_MyOrderActivity.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.adapter.Custom_MyOrderActivity;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.asynk.OneAsyncTask.OnAsyncRequestComplete;
import com.app.mirachiapp.model.MyOrderPojo;
import com.app.mirachiapp.util.Internet_Connectivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderActivity extends Activity implements OnAsyncRequestComplete {
	private ListView lstOrderHistory;
	Context context;
	TextView txtcheak;
	private ArrayList<MyOrderPojo> lst;
	private MyOrderPojo objMyOrderPojo;
	private SharedPreferences objOrderHistory;
	private String strApiOh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		context=MyOrderActivity.this;
		objOrderHistory = getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
		// An absent key yields an empty string, which is still sent with the request.
		strApiOh = objOrderHistory.getString("apiKey", "");
		lst=new ArrayList<MyOrderPojo>();
		lstOrderHistory=(ListView)findViewById(R.id.lst_myorder_process);
		if (!Internet_Connectivity.isInternetConnected(MyOrderActivity.this)) {
			Toast tC = Toast.makeText(getApplicationContext(),
					"Network not available", Toast.LENGTH_SHORT);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		} else 
		{
			OneAsyncTask objOrder = new OneAsyncTask(
					MyOrderActivity.this, MyOrderActivity.this, "GET",
					true, strApiOh);
			objOrder
					.execute("https://ordering-api.example/online_ordering/api/v1/myorders");
		}	
	}
	@Override
	public void asyncResponse(String response) {
		try
		{			
			JSONObject c = new JSONObject(response);
			boolean success = c.optBoolean("success");
			if (success)
			{
				// Cleared first so a repeated response does not append duplicates after the
				// earlier orders.
				lst.clear();
				JSONArray dArray = c.getJSONObject("data").getJSONArray("my_orders");
				// An empty my_orders array sets no new adapter and shows no message; the No Orders
				// toast appears only when success is false.
				if(dArray.length()>0)
				{
					for (int i = 0; i < dArray.length(); i++)
					{
						JSONObject jsonObj = dArray.getJSONObject(i);
						objMyOrderPojo=new MyOrderPojo();
						String strMyOrderFoodName=jsonObj.optString("name");
						// Each value gets a label and the price fields get a currency suffix, so
						// quantity 2, price 50 and total 100 become "Quantity: 2", "Price: 50/-
						// Rs" and "Total Price: 100/- Rs". optString gives an empty string for a
						// missing key.
						String strMyOrderQuantity="Quantity: "+jsonObj.optString("quantity");
						String strMyOrderTotalPrice="Total Price: "+jsonObj.optString("total");
						String strMyOrderPrice="Price: "+jsonObj.optString("price");
						strMyOrderTotalPrice=strMyOrderTotalPrice+"/- Rs";
						strMyOrderPrice=strMyOrderPrice+"/- Rs";
						objMyOrderPojo.setStrFoodName(strMyOrderFoodName);
						objMyOrderPojo.setStrQuantity(strMyOrderQuantity);
						objMyOrderPojo.setStrPrice(strMyOrderPrice);
						objMyOrderPojo.setStrTotalPrice(strMyOrderTotalPrice);
						lst.add(objMyOrderPojo);
					}
					Custom_MyOrderActivity objCustomMyOrder=new Custom_MyOrderActivity(MyOrderActivity.this, lst);
					lstOrderHistory.setAdapter(objCustomMyOrder);
				}
			}
			else
			{
				Toast tC = Toast.makeText(getApplicationContext(),
						"No Orders", Toast.LENGTH_SHORT);
				tC.setGravity(Gravity.CENTER, 0, 0);
				tC.show();
			}
		}
		catch(Exception ex)
		{
			
		}
		
	}
	@Override
	public void onBackPressed() {
		// Back opens DashboardActivity and finishes this screen.
		Intent inBack=new Intent(MyOrderActivity.this,DashboardActivity.class);
		startActivity(inBack);
		finish();
	}

}
