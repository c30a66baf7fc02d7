/*
 * Describes a gift selection block: a TitleBean for the header and a list of GiftItemListBean
 * entries, each with cover, sale price, SKU id, tags, property views and a selected marker. List
 * getters substitute a fresh empty list and string getters the empty string when a value is unset,
 * while getTitle and getDecoration return null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class PayGiftBean {

    private List<PayGiftBean.GiftItemListBean> giftItemList;
    private PayGiftBean.TitleBean title;

    /**
     * Each call with no list set builds a new ArrayList, so items added to the result are lost;
     * call setGiftItemList to keep a list. A stored list is returned by reference, so edits to it
     * change the bean.
     */
    public List<PayGiftBean.GiftItemListBean> getGiftItemList() {
        return giftItemList == null ? new ArrayList<>() : giftItemList;
    }

    public void setGiftItemList(List<PayGiftBean.GiftItemListBean> giftItemList) {
        this.giftItemList = giftItemList;
    }

    /**
     * Returns null until setTitle is called; check it before reading header colours or text.
     */
    public PayGiftBean.TitleBean getTitle() {
        return title;
    }

    public void setTitle(PayGiftBean.TitleBean title) {
        this.title = title;
    }

    public static class GiftItemListBean {

        private String cover;
        private DecorationBean decoration;
        private List<String> propViews;
        private String salePrice;
        /**
         * Held as text; an unset value reads as the empty string, so a selection check must
         * compare strings rather than test a boolean.
         */
        private String selected;
        /**
         * The getter gives the empty string when unset, so an empty id cannot be told apart from a
         * missing one.
         */
        private String skuUniqueId;
        private List<String> tags;

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns null when unset, unlike the other getters of this item.
         */
        public DecorationBean getDecoration() {
            return decoration;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        public List<String> getPropViews() {
            return propViews == null ? new ArrayList<>() : propViews;
        }

        public void setPropViews(List<String> propViews) {
            this.propViews = propViews;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSelected() {
            return selected == null ? "" : selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getSkuUniqueId() {
            return skuUniqueId == null ? "" : skuUniqueId;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
        }

        public List<String> getTags() {
            return tags == null ? new ArrayList<>() : tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    public static class TitleBean {

        private String backgroundColor;
        private String picUrl;
        private String text;
        private String textColor;

        public String getBackgroundColor() {
            return backgroundColor == null ? "" : backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getPicUrl() {
            return picUrl == null ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor == null ? "" : textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
