/*
 * Holds one top item in a category view, with a cover image, name, sale tip and an action.
 */
package com.allerel.ajmall.bean;

public class CategoryTopsItemsBean {

    private ActionPagerBean action;
    private String coverUrl;
    private String name;
    private String saleTip;

    /**
     * The only getter here that can return null; the string getters below fall back to an empty
     * string.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getCoverUrl() {
        return coverUrl == null ? "" : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSaleTip() {
        return saleTip == null ? "" : saleTip;
    }

    public void setSaleTip(String saleTip) {
        this.saleTip = saleTip;
    }
}
