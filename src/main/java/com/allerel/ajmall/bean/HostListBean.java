/*
 * Wraps one nested type, ItemsBean, that holds a listed item's cover, decoration, follow data,
 * ids, prices and source fields; the outer class has no members of its own. Each String getter
 * returns "" in place of null.
 */
package com.allerel.ajmall.bean;

public class HostListBean {

    public static class ItemsBean {

        private String coverUrl;
        /**
         * The only non-String field; getDecoration returns it as stored, so it is null until set.
         */
        private DecorationBean decoration;
        /**
         * Follow count is kept as ready-made text, not a number.
         */
        private String followNumberStr;
        /**
         * A String, not a boolean; null reads as "", so callers test its text.
         */
        private String followed;
        private String itemUniqueId;
        private String marketPrice;
        /**
         * Prices are kept and returned as text with no parsing or formatting; an unset price reads
         * as "".
         */
        private String salePrice;
        private String sourceParam;
        private String sourceScene;

        public String getCoverUrl() {
            return coverUrl == null ? "" : coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public DecorationBean getDecoration() {
            return decoration;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        public String getFollowNumberStr() {
            return followNumberStr == null ? "" : followNumberStr;
        }

        public void setFollowNumberStr(String followNumberStr) {
            this.followNumberStr = followNumberStr;
        }

        public String getFollowed() {
            return followed == null ? "" : followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public String getMarketPrice() {
            return marketPrice == null ? "" : marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getSalePrice() {
            return salePrice == null ? "" : salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSourceParam() {
            return sourceParam == null ? "" : sourceParam;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public String getSourceScene() {
            return sourceScene == null ? "" : sourceScene;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }
    }
}
