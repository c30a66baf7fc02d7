/*
 * Holds a list of home-page entries and a promotion view, which in turn pairs a free gift with a
 * promotion made of a title and goods items. Only the innermost PromotionBean getters replace null
 * with empty values; the outer getters hand back whatever was set, null included.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SpreadLandBean {

    private List<IndexHeaderBean.HomePagesBean> homePages;
    private SpreadLandBean.PromotionViewBean promotionView;

    /**
     * Returns the stored list as is, possibly null; unlike getPromotionItems there is no
     * empty-list fallback.
     */
    public List<IndexHeaderBean.HomePagesBean> getHomePages() {
        return homePages;
    }

    public void setHomePages(List<IndexHeaderBean.HomePagesBean> homePages) {
        this.homePages = homePages;
    }

    /**
     * May return null when no promotion view was set, so check it before calling getFreeGift or
     * getPromotion.
     */
    public SpreadLandBean.PromotionViewBean getPromotionView() {
        return promotionView;
    }

    public void setPromotionView(SpreadLandBean.PromotionViewBean promotionView) {
        this.promotionView = promotionView;
    }

    public static class PromotionViewBean {

        private FreeGiftBean freeGift;
        private SpreadLandBean.PromotionViewBean.PromotionBean promotion;

        public FreeGiftBean getFreeGift() {
            return freeGift;
        }

        public void setFreeGift(FreeGiftBean freeGift) {
            this.freeGift = freeGift;
        }

        public SpreadLandBean.PromotionViewBean.PromotionBean getPromotion() {
            return promotion;
        }

        public void setPromotion(SpreadLandBean.PromotionViewBean.PromotionBean promotion) {
            this.promotion = promotion;
        }

        public static class PromotionBean {

            private List<GoodsListBean> promotionItems;
            private String title;

            /**
             * When the field is null, a new empty list is made on each call and not stored, so
             * items added to it are lost; use setPromotionItems to keep a list.
             */
            public List<GoodsListBean> getPromotionItems() {
                return promotionItems == null ? new ArrayList<>() : promotionItems;
            }

            public void setPromotionItems(List<GoodsListBean> promotionItems) {
                this.promotionItems = promotionItems;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
