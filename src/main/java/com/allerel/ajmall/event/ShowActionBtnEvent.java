/*
 * Fieldless class with no visibility value; the type itself is the whole message.
 */
package com.allerel.ajmall.event;

public class ShowActionBtnEvent {

    //更新底部弹窗显示隐藏

}
