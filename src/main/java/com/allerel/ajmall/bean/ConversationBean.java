/*
 * Holds one conversation message: avatar, batch id, callable time, id, message type, time, type, a
 * format string and a FormatDataBean payload. Times are stored as strings, and every string getter
 * returns an empty string when unset.
 */
package com.allerel.ajmall.bean;

public class ConversationBean {

    private String avatar;
    private String batchId;
    private String callableTime;
    private String format;
    private FormatDataBean formatData;
    private String id;
    private String messageType;
    private String time;
    private String type;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBatchId() {
        return batchId == null ? "" : batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    /**
     * An unset callable time reads as an empty string, so code that parses it must treat empty as
     * absent rather than as a time value.
     */
    public String getCallableTime() {
        return callableTime == null ? "" : callableTime;
    }

    public void setCallableTime(String callableTime) {
        this.callableTime = callableTime;
    }

    public String getFormat() {
        return format == null ? "" : format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * The only getter here that may return null; the payload set last is returned as is, without a
     * copy.
     */
    public FormatDataBean getFormatData() {
        return formatData;
    }

    public void setFormatData(FormatDataBean formatData) {
        this.formatData = formatData;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageType() {
        return messageType == null ? "" : messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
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
