/*
 * Holds an int flag and a name; getName turns an unset name into the empty string, and flag starts
 * at 0.
 */
package com.allerel.ajmall.bean;

public class LargeTabNameBean {

    private int flag;
    private String name;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
