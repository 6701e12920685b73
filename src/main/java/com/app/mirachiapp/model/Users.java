package com.app.mirachiapp.model;

/**
 * Holds a login id and a password as two plain, unchecked strings in package-private fields.
 */
public class Users {
    String strLoginId;
    String strPassword;

    public String getStrLoginId() {
        return strLoginId;
    }

    public void setStrLoginId(String strLoginId) {
        this.strLoginId = strLoginId;
    }

    public String getStrPassword() {
        return strPassword;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }
}
