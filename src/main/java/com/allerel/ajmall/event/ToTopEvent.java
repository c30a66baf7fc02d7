/*
 * Fieldless class; no tab index travels with it, only the type.
 */
package com.allerel.ajmall.event;

public class ToTopEvent {

    //双击底部Tab回滚到顶部

}
