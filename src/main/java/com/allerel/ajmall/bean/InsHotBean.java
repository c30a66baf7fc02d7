/*
 * Holds a block with an id, a logo URL, an action and a list of ItemViewsBean entries. Each entry
 * has its own action, cover, currency, sale price, price colour, item id and decoration. Strings
 * and the item list never read back as null, but the action fields at both levels and each entry's
 * decoration can.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class InsHotBean {
    private ActionPagerBean action;
    private String id;
    private List<ItemViewsBean> itemViews;
    private String logoUrl;

    /**
     * One item in the block, carrying its own action that is separate from the block-level action.
     */
    public static class ItemViewsBean {
        private ActionPagerBean action;
        private String coverUrl;
        /**
         * Currency is stored apart from salePrice, and nothing here combines them into one display
         * string.
         */
        private String currency;
        private DecorationBean decoration;
        private String itemUniqueId;
        /**
         * Kept as an opaque string, with no format check or conversion in this class.
         */
        private String priceColor;
        private String salePrice;

        public ActionPagerBean getAction() {
            // Can return null when unset, so check it before using the action.
            return this.action;
        }

        public String getCoverUrl() {
            return this.coverUrl == null ? "" : this.coverUrl;
        }

        public String getCurrency() {
            return this.currency == null ? "" : this.currency;
        }

        public DecorationBean getDecoration() {
            // Also returns null when unset, unlike this class's String getters.
            return this.decoration;
        }

        public String getItemUniqueId() {
            return this.itemUniqueId == null ? "" : this.itemUniqueId;
        }

        public String getPriceColor() {
            return this.priceColor == null ? "" : this.priceColor;
        }

        public String getSalePrice() {
            return this.salePrice == null ? "" : this.salePrice;
        }

        public void setAction(ActionPagerBean actionPagerBean) {
            this.action = actionPagerBean;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDecoration(DecorationBean decorationBean) {
            this.decoration = decorationBean;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setPriceColor(String priceColor) {
            this.priceColor = priceColor;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }
    }

    public ActionPagerBean getAction() {
        return this.action;
    }

    public String getId() {
        return this.id == null ? "" : this.id;
    }

    public List<ItemViewsBean> getItemViews() {
        // When itemViews is null, each call builds a new empty list that is not stored, so
        // additions to it are dropped.
        return this.itemViews == null ? new ArrayList() : this.itemViews;
    }

    public String getLogoUrl() {
        return this.logoUrl == null ? "" : this.logoUrl;
    }

    public void setAction(ActionPagerBean actionPagerBean) {
        this.action = actionPagerBean;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemViews(List<ItemViewsBean> itemViews) {
        // Keeps the given list reference, so later changes by the caller show up in the bean.
        this.itemViews = itemViews;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
