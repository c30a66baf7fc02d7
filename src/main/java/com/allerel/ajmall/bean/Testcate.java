/*
 * Describes a store card: store id and name, background and logo URLs, a follow count string,
 * tags, a special flag and a list of items. Each item carries names, prices, status, tags and an
 * optional decoration. The classes nest as Testcate holding ItemsBean entries, each of which may
 * hold one DecorationBean. Only getBackgroundUrl turns null into an empty string; every other
 * getter here returns the field as stored, so unset strings, lists and decorations read as null
 * and callers must check them.
 */
package com.allerel.ajmall.bean;

import java.util.List;

public class Testcate {
        private String backgroundUrl;
        private String followNumberString;
        private List<ItemsBean> items;
        private String logoUrl;
        private String sourceParam;
        private String sourceScene;
        /**
         * A primitive, so it reads false until setSpecial(true) is called and never holds null.
         */
        private boolean special;
        private String spm;
        private String storeId;
        private String storeName;
        /**
         * Wildcard element type: code holding this list can read elements only as Object and can
         * add nothing but null, so a typed list must be built elsewhere and passed to
         * setStoreTags.
         */
        private List<?> storeTags;
        private String title;
        private String type;
        private String uniqueId;

    /**
     * The one null-safe getter in this class: an unset background URL reads as "".
     */
    public String getBackgroundUrl() {
        return backgroundUrl == null ? "" : backgroundUrl;
    }

    /**
     * Returned as stored and may be null; it is a string, so no number formatting happens here.
     */
    public String getFollowNumberString() {
            return followNumberString;
        }

        /**
         * Null when no list was set; unlike other beans this supplies no empty list, so a for-each
         * over the result throws NullPointerException in that case.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getSourceParam() {
            return sourceParam;
        }

        public String getSourceScene() {
            return sourceScene;
        }

        public String getSpm() {
            return spm;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        /**
         * Returns the wildcard list as stored, null when unset.
         */
        public List<?> getStoreTags() {
            return storeTags;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * Held apart from storeId; setting one never changes the other.
         */
        public String getUniqueId() {
            return uniqueId;
        }

        public boolean isSpecial() {
            return special;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public void setFollowNumberString(String followNumberString) {
            this.followNumberString = followNumberString;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setSourceParam(String sourceParam) {
            this.sourceParam = sourceParam;
        }

        public void setSourceScene(String sourceScene) {
            this.sourceScene = sourceScene;
        }

        public void setSpecial(boolean special) {
            this.special = special;
        }

        public void setSpm(String spm) {
            this.spm = spm;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreTags(List<?> storeTags) {
            this.storeTags = storeTags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

    /**
     * One item in the card; all fields are strings except the tag list and the decoration, and
     * every getter returns the raw value with no null substitution.
     */
    public static class ItemsBean {

            private String coverUrl;
            private DecorationBean decoration;
            private String deprecated;
            /**
             * followNumber and followNumberStr are separate fields; setting one does not update
             * the other.
             */
            private String followNumber;
            private String followNumberStr;
            private String itemName;
            private String itemTip;
            private String itemUniqueId;
            /**
             * Both prices are strings, so comparing or summing them needs parsing by the caller;
             * compared as text, "10" sorts before "9".
             */
            private String marketPrice;
            private String salePrice;
            private String sourceParam;
            private String sourceScene;
            private String spm;
            private String status;
            private List<String> tags;

            public String getCoverUrl() {
                return coverUrl;
            }

            /**
             * Null when the item has no decoration set.
             */
            public DecorationBean getDecoration() {
                return decoration;
            }

            public String getDeprecated() {
                return deprecated;
            }

            public String getFollowNumber() {
                return followNumber;
            }

            public String getFollowNumberStr() {
                return followNumberStr;
            }

            public String getItemName() {
                return itemName;
            }

            public String getItemTip() {
                return itemTip;
            }

            public String getItemUniqueId() {
                return itemUniqueId;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public String getSourceParam() {
                return sourceParam;
            }

            public String getSourceScene() {
                return sourceScene;
            }

            public String getSpm() {
                return spm;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Returned as stored; may be null.
             */
            public List<String> getTags() {
                return tags;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public void setDecoration(DecorationBean decoration) {
                this.decoration = decoration;
            }

            public void setDeprecated(String deprecated) {
                this.deprecated = deprecated;
            }

            public void setFollowNumber(String followNumber) {
                this.followNumber = followNumber;
            }

            public void setFollowNumberStr(String followNumberStr) {
                this.followNumberStr = followNumberStr;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setItemTip(String itemTip) {
                this.itemTip = itemTip;
            }

            public void setItemUniqueId(String itemUniqueId) {
                this.itemUniqueId = itemUniqueId;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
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

            public void setSpm(String spm) {
                this.spm = spm;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            /**
             * Visual settings for an item, held as nine strings. shape and shapeEnum, like
             * location and locationEnum, are separate fields with no link between them.
             * Transparency and discount are strings too and are not parsed here.
             */
            public static class DecorationBean {

                private String discount;
                private String background;
                private String foreground;
                private String location;
                private String title;
                private String transparency;
                private String shapeEnum;
                private String locationEnum;
                private String shape;

                public String getDiscount() {
                    return discount;
                }

                public String getBackground() {
                    return background;
                }

                public String getForeground() {
                    return foreground;
                }

                public String getLocation() {
                    return location;
                }

                public String getTitle() {
                    return title;
                }

                public String getTransparency() {
                    return transparency;
                }

                public String getShapeEnum() {
                    return shapeEnum;
                }

                public String getLocationEnum() {
                    return locationEnum;
                }

                public String getShape() {
                    return shape;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                public void setForeground(String foreground) {
                    this.foreground = foreground;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTransparency(String transparency) {
                    this.transparency = transparency;
                }

                public void setShapeEnum(String shapeEnum) {
                    this.shapeEnum = shapeEnum;
                }

                public void setLocationEnum(String locationEnum) {
                    this.locationEnum = locationEnum;
                }

                public void setShape(String shape) {
                    this.shape = shape;
                }
            }
        }
    }
