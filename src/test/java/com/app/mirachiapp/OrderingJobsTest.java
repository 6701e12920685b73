/*
 * Checks ordering end to end against the server for a freshly signed-up user: categories, the
 * tabbed menu, the cart table and cart screen, the delivery address, checkout and past orders. The
 * cart is read and written directly through DatabaseHelper, both to set up and to check what the
 * screens did, so the test and the screens share one table. Prices are whole rupees, stored as
 * strings, and totals are quantity times unit price.
 */
package com.app.mirachiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mirachiapp.activity.AdressActivity;
import com.app.mirachiapp.activity.CartActivity;
import com.app.mirachiapp.activity.CategoryActivity;
import com.app.mirachiapp.activity.DashboardActivity;
import com.app.mirachiapp.activity.MyOrderActivity;
import com.app.mirachiapp.activity.TypesInFoodActivity;
import com.app.mirachiapp.database.DatabaseHelper;
import com.app.mirachiapp.model.CartPojo;
import com.app.mirachiapp.model.SubCategory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 8-12: categories, the menu and the cart from it, the cart, address and checkout, my orders. */
public class OrderingJobsTest extends AppTestCase {

    /**
     * This helper is opened on the application context, and its assertions rely on it seeing the
     * same rows the screens write.
     */
    private DatabaseHelper cart;
    private String mobile;

