/*
 * Decides the app language once and remembers it in preferences. On the first call it reads the
 * system's preferred locale, saves its country under both "real-region" and "region", maps its
 * language to a code and name pair, saves both and returns the code. Later calls return the saved
 * "language_check" value directly.
 */
package com.allerel.ajmall.i18n;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.SPUtils;

import java.util.Locale;

public class LanguageCheckUtils {
    /**
     * 设置app国际化配置
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static String getLanguage(Context context) {
        String language_check = (String) SPUtils.get(context, "language_check", "");
        // An empty saved value counts as not yet chosen, so the detection below runs only until
        // something has been stored.
        if (language_check.equals("")) {
            Locale language = SupportLanguageUtil.getSystemPreferredLanguage();
            String local = language.getLanguage();
            String country = language.getCountry();
            SPUtils.put(context, "real-region", country);
            SPUtils.put(context, "region", country);
            LogUtils.e("22",local+"==="+language.getCountry());
            // Matching uses contains and is checked in the order zh, en, ar, es, pt. Example: a
            // device language of "fr" matches none and is saved as english with code "en".
            if (local.contains("zh")) {
                SPUtils.put(context, "language", "chinese");
                SPUtils.put(context, "language_check", "zh");
                return "zh";
            } else if (local.contains("en")) {
                SPUtils.put(context, "language", "english");
                SPUtils.put(context, "language_check", "en");
                return "en";
            } else if (local.contains("ar")) {
                SPUtils.put(context, "language", "arabic");
                SPUtils.put(context, "language_check", "ar");
                return "ar";
            } else if (local.contains("es")) {
                SPUtils.put(context, "language", "spanish");
                SPUtils.put(context, "language_check", "es");
                return "es";
            }else if (local.contains("pt")) {
                SPUtils.put(context, "language", "portuguese");
                SPUtils.put(context, "language_check", "pt");
                return "pt";
            }else {
                SPUtils.put(context, "language", "english");
                SPUtils.put(context, "language_check", "en");
                return "en";
            }
        } else {
            return (String) SPUtils.get(context, "language_check", "");
        }
    }
}
