package com.app.mirachiapp.model;

/**
 * Holds a delivery contact as three unchecked strings: name, phone and address. The fields are
 * package-private, so code in the same package can skip the setters.
 */
public class DeliverPojo {
    String strName;
    String strPhone;
    String strAddress;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrPhone() {
        return strPhone;
    }

    public void setStrPhone(String strPhone) {
        this.strPhone = strPhone;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }
}
