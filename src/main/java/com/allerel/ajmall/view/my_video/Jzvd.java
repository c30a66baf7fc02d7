/*
 * Plays one network video through a VideoView and tracks a small state machine (idle, preparing,
 * playing, pause, auto-complete, error); every transition stores the state and calls the abstract
 * updateUi so a subclass redraws its controls. VideoView listeners feed prepared, completion and
 * error events into that machine. A single static CURRENT_JZVD is shared by all instances:
 * startVideo resets any other player before claiming it, and reset or releaseAllVideos clears it.
 * Fullscreen detaches the view from its parent, adds it over the activity content and later puts
 * it back at the saved index, reseeking because the surface is rebuilt.
 */
package com.allerel.ajmall.view.my_video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * 视频播放器的基类：用系统 VideoView / MediaPlayer 播放一个网络视频，维护播放状态，
 * 子类（JzvdStd 等）根据 onStateXxx 回调刷新界面。
 * 同一时间只有一个播放器在播放：CURRENT_JZVD 是当前的那个，releaseAllVideos() 停掉它，
 * backPress() 在全屏时退出全屏。
 */
public abstract class Jzvd extends FrameLayout {

    /**
     * Subclasses switch on these values in updateUi, and several guards compare against them, so
     * the numbers must stay distinct.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /** 当前正在使用（播放、暂停或准备中）的播放器 */
    public static Jzvd CURRENT_JZVD;

    public int state = STATE_IDLE;
    public String url;
    public String title;
    public boolean isFullscreen;

