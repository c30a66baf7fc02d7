/*
 * flag picks the bottom tab and starts at 0; getTargetId returns an empty string, not null, when
 * unset, so a missing target reads as empty text.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event asking MainActivity to switch to bottom tab flag; targetId, when set, names the home page FragmentIndex should show.
 */
public class SwitchPager {

    private int flag;
    private String targetId;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
