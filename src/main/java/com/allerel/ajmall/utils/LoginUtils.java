/*
 * Reads and writes the logged-in user's profile and session values through SPUtils under fixed
 * keys. saveUserinfos copies a UserInfoMsg and marks the user as logged in. logoutUserinfos clears
 * the same eight entries and leaves the phone id, VIP level, activation flag and WeChat picture
 * and nickname in place. Getters cast what SPUtils returns to String or Boolean, so each key must
 * always be stored with the same type. String getters default to NULL_VALUE, an empty string, when
 * nothing is stored.
 */
package com.allerel.ajmall.utils;

import android.content.Context;

import com.allerel.ajmall.bean.UserInfoMsg;

import java.io.Serializable;

public class LoginUtils implements Serializable {

    public static final String USER_ID = "user_id";
    public static final String USER_PHONE = "user_phone";
    public static final String PHONE_ID = "user_phone_id";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_IMG = "user_img";
    public static final String USER_NAME = "user_name";
    public static final String VIP_LEAVEL = "vip_leavel";
    public static final String IS_ACTIVITE = "isActivite";
    public static final String USER_IMG_WX = "user_img_wx";
    public static final String IS_LOGIN = "isLogin";
    public static final String USER_NICKNAME = "user_nikename";
    /**
     * Default returned by the String getters when a key is missing. Callers cannot tell a missing
     * value from one stored as empty.
     */
    public static final String NULL_VALUE = "";



    public static boolean isLogin(Context mContext) {
        // The cast Boolean is unboxed on return. With the default false, a fresh install reads as
        // logged out.
        Boolean islogin = (Boolean) SPUtils.get(mContext, IS_LOGIN, false);
        return islogin;
    }

    public static void setLogin(Context mContext, boolean isLogin) {
        SPUtils.put(mContext, IS_LOGIN, isLogin);
    }

    public static String getUId(Context mContext) {
        String userId = (String) SPUtils.get(mContext, USER_ID, NULL_VALUE);
        return userId;

    }

    public static String getPhone(Context mContext) {
        String userPhone = (String) SPUtils.get(mContext, USER_PHONE, NULL_VALUE);
        return userPhone;
    }

    public static String getPhoneID(Context mContext) {
        String userPhoneId = (String) SPUtils.get(mContext, PHONE_ID, NULL_VALUE);
        return userPhoneId;
    }

    public static String getWxPic(Context mContext) {
        String userWx = (String) SPUtils.get(mContext, USER_IMG_WX, NULL_VALUE);
        return userWx;
    }

    public static String getWxName(Context mContext) {
        String userWx = (String) SPUtils.get(mContext, USER_NICKNAME, NULL_VALUE);
        return userWx;
    }

    public static String getImgUri(Context mContext) {
        String userImg = (String) SPUtils.get(mContext, USER_IMG, NULL_VALUE);
        return userImg;
    }

    public static String getUserName(Context mContext) {
        String username = (String) SPUtils.get(mContext, USER_NAME, NULL_VALUE);
        return username;
    }

    public static String getVipLeavel(Context mContext) {
        String vipLeavel = (String) SPUtils.get(mContext, VIP_LEAVEL, NULL_VALUE);
        return vipLeavel;
    }



    public static boolean isActivite(Context mContext) {
        Boolean isActivite = (Boolean) SPUtils.get(mContext, IS_ACTIVITE, false);
        return isActivite;
    }

    //logout
    public static void logoutUserinfos(Context mContext) {
        // Resets login, avatar, name, id, phone, email, session id and persist key. The last two
        // use literal keys that must match getSessionId and getPersistKey.
        SPUtils.put(mContext, IS_LOGIN, false);
        SPUtils.put(mContext, USER_IMG, "");
        SPUtils.put(mContext, USER_NAME, "");
        SPUtils.put(mContext, USER_ID, "");
        SPUtils.put(mContext, USER_PHONE, "");
        SPUtils.put(mContext, USER_EMAIL, "");
        SPUtils.put(mContext, "sessionid", "");
        SPUtils.put(mContext, "persistKey", "");
    }

    /**
     * 获取sessionid
     */
    public static String getSessionId(Context mContext) {
        // Uses the literal key "sessionid", the same one written by saveUserinfos and cleared by
        // logoutUserinfos.
        String sessionId = (String) SPUtils.get(mContext, "sessionid", "");
        return sessionId;
    }
    /**
     * 获取 获取persistKey
     */
    public static String getPersistKey(Context mContext) {
        String persistkey = (String) SPUtils.get(mContext, "persistKey", "");
        return persistkey;
    }


    /**
     * Sets IS_LOGIN to true together with the profile and session fields, so isLogin and
     * getSessionId reflect the new login right after this call.
     */
    public static void saveUserinfos(Context mContext, UserInfoMsg userMode) {
        SPUtils.put(mContext, IS_LOGIN, true);
        SPUtils.put(mContext, USER_IMG, userMode.getUser_logo());
        SPUtils.put(mContext, USER_NAME, userMode.getUser_name());
        SPUtils.put(mContext, USER_ID, userMode.getId());
        SPUtils.put(mContext, USER_PHONE, userMode.getUser_mobile());
        SPUtils.put(mContext, USER_EMAIL, userMode.getEmail());
        SPUtils.put(mContext, "sessionid", userMode.getJ_session());
        SPUtils.put(mContext, "persistKey", userMode.getPersist_key());


    }


    public static void setImgUri(Context mContext, String uri) {
        SPUtils.put(mContext, USER_IMG, uri);
    }

    public static void setUserName(Context mContext, String username) {
        SPUtils.put(mContext, USER_NAME, username);
    }

    public static void setPhoneID(Context mContext, String phoneID) {
        SPUtils.put(mContext, PHONE_ID, phoneID);
    }

    public static void setPhone(Context mContext, String phone) {
        SPUtils.put(mContext, USER_PHONE, phone);
    }

    public static void setVipLeavel(Context mContext, String leavel) {
        SPUtils.put(mContext, VIP_LEAVEL, leavel);
    }


    /**
     * Stores the activation flag under IS_ACTIVITE, which isActivite reads back with a default of
     * false.
     */
    public static void setActivite(Context mContext, boolean islogin) {
        SPUtils.put(mContext, IS_ACTIVITE, islogin);
    }

    public static void setWxName(Context mContext, String userWxName) {
        SPUtils.put(mContext, USER_NICKNAME, userWxName);
    }

    public static void setWxPic(Context mContext, String userWxPic) {
        SPUtils.put(mContext, USER_IMG_WX, userWxPic);
    }

}
