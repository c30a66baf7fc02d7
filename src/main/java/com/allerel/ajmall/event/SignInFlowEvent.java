/*
 * Carries one boolean, false by default; the setter is named setHasOrderNotPay while the getter
 * keeps the field's name.
 */
package com.allerel.ajmall.event;

public class SignInFlowEvent {

    //签到流程，跳转到支付页面
    private boolean isHasOrderNotPay;

    public boolean isHasOrderNotPay() {
        return isHasOrderNotPay;
    }

    public void setHasOrderNotPay(boolean hasOrderNotPay) {
        isHasOrderNotPay = hasOrderNotPay;
    }
}
