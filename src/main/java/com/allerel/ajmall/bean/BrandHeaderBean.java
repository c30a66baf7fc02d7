/*
 * Holds header values for a brand: background and logo URLs, a name, a follow count and a followed
 * marker, all as strings that read empty rather than null.
 */
package com.allerel.ajmall.bean;

public class BrandHeaderBean {

    private String backgroundUrl;
    private String brandName;
    private String followNumber;
    private String followed;
    private String logoUrl;

    public String getBackgroundUrl() {
        return backgroundUrl == null ? "" : backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * The count is text, so parse it before any increment; an unset count comes back as an empty
     * string.
     */
    public String getFollowNumber() {
        return followNumber == null ? "" : followNumber;
    }

    public void setFollowNumber(String followNumber) {
        this.followNumber = followNumber;
    }

    /**
     * Not a boolean, so callers decide by comparing this text.
     */
    public String getFollowed() {
        return followed == null ? "" : followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
