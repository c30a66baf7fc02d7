/*
 * Pairs a title with an integer flag that reads 0 until set; the title getter returns an empty
 * string for null.
 */
package com.allerel.ajmall.bean;

public class CustomTitleBean {

    private int flag;
    private String title;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
