/*
 * Carries an add-to-cart result: two int codes, flag and isOk, each 0 by default, and a url whose
 * getter returns "" for null. Nothing here limits which values isOk may take.
 */
package com.allerel.ajmall.event;

public class AddShopCar {
    private int flag;
    private int isOk;
    private String url;

    public int getFlag() {
        return flag;
    }

    public int getIsOk() {
        return isOk;
    }

    public String getUrl() {
        return url==null?"":url;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIsOk(int isOk) {
        this.isOk = isOk;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
