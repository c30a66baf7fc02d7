package com.allerel.ajmall.utils;

import android.util.Base64;

public class Base64Utils {
    /**
     * Decodes with DEFAULT flags and builds the String with the platform charset.
     */
    public static String getDecodeString(String s){
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    /**
     * NO_WRAP: the value goes into a request header (spanParam), where a line break is not allowed.
     */
    public static String getEncodeString(String s){
        return Base64.encodeToString(s.getBytes(),Base64.NO_WRAP);
    }
}
