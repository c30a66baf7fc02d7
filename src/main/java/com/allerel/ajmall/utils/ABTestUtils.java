/*
 * Packs navigation arguments into a Bundle and passes it to OtherUtils.openActivity to open the
 * login, address-editing or payment screen, so callers don't repeat the key names. The four public
 * static flags are shared, mutable global strings that start at "0". The methods here don't
 * consult them.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.os.Bundle;

import com.allerel.ajmall.activity.AddrAddActivity;
import com.allerel.ajmall.activity.LoginPhoneAndEmailActivity;
import com.allerel.ajmall.activity.PayActivity;

public class ABTestUtils {
    public static String loginABTest = "0";
    public static String checkoutABTest = "0";
    public static String addressABTest = "0";
    public static String cancelOrderABTest = "0";

    public static void loginIn(Context mContext, int login_type, String sourceParam, String sourceScene, String loginIsFrom) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_type", login_type);
        bundle.putString("sourceParam", sourceParam);
        bundle.putString("sourceScene", sourceScene);
        bundle.putString("loginIsFrom", loginIsFrom);
        OtherUtils.openActivity(mContext, LoginPhoneAndEmailActivity.class, bundle);
    }

    /**
     * page_flag and page_type are passed through unchanged. The last argument is stored under the
     * key couponTabType, not under its own name.
     */
    public static void toAddressPage(Context mContext, int page_flag, String addr_id, String order_id, int page_type, boolean isFromCreateOrder, String cartUniqueIds, String CurrentOrderread) {
        Bundle bd = new Bundle();
        bd.putInt("page_flag", page_flag);
        bd.putString("addr_id", addr_id);
        bd.putString("order_id", order_id);
        bd.putInt("page_type", page_type);
        bd.putBoolean("isFromCreateOrder", isFromCreateOrder);
        bd.putString("cartUniqueIds", cartUniqueIds);
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // storing null.
        bd.putString("couponTabType", CurrentOrderread + "");
        OtherUtils.openActivity(mContext, AddrAddActivity.class, bd);
    }
    public static void toPayPrepage(Context context, String cartIds, String dataInfos) {
        Bundle bundle = new Bundle();
        bundle.putString("cart_ids", cartIds);
        bundle.putString("data_infos", dataInfos);
        OtherUtils.openActivity(context, PayActivity.class, bundle);
    }
}
