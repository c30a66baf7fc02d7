/*
 * Holds header settings: a background URL, a banner scale, a special string and a type. Every
 * getter returns an empty string for a null field, so an unset bean reads as four empty strings.
 * Setters store their values unchanged.
 */
package com.allerel.ajmall.bean;

public class NotIndexHeadBean {
    private String backgroundUrl;
    private String bannerScale;
    private String special;
    private String type;

    public String getBackgroundUrl() {
        return backgroundUrl==null?"":backgroundUrl;
    }

    public String getBannerScale() {
        return bannerScale==null?"":bannerScale;
    }

    public String getSpecial() {
        return special==null?"":special;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public void setType(String type) {
        this.type = type;
    }
}
