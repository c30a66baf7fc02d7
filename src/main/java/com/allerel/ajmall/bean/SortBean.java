/*
 * Describes one sort option: an int flag that starts at 0 and two strings, sortType and title,
 * whose getters return an empty string when nothing was set.
 */
package com.allerel.ajmall.bean;

public class SortBean {

    private int flag;
    private String sortType;
    private String title;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSortType() {
        return sortType == null ? "" : sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
