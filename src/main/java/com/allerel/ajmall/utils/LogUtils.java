/*
 * Logs through Android's Log, gated by the isPrint flag, and splits long error messages into
 * pieces for logcat.
 */
package com.allerel.ajmall.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Nothing in this class assigns this flag, so e and i write nothing while it stays false.
     */
    private static boolean isPrint = false;
    public static String TAG = "-----LongLog-----";

    public static void e(String tag, String msgStr) {
        if (isPrint) {

            e_all(tag, msgStr);
        }
    }

    public static void i(String tag, String msgStr) {
        if (isPrint) {
            Log.i(tag,msgStr);
        }
    }

    private static void e_all(String str1, String str2) {
        if ((str1 == null) || (str1.length() == 0) || (str2 == null) || (str2.length() == 0)) {
            return;
        }
        // Logs the first 3072 characters, then removes that text from the message with replace. It
        // repeats while more than 3072 characters remain and logs the rest last. Empty or null
        // tags and messages are skipped.
        if (str2.length() > 3072) {
            while (str2.length() > 3072) {
                String substring = str2.substring(0, 3072);
                str2 = str2.replace(substring, "");
                Log.e(str1, substring);
            }
            Log.e(str1, str2);
        } else {
            Log.e(str1, str2);
        }
    }
    private static void eall(String str1, String str2) {
        if ((str1 == null) || (str1.length() == 0) || (str2 == null) || (str2.length() == 0)) {
            return;
        }
        if (str2.length() > 3072) {
            while (str2.length() > 3072) {
                String substring = str2.substring(0, 3072);
                str2 = str2.replace(substring, "");
                Log.e(str1, substring);
            }
            Log.e(str1, str2);
        } else {
            Log.e(str1, str2);
        }
    }
}
