/*
 * Event carrying one int type, set by the constructor and changeable later through the setter.
 */
package com.allerel.ajmall.event;

/**
 *  存储最后一次参数
 */
public class SaveLastTimeParamsEvent {
    int type;

    public SaveLastTimeParamsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
