/*
 * Pairs a logo URL with an action; the logo getter falls back to an empty string, but getAction
 * returns null when no action was set.
 */
package com.allerel.ajmall.bean;

public class ChildrenModels {

    private ActionPagerBean action;
    private String logoUrl;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
