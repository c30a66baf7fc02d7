/*
 * Pairs a type string with a DataBean that carries one item's cover, id, price, follow counts,
 * source fields and status. None of the getters here substitute a default, so every field,
 * including data itself, reads back as null until it is set.
 */
package com.allerel.ajmall.bean;

public class HostButtomBean {
    private DataBean data;
    private String type;

    /**
     * Carries the same cover, follow, id, sale price and source fields as GoodsListBean2, plus a
     * status string. It has no name, market price or tags.
     */
    public static class DataBean {
        private String coverUrl;
        private String followNumber;
        private String followNumberStr;
        private String itemUniqueId;
        private String salePrice;
        private String sourceParam;
        private String sourceScene;
        private String status;

        public String getCoverUrl() {
            return this.coverUrl;
        }

        public String getFollowNumber() {
            return this.followNumber;
        }

        public String getFollowNumberStr() {
            // Returns null when unset, unlike GoodsListBean2.getFollowNumberStr, which returns "".
            return this.followNumberStr;
        }

        public String getItemUniqueId() {
            return this.itemUniqueId;
        }

        public String getSalePrice() {
            return this.salePrice;
        }

        public String getSourceParam() {
            // Returns null when unset, whereas the same getter in GoodsListBean2 and HotGoodsBean
            // returns "".
            return this.sourceParam;
        }

        public String getSourceScene() {
            return this.sourceScene;
        }

        public String getStatus() {
            return this.status;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setFollowNumber(String followNumber) {
            this.followNumber = followNumber;
        }

        public void setFollowNumberStr(String followNumberStr) {
            this.followNumberStr = followNumberStr;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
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

    public DataBean getData() {
        // May be null, so check it before reading any nested field.
        return this.data;
    }

    public String getType() {
        // Returns null rather than "" when unset, unlike GoodsListParentBean.getType.
        return this.type;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setType(String type) {
        this.type = type;
    }
}
