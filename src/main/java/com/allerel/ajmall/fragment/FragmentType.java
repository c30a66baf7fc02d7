/*
 * Shows the product category page as a row of tabs over a pager, with one child page per top-level
 * category. initView wires the tab navigator and its adapter to the pager over three shared lists.
 * initData sizes or hides the status bar spacer and starts the category request. A successful
 * response fills listTitle, and loadHeader derives a tab name and a FragmentTypeChild from each
 * entry. The no-data view's button repeats the request, and a click on the search bar logs events
 * and opens the search screen. loadHeader depends on the navigator and adapter that initView
 * creates.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.adapter.CateFragmentAdapterNew;
import com.allerel.ajmall.adapter.IndexNavigatorAdapter;
import com.allerel.ajmall.bean.TypePageBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class FragmentType extends BaseFragment {

    /**
     * Holds one FragmentTypeChild page for each top-level category once loadHeader has set its
     * adapter.
     */
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    /**
     * Becomes visible when the device is offline at setup or the request fails; its btnGo button
     * calls getData again.
     */
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo;

    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @BindView(R.id.iv_tip)
    ImageView ivTip;


    /**
     * Bundle key whose int value initView copies into type_page.
     */
    public static final String TYPE_PAGER = "type_pager";
    private int type_page = 0;

    /**
     * The three lists stay index-aligned: entry i of listTitle supplies tab name i and child
     * fragment i. The adapters are built over these same list objects, so they see later
     * additions.
     */
    private List<TypePageBean.Category1ListBean> listTitle = new ArrayList<>();//一级目录
    private List<String> listTab = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();

    private CateFragmentAdapterNew cateFragmentAdapter;
    private CommonNavigator commonNavigator;
    private IndexNavigatorAdapter myApdater;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_type, null);
    }

    @Override
    protected void initData() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String isFrom = arguments.getString("isFrom");
            // The spacer keeps its status bar height only when the isFrom argument equals "home".
            // A missing bundle, a missing key or any other value hides it.
            if (isFrom != null && isFrom.equals("home")) {
                ScreenUtils.setLayoutHeightStatusHeight(context, view_status_bar);//设置沉浸式状态栏 避免遮挡
            } else {
                view_status_bar.setVisibility(View.GONE);
            }
        } else {
            view_status_bar.setVisibility(View.GONE);
        }
        //开始请求网络
        getData();
    }

    @Override
    public void initView(View view) {
        //获取父Activity传递过来的值
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            type_page = arguments.getInt(TYPE_PAGER);
        }
        OtherUtils.doPointForGoogle(context, "category_level_one");
        // The adapter gets listFragment and listTitle while they are still empty and reads them
        // after loadHeader fills them.
        cateFragmentAdapter = new CateFragmentAdapterNew(getChildFragmentManager(), listFragment, listTitle);
        commonNavigator = new CommonNavigator(context);

        tabHost.setNavigator(commonNavigator);
        myApdater = new IndexNavigatorAdapter(listTab, viewpagerInfos, 15);
        commonNavigator.setAdapter(myApdater);
        // Links the tab strip to the pager, so swiping the pages moves the selected tab and the
        // other way round.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        myApdater.setiCallBack(new IndexNavigatorAdapter.ICallBack() {
            @Override
            public void onClickIndex(final int position) {
                final JSONObject jsonObject = new JSONObject();
                // The clicked position indexes listTitle directly, because listTab was built from
                // listTitle in the same order.
                jsonObject.put("value", listTitle.get(position).getName());
                jsonObject.put("id", listTitle.get(position).getCategoryId());
                doPointForPager("6000002", jsonObject.toString());
            }
        });
        //判断当前网络是否断开
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }

        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络请求数据
                getData();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs a page-view event each time the fragment starts, not just on first creation.
        doPointForPager("6000001");//数据埋点
    }

    @Override
    protected void loadData2() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("6000008");//数据埋点
                OtherUtils.doPointForGoogle(context, "category_search_pager");
                //神策数据埋点
                try {
                    org.json.JSONObject jsonObjectPoint = new org.json.JSONObject();
                    jsonObjectPoint.put("page_title", "分类页");
                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_BUTTON_CLICK, jsonObjectPoint);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The static field is set before the activity opens so that the search screen can
                // read which page it came from.
                SearchActivity.from_page_title = "分类页";
                OtherUtils.openActivity(context, SearchActivity.class, null);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Casts context to Activity, so the fragment must be hosted by an Activity for the dialog
        // calls to work.
        LoadingDialog.showDialog(((Activity) context));
        //开始网络请求操作
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_CATEGORY_NEW)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("parentId", "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // Returns early when rlNoData is null, so no bound view is touched in that
                        // case.
                        if (rlNoData == null) {
                            return;
                        }
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        // responseBody is read from BeanCallback after super.onResponse. An empty
                        // body leaves the root shown and the lists unchanged.
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (rlNoData == null) {
                            return;
                        }
                        rlRoot.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObjectBig = JSON.parseObject(responseBody);
                        // Only the code "000000" leads to parsing. Any other code returns with no
                        // tabs added.
                        if (jsonObjectBig.getString("code").equals("000000")) {
                            JSONObject jsonObject = jsonObjectBig.getJSONObject("data");
                            TypePageBean typePageBean = JSON.parseObject(jsonObject.toString(), TypePageBean.class);
                            List<TypePageBean.Category1ListBean> list = typePageBean.getCategory1List();
                            if (list != null && list.size() > 0) {
                                // The first category gets flag 1 before it is added to the list.
                                list.get(0).setFlag(1);
                                listTitle.addAll(list);
                                loadHeader();
                            }
                        }
                    }
                });
    }

    //请求网络数据成功后 开始初始化操作
    private void loadHeader() {
        // Example: a response with three categories adds three tab names and three child
        // fragments, each given its category id as "category_parent_id".
        for (int i = 0; i < listTitle.size(); i++) {
            listTab.add(listTitle.get(i).getName());
            FragmentTypeChild fragment = new FragmentTypeChild();
            Bundle bundle = new Bundle();
            bundle.putString("category_parent_id", listTitle.get(i).getCategoryId());
            fragment.setArguments(bundle);
            listFragment.add(fragment);
        }
        // Up to four tabs switch on adjust mode, which spreads them across the width; five or more
        // turn it off so the strip scrolls. For example, 4 categories give fixed tabs and 6 give a
        // scrolling strip.
        if (listFragment.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        // The navigator is refreshed before the pager receives its adapter, so tabs and pages both
        // reflect the filled lists when the first item is selected.
        myApdater.notifyDataSetChanged();

        viewpagerInfos.setAdapter(cateFragmentAdapter);

        viewpagerInfos.setCurrentItem(0);
    }

    //数据统计
    private void doPointForPager(String ID) {
        // Both overloads send the same page arguments. The second adds a JSON string of values, as
        // used by the tab-click handler.
        PointUtils.loadInPagerInfos(context,ID, "1760", "category");
    }

    //数据统计
    private void doPointForPager(String ID,String params) {
        PointUtils.loadInPagerInfosWithParam(context,ID, "1760", "category",params);
    }
}
