package com.allerel.ajmall.event;

/**
 * 输入优惠卷后更新购物车数量
 */
public class CoupEvent {

    //此处不用传递

}
