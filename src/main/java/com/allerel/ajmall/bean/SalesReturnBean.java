/*
 * Holds the data of a return application: order id, apply description, refund amount and tip,
 * reason codes and description, the order SKUs, the list of offered reasons, two lists of proof
 * image URLs, and a bottom tip with its action. Every String and List getter swaps null for an
 * empty string or a new empty list. Only the two ActionPagerBean getters can return null, and the
 * int count reads 0 when unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnBean {
    private String applyDesc;
    private String orderUniqueId;
    private String refundTip;
    /**
     * A single String kept beside the reasons list. Nothing here derives it from the reasons
     * entries or their selected values, so the two can disagree unless the caller updates both.
     */
    private String reasonCodes;
    private String reasonDesc;
    /**
     * The amount stays text, and an unset amount reads as an empty string rather than zero, so
     * parse it before doing arithmetic.
     */
    private String refundAmount;
    /**
     * Reads 0 when unset, and no setter or getter compares it with the size of certUrls or
     * smallCertUrls.
     */
    private int maxCertCount;
    private String bottomTip;
    private ActionPagerBean bottomAction;
    private ActionPagerBean refundTipAction;
    /**
     * certUrls and smallCertUrls are separate lists, and nothing here keeps their sizes or order
     * matched.
     */
    private List<String> certUrls;
    private List<String> smallCertUrls;
    private List<SalesReturnGoodsItem> orderSkus;
    private List<ReasonsBean> reasons;

    public String getApplyDesc() {
        return applyDesc==null?"":applyDesc;
    }

    public ActionPagerBean getBottomAction() {
        return bottomAction;
    }

    public String getBottomTip() {
        return bottomTip==null?"":bottomTip;
    }

    public List<String> getCertUrls() {
        return certUrls==null?new ArrayList<String>():certUrls;
    }

    public int getMaxCertCount() {
        return maxCertCount;
    }

    public List<SalesReturnGoodsItem> getOrderSkus() {
        return orderSkus==null?new ArrayList<SalesReturnGoodsItem>():orderSkus;
    }

    public String getOrderUniqueId() {
        return orderUniqueId==null?"":orderUniqueId;
    }

    public String getReasonCodes() {
        return reasonCodes==null?"":reasonCodes;
    }

    public String getReasonDesc() {
        return reasonDesc==null?"":reasonDesc;
    }

    public List<ReasonsBean> getReasons() {
        return reasons==null?new ArrayList<ReasonsBean>():reasons;
    }

    public String getRefundAmount() {
        return refundAmount==null?"":refundAmount;
    }

    public String getRefundTip() {
        return refundTip==null?"":refundTip;
    }

    public ActionPagerBean getRefundTipAction() {
        return refundTipAction;
    }

    public List<String> getSmallCertUrls() {
        return smallCertUrls==null?new ArrayList<String>():smallCertUrls;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setCertUrls(List<String> certUrls) {
        this.certUrls = certUrls;
    }

    public void setMaxCertCount(int maxCertCount) {
        this.maxCertCount = maxCertCount;
    }

    public void setOrderSkus(List<SalesReturnGoodsItem> orderSkus) {
        this.orderSkus = orderSkus;
    }

    public void setOrderUniqueId(String orderUniqueId) {
        this.orderUniqueId = orderUniqueId;
    }

    public void setReasonCodes(String reasonCodes) {
        this.reasonCodes = reasonCodes;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setReasons(List<ReasonsBean> reasons) {
        this.reasons = reasons;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundTip(String refundTip) {
        this.refundTip = refundTip;
    }

    public void setRefundTipAction(ActionPagerBean refundTipAction) {
        this.refundTipAction = refundTipAction;
    }

    public void setSmallCertUrls(List<String> smallCertUrls) {
        this.smallCertUrls = smallCertUrls;
    }

    /**
     * One offered reason. Its selected field is text rather than a boolean, so a caller testing it
     * must compare strings, with an empty string standing in for null.
     */
    public static class ReasonsBean {
        private String code;
        private String selected;
        private String reason;

        public String getCode() {
            return code==null?"":code;
        }

        public String getReason() {
            return reason==null?"":reason;
        }

        public String getSelected() {
            return selected==null?"":selected;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

    }
}
