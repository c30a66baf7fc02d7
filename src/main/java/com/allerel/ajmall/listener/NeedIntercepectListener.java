/*
 * Single-method callback handing one boolean flag to its implementer.
 */
package com.allerel.ajmall.listener;

public interface NeedIntercepectListener {
    void needIntercepect(boolean isTrue);
}
