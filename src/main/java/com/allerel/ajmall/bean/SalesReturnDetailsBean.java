/*
 * Holds the detail view of one return order: status tip and time text, order and return ids,
 * refund amount and quantity, the returned SKU views, buttons, refund info rows, progress steps,
 * and a bottom tip with its action. Only two getters normalise null: getRefundInfos and
 * ReturnOrderSkuViewsBean.getRefundDesc. Every other getter returns the field as stored, so
 * getButtons, getSteps and getReturnOrderSkuViews can return null, and callers must check before
 * iterating.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnDetailsBean {

    private String statusTip;
    private String time;
    private String timeTip;
    private String orderUniqueId;
    private String refundAmount;
    /**
     * The quantity is a String and may be null, so counting code must guard against both null and
     * non-numeric text before parsing.
     */
    private String refundQuantity;
    private String bottomTip;
    private String returnOrderId;
    /**
     * There are two separate action objects, one for the status tip and one for the bottom area,
     * and both getters return null when unset.
     */
    private ActionPagerBean statusTipAction;
    private ActionPagerBean bottomAction;
    /**
     * No null guard here: getReturnOrderSkuViews returns null when unset, while ReturnShipBean's
     * getter of the same name yields an empty list.
     */
    private List<ReturnOrderSkuViewsBean> returnOrderSkuViews;
    private List<ButtonsBean> buttons;
    /**
     * This is the only top-level list here that reads as a new, unstored empty list on null; the
     * other three lists return null.
     */
    private List<KeyValueBean> refundInfos;
    /**
     * Step order is the list order as set, and the bean does no sorting. A null list is returned
     * as null.
     */
    private List<StepsBean> steps;

    public ActionPagerBean getBottomAction() {
        return bottomAction;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public String getOrderUniqueId() {
        return orderUniqueId;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public List<KeyValueBean> getRefundInfos() {
        return refundInfos==null?new ArrayList<KeyValueBean>():refundInfos;
    }

    public String getRefundQuantity() {
        return refundQuantity;
    }

    public String getReturnOrderId() {
        return returnOrderId;
    }

    public List<ReturnOrderSkuViewsBean> getReturnOrderSkuViews() {
        return returnOrderSkuViews;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public ActionPagerBean getStatusTipAction() {
        return statusTipAction;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    public String getTime() {
        return time;
    }

    public String getTimeTip() {
        return timeTip;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setOrderUniqueId(String orderUniqueId) {
        this.orderUniqueId = orderUniqueId;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundInfos(List<KeyValueBean> refundInfos) {
        this.refundInfos = refundInfos;
    }

    public void setRefundQuantity(String refundQuantity) {
        this.refundQuantity = refundQuantity;
    }

    public void setReturnOrderId(String returnOrderId) {
        this.returnOrderId = returnOrderId;
    }

    public void setReturnOrderSkuViews(List<ReturnOrderSkuViewsBean> returnOrderSkuViews) {
        this.returnOrderSkuViews = returnOrderSkuViews;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    public void setStatusTipAction(ActionPagerBean statusTipAction) {
        this.statusTipAction = statusTipAction;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
    }

    /**
     * One returned SKU in the detail view. Its refund price is held three ways, as refundPrice
     * plus separate refundPriceAmount and refundPriceCurrency strings, and nothing here derives
     * one from the others.
     */
    public static class ReturnOrderSkuViewsBean {
        private String cover;
        private String name;
        private String orderSkuUniqueId;
        private String quantity;
        private String refundDesc;
        private String refundPrice;
        private String refundPriceAmount;
        private String refundPriceCurrency;
        /**
         * Property labels as a list of strings, returned as stored, so the getter gives null when
         * unset.
         */
        private List<String> propViews;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getOrderSkuUniqueId() {
            return orderSkuUniqueId;
        }

        public List<String> getPropViews() {
            return propViews;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getRefundDesc() {
            // This is the only getter in this nested class that maps null to an empty string; the
            // rest may return null.
            return refundDesc==null?"":refundDesc;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public String getRefundPriceAmount() {
            return refundPriceAmount;
        }

        public String getRefundPriceCurrency() {
            return refundPriceCurrency;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderSkuUniqueId(String orderSkuUniqueId) {
            this.orderSkuUniqueId = orderSkuUniqueId;
        }

        public void setPropViews(List<String> propViews) {
            this.propViews = propViews;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRefundDesc(String refundDesc) {
            this.refundDesc = refundDesc;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public void setRefundPriceAmount(String refundPriceAmount) {
            this.refundPriceAmount = refundPriceAmount;
        }

        public void setRefundPriceCurrency(String refundPriceCurrency) {
            this.refundPriceCurrency = refundPriceCurrency;
        }

    }

    public static class BottomActionBean {
    }

    /**
     * A button described by its text and a type string. The type is free text with no check here,
     * so any branching on it must handle unknown and null values.
     */
    public static class ButtonsBean {
        private String text;
        private String type;

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A progress step with a description and a type string; both getters may return null.
     */
    public static class StepsBean {
        private String desc;
        private String type;

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class StatusTipActionBean {
    }
}
