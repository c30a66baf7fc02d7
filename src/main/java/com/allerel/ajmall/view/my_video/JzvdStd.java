/*
 * Builds a standard control layer in code on top of Jzvd's video view and redraws it in updateUi
 * for each playback state. Two posted Runnables run from that redraw: one refreshes the seek bar
 * and time labels every 300 ms while playing, and one hides the controls a few seconds after they
 * appear. A tap on the start button goes through onClickStart, a tap on the picture through
 * onClickSurface, both overridable. Dragging the seek bar only previews the time; the seek happens
 * on release, and the pause callback fires only for user pauses from the playing state.
 */
package com.allerel.ajmall.view.my_video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 带标准控制条的播放器：封面图 thumbImageView、中间的播放/暂停键、加载圈、顶部标题、
 * 底部的进度条（可拖动）和时间、全屏键。播放时点一下画面显示控制条，几秒后自动隐藏。
 * 用户点暂停时回调 ICallBack.toPause（埋点用）。
 */
public class JzvdStd extends Jzvd {

    /** 控制条自动隐藏的时间 */
    private static final int HIDE_CONTROL_MS = 2500;
    /**
     * Delay between progress refreshes while playing.
     */
    private static final int PROGRESS_INTERVAL_MS = 300;

    public ImageView thumbImageView;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public TextView titleTextView;
    public LinearLayout bottomContainer;
    /**
     * Works in percent: setMax(100) below makes progress a value from 0 to 100.
     */
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public ImageView fullscreenButton;

    private ICallBack iCallBack;
    /**
     * True while the user drags the seek bar, so progressTask does not move the thumb out from
     * under the finger.
     */
    private boolean isTrackingTouch;

    public interface ICallBack {
        void toPause();
    }

    /**
     * Example: position 30000 ms of duration 120000 ms gives 30000 * 100 / 120000 = 25, shown as
     * "00:30" and "02:00".
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                int duration = getDuration();
                int position = getCurrentPositionWhenPlaying();
                // The long multiply stops position * 100 from overflowing an int for positions
                // past about 21,474,836 ms; a zero duration is skipped so nothing divides by zero.
                if (!isTrackingTouch && duration > 0) {
                    progressBar.setProgress((int) (position * 100L / duration));
                }
                currentTimeTextView.setText(formatTime(position));
                totalTimeTextView.setText(formatTime(duration));
            }
            // Only the playing state posts the next run; a paused player is refreshed once from
            // updateUi and then stops.
            if (state == STATE_PLAYING) {
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private final Runnable hideControlTask = new Runnable() {
        @Override
        public void run() {
            // The state is checked again because the player may have been paused or stopped while
            // this task waited.
            if (state == STATE_PLAYING) {
                startButton.setVisibility(GONE);
                bottomContainer.setVisibility(GONE);
            }
        }
    };

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The controls must exist before onStateNormal runs updateUi, which returns early while
        // thumbImageView is null.
        initControls(context);
        onStateNormal();
    }

    /**
     * Converts dp to pixels and truncates; for example 12 dp at density 2.0 gives 24 px.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initControls(Context context) {
        setBackgroundColor(Color.BLACK);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Children are added in drawing order: cover image over the video, then title, loading
        // spinner, start button and bottom bar on top.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setSingleLine(true);
        titleTextView.setPadding(dp(12), dp(8), dp(12), dp(8));
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        startButton = new ImageView(context);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(startButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(Color.parseColor("#66000000"));
        bottomContainer.setPadding(dp(8), 0, dp(8), 0);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        currentTimeTextView = new TextView(context);
        currentTimeTextView.setTextColor(Color.WHITE);
        currentTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottomContainer.addView(currentTimeTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        progressBar = new SeekBar(context);
        // A fixed range of 100 is what the percent math in progressTask and the seek listener
        // relies on.
        progressBar.setMax(100);
        // Zero width with weight 1 lets the seek bar take all width the two time labels and the
        // fullscreen button leave.
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextColor(Color.WHITE);
        totalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottomContainer.addView(totalTimeTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(dp(32), dp(32));
        fullParams.leftMargin = dp(8);
        bottomContainer.addView(fullscreenButton, fullParams);

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStart();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen) {
                    gotoNormal();
                } else {
                    gotoFullscreen();
                }
            }
        });
        // 点画面：播放中显示/隐藏控制条，其余状态等同点播放键
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSurface();
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only the label is updated while dragging; for example 25 of a 120000 ms
                    // duration shows 30000 ms, "00:30".
                    currentTimeTextView.setText(formatTime((int) ((long) getDuration() * progress / 100)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = true;
                // The controls stay up while the user drags; onStopTrackingTouch restarts the hide
                // timer.
                removeCallbacks(hideControlTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTrackingTouch = false;
                int duration = getDuration();
                if (duration > 0) {
                    // Seeks only on release and only with a known duration, computed in long to
                    // avoid int overflow.
                    seekTo((int) ((long) duration * seekBar.getProgress() / 100));
                }
                scheduleHideControl();
            }
        });
    }

    /**
     * Stores the listener that onClickStart notifies after a user pause; null means no
     * notification.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Toggle used by the start button and, outside the playing state, by taps on the picture:
     * playing pauses and notifies the callback, paused resumes, preparing is ignored, and idle,
     * error or completed start again from the beginning.
     */
    protected void onClickStart() {
        switch (state) {
            case STATE_PLAYING:
                onStatePause();
                if (iCallBack != null) {
                    iCallBack.toPause();
                }
                break;
            case STATE_PAUSE:
                resumeVideo();
                break;
            case STATE_PREPARING:
                break;
            default:
                startVideo();
                break;
        }
    }

