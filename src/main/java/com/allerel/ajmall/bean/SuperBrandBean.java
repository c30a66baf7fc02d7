/*
 * Holds an action object and a banner scale string; both getters return the stored values
 * unchanged, so either can be null when never set.
 */
package com.allerel.ajmall.bean;

public class SuperBrandBean {

    private ActionPagerBean action;
    private String bannerScale;

    public ActionPagerBean getAction() {
        return action;
    }

    public String getBannerScale() {
        return bannerScale;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }
}
