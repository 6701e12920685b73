/*
 * Shows the menu items of one category as tabbed pages and keeps a local cart in step with plus
 * and minus taps. On creation it reads the stored key and the category id from the launching
 * intent, requests that category's menu through OneAsyncTask, and builds tab titles from
 * CategoryActivity's subcategory list. asyncResponse fills the static arrSubCatFoodItemLst and
 * only then attaches the pager adapter. The callbacks addFunctionality and minusFunctionality
 * adjust the running total in the action bar and rewrite the item's cart row through
 * DatabaseHelper. Quantities in the in-memory list are then refreshed from the database. Public
 * static lists hold the state shared with the pages.
 */
package com.app.mirachiapp.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mirachiapp.R;
import com.app.mirachiapp.adapter.CustomTypeFood;
import com.app.mirachiapp.asynk.OneAsyncTask;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.fragment.AppSectionsPagerAdapter;
import com.app.mirachiapp.model.CartPojo;
import com.app.mirachiapp.model.FoodItemList;
import com.app.mirachiapp.model.SubCategory;
import com.app.mirachiapp.util.Internet_Connectivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class TypesInFoodActivity extends FragmentActivity implements
		ActionBar.TabListener, CustomTypeFood.customListener,
		OneAsyncTask.OnAsyncRequestComplete {

	private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	private ViewPager mViewPager;
	private DatabaseHelper objDbHelper;
	Context context;
	/**
	 * Text of the last selected tab; static so other classes can read it.
	 */
	public static String strTabName = "";
	/**
	 * Assigned by reference from CategoryActivity's list, so both names point to the same list.
	 */
	public static ArrayList<SubCategory> arrGetListTitle;
	/**
	 * Filled in asyncResponse with one SubCategory per menu item, each wrapping a one-element
	 * FoodItemList; cart code searches it by item name.
	 */
	public static ArrayList<SubCategory> arrSubCatFoodItemLst;
	public static ArrayList<String> arrTitleName;
	private Button btnCart, imgContinueCart;
	private TextView tvRsTitle;
	private String strCatIdTF, strApiTypesFood;
	private SharedPreferences sharedTypes;
	/**
	 * Scratch values for one menu item during parsing, overwritten on each pass.
	 */
	private String strMenuItemId, strMenuItemName, strMenuPrice, strShowPrice,
			strSweet, strMedium, strSpicy, strSubId, strSubName;
	private ArrayList<FoodItemList> arrFoodItemLst;
	public static List<String> sum;
	private FoodItemList objFoodItemLst;
	private CartPojo objCartPj;
	private SubCategory objSubCategory;
	/**
	 * Count of taste options (sweet, medium, spicy) marked as offered for the item being parsed,
	 * so 0 to 3.
	 */
	private int cnt1;
	private List<String> lstCartTPriceFood;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_types_in_food);
		context = this;
		objDbHelper = new DatabaseHelper(this);
		sharedTypes = getSharedPreferences("LoginSession", MODE_PRIVATE);
		strApiTypesFood = sharedTypes.getString("apiKey", "");
		final Intent c = getIntent();
		strCatIdTF = c.getStringExtra("category_id");

		// The request is asynchronous; its reply fills arrSubCatFoodItemLst later, so the pager
		// gets no adapter here.
		callToMenuCard();

		arrGetListTitle = CategoryActivity.arrSubCategoryDash;

		arrSubCatFoodItemLst = new ArrayList<SubCategory>();
		arrTitleName = new ArrayList<String>();
		// One tab title per subcategory, in list order.
		if (arrGetListTitle.size() > 0) {
			for (int i = 0; i < arrGetListTitle.size(); i++) {
				arrTitleName.add(arrGetListTitle.get(i).getStrSubCategoryName());
			}

		}

		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
				getSupportFragmentManager());

		final ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		View header = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar_view, null);
		actionBar.setCustomView(header);

		btnCart = (Button) actionBar.getCustomView().findViewById(
				R.id.img_cart_item);
		tvRsTitle = (TextView) findViewById(R.id.txt_rs_actionbar);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mViewPager = (ViewPager) findViewById(R.id.pager_items);
		imgContinueCart = (Button) findViewById(R.id.img_button_continue_cart);

		// If several values come back, the last non-null one wins because each overwrites the
		// text; an empty list shows 0. The "/- Rs" suffix written here is stripped again by the
		// plus and minus handlers before parsing.
		lstCartTPriceFood = objDbHelper.getCartTotalPrice();
		if (lstCartTPriceFood.size() > 0) {
			for (int i = 0; i < lstCartTPriceFood.size(); i++) {
				if (lstCartTPriceFood.get(i) != null) {
					tvRsTitle.setText(lstCartTPriceFood.get(i) + "/- Rs");
				}
			}
		} else {
			tvRsTitle.setText("0/- Rs");
		}
		// A count of "0" hides the cart badge; any other value is shown as the badge text.
		sum = objDbHelper.getCartCount();
		if (sum.size() > 0) {
			for (int i = 0; i < sum.size(); i++) {
				if (sum.get(i) != null) {
					if (sum.get(i).equals("0")) {
						btnCart.setText("");
						btnCart.setVisibility(View.INVISIBLE);
					} else {
						btnCart.setVisibility(View.VISIBLE);
						btnCart.setText(sum.get(i));
					}
				}
			}
		}

		imgContinueCart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent newintent = new Intent(TypesInFoodActivity.this,
						CartActivity.class);
				startActivity(newintent);
			}
		});

		// Keeps the selected tab in step with swipes; onTabSelected does the reverse.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});

		// One tab per adapter page, titled by getPageTitle.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {

			actionBar.addTab(actionBar.newTab()
					.setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}

	}

	/**
	 * The menu request carries only the category id from the intent.
	 */
	private ArrayList<NameValuePair> getMenuDetails() {
		ArrayList<NameValuePair> objMenu = new ArrayList<NameValuePair>();
		objMenu.add(new BasicNameValuePair("category_id", strCatIdTF));
		return objMenu;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		// Also records the tab text so other code can tell which section is showing.
		mViewPager.setCurrentItem(tab.getPosition());
		strTabName = tab.getText().toString();

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void addFunctionality(String strBtnValue, TextView txtQuantity,
			String strFoodName, int strPriceValueItem) {
		int myqty = Integer.parseInt(strBtnValue);
		myqty++;
		int tprice = Integer.parseInt(tvRsTitle.getText().toString()
				.replace("/- Rs", ""));
		int ftotal = tprice + strPriceValueItem;
		tvRsTitle.setText(String.valueOf(ftotal) + "/- Rs");
		txtQuantity.setText("" + myqty);
		updateTable(myqty, strFoodName);
	}

	@Override
	public void minusFunctionality(String strBtnValue, TextView txtQuantity,
			String strFoodName, int strPriceValueItem) {
		int myMqty = Integer.parseInt(strBtnValue);
		String strtprice = tvRsTitle.getText().toString().replace("/- Rs", "");
		if (myMqty != 0) {
			int tprice = Integer.parseInt(strtprice);
			int ftotal = tprice - strPriceValueItem;
			tvRsTitle.setText(String.valueOf(ftotal) + "/- Rs");
			myMqty--;
			txtQuantity.setText("" + myMqty);
			updateTable(myMqty, strFoodName);
		}
	}

	/**
	 * An empty cart table gets a direct insert. Otherwise a name already in the cart has its row
	 * found through arrSubCatFoodItemLst, deleted by item id and inserted again with the new
	 * quantity.
	 */
	private void updateTable(int myqty, String strFoodName) {
		int tcount = objDbHelper.getCartRCount();
		if (tcount == 0) {

			insert_record(myqty, strFoodName);

		} else {
			ArrayList<String> itemNames = (ArrayList<String>) objDbHelper
					.getAllCarts();
			for (int i = 0; i < itemNames.size(); i++) {

				if (itemNames.get(i).equals(strFoodName)) {
					for (int j = 0; j < arrSubCatFoodItemLst.size(); j++) {
						for (int k = 0; k < arrSubCatFoodItemLst.get(j)
								.getObjPojoFood().size(); k++) {
							if (strFoodName.equals(arrSubCatFoodItemLst
									.get(j).getObjPojoFood().get(k)
									.getStrItemName())) {
								String strIId = arrSubCatFoodItemLst.get(j)
										.getObjPojoFood().get(k)
										.getStrItemId();
								objDbHelper.deleteCart(strIId);
								insert_record(myqty, strFoodName);
							}
						}
					}

				}
			}
			// A name not yet in the cart is inserted once here; the loop above handles only names
			// already present.
			if (!itemNames.contains(strFoodName)) {
				insert_record(myqty, strFoodName);
			}

		}
	}

	/**
	 * Writes a cart row for each menu entry whose name matches, with total price = quantity × unit
	 * price (e.g. 3 × 50 = "150") and the taste fixed to "medium". A quantity of 0 still writes a
	 * row.
	 */
	public void insert_record(int myqty, String strFoodName) {
		for (int j = 0; j < arrSubCatFoodItemLst.size(); j++) {
			for (int k = 0; k < arrSubCatFoodItemLst.get(j).getObjPojoFood()
					.size(); k++) {
				if (strFoodName.equals(arrSubCatFoodItemLst.get(j)
						.getObjPojoFood().get(k).getStrItemName())) {
					objCartPj = new CartPojo();
					objCartPj.setStrItemId(arrSubCatFoodItemLst.get(j)
							.getObjPojoFood().get(k).getStrItemId());
					objCartPj.setStrItemName(arrSubCatFoodItemLst.get(j)
							.getObjPojoFood().get(k).getStrItemName());
					objCartPj.setStrItemPrice(arrSubCatFoodItemLst.get(j)
							.getObjPojoFood().get(k).getStrItemPrice());
					String sp = arrSubCatFoodItemLst.get(j).getObjPojoFood()
							.get(k).getStrItemPrice();
					int tp = Integer.parseInt(sp);
					objCartPj.setStrItemQuantity(String.valueOf(myqty));
					objCartPj.setStrTotalPrice(String.valueOf(myqty * tp));
					objCartPj.setStrTaste("medium");
					objCartPj.setStrSubCId(arrSubCatFoodItemLst.get(j)
							.getStrSubCategoryId());
					objCartPj.setStrSubCName(arrSubCatFoodItemLst.get(j)
							.getStrSubCategoryName());
					objDbHelper.createCart(objCartPj);
				}
			}
		}

		// A reported count of "0" deletes every cart row and hides the badge; otherwise the badge
		// shows the count.
		List<String> sum = objDbHelper.getCartCount();
		for (int i = 0; i < sum.size(); i++) {
			if (sum.get(i) != null) {
				if (sum.get(i).equals("0")) {
					objDbHelper.deleteCartAll();
					btnCart.setText("");
					btnCart.setVisibility(View.INVISIBLE);
				} else {
					btnCart.setVisibility(View.VISIBLE);
					btnCart.setText(sum.get(i));
				}
			}
		}
		// Copies the database values back into the in-memory items so the pages can show them.
		updateOrderHistory();
	}

	/**
	 * Matches cart rows to menu items by item id and copies the quantity and total price across.
	 * If the cart is empty, every item's quantity is set to "0" instead and its total price is
	 * left unchanged.
	 */
	private void updateOrderHistory() {
		List<CartPojo> itemsInCart = objDbHelper.getAllCart();
		if (itemsInCart.size() > 0) {
			for (CartPojo cn : itemsInCart) {
				for (int i = 0; i < arrSubCatFoodItemLst.size(); i++) {
					for (int j = 0; j < arrSubCatFoodItemLst.get(i)
							.getObjPojoFood().size(); j++) {
						if (cn.getStrItemId().equals(
								arrSubCatFoodItemLst.get(i).getObjPojoFood()
										.get(j).getStrItemId())) {
							arrSubCatFoodItemLst.get(i).getObjPojoFood()
									.get(j)
									.setStrItemQuantity(cn.getStrItemQuantity());
							arrSubCatFoodItemLst
									.get(i)
									.getObjPojoFood()
									.get(j)
									.setStrTotalPrice(
											cn.getStrTotalPrice());
						}
					}
				}
			}
		} else {
			for (int i = 0; i < arrSubCatFoodItemLst.size(); i++) {
				for (int j = 0; j < arrSubCatFoodItemLst.get(i).getObjPojoFood()
						.size(); j++) {
					arrSubCatFoodItemLst.get(i).getObjPojoFood().get(j)
							.setStrItemQuantity("0");
				}
			}
		}
	}

	@Override
	public void asyncResponse(String response) {
		// Cleared before parsing so a repeated reply does not add duplicates.
		arrSubCatFoodItemLst.clear();
		try {
			JSONObject object = new JSONObject(response);
			boolean success = object.getBoolean("success");
			if (success) {
				JSONObject object1 = object.getJSONObject("data");
				JSONArray jAy = object1.getJSONArray("menu_item");
				// Each menu_item entry becomes its own SubCategory built from its "id" and
				// "scname", even when several entries share a subcategory.
				if (jAy.length() > 0) {
					for (int i = 0; i < jAy.length(); i++) {
						JSONObject object2 = jAy.getJSONObject(i);
						objFoodItemLst = new FoodItemList();
						objSubCategory = new SubCategory();
						arrFoodItemLst = new ArrayList<FoodItemList>();
						cnt1 = 0;

						strMenuItemId = object2.getString("mid");
						strMenuItemName = object2.getString("item_name");
						strMenuPrice = object2.getString("price");
						strShowPrice = strMenuPrice + "/- Rs";
						strSweet = object2.getString("sweet");
						strMedium = object2.getString("medium");
						strSpicy = object2.getString("spicy");
						strSubId = object2.getString("id");
						strSubName = object2.getString("scname");
						objFoodItemLst.setStrItemId(strMenuItemId);
						objFoodItemLst.setStrItemName(strMenuItemName);
						objFoodItemLst.setStrItemPrice(strMenuPrice);
						objFoodItemLst.setStrShowPrice(strShowPrice);
						objFoodItemLst.setStrItemQuantity("0");

						// Any value other than the string "0" counts as offered.
						if (strSweet.equals("0")) {
							objFoodItemLst.setStrItemSweet("No");

						} else {
							objFoodItemLst.setStrItemSweet("Yes");
							cnt1++;

						}
						if (strMedium.equals("0")) {
							objFoodItemLst.setStrItemMedium("No");
						} else {
							objFoodItemLst.setStrItemMedium("Yes");
							cnt1++;

						}
						if (strSpicy.equals("0")) {
							objFoodItemLst.setStrItemChilli("No");
						} else {
							objFoodItemLst.setStrItemChilli("Yes");
							cnt1++;

						}
						objFoodItemLst.setCount(cnt1);
						arrFoodItemLst.add(objFoodItemLst);

						objSubCategory.setStrSubCategoryId(strSubId);
						objSubCategory.setStrSubCategoryName(strSubName);
						objSubCategory.setObjPojoFood(arrFoodItemLst);
						arrSubCatFoodItemLst.add(objSubCategory);

					}
				}
				// Set only on success, after the list is filled, so the pages the adapter builds
				// see the parsed items.
				mViewPager.setAdapter(mAppSectionsPagerAdapter);

			} else {
				arrSubCatFoodItemLst.clear();
				Toast tS = Toast.makeText(getApplicationContext(),
						"No Menu Card Available.", Toast.LENGTH_SHORT);
				tS.setGravity(Gravity.CENTER, 0, 0);
				tS.show();

			}
		} catch (Exception e) {
		}
	}

	/**
	 * With no connection only a toast appears and nothing is fetched; otherwise a POST carries the
	 * category id and the stored key, with this activity as the callback.
	 */
	public void callToMenuCard() {
		if (!Internet_Connectivity.isInternetConnected(this)) {
			Toast tC = Toast.makeText(getApplicationContext(),
					"Network not available", Toast.LENGTH_SHORT);
			tC.setGravity(Gravity.CENTER, 0, 0);
			tC.show();
		} else {
			OneAsyncTask objOneMenuCard = new OneAsyncTask(this, this, "POST",
					getMenuDetails(), strApiTypesFood, true);
			objOneMenuCard
					.execute("https://ordering.example/online_ordering/api/v1/postmenubycategories");
		}
	}
}
