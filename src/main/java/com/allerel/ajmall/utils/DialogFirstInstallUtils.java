/*
 * Shows two kinds of popup dialog, an image advert and a coupon offer, and reports what the user
 * does with them. Each popup's show, click and close is recorded twice: once through PointUtils
 * with a per-event code and a small JSON payload of from_page and adid, and once to the server
 * through postEvent. The coupon dialog's confirm button calls takeCoupon, which posts the coupon
 * code and closes the dialog only when the server replies with code "000000". Closing it that way
 * fires the dismiss listener, so the close event is still reported.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.view.widget.DialogForIndex;
import com.allerel.ajmall.view.widget.DialogForTakeCoupon;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class DialogFirstInstallUtils {


    /**
     * Returns at once when OtherUtils rejects the context, so no dialog is built and no event is
     * sent. The click callback is wired before show(); the dismiss listener is wired after it,
     * which still works because dismissal happens later.
     */
    public static void loadAdvertDialog(final Context context, String url, final String ID, String tips, final ActionPagerBean actionBean, final String from_page) {
        if (OtherUtils.isNullForContext(context))return;
        DialogForIndex dialog = new DialogForIndex(context, R.style.MyDialog_30, tips);
        dialog.setImageBack(url);
        dialog.setiCallBack(new DialogForIndex.ICallBack() {
            @Override
            public void onClick() {
                // A click sends the click event to both channels, logs an advert_click page
                // record, then navigates using actionBean through AdverUtils.
                JSONObject object = new JSONObject();
                object.put("from_page", from_page);
                object.put("adid", ID);
                PointUtils.loadInPagerInfosWithParam(context, "0000045", "1580", from_page, object.toString());
                postEvent(context, "ad_pop_click", ID);

                OtherUtils.loadInPagerInfos(context, "advert_click", ID);
                AdverUtils.toAdverForObj(context, actionBean);
            }
        });

        try {
            JSONObject object = new JSONObject();
            object.put("from_page", from_page);
            object.put("adid", ID);
            // The show event is recorded before show() is called, so it is already sent if show()
            // throws; any such exception is swallowed here.
            PointUtils.loadInPagerInfosWithParam(context, "0000044", "1580", from_page, object.toString());
            postEvent(context, "ad_pop_show", ID);
            dialog.show();
        } catch (Exception e) {

        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether caused by the click handler, the back key or
                // code, and reports the close event.
                JSONObject object = new JSONObject();
                object.put("from_page", from_page);
                object.put("adid", ID);
                PointUtils.loadInPagerInfosWithParam(context, "0000046", "1580", from_page, object.toString());
                postEvent(context, "ad_pop_close", ID);
            }
        });
    }

    public static void loadCouponDialog(final Context context, final String couponCode, final AdvertHomeBean.CouponBeanNew bean, final String from_page, final String ID) {
        if (OtherUtils.isNullForContext(context))return;
        // Back key and outside touches cannot close this dialog, so it closes only through code
        // such as the success path of takeCoupon.
        final DialogForTakeCoupon dialog = new DialogForTakeCoupon(context, R.style.MyDialog_30);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCouponBeanNew(bean);
        try {
            JSONObject object = new JSONObject();
            object.put("from_page", from_page);
            object.put("adid", ID);
            PointUtils.loadInPagerInfosWithParam(context, "0000044", "1580", from_page, object.toString());
            postEvent(context, "ad_pop_show", ID);
            dialog.show();
        } catch (Exception e) {

        }
        dialog.setiCallBack(new DialogForTakeCoupon.ICallBack() {
            @Override
            public void onOk() {
                // The confirm action does not close the dialog itself; closing is left to the
                // server reply handled in takeCoupon.
                takeCoupon(context, couponCode, dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                JSONObject object = new JSONObject();
                object.put("from_page", from_page);
                object.put("adid", ID);
                PointUtils.loadInPagerInfosWithParam(context, "0000046", "1580", from_page, object.toString());
                postEvent(context, "ad_pop_close", ID);
            }
        });
    }


    /**
     * 点击，关闭，显示统计
     * @param context
     */
    public static void postEvent(final Context context, String action, String ID) {
        // Sends eventType, adId and the stored device id as form parameters with the common
        // headers; each call is a separate request, so one popup produces up to three of them.
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_HOME_ADVER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("eventType", action)//ad_pop_show
                .addParams("adId", ID)
                .addParams("devicecode", ConstantConfig.devicesId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody comes from BeanCallback and is read after super.onResponse;
                        // an empty body ends the handler.
                        if (TextUtils.isEmpty(responseBody))return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        boolean ifOk = jsonObject.getString("code").equals("000000");
                    }
                });
    }

    /**
     * Posts the coupon code and, on success, shows the server's description and dismisses the
     * dialog passed in.
     */
    private static void takeCoupon(final Context context, String couponCode, final DialogForTakeCoupon dialog) {
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode", couponCode)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject object = JSON.parseObject(responseBody);
                        // Only the exact code "000000" counts as success; any other code leaves
                        // the dialog open with no message.
                        boolean ifOk = object.getString("code").equals("000000");
                        if (ifOk) {
                            JSONObject data = object.getJSONObject("data");
                            // The toast is skipped when desc is empty, but the dialog is dismissed
                            // either way on success.
                            String desc = data.getString("desc");
                            if (!TextUtils.isEmpty(desc)) {
                                ToastManager.shortToast(context, desc);
                            }
                            dialog.dismiss();
                        }
                    }
                });
    }
}
