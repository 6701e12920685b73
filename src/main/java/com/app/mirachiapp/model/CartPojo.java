/*
 * Carries one cart row between DatabaseHelper and the screens, with every value kept as a String
 * exactly as held in the TEXT columns of the cart table; nothing is parsed or checked here.
 */
package com.app.mirachiapp.model;

public class CartPojo {
    String strItemId;
    String strItemName;
    String strItemPrice;
    /**
     * Quantity is stored as text; getCartCount relies on SQLite to sum these strings as numbers.
     */
    String strItemQuantity;
    String strTotalPrice;
    String strTaste;
    /**
     * Has no cart column: DatabaseHelper neither writes nor reads it, so it stays null on objects
     * built by getCart or getAllCart.
     */
    String strTotalQuantity;

    /**
     * The sub-category id and name are written by createCart and read back by getCart and
     * getAllCart.
     */
    String strSubCId;
    String strSubCName;

    public String getStrTotalQuantity() {
        return strTotalQuantity;
    }

    public void setStrTotalQuantity(String strTotalQuantity) {
        this.strTotalQuantity = strTotalQuantity;
    }


    public String getStrItemId() {
        return strItemId;
    }

    public void setStrItemId(String strItemId) {
        this.strItemId = strItemId;
    }

    public String getStrItemName() {
        return strItemName;
    }

    public void setStrItemName(String strItemName) {
        this.strItemName = strItemName;
    }

    public String getStrItemPrice() {
        return strItemPrice;
    }

    public void setStrItemPrice(String strItemPrice) {
        this.strItemPrice = strItemPrice;
    }

    public String getStrItemQuantity() {
        return strItemQuantity;
    }

    public void setStrItemQuantity(String strItemQuantity) {
        this.strItemQuantity = strItemQuantity;
    }

    public String getStrTotalPrice() {
        return strTotalPrice;
    }

    public void setStrTotalPrice(String strTotalPrice) {
        this.strTotalPrice = strTotalPrice;
    }

    public String getStrTaste() {
        return strTaste;
    }

    public void setStrTaste(String strTaste) {
        this.strTaste = strTaste;
    }

    public String getStrSubCId() {
        return strSubCId;
    }

    public void setStrSubCId(String strSubCId) {
        this.strSubCId = strSubCId;
    }

    public String getStrSubCName() {
        return strSubCName;
    }

    public void setStrSubCName(String strSubCName) {
        this.strSubCName = strSubCName;
    }
}
