/*
 * Fieldless class; no layout data is passed, only the type.
 */
package com.allerel.ajmall.event;

public class RefreActionBtnEvent {

    //重新计算底部布局

}
