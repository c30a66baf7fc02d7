/*
 * A single int flag, 0 by default, travels with the event for subscribers to tell postings apart.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event posted by BeanCallback when the server says the user must sign in.
 */
public class GoLoginEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
