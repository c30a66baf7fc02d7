/*
 * Bundles the content of one popup section: banner actions, two kinds of category lists, a coupon,
 * a free-gift block and a notice. Lists come back as a fresh empty ArrayList when unset and
 * strings as the empty string, but the single-object getters for coupon, free gift, notice, the
 * free gift's action and an item's decoration return null. FreeGiftBean nests its own ItemsBean
 * list, so data runs from PopuBean to FreeGiftBean to ItemsBean, each level guarding its own lists
 * and strings.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class PopuBean {

    /**
     * Banner entries use the same ActionPagerBean type as FreeGiftBean.action and
     * MenuViewListBean.action.
     */
    private List<ActionPagerBean> bannerList;
    /**
     * Two category fields coexist: category holds the nested CategoryBean with id, logo, name and
     * subtitle, while categoryList holds ActionCategoryListBean; they are set and read
     * independently.
     */
    private List<PopuBean.CategoryBean> category;
    private List<ActionCategoryListBean> categoryList;
    private CouponBean coupon;
    private PopuBean.FreeGiftBean freeGift;
    /**
     * Typed by a nested class of HostActivitysBean, so changes to that class reach this field.
     */
    private HostActivitysBean.NoticeBean notice;

    public List<ActionPagerBean> getBannerList() {
        return bannerList == null ? new ArrayList<>() : bannerList;
    }

    public void setBannerList(List<ActionPagerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<PopuBean.CategoryBean> getCategory() {
        return category == null ? new ArrayList<>() : category;
    }

    public void setCategory(List<PopuBean.CategoryBean> category) {
        this.category = category;
    }

    public List<ActionCategoryListBean> getCategoryList() {
        return categoryList == null ? new ArrayList<>() : categoryList;
    }

    public void setCategoryList(List<ActionCategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Returns null when unset, so callers must check it before reading any coupon fields.
     */
    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public PopuBean.FreeGiftBean getFreeGift() {
        return freeGift;
    }

    public void setFreeGift(PopuBean.FreeGiftBean freeGift) {
        this.freeGift = freeGift;
    }

    public HostActivitysBean.NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(HostActivitysBean.NoticeBean notice) {
        this.notice = notice;
    }

    public static class CategoryBean {

        private String categoryId;
        private String logoUrl;
        private String name;
        private String subTitle;

        /**
         * The id is text; an unset id reads as the empty string rather than null.
         */
        public String getCategoryId() {
            return categoryId == null ? "" : categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getLogoUrl() {
            return logoUrl == null ? "" : logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubTitle() {
            return subTitle == null ? "" : subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }

    public static class FreeGiftBean {

        /**
         * Can be null; callers reach the free gift's action only after a null check.
         */
        private ActionPagerBean action;
        private String icon;
        private List<PopuBean.FreeGiftBean.ItemsBean> items;
        private String title;

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Each call with no list set creates a new ArrayList; store items with setItems, not by
         * adding to this result.
         */
        public List<PopuBean.FreeGiftBean.ItemsBean> getItems() {
            return items == null ? new ArrayList<>() : items;
        }

        public void setItems(List<PopuBean.FreeGiftBean.ItemsBean> items) {
            this.items = items;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ItemsBean {

            /**
             * Both cover and coverUrl are stored separately; neither getter falls back to the
             * other.
             */
            private String cover;
            private String coverUrl;
            private DecorationBean decoration;
            private String followNumberStr;
            /**
             * Followed is text rather than boolean, and an unset value reads as the empty string.
             */
            private String followed;
            private String itemUniqueId;
            /**
             * Prices are strings, so compare or compute only after parsing; an unset price reads
             * as the empty string.
             */
            private String marketPrice;
            private String salePrice;
            private String sourceParam;
            private String sourceScene;

            public String getCover() {
                return cover == null ? "" : cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverUrl() {
                return coverUrl == null ? "" : coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            /**
             * Null when unset.
             */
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
}
