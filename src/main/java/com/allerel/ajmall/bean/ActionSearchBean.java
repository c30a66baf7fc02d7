package com.allerel.ajmall.bean;

/**
 * Pairs a search term, returned as "" when unset, with the ActionPagerBean to run for it.
 * getAction may return null.
 */
public class ActionSearchBean {

    private ActionPagerBean action;
    private String term;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getTerm() {
        return term == null ? "" : term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
