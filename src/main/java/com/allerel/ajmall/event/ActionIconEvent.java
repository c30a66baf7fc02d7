/*
 * Carries one image URL; getImgUrl() returns "" instead of null when none was set.
 */
package com.allerel.ajmall.event;

public class ActionIconEvent {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl==null?"":imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
