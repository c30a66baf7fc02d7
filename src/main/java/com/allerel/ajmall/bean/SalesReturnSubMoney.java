/*
 * Carries a refund amount and a tip text, both read back as empty strings when unset, plus an
 * action object attached to the tip.
 */
package com.allerel.ajmall.bean;

public class SalesReturnSubMoney {

    private String refundAmount;
    private String refundTip;
    private ActionPagerBean refundTipAction;

    public String getRefundAmount() {
        return refundAmount == null ? "" : refundAmount;
    }

    public String getRefundTip() {
        return refundTip == null ? "" : refundTip;
    }

    public ActionPagerBean getRefundTipAction() {
        // There is no default here, so callers must handle null before using the action.
        return refundTipAction;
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
}
