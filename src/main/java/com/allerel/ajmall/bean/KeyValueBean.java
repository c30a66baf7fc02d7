/*
 * Holds one String key and value pair; both getters return "" in place of null, so an unset pair
 * reads as two empty strings.
 */
package com.allerel.ajmall.bean;

public class KeyValueBean {

    private String key;
    private String value;

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
