/*
 * Holds a banner's action, its scale and its picture URL; the last two are strings that read back
 * empty when unset.
 */
package com.allerel.ajmall.bean;

public class SearchTopBannerBean {
    private ActionPagerBean action;
    /**
     * Kept as text, so any numeric use of the scale needs parsing, and an unset value gives an
     * empty string.
     */
    private String bannerScale;
    private String picUrl;

    public ActionPagerBean getAction() {

        return action;
    }

    public String getBannerScale() {

        return bannerScale == null ? "" : bannerScale;
    }

    public String getPicUrl() {

        return picUrl == null ? "" : picUrl;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
