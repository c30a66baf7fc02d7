/*
 * Holds the bottom price bar: an estimated total with its title, an estimated cashback amount with
 * its tip, and a key and value pair. All six fields are strings whose getters return "" for null,
 * so an unset bar renders as empty text rather than failing.
 */
package com.allerel.ajmall.bean;

/**
 * 底边价格信息
 */

public class PaySubPriceBean {
    //    currentAmount 预估总价
//    currentTitle 预估总价显示标题
//    key 预估总价key
//    returnAmount KLP预估返现
//    returnAmountTip KLP预估显示标题
//    value 预估返现value
    private String currentAmount, currentTitle, key, returnAmount, returnAmountTip, value;

    public String getCurrentAmount() {
        return currentAmount == null ? "" : currentAmount;
    }

    public String getCurrentTitle() {
        return currentTitle == null ? "" : currentTitle;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getReturnAmount() {
        return returnAmount == null ? "" : returnAmount;
    }

    public String getReturnAmountTip() {
        return returnAmountTip == null ? "" : returnAmountTip;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setCurrentAmount(String currentAmount) {
        this.currentAmount = currentAmount;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnAmountTip(String returnAmountTip) {
        this.returnAmountTip = returnAmountTip;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