    /**
     * Every test gets a new account, so each server call carries a valid api key. The mobile
     * number is kept for the address check.
     */
    @Before
    public void logInNewUser() {
        mobile = newMobile();
        signUp(mobile, "secret1");
        cart = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void categoriesFromServerAreColouredAndOpenTheirMenu() {
        CategoryActivity categories = start(CategoryActivity.class);
        ListView list = (ListView) find(categories, R.id.lst_category_item);
        TextView veg = (TextView) find(row(list, 0), R.id.txt_category_item);
        TextView nonVeg = (TextView) find(row(list, 1), R.id.txt_category_item);
        assertEquals("Veg", veg.getText().toString());
        // Row 0 is Veg shown in green and row 1 is Non Veg in red, so each row's text color
        // follows its category.
        assertEquals(Color.GREEN, veg.getCurrentTextColor());
        assertEquals("Non Veg", nonVeg.getText().toString());
        assertEquals(Color.RED, nonVeg.getCurrentTextColor());

        // The arguments are the row view, position 1 and id 1. The started intent carries the
        // category id "2", and the click fills the static subcategory list with two entries, the
        // second being "Curries".
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("2", started(categories, TypesInFoodActivity.class).getStringExtra("category_id"));
        assertEquals(2, CategoryActivity.arrSubCategoryDash.size());
        assertEquals("Curries", CategoryActivity.arrSubCategoryDash.get(1).getStrSubCategoryName());
    }

    @Test
    public void menuTabsListItemsAndPlusMinusFillTheCart() {
        TypesInFoodActivity menu = openVegMenu().get();
        assertEquals(3, menu.getActionBar().getTabCount());
        assertEquals("Main Course", menu.getActionBar().getTabAt(1).getText().toString());

        // Item id 1 is Paneer Tikka at 180 with only the chilli icon shown. Two taps on plus give
        // a quantity of 2.
        View paneer = menuRow(menu, "Starters", 0);
        assertEquals("Paneer Tikka", text(paneer, R.id.order_txt));
        assertEquals("180/- Rs", text(paneer, R.id.order_rs));
        assertEquals(View.INVISIBLE, find(paneer, R.id.img_sweet_icon).getVisibility());
        assertEquals(View.VISIBLE, find(paneer, R.id.img_chilli_icon).getVisibility());
        tap(paneer, R.id.btn_plus);
        tap(paneer, R.id.btn_plus);
        assertEquals("2", text(paneer, R.id.txt_quantity));

        // After the switch to the second tab, the Paneer row view is still used below. That works
        // only while it stays a live view held by the pager.
        menu.getActionBar().selectTab(menu.getActionBar().getTabAt(1));
        View dal = menuRow(menu, "Main Course", 0);
        assertEquals("Dal Makhani", text(dal, R.id.order_txt));
        tap(dal, R.id.btn_plus);
        tap(paneer, R.id.btn_minus);

        // The totals follow from the taps: Paneer goes 2 - 1 = 1 at 180, plus Dal 1 at 150, for
        // 330. The badge reads 2, which here is both the number of items and their total quantity.
        assertEquals("330/- Rs", text(menu, R.id.txt_rs_actionbar));
        Button badge = (Button) menu.getActionBar().getCustomView().findViewById(R.id.img_cart_item);
        assertEquals("2", badge.getText().toString());
        assertEquals("1", cart.getCart("1").getStrItemQuantity());
        // Item id 3 is Dal Makhani, and its stored total is 1 × 150.
        assertEquals("150", cart.getCart("3").getStrTotalPrice());

        tap(menu, R.id.img_button_continue_cart);
        CartActivity cartScreen = next(menu, CartActivity.class);
        assertEquals(2, ((ListView) find(cartScreen, R.id.lst_order_process)).getAdapter().getCount());
    }

    @Test
    public void menuScreenSurvivesBeingRecreated() {
        // Recreation rebuilds the screen as on a configuration change. The pager must get its
        // adapter again, with the same three tabs.
        TypesInFoodActivity menu = openVegMenu().recreate().get();
        waitFor(() -> ((android.support.v4.view.ViewPager) find(menu, R.id.pager_items)).getAdapter() != null);
        assertEquals(3, menu.getActionBar().getTabCount());
    }

    @Test
    public void cartChangesQuantitiesRemovesAtZeroAndMovesOn() {
        putInCart("1", "Paneer Tikka", 180, 2);
        // The arguments run total, quantity, taste, item id, as the cart-table test shows. This
        // only sets the taste to "sweet" and keeps 2 × 180 = 360.
        cart.updateCart("360", "2", "sweet", "1");
        putInCart("3", "Dal Makhani", 150, 1);
        CartActivity cartScreen = start(CartActivity.class);
        ListView list = (ListView) find(cartScreen, R.id.lst_order_process);
        TextView total = (TextView) find(cartScreen, R.id.txt_total);
        // Adding 360 and 150 gives 510.
        assertEquals("510/- Rs", total.getText().toString());
        assertEquals("2", text(cartRow(list, "Paneer Tikka"), R.id.txt_quant_cart));

        // Plus takes Paneer to 3, and minus takes Dal from 1 to 0, which deletes its row. The new
        // total is 3 × 180 = 540 with no Dal left.
        tap(cartRow(list, "Paneer Tikka"), R.id.img_add_cart);
        assertEquals("3", cart.getCart("1").getStrItemQuantity());
        // A change of quantity must rewrite the row without losing the taste chosen earlier.
        assertEquals("the chosen taste stays", "sweet", cart.getCart("1").getStrTaste());
        tap(cartRow(list, "Dal Makhani"), R.id.minus_cart);
        assertFalse(cart.checkIfExist("3"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("540/- Rs", total.getText().toString());

        tap(cartScreen, R.id.img_button_continue);
        started(cartScreen, AdressActivity.class);
        tap(cartScreen, R.id.img_button_add_more);
        started(cartScreen, CategoryActivity.class);

        cart.deleteCartAll();
        // An empty cart shows this toast as soon as the screen starts, so no tap is needed.
        assertEquals("No Items currently present in the Cart.", toastAfter(() -> start(CartActivity.class)));
    }

    @Test
    public void addressComesFromServerAndNewOneIsSavedThere() {
        AdressActivity address = start(AdressActivity.class);
        // The address is filled by a server answer, so the test waits until the phone field shows
        // this account's mobile before reading the rest.
        waitFor(() -> text(address, R.id.cust_phone).equals(mobile));
        assertEquals("Asha Rao", text(address, R.id.cust_name));
        assertEquals("12 Lake Road", text(address, R.id.dev_address));

        tap(address, R.id.txt_delivary_change);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty address is refused with a toast. A filled one is saved, and the screen's own
        // address field updates at once.
        type(dialog, R.id.dev_address_change, "");
        assertEquals("Oops !! You may forgot to enter your address.", toastAfter(() -> tap(dialog, R.id.btn_submit_change_add)));
        type(dialog, R.id.dev_address_change, "5 River Road");
        assertEquals("Your address has been updated.", toastAfter(() -> tap(dialog, R.id.btn_submit_change_add)));
        assertEquals("5 River Road", text(address, R.id.dev_address));

        // A new screen loads the address from the server again, so seeing the new value proves it
        // was stored there.
        AdressActivity reopened = start(AdressActivity.class);
        waitFor(() -> text(reopened, R.id.dev_address).equals("5 River Road"));
    }

    @Test
    public void checkoutSendsCartAsOrderThatMyOrdersLists() {
        // A fresh account has no orders, and the screen says so in a toast when it starts.
        assertEquals("No Orders", toastAfter(() -> start(MyOrderActivity.class)));
        putInCart("1", "Paneer Tikka", 180, 2);
        AdressActivity address = start(AdressActivity.class);
        // Checkout sends the cart as an order, returns to the dashboard and empties the cart
        // table.
        assertEquals("Order place successfully.", toastAfter(() -> tap(address, R.id.btn_final_checkout)));
        started(address, DashboardActivity.class);
        assertEquals(0, cart.getCartRCount());

        MyOrderActivity orders = start(MyOrderActivity.class);
        View order = row((ListView) find(orders, R.id.lst_myorder_process), 0);
        assertEquals("Paneer Tikka", text(order, R.id.txt_order_food_types));
        assertEquals("Quantity: 2", text(order, R.id.txt_order_food_quantity));
        assertEquals("Price: 180/- Rs", text(order, R.id.txt_order_food_price));
        // The order line shows the numbers put in: 2 at 180, giving 360.
        assertEquals("Total Price: 360/- Rs", text(order, R.id.txt_order_food_price_total));
    }

    @Test
    public void cartTableSumsAndUpdatesItsRows() {
        // An empty table sums to null here, not to "0".
        assertEquals(null, cart.getCartCount().get(0));
        putInCart("1", "Paneer Tikka", 180, 2);
        putInCart("5", "Gulab Jamun", 60, 1);
        // Adding an id that is already present returns -1 and adds no row, as the count of 2 below
        // confirms.
        assertEquals(-1, cart.createCart(cart.getCart("1")));
        // The quantities sum to 2 + 1 = 3, and the totals sum to 360 + 60 = 420.
        assertEquals("3", cart.getCartCount().get(0));
        assertEquals("420", cart.getCartTotalPrice().get(0));
        assertEquals(2, cart.getCartRCount());

        // The update returns 1, the number of rows changed. The new total of 540 plus 60 from the
        // other row gives 600.
        assertEquals(1, cart.updateCart("540", "3", "sweet", "1"));
        CartPojo paneer = cart.getCart("1");
        assertEquals("3", paneer.getStrItemQuantity());
        assertEquals("sweet", paneer.getStrTaste());
        assertEquals("600", cart.getCartTotalPrice().get(0));

        cart.deleteCart("5");
        assertFalse(cart.checkIfExist("5"));
        assertTrue(cart.checkIfExist("1"));
        // A null id finds no row and returns false rather than throwing.
        assertFalse(cart.checkIfExist(null));
        assertEquals(List.of("Paneer Tikka"), cart.getAllCarts());
    }

    /**
     * Stores a cart row whose total is price × quantity (for example 180 × 2 = 360) with the taste
     * "medium".
     */
    private void putInCart(String id, String name, int price, int quantity) {
        CartPojo item = new CartPojo();
        item.setStrItemId(id);
        item.setStrItemName(name);
        item.setStrItemPrice(String.valueOf(price));
        item.setStrItemQuantity(String.valueOf(quantity));
        item.setStrTotalPrice(String.valueOf(price * quantity));
        item.setStrTaste("medium");
        cart.createCart(item);
    }

    /** The cart's row of the item {@code name}; a change moves the changed item to the end. */
    private static View cartRow(ListView list, String name) {
        // Rows are looked up by name because a change can move an item to the end of the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(row(list, i), R.id.order_txt_cart).equals(name)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no cart row " + name);
    }

    /**
     * Opens the Veg menu by clicking category row 0 and builds the menu screen from the started
     * intent. It waits until the pager has its adapter, since the items arrive from the server,
     * and returns the controller so a test can recreate the screen.
     */
    private static ActivityController<TypesInFoodActivity> openVegMenu() {
        CategoryActivity categories = start(CategoryActivity.class);
        ListView list = (ListView) find(categories, R.id.lst_category_item);
        list.performItemClick(row(list, 0), 0, 0);
        ActivityController<TypesInFoodActivity> menu =
                Robolectric.buildActivity(TypesInFoodActivity.class, started(categories, TypesInFoodActivity.class)).setup();
        ViewGroup pager = (ViewGroup) find(menu.get(), R.id.pager_items);
        waitFor(() -> ((android.support.v4.view.ViewPager) pager).getAdapter() != null);
        return menu;
    }

    /** A row of the list that the tab {@code tab} shows. */
    private static View menuRow(TypesInFoodActivity menu, String tab, int position) {
        ViewGroup pager = (ViewGroup) find(menu, R.id.pager_items);
        // Measuring and laying out the pager at a fixed size makes it create its page views, so
        // their lists can be searched.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.lst_food_items);
            // Each page's list has a SubCategory as its first adapter item. The page is chosen by
            // matching that item's name to the tab title.
            if (((SubCategory) list.getAdapter().getItem(0)).getStrSubCategoryName().equals(tab)) {
                return row(list, position);
            }
        }
        throw new AssertionError("no list for tab " + tab);
    }
}
