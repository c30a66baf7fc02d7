/*
 * Carries the id of a service order; getOrderId() returns "" when no id was set.
 */
package com.allerel.ajmall.event;

/**
 * 我的订单 -服务单
 */
public class ServiceOrderRefreshEvent {

    private String orderId;

    public String getOrderId() {
        return orderId==null?"":orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
