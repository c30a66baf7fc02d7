package com.allerel.ajmall.event;

/**
 * 提交订单后恢复可以点击！
 * 恢复双倍下单
 */
public class SaveOrderEvent {

    //此处不但要清空页面指定数据，也要恢复布局

}
