/*
 * Lists selectable regions fetched from the server in a pull-to-refresh list, and shows the
 * server's default region in a header text. Tapping a region flags it as the only selected entry,
 * saves its name, phone code, id and code through SPUtils, and closes the screen. The same tap
 * posts a SwitchLanguage event, unless the screen was opened with type_page 1. getData runs on
 * start and on each pull-down refresh, and refills the shared list in place.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.AreaAdapter;
import com.allerel.ajmall.bean.AreaBean;
import com.allerel.ajmall.event.SwitchLanguage;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 地区显示及切换
 */
@Route(path = "/ajmall/area")
public class AreaActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    private List<AreaBean> list = new ArrayList<>();
    private AreaAdapter areaAdapter;
    @BindView(R.id.tv_area_curr)
    TextView tv_area_curr;
    /**
     * Read from the intent extras in initView. It stays 0 without extras, and only the value 1
     * suppresses the SwitchLanguage event.
     */
    private int typePage;
    public final static String TYPE_PAGE = "type_page";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typePage = bundle.getInt(TYPE_PAGE);
        }
        viewTitle.setTitle(R.string.region_text);
        viewTitle.showBackBtn(true);
        lvInfos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter wraps list directly, so the clear and addAll in getData show up once
        // notifyDataSetChanged is called.
        areaAdapter = new AreaAdapter(context, list);
        lvInfos.setAdapter(areaAdapter);
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every entry's flag is reset to 0 before the tapped one is set to 1, so at most
                // one region is marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(0);
                }
                list.get(position).setFlag(1);
                areaAdapter.notifyDataSetChanged();
                // All four values come from the same tapped entry; the key 'region' holds its
                // region code.
                SPUtils.put(context, "regionName", list.get(position).getRegionName());
                SPUtils.put(context, "regionPhoneCode", list.get(position).getRegionPhoneCode());
                SPUtils.put(context, "regionId", list.get(position).getRegionId());
                SPUtils.put(context, "region", list.get(position).getRegionCode());
                if (typePage != 1) {
                    EventBus.getDefault().post(new SwitchLanguage());
                }
                finish();
            }
        });
        // Shown when the adapter has no items, for example before the first load or after an empty
        // response.
        lvInfos.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_no_data_base, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a Google analytics page point each time the screen resumes, not only when it
        // first opens.
        OtherUtils.doPointForGoogle(context, "area_pager");
    }

    @Override
    protected void initListeners() {
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    private void getData() {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(ConstantUrl.URL_GET_AREA).headers(OtherUtils.getHeaderParams(context)).tag(context).params(OtherUtils.getCommonParams()).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // If the views are no longer bound, the callback returns early. Otherwise the
                // refresh indicator is stopped, even on error.
                if (lvInfos == null) {
                    return;
                }
                lvInfos.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (lvInfos == null) {
                    return;
                }
                lvInfos.onRefreshComplete();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    // Cleared only on a success code, so an error response keeps the previous
                    // regions.
                    list.clear();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray array = data.getJSONArray("list");
                    List<AreaBean> areaBeans = JSON.parseArray(array.toString(), AreaBean.class);
                    list.addAll(areaBeans);
                    // Every entry whose isDefault is the string 'true' writes its name to the
                    // header. With two such entries the later one wins; with none, the header
                    // keeps its current text.
                    for (int i = 0; i < list.size(); i++) {
                        String isDefault = list.get(i).getIsDefault();
                        if (isDefault.equals("true")) {
                            tv_area_curr.setText(list.get(i).getRegionName());
                        }
                    }
                    areaAdapter.notifyDataSetChanged();
                } else {
                    // A failure code shows the server's message as a toast and leaves the list
                    // unchanged.
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }
}
