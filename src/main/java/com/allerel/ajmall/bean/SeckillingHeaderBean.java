/*
 * Describes a header block with an id, a status, a title, a long time value and two lists of item
 * entries. Both lists hold TopItemsBean elements, so the top and middle collections share one
 * element shape, including seckillingUserTip. MiddleItemsBean and TopItemsBean are static nested
 * classes with the same string fields, except that TopItemsBean adds seckillingUserTip. In the
 * outer and nested classes alike, each String getter maps null to an empty string and each list
 * getter maps null to a new empty list.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SeckillingHeaderBean {


    private String flashGoUniqueId;
    private String status;
    private String title;
    /**
     * A primitive long that reads 0 when never set and has no empty-value fallback like the String
     * fields.
     */
    private long time;
    /**
     * Typed with TopItemsBean, the same element type as topItems, so each middle entry carries the
     * same fields as a top entry.
     */
    private List<TopItemsBean> middleItems;
    private List<TopItemsBean> topItems;


    public String getFlashGoUniqueId() {
        return flashGoUniqueId == null ? "" : flashGoUniqueId;
    }

    public List<TopItemsBean> getMiddleItems() {
        // Returns a new empty list while the field is null; call setMiddleItems to keep any
        // entries.
        return middleItems == null ? new ArrayList<>() : middleItems;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<TopItemsBean> getTopItems() {
        return topItems == null ? new ArrayList<>() : topItems;
    }

    public void setFlashGoUniqueId(String flashGoUniqueId) {
        this.flashGoUniqueId = flashGoUniqueId;
    }

    public void setMiddleItems(List<TopItemsBean> middleItems) {
        this.middleItems = middleItems;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopItems(List<TopItemsBean> topItems) {
        this.topItems = topItems;
    }

    /**
     * Has the same seven string fields as TopItemsBean apart from seckillingUserTip, and the two
     * share no parent type, so moving data between them means copying each field by hand.
     */
    public static class MiddleItemsBean {

        private String coverUrl;
        private String itemUniqueId;
        /**
         * The price is kept as text, so any sum or comparison needs parsing first, and an unset
         * price reads as an empty string.
         */
        private String salePrice;
        private String seckillingItemId;
        private String sourceParam;
        private String sourceScene;
        private String status;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public String getSeckillingItemId() {
            return seckillingItemId == null ? "" : seckillingItemId;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSeckillingItemId(String seckillingItemId) {
            this.seckillingItemId = seckillingItemId;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Element type for both topItems and middleItems, so a change to its fields affects both
     * lists.
     */
    public static class TopItemsBean {
        private String coverUrl;
        private String itemUniqueId;
        private String salePrice;
        private String seckillingItemId;
        /**
         * This is the one field MiddleItemsBean lacks; it reads as an empty string when unset.
         */
        private String seckillingUserTip;
        private String sourceParam;
        private String sourceScene;
        /**
         * This status is kept per entry and is separate from the outer header's status field; each
         * one is set on its own.
         */
        private String status;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public String getSeckillingItemId() {
            return seckillingItemId == null ? "" : seckillingItemId;
        }

        public String getSeckillingUserTip() {
            return seckillingUserTip == null ? "" : seckillingUserTip;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSeckillingItemId(String seckillingItemId) {
            this.seckillingItemId = seckillingItemId;
        }

        public void setSeckillingUserTip(String seckillingUserTip) {
            this.seckillingUserTip = seckillingUserTip;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
