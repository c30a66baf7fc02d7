/*
 * A serializable name/value pair of strings whose getters return the empty string for unset
 * entries, so it can be passed whole wherever Serializable is required.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class ParamsBean implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
