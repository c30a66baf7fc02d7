/*
 * Holds a background URL and a banner scale as Strings, both read through getters that return ""
 * when the field is null; the scale is text, not a number.
 */
package com.allerel.ajmall.bean;

public class HotHeadBean {

    private String backgroundUrl;
    private String bannerScale;

    public String getBackgroundUrl() {
        return backgroundUrl == null ? "" : backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBannerScale() {
        return bannerScale == null ? "" : bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }
}
