package com.allerel.ajmall.event;

/**
 * 保存页面也通知弹出！此处不需要传递参数!!!!!!
 */
public class ShowSaomaDialog {

}
