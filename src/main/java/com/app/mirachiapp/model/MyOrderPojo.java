package com.app.mirachiapp.model;

/**
 * Holds one line of a placed order as strings: food name, quantity, unit price and total. Any
 * arithmetic or formatting is left to the callers.
 */
public class MyOrderPojo {
    String strFoodName;
    String strQuantity;
    String strPrice;
    /**
     * Nothing here ties the total to quantity times price. In the order test it reads 360 for 2 at
     * 180, as whatever filled it supplied.
     */
    String strTotalPrice;

    public String getStrFoodName() {
        return strFoodName;
    }

    public void setStrFoodName(String strFoodName) {
        this.strFoodName = strFoodName;
    }

    public String getStrQuantity() {
        return strQuantity;
    }

    public void setStrQuantity(String strQuantity) {
        this.strQuantity = strQuantity;
    }

    public String getStrPrice() {
        return strPrice;
    }

    public void setStrPrice(String strPrice) {
        this.strPrice = strPrice;
    }

    public String getStrTotalPrice() {
        return strTotalPrice;
    }

    public void setStrTotalPrice(String strTotalPrice) {
        this.strTotalPrice = strTotalPrice;
    }
}
