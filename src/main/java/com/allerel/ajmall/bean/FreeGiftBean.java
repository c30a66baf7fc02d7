/*
 * Groups a free-gift section: an icon, a title, an action and a list of gift items described by
 * the inner ItemsBean class. Unlike most beans in this package, none of its getters substitute
 * defaults, so each string, the action and the items list come back null when unset.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class FreeGiftBean {

    private ActionPagerBean action;
    private String icon;
    private String title;
    private List<ItemsBean> items;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, or null if unset, so callers check before iterating.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * ItemsBean is a non-static inner class, so creating one with new needs an enclosing
     * FreeGiftBean instance, and each item keeps a reference to it; it holds the same six string
     * fields as FreeGiftGoodsListBean but without the "" fallback.
     */
    public class ItemsBean {

        private String cover;
        private String itemUniqueId;
        private String marketPrice;
        private String salePrice;
        private String sourceParam;
        private String sourceScene;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getItemUniqueId() {
            return itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSourceParam() {
            return sourceParam;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public String getSourceScene() {
            return sourceScene;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }
    }
}
