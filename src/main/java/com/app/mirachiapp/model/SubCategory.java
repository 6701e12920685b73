/*
 * Groups food items under a sub-category id and name; DisplayListFragment compares the name with a
 * tab title to decide which groups appear on that tab.
 */
package com.app.mirachiapp.model;

import java.util.ArrayList;

public class SubCategory {
    String strSubCategoryId;
    String strSubCategoryName;
    ArrayList<FoodItemList> objPojoFood;

    public String getStrSubCategoryId() {
        return strSubCategoryId;
    }

    public void setStrSubCategoryId(String strSubCategoryId) {
        this.strSubCategoryId = strSubCategoryId;
    }

    public String getStrSubCategoryName() {
        return strSubCategoryName;
    }

    public void setStrSubCategoryName(String strSubCategoryName) {
        this.strSubCategoryName = strSubCategoryName;
    }

    /**
     * Returns the stored list itself, so changes made through it, like the cart overlay in
     * DisplayListFragment, affect this object; it is null until setObjPojoFood is called.
     */
    public ArrayList<FoodItemList> getObjPojoFood() {
        return objPojoFood;
    }

    public void setObjPojoFood(ArrayList<FoodItemList> objPojoFood) {
        this.objPojoFood = objPojoFood;
    }
}
