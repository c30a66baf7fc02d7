/*
 * Holds the data for a cart tip: an action, two icon strings, background and button colours,
 * button text and a description, each read and written through a plain getter and setter pair.
 * Most string getters return an empty string for a missing value, so views can bind text without
 * null checks.
 */
package com.allerel.ajmall.bean;

public class CartTipBean {

    private ActionPagerBean action;
    private String afterIcon;
    private String backgroundColor;
    private String beforeIcon;
    private String btnColor;
    private String btnText;
    private String desc;

    /**
     * Returns the stored action as is, so it is null until setAction is called and callers must
     * check it before use.
     */
    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getAfterIcon() {
        return afterIcon == null ? "" : afterIcon;
    }

    public void setAfterIcon(String afterIcon) {
        this.afterIcon = afterIcon;
    }

    /**
     * Unlike the icon, button and description getters, this one returns null when no colour was
     * set, so code that parses it needs a null check.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBeforeIcon() {
        return beforeIcon == null ? "" : beforeIcon;
    }

    public void setBeforeIcon(String beforeIcon) {
        this.beforeIcon = beforeIcon;
    }

    public String getBtnColor() {
        return btnColor == null ? "" : btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getBtnText() {
        return btnText == null ? "" : btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
