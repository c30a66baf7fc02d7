/*
 * Formats timestamp strings with SimpleDateFormat patterns and builds millisecond values from
 * calendar fields. Every string formatter goes through format, which relies on toMillis to tell
 * seconds from milliseconds by digit count. Unparsable input is returned unchanged instead of
 * being formatted. getFormatDate turns a remaining duration into a countdown string.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。传入的时间字符串是毫秒时间戳；只有 10 位及以下的数字按秒处理。
 */
public class TimeUtils {

    /**
     * 时间戳字符串转毫秒，无法解析时返回 -1
     */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        try {
            String t = time.trim();
            long value = Long.parseLong(t);
            // The minus sign is removed so it does not count as a digit; for example "1234567890"
            // has 10 digits and becomes 1234567890000 ms, while a 13-digit value is kept as it is.
            if (t.replace("-", "").length() <= 10) {
                value = value * 1000;
            }
            return value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String format(String time, String pattern) {
        long millis = toMillis(time);
        if (millis < 0) {
            // Non-numeric input is returned unchanged, and null becomes "".
            return time == null ? "" : time;
        }
        // Locale.US keeps digits ASCII; the device's default time zone is used, and a new
        // formatter is made per call.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd
     */
    public static String getYmd(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * yyyy.MM.dd（优惠券有效期）
     */
    public static String getYmdForPoint(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * HH:mm；withSecond 为 true 时 HH:mm:ss
     */
    public static String getHm(String time, boolean withSecond) {
        return format(time, withSecond ? "HH:mm:ss" : "HH:mm");
    }

    /**
     * 消息时间：yyyy-MM-dd HH:mm
     */
    public static String getDate2(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 本地时区的年月日时分（month 为 1-12）转毫秒
     */
    public static long getMillis2(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's seconds and milliseconds, so the result is on an exact
        // minute.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 倒计时：剩余毫秒数转成 "d天 HH:mm:ss"（不足一天时 "HH:mm:ss"），负数按 0 处理
     */
    public static String getFormatDate(Context context, long millis) {
        // Negative input counts as 0; for example 90061000 ms is 90061 s, which gives 1 day, 1
        // hour, 1 minute and 1 second, shown as "1d 01:01:01".
        long total = Math.max(0, millis) / 1000;
        long days = total / 86400;
        long hours = (total % 86400) / 3600;
        long minutes = (total % 3600) / 60;
        long seconds = total % 60;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        if (days > 0) {
            return days + "d " + hms;
        }
        return hms;
    }
}
