/*
 * Holds the values shown on an order payment view as a tree of plain mutable objects, with no
 * logic beyond null handling in the getters. The outer class keeps amounts, flags and texts as
 * strings, and links to nested static classes or other bean types for the address, coupons,
 * payment choices, brand groups, products and notices. Callers fill each field through its setter
 * and read it back through its getter; no method reads another field, so the order of setter calls
 * does not matter. Most String getters turn null into "" and every List getter turns null into a
 * new empty list, but getters of single nested objects return null when unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field starts at its Java default (null for objects and strings) and keeps it until its
 * setter runs, so a bean built with the implicit no-argument constructor reads as all empty
 * strings, empty lists and null nested objects.
 */
public class PayBean {

    /**
     * Flags such as this one, useAccountBalance and riskType are held as text, not boolean, so any
     * test of them is a string comparison done by the caller; an unset flag reads as "" and will
     * not equal any non-empty marker.
     */
    private String needAuthentication;
    /**
     * Single nested objects such as this one are returned exactly as stored, with no substitute
     * for null, so a reader must check for null before calling into them.
     */
    private AuthenticationBean authentication;
    private String riskType;
    private String payTypeTitle;
    private String useAccountBalance;
    /**
     * All amount fields are strings and nothing here parses them; a caller converting one must
     * handle the "" that the getter returns for null, since Double.parseDouble("") and new
     * BigDecimal("") both throw NumberFormatException.
     */
    private String newUsdGoodsAmount;
    private String deliveryDay;
    private String skuQuantity;
    private String cnyGoodsAmount;
    private String usdGoodsAmount;
    private String usdOrderAmount;
    private String warningInfo;
    private CouponDescBean couponDesc;
    private AddressBean address;
    private PayGiftBean freeGift;
    private PayPreviewAccountBean accountBalance;
    private CartTipBean activity;
    /**
     * List fields stay null until a setter runs; their getters hide that, as described at
     * getCartBrandList.
     */
    private List<OrderTipsBean> orderTips;
    private List<OrderPayMethodBean> paymentMethods;
    private List<PaymentMethodListBean> paymentMethodList;
    private List<CartBrandListBean> cartBrandList;
    private List<PayInfoBean> payInfo;
    private List<PayTypeViewListBean> payTypeViewList;
    private List<PayProductListBean> productList;
    private List<PossibleCouponsBean> userCoupons;
    private PaySubPriceBean orderTotalAmountParam;

    /**
     * Returns null when no balance object was set, unlike the String and List getters, which
     * always return a non-null value.
     */
    public PayPreviewAccountBean getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(PayPreviewAccountBean accountBalance) {
        this.accountBalance = accountBalance;
    }

    public CartTipBean getActivity() {
        return activity;
    }

