package com.app.mirachiapp.model;

public class ProfilePojo {
    String strFullName;
    String strMobaile;
    String strAdress;

    public String getStrFullName() {
        return strFullName;
    }

    public void setStrFullName(String strFullName) {
        this.strFullName = strFullName;
    }

    public String getStrMobaile() {
        return strMobaile;
    }

    public void setStrMobaile(String strMobaile) {
        this.strMobaile = strMobaile;
    }

    public String getStrAdress() {
        return strAdress;
    }

    public void setStrAdress(String strAdress) {
        this.strAdress = strAdress;
    }

}
