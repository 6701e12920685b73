/*
 * Describes one menu item inside a SubCategory, with every value a String except the int count.
 * DisplayListFragment copies quantity and total price from the cart table onto these objects, so
 * one instance carries both menu data and the current cart state for that item.
 */
package com.app.mirachiapp.model;

public class FoodItemList{
    String strCategory;
    String strItemName;
    String strItemId;
    String strItemPrice;
    String strItemSweet;
    String strItemMedium;
    String strItemChilli;
    /**
     * Set from the cart row when the item is in the cart; otherwise it keeps whatever value it
     * already had, which is null on a new object.
     */
    String strItemQuantity;
    /**
     * Filled together with strItemQuantity from the same cart row, so the two stay paired.
     */
    String strTotalPrice;
    String strSelectedTest;
    String strShowPrice;
    /**
     * Starts at 0 as an int field and changes only through setCount.
     */
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStrShowPrice() {
        return strShowPrice;
    }

    public void setStrShowPrice(String strShowPrice) {
        this.strShowPrice = strShowPrice;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }

    public String getStrItemName() {
        return strItemName;
    }

    public void setStrItemName(String strItemName) {
        this.strItemName = strItemName;
    }

    public String getStrItemId() {
        return strItemId;
    }

    public void setStrItemId(String strItemId) {
        this.strItemId = strItemId;
    }

    public String getStrItemPrice() {
        return strItemPrice;
    }

    public void setStrItemPrice(String strItemPrice) {
        this.strItemPrice = strItemPrice;
    }

    public String getStrItemSweet() {
        return strItemSweet;
    }

    public void setStrItemSweet(String strItemSweet) {
        this.strItemSweet = strItemSweet;
    }

    public String getStrItemMedium() {
        return strItemMedium;
    }

    public void setStrItemMedium(String strItemMedium) {
        this.strItemMedium = strItemMedium;
    }

    public String getStrItemChilli() {
        return strItemChilli;
    }

    public void setStrItemChilli(String strItemChilli) {
        this.strItemChilli = strItemChilli;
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

    public String getStrSelectedTest() {
        return strSelectedTest;
    }

    public void setStrSelectedTest(String strSelectedTest) {
        this.strSelectedTest = strSelectedTest;
    }
}
