/*
 * Carries one home-page advert: an id, an image, a scale string, an ActionPagerBean and an
 * optional nested coupon record. String getters replace null with an empty string. getAction and
 * getCoupon hand back whatever was stored, null included, so callers must check those two before
 * use.
 */
package com.allerel.ajmall.bean;

public class AdvertHomeBean {

    private ActionPagerBean action;
    private String adId;
    private String adImage;
    /**
     * Kept as text and never parsed here, so any numeric form is up to whoever reads the value.
     */
    private String bannerScale;
    private AdvertHomeBean.CouponBeanNew coupon;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getAdId() {
        return adId == null ? "" : adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdImage() {
        return adImage == null ? "" : adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getBannerScale() {
        return bannerScale == null ? "" : bannerScale;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public AdvertHomeBean.CouponBeanNew getCoupon() {
        return coupon;
    }

    public void setCoupon(AdvertHomeBean.CouponBeanNew coupon) {
        this.coupon = coupon;
    }

    /**
     * Static nested, so a coupon can be built and filled without an AdvertHomeBean instance; its
     * four text getters also map null to an empty string.
     */
    public static class CouponBeanNew {

        private String amount;
        private String currency;
        private String desc;
        private String title;

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCurrency() {
            return currency == null ? "" : currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
