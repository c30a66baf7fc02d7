/*
 * Holds VIP profile display data: nickname, avatar and three icon URLs, level, a link, and coupon,
 * refund and shipping texts. The avatar, icon and nickname getters return "" for null. getCoupon,
 * getLevel, getRefund, getShipping and getUrl return the field as stored, so callers of those must
 * handle null. Setters store values without checks.
 */
package com.allerel.ajmall.bean;

public class VipInfosBean {

    private String icon2;
    private String coupon;
    private String level;
    private String icon1;
    private String nickname;
    private String avatarUrl;
    private String url;
    private String icon3;
    private String refund;
    private String shipping;

    public String getAvatarUrl() {
        // Returns "" when no avatar is set, so a caller cannot tell "unset" apart from an empty
        // value through this getter.
        return avatarUrl==null?"":avatarUrl;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getIcon1() {
        return icon1==null?"":icon1;
    }

    public String getIcon2() {
        return icon2==null?"":icon2;
    }

    public String getIcon3() {
        return icon3==null?"":icon3;
    }

    public String getLevel() {
        // Level is kept as a String and returned as stored; no parsing or range check happens
        // here.
        return level;
    }

    public String getNickname() {
        return nickname==null?"":nickname;
    }

    public String getRefund() {
        return refund;
    }

    public String getShipping() {
        return shipping;
    }

    public String getUrl() {
        return url;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }

    public void setIcon3(String icon3) {
        this.icon3 = icon3;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
