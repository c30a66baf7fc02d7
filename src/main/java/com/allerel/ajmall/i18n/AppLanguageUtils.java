/*
 * Maps language codes to Locales and applies one to an app's resources. On Android N and later it
 * builds a new Context; otherwise it updates the existing Resources configuration in place.
 * Unknown codes fall back to the device default locale when its language is among the supported
 * ones, and to English when it is not.
 */
package com.allerel.ajmall.i18n;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

public class AppLanguageUtils {

    /**
     * Five supported codes: en, ar, zh, es and pt. Lookups need an exact, case-sensitive key, so
     * "EN" or "zh-hant" count as unsupported.
     */
    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(7) {
        {
            put(ConstantLanguages.ENGLISH, Locale.ENGLISH);
            put(ConstantLanguages.ARAB, new Locale(ConstantLanguages.ARAB));
            put(ConstantLanguages.SIMPLIFIED_CHINESE, Locale.SIMPLIFIED_CHINESE);
            put(ConstantLanguages.ES,new Locale(ConstantLanguages.ES));
            put(ConstantLanguages.PT,new Locale(ConstantLanguages.PT));
        }
    };

    /**
     * 绑定语言
     * @param context
     * @param language
     * @return
     */
    public static Context attachBaseContext(Context context, String language) {
        // Below N the given context is returned unchanged and no locale is applied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }

    public static void changeAppLanguage(Context context, String language) {
        //语言更换
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(language);
        // setLocale exists from API 17; before that the public locale field is assigned directly.
        // updateConfiguration then applies the change to these Resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }



    /**
     * 通过language获取对应的Locale
     * 如果不支持，则返回系统默认的Locale，如果系统默认的Locale不在mAllLanguages里，则返回Locale.ENGLISH
     * @param language
     * @return
     */
    public static Locale getLocaleByLanguage(String language) {
        Locale locale;
        // Example: "fr" is unsupported. With a device default of pt_BR, the language "pt" matches
        // a key, so pt_BR itself is returned rather than the stored Locale; a default of de_DE
        // matches nothing and yields Locale.ENGLISH.
        if (isSupportLanguage(language)) {
            locale = mAllLanguages.get(language);
        } else {
            //不支持返回系统默认的语言
            locale = Locale.getDefault();
            boolean isLocaleExist = false;
            for (String key : mAllLanguages.keySet()) {
                if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), locale.getLanguage())) {
                    isLocaleExist = true;
                    break;
                }
            }
            if (!isLocaleExist) {
                locale = Locale.ENGLISH;
            }
        }
        return locale;
    }

    /**
     * 获取支持的语言
     * 如果不支持语言，则返回en
     * @param language
     * @return
     */
    public static String getSupportLanguage(String language) {
        // Unlike getLocaleByLanguage, an unsupported code here falls back to "en" without
        // consulting the device locale.
        String result = "en";
        if (isSupportLanguage(language)) {
            result = language;
        } else {
            result = "en";
        }
        return result;
    }

    /**
     * 获取系统首选语言
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Locale getSystemPreferredLanguage() {
        Locale locale = Locale.getDefault();
        // Returns the first entry of the user's locale list; before N it stays
        // Locale.getDefault().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            locale = localeList.get(0);
        }
        return locale;
    }


    /**
     * 判断当前的语言是否支持
     * @param language
     * @return
     */
    private static boolean isSupportLanguage(String language) {
        // A null code returns false, as no null key is stored.
        return mAllLanguages.containsKey(language);
    }

    /**
     * 7.0后更新资源文件
     * @param context
     * @param language
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByLanguage(language);
        Configuration configuration = resources.getConfiguration();
        // Both the primary locale and a one-entry LocaleList are set. The result is a new Context,
        // so callers must use the returned value for the language to apply.
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        context = context.createConfigurationContext(configuration);
        return context;
    }
}
