/*
 * The flag is a plain int that defaults to 0; its meaning is agreed between posters and
 * subscribers.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: sign-in finished; the "me" pages refresh. flag tells the poster apart.
 */
public class DoLoginEvent {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
