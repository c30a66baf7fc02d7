package com.allerel.ajmall.event;

/**
 * 有效登录后退出登录刷新页面！
 */
public class LogoutEvent {

    //退出完成后会调用渠道设置。此处不用对方传递数据

}
