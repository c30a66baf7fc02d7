/*
 * Models one row of an order list: status, title, date, description, countdown and refund text, a
 * list of action buttons, and a list of product thumbnails with quantity and decoration. String
 * getters turn unset values into the empty string and list getters into a fresh empty list, so a
 * row can be read without null checks except for ListBean's decoration. Its ActionsBean has the
 * same fields as OrderDetailsBean.ActionsBean but is a separate type, so one cannot be passed
 * where the other is expected.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderListBean {

    /**
     * Abnormal is held as text; unset reads as the empty string, so callers compare its string
     * value rather than test a boolean.
     */
    private String abnormal;
    private List<OrderListBean.ActionsBean> actions;
    /**
     * The countdown is kept as text; nothing here parses or decrements it.
     */
    private String countdown;
    private String date;
    private String desc;
    /**
     * Elements are the nested ListBean, which carries only cover, decoration and quantity.
     */
    private List<ListBean> productList;
    private String returnAmountDesc;
    private String status;
    private String title;
    private String uniqueId;

    public String getAbnormal() {
        return abnormal == null ? "" : abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * A null list yields a new ArrayList on every call, so adding to the result has no effect on
     * the bean; a set list is returned by reference.
     */
    public List<OrderListBean.ActionsBean> getActions() {
        return actions == null ? new ArrayList<>() : actions;
    }

    public void setActions(List<OrderListBean.ActionsBean> actions) {
        this.actions = actions;
    }

    public String getCountdown() {
        return countdown == null ? "" : countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The same fallback applies here: without setProductList, each call returns a separate empty
     * list.
     */
    public List<ListBean> getProductList() {
        return productList == null ? new ArrayList<>() : productList;
    }

    public void setProductList(List<ListBean> productList) {
        this.productList = productList;
    }

    public String getReturnAmountDesc() {
        return returnAmountDesc == null ? "" : returnAmountDesc;
    }

    public void setReturnAmountDesc(String returnAmountDesc) {
        this.returnAmountDesc = returnAmountDesc;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUniqueId() {
        return uniqueId == null ? "" : uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public static class ActionsBean {

        private String action;
        private String backColor;
        private String borderColor;
        private String color;
        private String text;

        public String getAction() {
            return action == null ? "" : action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getBackColor() {
            return backColor == null ? "" : backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public String getBorderColor() {
            return borderColor == null ? "" : borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class ListBean {

        private String cover;
        private DecorationBean decoration;
        private String quantity;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns null when unset, unlike the other getters; check it before reading any
         * decoration values.
         */
        public DecorationBean getDecoration() {
            return decoration;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        /**
         * Quantity is a string, so arithmetic needs parsing, and an unset value reads as the empty
         * string, which Integer.parseInt rejects with NumberFormatException.
         */
        public String getQuantity() {
            return quantity == null ? "" : quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
