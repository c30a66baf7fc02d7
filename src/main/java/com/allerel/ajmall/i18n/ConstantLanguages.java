/*
 * Holds language codes and matching full language names as string constants.
 */
package com.allerel.ajmall.i18n;

public class ConstantLanguages {

    /**
     * Only en, zh, ar, es and pt are keys in AppLanguageUtils' locale map.
     */
    public static final String ENGLISH = "en";
    public static final String SIMPLIFIED_CHINESE = "zh";
    public static final String TRADITIONAL_CHINESE = "zh-hant";
    public static final String ARAB = "ar";
    public static final String HINDI = "hi";
    public static final String FRANCE = "fr";
    public static final String GERMAN = "de";
    public static final String ITALIAN = "it";
    public static final String ES = "es";
    public static final String PT = "pt";


    /**
     * These names equal the strings LanguageCheckUtils saves under "language".
     */
    public static final String SIMPLIFIED_C = "chinese";
    public static final String ENGLISH_C = "english";
    public static final String ARAB_C = "arabic";
    public static final String ES_C = "spanish";
    public static final String PT_C = "portuguese";
}
