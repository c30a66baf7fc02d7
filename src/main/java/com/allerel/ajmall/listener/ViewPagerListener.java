/*
 * Single-method callback receiving a page index as an int.
 */
package com.allerel.ajmall.listener;

public interface ViewPagerListener {
    void setCurrentItem(int pager);
}
