/*
 * flag holds a page index and starts at 0, so an event posted without setFlag refers to index 0.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event asking the home pager page with index flag to reload.
 */
public class RefreshIndexPagerEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
