/*
 * Lets the user pick gift-balance accounts to convert into one target currency. Each selection
 * change reported by the adapter re-sums the flagged accounts, logs the chosen currencies as a
 * tracking event, and enables confirm with the total shown. Confirm posts the comma-joined source
 * currencies and the target currency to the conversion endpoint. Only the response code "000000"
 * dismisses the dialog and notifies the callback, while the server message is toasted either way.
 * setTargetCurrency should be called before the user interacts, because the label and the request
 * read the field at that moment.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PayDialogAccountListAdapter;
import com.allerel.ajmall.bean.PayPreviewAccountBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DialogForPayMoneyList extends Dialog {
    private Context context;
    private String tip;

    public DialogForPayMoneyList(@NonNull Context context, List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> list, String tip) {
        super(context, R.style.MyDialog_30_Share);
        this.context = context;
        this.tip = tip;
        initView(list);
        OtherUtils.loadDialogWidth(context, this, 1.0f, true);
    }

    /**
     * Sum of getAmountLong over the flagged accounts, rebuilt from zero on every selection change.
     */
    private long lAmount;

    private void initView(final List<PayPreviewAccountBean.GiftBalanceBean.MoreGiftBalancesBean> list) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_money_list, null);
        TextView tv_account_tip = rootView.findViewById(R.id.tv_account_tip);
        RecyclerView re_view = rootView.findViewById(R.id.re_view);
        LinearLayout ll_root = rootView.findViewById(R.id.ll_root);
        final Button btn_confirm = rootView.findViewById(R.id.btn_confirm);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        // Starts grey and disabled because no account is flagged yet.
        btn_confirm.setBackgroundResource(R.drawable.rectangle_gray_gray_12_e0e0e0);
        btn_confirm.setEnabled(false);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForPayMoneyList.this.dismiss();
            }
        });


        myAdapter = new PayDialogAccountListAdapter(context, list);
        re_view.addItemDecoration(new SpaceItemDecoration3(0));
        re_view.setLayoutManager(new LinearLayoutManager(context));
        re_view.setAdapter(myAdapter);

        // Runs after each tap in the adapter and rescans the whole list, treating a flag of 1 as
        // selected, so earlier totals are never carried over.
        myAdapter.setiCallBack(new PayDialogAccountListAdapter.ICallBack() {
            @Override
            public void onClick() {
                StringBuffer stringBuffer = new StringBuffer();
                lAmount = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFlag() == 1) {
                        lAmount = lAmount + list.get(i).getAmountLong();
                        // Commas go only between entries, so flagged accounts A and B yield "A,B".
                        if (TextUtils.isEmpty(stringBuffer.toString())) {
                            stringBuffer.append(list.get(i).getCurrency());
                        } else {
                            stringBuffer.append("," + list.get(i).getCurrency());
                        }
                    }
                }

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", stringBuffer.toString());
                PointUtils.loadInPagerInfosWithParam(context, "0010022", "1460", "cart-order-pay", jsonObject.toString());

                // A zero total, including the case where nothing is flagged, turns the button back
                // to grey and disabled.
                if (lAmount == 0) {
                    btn_confirm.setBackgroundResource(R.drawable.rectangle_gray_gray_12_e0e0e0);
                    btn_confirm.setEnabled(false);
                } else {
                    btn_confirm.setBackgroundResource(R.drawable.selector_login_button_12);
                    btn_confirm.setEnabled(true);
                }

                // Amounts are counted in hundredths: a total of 1250 gives 1250 / 100f = 12.5,
                // shown as "(12.5 " plus the target currency.
                float fPrice = Float.parseFloat("" + lAmount);
                String price = "" + (fPrice / 100f);
                btn_confirm.setText(context.getText(R.string.to_exchange) + "(" + price + " " + targetCurrency + ")");
            }
        });
        tv_account_tip.setText(tip);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0010023", "1460", "cart-order-pay");
                // The list is rebuilt here rather than reused from the selection handler, so it
                // reflects the flags at the moment of confirming.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFlag() == 1) {
                        if (stringBuffer.length() == 0) {
                            stringBuffer.append(list.get(i).getCurrency());
                        } else {
                            stringBuffer.append("," + list.get(i).getCurrency());
                        }
                    }
                }
                toTrans(stringBuffer.toString());
            }
        });


        // Sets the list to half the screen height; the cast assumes re_view's parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) re_view.getLayoutParams();
        param.height = OtherUtils.getScreenHeight(context) / 2;
        re_view.setLayoutParams(param);
        setContentView(rootView);
    }


    /**
     * sourceCurrencies is the comma-joined list built at confirm; currencyType is always sent as
     * "gift".
     */
    private void toTrans(String sourceCurrencies) {
        OkHttpUtils.post().url(ConstantUrl.URL_POST_TRANS_MONEY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("currencyType", "gift")
                .addParams("targetCurrency", targetCurrency)
                .addParams("sourceCurrencies", sourceCurrencies)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                // responseBody is supplied by BeanCallback; if it is empty, handling stops without
                // a toast or a callback.
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Only this code closes the dialog and tells the caller; the message toast below
                // runs whether or not it matches.
                if (jsonObject.getString("code").equals("000000")) {
                    DialogForPayMoneyList.this.dismiss();
                    if (iCallBack != null) {
                        iCallBack.onClick();
                    }
                }
                ToastManager.shortToast(context, jsonObject.getString("message"));
            }
        });
    }

    /**
     * Empty until setTargetCurrency is called. The selection label and toTrans read it at click
     * time, so setting it after construction still takes effect.
     */
    private String targetCurrency = "";

    private PayDialogAccountListAdapter myAdapter;

    public interface ICallBack {
        public void onClick();
    }

    public void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

}
