/*
 * Shows a category browsing screen made of a banner, an expandable list of groups and their
 * children, a row of label chips for the chosen child, and a paged goods list. initData attaches
 * both adapters to the shared categoryList and items lists, then calls getData, which fills the
 * tree, flags the first group, child and label as selected, and expands group 0. Expanding a
 * group, clicking a child and tapping a label chip each store the selection in the
 * *PositionCurrent fields. Each of them also rebuilds flags and chips through setViewData, resets
 * pageNumber to 1 and calls getGoodsData. Load-more reuses the stored positions and the advanced
 * pageNumber. onPause reports the view time measured from initView or onRestart.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.NormalExpandableListAdapter;
import com.allerel.ajmall.adapter.OnGroupExpandedListener;
import com.allerel.ajmall.adapter.TopCategoryGoodsItemAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.TopCategoryListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.LoadListView;
import com.allerel.ajmall.view.MyExpandableListView;
import com.allerel.ajmall.view.TopTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TopCategoryActivity extends BaseActivity {

    /**
     * Injected by TopCategoryActivity_ViewBinding; each of these ids must exist in
     * activity_top_category or binding throws.
     */
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.expandable_listview)
    MyExpandableListView expandable_listview;
    @BindView(R.id.lv_infos)
    LoadListView lvInfos;
    @BindView(R.id.rl_history_flow)
    RelativeLayout rl_history_flow;
    @BindView(R.id.flow_layout_history_view)
    FlowLayout flow_layout_history_view;

    /**
     * Tracking context from the launching intent, forwarded unchanged on both the category request
     * and the goods request.
     */
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * Selects which category index getData loads; the value "1" stays only when no extras bundle
     * arrives.
     */
    private String linkId = "1";
    private String title = "";

    private NormalExpandableListAdapter normalExpandableListAdapter;
    private TopCategoryGoodsItemAdapter topCategoryGoodsItemAdapter;

    /**
     * Shared by reference with NormalExpandableListAdapter: the code changes flags and contents in
     * place and then calls notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<TopCategoryListBean.CategoryList> categoryList = new ArrayList<>();
    /**
     * Backing list of TopCategoryGoodsItemAdapter: cleared when page 1 arrives and appended to on
     * later pages.
     */
    private List<GoodsListBean> items = new ArrayList<>();

    /**
     * Intent extra keys read in initData; callers must use these keys for the title and linkId to
     * be picked up.
     */
    public static final String PAGE_LINKID = "linkId";
    public static final String PAGE_TITLE = "title";

    /**
     * Selection used by load-more and by the same-group check. All three stay -1 until
     * onGroupExpanded passes its guard, which sets the group and resets child and label to 0.
     */
    private int groupPositionCurrent = -1;
    private int childPositionCurrent = -1;
    private int labelsPositionCurrent = -1;

    /**
     * Last query values sent by getGoodsData; labelId is empty when the chosen child has no
     * labels.
     */
    private String categoryTopId = "";
    private String labelId = "";

    /**
     * Next page to request: reset to 1 on every new selection and advanced only after a non-empty
     * page arrives.
     */
    private int pageNumber = 1;

    /**
     * Start time of the current visible stretch in milliseconds, set in initView and onRestart and
     * read in onPause.
     */
    private long startTimeExposeTrack = 0;
    private boolean is_new_Refresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_category;
    }

    /**
     * Sends a page tracking event whose type is fixed as "ranking". The param variant is used only
     * when Param is non-empty, so initView passes "" to get the plain call.
     */
    private void doPointForPager(String pageCode, String Param, String pageId) {

        if (TextUtils.isEmpty(Param)) {
            PointUtils.loadInPagerInfos(context, pageCode, pageId, "ranking");
        } else {
            PointUtils.loadInPagerInfosWithParam(context, pageCode, pageId, "ranking", Param);
        }

    }

    @Override
    protected void initData() {

        // Extras replace the field defaults; the title bar keeps its layout title unless a
        // non-empty title is supplied.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
            linkId = bundle.getString(PAGE_LINKID);
            title = bundle.getString(PAGE_TITLE);
            if (!TextUtils.isEmpty(title)) {
                viewTitle.setTitle(title);
            }

        }

        // 为expandable_listview 设置适配器
        normalExpandableListAdapter = new NormalExpandableListAdapter(context, categoryList);
        // Adapters are attached before getData, so the asynchronous response only has to fill the
        // lists and notify.
        expandable_listview.setAdapter(normalExpandableListAdapter);
        topCategoryGoodsItemAdapter = new TopCategoryGoodsItemAdapter(context, items);
        lvInfos.setAdapter(topCategoryGoodsItemAdapter);

        getData();
    }

    @Override
    protected void initView() {

        // 一级页面曝光
        doPointForPager("0049001", "", "2360");
        // 记录当前时间加载页面的时间初始点
        startTimeExposeTrack = System.currentTimeMillis();

        viewTitle.showBackBtn(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Duration is sent in whole seconds by integer division: a start at 10000 ms and a pause
        // at 55900 ms give 45900 / 1000 = 45. Any exception while building or sending the event is
        // caught, so onPause still completes.
        try {
            // 页面曝光
            LogUtils.e("onPageExposeTrack", MyApp.getListParams().get("current_page_key").getSourcePageCN()
                    + (System.currentTimeMillis() - startTimeExposeTrack) / 1000
                    + "," + pageNumber + "," + is_new_Refresh);
            SensorsDataAPITools.onPageExposeTrack(MyApp.getListParams().get("current_page_key").getSourcePageCN(),
                    (System.currentTimeMillis() - startTimeExposeTrack) / 1000 + "", pageNumber + "", is_new_Refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Restarting the clock means the next onPause reports only the time since returning, not
        // the time spent stopped.
        super.onRestart();
        // 记录当前时间加载页面的时间初始点
        startTimeExposeTrack = System.currentTimeMillis();
    }

    /**
     * 此方法只展开一个组，收起其他已展开的组
     *
     * @param groupPosition
     * @return 是否成功收起其他组
     */
    private boolean expandOnlyOne(int groupPosition) {
        // Walks every group except the one just expanded and collapses each open one. The result
        // is the AND of all collapseGroup returns, so one false makes it false, and it is true
        // when nothing else was open. Example: with groups 0 and 2 open, expanding 1 collapses
        // both.
        int count = expandable_listview.getExpandableListAdapter().getGroupCount();
        boolean success = true;
        for (int i = 0; i < count; i++) {
            if (i == groupPosition) {
                continue;
            }
            if (expandable_listview.isGroupExpanded(i)) {
                success &= expandable_listview.collapseGroup(i);
            }
        }
        return success;
    }

    private void getData() {

        // Headers and common params come from OtherUtils; linkId and the source pair are the only
        // page-specific parameters.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_TOP_CATEGORY_INDEX)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("linkId", linkId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // BeanCallback's onResponse fills responseBody; an empty body ends here
                        // with no message shown.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseBody);

                        // Only code "000000" counts as success; any other code shows the server's
                        // message as a toast.
                        if (jsonObject.getString("code").equals("000000")) {
                            TopCategoryListBean topCategoryListBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), TopCategoryListBean.class);
                            // The banner view is resized only when a banner URL exists, so an
                            // absent banner leaves the layout height untouched.
                            if (!TextUtils.isEmpty(topCategoryListBean.getBannerUrl())) {

                                String scale = topCategoryListBean.getScale();
                                // 获取屏幕宽度
                                int width = OtherUtils.getScreenWidth(context);
                                // 根据控件的宽度和scale字段动态计算控件的高度
                                int height = OtherUtils.getRatioHeight(width, scale);
                                // 设置到控件里面
                                ViewGroup.LayoutParams layoutParams = iv_banner.getLayoutParams();
                                // Assigning the params back makes the view apply the new height
                                // before the image is loaded into it.
                                layoutParams.height = height;
                                iv_banner.setLayoutParams(layoutParams);

                                ImageUtils.loadImage260x160(context, topCategoryListBean.getBannerUrl(), iv_banner);
                            }
                            // Flags the first group, its first child and, when present, that
                            // child's first label before the adapter redraws, so the tree opens
                            // with that path highlighted. The groups are appended to categoryList,
                            // not swapped in.
                            if (topCategoryListBean.getCategoryList().size() > 0) {
                                topCategoryListBean.getCategoryList().get(0).setFlagParent(1);
                                topCategoryListBean.getCategoryList().get(0).getChildren().get(0).setFlagChildren(1);
                                if (topCategoryListBean.getCategoryList().get(0).getChildren().get(0).getLabels().size() > 0) {
                                    topCategoryListBean.getCategoryList().get(0).getChildren().get(0).getLabels().get(0).setFlagLabels(1);
                                }
                                categoryList.addAll(topCategoryListBean.getCategoryList());
                                normalExpandableListAdapter.notifyDataSetChanged();
                                // Because groupPositionCurrent starts at -1, this first expansion,
                                // if reported through the adapter's OnGroupExpandedListener,
                                // passes that handler's equality check and loads page 1 for group
                                // 0.
                                expandable_listview.expandGroup(0);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }

                });

    }

    private void getGoodsData(int groupPosition, int childPosition, int labelsPosition) {

        // Builds the query from the tree: the child's categoryTopId, plus the id of the label at
        // labelsPosition when the child has labels, otherwise an empty labelId.
        categoryTopId = categoryList.get(groupPosition).getChildren().get(childPosition).getCategoryTopId();

        if (categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().size() > 0) {
            labelId = categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(labelsPosition).getId();
        } else {
            labelId = "";
        }

        // Requests the current pageNumber. The counter is advanced only in the response, so a
        // failed request asks for the same page on the next load-more.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_TOP_CATEGORY_ITEMS)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .addParams("categoryTopId", categoryTopId)
                .addParams("labelId", labelId)
                .addParams("pageNumber", pageNumber + "")
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        // The binding's unbind sets lvInfos to null, so a response arriving after
                        // that returns before touching any view.
                        if (lvInfos == null) {
                            return;
                        }
                        // loadComplete runs on failure too, so the list always leaves its loading
                        // state.
                        lvInfos.loadComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);

                        if (lvInfos == null) {
                            return;
                        }
                        // Ends the loading state before parsing, so it also happens for empty
                        // bodies and non-success codes.
                        lvInfos.loadComplete();

                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseBody);

                        if (jsonObject.getString("code").equals("000000")) {

                            JSONObject data = jsonObject.getJSONObject("data");
                            // A success with no data is treated as the end of the list, and
                            // pageNumber is left unchanged.
                            if (data == null) {
                                ToastManager.shortToast(context, context.getResources().getString(R.string.brvah_load_end));
                                return;
                            }
                            TopCategoryListBean topCategoryListBean = JSON.parseObject(data.toString(), TopCategoryListBean.class);

                            // Page 1 replaces the list because it follows a new selection, while
                            // later pages append. Example: page 1 returns 20 items, so items holds
                            // 20 and pageNumber becomes 2. If page 2 then returns 0, items stays
                            // at 20, pageNumber stays 2 and the end toast shows.
                            if (pageNumber == 1) {
                                items.clear();
                            }
                            items.addAll(topCategoryListBean.getItems());
                            topCategoryGoodsItemAdapter.notifyDataSetChanged();

                            if (topCategoryListBean.getItems().size() != 0) {
                                pageNumber++;
                            }
                            if (topCategoryListBean.getItems().size() == 0) {
                                ToastManager.shortToast(context, context.getResources().getString(R.string.brvah_load_end));
                            }

                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }

                });

    }

    /**
     * Makes the given group, child and label the flagged ones and redraws the tree. It then
     * rebuilds the chip row for that child: visible with one chip per named label when the child
     * has labels, hidden otherwise. It is called by all three selection handlers, including the
     * chip click itself.
     */
    public void setViewData(int groupPosition, int childPosition, int labelsPosition) {

        // Clears every flag in the whole tree first, so afterwards one group, one child and at
        // most one label remain flagged.
        for (int i = 0; i < categoryList.size(); i++) {
            categoryList.get(i).setFlagParent(0);
            for (int j = 0; j < categoryList.get(i).getChildren().size(); j++) {
                categoryList.get(i).getChildren().get(j).setFlagChildren(0);

                for (int k = 0; k < categoryList.get(i).getChildren().get(j).getLabels().size(); k++) {
                    categoryList.get(i).getChildren().get(j).getLabels().get(k).setFlagLabels(0);
                }
            }
        }

        categoryList.get(groupPosition).setFlagParent(1);
        categoryList.get(groupPosition).getChildren().get(childPosition).setFlagChildren(1);
        normalExpandableListAdapter.notifyDataSetChanged();

        if (categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().size() > 0) {
            categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(labelsPosition).setFlagLabels(1);

            rl_history_flow.setVisibility(View.VISIBLE);
            // 标签列表
            if (flow_layout_history_view != null) {
                // Old chips are removed before rebuilding, so repeated calls don't stack extra
                // chips in the row.
                flow_layout_history_view.removeAllViews();
            }
            for (int i = 0; i < categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().size(); i++) {

                // Labels with empty names get no chip, yet pos keeps the index in the labels list,
                // so each click still addresses the right label.
                if (!TextUtils.isEmpty(categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(i).getName())) {

                    View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);

                    LinearLayout ll_root = view.findViewById(R.id.ll_root);
                    TextView tv_hot = view.findViewById(R.id.tv_hot);
                    tv_hot.setText(categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(i).getName());

                    // Chip styling follows the flag set above, so only the label at labelsPosition
                    // is highlighted.
                    if (categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(i).getFlagLabels() == 1) {
                        tv_hot.setTextColor(getResources().getColor(R.color.orange_FE3824));
                        ll_root.setBackground(getResources().getDrawable(R.drawable.rectangle_red_red_30_f7));
                    } else {
                        tv_hot.setTextColor(getResources().getColor(R.color.gray_858585));
                        ll_root.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_gray_30_f7));
                    }

                    flow_layout_history_view.addView(view);

                    final int pos = i;
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {

                            // 标签曝光
                            com.alibaba.fastjson.JSONObject Param = new com.alibaba.fastjson.JSONObject();
                            // Tracking is sent on every chip tap, including a tap on the chip that
                            // is already selected.
                            Param.put("labelId", categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(pos).getId());
                            doPointForPager("0049004", Param.toString(), "2360");

                            // labelsPosition is the index this row was built with, which is the
                            // selected label, so tapping that chip again reloads nothing.
                            if (labelsPosition == pos) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            labelsPositionCurrent = pos;
                            LogUtils.e("expandable_listview_onChildClick", "onChildClick: groupPosition:" + groupPosition + "，onChildClick: childPosition:"
                                    + childPosition + ",labelsPosition：" + labelsPositionCurrent);
                            // Clears only the label flags across the tree and then flags the
                            // tapped label. setViewData repeats the clearing while rebuilding the
                            // chips with the new highlight.
                            for (int i = 0; i < categoryList.size(); i++) {
                                for (int j = 0; j < categoryList.get(i).getChildren().size(); j++) {
                                    for (int k = 0; k < categoryList.get(i).getChildren().get(j).getLabels().size(); k++) {
                                        categoryList.get(i).getChildren().get(j).getLabels().get(k).setFlagLabels(0);
                                    }
                                }
                            }
                            categoryList.get(groupPosition).getChildren().get(childPosition).getLabels().get(labelsPositionCurrent).setFlagLabels(1);

                            setViewData(groupPosition, childPosition, labelsPositionCurrent);

                            // A new label starts over at page 1, which also makes the response
                            // replace the goods list.
                            pageNumber = 1;
                            getGoodsData(groupPosition, childPosition, labelsPositionCurrent);

                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                }

            }


        } else {
            rl_history_flow.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {

        lvInfos.setInterface(new LoadListView.ILoadListener() {
            @Override
            public void onLoad() {
                // Load-more reuses the last stored selection. Group and label indices are updated
                // by their own handlers; child clicks update childPositionCurrent and reset
                // labelsPositionCurrent to 0.
                getGoodsData(groupPositionCurrent, childPositionCurrent, labelsPositionCurrent);
            }
        });

        // Tracking runs before the guard, so re-expanding the current group is still reported.
        // Only a change of group resets child and label to 0, reloads page 1 and collapses the
        // other groups.
        normalExpandableListAdapter.setOnGroupExpandedListener(new OnGroupExpandedListener() {
            @Override
            public void onGroupExpanded(int groupPosition) {

                // 一级类目曝光
                com.alibaba.fastjson.JSONObject Param = new com.alibaba.fastjson.JSONObject();
                Param.put("categoryTopId", categoryList.get(groupPosition).getCategoryTopId());
                doPointForPager("0049002", Param.toString(), "2360");

                if (groupPositionCurrent == groupPosition) {
                    return;
                }

                LogUtils.e("expandable_listview_groupPosition", "onGroupClick: groupPosition:" + groupPosition);
                groupPositionCurrent = groupPosition;
                childPositionCurrent = 0;
                labelsPositionCurrent = 0;

                setViewData(groupPosition, childPositionCurrent, labelsPositionCurrent);

                pageNumber = 1;
                getGoodsData(groupPosition, childPositionCurrent, labelsPositionCurrent);

                // 展开某组时，关闭其他展开组
                expandOnlyOne(groupPosition);
            }
        });

        expandable_listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

                LogUtils.e("expandable_listview_onGroupClick", "onGroupClick: groupPosition:" + groupPosition + ", id:" + id);
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(expandableListView, view, groupPosition);
                // Returning false leaves the expand or collapse of the tapped group to
                // ExpandableListView's default handling.
                return false;
            }
        });

        expandable_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                // 二级类目曝光
                com.alibaba.fastjson.JSONObject Param = new com.alibaba.fastjson.JSONObject();
                Param.put("categoryTopId", categoryList.get(groupPosition).getChildren().get(childPosition).getCategoryTopId());
                doPointForPager("0049003", Param.toString(), "2360");

                // groupPositionCurrent is not changed here, so load-more pairs this child index
                // with the group last stored by onGroupExpanded.
                childPositionCurrent = childPosition;
                labelsPositionCurrent = 0;
                LogUtils.e("expandable_listview_onChildClick", "onChildClick: groupPosition:" + groupPosition + "，onChildClick: childPosition:" + childPosition + ", id:" + id);

                // A child click always resets to that child's first label. labelsPositionCurrent
                // is reset with it, so a later load-more uses the same label index.
                setViewData(groupPosition, childPosition, 0);

                pageNumber = 1;
                getGoodsData(groupPosition, childPosition, 0);

                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(expandableListView, view, groupPosition, childPosition);
                // Returning true marks the child click as handled, so the list performs no default
                // handling for it.
                return true;
            }
        });

    }

}
