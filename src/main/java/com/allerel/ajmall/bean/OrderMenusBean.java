/*
 * Holds one order menu entry: icon URL, count, title and type, all as strings. Getters turn null
 * into an empty string, so an unset num reads as empty text rather than 0, and callers that parse
 * it must handle that.
 */
package com.allerel.ajmall.bean;

public class OrderMenusBean {
    private String iconUrl;
    private String num;
    private String title;
    private String type;

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public String getNum() {
        return num == null ? "" : num;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
