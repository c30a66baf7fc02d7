/*
 * Adds no behaviour of its own: both constructors pass straight to JzvdStd, so the controls, pause
 * callback and fullscreen handling all come from there.
 */
package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情页顶部的视频：标准控制条（暂停时回调 ICallBack.toPause 做埋点），可以全屏，
 * 播放完回到封面图，点播放键重新播放。
 */
public class GoodsDetailsVideo extends JzvdStd {

    public GoodsDetailsVideo(Context context) {
        super(context);
    }

    public GoodsDetailsVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
