/*
 * Fieldless class; its type alone tells a receiver to act.
 */
package com.allerel.ajmall.event;

public class GradGiftDialogEvent {

    //此处不传递数据

}
