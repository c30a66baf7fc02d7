/*
 * Event carrying one string; its getter returns an empty string instead of null.
 */
package com.allerel.ajmall.event;

/**
 * 修改天时间的字符串
 */
public class UpDateDayTimeEvent {
    private String dayTimeStr;

    public String getDayTimeStr() {
        return dayTimeStr == null ? "" : dayTimeStr;
    }

    public void setDayTimeStr(String dayTimeStr) {
        this.dayTimeStr = dayTimeStr;
    }
}
