/*
 * A factory that MZBannerView calls once for each page it instantiates, to get a new holder.
 */
package com.allerel.ajmall.view.banner;

/**
 * 为 MZBannerView 的每一页创建一个新的 MZViewHolder。
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
