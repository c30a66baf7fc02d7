/*
 * Pairs an icon with a message; each getter returns the empty string for a value that was never
 * set, so callers need no null check.
 */
package com.allerel.ajmall.bean;

public class MsgPhotoBean {

    private String icon;
    private String message;

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
