/*
 * Pairs a type string with an ActionPagerBean action; getType returns "" when unset, while
 * getAction can return null.
 */
package com.allerel.ajmall.bean;

public class H5ActionBean {
    private ActionPagerBean action;
    private String type;

    public ActionPagerBean getAction() {
        return action;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setType(String type) {
        this.type = type;
    }
}
