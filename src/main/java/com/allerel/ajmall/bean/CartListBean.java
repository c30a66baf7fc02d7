/*
 * Models a list of cart groups: each CartListBean carries group-level text and an action plus a
 * list of SkusBean rows, and each SkusBean may hold a SimilarItemBtnBean with its own action. Data
 * passes only downward by containment, and no method copies values between a group and its rows.
 * Fields both levels have, such as groupId, shipTime, time, type, iconText and leftText, can
 * therefore differ unless whoever fills them keeps them equal. String getters map null to an empty
 * string, list getters map null to a new empty list, and object getters return null as stored.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class CartListBean {

    /**
     * May stay null; getAction has no default, so test the result before reading from it.
     */
    private ActionPagerBean action;
    private String actionText;
    private String brandLogoUrl;
    private String groupId;
    /**
     * Kept as a string rather than a boolean, so checks compare text, and an unset value reads as
     * empty.
     */
    private String hasHeader;
    private String iconText;
    private String leftText;
    private String name;
    /**
     * Group-level selection text, stored apart from each row's own selected field; setting one
     * does not change the other.
     */
    private String selected;
    private String shipTime;
    /**
     * Rows of this group in the order the list was given; the bean neither sorts nor filters them.
     */
    private List<CartListBean.SkusBean> skus;
    /**
     * A text value that is neither parsed nor checked here; each row's time field is separate from
     * it.
     */
    private String time;
    private String type;

    public ActionPagerBean getAction() {
        return action;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public String getActionText() {
        return actionText == null ? "" : actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl == null ? "" : brandLogoUrl;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public String getGroupId() {
        return groupId == null ? "" : groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHasHeader() {
        return hasHeader == null ? "" : hasHeader;
    }

    public void setHasHeader(String hasHeader) {
        this.hasHeader = hasHeader;
    }

    public String getIconText() {
        return iconText == null ? "" : iconText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public String getLeftText() {
        return leftText == null ? "" : leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelected() {
        return selected == null ? "" : selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getShipTime() {
        return shipTime == null ? "" : shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    /**
     * A null field yields a new empty list per call, so code that adds rows must first store a
     * list with setSkus.
     */
    public List<CartListBean.SkusBean> getSkus() {
        return skus == null ? new ArrayList<>() : skus;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list are seen through this
     * group.
     */
    public void setSkus(List<CartListBean.SkusBean> skus) {
        this.skus = skus;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so rows can be built on their own and attached to any group through setSkus.
     */
    public static class SkusBean {

        /**
         * Row-level action, separate from the group's action and from the similar-item button's
         * action; each may be null on its own.
         */
        private ActionPagerBean action;
        private String actionText;
        private String ajAuthPic;
        /**
         * Stock is text; compare it with quantity only after parsing both, since an unset value
         * reads as an empty string.
         */
        private String availableStock;
        private String brandLogo;
        private String brandName;
        private String cartUniqueId;
        private String categoryName;
        /**
         * A primitive int defaulting to 0, with no range check on set.
         */
        private int check1;
        /**
         * Same default of 0 as check1; the two are set and read independently.
         */
        private int check2;
        private String cover;
        /**
         * A DecorationBean reference that getDecoration returns as stored, null when it was never
         * set.
         */
        private DecorationBean decoration;
        /**
         * A primitive int reading 0 until setFlag is called.
         */
        private int flag;
        private String groupId;
        /**
         * Holds whatever count is set; nothing here derives it from the size of the group's skus
         * list, so it can disagree with that list.
         */
        private int groupNum;
        private String iconText;
        private String itemUniqueId;
        /**
         * A primitive boolean, false until setLastOne(true); nothing here updates it when the skus
         * list changes.
         */
        private boolean lastOne;
        private String leftText;
        private String offshelve;
        /**
         * Also false by default, and never derived by this class from the list contents.
         */
        private boolean one;
        /**
         * A plain list of strings; getPropViews gives a new empty list when the field is null.
         */
        private List<String> propViews;
        /**
         * Quantity is a string, so arithmetic needs parsing; an unset value reads as an empty
         * string, and Integer.parseInt on that throws NumberFormatException, so guard for it.
         */
        private String quantity;
        private String readOnly;
        /**
         * Amount and currency are separate strings, and neither getter combines them, so pair them
         * when displaying.
         */
        private String salePriceAmount;
        private String salePriceCurrency;
        /**
         * Text rather than boolean, and separate from the group's selected field.
         */
        private String selected;
        private String shipTime;
        /**
         * Optional nested button; getSimilarItemBtn returns null when it was never set.
         */
        private CartListBean.SkusBean.SimilarItemBtnBean similarItemBtn;
        private String skuUniqueId;
        private String sourceParam;
        private String sourceScene;
        private String tick;
        private String time;
        private String tipDesc;
        private String type;
        private String viewDetail;

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getActionText() {
            return actionText == null ? "" : actionText;
        }

        public void setActionText(String actionText) {
            this.actionText = actionText;
        }

        public String getAjAuthPic() {
            return ajAuthPic == null ? "" : ajAuthPic;
        }

        public void setAjAuthPic(String ajAuthPic) {
            this.ajAuthPic = ajAuthPic;
        }

        public String getAvailableStock() {
            return availableStock == null ? "" : availableStock;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }

        public String getBrandLogo() {
            return brandLogo == null ? "" : brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandName() {
            return brandName == null ? "" : brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCartUniqueId() {
            return cartUniqueId == null ? "" : cartUniqueId;
        }

        public void setCartUniqueId(String cartUniqueId) {
            this.cartUniqueId = cartUniqueId;
        }

        public String getCategoryName() {
            return categoryName == null ? "" : categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCheck1() {
            return check1;
        }

        public void setCheck1(int check1) {
            this.check1 = check1;
        }

        public int getCheck2() {
            return check2;
        }

        public void setCheck2(int check2) {
            this.check2 = check2;
        }

        public String getCover() {
            return cover == null ? "" : cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns the stored reference directly, with no empty default, so callers check for null.
         */
        public DecorationBean getDecoration() {
            return decoration;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * Returns the row's own group id, which nothing here checks against the parent group's
         * groupId.
         */
        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public String getIconText() {
            return iconText == null ? "" : iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public String getItemUniqueId() {
            return itemUniqueId == null ? "" : itemUniqueId;
        }

        public void setItemUniqueId(String itemUniqueId) {
            this.itemUniqueId = itemUniqueId;
        }

        public boolean isLastOne() {
            return lastOne;
        }

        public void setLastOne(boolean lastOne) {
            this.lastOne = lastOne;
        }

        public String getLeftText() {
            return leftText == null ? "" : leftText;
        }

        public void setLeftText(String leftText) {
            this.leftText = leftText;
        }

        public String getOffshelve() {
            return offshelve == null ? "" : offshelve;
        }

        public void setOffshelve(String offshelve) {
            this.offshelve = offshelve;
        }

        public boolean isOne() {
            return one;
        }

        public void setOne(boolean one) {
            this.one = one;
        }

        /**
         * When propViews is null each call builds a fresh list, so two calls return different
         * objects and adding to one does not change the bean.
         */
        public List<String> getPropViews() {
            return propViews == null ? new ArrayList<>() : propViews;
        }

        public void setPropViews(List<String> propViews) {
            this.propViews = propViews;
        }

        public String getQuantity() {
            return quantity == null ? "" : quantity;
        }

        /**
         * Accepts any string, non-numeric text included; no check is made here.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getReadOnly() {
            return readOnly == null ? "" : readOnly;
        }

        public void setReadOnly(String readOnly) {
            this.readOnly = readOnly;
        }

        public String getSalePriceAmount() {
            return salePriceAmount == null ? "" : salePriceAmount;
        }

        public void setSalePriceAmount(String salePriceAmount) {
            this.salePriceAmount = salePriceAmount;
        }

        public String getSalePriceCurrency() {
            return salePriceCurrency == null ? "" : salePriceCurrency;
        }

        public void setSalePriceCurrency(String salePriceCurrency) {
            this.salePriceCurrency = salePriceCurrency;
        }

        public String getSelected() {
            return selected == null ? "" : selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getShipTime() {
            return shipTime == null ? "" : shipTime;
        }

        public void setShipTime(String shipTime) {
            this.shipTime = shipTime;
        }

        /**
         * No default object is created, so a row without the button gives null here.
         */
        public CartListBean.SkusBean.SimilarItemBtnBean getSimilarItemBtn() {
            return similarItemBtn;
        }

        public void setSimilarItemBtn(CartListBean.SkusBean.SimilarItemBtnBean similarItemBtn) {
            this.similarItemBtn = similarItemBtn;
        }

        public String getSkuUniqueId() {
            return skuUniqueId == null ? "" : skuUniqueId;
        }

        public void setSkuUniqueId(String skuUniqueId) {
            this.skuUniqueId = skuUniqueId;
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

        public String getTick() {
            return tick == null ? "" : tick;
        }

        public void setTick(String tick) {
            this.tick = tick;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTipDesc() {
            return tipDesc == null ? "" : tipDesc;
        }

        public void setTipDesc(String tipDesc) {
            this.tipDesc = tipDesc;
        }

        /**
         * Reads back as an empty string when unset; compare it with equals rather than by
         * identity.
         */
        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getViewDetail() {
            return viewDetail == null ? "" : viewDetail;
        }

        public void setViewDetail(String viewDetail) {
            this.viewDetail = viewDetail;
        }

        /**
         * Holds an action with its label text; getActionText returns an empty string for null,
         * while getAction returns null as stored.
         */
        public static class SimilarItemBtnBean {

            private ActionPagerBean action;
            private String actionText;

            public ActionPagerBean getAction() {
                return action;
            }

            public void setAction(ActionPagerBean action) {
                this.action = action;
            }

            public String getActionText() {
                return actionText == null ? "" : actionText;
            }

            public void setActionText(String actionText) {
                this.actionText = actionText;
            }
        }
    }
}
