/* Stand-in for AndroidPicker's DateTimePicker: a small working replacement written for this app (no registry serves the library). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with wheels for the date (year-month-day, or month-day) and, unless the time
 * mode is -1, for hour (0-23) and minute, between a start and an end date. The submit button
 * hands the picked values, zero-padded to two digits (the year to four), to the listener.
 */
public class DateTimePicker {

    /** Date mode: year, month and day wheels. */
    private static final int YEAR_MONTH_DAY = 0;
    /** Date mode: month and day wheels; the year is the current one. */
    private static final int MONTH_DAY = 2;
    /** Time mode: no hour and minute wheels. */
    private static final int NONE = -1;

    /** Base type of the two listeners. */
    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String month, String day, String hour, String minute);
    }

    private final Activity mActivity;
    private final int mDateMode;
    private final int mTimeMode;
    private final Dialog mDialog;
    private final LinearLayout mRootView;
    private final TextView mCancelButton;
    private final TextView mSubmitButton;
    private final View mTopLine;
    private final LinearLayout mWheelRow;

    private String[] mLabels = {"", "", "", "", ""};
    private int mLabelTextColor = Color.GRAY;
    private int mSelectedTextColor = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;

    private int mStartYear;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear;
    private int mEndMonth = 12;
    private int mEndDay = 31;

    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;

    private NumberPicker mYearWheel;
    private NumberPicker mMonthWheel;
    private NumberPicker mDayWheel;
    private NumberPicker mHourWheel;
    private NumberPicker mMinuteWheel;

    private OnDateTimePickListener mListener;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        // Only date modes 0 and 2 are accepted. AndroidPicker's DateTimePicker also offers a
        // year-month mode, and passing it throws here.
        if (dateMode != YEAR_MONTH_DAY && dateMode != MONTH_DAY) {
            throw new IllegalArgumentException("date mode " + dateMode + " not supported");
        }
        mActivity = activity;
        mDateMode = dateMode;
        mTimeMode = timeMode;
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
        mDay = now.get(Calendar.DAY_OF_MONTH);
        mHour = now.get(Calendar.HOUR_OF_DAY);
        mMinute = now.get(Calendar.MINUTE);
        mStartYear = mYear - 10;
        mEndYear = mYear + 10;

        mRootView = new LinearLayout(activity);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        mCancelButton = makeButton("Cancel");
        mSubmitButton = makeButton("OK");
        topBar.addView(mCancelButton, new LinearLayout.LayoutParams(0, dp(40), 1f));
        topBar.addView(mSubmitButton, new LinearLayout.LayoutParams(0, dp(40), 1f));
        mCancelButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        mSubmitButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        mRootView.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTopLine = new View(activity);
        mTopLine.setBackgroundColor(Color.LTGRAY);
        mRootView.addView(mTopLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mWheelRow = new LinearLayout(activity);
        mWheelRow.setOrientation(LinearLayout.HORIZONTAL);
        mWheelRow.setGravity(Gravity.CENTER);
        int padding = dp(10);
        mWheelRow.setPadding(padding, padding, padding, padding);
        mRootView.addView(mWheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(true);

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                submit();
            }
        });
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(mActivity);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = dp(15);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

    /** The dialog's content view. */
    public View getRootView() {
        return mRootView;
    }

    public TextView getCancelButton() {
        return mCancelButton;
    }

    /** Texts shown after the year, month, day, hour and minute wheels. */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        mLabels = new String[]{yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel};
    }

    /** First pickable date (year-month-day mode). */
    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDay = startDay;
    }

    /** First pickable date (month-day mode). */
    public void setDateRangeStart(int startMonth, int startDay) {
        mStartMonth = startMonth;
        mStartDay = startDay;
    }

    /** Last pickable date (year-month-day mode). */
    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
    }

    /** Last pickable date (month-day mode). */
    public void setDateRangeEnd(int endMonth, int endDay) {
        mEndMonth = endMonth;
        mEndDay = endDay;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        mYear = year;
        setSelectedItem(month, day, hour, minute);
    }

    public void setSelectedItem(int month, int day, int hour, int minute) {
        mMonth = month;
        mDay = day;
        mHour = hour;
        mMinute = minute;
    }

    public void setCancelTextColor(int color) {
        mCancelButton.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        mSubmitButton.setTextColor(color);
    }

    /** Colour of the line under the buttons. */
    public void setTopLineColor(int color) {
        mTopLine.setBackgroundColor(color);
    }

    public void setLabelTextColor(int color) {
        mLabelTextColor = color;
    }

    /** Colour of the separators between the date wheels and between hour and minute. */
    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    /**
     * Colour of the wheels' values. The platform wheel paints all its values in one colour, so the
     * selected colour is used and the normal colour has nothing of its own to tint.
     */
    public void setTextColor(int selectedColor, int normalColor) {
        mSelectedTextColor = selectedColor;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        mListener = listener;
    }

    public void show() {
        buildWheels();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private boolean showYear() {
        return mDateMode == YEAR_MONTH_DAY;
    }

    private boolean showTime() {
        return mTimeMode != NONE;
    }

    private void buildWheels() {
        mWheelRow.removeAllViews();
        if (mDateMode == MONTH_DAY) {
            mYear = Calendar.getInstance().get(Calendar.YEAR);
        }
        NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                updateDateRanges();
            }
        };
        if (showYear()) {
            mYearWheel = addWheel(mLabels[0], dateChanged);
            addSeparator("-");
        } else {
            mYearWheel = null;
        }
        mMonthWheel = addWheel(mLabels[1], dateChanged);
        addSeparator("-");
        mDayWheel = addWheel(mLabels[2], dateChanged);
        if (showTime()) {
            addSeparator("  ");
            mHourWheel = addWheel(mLabels[3], null);
            addSeparator(":");
            mMinuteWheel = addWheel(mLabels[4], null);
            mHourWheel.setMinValue(0);
            mHourWheel.setMaxValue(23);
            // Every time mode except -1 gives this 0-23 wheel. The library's 12-hour mode, which
            // shows hours 1 to 12, is not told apart here.
            mHourWheel.setValue(clamp(mHour, 0, 23));
            mMinuteWheel.setMinValue(0);
            mMinuteWheel.setMaxValue(59);
            mMinuteWheel.setValue(clamp(mMinute, 0, 59));
        } else {
            mHourWheel = null;
            mMinuteWheel = null;
        }
        updateDateRanges();
    }

    private NumberPicker addWheel(String label, NumberPicker.OnValueChangeListener listener) {
        NumberPicker wheel = new NumberPicker(mActivity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        if (Build.VERSION.SDK_INT >= 29) {
            // NumberPicker.setTextColor exists only from API 29, so on older devices these wheels
            // keep the platform's text colour. The library's own wheel view applies the colour on
            // every version.
            wheel.setTextColor(mSelectedTextColor);
        }
        if (listener != null) {
            wheel.setOnValueChangedListener(listener);
        }
        mWheelRow.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(mActivity);
            labelView.setText(label);
            labelView.setTextColor(mLabelTextColor);
            mWheelRow.addView(labelView);
        }
        return wheel;
    }

    private void addSeparator(String text) {
        TextView separator = new TextView(mActivity);
        separator.setText(text);
        separator.setTextColor(mDividerColor);
        int padding = dp(4);
        separator.setPadding(padding, 0, padding, 0);
        mWheelRow.addView(separator);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void readWheels() {
        if (mYearWheel != null) {
            mYear = mYearWheel.getValue();
        }
        mMonth = mMonthWheel.getValue();
        mDay = mDayWheel.getValue();
    }

    /** Bounds each date wheel by the range and by the wheels before it, keeping values inside. */
    private void updateDateRanges() {
        boolean withYear = showYear();
        if (mYearWheel != null) {
            mYearWheel.setMinValue(Math.min(mStartYear, mEndYear));
            mYearWheel.setMaxValue(Math.max(mStartYear, mEndYear));
            mYear = clamp(mYear, mYearWheel.getMinValue(), mYearWheel.getMaxValue());
            mYearWheel.setValue(mYear);
        }
        boolean atStartYear = !withYear || mYear == mStartYear;
        boolean atEndYear = !withYear || mYear == mEndYear;
        int minMonth = atStartYear ? mStartMonth : 1;
        int maxMonth = atEndYear ? mEndMonth : 12;
        if (maxMonth < minMonth) {
            maxMonth = minMonth;
        }
        setRange(mMonthWheel, minMonth, maxMonth);
        mMonth = clamp(mMonth, minMonth, maxMonth);
        mMonthWheel.setValue(mMonth);

        int minDay = atStartYear && mMonth == mStartMonth ? mStartDay : 1;
        int maxDay = daysInMonth(mYear, mMonth);
        if (atEndYear && mMonth == mEndMonth) {
            maxDay = Math.min(maxDay, mEndDay);
        }
        if (maxDay < minDay) {
            maxDay = minDay;
        }
        setRange(mDayWheel, minDay, maxDay);
        mDay = clamp(mDay, minDay, maxDay);
        mDayWheel.setValue(mDay);
    }

    private static void setRange(NumberPicker wheel, int min, int max) {
        // The maximum is lowered first when needed, so min never passes max on the way.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    private void submit() {
        readWheels();
        String year = String.format(Locale.US, "%04d", mYear);
        String month = String.format(Locale.US, "%02d", mMonth);
        String day = String.format(Locale.US, "%02d", mDay);
        int hourValue = mHourWheel != null ? mHourWheel.getValue() : mHour;
        int minuteValue = mMinuteWheel != null ? mMinuteWheel.getValue() : mMinute;
        String hour = String.format(Locale.US, "%02d", hourValue);
        String minute = String.format(Locale.US, "%02d", minuteValue);
        if (mListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) mListener).onDateTimePicked(year, month, day, hour, minute);
        } else if (mListener instanceof OnMonthDayTimePickListener) {
            ((OnMonthDayTimePickListener) mListener).onDateTimePicked(month, day, hour, minute);
        }
    }
}
