/*
 * Holds an activity id, a buyPeoplesTitle text, a ratio string and a time held as a long.
 */
package com.allerel.ajmall.bean;

public class FastShopBean {

    private String activityId;
    private String buyPeoplesTitle;
    private String ratio;
    private long time;

    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getBuyPeoplesTitle() {
        return buyPeoplesTitle == null ? "" : buyPeoplesTitle;
    }

    public void setBuyPeoplesTitle(String buyPeoplesTitle) {
        this.buyPeoplesTitle = buyPeoplesTitle;
    }

    /**
     * The ratio is stored as a string and reads as an empty string when missing.
     */
    public String getRatio() {
        return ratio == null ? "" : ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    /**
     * Time is a primitive long, so an unset time reads as 0 rather than null and callers cannot
     * tell unset from an explicit zero.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
