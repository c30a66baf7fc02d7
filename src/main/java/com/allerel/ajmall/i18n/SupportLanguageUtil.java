/*
 * Gives the system's preferred locale, which LanguageCheckUtils uses on its first call. Also
 * offers a lookup that returns a stored Locale for a supported code, or that preferred locale
 * otherwise.
 */
package com.allerel.ajmall.i18n;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 支持的语言列表以及判断是否支持的工具类
 *
 */

public class SupportLanguageUtil {

    private static Map<String, Locale> mSupportLanguages = new HashMap<String, Locale>(7) {};

    /**
     * 获取支持的语言
     * 如果语言不属于支持的语言，则获取系统首选的语言
     * @param language
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSupportLanguage(String language) {
        // Unlike AppLanguageUtils, the fallback here is the system's preferred locale, with no
        // English default.
        Locale locale;
        if (isSupportLanguage(language)) {
            locale = mSupportLanguages.get(language);
        } else {
            //不支持返回系统首选的语言
            locale = getSystemPreferredLanguage();
        }
        return locale;
    }

    public static boolean isSupportLanguage(String language) {
        return mSupportLanguages.containsKey(language);
    }

    /**
     * 获取系统首选语言
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Locale getSystemPreferredLanguage() {
        Locale locale = Locale.getDefault();
        // On N and later this is the first entry of the user's LocaleList; earlier versions keep
        // Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);
        }
        return locale;
    }
}
