/*
 * Carries a push message's title, text, icon and push_action. Every getter returns "" for null, so
 * a partly filled message still gives usable strings. Setters store values unchecked.
 */
package com.allerel.ajmall.event;

public class PushEvent {

    private String title;
    private String msg;
    private String icon;

    /**
     * The snake_case field name carries into the accessor names getPush_action and setPush_action.
     */
    private String push_action;

    public String getIcon() {
        return icon==null?"":icon;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public String getPush_action() {
        return push_action==null?"":push_action;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPush_action(String push_action) {
        this.push_action = push_action;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
