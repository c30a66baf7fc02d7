/*
 * Fieldless class; it names no target page, so only the type reaches receivers.
 */
package com.allerel.ajmall.event;

public class SwitchPageActionEvent {

    //通知主界面切换页面！

}
