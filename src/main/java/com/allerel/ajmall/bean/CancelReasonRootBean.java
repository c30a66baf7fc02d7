/*
 * Wraps a cancelTip string with a list of CancelReasonBean entries and a list of RefundToTypesBean
 * entries.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonRootBean {

    private String cancelTip;
    private List<CancelReasonBean> list;
    private List<RefundToTypesBean> refundToTypes;

    public String getCancelTip() {
        return cancelTip == null ? "" : cancelTip;
    }

    public void setCancelTip(String cancelTip) {
        this.cancelTip = cancelTip;
    }

    /**
     * Null lists come back as new empty lists, so iterating needs no null check, but items added
     * to such a result are lost.
     */
    public List<CancelReasonBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<CancelReasonBean> list) {
        this.list = list;
    }

    public List<RefundToTypesBean> getRefundToTypes() {
        return refundToTypes == null ? new ArrayList<>() : refundToTypes;
    }

    public void setRefundToTypes(List<RefundToTypesBean> refundToTypes) {
        this.refundToTypes = refundToTypes;
    }
}
