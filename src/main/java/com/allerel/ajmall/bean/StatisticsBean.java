/*
 * Holds an entry time, a leave time and one extra parameter, all as strings; getters return "" for
 * null.
 */
package com.allerel.ajmall.bean;

public class StatisticsBean {
    // 进入时间
    private String inTime;
    // 离开时间
    private String outTime;
    private String param1;

    /**
     * Reads the raw fields, not the getters, so an unset value prints as null: with only inTime
     * set to "t", the result contains inTime='t' and outTime='null', while getOutTime() returns
     * "".
     */
    @Override
    public String toString() {
        return "StatisticsBean{" +
                "inTime='" + inTime + '\'' +
                ", outTime='" + outTime + '\'' +
                ", param1='" + param1 + '\'' +
                '}';
    }

    public String getInTime() {
        return inTime == null ? "" : inTime;
    }

    public String getOutTime() {
        return outTime == null ? "" : outTime;
    }

    public String getParam1() {
        return param1 == null ? "" : param1;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }
}
