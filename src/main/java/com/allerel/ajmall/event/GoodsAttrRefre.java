/*
 * One int flag, 0 unless the poster sets it, travels with the event for subscribers to read.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: follow state of goods changed (sign-in or a follow tap); FragmentAttentionLeft reloads.
 */
public class GoodsAttrRefre {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
