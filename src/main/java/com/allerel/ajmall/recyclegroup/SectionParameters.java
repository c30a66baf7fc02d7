/*
 * Immutable holder for up to three layout resource ids used by a section. Values are collected on
 * a Builder and copied into final fields by the private constructor, so an instance can only come
 * from build().
 */
package com.allerel.ajmall.recyclegroup;

import android.support.annotation.LayoutRes;

/**
 * 一个分组用到的布局：头部、条目、尾部各一个布局资源 id，没有的部分为 null。
 * 通过 SectionParameters.builder()...build() 创建。
 */
public class SectionParameters {

    /**
     * Boxed Integer, so a layout that was never set stays null rather than 0; the same holds for
     * the two fields below.
     */
    @LayoutRes
    public final Integer headerResourceId;
    @LayoutRes
    public final Integer itemResourceId;
    @LayoutRes
    public final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        this.headerResourceId = builder.headerResourceId;
        this.itemResourceId = builder.itemResourceId;
        this.footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Integer headerResourceId;
        private Integer itemResourceId;
        private Integer footerResourceId;

        private Builder() {
        }

        /**
         * Each setter returns the same builder so calls can be chained, and calling one twice
         * keeps the last value.
         */
        public Builder headerResourceId(@LayoutRes int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder itemResourceId(@LayoutRes int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder footerResourceId(@LayoutRes int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public SectionParameters build() {
            // Only the item layout is required: a builder with just a header or footer fails here,
            // while a missing header or footer simply stays null.
            if (itemResourceId == null) {
                throw new IllegalArgumentException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
