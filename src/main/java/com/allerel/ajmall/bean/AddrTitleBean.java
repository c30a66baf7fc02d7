/*
 * Stores the state of one picker tab in four fields; the getters for name and title turn null into
 * an empty string.
 */
package com.allerel.ajmall.bean;

/**
 * A tab of the address-level picker (country, state, city, district): title is the level name, name the picked value, showTitle (isTitle) whether the tab shows its level name rather than the pick.
 */
public class AddrTitleBean {

    private boolean check;
    private String name;
    private boolean showTitle;
    private String title;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTitle() {
        return showTitle;
    }

    /**
     * Java picks this overload for a boolean argument, so setTitle(true) changes only showTitle
     * and leaves the title text as it was.
     */
    public void setTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
