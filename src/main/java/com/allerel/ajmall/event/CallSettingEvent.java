/*
 * Fieldless class, so receivers get no data and can react only to its type.
 */
package com.allerel.ajmall.event;

public class CallSettingEvent {

    //从设置到权限申请完成后要调用时间！此处什么都不用传递

}