    protected void onClickSurface() {
        if (state == STATE_PLAYING) {
            // The start button's visibility stands for the whole control set; showing them also
            // starts the auto-hide timer.
            boolean show = startButton.getVisibility() != VISIBLE;
            startButton.setVisibility(show ? VISIBLE : GONE);
            bottomContainer.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                scheduleHideControl();
            }
        } else if (state != STATE_PREPARING) {
            onClickStart();
        }
    }

    private void scheduleHideControl() {
        // Removing first keeps at most one pending hide, so each new show restarts the full delay.
        removeCallbacks(hideControlTask);
        postDelayed(hideControlTask, HIDE_CONTROL_MS);
    }

    @Override
    public void setUp(String url, String title) {
        super.setUp(url, title);
        // super.setUp has already redrawn with the new title field, so only the text is left to
        // set.
        titleTextView.setText(title);
    }

    @Override
    protected void updateUi() {
        // Returns early while the controls are not built yet.
        if (thumbImageView == null) {
            // called from the base constructor before the controls exist
            return;
        }
        // Pending tasks from the previous state are dropped, so only the ones the new state posts
        // below will run.
        removeCallbacks(progressTask);
        removeCallbacks(hideControlTask);
        // The title row is shown only for a non-empty title.
        titleTextView.setVisibility(title != null && title.length() > 0 ? VISIBLE : GONE);
        switch (state) {
            case STATE_PREPARING:
                thumbImageView.setVisibility(VISIBLE);
                startButton.setVisibility(GONE);
                loadingProgressBar.setVisibility(VISIBLE);
                bottomContainer.setVisibility(GONE);
                break;
            case STATE_PLAYING:
                thumbImageView.setVisibility(GONE);
                loadingProgressBar.setVisibility(GONE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(VISIBLE);
                // The first progress refresh runs right away and then reposts itself while
                // playing.
                post(progressTask);
                scheduleHideControl();
                break;
            // The cover image keeps the visibility it had, so a pause from playing keeps the video
            // frame in view.
            case STATE_PAUSE:
                loadingProgressBar.setVisibility(GONE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(VISIBLE);
                post(progressTask);
                break;
            case STATE_AUTO_COMPLETE:
                thumbImageView.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(GONE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(GONE);
                // A finished video shows a full progress bar behind the cover image.
                progressBar.setProgress(100);
                break;
            case STATE_ERROR:
            case STATE_IDLE:
            default:
                // Idle and error share this branch: cover shown, controls hidden, progress and
                // both times reset to zero.
                thumbImageView.setVisibility(VISIBLE);
                loadingProgressBar.setVisibility(GONE);
                startButton.setImageResource(android.R.drawable.ic_media_play);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(GONE);
                progressBar.setProgress(0);
                currentTimeTextView.setText(formatTime(0));
                totalTimeTextView.setText(formatTime(0));
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both posted tasks from running on a view no longer on screen.
        removeCallbacks(progressTask);
        removeCallbacks(hideControlTask);
    }

    /**
     * Anything 0 or below gives "00:00". 75000 ms gives "01:15"; 3725000 ms is 3725 s, so 1 hour,
     * 2 minutes, 5 seconds, shown as "1:02:05". Hours are not wrapped; leftover milliseconds are
     * dropped.
     */
    protected static String formatTime(int timeMs) {
        if (timeMs <= 0) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
