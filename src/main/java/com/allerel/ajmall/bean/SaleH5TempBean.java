/*
 * Describes a configurable page: title, share title, share link, description and picture, a banner
 * scale string, one top-level action and an ordered list of modules. Each module has colours, a
 * background image, an optional banner, a row size, items and tabs, and each tab holds its own
 * items, so items can be read both from a module and from each of its tabs. Every String getter in
 * the file returns an empty string for null and every list getter returns a new empty list. The
 * action and banner getters return null when unset.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SaleH5TempBean {
    private String title;
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    private String sharePic;
    /**
     * The scale is kept as text, and an unset scale reads as an empty string, so any numeric parse
     * by a caller must handle that case.
     */
    private String bannerScale;
    private ActionPagerBean action;
    /**
     * Module order is the list order as set, and the getter does no sorting. A null list reads as
     * a new empty list that is not stored, so edits to it are lost.
     */
    private List<ModulesBean> modules;

    public ActionPagerBean getAction() {
        return action;
    }

    public String getBannerScale() {
        return bannerScale==null?"":bannerScale;
    }

    public List<ModulesBean> getModules() {
        return modules==null?new ArrayList<ModulesBean>():modules;
    }

    public String getShareDesc() {
        return shareDesc==null?"":shareDesc;
    }

    public String getSharePic() {
        return sharePic==null?"":sharePic;
    }

    public String getShareTitle() {
        return shareTitle==null?"":shareTitle;
    }

    public String getShareUrl() {
        return shareUrl==null?"":shareUrl;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setAction(ActionPagerBean action) {
        this.action = action;
    }

    public void setBannerScale(String bannerScale) {
        this.bannerScale = bannerScale;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ModulesBean {
        private String name;
        private String subId;
        /**
         * The row size is a String, not a number, so callers needing a count must parse it and
         * deal with the empty string returned for null.
         */
        private String rowSize;
        /**
         * These colour fields and the three tab colour fields below are plain strings with no
         * format check, and unset ones read as empty strings.
         */
        private String backgroundColor;
        private String backgroundUrl;
        private BannerBean banner;
        private String tabBorderColor;
        private String tabBackgroundColor;
        private String tabFontColor;
        /**
         * These items sit directly on the module. TabsBean also holds a list of the same element
         * type, and nothing here keeps the two in step.
         */
        private List<ItemsBeanX> items;
        private List<TabsBean> tabs;

        public String getBackgroundColor() {
            return backgroundColor==null?"":backgroundColor;
        }

        public String getBackgroundUrl() {
            return backgroundUrl==null?"":backgroundUrl;
        }

        public BannerBean getBanner() {
            return banner;
        }

        public List<ItemsBeanX> getItems() {
            return items==null?new ArrayList<ItemsBeanX>():items;
        }

        public String getName() {
            return name==null?"":name;
        }

        public String getRowSize() {
            return rowSize==null?"":rowSize;
        }

        public String getSubId() {
            return subId==null?"":subId;
        }

        public String getTabBackgroundColor() {
            return tabBackgroundColor==null?"":tabBackgroundColor;
        }

        public String getTabBorderColor() {
            return tabBorderColor==null?"":tabBorderColor;
        }

        public String getTabFontColor() {
            return tabFontColor==null?"":tabFontColor;
        }

        public List<TabsBean> getTabs() {
            return tabs==null?new ArrayList<TabsBean>():tabs;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setItems(List<ItemsBeanX> items) {
            this.items = items;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRowSize(String rowSize) {
            this.rowSize = rowSize;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public void setTabBackgroundColor(String tabBackgroundColor) {
            this.tabBackgroundColor = tabBackgroundColor;
        }

        public void setTabBorderColor(String tabBorderColor) {
            this.tabBorderColor = tabBorderColor;
        }

        public void setTabFontColor(String tabFontColor) {
            this.tabFontColor = tabFontColor;
        }

        public void setTabs(List<TabsBean> tabs) {
            this.tabs = tabs;
        }

        /**
         * The banner of a module. The page bean has its own bannerScale field, and the two are
         * read independently, with no fallback from one to the other.
         */
        public static class BannerBean {
            private ActionPagerBean action;
            private String picUrl;
            private String bannerScale;

            public ActionPagerBean getAction() {
                return action;
            }

            public String getBannerScale() {
                return bannerScale==null?"":bannerScale;
            }

            public String getPicUrl() {
                return picUrl==null?"":picUrl;
            }

            public void setAction(ActionPagerBean action) {
                this.action = action;
            }

            public void setBannerScale(String bannerScale) {
                this.bannerScale = bannerScale;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        public static class TabsBean {
            private String name;
            /**
             * This is a primitive int, so an unset flag reads as 0 and cannot be told apart from
             * an explicit 0.
             */
            private int flag;
            private String tabId;
            private List<ItemsBeanX> items;

            public int getFlag() {
                return flag;
            }

            public List<ItemsBeanX> getItems() {
                // Follows the same null rule as the module's items: a null list yields a fresh
                // empty ArrayList, so edits to the result are not kept.
                return items==null?new ArrayList<ItemsBeanX>():items;
            }

            public String getName() {
                return name==null?"":name;
            }

            public String getTabId() {
                return tabId==null?"":tabId;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setItems(List<ItemsBeanX> items) {
                this.items = items;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTabId(String tabId) {
                this.tabId = tabId;
            }
        }
    }

}
