/*
 * Describes one product line in a payment or order product list. It holds identifiers for the
 * cart, item, SKU and order SKU; the name, category, cover and a picture; the quantity; sale and
 * refund prices, each as a display string plus separate amount and currency parts; a list of
 * property labels; and a decoration object. Every string getter returns "" for null and
 * getPropViews returns an empty list, so rendering code can use them without null checks;
 * getDecoration is the one getter that passes null through.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表信息
 */

public class PayProductListBean {
    //    ajAuthPic	美拍的图
//    canUpdateSku	是否能改变sku
//    cartUniqueId	购物车uniqueId
//    categoryName	类目名称
//    cover	商品封面
//    decoration	子商品列表数据,换购商品没有,普通商品的信息
//    itemUniqueId	商品itemUniqueId
//    name	商品名
//    orderSkuUniqueId	用于更新的skuUniqueId(调用api用于获取sku)
//    propViews	商品属性,显示数据(颜色,尺寸,其他属性)
    //    quantity	商品数量
//    refundPrice	退货价格
//    refundPriceAmount 同refundPrice字段
//    refundPriceCurrency
//    salePrice	商品价格
//    salePriceAmount 商品价格Amount
//    salePriceCurrency 商品价格Currency
//    skuUniqueId	skuUniqueId
    private String ajAuthPic;
    /**
     * One declaration holds fifteen String fields, all of them text, including quantity and the
     * price amounts. Any arithmetic needs parsing first, and an unset value comes back as "",
     * which Integer.parseInt and new BigDecimal both reject.
     */
    private String canUpdateSku, cartUniqueId, categoryName, cover, itemUniqueId, name, orderSkuUniqueId,
            quantity, refundPrice, refundPriceAmount, refundPriceCurrency, salePrice, salePriceAmount, salePriceCurrency, skuUniqueId;
    /**
     * Can stay null, and getDecoration does not default it, so check it before use.
     */
    private DecorationBean decoration;
    private List<String> propViews;

    public String getAjAuthPic() {
        return ajAuthPic == null ? "" : ajAuthPic;
    }

    /**
     * A flag kept as a string; when unset it reads as "" rather than any true or false text.
     */
    public String getCanUpdateSku() {
        return canUpdateSku == null ? "" : canUpdateSku;
    }

    public String getCartUniqueId() {
        return cartUniqueId == null ? "" : cartUniqueId;
    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public String getItemUniqueId() {
        return itemUniqueId == null ? "" : itemUniqueId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getOrderSkuUniqueId() {
        return orderSkuUniqueId == null ? "" : orderSkuUniqueId;
    }

    /**
     * Returns a new empty ArrayList when unset, so changes to the returned list are not kept
     * unless they are passed to setPropViews.
     */
    public List<String> getPropViews() {
        return propViews == null ? new ArrayList<String>() : propViews;
    }

    public String getQuantity() {
        return quantity == null ? "" : quantity;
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

    /**
     * salePrice is the display string, while salePriceAmount and salePriceCurrency hold its parts
     * separately; each defaults to "" on its own, so one can be empty while the others are set.
     */
    public String getSalePrice() {
        return salePrice == null ? "" : salePrice;
    }

    public String getSalePriceAmount() {
        return salePriceAmount == null ? "" : salePriceAmount;
    }

    public String getSalePriceCurrency() {
        return salePriceCurrency == null ? "" : salePriceCurrency;
    }

    public String getSkuUniqueId() {
        return skuUniqueId == null ? "" : skuUniqueId;
    }

    public void setAjAuthPic(String ajAuthPic) {
        this.ajAuthPic = ajAuthPic;
    }

    public void setCanUpdateSku(String canUpdateSku) {
        this.canUpdateSku = canUpdateSku;
    }

    public void setCartUniqueId(String cartUniqueId) {
        this.cartUniqueId = cartUniqueId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public void setItemUniqueId(String itemUniqueId) {
        this.itemUniqueId = itemUniqueId;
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

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundPriceAmount(String refundPriceAmount) {
        this.refundPriceAmount = refundPriceAmount;
    }

    public void setRefundPriceCurrency(String refundPriceCurrency) {
        this.refundPriceCurrency = refundPriceCurrency;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceAmount(String salePriceAmount) {
        this.salePriceAmount = salePriceAmount;
    }

    public void setSalePriceCurrency(String salePriceCurrency) {
        this.salePriceCurrency = salePriceCurrency;
    }

    public void setSkuUniqueId(String skuUniqueId) {
        this.skuUniqueId = skuUniqueId;
    }

}
