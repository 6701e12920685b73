/*
 * Shows the category list fetched from the ordering API and, when a row is tapped, fetches that
 * category's subcategories before opening the food-type screen. onCreate reads the API key from
 * the "LoginSession" preferences and issues a GET for categories. An inline listener handles its
 * result, filling arrCategoryDash and binding the adapter. A tap stores the chosen id in strCatId
 * and issues a POST; this activity's asyncResponse fills the static arrSubCategoryDash from the
 * reply and then starts TypesInFoodActivity with that id. Without a network connection neither
 * request is sent, and a centred toast is shown instead.
 */
package com.app.mirachiapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.adapter.Category_listing;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.model.Category;
import com.app.mirachiapp.model.SubCategory;
import com.app.mirachiapp.util.Internet_Connectivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryActivity extends Activity implements OneAsyncTask.OnAsyncRequestComplete
{
	private ListView lstCategoryName;
	private Category objCategoryDash;
	/**
	 * Backs the list adapter, and tapped row positions index straight into it, so it must keep the
	 * order in which rows were parsed.
	 */
	private static ArrayList<Category> arrCategoryDash;
	private String strApiKeyBCat;
	private SharedPreferences sharedCat;
	private Category_listing objlst_category_item; 
	private String strCatId;
	private SubCategory objSCategoryDash;
	/**
	 * Public and static, so the parsed subcategories stay reachable from other classes after the
	 * next screen starts; it is cleared and refilled on every subcategory response.
	 */
	public static ArrayList<SubCategory> arrSubCategoryDash;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		
		
		sharedCat = getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
		// An absent key yields the empty string, which is still passed to each request.
		strApiKeyBCat = sharedCat.getString("apiKey", "");	
		
		arrSubCategoryDash = new ArrayList<SubCategory>();
				
		arrCategoryDash = new ArrayList<Category>();
		lstCategoryName = (ListView) findViewById(R.id.lst_category_item);
		if (!Internet_Connectivity.isInternetConnected(CategoryActivity.this))
		{
			Toast tC = Toast.makeText(getApplicationContext(), "Network not available",Toast.LENGTH_SHORT);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		}
		else
		{
			OneAsyncTask objGetSubList = new OneAsyncTask(CategoryActivity.this, CategoryActivity.this, "GET",true, strApiKeyBCat);
			objGetSubList.execute("https://api.orderingapp.example/online_ordering/api/v1/getcategories");
			objGetSubList.setOnResultsListener(new OneAsyncTask.OnAsyncRequestComplete() 
			{
				@Override
				public void asyncResponse(String response) 
				{
					try 
					{
						// Cleared first so a repeated response replaces the earlier rows instead
						// of appending duplicates.
						arrCategoryDash.clear();
						JSONObject jobjDash = new JSONObject(response);
						boolean b = jobjDash.optBoolean("success");
						if (b)
						{
							JSONObject object = jobjDash.getJSONObject("data");
							JSONArray jArray = object.getJSONArray("category");

							if (jArray.length() > 0) 
							{
								for (int i = 0; i < jArray.length(); i++)
								{
									JSONObject jsObjGetDetails = jArray.getJSONObject(i);

									String strIdSub = jsObjGetDetails.optString("id");
					  				String strNameSub = jsObjGetDetails.optString("name");
				  					
									
				  					objCategoryDash = new Category();
				  					objCategoryDash.setStrId(strIdSub);
				  					objCategoryDash.setStrCategoryName(strNameSub);
				  					// Exact, case-sensitive match on the name: "Veg" gets green,
				  					// "Non Veg" gets red, and any other name, including "veg",
				  					// gets white.
				  					if(strNameSub.equals("Veg"))
				  					{
				  						objCategoryDash.setStrColor("green");
				  					}
				  					else if(strNameSub.equals("Non Veg"))
				  					{
				  						objCategoryDash.setStrColor("red");
				  					}
				  					else
				  					{
				  						objCategoryDash.setStrColor("white");
				  					}
				  					arrCategoryDash.add(objCategoryDash);
								}
							}
						}
					
						// Runs even when success is false or the array is empty, so the list is
						// then bound to an empty adapter rather than left stale.
						objlst_category_item = new Category_listing(CategoryActivity.this, arrCategoryDash);
						lstCategoryName.setAdapter(objlst_category_item);
					} 
					catch (Exception e) 
					{
						
					}
				}
			});
		}
		
		lstCategoryName.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
				callToSubCategoryList(position);
			}
		});
	}
	
	protected void callToSubCategoryList(int position) 
	{
		// Ignores taps while no categories are loaded.
		if (arrCategoryDash.size() > 0) 
		{
			String strCategoryId = arrCategoryDash.get(position).getStrId();
			
			// Kept in a field because asyncResponse receives only the response body and needs the
			// id for the next screen's extra.
			strCatId = strCategoryId;
			if (!Internet_Connectivity.isInternetConnected(CategoryActivity.this))
			{
				Toast tC = Toast.makeText(getApplicationContext(), "Network not available",Toast.LENGTH_SHORT);
				tC.setGravity(Gravity.CENTER, 0, 0);
				tC.show();
			}
			else
			{
				OneAsyncTask objGetSubList = new OneAsyncTask(CategoryActivity.this, CategoryActivity.this, "POST",getCatParams(strCategoryId), strApiKeyBCat, true);
				objGetSubList.execute("https://api.orderingapp.example/online_ordering/api/v1/relatedsubcategories");
			}
		}
	}
	/**
	 * Builds the form body for the subcategory POST: a single pair, category_id, carrying the
	 * tapped id.
	 */
	private ArrayList<NameValuePair> getCatParams(String strCategoryId) 
	{
		ArrayList<NameValuePair> objMenu = new ArrayList<NameValuePair>();
		objMenu.add(new BasicNameValuePair("category_id",strCategoryId));
		return objMenu;
	}

	/**
	 * Handles the reply to the subcategory POST started from callToSubCategoryList. Navigation
	 * happens only when "success" is true. An empty sub_category array still opens the next screen
	 * with an empty list, while a false flag or a parse failure leaves the user on this screen.
	 */
	@Override
	public void asyncResponse(String response)
	{
		try 
		{
			arrSubCategoryDash.clear();
			JSONObject jobjDash = new JSONObject(response);
			boolean b = jobjDash.optBoolean("success");
			if (b)
			{
				JSONObject object = jobjDash.getJSONObject("data");
				JSONArray jArray = object.getJSONArray("sub_category");

				if (jArray.length() > 0) 
				{
					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject jsObjGetDetails = jArray.getJSONObject(i);

						String strIdSub = jsObjGetDetails.optString("id");
		  				String strNameSub = jsObjGetDetails.optString("name");
	  					
	  					objSCategoryDash = new SubCategory();
	  					objSCategoryDash.setStrSubCategoryId(strIdSub);
	  					objSCategoryDash.setStrSubCategoryName(strNameSub);
	  					arrSubCategoryDash.add(objSCategoryDash);
					}
				}
				
				Intent newintentFoodMenu = new Intent(CategoryActivity.this, TypesInFoodActivity.class);
				newintentFoodMenu.putExtra("category_id", strCatId);
				startActivity(newintentFoodMenu);
										
				
			}
		} 
		catch (Exception e) 
		{
			
		}
	}
	@Override
	public void onBackPressed() 
	{
		// Starts the dashboard explicitly and finishes this screen rather than relying on the back
		// stack.
		Intent inBack = new Intent(CategoryActivity.this, DashboardActivity.class);
		startActivity(inBack);
		finish();
	}
}
