/*
 * Models the data behind an account page: profile strings, cash and gift balances, order menus,
 * quick entries, service grids, goods-flow sections, a banner and the user's level with its VIP
 * links. A nested static class describes each part. String getters and most list getters replace
 * null with an empty value. Getters for nested objects, and getFlowList, return the field as it
 * is, so callers must check those for null. An empty list returned for a null field is a new
 * ArrayList that is not stored, so adding to it leaves the bean unchanged.
 */
package com.allerel.ajmall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountInfosBean {

    private String phone;
    private String nickname;
    private String crown;
    private String loginType;
    private String avatarUrl;
    private String bannerUrl;
    /**
     * Holds the cash balance in the same UserBalanceBean type as userGiftBalance; both getters
     * return null when the value is unset.
     */
    private UserBalanceBean userCashBalance;

    /**
     * Returns the stored reference with no null guard.
     */
    public UserBalanceBean getUserGiftBalance() {
        return userGiftBalance;
    }

    public void setUserGiftBalance(UserBalanceBean userGiftBalance) {
        this.userGiftBalance = userGiftBalance;
    }

    public UserBalanceBean getUserCashBalance() {
        return userCashBalance;
    }

    public void setUserCashBalance(UserBalanceBean userCashBalance) {
        this.userCashBalance = userCashBalance;
    }

    /**
     * Stays null until set, and its getter passes that null on to the caller.
     */
    private UserBalanceBean userGiftBalance;
    private List<OrderMenusBean> orderMenus;
    private List<QuickEntryListBean> quickEntryList;
    /**
     * service and userService share the ServiceBean type but are separate fields, each read by its
     * own getter and possibly null.
     */
    private ServiceBean service;
    private ServiceBean userService;
    /**
     * The only list in this class whose getter does not replace null.
     */
    private List<flowListBean> flowList;
    private BannerPic banner;
    /**
     * Its getter returns null when unset, although UserLevelBean's own getters never return null.
     */
    private UserLevelBean userLevel;

    public UserLevelBean getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }

    public String getPhone() {
        // Maps null to the empty string, so an unset phone and an empty one look alike to callers.
        return (phone == null) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return (nickname == null) ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCrown() {
        return (crown == null) ? "" : crown;
    }

    public void setCrown(String crown) {
        this.crown = crown;
    }

    public String getLoginType() {
        return (loginType == null) ? "" : loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public List<OrderMenusBean> getOrderMenus() {
        // A null field gives a new empty list on each call; a set field gives back the stored list
        // itself, so changes to it reach this bean.
        return (orderMenus == null) ? new ArrayList<>() : orderMenus;
    }

    public void setOrderMenus(List<OrderMenusBean> orderMenus) {
        this.orderMenus = orderMenus;
    }

    public List<QuickEntryListBean> getQuickEntryList() {
        return (quickEntryList == null) ? new ArrayList<>() : quickEntryList;
    }

    public void setQuickEntryList(List<QuickEntryListBean> quickEntryList) {
        this.quickEntryList = quickEntryList;
    }

    public String getBannerUrl() {
        return (bannerUrl == null) ? "" : bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getAvatarUrl() {
        return (avatarUrl == null) ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public ServiceBean getUserService() {
        return userService;
    }

    public void setUserService(ServiceBean userService) {
        this.userService = userService;
    }

    public List<flowListBean> getFlowList() {
        // Returns null when the field is unset, unlike the other list getters here, so iterate
        // only after a null check.
        return flowList;
    }

    public void setFlowList(List<flowListBean> flowList) {
        this.flowList = flowList;
    }

    public BannerPic getBanner() {
        return banner;
    }

    public void setBanner(BannerPic banner) {
        this.banner = banner;
    }

    /**
     * One quick entry with an action and three text values; the strings read as empty when unset,
     * but action may be null.
     */
    public static class QuickEntryListBean {
        private ActionPagerBean action;
        private String desc;
        private String number;
        private String redDot;

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getDesc() {
            return (desc == null) ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getNumber() {
            return (number == null) ? "" : number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRedDot() {
            return (redDot == null) ? "" : redDot;
        }

        public void setRedDot(String redDot) {
            this.redDot = redDot;
        }
    }

    /**
     * One goods-flow section of the account page (wishlist or browsing history); type is sent back
     * when that section's goods are requested.
     */
    public static class flowListBean {
        /**
         * An unset type reads as the empty string through its getter.
         */
        private String type;
        private String title;

        public String getType() {
            return (type == null) ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return (title == null) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A titled grid of ListBean entries held as a list of lists; getList guards only the outer
     * list, so an inner list that was set to null stays null.
     */
    public static class ServiceBean {
        private String title;
        private List<List<ListBean>> list;

        public String getTitle() {
            return (title == null) ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<List<ListBean>> getList() {
            return (list == null) ? new ArrayList<>() : list;
        }

        public void setList(List<List<ListBean>> list) {
            this.list = list;
        }

        /**
         * Implements Serializable, unlike the classes around it, so it can go through Java
         * serialization; that also needs the elements of params to be serializable.
         */
        public static class ListBean implements Serializable {
            /**
             * Reads 0 when never set, since it is an int.
             */
            private int flag;
            private String icon;
            private String method;
            private String page;
            /**
             * Untyped list, so callers cast its elements themselves; its getter returns a new
             * empty list when it is null.
             */
            private List<?> params;
            private String title;
            private String num;
            private String tip;

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public String getIcon() {
                return (icon == null) ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getMethod() {
                return (method == null) ? "" : method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getPage() {
                return (page == null) ? "" : page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public List<?> getParams() {
                return (params == null) ? new ArrayList<>() : params;
            }

            public void setParams(List<?> params) {
                this.params = params;
            }

            public String getTitle() {
                return (title == null) ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNum() {
                return (num == null) ? "" : num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTip() {
                return (tip == null) ? "" : tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }
        }
    }

    /**
     * Banner image URL, scale kept as text and the action to take; the strings read as empty when
     * unset, but action may be null.
     */
    public static class BannerPic {
        private String picUrl;
        /**
         * Kept as a string, so a caller that needs a number must parse it and also handle the
         * empty string the getter returns.
         */
        private String bannerScale;
        private ActionPagerBean action;

        public ActionPagerBean getAction() {
            return action;
        }

        public void setAction(ActionPagerBean action) {
            this.action = action;
        }

        public String getBannerScale() {
            return (bannerScale == null) ? "" : bannerScale;
        }

        public void setBannerScale(String bannerScale) {
            this.bannerScale = bannerScale;
        }

        public String getPicUrl() {
            return (picUrl == null) ? "" : picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * Level data: a name, a background image URL and a list of VIP entries, and none of its
     * getters returns null.
     */
    public static class UserLevelBean {

        private String levelName;
        private List<VipListBean> vipList;
        private String backgroundPicUrl;

        public String getLevelName() {
            return (levelName == null) ? "" : levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public List<VipListBean> getVipList() {
            // An unset list gives a new empty list each call, so changes to that result are not
            // kept.
            return (vipList == null) ? new ArrayList<>() : vipList;
        }

        public void setVipList(List<VipListBean> vipList) {
            this.vipList = vipList;
        }

        public String getBackgroundPicUrl() {
            return (backgroundPicUrl == null) ? "" : backgroundPicUrl;
        }

        public void setBackgroundPicUrl(String backgroundPicUrl) {
            this.backgroundPicUrl = backgroundPicUrl;
        }

        /**
         * One VIP entry with a description, an icon and a link, each read as the empty string when
         * unset.
         */
        public static class VipListBean {
            private String desc;
            private String icon;
            private String linkUrl;

            public String getDesc() {
                return (desc == null) ? "" : desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getIcon() {
                return (icon == null) ? "" : icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getLinkUrl() {
                return (linkUrl == null) ? "" : linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }
    }
}
