/*
 * Fieldless class; any instance is interchangeable with any other, so only its type matters.
 */
package com.allerel.ajmall.event;

public class CartShowArrowAddOnEvent {

    //此处不需要传递

}
