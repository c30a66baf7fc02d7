/*
 * The int flag starts at 0 unless the poster sets it, letting subscribers tell postings apart.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event: an address was added or changed (AddrAddActivity, AddrAdapter); AddrManagerActivity reloads its list.
 */
public class AddressNewOne {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
