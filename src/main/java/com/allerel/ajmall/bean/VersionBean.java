/*
 * Holds version information: a download address, texts for display, an icon type and the two
 * values force and show. force and show are strings, not booleans, so any yes or no reading comes
 * from comparing their text in the caller; nothing here parses them. Every getter returns an empty
 * string when unset, so an absent force value reads as empty text, not as false.
 */
package com.allerel.ajmall.bean;

public class VersionBean {

    private String downloadUrl;
    private String force;
    private String iconType;
    private String message;
    private String show;
    private String title;

    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getForce() {
        return force == null ? "" : force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getIconType() {
        return iconType == null ? "" : iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShow() {
        return show == null ? "" : show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
