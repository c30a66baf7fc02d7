package com.allerel.ajmall.event;

/**
 * 用于监听订单次数变换更新UI
 */
public class RefreOrderNum {

    //此处不用传递

}
