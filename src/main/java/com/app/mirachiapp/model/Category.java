/*
 * Holds one food category as three strings: an id, a name and a color value. The fields are
 * package-private, so classes in the model package can set them without the setters.
 */
package com.app.mirachiapp.model;

public class Category {
    String strId;
    String strCategoryName;
    String strColor;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrCategoryName() {
        return strCategoryName;
    }

    public void setStrCategoryName(String strCategoryName) {
        this.strCategoryName = strCategoryName;
    }

    public String getStrColor() {
        return strColor;
    }

    public void setStrColor(String strColor) {
        this.strColor = strColor;
    }
}
