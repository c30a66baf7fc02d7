/*
 * The int flag starts at 0 unless set and carries the reason to the subscriber.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event asking ServiceActivity to reload the conversation; flag tells why.
 */
public class ServiceRefreshEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
