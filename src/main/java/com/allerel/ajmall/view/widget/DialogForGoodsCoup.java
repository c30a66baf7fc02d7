/*
 * Shows a bottom sheet, 70% of the screen tall, listing a product's or cart's possible coupons,
 * with a button that claims them all through one POST request. The list passed in is shared with
 * the adapter; after a successful claim, the server's coupon list replaces its contents in place
 * and the adapter is refreshed. The button is enabled only when at least one coupon is marked
 * available. The dialog closes itself when the server reports no coupons left to take, and
 * isFromCart chooses which analytics page is reported on success.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CouponListAdapterForGoodsPager;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DialogForGoodsCoup extends Dialog {
    private Context context;
    private List<PossibleCouponsBean> itemsList;
    private boolean isFromCart = false;
    private ICallBack iCallBack;
    private Button btn_get;
    /**
     * Set to true when any coupon is available; nothing sets it back to false.
     */
    private boolean isGet;
    private CouponListAdapterForGoodsPager couponListAdapterForGoodsPager;

    public DialogForGoodsCoup(@NonNull Context context, List<PossibleCouponsBean> itemsList,boolean isFromCart) {
        super(context,R.style.MyDialog_30_Share);
        this.context = context;
        this.itemsList = itemsList;
        this.isFromCart = isFromCart;
        initView();
        loadDialogWidth();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_goods_coup,null);
        ListView lv_coup = contentView.findViewById(R.id.lv_coup);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        btn_get = contentView.findViewById(R.id.btn_get);
        btn_get.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // takeCoupon only starts the request, so the callback and analytics below run
                // before the claim's result is known.
                takeCoupon();
                if (iCallBack!=null){
                     iCallBack.getConup();
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_TAKE_ALL_COUPON);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DialogForGoodsCoup.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The adapter gets the same list object that takeCoupon later clears and refills, which is
        // why notifyDataSetChanged is enough to show new data.
        couponListAdapterForGoodsPager = new CouponListAdapterForGoodsPager(context,itemsList,isFromCart);
        lv_coup.setAdapter(couponListAdapterForGoodsPager);
        for (int i = 0; i<itemsList.size();i++){
            // Availability is compared as the string "true", not as a boolean; an empty list
            // leaves the button disabled.
            if (itemsList.get(i).getAvailable().equals("true")){
                isGet = true;
            }
        }

        if (isGet){
            btn_get.setEnabled(true);
        }else {
            btn_get.setEnabled(false);
        }
        setContentView(contentView);

    }

    private void loadDialogWidth(){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Example: a 2000-pixel-tall screen gives a 1400-pixel sheet at full width.
        params.height = (int) (OtherUtils.getScreenHeight(context)*0.7);
        params.width = (int) (OtherUtils.getScreenWidth(context) * 1.0);

        window.setAttributes(params);

    }

    private void takeCoupon(){
        // Sends only the header parameters from OtherUtils, with no body, and handles the result
        // asynchronously in the callback.
        Map<String,String> headerParams = OtherUtils.getHeaderParams(context);
        String url = ConstantUrl.URL_GET_COUPONS_TAKE;
        OkHttpUtils
                .post()
                .url(url)
                .headers(headerParams)
                .build().execute(new BeanCallback(context){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // An empty body is ignored without any message.
                if (TextUtils.isEmpty(responseBody)) return;
                JSONObject jsonObcet = JSON.parseObject(responseBody);
                // Code "000000" means success; any other code shows the server's message as a
                // toast.
                if (jsonObcet.getString("code").equals("000000")){
                    JSONObject list = jsonObcet.getJSONObject("data");
                    // A success reply without data returns quietly, with no analytics, list update
                    // or toast.
                    if (list == null ) return;
                    if (isFromCart){
                        PointUtils.loadInPagerInfos(context,"0008045","2050","cart");
                    }else {
                        PointUtils.loadInPagerInfos(context,"2000061","2050","product-details");
                    }
                    JSONObject dataObject = list.getJSONObject("coupon");
                    List<PossibleCouponsBean> list1 = JSON.parseArray(dataObject.getJSONArray("coupons").toString(),PossibleCouponsBean.class);
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // and the caller hold this same list object.
                    itemsList.clear();
                    itemsList.addAll(list1);
                    if (couponListAdapterForGoodsPager!=null){
                        couponListAdapterForGoodsPager.notifyDataSetChanged();
                    }
                    ToastManager.shortToast(context,list.getString("desc"));
                    // hasUntookCoupons "0" means nothing is left to take, so the sheet closes;
                    // otherwise it stays open and the success point is recorded.
                    if (dataObject.getString("hasUntookCoupons").equals("0")){
                        DialogForGoodsCoup.this.dismiss();
                    }else {
                        OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_TAKE_ALL_COUPON_SUCCESS);
                    }
                }else {
                    ToastManager.shortToast(context, jsonObcet.getString("message"));
                }
            }

        });


    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack{
        void getConup();
    }
}
