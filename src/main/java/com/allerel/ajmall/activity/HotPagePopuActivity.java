/*
 * Shows a paged, pull-to-refresh list of goods for one promotion page, fetched from a server
 * endpoint with query parameters passed in through the launching intent. initData reads the extras
 * and sends the first request. Each good response does the following: the first one fixes grid or
 * linear layout, page 1 also fills the header image, and every one stores the share link, keeps
 * the sort options once, appends the goods and advances pageNumber. Pull-down and picking a sort
 * option reset pageNumber to 1, so the next response clears the list first, while pull-up just
 * asks for the next page.
 */
package com.allerel.ajmall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.adapter.SortAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.HotHeadBean;
import com.allerel.ajmall.bean.SerializableMap;
import com.allerel.ajmall.bean.SortBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration4;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.MyPopWindowForSort;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

public class HotPagePopuActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; PAGE_PARAMS must hold a SerializableMap whose entries
     * become request query parameters.
     */
    public final static String PAGE_TITLE = "page_title";
    public final static String SOURCE_PARAM = "sourceParam";
    public final static String PAGE_PARAMS = "page_params";
    public final static String PAGE_TYPE = "page_type";
    public final static String ACTIVITY_ID = "activity_id";

    public final static String SOURCE_SCENE = "sourceScene";

    @BindView(R.id.re_view_hot2)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_gone)
    View view_gone;

    private RecyclerView refreshableView;
    private HotGoodsAdapter2 hotGoodsAdapter;
    private View view;

    private List<SortBean> sortBeans;
    /**
     * Sent as the sortType parameter on every request; it stays empty until an option is picked in
     * the sort popup.
     */
    private String sortType = "";
    private MyPopWindowForSort myPopWindowForSort;
    private SortAdapter sortAdapter;

    //    分享
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    //    商品信息集合
    private List<GoodsListBean> mList = new ArrayList<>();
    /**
     * Last share link from the server; an empty value makes the share button fall back to a fixed
     * download link.
     */
    private String shareOriginalLink = "";
    private String activityId;
    private String title;
    private String sourceParam = "";
    private String sourceScene = "";
    private Map<String, String> paramsMap;
    private ImageView riView;
    /**
     * True means two-column grid, false means single-column list with item type 1; the server's
     * list_style can change it and it keeps its last value when that field is absent.
     */
    private boolean isOld = true;
    /**
     * Guards loadListStyle so the layout manager and adapter binding are set up only once, on the
     * first successful response.
     */
    private boolean isLoad = true;
    /**
     * Page to request next; it starts at 1, goes up after each good response and goes back to 1 on
     * refresh or a new sort.
     */
    private int pageNumber = 1;
    private View view_20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_page;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast expects PAGE_PARAMS to hold a SerializableMap; the map found there is
            // edited in place and later sent whole as query parameters.
            SerializableMap serializableMap = (SerializableMap) (extras.getSerializable(PAGE_PARAMS));
            paramsMap = serializableMap.getMap();
            // These two keys are dropped so that getData does not forward them to the goods
            // endpoint along with the other entries.
            paramsMap.remove("target_url");//移除target_url字段
            paramsMap.remove("pager");//移除pager字段
            //遍历map中所有key值
            Set<String> keys = paramsMap.keySet();//将map中所有key值存到set集合中
            for (String key : keys) {
                System.out.println("Key = " + key);
            }
            //遍历map中所有value值
            Collection<String> values = paramsMap.values();//将map中所有value值存到collection集合中
            for (String value : values) {
                System.out.println("Value = " + value);
            }
            activityId = extras.getString(ACTIVITY_ID);
            title = extras.getString(PAGE_TITLE);
            sourceParam = extras.getString(SOURCE_PARAM);
            // Missing extras are turned into empty strings so later string use never meets null.
            if (sourceParam == null) sourceParam = "";
            sourceScene = extras.getString(SOURCE_SCENE);
            if (sourceScene == null) sourceScene = "";
        }
        tvTitle.setText(title);
        getData();
    }

    //    加载数据
    private void getData() {
        // Builds one GET with every paramsMap entry plus sortType and pageNumber as text; for
        // example, after two good pages the request carries pageNumber "3".
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_HOT)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(paramsMap)
                .addParams("sortType", sortType)
                .addParams("pageNumber", pageNumber + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The view field is nulled by the binding's unbind, so a response that
                        // arrives after the screen is gone is ignored here instead of touching
                        // dead views.
                        if (pullToRefreshRecyclerView == null) return;
                        pullToRefreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (pullToRefreshRecyclerView == null) return;
                        pullToRefreshRecyclerView.onRefreshComplete();//停止刷新
                        // responseBody is filled by BeanCallback's own onResponse, which is why
                        // super runs first.
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject == null) return;
                        String code = jsonObject.getString("code");
                        // Only a response whose code equals this exact string is used; any other
                        // code leaves the list and pageNumber unchanged.
                        if (code.equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String listStyle = data.getString("list_style");//g 老样式
                            if (!TextUtils.isEmpty(listStyle)) {
                                if (listStyle.equals("g"))
                                    isOld = true;
                                if (listStyle.equals("r"))
                                    isOld = false;
                            }
                            // Only the first call has any effect, so a later list_style value
                            // changes item types but not the layout manager.
                            loadListStyle(isOld);
                            // A page-1 response is a fresh load: the list is rebuilt and the
                            // header image is updated from the header object.
                            if (pageNumber == 1) {
                                mList.clear();
//                                头部信息
                                JSONObject header = data.getJSONObject("header");
                                if (header != null) {
                                    HotHeadBean hotHeadBean = JSON.parseObject(header.toString(), HotHeadBean.class);
                                    String backgroundUrl = hotHeadBean.getBackgroundUrl();
                                    // In grid style the header view stays in the list and only the
                                    // image is hidden or shown; in list style a missing background
                                    // URL removes the whole header view from the adapter.
                                    if (isOld) {
                                        if (TextUtils.isEmpty(backgroundUrl)) {
                                            riView.setVisibility(View.GONE);
                                        } else {
                                            ImageUtils.loadGifImage(context, backgroundUrl, riView, 20);
                                            riView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(backgroundUrl)) {
                                            hotGoodsAdapter.removeHeaderView(view);
                                        } else {
                                            ImageUtils.loadGifImage(context, backgroundUrl, riView, 20);
                                            view_20.setVisibility(View.GONE);
                                            riView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                } else {
                                    view_20.setVisibility(View.GONE);
                                    riView.setVisibility(View.GONE);
                                    if (!isOld)
                                        hotGoodsAdapter.removeHeaderView(view);
                                }
                            }


                            //分享
                            JSONObject share = data.getJSONObject("share");
                            // Each response with a share object replaces the stored link, so the
                            // latest page wins.
                            if (share != null)
                                shareOriginalLink = share.getString("facebook");

                            //排序
                            JSONArray jsonArray = data.getJSONArray("sortTypes");
                            // Sort options are parsed once; if the first good response has no
                            // sortTypes, the sort icon is hidden and loadSortPop does nothing from
                            // then on.
                            if (sortBeans == null) {
                                if (jsonArray != null) {
                                    sortBeans = JSON.parseArray(jsonArray.toString(), SortBean.class);
                                } else {
                                    ivSort.setVisibility(View.INVISIBLE);
                                }

                            }

                            //商品数据
                            JSONArray list = data.getJSONArray("list");
                            List<GoodsListBean> mList2 = JSON.parseArray(list.toString(), GoodsListBean.class);
                            // In list style, every new item is marked type 1 before it is added.
                            for (int i = 0; i < mList2.size(); i++) {
                                if (!isOld)
                                    mList2.get(i).setItemType(1);
                            }
                            mList.addAll(mList2);
                            hotGoodsAdapter.notifyDataSetChanged();
                            // The page count rises only after a page has been appended, so a
                            // failed or rejected request retries the same page on the next
                            // pull-up.
                            pageNumber++;
                        }


                    }

                });
    }


    @Override
    protected void initView() {
        initFacebook();
        //排序
        ivSort.setOnClickListener(v -> loadSortPop());
//        显示数据

        refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page).
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        hotGoodsAdapter = new HotGoodsAdapter2(context, mList);
        // The header is inflated with no parent; view_20 and riView are then looked up inside it
        // for getData to show or hide.
        view = LayoutInflater.from(context).inflate(R.layout.item_hot_header, null);
        view_20 = view.findViewById(R.id.view_20);
        riView = view.findViewById(R.id.ri_view);
        // The header is added before any data, so it sits above the goods even before the adapter
        // is bound to the RecyclerView.
        hotGoodsAdapter.addHeaderView(view);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumber = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // No reset here: pageNumber was already moved forward by the last good response.
                getData();
            }
        });


    }

    //    初始化facebook
    private void initFacebook() {
        // The callback manager has to exist before onActivityResult runs, since every result is
        // forwarded to it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // this part is optional
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                LogUtils.e("222", "facebook===onSuccess");
            }

            @Override
            public void onCancel() {
                LogUtils.e("222", "facebook===onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("222", "facebook===error" + error.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Facebook callback manager so the share dialog's callback
        // can report success, cancel or error.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Layout is chosen from the first response's style. The item decoration count check keeps a
     * second decoration from being added. The adapter is attached to the RecyclerView only here,
     * so nothing is shown before that first good response.
     */
    private void loadListStyle(boolean isOld) {
        if (isLoad) {
            if (isOld) {
                if (refreshableView.getItemDecorationCount() == 0) {
                    // Two columns, spacing value 24, matched by a two-span GridLayoutManager.
                    refreshableView.addItemDecoration(new GridSpacingItemDecoration4(2, 24));
                    refreshableView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new SpaceItemDecoration3(24));
                    refreshableView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            hotGoodsAdapter.openLoadAnimation();
            hotGoodsAdapter.bindToRecyclerView(refreshableView);
            refreshableView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }

    //    加载排序pop
    private void loadSortPop() {
        // Returns early when no sort options have been received, so the sort icon does nothing.
        if (sortBeans == null) return;
        View view_pop = LayoutInflater.from(context).inflate(R.layout.view_sort_pop, null);
        ListView lv_sort = view_pop.findViewById(R.id.lv_sort);
        sortAdapter = new SortAdapter(context, sortBeans);
        lv_sort.setAdapter(sortAdapter);
        // The lambda's view parameter hides the header field of the same name inside this block.
        lv_sort.setOnItemClickListener((parent, view, position, id) -> {
            myPopWindowForSort.dismiss();
            // Clears every flag and then sets only the tapped one, so exactly one option is marked
            // as selected.
            for (int i = 0; i < sortBeans.size(); i++) {
                sortBeans.get(i).setFlag(0);
            }
            sortBeans.get(position).setFlag(1);
            sortAdapter.notifyDataSetChanged();
            // A new sort starts again from page 1 and replaces the list with the re-sorted
            // results.
            pageNumber = 1;
            sortType = sortBeans.get(position).getSortType();
            getData();
        });
        myPopWindowForSort = new MyPopWindowForSort(context, (ViewGroup) view_pop);
        // The popup opens as a drop-down anchored to view_gone.
        myPopWindowForSort.showAsDropDown(view_gone);
    }

    @Override
    protected void initListeners() {
        // The page link is built once from activityId and title as initData left them; a null
        // value shows up as the text "null".
        final String pageLink = "ajmall://app/home?pager=activity_popularize&activityId=" + activityId + "&page_title=" + title;
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press shows the link as a toast and copies it to the clipboard as plain
                // text.
                ToastManager.shortToast(context, pageLink);
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText(null, pageLink);
                cm.setPrimaryClip(mClipData);

                // 如果需要读到剪贴板的内容，可以进行如下操作：
                if (cm.hasPrimaryClip()) {
                    ClipData cData = cm.getPrimaryClip();
                    // 取第一条内容
                    ClipData.Item item = cData.getItemAt(0);
                    // 获取内容：
                    item.getText();
                }
                // Returning false marks the long click as not consumed.
                return false;
            }
        });
        ivShare.setOnClickListener(v -> {
            // Shares the server-provided link when there is one, otherwise a fixed download page.
            if (!TextUtils.isEmpty(shareOriginalLink)) {
                new ShareUtils(context).shareOriginalLink("activity", shareOriginalLink, "", shareDialog, false);
            } else {
                new ShareUtils(context).shareOriginalLink("activity", "https://m.shop.example/app/download", "", shareDialog, false);
            }
        });
        ivBack.setOnClickListener(v -> finish());

        // hotGoodsAdapter must already be created in initView by this point, or this call fails.
        hotGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
//           详情
            Bundle bundle = new Bundle();
            // The click position is used straight as an index into mList, and the goods ID plus
            // both source values go to the details screen.
            bundle.putString("GOODS_ID", mList.get(position).getItemUniqueId());
            bundle.putString("sourceParam", mList.get(position).getSourceParam());
            bundle.putString("sourceScene", mList.get(position).getSourceScene());
            OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
        });
    }
}
