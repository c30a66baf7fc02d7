/*
 * Carries an ActionPagerBean, an activity id and name, and a picture URL for one cart banner.
 */
package com.allerel.ajmall.bean;

public class CartBannerBean {

    private ActionPagerBean action;
    private String activityId;
    private String activityNameCN;
    private String picUrl;

    /**
     * Unlike the String getters this one has no default, so it returns null when no action was set
     * and callers must check before use.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityNameCN() {
        return activityNameCN == null ? "" : activityNameCN;
    }

    public void setActivityNameCN(String activityNameCN) {
        this.activityNameCN = activityNameCN;
    }

    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
