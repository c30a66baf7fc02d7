/*
 * Converts strings to and from Android Base64 DEFAULT text, using the platform default charset for
 * bytes.
 */
package com.allerel.ajmall.utils;

import android.util.Base64;

public class Base64Utils {
    public static String getDecodeString(String s){
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    public static String getEncodeString(String s){
        return Base64.encodeToString(s.getBytes(),Base64.DEFAULT);
    }
}
