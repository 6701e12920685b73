/*
 * Keeps a local SQLite cart table with one row per ordered item and offers insert, lookup,
 * existence check, listing, sums, row count, update and delete over it. Every column except the
 * integer key is TEXT, so quantities and prices are stored as strings and only SQLite's SUM turns
 * them into numbers. Each method opens the database itself through getWritableDatabase or
 * getReadableDatabase and closes every cursor it opens, so callers only need to build the helper
 * with a Context. Raising the schema version runs onUpgrade, which drops and recreates the table,
 * so all cart rows are lost.
 */
package com.app.mirachiapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.mirachiapp.model.CartPojo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {


    public DatabaseHelper(Context context) {
        // The database file is named "mirchi" at schema version 1; onUpgrade runs only when this
        // number is raised.
        super(context, "mirchi", null, 1);
    }

    /**
     * item_id is UNIQUE, so the table can hold at most one row per non-null item id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create cart table
        db.execSQL("CREATE TABLE cart(id INTEGER PRIMARY KEY,item_id TEXT UNIQUE,item_name TEXT,item_price TEXT,item_quantity TEXT,total_price TEXT,taste TEXT,sub_category_id TEXT,sub_category_name TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS cart");

        // create new tables
        onCreate(db);
    }

    /******************************************************************************************************
     * Creating a Cart Item
     ******************************************************************************************************/
    public long createCart(CartPojo cart) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Each key matches a cart column; the integer id is left out so SQLite assigns it.
        ContentValues values = new ContentValues();

        values.put("item_id", cart.getStrItemId());
        values.put("item_name", cart.getStrItemName());
        values.put("item_price", cart.getStrItemPrice());
        values.put("item_quantity", cart.getStrItemQuantity());
        values.put("total_price", cart.getStrTotalPrice());
        values.put("taste", cart.getStrTaste());
        values.put("sub_category_id", cart.getStrSubCId());
        values.put("sub_category_name", cart.getStrSubCName());

        // insert row
        long rowId = db.insert("cart", null, values);

        // This is the new row id, or -1 when the insert fails, for example when the item_id
        // already has a row because of the UNIQUE constraint, so an existing item has to be
        // changed through updateCart instead.
        return rowId;
    }

    /*******************************************************************************************************
     * getting cart Item
     ******************************************************************************************************/
    public CartPojo getCart(String itemId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM cart WHERE item_id = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{itemId});

        // Precondition: a row for itemId must exist, as checkIfExist reports; with no match,
        // moveToFirst leaves the cursor before the first row and the getString calls below throw.
        if (c != null)
            c.moveToFirst();

        // The strTotalQuantity field has no column, so it stays unset on the returned object.
        CartPojo td = new CartPojo();
        td.setStrItemId(c.getString(c.getColumnIndex("item_id")));
        td.setStrItemName(c.getString(c.getColumnIndex("item_name")));
        td.setStrItemPrice(c.getString(c.getColumnIndex("item_price")));
        td.setStrItemQuantity(c.getString(c.getColumnIndex("item_quantity")));
        td.setStrTotalPrice(c.getString(c.getColumnIndex("total_price")));
        td.setStrTaste(c.getString(c.getColumnIndex("taste")));
        td.setStrSubCId(c.getString(c.getColumnIndex("sub_category_id")));
        td.setStrSubCName(c.getString(c.getColumnIndex("sub_category_name")));
        c.close();
        return td;
    }

    /*******************************************************************************************************
     * Check if Already Exists in Cart Item
     ******************************************************************************************************/
    public boolean checkIfExist(String itemId) {
        // a null id never matches a row
        if (itemId == null) {
            return false;
        }
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM cart WHERE item_id = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{itemId});

        // moveToFirst returns true only when the query found at least one row, so the cursor
        // contents are never read here.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /******************************************************************************************************
     * getting all CartItems
     ******************************************************************************************************/
    public List<CartPojo> getAllCart() {
        List<CartPojo> cartItems = new ArrayList<CartPojo>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT  * FROM cart";

        Cursor c = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (c != null && c.moveToFirst()) {
            // Each row becomes a new CartPojo in the order the query returns them; an empty table
            // gives an empty list.
            do {
                CartPojo td = new CartPojo();
                td.setStrItemId(c.getString(c.getColumnIndex("item_id")));
                td.setStrItemName(c.getString(c.getColumnIndex("item_name")));
                td.setStrItemPrice(c.getString(c.getColumnIndex("item_price")));
                td.setStrItemQuantity(c.getString(c.getColumnIndex("item_quantity")));
                td.setStrTotalPrice(c.getString(c.getColumnIndex("total_price")));
                td.setStrTaste(c.getString(c.getColumnIndex("taste")));
                td.setStrSubCId(c.getString(c.getColumnIndex("sub_category_id")));
                td.setStrSubCName(c.getString(c.getColumnIndex("sub_category_name")));
                // adding to list
                cartItems.add(td);
            } while (c.moveToNext());
        }
        c.close();

        return cartItems;
    }

    /******************************************************************************************************
     * getting CartName
     ******************************************************************************************************/
    public List<String> getAllCarts() {
        // Only the item_name column is collected, one entry per cart row.
        List<String> itemNames = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM cart";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                // adding to list
                itemNames.add(c.getString(c.getColumnIndex("item_name")));
            } while (c.moveToNext());
        }
        c.close();

        return itemNames;
    }

    /******************************************************************************************************
     * getting Cart ItemQuantity
     ******************************************************************************************************/
    public List<String> getCartCount() {
        List<String> lst = new ArrayList<String>();

        // SQLite converts the numeric text in item_quantity while summing, so rows "2" and "3"
        // give "5". The aggregate always returns exactly one row, so the list always has one
        // element, and that element is null when the cart is empty.
        String countQuery = "SELECT SUM(item_quantity) FROM cart";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        if (cursor.moveToFirst()) {
            do {
                lst.add(cursor.getString(0));
            } while (cursor.moveToNext());

        }
        cursor.close();
        return lst;
    }

    /******************************************************************************************************
     * getting Cart Total Price
     ******************************************************************************************************/
    public List<String> getCartTotalPrice() {
        List<String> lst = new ArrayList<String>();

        // Sums total_price the same way: "120" and "80" give "200", and "120" with "80.5" gives
        // "200.5". An empty cart yields a single null element.
        String countQuery = "SELECT SUM(total_price) FROM cart";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        if (cursor.moveToFirst()) {
            do {
                lst.add(cursor.getString(0));
            } while (cursor.moveToNext());

        }
        cursor.close();
        return lst;
    }

        /******************************************************************************************************
         * getting cart row count
         ******************************************************************************************************/
    public int getCartRCount() {
        String countQuery = "SELECT * FROM cart";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        // The row count comes from the cursor, so every row is fetched just to count it.
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /******************************************************************************************************
     * Updating a cart
     ******************************************************************************************************/
    public int updateCart(String strTP, String strTQuants, String strTaste, String strItemId) {
        // Parameter order is total price, quantity, taste, then item id. Item name, price and
        // sub-category columns are left as they are. The return value is the number of rows
        // changed, 0 when no row matches.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("item_quantity", strTQuants);
        values.put("total_price", strTP);
        values.put("taste", strTaste);

        // updating row
        return db.update("cart", values, "item_id LIKE ?",
                new String[]{strItemId});
    }

    /******************************************************************************************************
     * Deleting Item
     *****************************************************************************************************/
    public void deleteCart(String itemId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row with exactly this item id; an id with no row changes nothing.
        db.delete("cart", "item_id = ?",
                new String[]{itemId});
    }

    /******************************************************************************************************
     * Deleting All
     ******************************************************************************************************/
    public void deleteCartAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row, emptying the cart while keeping the table.
        db.delete("cart", null, null);
    }

}
