package com.allerel.ajmall.event;

/**
 * 只在购物车点击结算按钮调用！
 */
public class FinishOrderPagerEvent {

    //此处不用传递数据

}
