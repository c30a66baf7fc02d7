/*
 * Holds a single name whose getter returns an empty string in place of null.
 */
package com.allerel.ajmall.bean;

public class DebugBean {

    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
