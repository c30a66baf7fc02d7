/*
 * Runs the search entry screen: a text box with rotating hint terms, live suggestions, saved
 * search history, server hot terms and a paged list of poster items beneath them. initView builds
 * both RecyclerViews and the shared header that holds the history and hot chip rows. initData then
 * fills history from SPUtils and calls getData, whose response seeds the hint terms and hot chips
 * and then asks for the first poster page through getButtomInfos. Picking a term (typed, hinted,
 * hot, history, suggestion or poster) opens SearchResultActivity with a Bundle, except a hint term
 * that carries an action, which goes to AdverUtils instead. History lives in sb_str as a
 * comma-joined string mirrored to the HOT_WORDS preference.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.SearchButtomAdapter;
import com.allerel.ajmall.adapter.SearchTextResultAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.ActionSearchBean;
import com.allerel.ajmall.bean.HotBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.SearchButtomBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHeaderNoMargin;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 搜索界面
 */
@Route(path = "/ajmall/search")
public class SearchActivity extends BaseActivity {
    /**
     * Extra key that initData reads to prefill the box; it holds the same text as the "key_word"
     * key this screen puts in the Bundles it sends to SearchResultActivity.
     */
    public static final String KEY_WORD = "key_word";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    RelativeLayout ivClear;
    @BindView(R.id.rl_serarch_root)
    RelativeLayout rlSerarchRoot;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_select_result)
    RecyclerView rv_select_result;//搜索联想词结果
    @BindView(R.id.rv_cate)
    RecyclerView rv_cate;//图片
    /**
     * Static, so one value is shared by every instance and by any code that sets it; it goes into
     * each "page_title" tracking payload sent from this screen.
     */
    public static String from_page_title = "首页";
    /**
     * Tapping this view counts toward opening DebugActivity; see its listener in initListeners.
     */
    @BindView(R.id.tv_debug)
    TextView tv_debug;
    private LinearLayout.LayoutParams flHotlayoutParams, flHistorylayoutParams;
    /**
     * Preference key under which sb_str is saved and read back.
     */
    private String HOT_WORDS = "hot_words";
    //历史搜索
    private LinearLayout ll_history_word;//历史搜索布局
    private ImageView iv_history_del;//删除 经常搜索
    private RelativeLayout rl_history_flow;//记录经常搜索 搜索词的父布局
    private FlowLayout flow_layout_history_view;//历史搜索
    private TextView tv_history_more;
    private ImageView iv_history_more;//图标
    //热搜
    private LinearLayout ll_hot_word;//热门搜索布局
    private LinearLayout ll_hot_word_more;//热门搜索名称布局
    private ImageView iv_hot_word_more;//热门搜索更多图标
    private RelativeLayout rl_hot_flow;//记录热搜索 搜索词的父布局
    private FlowLayout flow_layout_hot_view;//热搜
    private SearchTextResultAdapter searchTextResultAdapter;//搜索联想词集合
    private SearchButtomAdapter searchButtomAdapter;//图片
    //热门搜索
    private int flViewHotHeight;
    private boolean isShowHotMore;//热门搜索更多是否显示
    private int flowHotHeight;    //热门搜索父布局热门搜索部分所需最低高度，超过此高度才会有下边的更多
    //历史搜索
    private int flViewHistoryHeight;
    private boolean isShowHistoryMore;//历史搜索更多是否显示
    private int flowHistoryHeight;    //历史搜索父布局热门搜索部分所需最低高度，超过此高度才会有下边的更多
    private View headerView;
    /**
     * Hint terms taken from the hot response; the rotate task and getData pick from this list at
     * random.
     */
    private List<ActionSearchBean> actionSearchBeans;
    /**
     * The hint term currently shown; an empty search submits this one, so it must stay in step
     * with the hint text.
     */
    private ActionSearchBean searchBeanTemp;
    /**
     * Poster items appended page by page by getButtomInfos and indexed by the adapter callbacks at
     * position - 1.
     */
    private List<SearchButtomBean> mCateInfos = new ArrayList<>();
    /**
     * Suggestion strings; each successful suggestion response clears and refills this list before
     * notifying searchTextResultAdapter.
     */
    private List<String> mResultText = new ArrayList<>();//搜索结果
    /**
     * Source tag copied into "key_type2" by toNextPager and the poster callbacks, so each path
     * sets it before opening results.
     */
    private String keyType = "";//关键字的类型
    /**
     * History as comma-joined terms, oldest first and newest last, with at most ten entries;
     * loadHotHistory shows them in reverse.
     */
    private String sb_str = "";
    /**
     * Next poster page to request; it starts at 1 and advances only after a non-empty page
     * arrives.
     */
    private int pageNumberButtom = 1;

    private Handler mHandler = new Handler();
    /**
     * Every two seconds picks a random term from actionSearchBeans for both the hint and
     * searchBeanTemp, so an empty search submits whatever hint is showing. It reposts itself even
     * while no terms have arrived, so it keeps running until onDestroy clears the handler's queue.
     */
    Runnable hintRotateTask = new Runnable() {
        public void run() {
            if (actionSearchBeans != null && actionSearchBeans.size() != 0) {
                int limit = actionSearchBeans.size();
                int index = new Random().nextInt(limit);
                searchBeanTemp = actionSearchBeans.get(index);
                etSearch.setHint(actionSearchBeans.get(index).getTerm());
            }
            mHandler.postDelayed(this, 2 * 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        etSearch.requestFocus();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String keyWord = bundle.getString(KEY_WORD);
            if (!TextUtils.isEmpty(keyWord)) {
                etSearch.setText(keyWord);
            }
        }
        // The hot section stays hidden until getData's response has added chips.
        ll_hot_word.setVisibility(View.GONE);
        // History chips are built before the network call; this needs the header views that
        // initView looks up, so initView must have run first.
        loadHotHistory();
        getData();
    }

    @Override
    protected void initView() {
        // Sets up the suggestion list and its click handling.
        loadWindow();
        // First hint rotation comes after two seconds; from then on the task reschedules itself.
        mHandler.postDelayed(hintRotateTask, 2 * 1000);
        tvCancel.setSelected(true);
        rv_cate.setLayoutManager(new LinearLayoutManager(this.context));
        rv_cate.addItemDecoration(new SpaceItemDecorationHeaderNoMargin(0));
        searchButtomAdapter = new SearchButtomAdapter(context, mCateInfos);
        // Inflated without a parent and added below as the adapter's header, so the history and
        // hot sections scroll together with the poster items.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_search_header, null);
        ll_history_word = headerView.findViewById(R.id.ll_history_word);//历史搜索布局
        iv_history_del = headerView.findViewById(R.id.iv_history_del);//删除 经常搜索
        rl_history_flow = headerView.findViewById(R.id.rl_history_flow);//记录经常搜索 搜索词的父布局
        flow_layout_history_view = headerView.findViewById(R.id.flow_layout_history_view);//历史搜索
        tv_history_more = headerView.findViewById(R.id.tv_history_more);
        iv_history_more = headerView.findViewById(R.id.iv_history_more);//图标
        ll_hot_word = headerView.findViewById(R.id.ll_hot_word);//热门搜索布局
        ll_hot_word_more = headerView.findViewById(R.id.ll_hot_word_more);//热门搜索名称布局
        iv_hot_word_more = headerView.findViewById(R.id.iv_hot_word_more);//热门搜索更多图标
        rl_hot_flow = headerView.findViewById(R.id.rl_hot_flow);//记录热搜索 搜索词的父布局
        flow_layout_hot_view = headerView.findViewById(R.id.flow_layout_hot_view);//热搜
        searchButtomAdapter.addHeaderView(headerView);
        rv_cate.setAdapter(searchButtomAdapter);
        // Keeps up to 1000 off-screen item views without rebinding them.
        rv_cate.setItemViewCacheSize(1000);
        // Whole-poster tap. position runs one ahead of mCateInfos because of the header, so
        // position 1 reads mCateInfos[0], while poster_order still sends the raw position. The
        // action's params are scanned for "text", "appendParam" and "appendType", and a later
        // param with the same name replaces an earlier one. With no "text" the Bundle stays empty,
        // yet SearchResultActivity is still opened.
        searchButtomAdapter.setiCallBack(new SearchButtomAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                keyType = "poster";
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("poster_name", mCateInfos.get(position - 1).getName());
                paramsJson.put("poster_order", position);
                doPointForPager("0029006", paramsJson.toString());
                OtherUtils.doPointForGoogle(context, "search_pre_pictorial");
                String appendParam = "";
                String appendType = "";
                String text = "";
                List<ParamsBean> list = mCateInfos.get(position - 1).getAction().getParams();
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i).getName();
                    if (name.equals("text")) {
                        text = list.get(i).getValue();
                    }
                    if (name.equals("appendParam")) {
                        appendParam = list.get(i).getValue();
                    }
                    if (name.equals("appendType")) {
                        appendType = list.get(i).getValue();
                    }
                }
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(text)) {
                    bundle.putString("key_word", text);
                    bundle.putString("key_param", appendParam);
                    bundle.putString("key_type", appendType);
                    bundle.putString("key_type2", keyType);
                }
                OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
            }
        });
        // Tap on one picture inside a poster. It uses the same position - 1 lookup and param scan
        // as the whole-poster callback, and adds "search_type" plus a tracking event when "text"
        // is present.
        searchButtomAdapter.setiCallBack2(new SearchButtomAdapter.ICallBack2() {
            @Override
            public void onClick(int position, int detail_position) {
                keyType = "poster";
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("poster_name", mCateInfos.get(position - 1).getName());
                paramsJson.put("poster_order", position);
                paramsJson.put("pic_order", position + 1);
                doPointForPager("0029008", paramsJson.toString());
                OtherUtils.doPointForGoogle(context, "search_pre_pictorial");
                String appendParam = "";
                String appendType = "";
                String text = "";
                List<ParamsBean> list = mCateInfos.get(position - 1).getAction().getParams();
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i).getName();
                    if (name.equals("text")) {
                        text = list.get(i).getValue();
                    }
                    if (name.equals("appendParam")) {
                        appendParam = list.get(i).getValue();
                    }
                    if (name.equals("appendType")) {
                        appendType = list.get(i).getValue();
                    }
                }
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(text)) {
                    bundle.putString("key_word", text);
                    bundle.putString("key_param", appendParam);
                    bundle.putString("key_type", appendType);
                    bundle.putString("key_type2", keyType);
                    bundle.putString("search_type", "图片");
                    // A tracking failure is only printed; the result screen is opened either way.
                    try {
                        org.json.JSONObject paramsJsonP = new org.json.JSONObject();
                        paramsJsonP.put("input_words", text);
                        paramsJsonP.put("search_type", "图片");
                        paramsJsonP.put("page_title", from_page_title);
                        SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, paramsJsonP);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
            }
        });
        // Layout params are kept so the hot row's height can later be capped or set to
        // MATCH_PARENT by assigning height and applying them again.
        flHistorylayoutParams = (LinearLayout.LayoutParams) rl_history_flow.getLayoutParams();
        flHotlayoutParams = (LinearLayout.LayoutParams) rl_hot_flow.getLayoutParams();
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
        // One chip's height doubled for two rows. For a 60 px chip viewHeight is 120, which gives
        // a history limit of 160 and a hot limit of 170.
        int viewHeight = OtherUtils.getViewHeight(v, true) * 2;//容纳两行搜索词所需的空间
        flowHistoryHeight = viewHeight + 40;
        flowHotHeight = viewHeight + 50;
        // Load-more requests page pageNumberButtom; the first page is requested at the end of
        // getData's response.
        searchButtomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getButtomInfos();
            }
        }, rv_cate);
    }

    @Override
    protected void initListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, including setText("") from the clear button or a suggestion
                // tap, hides the clear button and the suggestion list without sending a request.
                if (s.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    rv_select_result.setVisibility(View.GONE);
                } else {
                    // Any non-empty change, whether typed or set in code by a chip tap, sends one
                    // suggestion request with the whole text.
                    getSelectInfos(s.toString());
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0029004");
                OtherUtils.doPointForGoogle(context, "search_pre_clear");
                etSearch.setText("");
            }
        });

        // flag counts taps for this instance only, and from the fifth tap on it is written to
        // "debugNum". From zero, taps 1–4 store nothing, taps 5–8 store 5 to 8, and tap 9 reads 8,
        // opens DebugActivity and closes this screen. Once 8 is stored, a later tap opens it
        // straight away.
        tv_debug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入debug页面
                if ((int) SPUtils.get(context, "debugNum", 0) >= 8) {
                    OtherUtils.openActivity(context, DebugActivity.class, null);
                    finish();
                } else {
                    flag++;
                    if (flag >= 5) {
                        SPUtils.put(context, "debugNum", flag);
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("0029003");
                OtherUtils.doPointForGoogle(context, "search_pre_cancel");
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. false is returned in every branch,
                // so the editor still applies its own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    OtherUtils.doPointForGoogle(context, "search_pre_search");
                    String serchContent = etSearch.getText().toString();
                    // An empty box submits the current hint term. Before the first hint arrives
                    // searchBeanTemp is null, and nothing happens.
                    if (TextUtils.isEmpty(serchContent)) {
                        if (searchBeanTemp == null) {
                            return false;
                        }
                        keyType = "operation_words";
                        ActionPagerBean actionPagerBean = searchBeanTemp.getAction();
                        // A hint with an action is handed to AdverUtils; it is not added to
                        // history or tracked here.
                        if (actionPagerBean != null) {
                            AdverUtils.toAdverForObj(context, actionPagerBean);
                        } else {
                            // Saved to history before leaving. keyType was set above because
                            // toNextPager copies it.
                            setHotKey(searchBeanTemp.getTerm());
                            try {
                                org.json.JSONObject paramsJson = new org.json.JSONObject();
                                paramsJson.put("input_words", searchBeanTemp.getTerm());
                                paramsJson.put("search_type", "推荐词");
                                paramsJson.put("page_title", from_page_title);

                                SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, paramsJson);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            toNextPager(searchBeanTemp.getTerm(), "推荐词");
                        }
                    } else {
                        // Typed text is recorded in history, tracked as "搜索按钮" and passed on with
                        // keyType "active_input".
                        keyType = "active_input";
                        setHotKey(serchContent);
                        try {
                            org.json.JSONObject paramsJson = new org.json.JSONObject();
                            paramsJson.put("input_words", serchContent);
                            paramsJson.put("search_type", "搜索按钮");
                            paramsJson.put("page_title", from_page_title);

                            SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, paramsJson);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        toNextPager(serchContent, "搜索按钮");
                    }
                }
                return false;
            }
        });
        // Clears the field and the preference together. sb_str has to be emptied too, or the next
        // setHotKey would write the old terms back along with the new one.
        iv_history_del.setOnClickListener(new View.OnClickListener() {//清空搜索记录
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, "search_pre_history_3");
                //清空搜索记录
                sb_str = "";
                SPUtils.put(context, HOT_WORDS, sb_str);
                flow_layout_history_view.removeAllViews();
                ll_history_word.setVisibility(View.GONE);
            }
        });
        // Switches the hot row between a height capped at flowHotHeight and MATCH_PARENT, and
        // swaps the icon to match. isShowHotMore records the expanded state; getData's layout
        // check resets it to collapsed when it first caps the row.
        ll_hot_word_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//热门搜索显示更多
                OtherUtils.doPointForGoogle(context, "search_pre_hot_search_more");
                doPointForPager("0029005");
                if (isShowHotMore) {
                    //缩起
                    flHotlayoutParams.height = flowHotHeight;
                    rl_hot_flow.setLayoutParams(flHotlayoutParams);
                    iv_hot_word_more.setImageResource(R.mipmap.icon_zhankai_ss);
                    isShowHotMore = false;
                } else {
                    //展开
                    flHotlayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    rl_hot_flow.setLayoutParams(flHotlayoutParams);
                    iv_hot_word_more.setImageResource(R.mipmap.icon_shouqi_ss);
                    isShowHotMore = true;
                }
            }
        });
    }

    /**
     * Debug tap count for this instance; see tv_debug's listener.
     */
    private int flag = 0;

    private void loadWindow() {
        // The decoration is added only once, so calling this again does not stack extra spacing.
        if (rv_select_result.getItemDecorationCount() == 0) {
            rv_select_result.addItemDecoration(new SpaceItemDecorationHeaderNoMargin(0));
        }
        rv_select_result.setLayoutManager(new LinearLayoutManager(this.context));
        searchTextResultAdapter = new SearchTextResultAdapter(mResultText);
        rv_select_result.setAdapter(searchTextResultAdapter);
        searchTextResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap on a row whose index is past the current suggestions, such as
                // after a refresh has shrunk the list.
                if (mResultText.size() == 0 || position > mResultText.size() - 1) {
                    return;
                }
                OtherUtils.doPointForGoogle(context, "search_pre_assword");
                try {
                    org.json.JSONObject paramsJson = new org.json.JSONObject();
                    paramsJson.put("input_words", mResultText.get(position));
                    paramsJson.put("search_type", "联想词");
                    paramsJson.put("page_title", from_page_title);

                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, paramsJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                // Suggestion taps open results directly and, unlike hot and typed terms, are not
                // saved to history.
                bundle.putString("key_word", mResultText.get(position));
                bundle.putString("search_type", "联想词");
                bundle.putString("last_pager", "search-pre");
                OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
                // Clearing the box afterwards hides the suggestion list through the text watcher,
                // so coming back to this screen shows history and hot terms.
                etSearch.setText("");
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The dialog shown here is dismissed in both callbacks.
        LoadingDialog.showDialog(this);
        GetBuilder okHttpBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_HOT)
                .tag(this.context);
        okHttpBuilder.headers(OtherUtils.getHeaderParams(context)).build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity)context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity)context);
                        // An empty body or a missing hot flow view returns before getButtomInfos,
                        // so on that path the first poster page is not requested; the error
                        // callback skips it as well.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        if (flow_layout_hot_view == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only code "000000" is parsed. Any other code shows the server's message,
                        // and both cases still go on to request the poster page.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject dataBean = jsonObject.getJSONObject("data");
                            JSONArray searchTermsJson = dataBean.getJSONArray("searchTerms");
                            if (searchTermsJson != null) {
                                // Shows a first hint at once instead of waiting for the rotate
                                // task.
                                actionSearchBeans = JSON.parseArray(searchTermsJson.toString(), ActionSearchBean.class);
                                if (actionSearchBeans != null && actionSearchBeans.size() != 0) {
                                    int limit = actionSearchBeans.size();
                                    int index = new Random().nextInt(limit);
                                    searchBeanTemp = actionSearchBeans.get(index);
                                    etSearch.setHint(actionSearchBeans.get(index).getTerm());
                                }
                            }
                            JSONArray dataJson = dataBean.getJSONArray("view");
                            final List<HotBean> dataList = JSON.parseArray(dataJson.toString(), HotBean.class);
                            if (dataList != null && dataList.size() > 0) {
                                // Chips are added only while the flow is empty, so a second
                                // response does not add duplicates. isHot chooses red text and
                                // background; other terms get gray.
                                if (flow_layout_hot_view.getChildCount() == 0) {
                                    for (int i = 0; i < dataList.size(); i++) {
                                        View v = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
                                        LinearLayout ll_root = v.findViewById(R.id.ll_root);
                                        final TextView hotText = v.findViewById(R.id.tv_hot);
                                        hotText.setText(dataList.get(i).getKey());
                                        if (dataList.get(i).isHot()) {
                                            hotText.setTextColor(getResources().getColor(R.color.red_FE3824));
                                            ll_root.setBackground(getResources().getDrawable(R.drawable.rectangle_red_red_30_f3));
                                        } else {
                                            hotText.setTextColor(getResources().getColor(R.color.black_333333));
                                            ll_root.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_gray_30_f3));
                                        }
                                        flow_layout_hot_view.addView(v);
                                        ll_root.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Hides the keyboard, fills the box (which also
                                                // fires a suggestion request), saves the term to
                                                // history, tracks it and opens results with keyType
                                                // "hot_search".
                                                keyType = "hot_search";
                                                OtherUtils.doPointForGoogle(context, "search_pre_net_word");
                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                                String hotStr = hotText.getText().toString();
                                                etSearch.setText(hotStr);
                                                etSearch.setSelection(etSearch.length());
                                                setHotKey(hotStr);
                                                try {
                                                    org.json.JSONObject paramsJson = new org.json.JSONObject();
                                                    paramsJson.put("input_words", hotStr);
                                                    paramsJson.put("search_type", "热搜");
                                                    paramsJson.put("page_title", from_page_title);

                                                    SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, paramsJson);

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                toNextPager(hotStr, "热搜");
                                            }
                                        });
                                    }
                                    // Posted so the height is read after the new chips have been
                                    // laid out. With flowHotHeight 170, a 260 px flow is capped at
                                    // 170 and the more row is shown; 120 px hides it; exactly 170
                                    // leaves the more row as it was.
                                    flow_layout_hot_view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (flow_layout_hot_view.getChildCount() == 0) {
                                                flViewHotHeight = 0;
                                                ll_hot_word_more.setVisibility(View.GONE);
                                            } else {
                                                flViewHotHeight = flow_layout_hot_view.getHeight();
                                                if (flViewHotHeight > flowHotHeight) {
                                                    ll_hot_word_more.setVisibility(View.VISIBLE);//显示更多
                                                    isShowHotMore = false;
                                                    flHotlayoutParams.height = flowHotHeight;
                                                    rl_hot_flow.setLayoutParams(flHotlayoutParams);
                                                } else if (flViewHotHeight != flowHotHeight) {
                                                    ll_hot_word_more.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                                ll_hot_word.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                        getButtomInfos();
                    }
                });

    }

    /**
     * 获取联想词
     */
    private void getSelectInfos(String keywords) {
        GetBuilder okHttpBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_SELECT);
        // The whole text goes out as the "keywords" parameter, and the request is tagged with the
        // context like the other calls here.
        okHttpBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("keywords", keywords).build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        if (rv_select_result == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            JSONArray suggestListJson = dataJson.getJSONArray("suggestList");
                            // The list is cleared only on code "000000". An empty suggestList then
                            // drops the old items and hides the list; any other code leaves the
                            // list unchanged.
                            mResultText.clear();
                            if (suggestListJson != null && suggestListJson.size() != 0) {
                                for (int i = 0; i < suggestListJson.size(); i++) {
                                    mResultText.add(suggestListJson.get(i).toString());
                                }
                                searchTextResultAdapter.notifyDataSetChanged();
                                rv_select_result.setVisibility(View.VISIBLE);
                            } else {
                                rv_select_result.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    /**
     * 获取图片
     */
    private void getButtomInfos() {
        // Requests page pageNumberButtom of poster items for the list under the header.
        GetBuilder okHttpBuilder = OkHttpUtils.get()
                .url(ConstantUrl.URL_SEARCH_CATE_BUTTOM);
        okHttpBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(this.context)
                .addParams("pageNumber", "" + pageNumberButtom)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // pageNumberButtom has not moved, so the next load-more asks for the same
                        // page again.
                        searchButtomAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Load-more state is completed before parsing; an empty body then leaves
                        // both the page number and the list as they were.
                        searchButtomAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject dataBean = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = dataBean.getJSONArray("list");
                            List<SearchButtomBean> infosBuff = JSON.parseArray(jsonArray.toString(), SearchButtomBean.class);
                            // New items are appended after the earlier pages.
                            mCateInfos.addAll(infosBuff);
                            searchButtomAdapter.notifyDataSetChanged();
                            rv_cate.setVisibility(View.VISIBLE);
                            // An empty page ends loading. Otherwise the counter moves on: after
                            // page 1 returns items, the next request asks for page 2.
                            if (jsonArray.size() == 0) {
                                searchButtomAdapter.loadMoreEnd();
                            } else {
                                pageNumberButtom++;
                            }
                        } else {
                            searchButtomAdapter.loadMoreFail();
                        }
                    }

                });
    }


    private void loadHotHistory() {
        // When the preference is empty, sb_str keeps its in-memory value and the history section
        // is hidden. Callers remove the old chips first, because each call adds one chip per term.
        if (!SPUtils.get(context, HOT_WORDS, "").equals("")) {
            sb_str = (String) SPUtils.get(context, HOT_WORDS, "");
            ll_history_word.setVisibility(View.VISIBLE);
        } else {
            ll_history_word.setVisibility(View.GONE);
        }
        // Terms are walked from the end, so the newest comes first: "a,b,c" gives chips c, b, a.
        // Empty pieces, such as the single one an empty string splits into, are skipped.
        String[] words = sb_str.split(",");
        for (int i = 0; i < words.length; i++) {
            final String historyStr = words[words.length - 1 - i];
            if (!TextUtils.isEmpty(historyStr)) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_search_hot, null);
                LinearLayout ll_root = v.findViewById(R.id.ll_root);
                final TextView historyText = v.findViewById(R.id.tv_hot);
                historyText.setTextColor(getResources().getColor(R.color.black_333333));
                historyText.setText(historyStr);
                flow_layout_history_view.addView(v);
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A history tap does not call setHotKey, so the saved order stays as it
                        // is.
                        keyType = "search_history";
                        OtherUtils.doPointForGoogle(context, "search_pre_history_word");
                        String s = historyText.getText().toString();
                        etSearch.setText(s);
                        etSearch.setSelection(etSearch.length());
                        try {
                            org.json.JSONObject paramsJson = new org.json.JSONObject();
                            paramsJson.put("input_words", s);
                            paramsJson.put("search_type", "历史");
                            paramsJson.put("page_title", from_page_title);

                            SensorsDataAPITools.onCommTrack(EventPointConfig.SEARCH_TAB_CLICK, paramsJson);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        toNextPager(s, "历史");
                    }
                });
            }
        }
    }

    /**
     * 跳转到下个搜索结果界面
     */
    private void toNextPager(String searchTerm, String searchType) {
        // An empty term is dropped without opening anything. key_type2 comes from the keyType
        // field, so callers set it first.
        if (TextUtils.isEmpty(searchTerm)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_word", searchTerm);
        bundle.putString("key_type2", keyType);
        bundle.putString("search_type", searchType);
        OtherUtils.openActivity(context, SearchResultActivity.class, bundle);

    }

    private void setHotKey(String term) {
        // The history section is shown even when the term is already saved.
        ll_history_word.setVisibility(View.VISIBLE);
        // The term is compared with each whole entry: one already kept is not saved again, and the
        // chips are not rebuilt.
        if (!Arrays.asList(sb_str.split(",")).contains(term)) {
            if (TextUtils.isEmpty(sb_str)) {
                sb_str = term;
            } else {
                // The new term goes at the end, so the last entry is the newest. A term that
                // contains a comma is later split into separate entries.
                sb_str = sb_str + "," + term;
            }
            //保存最多十条历史记录功能
            int size = sb_str.length() - sb_str.replaceAll(",", "").length();
            if (size > 9) {
                StringBuffer sb = new StringBuffer();
                int n = size - 9;
                String[] words = sb_str.split(",");
                for (int i = n; i < words.length; i++) {
                    if (i == n) {
                        sb.append(words[i]);
                    } else {
                        sb.append("," + words[i]);
                    }
                }
                sb_str = sb.toString();
                SPUtils.put(context, HOT_WORDS, sb_str);
                // Both branches save, remove every chip and rebuild from sb_str; removing first
                // stops loadHotHistory from adding a second copy of each term.
                flow_layout_history_view.removeAllViews();
                loadHotHistory();
            } else {
                SPUtils.put(context, HOT_WORDS, sb_str);
                flow_layout_history_view.removeAllViews();
                loadHotHistory();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes every pending task, hintRotateTask included, so no hint change runs on a
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, including when returning from the results screen.
        OtherUtils.doPointForGoogle(context, "search_pager");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This page code is recorded on every start.
        doPointForPager("0029001");
    }

    private void doPointForPager(String pageCode) {//打点
        // Sends the page code with the fixed values "1500" and "search-pre", without parameters.
        PointUtils.loadInPagerInfos(context, pageCode, "1500", "search-pre");
    }

    private void doPointForPager(String pageCode, String paramsJson) {//打点
        // Same fixed values as the one-argument overload, plus a JSON parameter string such as the
        // poster name and order.
        PointUtils.loadInPagerInfosWithParam(context, pageCode, "1500", "search-pre", paramsJson);
    }
}
