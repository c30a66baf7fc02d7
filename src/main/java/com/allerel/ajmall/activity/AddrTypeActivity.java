/*
 * Shows a list of address types fetched from the server, as one inflated row per entry in a plain
 * LinearLayout. The tapped type is returned as a SelectAddressEvent to whichever subscriber
 * listens for it. getData runs only from initData and there is no refresh, so rows are added once
 * per screen. A tap posts the type's id and name with flag 5, then closes the screen.
 */
package com.allerel.ajmall.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ProviceBean;
import com.allerel.ajmall.event.SelectAddressEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddrTypeActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_type;
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        // The title is the string resource with its last character dropped. For example, a
        // resource of 'Type:' would show as 'Type'.
        String title = (String) getText(R.string.address_type_text);
        viewTitle.setTitle(title.substring(0, title.length() - 1));
        viewTitle.showBackBtn(true);
    }

    @Override
    protected void initListeners() {

    }

    private void getData() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_ADDR_TYPE).headers(OtherUtils.getHeaderParams(context)).params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // If the bound layout is already cleared, the response is dropped without adding
                // rows.
                if (llRoot == null) {
                    return;
                }
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray array = data.getJSONArray("typeList");
                    // Declared final so that each row's click listener can read it.
                    final List<ProviceBean> list = JSON.parseArray(array.toString(), ProviceBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                        // A per-iteration copy of i, needed because an anonymous listener can
                        // capture only effectively final locals. It fixes which entry each row
                        // reports.
                        final int index = i;
                        view.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SelectAddressEvent selectAddressEvent = new SelectAddressEvent();
                                selectAddressEvent.setFlag(5);
                                selectAddressEvent.setAddrType(list.get(index).getAddrId());
                                selectAddressEvent.setAddrName(list.get(index).getAddrName());
                                EventBus.getDefault().post(selectAddressEvent);
                                finish();
                            }
                        });
                        TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
                        tvCity.setText(list.get(i).getAddrName());
                        llRoot.addView(view);
                        // A divider is inserted only after the first row. For three types the
                        // layout is row, divider, row, row.
                        if (i == 0) {
                            llRoot.addView(LayoutInflater.from(context).inflate(R.layout.view_line, null));
                        }
                    }
                } else {
                    // A non-success code shows the server's message as a toast and adds no rows.
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }
}
