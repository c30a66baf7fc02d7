/*
 * Fieldless class whose type alone is the signal; it holds no page or stack reference.
 */
package com.allerel.ajmall.event;

public class ClearLoginEvent {

    //清空登录页的返回堆栈，

}
