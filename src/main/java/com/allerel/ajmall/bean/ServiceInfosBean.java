/*
 * Holds a titled block with a prompt, one action button and a list of consult entries, each class
 * being a plain value holder filled through setters. String getters in all three classes turn a
 * null field into an empty string, and getConsults turns a null list into a new empty list, so
 * readers can skip null checks on those. getAction is the exception: it returns whatever was set,
 * including null. Nothing is validated or copied, and setters store references as passed.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class ServiceInfosBean {

    private ActionBean action;
    private String prompt;
    private String title;
    /**
     * May be null; getConsults hides that by returning a fresh list that is not stored back.
     */
    private List<ConsultsBean> consults;

    /**
     * Returns the stored reference unchanged, so callers must handle null when no action was set.
     */
    public ActionBean getAction() {
        return action;
    }

    /**
     * The substitute list is new on each call and detached, so after setConsults(null), calling
     * getConsults().add(x) still leaves a later getConsults().size() at 0; use setConsults to
     * attach a list. Once a list is set, the same instance is returned and changes to it show
     * through.
     */
    public List<ConsultsBean> getConsults() {
        return consults == null ? new ArrayList<>() : consults;
    }

    public String getPrompt() {
        return prompt == null ? "" : prompt;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setAction(ActionBean action) {
        this.action = action;
    }

    public void setConsults(List<ConsultsBean> consults) {
        this.consults = consults;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Text, colors and action value for a button; every getter maps null to an empty string, so an
     * unset color reads as "" rather than null.
     */
    public static class ActionBean {

        private String text;
        private String backColor;
        private String borderColor;
        private String action;
        private String color;

        public String getAction() {
            return action == null ? "" : action;
        }

        public String getBackColor() {
            return backColor == null ? "" : backColor;
        }

        public String getBorderColor() {
            return borderColor == null ? "" : borderColor;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One consult entry; all six fields are strings, including read and time, and every getter
     * maps null to "".
     */
    public static class ConsultsBean {

        private String avatarUrl;
        private String read;
        private String subtitle;
        private String title;
        private String batchId;
        private String time;

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }

        public String getBatchId() {
            return batchId == null ? "" : batchId;
        }

        public String getRead() {
            return read == null ? "" : read;
        }

        public String getSubtitle() {
            return subtitle == null ? "" : subtitle;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