    /**
     * Added as the first child, so any view a subclass adds later is drawn above the video.
     */
    protected VideoView videoView;
    /**
     * Non-null only from onPrepared until stopPlayback or onStateError clears it; volume calls
     * check it before use.
     */
    protected MediaPlayer mediaPlayer;
    /**
     * Cached volume, so a value set before preparation can be applied in onPrepared.
     */
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    /** 进入全屏前的父布局和位置，退出全屏时放回去 */
    private ViewGroup normalParent;
    /**
     * normalIndex and normalParams let gotoNormal put the view back at the same child position
     * with the same layout params.
     */
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Applies whatever onSetVolume stored earlier, since a volume set before this
                // point had no player to reach.
                mp.setVolume(leftVolume, rightVolume);
                onVideoPrepared(mp);
                // Switches to playing only if nothing changed the state while preparing, so an
                // error or reset that came first is not overwritten.
                if (state == STATE_PREPARING) {
                    onStatePlaying();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback reached its end; this only changes state, and replaying goes back
                // through startVideo.
                onStateAutoComplete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Stops playback and drops the player before the state reaches the UI.
                onStateError();
                // handled: VideoView shows no system error dialog
                return true;
            }
        });
    }

    /**
     * 设置视频地址和标题，回到未播放状态。
     */
    public void setUp(String url, String title) {
        // Only the player that currently owns CURRENT_JZVD is stopped; setting up an idle player
        // does not touch the one that is playing.
        if (CURRENT_JZVD == this) {
            stopPlayback();
            CURRENT_JZVD = null;
        }
        this.url = url;
        this.title = title;
        // Always ends in the idle state, even if the same URL was set again.
        onStateNormal();
    }

    /**
     * 开始播放：先停掉别的播放器，再从头准备这个视频。
     */
    public void startVideo() {
        // An empty or null URL leaves the state and CURRENT_JZVD unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Enforces one active player: the previous owner is stopped, restored from fullscreen and
        // set idle before this one takes over.
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        // The state becomes preparing before the URI is set, so the prepared callback sees it and
        // moves on to playing.
        onStatePreparing();
        videoView.setVideoURI(Uri.parse(url));
        // VideoView starts as soon as the player is prepared
        videoView.start();
    }

    /**
     * 暂停播放并切到暂停状态。
     */
    public void onStatePause() {
        // Pausing from idle, error, complete or an existing pause does nothing, so repeated calls
        // are harmless.
        if (state != STATE_PLAYING && state != STATE_PREPARING) {
            return;
        }
        videoView.pause();
        state = STATE_PAUSE;
        updateUi();
    }

    /**
     * 从暂停处继续播放。
     */
    public void resumeVideo() {
        // Has no state check; callers such as onClickStart call it only in the paused state.
        videoView.start();
        onStatePlaying();
    }

    /**
     * 音量 0..1，在准备好之前设置的会在准备好后生效。
     */
    public void onSetVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        // Before preparation or after stop the cached values are all that change; onPrepared
        // applies them.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(leftVolume, rightVolume);
            } catch (IllegalStateException e) {
                // player already released; the next prepare applies the volume
            }
        }
    }

    /**
     * Returns 0 outside the playing and paused states, where the VideoView has no position to
     * report.
     */
    public int getCurrentPositionWhenPlaying() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        // Same rule as the position: 0 unless playing or paused, which the progress math treats as
        // "no duration" and skips.
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            return videoView.getDuration();
        }
        return 0;
    }

    public void seekTo(int position) {
        // Passes straight to the VideoView with no state check; JzvdStd calls it only when the
        // duration is above 0.
        videoView.seekTo(position);
    }

    /**
     * 播放器准备好时调用（子类可设置循环等）。
     */
    protected void onVideoPrepared(MediaPlayer mp) {
    }

    public void onStateNormal() {
        state = STATE_IDLE;
        updateUi();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        updateUi();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        updateUi();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        updateUi();
    }

    public void onStateError() {
        state = STATE_ERROR;
        // The error path releases the player itself, so a later startVideo prepares from scratch.
        videoView.stopPlayback();
        mediaPlayer = null;
        updateUi();
    }

    /**
     * 子类按 state 刷新界面。
     */
    protected abstract void updateUi();

    /**
     * Unlike reset, it neither changes the state nor clears CURRENT_JZVD; callers do that
     * themselves.
     */
    private void stopPlayback() {
        videoView.stopPlayback();
        mediaPlayer = null;
    }

    /**
     * 停止播放、退出全屏，回到未播放状态。
     */
    public void reset() {
        // The view is put back into its original parent first, so a reset player is never left
        // covering the page.
        if (isFullscreen) {
            gotoNormal();
        }
        stopPlayback();
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
        onStateNormal();
    }

    /**
     * 停掉当前的播放器（页面暂停、关闭时调用）。
     */
    public static void releaseAllVideos() {
        // reset already clears CURRENT_JZVD when this player owns it; afterwards no player is
        // current.
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /**
     * 返回键：当前播放器全屏时退出全屏并返回 true（页面不关闭），否则返回 false。
     */
    public static boolean backPress() {
        // Returns true only when the current player was fullscreen and has now been put back, so
        // the caller skips its own back handling.
        if (CURRENT_JZVD != null && CURRENT_JZVD.isFullscreen) {
            CURRENT_JZVD.gotoNormal();
            return true;
        }
        return false;
    }

    /**
     * 全屏：把播放器移到页面内容区的最上层铺满，退出时放回原处。
     * Moving the view recreates VideoView's surface, so playback is resumed at the same position.
     */
    public void gotoFullscreen() {
        // Needs an Activity in the context chain to reach android.R.id.content; without one, or
        // when already fullscreen or not in a ViewGroup, nothing happens.
        Activity activity = findActivity(getContext());
        if (activity == null || isFullscreen || !(getParent() instanceof ViewGroup)) {
            return;
        }
        // Position and play state are read before the view is detached, because moving it rebuilds
        // the video surface.
        int position = getCurrentPositionWhenPlaying();
        boolean wasPlaying = state == STATE_PLAYING || state == STATE_PREPARING;
        normalParent = (ViewGroup) getParent();
        // Saved so gotoNormal can insert the view back at the same place with the same params.
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Added last to the content view, so it is drawn above the rest of the page and fills it.
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isFullscreen = true;
        restorePlayback(position, wasPlaying);
    }

    public void gotoNormal() {
        // normalParent being null means there is nothing saved to return to, so the call is
        // ignored.
        if (!isFullscreen || normalParent == null) {
            return;
        }
        int position = getCurrentPositionWhenPlaying();
        boolean wasPlaying = state == STATE_PLAYING || state == STATE_PREPARING;
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalParams);
        // Cleared so a second gotoNormal call returns early.
        normalParent = null;
        isFullscreen = false;
        restorePlayback(position, wasPlaying);
    }

    private void restorePlayback(int position, boolean wasPlaying) {
        // Idle, error and completed players have nothing to resume, so only the UI is redrawn.
        if (state == STATE_IDLE || state == STATE_ERROR || state == STATE_AUTO_COMPLETE) {
            updateUi();
            return;
        }
        // A player still preparing has position 0 from getCurrentPositionWhenPlaying, so it
        // restarts from the beginning.
        videoView.seekTo(position);
        if (wasPlaying) {
            videoView.start();
        }
        updateUi();
    }

    /**
     * Unwraps ContextWrapper layers, for example a themed wrapper around an Activity, and returns
     * null if none of them is an Activity.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
