/*
 * Shows the customer's delivery details fetched from the server, lets them change the address in a
 * dialog, and sends the local cart as a new order. onCreate reads the API key from the
 * "LoginSession" preferences and starts a GET whose reply reaches this activity's asyncResponse,
 * which fills the name, mobile and address views and keeps the address in strAddressAdd. The
 * change-address dialog is prefilled from strAddressAdd, posts the edited text, and on success
 * updates both the field and the view. Checkout builds four comma-joined strings from the cart
 * rows, which sendNewOrder packs into the POST body; on success the cart is emptied and the
 * dashboard opens.
 */
package com.app.mirachiapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.model.CartPojo;
import com.app.mirachiapp.util.Internet_Connectivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AdressActivity extends Activity implements OneAsyncTask.OnAsyncRequestComplete 
{

	private Button btnSubmitAdd,btnCheckout;
	private TextView txtChangeClick,edAddress,edName,edMobile;
	private EditText edAddNew;
	private AlertDialog dialogD;
	/**
	 * strApiAddress is the stored API key, or empty when none is saved; strAddressAdd is the
	 * latest known address, set by the fetch reply and after a successful change, and used to
	 * prefill the dialog.
	 */
	private String strApiAddress,strAddressAdd;
	private SharedPreferences sharedAddress;
	private DatabaseHelper dbHelperAddress;
	/**
	 * These four order strings are filled by the checkout click and read by sendNewOrder; each
	 * holds one entry per cart row, each followed by a comma.
	 */
	private String strItemIdPost ="";
	private String strItemQuantity ="";
	private String strItemTaste ="";
	private String strItemPrice ="";
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adress);

		context = this;
		//-- Shared Preference's ---//
		sharedAddress = getSharedPreferences("LoginSession", Context.MODE_PRIVATE);
		strApiAddress = sharedAddress.getString("apiKey", "");
		dbHelperAddress = new DatabaseHelper(this);
		//-- End Sp --//

		txtChangeClick = (TextView) findViewById(R.id.txt_delivary_change);
		edAddress = (TextView) findViewById(R.id.dev_address);
		edName = (TextView) findViewById(R.id.cust_name);
		edMobile = (TextView) findViewById(R.id.cust_phone);
		btnCheckout = (Button)findViewById(R.id.btn_final_checkout);

		//-- Fetch User Address --//
		if(!Internet_Connectivity.isInternetConnected(AdressActivity.this))
		{
			Toast tC = Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_SHORT);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		}
		else
		{
			String strGetAdress = "https://orders.example/online_ordering/api/v1/getaddress";
			// The activity itself is passed as the listener, so this GET's reply is handled by
			// asyncResponse below.
			OneAsyncTask objGetAdd = new OneAsyncTask(AdressActivity.this,this,"GET",true,strApiAddress);
			objGetAdd.execute(strGetAdress);
		}
		//-- End Fetch User Address --//

		//-- go to checkout action --//
		btnCheckout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				List<CartPojo> cartitem = dbHelperAddress.getAllCart();

				// Rebuild the order fields from the current cart
				strItemIdPost = "";
				strItemQuantity = "";
				strItemTaste = "";
				strItemPrice = "";

				// Example: rows with ids 3 and 7 and quantities 2 and 1 give "3,7," and "2,1,",
				// trailing comma kept; an empty cart leaves all four strings empty.
				for (CartPojo cn : cartitem) 
				{
					strItemIdPost += cn.getStrItemId()+",";
					strItemQuantity += cn.getStrItemQuantity()+",";
					strItemTaste += cn.getStrTaste()+",";
					strItemPrice += cn.getStrTotalPrice()+",";
				}

				if(!Internet_Connectivity.isInternetConnected(AdressActivity.this))
				{
					Toast tC = Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_SHORT);
					tC.setGravity(Gravity.CENTER, 0, 0);
					tC.show();
				}
				else
				{
					String strNewOrder = "https://orders.example/online_ordering/api/v1/neworder";
					// sendNewOrder runs here, after the loop, so it reads the strings just built.
					OneAsyncTask objPostAdd = new OneAsyncTask(AdressActivity.this,AdressActivity.this,"POST",sendNewOrder(),strApiAddress,true);
					objPostAdd.execute(strNewOrder);	
					// Order reply: a true success flag deletes every cart row and returns to the
					// dashboard; a false flag or a reply that fails to parse shows the same error
					// toast.
					objPostAdd.setOnResultsListener(new OneAsyncTask.OnAsyncRequestComplete() 
					{
						@Override
						public void asyncResponse(String response) 
						{
							try 
							{
								JSONObject object = new JSONObject(response);
								boolean success = object.getBoolean("success");
								if(success)
								{
									dbHelperAddress.deleteCartAll();
									Toast.makeText(AdressActivity.this, "Order place successfully.", Toast.LENGTH_LONG).show();
									
									Intent backDash = new Intent(AdressActivity.this,DashboardActivity.class);
									startActivity(backDash);
									finish();
								}
								else
								{
									Toast.makeText(AdressActivity.this, "Error while placing an order.", Toast.LENGTH_LONG).show();
								}
							} 
							catch (Exception e) 
							{
								Toast.makeText(AdressActivity.this, "Error while placing an order.", Toast.LENGTH_LONG).show();
							}

						}
					});
				}				
			}

		});
		//-- End go to checkout action --//

		//-- Change address --//
		txtChangeClick.setOnClickListener(new View.OnClickListener() 
		{

			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builderD = new AlertDialog.Builder(AdressActivity.this);
				LayoutInflater layoutD = getLayoutInflater();
				// myLayoutD is always null at this check, so each tap inflates a fresh layout and
				// wires a new submit listener.
				View myLayoutD = null;

				if(myLayoutD == null)
				{
					myLayoutD = layoutD.inflate(R.layout.new_address_screen, null);
					btnSubmitAdd = (Button)myLayoutD.findViewById(R.id.btn_submit_change_add);
					edAddNew = (EditText)myLayoutD.findViewById(R.id.dev_address_change);
					// strAddressAdd stays null until a fetch or change reply has set it.
					edAddNew.setText(strAddressAdd);
					btnSubmitAdd.setOnClickListener(new View.OnClickListener() 
					{

						@Override
						public void onClick(View arg0) 
						{
							// Only an exactly empty field is rejected; text made only of spaces is
							// sent.
							if(edAddNew.getText().toString().equals(""))
							{
								Toast tC = Toast.makeText(getApplicationContext(), "Oops !! You may forgot to enter your address.", Toast.LENGTH_SHORT);
								tC.setGravity(Gravity.CENTER, 0, 0);
								tC.show();
							}
							else
							{
								if(!Internet_Connectivity.isInternetConnected(AdressActivity.this))
								{
									Toast tC = Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_SHORT);
									tC.setGravity(Gravity.CENTER, 0, 0);
									tC.show();
								}
								else
								{
									String strPostAdress = "https://orders.example/online_ordering/api/v1/postaddress";

									OneAsyncTask objPostAdd = new OneAsyncTask(AdressActivity.this,AdressActivity.this,"POST",getPostDetails(),strApiAddress,true);
									objPostAdd.execute(strPostAdress);	
									objPostAdd.setOnResultsListener(new OneAsyncTask.OnAsyncRequestComplete() 
									{
										@Override
										public void asyncResponse(String response) 
										{
											try 
											{
												JSONObject object = new JSONObject(response);
												boolean success = object.getBoolean("success");
												// On a false flag or a parse failure nothing is
												// shown and the dialog stays open.
												if(success)
												{
													String strmsgadd = object.getString("message");
													Toast.makeText(AdressActivity.this, strmsgadd, Toast.LENGTH_LONG).show();
													// The address is read from the field again when the
													// reply arrives, not when the request was sent.
													strAddressAdd = edAddNew.getText().toString();
													edAddress.setText(strAddressAdd);
													// dialogD is the field holding the dialog created by
													// the most recent tap on the change link.
													dialogD.dismiss();
												}

											} 
											catch (Exception e) 
											{
											}								
										}
									});
								}
							}
						}
						// Builds the body with the single field "address" taken from the dialog's
						// text box.
						private ArrayList<NameValuePair> getPostDetails() 
						{
							ArrayList<NameValuePair> objAddress = new ArrayList<NameValuePair>();
							objAddress.add(new BasicNameValuePair("address", edAddNew.getText().toString()));
							return objAddress;
						}
					});
				}

				builderD.setView(myLayoutD);
				dialogD = builderD.create();
				dialogD.show();
			}
		});
	}
	//-- End change address --//

	//-- new order details --//
	protected ArrayList<NameValuePair> sendNewOrder() 
	{
		ArrayList<NameValuePair> objAddress = new ArrayList<NameValuePair>();
		objAddress.add(new BasicNameValuePair("item_id", strItemIdPost));
		objAddress.add(new BasicNameValuePair("quantity", strItemQuantity));
		objAddress.add(new BasicNameValuePair("test", strItemTaste));
		objAddress.add(new BasicNameValuePair("price", strItemPrice));
		return objAddress;
	}
	//-- End new order details --//

	//-- get address response --//
	@Override
	public void asyncResponse(String response)
	{
		try 
		{
			JSONObject object = new JSONObject(response);
			boolean success = object.getBoolean("success");
			if(success)
			{
				JSONObject object1 = object.getJSONObject("data");
				String strNameAdd = object1.getString("name");
				String strMbAdd = object1.getString("mobile");
				strAddressAdd = object1.getString("address");

				edAddress.setText(strAddressAdd);
				edName.setText(strNameAdd);
				edMobile.setText(strMbAdd);
			}
		} 
		catch (Exception e) 
		{
		}	
	}

	/**
	 * Back starts the dashboard and finishes this screen instead of returning to the previous
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		Intent inBack = new Intent(AdressActivity.this,DashboardActivity.class);
		startActivity(inBack);
		finish();
	}
}
