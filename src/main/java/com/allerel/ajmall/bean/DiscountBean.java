/*
 * Holds one discount shown to the user, with every value a string, and implements Serializable so
 * it can be passed as a serialized object. Each getter returns "" for an unset field, and setters
 * store what they are given.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;

public class DiscountBean implements Serializable {
    /**
     * backgroundColor : #FFF14A17
     * discountInfo : float
     * activityTitle : 60元红包
     * discountPrice : 199.10
     * discountPriceCurrency : EUR
     * discountPriceAmount : 721.75
     * discountTip :
     */

    private String backgroundColor;
    /**
     * discountPrice, discountPriceAmount and discountPriceCurrency are separate strings. In the
     * sample above the price and amount differ, and this class does not compute one from the
     * other.
     */
    private String discountInfo;
    private String activityTitle;
    private String discountPrice;
    private String discountPriceCurrency;
    private String discountPriceAmount;
    private String discountTip;


    public String getActivityTitle() {
        return activityTitle == null ? "" : activityTitle;
    }

    /**
     * The color comes back as text such as the sample's "#FFF14A17", or "" when unset, so code
     * that parses it as a color must handle the empty case.
     */
    public String getBackgroundColor() {
        return backgroundColor == null ? "" : backgroundColor;
    }

    public String getDiscountInfo() {
        return discountInfo == null ? "" : discountInfo;
    }

    public String getDiscountPrice() {
        return discountPrice == null ? "" : discountPrice;
    }

    public String getDiscountPriceAmount() {
        return discountPriceAmount == null ? "" : discountPriceAmount;
    }

    public String getDiscountPriceCurrency() {
        return discountPriceCurrency == null ? "" : discountPriceCurrency;
    }

    public String getDiscountTip() {
        return discountTip == null ? "" : discountTip;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDiscountPriceAmount(String discountPriceAmount) {
        this.discountPriceAmount = discountPriceAmount;
    }

    public void setDiscountPriceCurrency(String discountPriceCurrency) {
        this.discountPriceCurrency = discountPriceCurrency;
    }

    public void setDiscountTip(String discountTip) {
        this.discountTip = discountTip;
    }
}
