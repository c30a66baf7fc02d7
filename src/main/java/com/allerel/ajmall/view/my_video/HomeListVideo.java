/*
 * Adjusts JzvdStd's looks and tap handling through three overrides, while playback, state and
 * volume handling stay in Jzvd.
 */
package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * 首页视频页的全屏视频：循环播放，不显示进度条和全屏键，点画面暂停/继续。
 * 声音由页面通过 onSetVolume 开关。
 */
public class HomeListVideo extends JzvdStd {

    public HomeListVideo(Context context) {
        super(context);
    }

    public HomeListVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVideoPrepared(MediaPlayer mp) {
        super.onVideoPrepared(mp);
        // Looping is set from the prepared callback, which Jzvd runs before switching to the
        // playing state, so the video loops from its first run.
        mp.setLooping(true);
    }

    @Override
    protected void onClickSurface() {
        // Skips the base show/hide-controls behaviour, so every tap on the picture goes straight
        // to the play/pause/start switch in onClickStart.
        onClickStart();
    }

    @Override
    protected void updateUi() {
        super.updateUi();
        // Returns without change if the controls have not been built yet.
        if (bottomContainer == null) {
            return;
        }
        // Done after super.updateUi, which makes the bar visible for the playing and paused
        // states, so here it stays hidden in every state.
        bottomContainer.setVisibility(GONE);
        // 播放中不显示暂停键，暂停后才显示播放键
        if (state == STATE_PLAYING) {
            startButton.setVisibility(GONE);
        }
    }
}
