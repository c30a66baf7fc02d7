/*
 * Pairs a name and logo URL with an integer flag; the flag reads 0 until set, while the two string
 * getters return an empty string in place of null.
 */
package com.allerel.ajmall.bean;

public class CategoryheadBean2 {

    private int flag;
    private String logoUrl;
    private String name;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
