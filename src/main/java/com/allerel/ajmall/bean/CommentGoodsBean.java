/*
 * Describes an ordered goods line shown for commenting: cover, name, order SKU id, property views,
 * quantity, sale price amount and currency, tags, and a nested ActionBean holding an action string
 * and its text. Quantity and price are kept as strings, so any arithmetic needs parsing by the
 * caller. Apart from getAction, the getters never return null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CommentGoodsBean {

    private CommentGoodsBean.ActionBean action;
    private String cover;
    private String name;
    private String orderSkuUniqueId;
    private List<String> propViews;
    private String quantity;
    private String salePriceAmount;
    private String salePriceCurrency;
    private List<String> tags;

    /**
     * Returns null when no action was set, unlike the nested ActionBean, whose own getters return
     * empty strings.
     */
    public CommentGoodsBean.ActionBean getAction() {
        return action;
    }

    public void setAction(CommentGoodsBean.ActionBean action) {
        this.action = action;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderSkuUniqueId() {
        return orderSkuUniqueId == null ? "" : orderSkuUniqueId;
    }

    public void setOrderSkuUniqueId(String orderSkuUniqueId) {
        this.orderSkuUniqueId = orderSkuUniqueId;
    }

    /**
     * Returns the stored list itself when set, so a caller's edits change this bean; when unset,
     * an unstored empty list comes back on each call.
     */
    public List<String> getPropViews() {
        return propViews == null ? new ArrayList<>() : propViews;
    }

    public void setPropViews(List<String> propViews) {
        this.propViews = propViews;
    }

    public String getQuantity() {
        return quantity == null ? "" : quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Amount and currency are separate strings; an unset amount reads as an empty string, so
     * parsing it as a number needs a check for that case first.
     */
    public String getSalePriceAmount() {
        return salePriceAmount == null ? "" : salePriceAmount;
    }

    public void setSalePriceAmount(String salePriceAmount) {
        this.salePriceAmount = salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency == null ? "" : salePriceCurrency;
    }

    public void setSalePriceCurrency(String salePriceCurrency) {
        this.salePriceCurrency = salePriceCurrency;
    }

    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public static class ActionBean {

        private String action;
        private String text;

        public String getAction() {
            return action == null ? "" : action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
