package com.allerel.ajmall.event;

/**
 * 刷新订单详情！
 */
public class RefreshOrderDetailsEvent {

    //订单详情页面用于方式订单详情页面订单列表页面如果调用仅仅为了刷新订单列表。所以释放Fragment源时调用！潜在的耦合！

}
