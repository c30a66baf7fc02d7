/*
 * Carries a reduced message with only format, format data, time and type; the string getters fall
 * back to an empty string, while getFormatData returns null until a payload is set.
 */
package com.allerel.ajmall.bean;

public class ConversationBean2 {

    private String format;
    private FormatDataBean formatData;
    private String time;
    private String type;

    public String getFormat() {
        return format == null ? "" : format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public FormatDataBean getFormatData() {
        return formatData;
    }

    public void setFormatData(FormatDataBean formatData) {
        this.formatData = formatData;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