    public void setActivity(CartTipBean activity) {
        this.activity = activity;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    /**
     * While the field is null a fresh ArrayList is built on every call, so anything added to the
     * returned list is lost: after setCartBrandList(null), getCartBrandList().add(b) still leaves
     * getCartBrandList().size() at 0. Once the field is set, the same list passed to the setter
     * comes back, so changes made through the getter do change this bean.
     */
    public List<CartBrandListBean> getCartBrandList() {
        if (cartBrandList == null) {
            return new ArrayList<>();
        }
        return cartBrandList;
    }

    /**
     * Stores the reference as given with no copy, so later changes to the caller's list show
     * through here; passing null brings back the empty-list fallback in the getter.
     */
    public void setCartBrandList(List<CartBrandListBean> cartBrandList) {
        this.cartBrandList = cartBrandList;
    }

    /**
     * Null is mapped to "", so a caller cannot tell an absent amount from an empty one; isEmpty()
     * on the result covers both cases.
     */
    public String getCnyGoodsAmount() {
        if (cnyGoodsAmount == null) {
            return "";
        }
        return cnyGoodsAmount;
    }

    public void setCnyGoodsAmount(String cnyGoodsAmount) {
        this.cnyGoodsAmount = cnyGoodsAmount;
    }

    public CouponDescBean getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(CouponDescBean couponDesc) {
        this.couponDesc = couponDesc;
    }

    /**
     * Returned as text with no date or number parsing; an unset value reads as "".
     */
    public String getDeliveryDay() {
        if (deliveryDay == null) {
            return "";
        }
        return deliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        this.deliveryDay = deliveryDay;
    }

    public PayGiftBean getFreeGift() {
        return freeGift;
    }

    public void setFreeGift(PayGiftBean freeGift) {
        this.freeGift = freeGift;
    }

    /**
     * Returns "" when unset, so compare with equals against the expected marker rather than
     * testing for null.
     */
    public String getNeedAuthentication() {
        if (needAuthentication == null) {
            return "";
        }
        return needAuthentication;
    }

    public void setNeedAuthentication(String needAuthentication) {
        this.needAuthentication = needAuthentication;
    }

    public String getNewUsdGoodsAmount() {
        if (newUsdGoodsAmount == null) {
            return "";
        }
        return newUsdGoodsAmount;
    }

    public void setNewUsdGoodsAmount(String newUsdGoodsAmount) {
        this.newUsdGoodsAmount = newUsdGoodsAmount;
    }

    public List<OrderTipsBean> getOrderTips() {
        if (orderTips == null) {
            return new ArrayList<>();
        }
        return orderTips;
    }

    public void setOrderTips(List<OrderTipsBean> orderTips) {
        this.orderTips = orderTips;
    }

    /**
     * No fallback: returns null until setOrderTotalAmountParam is called with a value.
     */
    public PaySubPriceBean getOrderTotalAmountParam() {
        return orderTotalAmountParam;
    }

    public void setOrderTotalAmountParam(PaySubPriceBean orderTotalAmountParam) {
        this.orderTotalAmountParam = orderTotalAmountParam;
    }

    /**
     * Same fallback as getCartBrandList; while the field is null each call returns a different new
     * list, so getPayInfo() == getPayInfo() is false in that state.
     */
    public List<PayInfoBean> getPayInfo() {
        if (payInfo == null) {
            return new ArrayList<>();
        }
        return payInfo;
    }

    public void setPayInfo(List<PayInfoBean> payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayTypeTitle() {
        if (payTypeTitle == null) {
            return "";
        }
        return payTypeTitle;
    }

    public void setPayTypeTitle(String payTypeTitle) {
        this.payTypeTitle = payTypeTitle;
    }

    /**
     * This list, paymentMethodList and paymentMethods are three separate fields with different
     * element types; setting one does not fill the others, and each getter only falls back to its
     * own empty list.
     */
    public List<PayTypeViewListBean> getPayTypeViewList() {
        if (payTypeViewList == null) {
            return new ArrayList<>();
        }
        return payTypeViewList;
    }

    public void setPayTypeViewList(List<PayTypeViewListBean> payTypeViewList) {
        this.payTypeViewList = payTypeViewList;
    }

    /**
     * Returns an empty list when unset, so a loop over it simply runs zero times instead of
     * throwing.
     */
    public List<PaymentMethodListBean> getPaymentMethodList() {
        if (paymentMethodList == null) {
            return new ArrayList<>();
        }
        return paymentMethodList;
    }

    public void setPaymentMethodList(List<PaymentMethodListBean> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    /**
     * Element type OrderPayMethodBean is declared elsewhere; only the list handling here, a new
     * empty list for null, is shown.
     */
    public List<OrderPayMethodBean> getPaymentMethods() {
        if (paymentMethods == null) {
            return new ArrayList<>();
        }
        return paymentMethods;
    }

    public void setPaymentMethods(List<OrderPayMethodBean> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Same null-to-empty-list fallback; additions to the returned list are kept only when the
     * field was already set.
     */
    public List<PayProductListBean> getProductList() {
        if (productList == null) {
            return new ArrayList<>();
        }
        return productList;
    }

    public void setProductList(List<PayProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Text value with "" for null; no check limits which values it may hold.
     */
    public String getRiskType() {
        if (riskType == null) {
            return "";
        }
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getSkuQuantity() {
        if (skuQuantity == null) {
            return "";
        }
        return skuQuantity;
    }

    public void setSkuQuantity(String skuQuantity) {
        this.skuQuantity = skuQuantity;
    }

    public String getUsdGoodsAmount() {
        if (usdGoodsAmount == null) {
            return "";
        }
        return usdGoodsAmount;
    }

    public void setUsdGoodsAmount(String usdGoodsAmount) {
        this.usdGoodsAmount = usdGoodsAmount;
    }

    public String getUsdOrderAmount() {
        if (usdOrderAmount == null) {
            return "";
        }
        return usdOrderAmount;
    }

    public void setUsdOrderAmount(String usdOrderAmount) {
        this.usdOrderAmount = usdOrderAmount;
    }

    /**
     * Another text flag; an unset value reads as "" rather than as false.
     */
    public String getUseAccountBalance() {
        if (useAccountBalance == null) {
            return "";
        }
        return useAccountBalance;
    }

    public void setUseAccountBalance(String useAccountBalance) {
        this.useAccountBalance = useAccountBalance;
    }

    /**
     * Returns an empty list while unset; when set, the stored list itself comes back, so removing
     * a coupon from the result also removes it from this bean.
     */
    public List<PossibleCouponsBean> getUserCoupons() {
        if (userCoupons == null) {
            return new ArrayList<>();
        }
        return userCoupons;
    }

    public void setUserCoupons(List<PossibleCouponsBean> userCoupons) {
        this.userCoupons = userCoupons;
    }

    /**
     * Free text with "" for null, so callers can test isEmpty() to decide whether anything needs
     * showing.
     */
    public String getWarningInfo() {
        if (warningInfo == null) {
            return "";
        }
        return warningInfo;
    }

    public void setWarningInfo(String warningInfo) {
        this.warningInfo = warningInfo;
    }

    /**
     * Three text values held under the outer authentication field; every getter maps null to "",
     * so an instance with nothing set reads as three empty strings, while the outer
     * getAuthentication may itself return null.
     */
    public static class AuthenticationBean {

        private String upload;
        private String dontUpload;
        private String tip;

        public String getDontUpload() {
            if (dontUpload == null) {
                return "";
            }
            return dontUpload;
        }

        public void setDontUpload(String dontUpload) {
            this.dontUpload = dontUpload;
        }

        public String getTip() {
            if (tip == null) {
                return "";
            }
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getUpload() {
            if (upload == null) {
                return "";
            }
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }
    }

    /**
     * Display attributes for the coupon description, all as text; background, foreground, shape
     * and transparency are not parsed or checked here, so their format is fixed only by whoever
     * sets them.
     */
    public static class CouponDescBean {

        private String title;
        private String location;
        private String background;
        private String foreground;
        private String shape;
        private String transparency;

        public String getBackground() {
            if (background == null) {
                return "";
            }
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getForeground() {
            if (foreground == null) {
                return "";
            }
            return foreground;
        }

        public void setForeground(String foreground) {
            this.foreground = foreground;
        }

        public String getLocation() {
            if (location == null) {
                return "";
            }
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getShape() {
            if (shape == null) {
                return "";
            }
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTransparency() {
            if (transparency == null) {
                return "";
            }
            return transparency;
        }

        public void setTransparency(String transparency) {
            this.transparency = transparency;
        }
    }

    /**
     * Address fields as text plus one boolean; every String getter maps null to "", so a caller
     * cannot tell a missing telNumber from an empty one.
     */
    public static class AddressBean {

        private String fullAddress;
        /**
         * The field name is used as it stands; the getter and setter names follow it, so renaming
         * the field means renaming getWaringText and setWaringText together.
         */
        private String waringText;
        /**
         * A primitive, so it reads false when never set, which cannot be told apart from an
         * explicit false.
         */
        private boolean defaultFlag;
        private String addressId;
        private String telNumber;
        private String countryId;
        private String userName;

        public String getAddressId() {
            if (addressId == null) {
                return "";
            }
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getCountryId() {
            if (countryId == null) {
                return "";
            }
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getFullAddress() {
            if (fullAddress == null) {
                return "";
            }
            return fullAddress;
        }

        public void setFullAddress(String fullAddress) {
            this.fullAddress = fullAddress;
        }

        public String getTelNumber() {
            if (telNumber == null) {
                return "";
            }
            return telNumber;
        }

        public void setTelNumber(String telNumber) {
            this.telNumber = telNumber;
        }

        public String getUserName() {
            if (userName == null) {
                return "";
            }
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWaringText() {
            if (waringText == null) {
                return "";
            }
            return waringText;
        }

        public void setWaringText(String waringText) {
            this.waringText = waringText;
        }

        /**
         * Uses the is prefix that the JavaBeans convention gives boolean properties, so tools
         * following that convention see it as the property defaultFlag.
         */
        public boolean isDefaultFlag() {
            return defaultFlag;
        }

        public void setDefaultFlag(boolean defaultFlag) {
            this.defaultFlag = defaultFlag;
        }
    }

    /**
     * pmIdSelected and pmId are separate strings and nothing here compares them, so deciding
     * whether an entry is the chosen one is left to the caller.
     */
    public static class PaymentMethodListBean {

        private String pmIdSelected;
        private String iconUrl;
        private String warningText;
        private String pmId;


        public String getIconUrl() {
            if (iconUrl == null) {
                return "";
            }
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getPmId() {
            if (pmId == null) {
                return "";
            }
            return pmId;
        }

        public void setPmId(String pmId) {
            this.pmId = pmId;
        }

        public String getPmIdSelected() {
            if (pmIdSelected == null) {
                return "";
            }
            return pmIdSelected;
        }

        public void setPmIdSelected(String pmIdSelected) {
            this.pmIdSelected = pmIdSelected;
        }

        public String getWarningText() {
            if (warningText == null) {
                return "";
            }
            return warningText;
        }

        public void setWarningText(String warningText) {
            this.warningText = warningText;
        }
    }

    /**
     * One row of key and value text with presentation hints; type, color and bold are strings, so
     * bold is not a boolean and an unset bold reads as "".
     */
    public static class PayInfoBean {

        private String type;
        private String key;
        private String color;
        private String value;
        private String bold;
        private String linkUrl;

        public String getBold() {
            if (bold == null) {
                return "";
            }
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getColor() {
            if (color == null) {
                return "";
            }
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getKey() {
            if (key == null) {
                return "";
            }
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Returns "" when no link was set, so a caller can use isEmpty() to decide whether the row
         * is clickable without a null check.
         */
        public String getLinkUrl() {
            if (linkUrl == null) {
                return "";
            }
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getType() {
            if (type == null) {
                return "";
            }
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            if (value == null) {
                return "";
            }
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Mixes one int field with string fields; enable and selected are text like the outer flags
     * and read as "" when unset.
     */
    public static class PayTypeViewListBean {

        private String disCountText;

        private String enable;
        /**
         * An int, so it reads 0 when never set and has no null state, unlike the string fields
         * beside it.
         */
        private int flag;
        private String iconUrl;
        private String payType;
        private String payTypeDesc;
        private String payTypeTitle;
        private String payTypeWarningText;
        private String selected;

        /**
         * Returns "" for null, so code that switches on this value needs a case or default for the
         * empty string.
         */
        public String getPayType() {
            if (payType == null) {
                return "";
            }
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getDisCountText() {
            if (disCountText == null) {
                return "";
            }
            return disCountText;
        }

        public void setDisCountText(String disCountText) {
            this.disCountText = disCountText;
        }

        public String getEnable() {
            if (enable == null) {
                return "";
            }
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getIconUrl() {
            if (iconUrl == null) {
                return "";
            }
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getPayTypeDesc() {
            if (payTypeDesc == null) {
                return "";
            }
            return payTypeDesc;
        }

        public void setPayTypeDesc(String payTypeDesc) {
            this.payTypeDesc = payTypeDesc;
        }

        public String getPayTypeTitle() {
            if (payTypeTitle == null) {
                return "";
            }
            return payTypeTitle;
        }

        public void setPayTypeTitle(String payTypeTitle) {
            this.payTypeTitle = payTypeTitle;
        }

        public String getPayTypeWarningText() {
            if (payTypeWarningText == null) {
                return "";
            }
            return payTypeWarningText;
        }

        public void setPayTypeWarningText(String payTypeWarningText) {
            this.payTypeWarningText = payTypeWarningText;
        }

        public String getSelected() {
            if (selected == null) {
                return "";
            }
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    /**
     * A title, color and icon as text, each getter mapping null to ""; instances are held in the
     * outer orderTips list.
     */
    public static class OrderTipsBean {

        private String title;
        private String color;
        private String icon;

        public String getColor() {
            if (color == null) {
                return "";
            }
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            if (icon == null) {
                return "";
            }
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            if (title == null) {
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Groups SKUs under a brand; this selected value is stored apart from the selected field of
     * each SkusBean, and no code here keeps the two in agreement.
     */
    public static class CartBrandListBean {

        private String brandId;
        private String brandLogoUrl;
        private String name;
        private String selected;
        private String shipTime;
        private List<SkusBean> skus;

        public String getBrandId() {
            if (brandId == null) {
                return "";
            }
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandLogoUrl() {
            if (brandLogoUrl == null) {
                return "";
            }
            return brandLogoUrl;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
        }

        public String getName() {
            if (name == null) {
                return "";
            }
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSelected() {
            if (selected == null) {
                return "";
            }
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getShipTime() {
            if (shipTime == null) {
                return "";
            }
            return shipTime;
        }

        public void setShipTime(String shipTime) {
            this.shipTime = shipTime;
        }

        /**
         * With the null fallback, a nested loop such as for (SkusBean s : brand.getSkus()) runs
         * zero times rather than throwing when a brand has no skus set.
         */
        public List<SkusBean> getSkus() {
            if (skus == null) {
                return new ArrayList<>();
            }
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        /**
         * The deepest level of the tree, one entry per SKU inside a brand, holding text fields, an
         * int flag, two string lists and a DecorationBean declared elsewhere.
         */
        public static class SkusBean {

            /**
             * Held as text like the other flags, so an unset value reads as "".
             */
            private String offshelve;
            private String cartUniqueId;
            private String itemUniqueId;
            private String brandName;
            private String name;
            private String salePrice;
            /**
             * A primitive int that reads 0 when never set.
             */
            private int flag;
            private String skuUniqueId;
            private String selected;
            private String cover;
            /**
             * A list of plain strings; while unset the getter returns a new empty list, so joining
             * it gives "".
             */
            private List<String> propViews;
            private String brandLogo;
            private String sourceScene;
            private String sourceParam;
            private DecorationBean decoration;
            private List<String> tags;

            public String getOffshelve() {
                if (offshelve == null) {
                    return "";
                }
                return offshelve;
            }

            public void setOffshelve(String offshelve) {
                this.offshelve = offshelve;
            }

            public String getCartUniqueId() {
                if (cartUniqueId == null) {
                    return "";
                }
                return cartUniqueId;
            }

            public void setCartUniqueId(String cartUniqueId) {
                this.cartUniqueId = cartUniqueId;
            }

            public String getItemUniqueId() {
                if (itemUniqueId == null) {
                    return "";
                }
                return itemUniqueId;
            }

            public void setItemUniqueId(String itemUniqueId) {
                this.itemUniqueId = itemUniqueId;
            }

            public String getBrandName() {
                if (brandName == null) {
                    return "";
                }
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getName() {
                if (name == null) {
                    return "";
                }
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Price as text; converting it to a number is left to the caller, who must handle "".
             */
            public String getSalePrice() {
                if (salePrice == null) {
                    return "";
                }
                return salePrice;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getSkuUniqueId() {
                if (skuUniqueId == null) {
                    return "";
                }
                return skuUniqueId;
            }

            public void setSkuUniqueId(String skuUniqueId) {
                this.skuUniqueId = skuUniqueId;
            }

            public String getSelected() {
                if (selected == null) {
                    return "";
                }
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public String getCover() {
                if (cover == null) {
                    return "";
                }
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public List<String> getPropViews() {
                if (propViews == null) {
                    return new ArrayList<>();
                }
                return propViews;
            }

            public void setPropViews(List<String> propViews) {
                this.propViews = propViews;
            }

            public String getBrandLogo() {
                if (brandLogo == null) {
                    return "";
                }
                return brandLogo;
            }

            public void setBrandLogo(String brandLogo) {
                this.brandLogo = brandLogo;
            }

            public String getSourceScene() {
                if (sourceScene == null) {
                    return "";
                }
                return sourceScene;
            }

            public void setSourceScene(String sourceScene) {
                this.sourceScene = sourceScene;
            }

            public String getSourceParam() {
                if (sourceParam == null) {
                    return "";
                }
                return sourceParam;
            }

            public void setSourceParam(String sourceParam) {
                this.sourceParam = sourceParam;
            }

            /**
             * No fallback here, unlike the other getters of this class: returns null until
             * setDecoration is called with a value.
             */
            public DecorationBean getDecoration() {

                return decoration;
            }

            public void setDecoration(DecorationBean decoration) {
                this.decoration = decoration;
            }

            /**
             * Same fallback as getPropViews; a null field yields a new empty list on every call.
             */
            public List<String> getTags() {
                if (tags == null) {
                    return new ArrayList<>();
                }
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }
        }
    }

    /**
     * Key, link and value as text, each getter mapping null to ""; it shares three field names
     * with PayInfoBean but is a distinct type with no conversion between the two.
     */
    public static class OrderTotalAmountParamBean {

        private String key;
        private String linkUrl;
        private String value;

        public String getKey() {
            if (key == null) {
                return "";
            }
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLinkUrl() {
            if (linkUrl == null) {
                return "";
            }
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        /**
         * Returns "" when unset, matching every other String getter in this class.
         */
        public String getValue() {
            if (value == null) {
                return "";
            }
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
