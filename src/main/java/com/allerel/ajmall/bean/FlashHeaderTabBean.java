/*
 * Describes a header tab with a tab id, name, integer flag and current marker.
 */
package com.allerel.ajmall.bean;

public class FlashHeaderTabBean {

    private String current;
    private int flag;
    private String name;
    private String tabId;

    /**
     * Unlike FlashChildBean, current is a string here, so an unset value reads as an empty string
     * and must be compared as text.
     */
    public String getCurrent() {
        return current == null ? "" : current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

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

    public String getTabId() {
        return tabId == null ? "" : tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }
}
