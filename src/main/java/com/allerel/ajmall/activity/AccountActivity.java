/*
 * Lists the signed-in user's balance in each currency. initData reads the extras, shows or hides
 * the gift line and requests the account list. A successful response refills the shared list, sets
 * each item's flag and notifies the adapter, which reads that same list. A flag of 1 makes an
 * account's balance red, and the ListView shows its empty view while the list has no items.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AccountBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的账户: the user's balance in each currency. Opened with "pageType" 1 after a gift was
 * credited (the QR gift), it also shows that amount ("balance" "currency") on top and marks the
 * account of that currency.
 */
@Route(path = "/ajmall/account")
public class AccountActivity extends BaseActivity {

    /**
     * Intent extra key; only the value 1 changes how the screen looks.
     */
    public static final String PAGE_TYPE = "pageType";

    private TopTitleBar viewTitle;
    private TextView tvTip;
    private ListView lvInfos;

    /**
     * 0 when the extra is missing; any value other than 1 shows the plain list.
     */
    private int pageType;
    /**
     * Starts as "" and is only replaced by non-null extras, so the string concatenation and equals
     * below never meet null.
     */
    private String currency = "";
    private String balance = "";
    /**
     * Held by the adapter and refilled in place.
     */
    private List<AccountBean> list = new ArrayList<>();
    private AccountListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        lvInfos = (ListView) findViewById(R.id.lv_infos);
        viewTitle.setTitle(R.string.my_account);
        viewTitle.showBackBtn(true);
        adapter = new AccountListAdapter();
        lvInfos.setAdapter(adapter);
        View emptyView = findViewById(R.id.view_empty);
        lvInfos.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageType = extras.getInt(PAGE_TYPE, 0);
            // Bundle.getString gives null for a missing key, and the "" default is kept in that
            // case.
            if (extras.getString("currency") != null) {
                currency = extras.getString("currency");
            }
            if (extras.getString("balance") != null) {
                balance = extras.getString("balance");
            }
        }
        // Example: pageType 1, balance "5.00" and currency "USD" give "+5.00 USD"; with an empty
        // balance the line stays hidden even when pageType is 1.
        if (pageType == 1 && !TextUtils.isEmpty(balance)) {
            tvTip.setText("+" + balance + " " + currency);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        getData();
    }

    private void getData() {
        OkHttpUtils.get()
                .url(ConstantUrl.URL_ACCOUNT_LIST)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // A closing screen or an empty body leaves the list as it was.
                        if (isFinishing() || TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (!"000000".equals(jsonObject.getString("code"))) {
                            // An error code shows the server's message and keeps the list that was
                            // shown before.
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                            return;
                        }
                        // Cleared only on success, so a success with no balanceList empties the
                        // list and the empty view appears.
                        list.clear();
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data == null ? null : data.getJSONArray("balanceList");
                        if (array != null) {
                            list.addAll(JSON.parseArray(array.toString(), AccountBean.class));
                        }
                        // The account that just got the gift is marked.
                        for (AccountBean bean : list) {
                            // Example: pageType 1 and currency "USD" flag only the item whose cur
                            // is "USD"; with pageType 0 or no currency, every item gets 0.
                            bean.setFlag(pageType == 1 && !TextUtils.isEmpty(currency) && currency.equals(bean.getCur()) ? 1 : 0);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Two lines per account: its name, then the balance with its currency.
     */
    private class AccountListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled, so every field below, the colour included, is set on each call, not
         * only when a new row is inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            AccountBean bean = list.get(position);
            TextView tvName = (TextView) convertView.findViewById(android.R.id.text1);
            TextView tvBalance = (TextView) convertView.findViewById(android.R.id.text2);
            // Falls back to the currency code when the account has no name.
            tvName.setText(TextUtils.isEmpty(bean.getName()) ? bean.getCur() : bean.getName());
            // displayBalance is preferred, and the raw balance is used when it is empty; a null
            // result prints as "".
            String amount = TextUtils.isEmpty(bean.getDisplayBalance()) ? bean.getBalance() : bean.getDisplayBalance();
            tvBalance.setText((amount == null ? "" : amount) + " " + (bean.getCur() == null ? "" : bean.getCur()));
            // Red for the flagged account, grey-black for the rest.
            int color = getResources().getColor(bean.getFlag() == 1 ? R.color.red_FE3824 : R.color.black_333333);
            tvBalance.setTextColor(color);
            return convertView;
        }
    }
}
