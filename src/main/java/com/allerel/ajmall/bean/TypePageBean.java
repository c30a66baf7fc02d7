/*
 * Holds a category page in three levels. The first and second levels are lists of simple entries
 * with an id, a name and an integer flag. The third is a list of sections, each with a title, a
 * type, an optional banner and an optional module of category views. List getters and most string
 * getters return "" or a new empty list for null, but getBanner, getCategoryModule and every
 * getAction return their objects as stored, so those may be null.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class TypePageBean {
    private List<Category1ListBean> category1List;
    /**
     * Typed with Category1ListBean rather than its own class, so entries here carry the same id,
     * name and flag fields as the first level.
     */
    private List<Category1ListBean> category2List;
    private List<Category3ListBean> category3List;

    /**
     * A null field yields a new list that is not kept, so category1List stays null until
     * setCategory1List is called; the other two list getters behave the same.
     */
    public List<Category1ListBean> getCategory1List() {
        return category1List == null ? new ArrayList<>() : category1List;
    }

    public List<Category1ListBean> getCategory2List() {
        return category2List == null ? new ArrayList<>() : category2List;
    }

    public List<Category3ListBean> getCategory3List() {
        return category3List == null ? new ArrayList<>() : category3List;
    }

    public void setCategory1List(List<Category1ListBean> category1List) {
        this.category1List = category1List;
    }

    public void setCategory2List(List<Category1ListBean> category2List) {
        this.category2List = category2List;
    }

    public void setCategory3List(List<Category3ListBean> category3List) {
        this.category3List = category3List;
    }

    public static class Category1ListBean {

        private String categoryId;
        private String name;
        /**
         * Primitive int, so it reads 0 when never set; no range is enforced.
         */
        private int flag;

        public String getCategoryId() {
            return categoryId == null ? "" : categoryId;
        }

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One section on the page; title and type read "" when null, while banner and categoryModule
     * can be null.
     */
    public static class Category3ListBean {
        private BannerBean banner;
        private CategoryModuleBean categoryModule;
        private String title;
        private String type;

        /**
         * Returns null when no banner was set; callers must check before reading its fields.
         */
        public BannerBean getBanner() {
            return banner;
        }

        public CategoryModuleBean getCategoryModule() {
            return categoryModule;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public void setCategoryModule(CategoryModuleBean categoryModule) {
            this.categoryModule = categoryModule;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Banner with an action, scale, picture URL and title; only getAction can return null.
         */
        public static class BannerBean {

            private ActionPagerBean action;
            /**
             * Stored as a string; nothing here converts it to a number.
             */
            private String bannerScale;
            private String picUrl;
            private String title;

            public ActionPagerBean getAction() {
                return action;
            }

            public String getBannerScale() {
                return bannerScale == null ? "" : bannerScale;
            }

            public String getPicUrl() {
                return picUrl == null ? "" : picUrl;
            }

            public String getTitle() {
                return title == null ? "" : title;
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

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Named group of category views; getCategoryViews returns a new empty list when unset, so
         * looping over it needs no null check, though additions to that list are not kept.
         */
        public static class CategoryModuleBean {

            private String moduleName;
            private List<CategoryViewsBean> categoryViews;

            public List<CategoryViewsBean> getCategoryViews() {
                return categoryViews == null ? new ArrayList<>() : categoryViews;
            }

            public String getModuleName() {
                return moduleName == null ? "" : moduleName;
            }

            public void setCategoryViews(List<CategoryViewsBean> categoryViews) {
                this.categoryViews = categoryViews;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            /**
             * One tile in a module with an action, scale, logo, name, id and two source strings;
             * every string getter maps null to "", but getAction returns null when unset.
             */
            public static class CategoryViewsBean {

                private ActionPagerBean action;
                private String bannerScale;
                private String logoUrl;
                private String name;
                private String categoryId;
                private String sourceParam;
                private String sourceScene;

                public ActionPagerBean getAction() {
                    return action;
                }

                public String getBannerScale() {
                    return bannerScale == null ? "" : bannerScale;
                }

                public String getCategoryId() {
                    return categoryId == null ? "" : categoryId;
                }

                public String getLogoUrl() {
                    return logoUrl == null ? "" : logoUrl;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getSourceParam() {
                    return sourceParam == null ? "" : sourceParam;
                }

                public String getSourceScene() {
                    return sourceScene == null ? "" : sourceScene;
                }

                public void setAction(ActionPagerBean action) {
                    this.action = action;
                }

                public void setBannerScale(String bannerScale) {
                    this.bannerScale = bannerScale;
                }

                public void setCategoryId(String categoryId) {
                    this.categoryId = categoryId;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSourceParam(String sourceParam) {
                    this.sourceParam = sourceParam;
                }

                public void setSourceScene(String sourceScene) {
                    this.sourceScene = sourceScene;
                }
            }
        }
    }
}
