package com.allerel.ajmall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.AmountViewForCart;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailsActivity extends BaseActivity {

    private RelativeLayout rl_question;
    @BindView(R.id.tv_get_it)
    TextView tv_get_it;
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    private GoodsTableAdapter goodsTableAdapter;
    private JSONObject sizeTableMap;

    private String goods_id = "";
    private String sourceParam = "";
    private String sourceScene = "";

    private ImageView iv_pic;
    private TextView tv_price;
    private TextView tv_sale;
    private TextView tv_selected;
    private TextView tv_stock;
    private TextView tv_question;
    private Button btn_yes;
    private AmountViewForCart mAmountView;

    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();


    private String offshelve;
    private String skuUniqueId = "";
    private String url = "";

    /**
     * Fills the header, stock, size hint and action buttons for the chosen SKU and records its
     * skuUniqueId for later actions.
     */
    private void setSkuDesc(GoodsPopBean goodsBean, GoodsPopBean.ListBean listBean) {
        ImageUtils.loadImage260x260(context, goodsBean.getCover(), iv_pic);
        ImageUtils.loadImage260x260(context, goodsBean.getCover(), ivTop2);

        tv_price.setText(goodsBean.getSalePrice());
        if (!TextUtils.isEmpty(goodsBean.getDisCountDesc())) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(goodsBean.getDisCountDesc());
        } else {
            tv_sale.setVisibility(View.GONE);
        }
        tv_selected.setText(getText(R.string.choosed_text) + ": " + goodsBean.getName() + " " + listBean.getName() + " " +
                listBean.getBatchNumberTip());
        // Marks this entry as selected on the bean itself, so the list adapter reflects the
        // choice.
        listBean.setSelect(true);

        skuUniqueId = listBean.getSkuUniqueId();

        tv_stock.setText(getText(R.string.stock_text) + ":" + listBean.getAvailableStock());
        // parseInt throws if the stock string is not an integer, so the server must send a plain
        // number here.
        mAmountView.setGoods_storage(Integer.parseInt(listBean.getAvailableStock()));

        String sizeDesc = listBean.getSizeDesc();
        if (TextUtils.isEmpty(sizeDesc)) {
            rl_question.setVisibility(View.GONE);
        } else {
            tv_question.setText(sizeDesc);
            rl_question.setVisibility(View.VISIBLE);
        }

        // Both the add button and the confirm button are enabled only when stock is not "0" and
        // the goods are not off shelf; offshelve must be set before this runs, or equals() throws
        // on null.
        if (!listBean.getAvailableStock().equals("0") && !offshelve.equals("true")) {
            btn_yes.setText(R.string.ok_text);
            tvAdd.setText(R.string.add_to_cart_text);
            btn_yes.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);

            btn_yes.setClickable(true);
            rlAdd.setClickable(true);

        } else {
            btn_yes.setText(R.string.goods_available);
            tvAdd.setText(R.string.goods_available);

            btn_yes.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            rlAdd.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);

            btn_yes.setClickable(false);
            rlAdd.setClickable(false);
        }

        // The table is cleared first so a size with no entry in sizeTableMap shows an empty table,
        // not the rows of the previously picked size.
        listTable.clear();
        if (sizeTableMap != null) {
            // Size tables are keyed by the SKU name, so the lookup depends on the name matching
            // the server key exactly.
            JSONArray jsonArray = sizeTableMap.getJSONArray(listBean.getName());
            if (jsonArray != null) {
                List<GoodsPopBean.ListBean.SizeTableMap> sizeBean = JSON.parseArray(jsonArray.toString(), GoodsPopBean.ListBean.SizeTableMap.class);

                listTable.addAll(sizeBean);
                goodsTableAdapter.notifyDataSetChanged();

            } else {
                listTable.clear();
                goodsTableAdapter.notifyDataSetChanged();
            }
        }
    }

    /*领券*/
    private void takeCoupon() {
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE);
        postFormBuilder
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body ends here quietly; the base callback has already handled
                        // any error display.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject1 = JSON.parseObject(responseBody);
                        // "000000" is the success code; any other code only shows the server
                        // message.
                        if (jsonObject1.getString("code").equals("000000")) {

                            JSONObject data = jsonObject1.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            JSONObject desc = data.getJSONObject("coupon");

                            // "0" means no coupons left to take, so the button is disabled; any
                            // other value keeps it active for another try.
                            if (desc.getString("hasUntookCoupons").equals("0")) {
                                tv_get_it.setText(R.string.got_over);

                                tv_get_it.setEnabled(false);
                                tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
                            } else {
                                tv_get_it.setText(R.string.get_it);
                                tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_black_8_333333));
                                tv_get_it.setEnabled(true);
                            }


                            // The data desc is preferred for the toast, with the top-level message
                            // as the fallback.
                            if (!TextUtils.isEmpty(data.getString("desc"))) {
                                ToastManager.shortToast(context, data.getString("desc"));
                            } else {
                                ToastManager.shortToast(context, jsonObject1.getString("message"));
                            }

                        } else {
                            ToastManager.shortToast(context, jsonObject1.getString("message"));
                        }
                    }
                });

    }


    private int sourceCustom;

    //购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefre(CartSizeRefreshEvent cartSizeRefreshEvent) {
        getShopCarSize();
    }


    //倒计时结束后加载广告
    private CountDownTimer countDownTimer;

    private JSONObject jsonObject;

    @Override
    protected void initData() {
        //获取上个页面传递的参数
        Uri data = getIntent().getData();
        // A deep-link Uri takes priority; the Bundle extras are read only when the activity was
        // started without one.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getQueryParameter("target_id")))
                goods_id = data.getQueryParameter("target_id");

            if (!TextUtils.isEmpty(data.getQueryParameter("source_param")))
                sourceParam = data.getQueryParameter("source_param");

            if (!TextUtils.isEmpty(data.getQueryParameter("source_scene")))
                sourceScene = data.getQueryParameter("source_scene");
        } else {
            Bundle bundle = getIntent().getExtras();
            //获取 bundle
            if (bundle != null) {
                sourceCustom = bundle.getInt("sourceCustom");
                goods_id = bundle.getString("GOODS_ID");
                if (bundle.getString("sourceParam") != null)
                    sourceParam = bundle.getString("sourceParam");
                if (bundle.getString("sourceScene") != null)
                    sourceScene = bundle.getString("sourceScene");
            }

        }
        // Bundle.getString can yield null when the key is missing; normalizing to "" keeps the
        // history code and the requests below from handling null.
        if (goods_id == null) {
            goods_id = "";
        }

        if (goods_id != null && !TextUtils.isEmpty(goods_id)) {
            if (TextUtils.isEmpty(ConstantConfig.browsingGoodsHistoryStr)) {
                ConstantConfig.browsingGoodsHistoryStr = ConstantConfig.browsingGoodsHistoryStr + goods_id;
            } else {

                //逗号个数，最多保留20条浏览记录
                int lenth = ConstantConfig.browsingGoodsHistoryStr.length() - ConstantConfig.browsingGoodsHistoryStr.replace(",", "").length();
                if (lenth == 0) {
                    // contains() matches substrings, so an id that is part of a longer stored id
                    // is taken as already seen and not appended.
                    if (!ConstantConfig.browsingGoodsHistoryStr.contains(goods_id)) {
                        // The first id was stored with no separator, so this adds one before the
                        // new id and a trailing one after, keeping every id followed by a comma
                        // from here on.
                        ConstantConfig.browsingGoodsHistoryStr = ConstantConfig.browsingGoodsHistoryStr + "," + goods_id + ",";
                    }
                } else if (lenth > 0 && lenth < 20) {
                    if (!ConstantConfig.browsingGoodsHistoryStr.contains(goods_id)) {
                        ConstantConfig.browsingGoodsHistoryStr = ConstantConfig.browsingGoodsHistoryStr + goods_id + ",";
                    }
                } else {
                    ConstantConfig.browsingGoodsHistoryStr = ConstantConfig.browsingGoodsHistoryStr
                            .substring(ConstantConfig.browsingGoodsHistoryStr.indexOf(",") + 1, ConstantConfig.browsingGoodsHistoryStr.length()) + goods_id + ",";
                }
            }
            // The history lives in a static field for the process and is also written to
            // preferences so it survives a restart.
            SPUtils.put(context, "browsing_goods_history_key", ConstantConfig.browsingGoodsHistoryStr);
            LogUtils.e("browsingGoodsHistoryStr", ConstantConfig.browsingGoodsHistoryStr);
        }

        getDataTop(goods_id);
        getDataButtom(goods_id);

        loadGoodsTab();
        getShopCarSize();

        String time = (String) SPUtils.get(context, "time_dialog", "");
        if (!TextUtils.isEmpty(time)) {
            // The stored value is in seconds and may be fractional; "2.5" gives a 2500 ms
            // countdown. A value that is not a number makes parseFloat throw.
            float times = Float.parseFloat(time);
            //time_dialog 以秒为单位
            countDownTimer = new CountDownTimer(((long) (times * 1000)), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Calling cancel() in onFinish is harmless, and the ad is loaded just once
                    // when the countdown ends.
                    cancel();
                    loadAdverData();

                }
            }.start();
        }
    }
}
