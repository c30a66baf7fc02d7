/*
 * Treats null, whitespace-only text and the literal "null" in any case, such as " NULL ", as
 * blank.
 */
package com.allerel.ajmall.utils;

/**
 * 文本判断
 */
public class MyTextUtils {

    /**
     * null、空串、只有空白字符，或服务器传回的 "null" 都算空
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
