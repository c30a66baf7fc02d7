/*
 * Holds one shared static ViewPagerListener, null until some code assigns it.
 */
package com.allerel.ajmall.listener;

public class ListenerConstans {
    public static ViewPagerListener mQunZuPager;
}
