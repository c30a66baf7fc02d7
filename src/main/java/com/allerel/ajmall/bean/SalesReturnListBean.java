/*
 * Groups one return order: a refund amount, an id, a status text and its goods lines as
 * SalesReturnGoodsItem objects, with each getter replacing null by an empty value.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货列表子订单实体
 */
public class SalesReturnListBean {

    private String refundAmount;
    private String returnOrderId;
    private String showStatus;
    private List<SalesReturnGoodsItem> returnOrderSkuViews;

    public String getRefundAmount() {
        return refundAmount == null ? "" : refundAmount;
    }

    public String getReturnOrderId() {
        return returnOrderId == null ? "" : returnOrderId;
    }

    public List<SalesReturnGoodsItem> getReturnOrderSkuViews() {
        // A null field yields a new empty list on each call, so callers can loop without a null
        // check but must call setReturnOrderSkuViews to keep entries.
        return returnOrderSkuViews == null ? new ArrayList<>() : returnOrderSkuViews;
    }

    public String getShowStatus() {
        return showStatus == null ? "" : showStatus;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setReturnOrderId(String returnOrderId) {
        this.returnOrderId = returnOrderId;
    }

    public void setReturnOrderSkuViews(List<SalesReturnGoodsItem> returnOrderSkuViews) {
        this.returnOrderSkuViews = returnOrderSkuViews;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }
}
