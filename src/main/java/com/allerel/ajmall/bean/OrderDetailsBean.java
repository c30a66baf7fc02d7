/*
 * Models the full detail of one order: address and whether it may be changed, countdown, payment
 * summary, payment methods, info entries, link pairs, action buttons, a BuryingPoint of three
 * string values, and products held two ways, as a flat productList and grouped per Package.
 * Strings fall back to the empty string and lists to a new ArrayList built on each call, while
 * address, buryingPoint and payView return null until set. Package reuses PayProductListBean
 * through its Product subclass, so package items and flat items share one shape.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsBean {

    /**
     * OrderListBean.ActionsBean has the same five fields but is a distinct type, so a list of one
     * cannot be assigned to a field of the other.
     */
    private List<OrderDetailsBean.ActionsBean> actions;
    private OrderDetailsBean.AddressBean address;
    private OrderDetailsBean.BuryingPoint buryingPoint;
    /**
     * Held as text, not boolean; unset reads as the empty string, so callers must compare the text
     * to decide whether the address can be changed.
     */
    private String canUpdateAddress;
    private String countdown;
    private String freeShippingCurrency;
    private String orderAddressId;
    /**
     * Each Package carries its own title, expressUrl and product list; this sits beside the flat
     * productList, and nothing in this class keeps the two in step.
     */
    private List<OrderDetailsBean.Package> packageList;
    private List<OrderDetailsBean.PairListBean> pairList;
    private List<OrderDetailsBean.PayInfoBean> payInfo;
    private PaySubPriceBean payView;
    private List<OrderPayMethodBean> paymentMethods;
    private List<PayProductListBean> productList;
    private String uniqueId;

    /**
     * A null field yields a new empty ArrayList on every call, not a stored one, so items added to
     * that result are lost; use setActions to keep a list. Once a list is set, the same reference
     * is returned and edits to it change this bean.
     */
    public List<OrderDetailsBean.ActionsBean> getActions() {
        return actions == null ? new ArrayList<>() : actions;
    }

    public void setActions(List<OrderDetailsBean.ActionsBean> actions) {
        this.actions = actions;
    }

    /**
     * Returns null until setAddress is called; read the nested address strings only after a null
     * check.
     */
    public OrderDetailsBean.AddressBean getAddress() {
        return address;
    }

    public void setAddress(OrderDetailsBean.AddressBean address) {
        this.address = address;
    }

    /**
     * Null until set, like getAddress.
     */
    public OrderDetailsBean.BuryingPoint getBuryingPoint() {
        return buryingPoint;
    }

    public void setBuryingPoint(OrderDetailsBean.BuryingPoint buryingPoint) {
        this.buryingPoint = buryingPoint;
    }

    public String getCanUpdateAddress() {
        return canUpdateAddress == null ? "" : canUpdateAddress;
    }

    public void setCanUpdateAddress(String canUpdateAddress) {
        this.canUpdateAddress = canUpdateAddress;
    }

    /**
     * The countdown is plain text; nothing in this class parses or updates it.
     */
    public String getCountdown() {
        return countdown == null ? "" : countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getFreeShippingCurrency() {
        return freeShippingCurrency == null ? "" : freeShippingCurrency;
    }

    public void setFreeShippingCurrency(String freeShippingCurrency) {
        this.freeShippingCurrency = freeShippingCurrency;
    }

    public String getOrderAddressId() {
        return orderAddressId == null ? "" : orderAddressId;
    }

    public void setOrderAddressId(String orderAddressId) {
        this.orderAddressId = orderAddressId;
    }

    public List<OrderDetailsBean.Package> getPackageList() {
        return packageList == null ? new ArrayList<>() : packageList;
    }

    public void setPackageList(List<OrderDetailsBean.Package> packageList) {
        this.packageList = packageList;
    }

    public List<OrderDetailsBean.PairListBean> getPairList() {
        return pairList == null ? new ArrayList<>() : pairList;
    }

    public void setPairList(List<OrderDetailsBean.PairListBean> pairList) {
        this.pairList = pairList;
    }

    public List<OrderDetailsBean.PayInfoBean> getPayInfo() {
        return payInfo == null ? new ArrayList<>() : payInfo;
    }

    public void setPayInfo(List<OrderDetailsBean.PayInfoBean> payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Returns null when unset, unlike the list and string getters around it.
     */
    public PaySubPriceBean getPayView() {
        return payView;
    }

    public void setPayView(PaySubPriceBean payView) {
        this.payView = payView;
    }

    public List<OrderPayMethodBean> getPaymentMethods() {
        return paymentMethods == null ? new ArrayList<>() : paymentMethods;
    }

    public void setPaymentMethods(List<OrderPayMethodBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<PayProductListBean> getProductList() {
        return productList == null ? new ArrayList<>() : productList;
    }

    public void setProductList(List<PayProductListBean> productList) {
        this.productList = productList;
    }

    public String getUniqueId() {
        return uniqueId == null ? "" : uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Holds one button's text, its action string and three colour strings; every getter returns
     * the empty string when unset, so a missing colour arrives as empty text and any colour
     * parsing must handle that case.
     */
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

    public static class AddressBean {

        private String fullAddress;
        private String telNumber;
        private String userName;

        public String getFullAddress() {
            return fullAddress == null ? "" : fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getTelNumber() {
            return telNumber == null ? "" : telNumber;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * All three values are strings, including cod_permission and is_shipping_free, so an unset
     * value reads as empty text rather than false.
     */
    public static class BuryingPoint {

        private String cod_permission;
        private String is_shipping_free;
        private String payment_type;

        public String getCod_permission() {
            return cod_permission == null ? "" : cod_permission;
        }

        public void setCod_permission(String cod_permission) {
            this.cod_permission = cod_permission;
        }

        public String getIs_shipping_free() {
            return is_shipping_free == null ? "" : is_shipping_free;
        }

        public void setIs_shipping_free(String is_shipping_free) {
            this.is_shipping_free = is_shipping_free;
        }

        public String getPayment_type() {
            return payment_type == null ? "" : payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }
    }

    /**
     * Inside OrderDetailsBean the simple name Package resolves to this nested class and shadows
     * java.lang.Package, so within this file Package never means the platform class.
     */
    public static class Package {

        private String expressUrl;
        private List<OrderDetailsBean.Package.Product> productList;
        private String title;

        public String getExpressUrl() {
            return expressUrl == null ? "" : expressUrl;
        }

        public void setExpressUrl(String expressUrl) {
            this.expressUrl = expressUrl;
        }

        /**
         * Returns a List of the local Product subclass, whereas the outer getProductList returns
         * the base PayProductListBean; because Java generics are invariant, a List<Product> cannot
         * be assigned to a List<PayProductListBean> without a cast.
         */
        public List<OrderDetailsBean.Package.Product> getProductList() {
            return productList == null ? new ArrayList<>() : productList;
        }

        public void setProductList(List<OrderDetailsBean.Package.Product> productList) {
            this.productList = productList;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Adds no members to PayProductListBean; it serves as the element type of package product
         * lists, and any Product can be passed where a PayProductListBean is expected.
         */
        public static class Product extends PayProductListBean {
        }
    }

    public static class PairListBean {

        /**
         * Rows is a string; an unset value reads as empty text, which fails numeric parsing if a
         * caller converts it.
         */
        private String rows;
        private String subIconUrl;
        private String subTitle;
        private String targetUrl;
        private String title;

        public String getRows() {
            return rows == null ? "" : rows;
        }

        public void setRows(String rows) {
            this.rows = rows;
        }

        public String getSubIconUrl() {
            return subIconUrl == null ? "" : subIconUrl;
        }

        public void setSubIconUrl(String subIconUrl) {
            this.subIconUrl = subIconUrl;
        }

        public String getSubTitle() {
            return subTitle == null ? "" : subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTargetUrl() {
            return targetUrl == null ? "" : targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds one key/value entry with colour, bold, link and type, all strings that read as the
     * empty string when unset.
     */
    public static class PayInfoBean {

        /**
         * Bold is text rather than boolean, so callers compare its string value.
         */
        private String bold;
        private String color;
        private String key;
        private String linkUrl;
        private String type;
        private String value;

        public String getBold() {
            return bold == null ? "" : bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getKey() {
            return key == null ? "" : key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLinkUrl() {
            return linkUrl == null ? "" : linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
