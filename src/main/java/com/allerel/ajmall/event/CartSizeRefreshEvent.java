/*
 * Fieldless signal class that carries no cart data; receivers react to its type alone.
 */
package com.allerel.ajmall.event;

public class CartSizeRefreshEvent {

    //不需要传递数据

}
