/*
 * Carries order and payment values for tracking as plain strings, including every amount. Each
 * getter maps an unset field to "", so callers can pass values on without null checks. Each setter
 * stores what it is given.
 */
package com.allerel.ajmall.bean;

/**
 * 埋点要的一些字段
 */

public class BuryingPointViewBean {

    //折扣金额
    private String rmb_discount_amount;
    //优惠码
    private String discount_code;
    //优惠券
    private String discount_coupon;
    //运输方式
    private String delivery_time;
    //支付方式
    private String pay_type;
    //付款方式
    private String payment_method;
    //国家
    private String receiver_country;
    //城市
    private String receiver_province;
    //商品总额
    private String rmb_goods_amount;
    //优惠券金额
    private String rmb_coupon_amount;
    //支付金额
    private String rmb_expose_amount;
    //折扣总额
    private String rmb_pay_discount_amount;
    //积分金额
    private String rmb_cash_account_amount;
    //礼品卡金额
    private String rmb_gift_account_amount;
    //订单金额
    private String rmb_order_actual_amount;


    /**
     * Because null comes back as "", a reader cannot tell a field that was never set from one that
     * was set to the empty string.
     */
    public String getDelivery_time() {
        return delivery_time == null ? "" : delivery_time;
    }

    public String getDiscount_code() {
        return discount_code == null ? "" : discount_code;
    }

    public String getDiscount_coupon() {
        return discount_coupon == null ? "" : discount_coupon;
    }

    /**
     * pay_type and payment_method are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    public String getPay_type() {
        return pay_type == null ? "" : pay_type;
    }

    public String getPayment_method() {
        return payment_method == null ? "" : payment_method;
    }

    public String getReceiver_country() {
        return receiver_country == null ? "" : receiver_country;
    }

    public String getReceiver_province() {
        return receiver_province == null ? "" : receiver_province;
    }

    /**
     * Amounts are returned as text, not numbers. Code that parses them must handle "" for an unset
     * amount, since Double.parseDouble("") throws NumberFormatException.
     */
    public String getRmb_cash_account_amount() {
        return rmb_cash_account_amount == null ? "" : rmb_cash_account_amount;
    }

    public String getRmb_coupon_amount() {
        return rmb_coupon_amount == null ? "" : rmb_coupon_amount;
    }

    /**
     * No field is derived from another: the discount, coupon, points, gift card and order amounts
     * are each set on their own, and this bean never checks that they add up.
     */
    public String getRmb_discount_amount() {
        return rmb_discount_amount == null ? "" : rmb_discount_amount;
    }

    public String getRmb_expose_amount() {
        return rmb_expose_amount == null ? "" : rmb_expose_amount;
    }

    public String getRmb_gift_account_amount() {
        return rmb_gift_account_amount == null ? "" : rmb_gift_account_amount;
    }

    public String getRmb_goods_amount() {
        return rmb_goods_amount == null ? "" : rmb_goods_amount;
    }

    public String getRmb_order_actual_amount() {
        return rmb_order_actual_amount == null ? "" : rmb_order_actual_amount;
    }

    public String getRmb_pay_discount_amount() {
        return rmb_pay_discount_amount == null ? "" : rmb_pay_discount_amount;
    }

    /**
     * Setters store the value as given, including null, and the getters hide that null as "" on
     * the next read.
     */
    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setDiscount_code(String discount_code) {
        this.discount_code = discount_code;
    }

    public void setDiscount_coupon(String discount_coupon) {
        this.discount_coupon = discount_coupon;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setReceiver_country(String receiver_country) {
        this.receiver_country = receiver_country;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    /**
     * rmb_cash_account_amount and rmb_gift_account_amount are set independently. A caller filling
     * this bean must set each one, since any left unset reads as "".
     */
    public void setRmb_cash_account_amount(String rmb_cash_account_amount) {
        this.rmb_cash_account_amount = rmb_cash_account_amount;
    }

    public void setRmb_coupon_amount(String rmb_coupon_amount) {
        this.rmb_coupon_amount = rmb_coupon_amount;
    }

    public void setRmb_discount_amount(String rmb_discount_amount) {
        this.rmb_discount_amount = rmb_discount_amount;
    }

    public void setRmb_expose_amount(String rmb_expose_amount) {
        this.rmb_expose_amount = rmb_expose_amount;
    }

    public void setRmb_gift_account_amount(String rmb_gift_account_amount) {
        this.rmb_gift_account_amount = rmb_gift_account_amount;
    }

    public void setRmb_goods_amount(String rmb_goods_amount) {
        this.rmb_goods_amount = rmb_goods_amount;
    }

    /**
     * rmb_order_actual_amount is held apart from rmb_expose_amount and rmb_goods_amount. Nothing
     * here relates them, so whoever fills the bean decides each value.
     */
    public void setRmb_order_actual_amount(String rmb_order_actual_amount) {
        this.rmb_order_actual_amount = rmb_order_actual_amount;
    }

    public void setRmb_pay_discount_amount(String rmb_pay_discount_amount) {
        this.rmb_pay_discount_amount = rmb_pay_discount_amount;
    }
}
