/*
 * Holds an icon and a type as text, and both getters return the empty string instead of null when
 * a value was never set.
 */
package com.allerel.ajmall.bean;

public class LoginBtnBean {

    private String icon;
    private String type;

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
