/*
 * Shows a countdown as two-digit hours, minutes and seconds, separated by the three *_m text
 * views, plus a single tenths-of-a-second digit. The constructor inflates the layout into this
 * view, onFinishInflate binds the child views, and the style setters restyle those bound views.
 * Callers must set the duration with setMillisecond before calling startCount. startCount runs a
 * CountDownTimer that redraws every 100 ms through reSetTime and reports the end through the
 * optional ICallBack.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

public class CountTimeView extends RelativeLayout {

    /**
     * Assigned only by the AttributeSet constructor; setHmsStyle reads the resource text through
     * it.
     */
    private Context context;
    private TextView tv_hour;
    private TextView tv_minute;
    private TextView tv_second;
    private TextView tv_ms;
    private TextView tv_hour_m;
    private TextView tv_minute_m;
    private TextView tv_second_m;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds used by the next startCount; it stays 0 until
     * setMillisecond is called, so the timer then finishes at once.
     */
    private long millisecond;
    private ICallBack iCallBack;

    public CountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attaching the layout to this view is what lets initView find the child views with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_counttime, this, true);
    }

    public CountTimeView(Context context) {
        super(context);
    }

    private void initView() {
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_second = findViewById(R.id.tv_second);
        tv_ms = findViewById(R.id.tv_ms);
        tv_hour_m = findViewById(R.id.tv_hour_m);
        tv_minute_m = findViewById(R.id.tv_minute_m);
        tv_second_m = findViewById(R.id.tv_second_m);
    }

    /**
     * Splits a remaining time into fields; e.g. 3,725,450 ms gives hour 1, minute 2, second 5 and
     * ms 450, shown as 01, 02, 05 and the digit 4.
     */
    private void reSetTime(long ms_count) {
        int hour = (int) (ms_count / (1000 * 60 * 60));
        int minute = (int) (ms_count % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) (ms_count % (1000 * 60) / 1000);
        int ms = (int) (ms_count % (1000));

        // Hours are padded to two digits and capped at 99; minutes and seconds need no cap because
        // the modulo keeps them at 59 or below.
        if (hour <= 9) {
            // setText runs only when the text differs, so most 100 ms ticks leave the hour and
            // minute views untouched.
            if (!tv_hour.getText().equals("0" + hour)) {
                tv_hour.setText("0" + hour);
            }
        } else if (hour <= 99) {
            if (!tv_hour.getText().equals(hour + "")) {
                tv_hour.setText(hour + "");
            }
        } else {
            if (!tv_hour.getText().equals("99")) {
                tv_hour.setText("99");
            }
        }

        if (minute <= 9) {
            if (!tv_minute.getText().equals("0" + minute)) {
                tv_minute.setText("0" + minute);
            }
        } else {
            if (!tv_minute.getText().equals(minute + "")) {
                tv_minute.setText(minute + "");
            }
        }

        if (second <= 9) {
            if (!tv_second.getText().equals("0" + second)) {
                tv_second.setText("0" + second);
            }
        } else {
            if (!tv_second.getText().equals(second + "")) {
                tv_second.setText(second + "");
            }
        }

        // Integer division keeps only tenths, so 450 ms shows as 4.
        tv_ms.setText(ms / 100 + "");
    }

    /**
     * Child views exist only after inflation, so binding them here makes them ready before any
     * style setter is called.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * 设置每个倒计时数字背景
     */
    public void setHmsStyle(int res, int color, int color_m, float textSize) {
        //颜色资源以"#"开头时直接修改shape的颜色，否则作为背景资源设置
        if (context.getText(res).toString().contains("#")) {
            ((GradientDrawable) tv_hour.getBackground()).setColor(getResources().getColor(res));
            ((GradientDrawable) tv_minute.getBackground()).setColor(getResources().getColor(res));
            ((GradientDrawable) tv_second.getBackground()).setColor(getResources().getColor(res));
        } else {
            // Otherwise res is used as a background drawable for the three digit cells.
            tv_hour.setBackgroundResource(res);
            tv_minute.setBackgroundResource(res);
            tv_second.setBackgroundResource(res);
        }
        // color and color_m are color resource ids; digits and separators are colored separately.
        tv_hour.setTextColor(getResources().getColor(color));
        tv_minute.setTextColor(getResources().getColor(color));
        tv_second.setTextColor(getResources().getColor(color));
        tv_hour_m.setTextColor(getResources().getColor(color_m));
        tv_minute_m.setTextColor(getResources().getColor(color_m));
        tv_second_m.setTextColor(getResources().getColor(color_m));

        // A size of 0 keeps the sizes from the layout; any other value is applied in sp, since
        // that is what TextView.setTextSize(float) uses.
        if (textSize != 0) {
            tv_hour.setTextSize(textSize);
            tv_minute.setTextSize(textSize);
            tv_second.setTextSize(textSize);
            tv_hour_m.setTextSize(textSize);
            tv_minute_m.setTextSize(textSize);
            tv_second_m.setTextSize(textSize);
        }

        // The tenths cell gets a width equal to the value returned for tv_minute's height; the
        // cast needs tv_ms to sit inside a LinearLayout.
        int height = OtherUtils.getViewHeight(tv_minute, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_ms.getLayoutParams();
        layoutParams.width = height;
        tv_ms.setLayoutParams(layoutParams);
    }

    /**
     * 设置毫秒背景
     */
    public void setMsStyle(int res, int color, float textSize) {
        tv_ms.setBackgroundResource(res);
        tv_ms.setTextColor(getResources().getColor(color));
        // Unlike setHmsStyle, this applies textSize even when it is 0.
        tv_ms.setTextSize(textSize);
    }

    /**
     * 设置左右间距及冒号样式
     */
    public void setColonPaddingAndSymbol(int padding, String symbol) {
        // The same horizontal padding goes on both sides of each separator, and each one gets the
        // same symbol.
        tv_hour_m.setPadding(padding, 0, padding, 0);
        tv_minute_m.setPadding(padding, 0, padding, 0);
        tv_second_m.setPadding(padding, 0, padding, 0);
        tv_hour_m.setText(symbol);
        tv_minute_m.setText(symbol);
        tv_second_m.setText(symbol);
    }

    /**
     * 设置倒计时数字加粗
     */
    public void setTextBold() {
        tv_hour.setTypeface(tv_hour.getTypeface(), Typeface.BOLD);
        tv_minute.setTypeface(tv_minute.getTypeface(), Typeface.BOLD);
        tv_second.setTypeface(tv_second.getTypeface(), Typeface.BOLD);
        tv_ms.setTypeface(tv_ms.getTypeface(), Typeface.BOLD);
    }

    /**
     * 设置毫秒不显示
     */
    public void setGoneMs() {
        // Hiding the separator after the seconds as well keeps the display from ending in a lone
        // symbol.
        tv_ms.setVisibility(View.GONE);
        tv_second_m.setVisibility(View.GONE);
    }

    public void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    /**
     * Cancelling the old timer first keeps two timers from updating the same views when startCount
     * is called again.
     */
    public void startCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The 100 ms interval matches the tenths digit, so it changes on every tick.
        countDownTimer = new CountDownTimer(millisecond, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                reSetTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                this.cancel();
                // The callback is optional, so when none is set the countdown simply ends.
                if (iCallBack != null) {
                    iCallBack.onFinish();
                }
            }
        }.start();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onFinish();
    }
}
