/*
 * Compares dotted version strings numerically, segment by segment, and pads the shorter string
 * with zero segments, so "1.2" equals "1.2.0" and "1.2.10" is newer than "1.2.9".
 * compareIOSVersion first cuts each string down to its first run of digits and dots. Both paths
 * then use parseSegment to turn each segment into a number.
 */
package com.allerel.ajmall.utils;

/**
 * 版本号比较："1.2.10" 与 "1.2.9" 按段比较数字，缺少的段按 0。
 * 返回 1：前者大；-1：前者小；0：相同。
 */
public class VersionComparer {

    public static int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            throw new IllegalArgumentException("version is null");
        }
        // split drops trailing empty strings, so "1.2." yields two segments; an empty input yields
        // one empty segment, which parseSegment reads as 0.
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? parseSegment(parts1[i]) : 0;
            long v2 = i < parts2.length ? parseSegment(parts2[i]) : 0;
            if (v1 > v2) {
                return 1;
            }
            if (v1 < v2) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * 同 compareVersion，但先去掉版本号里数字和点以外的字符（如 "v2.3.1 (45)" 只比较 "2.3.1"）
     */
    public static int compareIOSVersion(String version1, String version2) {
        return compareVersion(clean(version1), clean(version2));
    }

    private static String clean(String version) {
        // A null passes through unchanged so that compareVersion throws its
        // IllegalArgumentException for it.
        if (version == null) {
            return null;
        }
        String v = version.trim();
        int start = 0;
        while (start < v.length() && !Character.isDigit(v.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < v.length() && (Character.isDigit(v.charAt(end)) || v.charAt(end) == '.')) {
            end++;
        }
        // If there is no digit at all, start equals end and the result is empty, which then
        // compares equal to "0".
        return v.substring(start, end);
    }

    /**
     * 一段里取开头的数字，如 "3-beta" 取 3；没有数字时为 0
     */
    private static long parseSegment(String segment) {
        String s = segment.trim();
        int end = 0;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Long.parseLong(s.substring(0, end));
        } catch (NumberFormatException e) {
            // Reached only when the run of digits overflows a long, so an oversized segment sorts
            // above any normal one.
            return Long.MAX_VALUE;
        }
    }
}
