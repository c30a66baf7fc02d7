/*
 * flag starts at 0 and value returns an empty string when unset, so a subscriber sees empty text,
 * not null, if the poster left value unset.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: an item was picked in PackUpPriceTypeAdapter; flag is the adapter's event flag, value the picked item's value.
 */
public class PackUpEvent {

    private int flag;
    private String value;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
