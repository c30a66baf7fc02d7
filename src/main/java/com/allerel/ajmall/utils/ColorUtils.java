/*
 * Sets textPrice once, when the class loads, to one of two fixed integers, depending on whether
 * the configured package name equals com.allerel.ajbaby.
 */
package com.allerel.ajmall.utils;

import com.allerel.ajmall.ConstantConfig;

/**
 * 修改颜色工具类
 * <p>
 */
public class ColorUtils {
    public static int textPrice = (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby"))
            ? 2131099908 : 2131099934;
}
