/*
 * Holds six order counts by state: refund, review, shipped, stocking, waiting for confirmation and
 * waiting for payment. Each count is kept as a string and read back as an empty string when null.
 * A missing count therefore shows as empty text, which differs from a count of "0".
 */
package com.allerel.ajmall.bean;

public class OrderNumBean {

    /**
     * Stored as text with no parsing. A caller that turns these into numbers must treat an empty
     * string as absent rather than as zero.
     */
    private String refund;
    private String review;
    private String shipped;
    private String stocking;
    private String waitConfirm;
    private String waitPay;

    public String getRefund() {
        return refund==null?"":refund;
    }

    public String getReview() {
        return review==null?"":review;
    }

    public String getShipped() {
        return shipped==null?"":shipped;
    }

    public String getStocking() {
        return stocking==null?"":stocking;
    }

    public String getWaitConfirm() {
        return waitConfirm==null?"":waitConfirm;
    }

    public String getWaitPay() {
        return waitPay==null?"":waitPay;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setShipped(String shipped) {
        this.shipped = shipped;
    }

    public void setStocking(String stocking) {
        this.stocking = stocking;
    }

    public void setWaitConfirm(String waitConfirm) {
        this.waitConfirm = waitConfirm;
    }

    public void setWaitPay(String waitPay) {
        this.waitPay = waitPay;
    }
}
