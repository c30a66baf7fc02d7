/*
 * Each constant carries a fixed lowercase text, "scroll" or "close", that getEndReason returns
 * unchanged.
 */
package com.allerel.ajmall.bean;

/**
 * 商品曝光埋点的结束原因
 */

public enum GoodsExposeTrack {
    SCROLL("scroll"), // 滑动
    CLOSE("close"); //关闭页面
    private String endReason;

    GoodsExposeTrack(String endReason) {
        this.endReason = endReason;
    }

    public String getEndReason() {
        return endReason;
    }
}
