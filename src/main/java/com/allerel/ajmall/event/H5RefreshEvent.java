/*
 * flag is a plain int that starts at 0, so an event posted without setFlag carries reason 0.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event asking H5Activity to reload its page (for example after sign-in); flag tells why.
 */
public class H5RefreshEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
