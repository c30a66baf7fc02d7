/*
 * Holds one balance entry's display data: currency, formatted balance, pending-review balance with
 * its tip text, name, title and a linked action. Every String getter turns a null field into "",
 * so views can bind text without null checks. The action getter returns the stored reference as it
 * is, null included.
 */
package com.allerel.ajmall.bean;

public class UserBalanceBean {

    /**
     * getAction() does no null substitution, unlike the String fields, so callers must check for
     * null before using the action.
     */
    private ActionPagerBean action;//链接
    private String cur;//货币
    /**
     * Kept as preformatted text, not a number; the getter returns it unchanged except that null
     * becomes "".
     */
    private String displayBalance;//余额
    private String displayFreezeBalance;//待审核余额
    private String freezeTip;//待审核解释
    private String name;
    private String title;//奖励余额

    public ActionPagerBean getAction() {
        return action;
    }

    public String getCur() {
        return cur==null?"":cur;
    }

    public String getDisplayBalance() {
        return displayBalance==null?"":displayBalance;
    }

    public String getDisplayFreezeBalance() {
        return displayFreezeBalance==null?"":displayFreezeBalance;
    }

    public String getFreezeTip() {
        return freezeTip==null?"":freezeTip;
    }

    public String getName() {
        return name==null?"":name;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDisplayBalance(String displayBalance) {
        this.displayBalance = displayBalance;
    }

    public void setDisplayFreezeBalance(String displayFreezeBalance) {
        this.displayFreezeBalance = displayFreezeBalance;
    }

    public void setFreezeTip(String freezeTip) {
        this.freezeTip = freezeTip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
