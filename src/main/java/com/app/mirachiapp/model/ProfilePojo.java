/*
 * Holds a profile's full name, mobile number and address as plain Strings with getters and
 * setters, no validation and null until set.
 */
package com.app.mirachiapp.model;

public class ProfilePojo {
    String strFullName;
    String strMobile;
    String strAddress;

    public String getStrFullName() {
        return strFullName;
    }

    public void setStrFullName(String strFullName) {
        this.strFullName = strFullName;
    }

    public String getStrMobile() {
        return strMobile;
    }

    public void setStrMobile(String strMobile) {
        this.strMobile = strMobile;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

}
