/*
 * Carries the data for shipping a return: receipt warehouse and address, shipping company and
 * code, a delivery address, the returned SKU views, two lists of shipping proof pictures, and a
 * bottom tip and action. Only the three list getters replace null with a new empty list. Every
 * String and object getter returns the field as stored, so callers must null-check those.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class ReturnShipBean {
    private String receiptWarehouse;
    private String receiptAddress;
    private String shippingCompany;
    private String shippingCode;
    private PayBean.AddressBean address;
    /**
     * This is a primitive int, so it reads 0 when never set, and no getter or setter checks it
     * against the size of either picture list.
     */
    private int maxCertCount;
    private String bottomTip;
    private ActionPagerBean bottomAction;
    private List<PayProductListBean> returnOrderSkuViews;
    /**
     * Paired by name with shippingCertPics, but the class keeps no link between the two lists, so
     * keeping them matched in length and order is left to whoever fills them.
     */
    private List<String> smallShippingCertPics;
    private List<String> shippingCertPics;

    public PayBean.AddressBean getAddress() {
        return address;
    }

    public ActionPagerBean getBottomAction() {
        return bottomAction;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public int getMaxCertCount() {
        return maxCertCount;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public String getReceiptWarehouse() {
        return receiptWarehouse;
    }

    public List<PayProductListBean> getReturnOrderSkuViews() {
        // On null this returns a fresh empty list that is not stored, so adding to the result
        // changes nothing here until setReturnOrderSkuViews is called.
        return returnOrderSkuViews==null?new ArrayList<PayProductListBean>():returnOrderSkuViews;
    }

    public List<String> getShippingCertPics() {
        return shippingCertPics==null?new ArrayList<String>():shippingCertPics;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public List<String> getSmallShippingCertPics() {
        return smallShippingCertPics==null?new ArrayList<String>():smallShippingCertPics;
    }

    public void setAddress(PayBean.AddressBean address) {
        this.address = address;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setMaxCertCount(int maxCertCount) {
        this.maxCertCount = maxCertCount;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public void setReceiptWarehouse(String receiptWarehouse) {
        this.receiptWarehouse = receiptWarehouse;
    }

    public void setReturnOrderSkuViews(List<PayProductListBean> returnOrderSkuViews) {
        this.returnOrderSkuViews = returnOrderSkuViews;
    }

    public void setShippingCertPics(List<String> shippingCertPics) {
        this.shippingCertPics = shippingCertPics;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public void setShippingCompany(String shippingCompany) {
        this.shippingCompany = shippingCompany;
    }

    public void setSmallShippingCertPics(List<String> smallShippingCertPics) {
        this.smallShippingCertPics = smallShippingCertPics;
    }

}
