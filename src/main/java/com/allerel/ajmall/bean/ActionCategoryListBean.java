package com.allerel.ajmall.bean;

/**
 * Pairs an ActionPagerBean with the picture, title and title colour shown for it. Every String
 * getter returns "" in place of null so views can bind without checks, but getAction can return
 * null.
 */
public class ActionCategoryListBean {

    private ActionPagerBean action;
    private String picUrl;
    private String title;
    private String titleColor;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The colour stays a string; parsing it is left to the caller, and an unset value comes back
     * as "".
     */
    public String getTitleColor() {
        return titleColor == null ? "" : titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
