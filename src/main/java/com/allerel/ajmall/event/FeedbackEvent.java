/*
 * flag starts at 0 unless set, so an event posted without setFlag selects the 0 case.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event posted when a feedback dialog or feedback page is asked for; flag tells which.
 */
public class FeedbackEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
