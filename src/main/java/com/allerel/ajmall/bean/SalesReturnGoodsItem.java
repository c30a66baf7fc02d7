/*
 * Holds one returnable goods line as string fields plus a list of text entries, filled through
 * setters and read through getters. Every String getter turns a null field into an empty string,
 * and getPropViews turns a null list into a new empty ArrayList, so readers never get null from
 * this class. Quantities, prices and flags are kept as text, so any arithmetic or comparison has
 * to parse them first.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnGoodsItem {

    /**
     * availableQuantity and quantity are separate strings, and nothing here keeps one at or below
     * the other, so any limit check must parse both.
     */
    private String availableQuantity;
    private String canSelect;
    private String cover;
    private String name;
    private String orderSkuUniqueId;
    private String quantity;
    /**
     * The underscore spelling is kept in both the getter and the setter, so anything that maps by
     * accessor name sees quantity_select.
     */
    private String quantity_select;
    /**
     * refundPrice, refundPriceAmount and refundPriceCurrency are each set on their own, and none
     * is derived from the others here.
     */
    private String refundPrice;
    private String refundPriceAmount;
    private String refundPriceCurrency;
    private String selected;
    private List<String> propViews;

    public String getAvailableQuantity() {
        // A null field and an explicit empty string read the same, so callers cannot tell an
        // absent value from a blank one.
        return availableQuantity == null ? "" : availableQuantity;
    }

    public String getCanSelect() {
        return canSelect == null ? "" : canSelect;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrderSkuUniqueId() {
        return orderSkuUniqueId == null ? "" : orderSkuUniqueId;
    }

    public List<String> getPropViews() {
        // The empty list is built fresh on each call while the field stays null, so items added to
        // it are lost; call setPropViews to store a list.
        return propViews == null ? new ArrayList<>() : propViews;
    }

    public String getQuantity() {
        return quantity == null ? "" : quantity;
    }

    public String getQuantity_select() {
        return quantity_select == null ? "": quantity_select;
    }

    public String getRefundPrice() {
        return refundPrice == null ? "" : refundPrice;
    }

    public String getRefundPriceAmount() {
        return refundPriceAmount == null ? "" : refundPriceAmount;
    }

    public String getRefundPriceCurrency() {
        return refundPriceCurrency == null ? "" : refundPriceCurrency;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setCanSelect(String canSelect) {
        this.canSelect = canSelect;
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
        // The list is kept by reference, so later changes the caller makes to it show through
        // getPropViews.
        this.propViews = propViews;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setQuantity_select(String quantity_select) {
        this.quantity_select = quantity_select;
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

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
