/*
 * Runs the shopping cart screen. getData fetches the cart, and loadRefreshInfos spreads the
 * response over several parts: the floating gift widget, the coupon button, the banner, the add-on
 * tip, the totals, and the flat sku list that loadGoodsList builds. loadGoodsList then either
 * shows the cart list with a recommendation grid under it, or switches to the empty-cart list with
 * its own paged goods feed. Selection, edit mode, deletion and checkout each call a server
 * endpoint. Update responses go straight back into loadRefreshInfos, while deletions post a
 * CartListRefreshEvent that this fragment's own subscriber applies. Shared list fields, page
 * counters and flags such as isEdit, isCheck and isRefreshRecommendList link these steps.
 */
package com.allerel.ajmall.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.adapter.FreeGiftImgAdapter;
import com.allerel.ajmall.adapter.HotGoodsAdapterThreeRow;
import com.allerel.ajmall.adapter.ShopCarAdapterSingle;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CartBannerBean;
import com.allerel.ajmall.bean.CartListBean;
import com.allerel.ajmall.bean.CartTipBean;
import com.allerel.ajmall.bean.CoupListCart;
import com.allerel.ajmall.bean.FreeGiftBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GrabGiftBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartListRefreshEvent;
import com.allerel.ajmall.event.CartShowArrowAddOnEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.ClearGoodsEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration3;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AddCartUtilUpdate;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ScreenUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.WrapContentListView;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForCartDel;
import com.allerel.ajmall.view.widget.DialogForCartFreeGift;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment holding two pull-to-refresh lists that swap visibility: pre_recom_goods shows the cart
 * rows as headers above recommendations, and pre_recom_goods_null shows the empty-cart feed. Only
 * one of them is visible after each cart load.
 */
public class FragmentShop extends BaseFragment {

    /**
     * Argument key read into pageType by initView. Values 1 and 2 show the back button. Only 0 and
     * 1 send page points through doPointForPager. Value 2 adds the extra "spread_cart" events.
     */
    public final static String PAGER_TYPE = "pager_type";
    /**
     * Preference key set to 1 after the first iv_dialog tap, so the image swap on that tap happens
     * only once per install.
     */
    public final static String CART_DIALOG_STATUS = "cart_dialog_status";
    /**
     * Preference key written as "no" when the banner header is closed. initView shows the header
     * only while the stored value is empty, and loadRefreshInfos hides rl_banner once it is "no".
     */
    public static final String CART_BANNER_IS_SHOW = "cart_banner_is_show";

    @BindView(R.id.iv_get_coup)
    ImageView iv_get_coup;
    @BindView(R.id.view_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.pre_recom_goods)
    PullToRefreshRecyclerView pre_recom_goods;
    @BindView(R.id.pre_recom_goods_null)
    PullToRefreshRecyclerView pre_recom_goods_null;
    /**
     * List view inflated in initView and added as the second header of recomAdapter, so the cart
     * rows scroll together with the recommendation grid below them.
     */
    private WrapContentListView lvCar;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private OnFragmentInteractionListener mListener;
    /**
     * Invalid cart ids from the latest cart payload. They are read only by preOrder, which reports
     * whether any exist and how many.
     */
    private JSONArray invalidCartUniqueIds;
    private ShopCarAdapterSingle shopCarAdapterSingle;
    @BindView(R.id.tv_sub_button)
    TextView tvSubBtn;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_sub_tip)
    TextView tvSubTip;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_tip_btn)
    TextView tv_tip_btn;
    @BindView(R.id.view_title)
    LinearLayout viewTitle;
    private HotGoodsAdapterThreeRow recomAdapter;
    private HotGoodsAdapterThreeRow homeLeftAdapter2;
    @BindView(R.id.btn_del)
    TextView btnDel;
    @BindView(R.id.btn_del_lose)
    TextView btnDelLose;
    /**
     * Flat sku rows across all groups. The same list instance is handed to ShopCarAdapterSingle,
     * so it is cleared and refilled in place: loadRefreshInfos clears it, then loadGoodsList
     * appends to it.
     */
    private List<CartListBean.SkusBean> list = new ArrayList<>();
    /**
     * Goods for the empty-cart feed, backing homeLeftAdapter2. Page 1 replaces them and later
     * pages append.
     */
    private List<GoodsListBean> list_empty = new ArrayList<>();
    /**
     * Recommendations under the cart, backing recomAdapter. When there is nothing to recommend,
     * the list holds a single placeholder item of type 2.
     */
    private List<GoodsListBean> list_recom = new ArrayList<>();
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;

    private RelativeLayout rl_title_tip;
    private TextView tvTitle;
    /**
     * Raw "selected" value from the cart payload. loadGoodsList compares it to "true" to set
     * isCheck and the check-all icon, but only when the cart has rows.
     */
    private String selectedAll;
    /**
     * True while edit mode is on. In edit mode the delete button replaces price and checkout, and
     * check-all only flips local flags instead of calling the server.
     */
    private boolean isEdit;
    /**
     * Buffer reused by the onCheck callback to join ids. It is emptied after every updateCart call
     * so ids never carry over.
     */
    private StringBuffer sb_id = new StringBuffer();
    /**
     * Ids whose check2 was 1 when edit mode was entered. Leaving edit mode sends them back with
     * "true" to restore the selection that entering edit mode cleared locally.
     */
    private StringBuffer bufferCheck = new StringBuffer();
    /**
     * The select value sent by check-all: "false" when every row was checked, otherwise "true".
     */
    private String sb_check = "";
    /**
     * Whether every row counts as checked. It drives the check-all icon and decides which way the
     * next check-all tap flips.
     */
    private boolean isCheck;

    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.tv_tip)
    TextView tvTipXD;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTipXD;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.rl_buttom_btn)
    RelativeLayout rl_buttom_btn;
    private String page = "";
    private String showDelInvalidBtn = "";
    /**
     * Counts groups of type "2" in the cart payload. getData resets it to zero before each fetch.
     * A non-zero count makes the recommendations come from the server and enables pull-up paging
     * on the main list.
     */
    private int isHasLoseGoods;
    private int flag;
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.tv_discounts_num)
    TextView tvDiscounts;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_cart_title)
    TextView tv_cart_title;
    /**
     * Page mode from the arguments, 0 by default.
     */
    private int pageType = 0;
    /**
     * Action from the addOnActivity object, or null when the payload lacks it. It gates iv_addon,
     * iv_arrow and the tip tap handlers.
     */
    private ActionPagerBean actionTip;
    /**
     * When false, loadGoodsList keeps the current recommendations instead of rebuilding them.
     * Check-all, entering edit mode and delete set it false. Leaving edit mode sets it back to
     * true.
     */
    private boolean isRefreshRecommendList = true;
    private DialogForCartFreeGift dialogForCartFreeGift;
    /**
     * Raw grabGift JSON, kept so that loadDialogFreeGift can parse a fresh bean every time the
     * dialog opens.
     */
    private String dataInfo;
    /**
     * Right-side action from grabGift, handed to the free-gift dialog.
     */
    private ActionPagerBean rightAction;
    /**
     * Page info loaded in onStart and sent with the exposed item ids in onPause.
     */
    private JSONObject jsonObject;
    /**
     * Posts showGiftAnimRunnable for the delayed re-show. onDestroy clears it and sets it to null.
     */
    private Handler mHandlerDelay1 = new Handler();
    /**
     * Millisecond timestamps of the last drag start and the last scroll stop. Together with
     * animTime they debounce the widget's hide and show animations.
     */
    private long lastScrollTime;
    private long lastStopTime;
    @BindView(R.id.iv_dialog)
    ImageView iv_dialog;
    @BindView(R.id.iv_cart_widget)
    ImageView iv_cart_widget;
    /**
     * Incremented on each checkout tap for every selected row with a non-blank ajAuthPic. preOrder
     * sends it as aj_item_account.
     */
    private int ajNum;
    /**
     * Parsed grabGift, or null when the payload has none. The widget and dialog taps return early
     * while it is null, and loadGoodsList reads it to decide whether to show the widget.
     */
    private GrabGiftBean grabGiftBean;
    /**
     * Last coupon object from the payload. While it is non-null, the coupon button is shown
     * whenever edit mode is off.
     */
    private JSONObject couponBtn;
    private RecyclerView reRecom;
    /**
     * Coupons shown by DialogForGoodsCoup. It stays null until a payload with a coupon object
     * arrives, and until then tapping the coupon button does nothing.
     */
    private List<PossibleCouponsBean> coupons;
    /**
     * Set to 2 when some gift sku has checkStatus "1", otherwise set to 3. These match the
     * loadGradGiftAnim states chosen in the same branch.
     */
    private int flagGift;
    /**
     * Coupon tab value sent as a string to the pre-order request and the address page.
     */
    private int couponTabType = 1;

    /**
     * Re-shows the floating widget. The scroll listener posts it with a delay when a scroll ends
     * soon after it started.
     */
    Runnable showGiftAnimRunnable = new Runnable() {
        @Override
        public void run() {
            loadGradGiftAnim(0);
        }
    };
    /**
     * Debounce window in milliseconds shared by the hide and show logic of the scroll listener.
     */
    private long animTime = 400;
    @BindView(R.id.iv_addon)
    ImageView iv_addon;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    /**
     * Whether the widget is currently shown. loadGradGiftAnim checks it so the hide and show
     * animations run only when the state actually changes.
     */
    private boolean isShow=true;
    private Animation animationCart;


    /**
     * Loads the whole cart and hands the data object to loadRefreshInfos. A failed request shows
     * rlNoData, whose btnGo retries the load.
     */
    private void getData() {
        // Reset here because loadGoodsList only adds to this count.
        isHasLoseGoods = 0;
        // The loading dialog is dismissed in both callbacks before anything else, so it closes
        // even when the view checks that follow return early.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_CART_LIST).tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // Returns early once rlNoData is null, so a response that arrives after
                        // the views are released touches no views.
                        if (rlNoData == null) {
                            return;
                        }
                        // On error both lists end their refresh. On success only pre_recom_goods
                        // does, because pre_recom_goods_null is completed by getGoodsForEmpty,
                        // which loadGoodsList calls when the cart is empty.
                        pre_recom_goods.onRefreshComplete();
                        pre_recom_goods_null.onRefreshComplete();
                        rlNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (rlNoData == null) {
                            return;
                        }
                        pre_recom_goods.onRefreshComplete();
                        rlNoData.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only code "000000" is applied. Any other code leaves the screen as it
                        // was.
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            loadRefreshInfos(data);
                        }
                    }
                });
    }

    /**
     * Applies a cart payload delivered by event on the main thread; delGoods and delGoodsForZero
     * post one with their cartView. An event without infos is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefreForEdit(CartListRefreshEvent event) {
        JSONObject infos = event.getInfos();
        if (infos != null) {
            loadRefreshInfos(infos);
        }
    }
    /**
     * Syncs iv_addon with the isShowCartAddon preference. A value of 1 shows it only if actionTip
     * exists, and otherwise leaves its visibility unchanged. Any other value hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefreForAddOnArrow(CartShowArrowAddOnEvent event) {
        int isShowCartAddon = (int) SPUtils.get(context, "isShowCartAddon", 0);
        if(isShowCartAddon==1){
            if(actionTip!=null){
            iv_addon.setVisibility(View.VISIBLE);}
        }else{
            iv_addon.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the status-bar spacer, adds the back button in pages 1 and 2, and then starts the first
     * cart load.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // The spacer gets the status-bar height only when "isFrom" is "home". In every other case
        // it is removed from the layout.
        if (bundle != null && bundle.getString("isFrom") != null && bundle.getString("isFrom").equals("home")) {
            ScreenUtils.setLayoutHeightStatusHeight(context, view_status_bar);
        } else {
            view_status_bar.setVisibility(View.GONE);
        }

        // pageType is set in initView from the arguments. If initData ran first it would still be
        // 0, and the back button would stay hidden.
        if (pageType == 1 || pageType == 2) {
            ll_back.setVisibility(View.VISIBLE);
            tv_cart_title.setVisibility(View.GONE);
            ll_back.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The first cart load. Later loads come from pull-down, btnGo, the AddShopCar event and
        // update responses that carry no data.
        getData();
    }

    /**
     * Inflates with a null parent, so the root layout parameters of fragment_shop are not resolved
     * against the container.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop, null);
    }
    private LinearLayout view_header_g;
    private ImageView iv_free_gift;
    private TextView tv_free_gift;
    private RecyclerView recyclerviewfree_gift;
    private LinearLayout ll_free_gift;
    private RelativeLayout rl_free_gift;
    private FreeGiftImgAdapter freeGiftImgAdapter;
    private RecyclerView rv_null;
    private RelativeLayout rl_title_tip2;
    private TextView tv_title2;
    private LinearLayout view_tip_title;
    private ImageView iv_banner;
    private RelativeLayout rl_banner;
    @BindView(R.id.iv_addon_left)
    ImageView iv_addon_left;

    /**
     * Builds the header views and both adapters, and attaches the refresh and retry listeners.
     * loadData2 later sets item clicks on these adapters, so it needs them to exist.
     */
    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which is the default cart mode.
            pageType = bundle.getInt(PAGER_TYPE);
        }
        // iv_dialog is hidden at start. Its click handler in loadData2 still works if other code
        // shows it.
        iv_dialog.setVisibility(View.GONE);
        if (OtherUtils.isArabic(context)) {
            ImageUtils.loadGifImageLocal(context, R.mipmap.iv_cart_coudan_ar, iv_cart_widget);
        } else {
            ImageUtils.loadGifImageLocal(context, R.mipmap.iv_cart_coudan_en, iv_cart_widget);
        }
        // doPointForPager sends this only for page modes 0 and 1. The second event, sent through
        // OtherUtils.doPointForGoogle, differs between mode 1 and the other modes.
        doPointForPager("0008001", "1460");
        if(pageType == 1){
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ALL_LIFE);
        }else {
            OtherUtils.doPointForGoogle(context, "spread_cart");
        }
        // The main list stays hidden until loadGoodsList finds cart rows. Mode BOTH enables
        // pull-down reload and pull-up paging.
        pre_recom_goods.setVisibility(View.GONE);
        reRecom = pre_recom_goods.getRefreshableView();
        reRecom.setVisibility(View.GONE);
        pre_recom_goods.setMode(PullToRefreshBase.Mode.BOTH);
        // Called after reRecom is fetched, because the scroll listener is attached to it.
        scrollToView();
        // The cart list is built before recomAdapter, so it can be added to that adapter as a
        // header.
        lvCar = (WrapContentListView) LayoutInflater.from(context).inflate(R.layout.item_list, null);
        shopCarAdapterSingle = new ShopCarAdapterSingle(context, list);
        lvCar.setAdapter(shopCarAdapterSingle);

        if(OtherUtils.isArabic(context)){
            iv_get_coup.setImageResource(R.mipmap.iv_cart_get_coup_ar);
        }else{
            iv_get_coup.setImageResource(R.mipmap.iv_cart_get_coup);
        }
        // Banner header, the first header of the recommendation adapter. It is visible only while
        // the close preference is still empty.
        view_tip_title = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_header_cart, null);
        // A stored "no" is the only value this code writes, so any non-empty value keeps the
        // header hidden from the start.
        if(SPUtils.get(context,CART_BANNER_IS_SHOW,"").equals("")){
            view_tip_title.setVisibility(View.VISIBLE);
        }else{
            view_tip_title.setVisibility(View.GONE);
        }
        ImageView iv_close = (ImageView) view_tip_title.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                doPointForPager("0008005", "1460");
                view_tip_title.setVisibility(View.GONE);
                SPUtils.put(context,CART_BANNER_IS_SHOW,"no");
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_BANNER_CLOSE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // rl_banner and iv_banner inside this header are filled by loadRefreshInfos from the
        // cartBanner object.
        rl_banner = (RelativeLayout) view_tip_title.findViewById(R.id.rl_banner);
        iv_banner = (ImageView) view_tip_title.findViewById(R.id.iv_banner);
        // Title header for the recommendations. getGoodsForRecom writes tv_title2 and toggles
        // rl_title_tip2, using INVISIBLE so the header keeps its space.
        LinearLayout no_data_top = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_empty_tip, null);
        rl_title_tip2 = (RelativeLayout) no_data_top.findViewById(R.id.rl_title_tip);
        tv_title2 = (TextView) no_data_top.findViewById(R.id.tv_title);


        // Header order fixes the layout: banner, then cart rows, then recommendation title, then
        // the grid items from list_recom.
        recomAdapter = new HotGoodsAdapterThreeRow(context, list_recom,1);
        recomAdapter.addHeaderView(view_tip_title);
        recomAdapter.addHeaderView(lvCar);
        recomAdapter.addHeaderView(no_data_top);
        recomAdapter.setiCallBack(new HotGoodsAdapterThreeRow.ICallBack() {
            @Override
            public void toCollec() {
                doPointForPager("0008030", "1460");
            }
        });
        // Decoration and layout manager are added only while the view has no decoration, so
        // running this again does not stack spacing. The grid has 2 columns and a spacing value of
        // 24.
        if (reRecom.getItemDecorationCount() == 0) {
            reRecom.addItemDecoration(new GridSpacingItemDecoration3(2, 24));
            reRecom.setLayoutManager(new GridLayoutManager(context, 2));
        }
        // Binding attaches recomAdapter to reRecom.
        recomAdapter.bindToRecyclerView(reRecom);

        // Empty-cart list. Its layout manager and binding are set later in getGoodsForEmpty,
        // according to the server's list_style.
        pre_recom_goods_null.setMode(PullToRefreshBase.Mode.BOTH);
        rv_null = pre_recom_goods_null.getRefreshableView();
        rv_null.setFocusable(false);
        // Adapter for list_empty. Its headers are added in this order: empty notice, free gift
        // block, feed title.
        homeLeftAdapter2 = new HotGoodsAdapterThreeRow(context, list_empty,1);
        recomAdapter.setiCallBack(new HotGoodsAdapterThreeRow.ICallBack() {
            @Override
            public void toCollec() {
                doPointForPager("0008030", "1460");
            }
        });
        // Empty-cart notice with a go-shopping button. In CartActivity the button first opens
        // MainActivity. In either case it then posts SwitchPager to change tabs.
        LinearLayout ll_header = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_car_no_data, null);
        ImageView iv_tip= (ImageView) ll_header.findViewById(R.id.iv_tip);
        TextView tv_tip= (TextView) ll_header.findViewById(R.id.tv_tip);
        Button btn_go= (Button) ll_header.findViewById(R.id.btn_go);
        tv_tip.setText(R.string.blank_no_cart_text);
        iv_tip.setImageResource(R.mipmap.iv_cart_empty);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if(getActivity() instanceof CartActivity){
                    OtherUtils.openActivity(context, MainActivity.class, null);
                }
                EventBus.getDefault().post(new SwitchPager());
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ADDON_GO_SHOPPING);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        homeLeftAdapter2.addHeaderView(ll_header);
        // Free gift block. It stays as a header, and getGoodsForEmpty shows ll_free_gift and fills
        // it only when the response has a freeGift object.
        LinearLayout view_free_gift = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_free_gifts, null);
        ll_free_gift = (LinearLayout) view_free_gift.findViewById(R.id.ll_free_gift);
        rl_free_gift = (RelativeLayout) view_free_gift.findViewById(R.id.rl_free_gift);
        iv_free_gift = (ImageView) view_free_gift.findViewById(R.id.iv_free_gift);
        tv_free_gift = (TextView) view_free_gift.findViewById(R.id.tv_free_gift);
        recyclerviewfree_gift = (RecyclerView) view_free_gift.findViewById(R.id.recyclerviewfree_gift);
        homeLeftAdapter2.addHeaderView(view_free_gift);

        // Feed title header. getGoodsForEmpty shows it once list_empty has items and writes
        // tvTitle when a title arrives.
        view_header_g = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_no_data3, null);
        rl_title_tip = (RelativeLayout) view_header_g.findViewById(R.id.rl_title_tip);
        tvTitle = (TextView) view_header_g.findViewById(R.id.tv_title);
        homeLeftAdapter2.addHeaderView(view_header_g);

        // Pull-down reloads the whole cart, which calls getGoodsForEmpty again if the cart is
        // still empty. Pull-up requests the next page of the empty-cart feed.
        pre_recom_goods_null.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumberEmpty = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getGoodsForEmpty();
            }
        });
        // When offline at creation, the retry view appears before any request. btnGo reruns
        // getData.
        if (!NetUtils.isConnected(context)) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        btnGo.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                getData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Hides the floating gift widget while the user drags reRecom and shows it again after
     * scrolling stops. Repeat triggers within animTime are absorbed.
     */
    private void scrollToView() {
        reRecom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // State 1 is RecyclerView's dragging state. A drag that starts within animTime of
                // the last stop returns early without hiding, so quick flicks do not restart the
                // hide animation.
                if (newState == 1) {
                    //滑动
                    long thisTime = System.currentTimeMillis();
                    // For example, a stop at t=1000 followed by a drag at t=1300 (300 ms, under
                    // 400) keeps the widget shown.
                    if (thisTime - lastStopTime < animTime) {
                        return;
                    }
                    lastScrollTime = thisTime;//记录最新滑动时间
                    loadGradGiftAnim(1);
                }
                if (newState == 2) {
                    // 惯性 滑动中
                    LogUtils.e("devtag","滑动==========ing");
                }
                // State 0 is idle. If the scroll started less than animTime ago, the show is
                // delayed by the remainder. For example, a drag at t=2000 and a stop at t=2250
                // posts the runnable with a 150 ms delay. An older drag shows the widget at once.
                if (newState == 0) {
                    lastStopTime = System.currentTimeMillis();
                    // Elapsed time since the last recorded drag start, not since the stop.
                    long currentTime = System.currentTimeMillis() - lastScrollTime;
                    if (currentTime < animTime) {
                        mHandlerDelay1.postDelayed(showGiftAnimRunnable, animTime-currentTime);
                    } else {
                        loadGradGiftAnim(0);
                    }
                }
            }
        });
    }

    /**
     * Keeps the host activity as the back-button listener. A host that does not implement it
     * leaves mListener null, and the back tap then does nothing.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The ClassCastException is only printed, so attaching to any activity type still
        // succeeds.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus and drops pending delayed shows, so showGiftAnimRunnable cannot
     * run after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check stops a second onDestroy from dereferencing the handler it already
        // cleared.
        if (mHandlerDelay1 != null) {
            mHandlerDelay1.removeCallbacksAndMessages(null);
            mHandlerDelay1 = null;
        }
    }

    /**
     * For each of the three adapters, sends the item ids collected while visible, together with
     * the page info from onStart. It then clears the set so the next pause reports only new ids.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Empty or missing id sets send nothing.
        if (recomAdapter != null) {
            final HashSet<String> listIds = recomAdapter.getListIds();
            if(listIds==null||listIds.size()==0){

            }else{
                // The id set is sent as its toString form.
                OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
        if(homeLeftAdapter2!=null){
            Set<String> listIds = homeLeftAdapter2.getListIds();
            if(listIds==null||listIds.size()==0){

            }else{
                OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                listIds.clear();
            }
        }
        // freeGiftImgAdapter exists only after a free gift has loaded, hence the null check.
        if(freeGiftImgAdapter!=null){
            final HashSet<String> listIds = freeGiftImgAdapter.getListIds();
            if(listIds==null||listIds.size()==0){

            }else{
                OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                listIds.clear();
            }
        }

    }

    /**
     * Sends the page-view points and reloads jsonObject, so every onPause pairs its ids with the
     * info from the latest onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        doPointForPager("0008002", "1460");
        OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART);
        // Page info under the key "cart", passed to OtherUtils.loadOutPagerInfos in onPause.
        jsonObject = OtherUtils.loadInPagerInfos("cart");
    }

    /**
     * Attaches all click and callback handlers. It uses recomAdapter, homeLeftAdapter2 and
     * shopCarAdapterSingle, so initView must already have built them.
     */
    @Override
    protected void loadData2() {
        iv_addon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0008043", "1600", "cart");
                // Opens the add-on action only when the last payload had one.
                if(actionTip!=null){
                AdverUtils.toAdverForObj(context, actionTip);}
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_dialog.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Both the dialog icon and the widget ignore taps until a payload with grabGift
                // has arrived.
                if (grabGiftBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0008033", "1780");
                // The icon image is replaced only on the first tap. After that the preference
                // holds 1.
                int dialogStatus = (int) SPUtils.get(context, CART_DIALOG_STATUS, 0);
                if (dialogStatus != 1) {
                    ImageUtils.loadImage260x260(context, R.mipmap.iv_cart_msg1, iv_dialog);
                    SPUtils.put(context, CART_DIALOG_STATUS, 1);
                }
                loadDialogFreeGift();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        iv_cart_widget.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (grabGiftBean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                doPointForPager("0008033", "1780");
                loadDialogFreeGift();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The position is used as an index into list_empty, so it is taken relative to the data
        // list, not counting the header views. The item id, sourceParam and sourceScene are passed
        // to the details page.
        homeLeftAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Local object holding the tapped item id for the point. It is separate from the
                // jsonObject field.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("itemid", list_empty.get(position).getItemUniqueId());
                doPointForPager("0008029", "1460",jsonObject.toString());
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_LIKE_ITEM_DETAIL);
                // Mode 2 adds its own tap event. The page point above is already skipped in that
                // mode by doPointForPager.
                if(pageType==2){
                    OtherUtils.doPointForGoogle(context, "spread_cart_item_tap");
                }
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list_empty.get(position).getItemUniqueId());
                bundle.putString("sourceParam",list_empty.get(position).getSourceParam());
                bundle.putString("sourceScene",list_empty.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // Same detail flow as the empty-cart feed, but indexing list_recom.
        recomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("itemid", list_recom.get(position).getItemUniqueId());
                doPointForPager("0008029", "1460",jsonObject.toString());
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_LIKE_ITEM_DETAIL);
                if(pageType==2){
                    OtherUtils.doPointForGoogle(context, "spread_cart_item_tap");
                }
                Bundle bundle = new Bundle();
                bundle.putString("GOODS_ID", list_recom.get(position).getItemUniqueId());
                bundle.putString("sourceParam",list_recom.get(position).getSourceParam());
                bundle.putString("sourceScene",list_recom.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // Pull-down reloads the cart from scratch. Pull-up pages recommendations only when the
        // cart has groups of type "2". Otherwise the recommendations are the single placeholder,
        // and the refresh just ends.
        pre_recom_goods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageNumberEmpty = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (isHasLoseGoods != 0) {
                    getGoodsForRecom();
                } else {
                    pre_recom_goods.onRefreshComplete();
                }
            }
        });

        // Tapping the tip bar logs taps and opens actionTip through doPointTap.
        rlTipXD.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                doPointForPager("0008025", "1460");
                doPointTap();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Sends a row or group selection change. The ids are joined with commas; for example
        // ["a","b"] gives "a,b", which is sent with the given check value.
        shopCarAdapterSingle.setICallBack(new ShopCarAdapterSingle.ICallBack() {
            @Override
            public void onCheck(String check, List<String> ids) {
                // sb_id is emptied after each call, so it starts empty here.
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        sb_id.append(ids.get(i));
                    } else {
                        sb_id.append("," + ids.get(i));
                    }
                }
                updateCart(sb_id.toString(), check);
                sb_id.setLength(0);
            }

            // Edit-mode selection is local. isCheck is recomputed from each row's check2 flag, and
            // any 0 makes it false. An empty list leaves it true.
            @Override
            public void onCheckForEdit() {
                isCheck = true;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCheck2() == 0) {
                        isCheck = false;
                        break;
                    }
                }
                if (isCheck) {
                    ivCheckAll.setImageResource(R.mipmap.iv_check_true);
                } else {
                    ivCheckAll.setImageResource(R.mipmap.iv_check_false);
                }
            }
        });
        // Checkout collects the ids of rows whose selected value is "true", joined with commas.
        // With none it shows a toast and stops; otherwise it calls preOrder.
        rl_buttom_btn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    // Selection here comes from the server's selected string, not from the local
                    // check flags used in edit mode.
                    if (list.get(i).getSelected().equals("true")) {
                        if(!MyTextUtils.isBlank(list.get(i).getAjAuthPic())){
                            ajNum++;
                        }
                        if (sb.length() == 0) {
                            sb.append(list.get(i).getCartUniqueId());
                        } else {
                            sb.append("," + list.get(i).getCartUniqueId());
                        }
                    }
                }
                // An empty buffer means no row was selected.
                if (TextUtils.isEmpty(sb)) {
                    ToastManager.shortToast(context, R.string.select_goods_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_PAY, null);
                preOrder(sb.toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Selects or clears every row. The ids of all rows are joined, and check1 and check2 are
        // set to the opposite of the current isCheck.
        ivCheckAll.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                doPointForPager("0008019", "1460");
                // Keeps the current recommendations when the payload returned by updateCart is
                // applied.
                isRefreshRecommendList=false;
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SELECTE_ALL);
                StringBuffer sb = new StringBuffer();
                // For example, if isCheck is true, all rows get 0 and "false" is sent. If it is
                // false, all rows get 1 and "true" is sent.
                if (isCheck) {
                    sb_check = "false";
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            sb.append(list.get(i).getCartUniqueId());
                        } else {
                            sb.append("," + list.get(i).getCartUniqueId());
                        }
                        list.get(i).setCheck1(0);
                        list.get(i).setCheck2(0);
                    }
                } else {
                    sb_check = "true";
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            sb.append(list.get(i).getCartUniqueId());
                        } else {
                            sb.append("," + list.get(i).getCartUniqueId());
                        }
                        list.get(i).setCheck1(1);
                        list.get(i).setCheck2(1);
                    }
                }
                // In edit mode only the icon and rows change locally. Outside edit mode the server
                // decides, and its cartView rebuilds the list and the icon through
                // loadRefreshInfos.
                if (isEdit) {
                    if (isCheck) {
                        isCheck = false;
                        ivCheckAll.setImageResource(R.mipmap.iv_check_false);
                    } else {
                        isCheck = true;
                        ivCheckAll.setImageResource(R.mipmap.iv_check_true);
                    }
                    shopCarAdapterSingle.notifyDataSetChanged();
                } else {
                    updateCart(sb.toString(), sb_check);
                    sb.setLength(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Toggles edit mode. Entering saves the checked ids and clears all check flags, so the
        // delete selection starts empty. Leaving sends the saved ids back with "true" and restores
        // price, checkout and the coupon button.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Leaving edit mode also turns recommendation rebuilding back on for the next
                // payload.
                if (isEdit) {
                    shopCarAdapterSingle.setEdit(false);
                    isRefreshRecommendList=true;
                    doPointForPager("0008015", "1460");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_DELETE_STATE_DONE_BTN);
                    if(couponBtn!=null){
                        iv_get_coup.setVisibility(View.VISIBLE);
                    }
                    tvRight.setText(R.string.address_edit_text);
                    llPrice.setVisibility(View.VISIBLE);
                    rl_buttom_btn.setVisibility(View.VISIBLE);
                    btnDel.setVisibility(View.GONE);
                    isEdit = false;
                    // If nothing was checked on entry, bufferCheck is empty and updateCart returns
                    // without a request.
                    updateCart(bufferCheck.toString(), "true");
                    bufferCheck.setLength(0);
                } else {
                    // Entering edit mode always starts with the check-all icon cleared.
                    isCheck = false;
                    ivCheckAll.setImageResource(R.mipmap.iv_check_false);
                    shopCarAdapterSingle.setEdit(true);
                    doPointForPager("0008010", "1460");
                    isRefreshRecommendList=false;
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_DELETE_BTN);
                    iv_get_coup.setVisibility(View.GONE);
                    tvRight.setText(R.string.done_text);
                    llPrice.setVisibility(View.GONE);
                    rl_buttom_btn.setVisibility(View.GONE);
                    btnDel.setVisibility(View.VISIBLE);
                    isEdit = true;
                    // bufferCheck gathers ids with check2 == 1, in list order and joined with
                    // commas, before the flags are reset.
                    sb_check = "false";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCheck2() == 1) {
                            if (bufferCheck.length() == 0) {
                                bufferCheck.append(list.get(i).getCartUniqueId());
                            } else {
                                bufferCheck.append("," + list.get(i).getCartUniqueId());
                            }
                        }
                        list.get(i).setCheck1(0);
                        list.get(i).setCheck2(0);
                    }
                    shopCarAdapterSingle.notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Deletes the rows checked in edit mode after a confirmation dialog. With none checked it
        // shows a toast and stops.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                isRefreshRecommendList=false;
                doPointForPager("0008011", "1460");
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_DELETE_STATE_DELETE_BTN);
                final StringBuffer sb = new StringBuffer();
                // Only check2 counts here, which is the flag edit mode toggles.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCheck2() == 1) {
                        if (sb.length() == 0) {
                            sb.append(list.get(i).getCartUniqueId());
                        } else {
                            sb.append("," + list.get(i).getCartUniqueId());
                        }
                    }
                }
                if (TextUtils.isEmpty(sb)) {
                    ToastManager.shortToast(context, R.string.select_goods_text);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The dialog text comes from the cart_del string.
                DialogForCartDel dialogForCartDel = new DialogForCartDel(context, R.style.MyDialog_30);
                dialogForCartDel.setInfos(context.getString(R.string.cart_del));
                dialogForCartDel.show();
                // delGoods runs from the dialog's ICallBackDis.onDismiss, while onOk only records
                // points. When each one fires is decided by DialogForCartDel.
                dialogForCartDel.setiCallBackDis(new DialogForCartDel.ICallBackDis() {
                    @Override
                    public void onDismiss() {
                        doPointForPager("0008013", "1460");
                        delGoods(sb.toString());
                    }
                });
                // This callback sends the confirm points but does not delete.
                dialogForCartDel.setiCallBack(new DialogForCartDel.ICallBack() {
                    @Override
                    public void onOk() {
                        doPointForPager("0008012", "1460");
                        OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_DELETE_CONFIRM);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Opens the sku edit popup for the tapped row, using its cart id, sku id, source fields
        // and item id.
        shopCarAdapterSingle.setOnEdit(new ShopCarAdapterSingle.OnEdit() {
            @Override
            public void onEdit(int position) {
                doPointForPager("0008018", "1460");
                AddCartUtilUpdate addCartUtil = new AddCartUtilUpdate(context, list.get(position).getCartUniqueId(),list.get(position).getSkuUniqueId(),list.get(position).getSourceParam(),list.get(position).getSourceScene());
                addCartUtil.loadPop();
                addCartUtil.getDataForPop(list.get(position).getItemUniqueId());
            }
        });
        // Opens the coupon dialog, but only once a payload with a coupon object has set coupons.
        iv_get_coup.setOnClickListener(new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // This early return also keeps a null list from reaching DialogForGoodsCoup.
            if (coupons == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            doPointForPager("0008006", "1460");
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_COUPON);
            showCouponListDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    });
    }

    /**
     * Any add-to-cart event reloads the cart and rewinds the empty-cart feed to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefreForAdd(AddShopCar addShopCar) {
        pageNumberEmpty = 1;
        getData();
    }
    /**
     * Asks for confirmation before clearing the invalid goods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearLoseGoods(ClearGoodsEvent event) {
        doPointForPager("0008041", "1590");
        loadClearGoods();
    }

    /**
     * Flattens the cart groups into list, then picks the cart or empty layout. The first sku of
     * each group carries the group's header data.
     */
    private void loadGoodsList(JSONObject data) {
        JSONArray groups = data.getJSONArray("groups");
        // A missing or empty groups array adds no rows, which leads to the empty-cart branch
        // below.
        if (groups == null||groups.size() == 0) {

        } else {
        // list is not cleared here, so callers must clear it first, as loadRefreshInfos does.
        List<CartListBean> gs = JSON.parseArray(groups.toString(), CartListBean.class);
        for (int i = 0; i < gs.size(); i++) {
            CartListBean cartListBean = gs.get(i);
            // Type "2" groups are counted. A non-zero count changes how recommendations are
            // loaded.
            if (cartListBean.getType().equals("2")) {
                isHasLoseGoods++;
            }

            // A group with one sku marks that sku as the only one. Its lastOne flag is not set in
            // the loop below.
            if (cartListBean.getSkus().size() == 1) {
                cartListBean.getSkus().get(0).setOne(true);
            }

            // For example, for a group of 3 skus, sku 0 gets the header fields and groupNum 3, sku
            // 1 gets one=false and lastOne=false, and sku 2 gets one=false and lastOne=true.
            for (int m = 0; m < cartListBean.getSkus().size(); m++) {
                List<CartListBean.SkusBean> skus = cartListBean.getSkus();
                // Index 0 carries the group's data because the rows are flattened and no separate
                // group row exists.
                if (m == 0) {
                    // Flag 1 means the group shows a header. Each header group also sends a show
                    // event.
                    if (cartListBean.getHasHeader().equals("true")) {
                        OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SHOW_ACTIVITY);
                        skus.get(0).setFlag(1);//组有头
                        doPointForPager("0008021", "1460");
                    } else {
                        skus.get(0).setFlag(2);//组无头
                    }
                    // check1 marks the group as selected. check2, set below, marks the individual
                    // sku.
                    if (cartListBean.getSelected().equals("true")) {
                        skus.get(0).setCheck1(1);//有选中状态
                    }
                    skus.get(0).setType(cartListBean.getType());
                    // groupNum lets the adapter know how many following rows belong to this group.
                    skus.get(0).setGroupNum(skus.size());//头的组长度
                    skus.get(0).setAction(cartListBean.getAction());
                    skus.get(0).setTime(cartListBean.getTime());
                    skus.get(0).setActionText(cartListBean.getActionText());
                    skus.get(0).setIconText(cartListBean.getIconText());
                    skus.get(0).setLeftText(cartListBean.getLeftText());
                    skus.get(0).setBrandName(cartListBean.getName());
                    skus.get(0).setBrandLogo(cartListBean.getBrandLogoUrl());
                    skus.get(0).setShipTime(cartListBean.getShipTime());
                } else {
                    skus.get(m).setOne(false);
                    if (m == cartListBean.getSkus().size() - 1) {
                        skus.get(m).setLastOne(true);
                    } else {
                        skus.get(m).setLastOne(false);
                    }
                }
                // Every sku whose selected value is "true" gets check2 = 1, the flag that edit
                // mode and check-all read.
                if (skus.get(m).getSelected().equals("true")) {
                    skus.get(m).setCheck2(1); //有选中图标
                }
                skus.get(m).setGroupId(cartListBean.getGroupId());
                // The group id is copied to each sku so the adapter can match a row to its group.
                list.add(skus.get(m));
            }
        }
        }
        // A non-empty cart shows the main list and the bottom bar. An empty cart resets edit mode
        // and switches to the empty-cart feed.
        if (list.size() != 0) {
            // The widget shows only when a gift payload exists. This relies on loadRefreshInfos
            // setting grabGiftBean before calling this method.
            if(grabGiftBean!= null){
                iv_cart_widget.setVisibility(View.VISIBLE);
            }else{
                iv_cart_widget.setVisibility(View.GONE);
            }
            shopCarAdapterSingle.notifyDataSetChanged();
            recomAdapter.notifyDataSetChanged();
            reRecom.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            pre_recom_goods.setVisibility(View.VISIBLE);
            pre_recom_goods_null.setVisibility(View.GONE);
            llButtom.setVisibility(View.VISIBLE);
            view_tip_title.setVisibility(View.VISIBLE);
            // selectedAll must not be null here. It comes from the same payload's "selected"
            // field.
            if (!selectedAll.equals("true")) {
                isCheck = false;
                ivCheckAll.setImageResource(R.mipmap.iv_check_false);
            } else {
                isCheck = true;
                ivCheckAll.setImageResource(R.mipmap.iv_check_true);
            }
            // Rebuilds recommendations only when the flag allows it. Check-all and delete leave
            // the current ones in place.
            if(isRefreshRecommendList){
                // With no type "2" groups, the recommendations become a single placeholder of item
                // type 2, and the title header keeps its space but turns invisible.
                if (isHasLoseGoods == 0) {
                    list_recom.clear();
                    rl_title_tip2.setVisibility(View.INVISIBLE);
                    GoodsListBean goodsListBean = new GoodsListBean();
                    goodsListBean.setItemType(2);
                    list_recom.add(goodsListBean);
                    recomAdapter.notifyDataSetChanged();
                    reRecom.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the recommendations restart from page 1 on the server.
                    pageNumberRecom = 1;
                    getGoodsForRecom();
                }
                }
        } else {
            // Edit mode is turned off, because an empty cart has nothing to delete.
            isEdit = false;
            shopCarAdapterSingle.setEdit(false);
            if(couponBtn!=null){
                iv_get_coup.setVisibility(View.VISIBLE);
            }
            tvRight.setText(R.string.address_edit_text);
            llPrice.setVisibility(View.VISIBLE);
            rl_buttom_btn.setVisibility(View.VISIBLE);
            btnDel.setVisibility(View.GONE);
            iv_cart_widget.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            pre_recom_goods.setVisibility(View.GONE);
            shopCarAdapterSingle.notifyDataSetChanged();
            pre_recom_goods_null.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.GONE);
            // The empty-cart feed always restarts from page 1 when the cart is found empty.
            pageNumberEmpty = 1;
            getGoodsForEmpty();
        }
    }

    /**
     * Sends a page point only in modes 0 and 1, so mode 2 skips every point routed through this
     * method.
     */
    private void doPointForPager(String code, String pageCode) {
        if (pageType == 0 || pageType == 1){
            PointUtils.loadInPagerInfos(context, code, pageCode, "cart");
        }
    }
    /**
     * Same gate, with an extra JSON string of parameters.
     */
    private void doPointForPager(String code, String pageCode, String params) {
        if (pageType == 0 || pageType == 1){
            PointUtils.loadInPagerInfosWithParam(context, code, pageCode, "cart",params);
        }
    }

    /**
     * Next page to request for each feed. Each counter goes up only when a page returns items, so
     * an empty page is asked for again next time. For example, after pages 1 and 2 return items,
     * the counter is 3.
     */
    private int pageNumberEmpty = 1;
    private int pageNumberRecom = 1;

    /**
     * Loads one page of the empty-cart feed: the free gift block, the title, the list layout and
     * the goods.
     */
    private void getGoodsForEmpty() {

        // This request is tagged with the context, the same as getData.
        OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY).tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "cart")
                .addParams("pageNumber", "" + pageNumberEmpty)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (pre_recom_goods_null == null) {
                            return;
                        }
                        pre_recom_goods_null.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (pre_recom_goods_null == null) {
                            return;
                        }
                        pre_recom_goods_null.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Page 1 replaces the list, and later pages append.
                            if(pageNumberEmpty == 1){
                                list_empty.clear();}

                            // When a freeGift object is present, the free gift block is rebuilt
                            // from it with a new FreeGiftImgAdapter. Without one, the block is
                            // hidden.
                            JSONObject freeGiftObj = data.getJSONObject("freeGift");
                            if (freeGiftObj != null&&!TextUtils.isEmpty(freeGiftObj.toString())) {
                                ll_free_gift.setVisibility(View.VISIBLE);
                                final FreeGiftBean items = JSON.parseObject(freeGiftObj.toString(), FreeGiftBean.class);
                                tv_free_gift.setText(items.getTitle());
                                Glide.with(context).load(items.getIcon()).into(iv_free_gift);

                                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                layoutManager.setInitialPrefetchItemCount(3);
                                recyclerviewfree_gift.setLayoutManager(layoutManager);
                                // Spacing is added once, so reloading does not stack decorations.
                                if (recyclerviewfree_gift.getItemDecorationCount() == 0) {
                                    recyclerviewfree_gift.addItemDecoration(new SpaceItemDecoration2(20));
                                }
                                // A new adapter replaces any earlier one, and onPause reports ids
                                // from this newest one.
                                freeGiftImgAdapter = new FreeGiftImgAdapter(context, items.getItems(), items.getAction());
                                recyclerviewfree_gift.setAdapter(freeGiftImgAdapter);
                                rl_free_gift.setOnClickListener(new View.OnClickListener() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(View v) {
                                        if(pageType == 2){
                                            OtherUtils.doPointForGoogle(context, "spread_cart_free_gift");
                                        }
                                        AdverUtils.toAdverForObj(context, items.getAction());
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }else{
                                ll_free_gift.setVisibility(View.GONE);
                            }

                            // A blank title leaves rl_title_tip as it was.
                            String title = data.getString("title");
                            if (!TextUtils.isEmpty(title)) {
                                tvTitle.setText(title);
                                rl_title_tip.setVisibility(View.VISIBLE);
                            }


                            // A blank or "g" style gives a 2-column grid, and "r" gives a single
                            // column. The layout is chosen only while rv_null has no decoration,
                            // so the first response decides it.
                            String listStyle = data.getString("list_style");
                            if (TextUtils.isEmpty(listStyle) || listStyle.equals("g")) {
                                // Binding happens inside this guard, so homeLeftAdapter2 is bound
                                // to rv_null once.
                                if (rv_null.getItemDecorationCount() == 0) {
                                    rv_null.addItemDecoration(new GridSpacingItemDecoration3(2, 24));
                                    rv_null.setLayoutManager(new GridLayoutManager(context, 2));
                                    homeLeftAdapter2.openLoadAnimation();
                                    homeLeftAdapter2.bindToRecyclerView(rv_null);
                                    rv_null.setNestedScrollingEnabled(false);
                                }
                            } else if (listStyle.equals("r")) {
                                // Rows in style "r" are switched to item type 1 in the loop below.
                                if (rv_null.getItemDecorationCount() == 0) {
                                    rv_null.addItemDecoration(new SpaceItemDecoration3(24));
                                    rv_null.setLayoutManager(new LinearLayoutManager(context));
                                    homeLeftAdapter2.openLoadAnimation();
                                    homeLeftAdapter2.bindToRecyclerView(rv_null);
                                    rv_null.setNestedScrollingEnabled(false);
                                }
                            }
                            // The "list" array is required here; it is parsed into GoodsListBean
                            // items.
                            JSONArray list = (JSONArray) data.getJSONArray("list");
                            List<GoodsListBean> goodsListBeen = JSON.parseArray(list.toString(), GoodsListBean.class);
                            for (int i = 0; i < goodsListBeen.size(); i++) {
                                // Items keep the type parsed from the server for a null or "g"
                                // style. Only "r" changes them.
                                if (listStyle == null) {

                                } else if (listStyle.equals("g")) {

                                } else if (listStyle.equals("r")) {
                                    goodsListBeen.get(i).setItemType(1);
                                }
                            }
                            list_empty.addAll(goodsListBeen);
                            homeLeftAdapter2.notifyDataSetChanged();
                            // The title header is shown whenever list_empty has items. The
                            // exposure point is sent only for page 1.
                            if (list_empty.size() > 0) {
                                view_header_g.setVisibility(View.VISIBLE);
                                if(pageNumberEmpty == 1){
                                    doPointForPager("0008028", "1460");
                                }
                            } else {
                                view_header_g.setVisibility(View.GONE);
                            }
                            // The page advances only on a non-empty page.
                            if (goodsListBeen.size() > 0) {
                                pageNumberEmpty++;
                            }
                        }
                    }
                });

    }

    /**
     * Loads one page of recommendations under the cart from the same endpoint as the empty-cart
     * feed, tracked by pageNumberRecom.
     */
    private void getGoodsForRecom() {

        OkHttpUtils.get().url(ConstantUrl.URL_GET_FOLLOW_GOODS_EMPTY)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("type", "cart")
                .addParams("pageNumber", "" + pageNumberRecom)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (pre_recom_goods == null) {
                            return;
                        }
                        pre_recom_goods.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (pre_recom_goods == null) {
                            return;
                        }
                        pre_recom_goods.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            List<GoodsListBean> goodsListBeen = JSON.parseArray(list.toString(), GoodsListBean.class);

                            // Page 1 replaces everything. An empty first page becomes the single
                            // placeholder of type 2, the same as the no-lost-goods case in
                            // loadGoodsList.
                            if (pageNumberRecom == 1) {
                                list_recom.clear();
                                // This checks the raw JSON array, which has the same size as the
                                // parsed list.
                                if(list.size()==0){
                                    GoodsListBean goodsListBean = new GoodsListBean();
                                    goodsListBean.setItemType(2);
                                    list_recom.add(goodsListBean);
                                    rl_title_tip2.setVisibility(View.INVISIBLE);
                                }else{
                                    // The exposure point and title apply only when the first page
                                    // has items.
                                    doPointForPager("0008028", "1460");
                                    list_recom.addAll(goodsListBeen);
                                    String title = data.getString("title");
                                    if (!TextUtils.isEmpty(title)) {
                                        tv_title2.setText(title);
                                        rl_title_tip2.setVisibility(View.VISIBLE);
                                    }
                                }

                                recomAdapter.notifyDataSetChanged();
                                reRecom.setVisibility(View.VISIBLE);
                            } else {
                                list_recom.addAll(goodsListBeen);
                                recomAdapter.notifyDataSetChanged();
                            }
                            // For example, if page 2 returns 0 items, the counter stays at 2 and
                            // the next pull-up asks for page 2 again.
                            if (goodsListBeen.size() > 0) {
                                pageNumberRecom++;
                            }
                        }
                    }
                });

    }

    /**
     * Applies one cart payload to the whole screen. getData, updateCart and the
     * CartListRefreshEvent subscriber all go through it. A null payload changes nothing.
     */
    private void loadRefreshInfos(JSONObject data) {
        if (data == null) {
            return;
        }
        // loadGoodsList appends to list, so it is emptied first.
        list.clear();
        // Kept for preOrder, which reports the count of invalid items.
        invalidCartUniqueIds = data.getJSONArray("invalidCartUniqueIds");
        selectedAll = data.getString("selected");
        if (data.getString("showDelInvalidBtn") != null) {
            showDelInvalidBtn = data.getString("showDelInvalidBtn");
        }
        // The gift data is handled before loadGoodsList because that method reads grabGiftBean to
        // decide whether the widget shows.
        JSON jsonData = data.getJSONObject("grabGift");
        if (jsonData != null) {
            dataInfo = jsonData.toString();
            grabGiftBean = JSON.parseObject(jsonData.toString(), GrabGiftBean.class);
            rightAction = grabGiftBean.getRightAction();
            if (grabGiftBean.getStatus().equals("1")) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.FULL_GIFT_SHOW);
            }
            List<GrabGiftBean.SkusBean> skus = grabGiftBean.getSkus();
            int flag = 0;
            // flag becomes 1 at the first sku whose checkStatus is "1". For example, statuses
            // "0","1","0" give flag 1, and all "0" give 0.
            for (int n = 0; n < skus.size(); n++) {
                skus.get(n).setCheckStatus2(skus.get(n).getCheckStatus());
                if (skus.get(n).getCheckStatus().equals("1")) {
                    flag = 1;
                    break;
                }
            }

            // A checked gift sets the static image, state 2. Otherwise the animated image, state
            // 3, is used and a point is sent.
            if (flag != 0) {
                flagGift = 2;
                loadGradGiftAnim(2);
            } else {
                flagGift = 3;
                loadGradGiftAnim(3);
                doPointForPager("0008032", "1780");
            }
            // The widget shows whenever gift data exists, and loadGoodsList hides it again if the
            // cart turns out empty.
            iv_cart_widget.setVisibility(View.VISIBLE);
        } else {
            // Clearing the bean stops the widget and dialog taps from opening stale gift data.
            grabGiftBean = null;
            iv_cart_widget.setVisibility(View.GONE);
        }

            // Builds the rows and chooses the cart or empty layout before the coupon, banner and
            // tip sections.
            loadGoodsList(data);


        // The coupon section runs after loadGoodsList, so its visibility choice for iv_get_coup is
        // the one that stands for this payload.
        JSONObject coupon = data.getJSONObject("coupon");
        couponBtn = coupon;
        if (couponBtn != null) {
            CoupListCart cart = JSON.parseObject(couponBtn.toString(), CoupListCart.class);
            coupons = cart.getCoupons();
            // Every coupon from this payload gets hideBtn set to true before the dialog shows it.
            for (int i = 0; i < coupons.size(); i++) {
                coupons.get(i).setHideBtn(true);
            }
            // In edit mode the coupon button stays hidden. Leaving edit mode shows it again if
            // couponBtn is set.
            if (!isEdit) {
                iv_get_coup.setVisibility(View.VISIBLE);
            }
        } else {
            iv_get_coup.setVisibility(View.GONE);
        }

        final JSON cartBanner = data.getJSONObject("cartBanner");
        // The banner is shown only when the response has cartBanner and the stored value is not
        // "no". A missing key defaults to an empty string here, and closing the banner writes "no".
        String bannerShow = (String) SPUtils.get(context, CART_BANNER_IS_SHOW, "");
        if(cartBanner!=null&&!bannerShow.equals("no")){
            doPointForPager("0008003", "1460");
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SHOW_BANNER);
            final CartBannerBean cartBannerBean = JSON.parseObject(cartBanner.toString(), CartBannerBean.class);
            ImageUtils.loadImage720x170(context, cartBannerBean.getPicUrl(), iv_banner);
            rl_banner.setVisibility(View.VISIBLE);
            // The action is captured here, so each banner tap uses this payload's action.
            final ActionPagerBean bannerAction = cartBannerBean.getAction();
            iv_banner.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    doPointForPager("0008004", "1460");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_BANNER_CLICK);
                    String ac = "购物车banner";
                    // Blank activity fields are sent as empty strings.
                    String activityId = !TextUtils.isEmpty(cartBannerBean.getActivityId())?cartBannerBean.getActivityId():"";
                    String activityName = !TextUtils.isEmpty(cartBannerBean.getActivityNameCN())?cartBannerBean.getActivityNameCN():"";
                    String position = "购物车";
                    SensorsDataAPITools.onActivityTrack(ac, activityId, activityName, position);
                    // A banner whose page is "coupon_list" opens the coupon dialog here instead of
                    // following the action.
                    if(bannerAction.getPage().equals("coupon_list")){
                        PointUtils.loadInPagerInfos(context, "0008044", "2050","cart");
                        showCouponListDialog();
                    }else{
                        AdverUtils.toAdverForObj(context, bannerAction);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            rl_banner.setVisibility(View.GONE);
        }



        // Add-on tip bar. It is shown and filled when addOnActivity exists, and otherwise hidden
        // with actionTip cleared.
        JSON addOnActivity = data.getJSONObject("addOnActivity");
        if(addOnActivity!=null){
            doPointForPager("0008024", "1460");
            OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SHOW_ADDON);
            CartTipBean cartTipBean = JSON.parseObject(addOnActivity.toString(), CartTipBean.class);
            // actionTip is taken from this tip, and it also gates iv_arrow and iv_addon below.
            actionTip = cartTipBean.getAction();
            String title = cartTipBean.getDesc();
            // The description is rendered as HTML. A blank one leaves the previous text.
            if (!TextUtils.isEmpty(title)) {
                tvTipXD.setText(Html.fromHtml(title));
            }
            if(!TextUtils.isEmpty(cartTipBean.getBeforeIcon())){
                ImageUtils.loadImage260x260(context,cartTipBean.getBeforeIcon(),iv_addon_left);
                iv_addon_left.setVisibility(View.VISIBLE);
            }else{
                iv_addon_left.setVisibility(View.GONE);
            }
            // An empty or missing color gives a white background. Otherwise OtherUtils.parseColor
            // reads the server string.
            if(cartTipBean.getBackgroundColor()==null||TextUtils.isEmpty(cartTipBean.getBackgroundColor())){
                rlTipXD.setBackgroundResource(R.color.white);
            }else{
                rlTipXD.setBackgroundColor(OtherUtils.parseColor(cartTipBean.getBackgroundColor()));
            }
            rlTipXD.setVisibility(View.VISIBLE);
        }else{
            rlTipXD.setVisibility(View.GONE);
            actionTip=null;
        }
        // The arrow follows actionTip, so it appears only when tapping the bar leads somewhere.
        if(actionTip!=null){
            iv_arrow.setVisibility(View.VISIBLE);
        }else{
            iv_arrow.setVisibility(View.GONE);
        }
        // The add-on image needs the isShowCartAddon preference to be 1 and a non-null actionTip.
        // The Arabic and default branches differ only in the image they load.
        int isShowCartAddon = (int) SPUtils.get(context, "isShowCartAddon", 0);
        if(OtherUtils.isArabic(context)){
            ImageUtils.loadGifImageLocal(context,R.mipmap.iv_cart_addon_gif_ar,iv_addon);
            if(isShowCartAddon==1){
                if(actionTip!=null){
                    iv_addon.setVisibility(View.VISIBLE);
                }else{
                    iv_addon.setVisibility(View.GONE);
                }
            }else{
                iv_addon.setVisibility(View.GONE);
            }
        }else{


            ImageUtils.loadGifImageLocal(context,R.mipmap.iv_cart_addon_gif,iv_addon);
            if(isShowCartAddon==1){
                if(actionTip!=null){
                    iv_addon.setVisibility(View.VISIBLE);
                }else{
                    iv_addon.setVisibility(View.GONE);
                }
            }else{
                iv_addon.setVisibility(View.GONE);
            }
        }







        // The totals are copied as strings. The discount is rendered as HTML when it is not blank,
        // and hidden otherwise.
        String totalPrice = data.getString("totalPrice");
        tvSub.setText(totalPrice);
        String discounts = data.getString("discount");
        if(!MyTextUtils.isBlank(discounts)){
            tvDiscounts.setText(Html.fromHtml(discounts));
            tvDiscounts.setVisibility(View.VISIBLE);
        }else{
            tvDiscounts.setVisibility(View.GONE);
        }
        // For example, a selectedQuantity of "3" makes the button text read create_order_text
        // followed by "(3)".
        String selectedQuantity = data.getString("selectedQuantity");
        tvSubBtn.setText(getText(R.string.create_order_text) + "(" + selectedQuantity + ")");
    }

    /**
     * Sends a selection change for a comma-joined id list. A successful cartView redraws the
     * screen, and success without data reloads the cart.
     */
    private void updateCart(String cartUniqueIds, String select) {
        // Empty ids return before the loading dialog, so no dialog is left open.
        if (TextUtils.isEmpty(cartUniqueIds)) {
            return;
        }
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post().url(ConstantUrl.URL_GET_CAR_UPDATE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartUniqueIds)
                .addParams("select", select)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A data object without cartView changes nothing on screen.
                            if(data!=null){
                                JSONObject cartView = data.getJSONObject("cartView");
                                if(cartView!=null){
                                    loadRefreshInfos(cartView);
                                }
                            }else {
                                // With no data, the whole cart is fetched again and the empty-cart
                                // feed rewinds.
                                pageNumberEmpty = 1;
                                getData();
                            }
                            //更新列表
                        } else {
                            // Any other code shows the server message.
                            LoadingDialog.dismiss((Activity) context);
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Deletes the given cart ids. On success it posts CartSizeRefreshEvent and, when cartView is
     * present, a CartListRefreshEvent that cartRefreForEdit applies through loadRefreshInfos.
     */
    private void delGoods(String cartUniqueIds) {
        OkHttpUtils.post().url(ConstantUrl.URL_POST_DEL_CAR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartUniqueIds)
                .build()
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
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            // The size event is posted whenever the code is "000000", before
                            // cartView is checked.
                            EventBus.getDefault().post(new CartSizeRefreshEvent());
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data!=null){
                                JSONObject cartView = data.getJSONObject("cartView");
                                if(cartView!=null){
                                    // The redraw goes through EventBus instead of a direct call,
                                    // so every registered subscriber gets the new cart.
                                    CartListRefreshEvent event = new CartListRefreshEvent();
                                    event.setInfos(cartView);
                                    EventBus.getDefault().post(event);
                                    //更新列表
                                }
                            }else {
                                // Success without data reloads the whole cart.
                                pageNumberEmpty = 1;
                                getData();
                            }

                        }
                        // The server message is shown for every parsed response, success or
                        // failure.
                        ToastManager.shortToast(context, jsonObject.getString("message"));

                    }
                });
    }
    /**
     * Same flow as delGoods, but it sends no ids. It posts to URL_POST_DEL_CAR_INVALID and runs
     * only after the clear confirmation in loadClearGoods.
     */
    private void delGoodsForZero() {
        // No loading dialog is shown, so the UI stays usable while the request runs.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_DEL_CAR_INVALID)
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
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            EventBus.getDefault().post(new CartSizeRefreshEvent());
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data!=null){
                                JSONObject cartView = data.getJSONObject("cartView");
                                if(cartView!=null){
                                    CartListRefreshEvent event = new CartListRefreshEvent();
                                    event.setInfos(cartView);
                                    EventBus.getDefault().post(event);
                                    //更新列表
                                }
                            }else {
                                pageNumberEmpty = 1;
                                getData();
                            }
                        }
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });
    }

    /**
     * Requests the pre-order for the selected ids. It goes to the address page when the user has
     * no address, and otherwise to the pay page with analytics attached.
     */
    private void preOrder(final String cartUniqueIds) {
        // Quick repeat taps are dropped before any dialog or request.
        if (OtherUtils.isFastDoubleClick2()) {
            return;
        }
        // The loading dialog is closed in both callbacks before parsing.
        LoadingDialog.showDialog(getActivity(), false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_PRE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartUniqueIds)
                .addParams("couponTabType", couponTabType + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String hasNotAddress = data.getString("hasNotAddress");  // 是否有地址
                            // Only the string "true" sends the user to add an address. The ids and
                            // couponTabType are passed along so the order can continue afterwards.
                            if (hasNotAddress != null && hasNotAddress.equals("true")) {
                                ToastManager.shortToast(context, R.string.blank_no_address_text);
                                OtherUtils.doPointForGoogle(context, "order_create_address_add", null);
                                ABTestUtils.toAddressPage(context
                                        , 0
                                        , ""
                                        , ""
                                        , 0
                                        , true
                                        , cartUniqueIds
                                        , couponTabType + "");
                            } else {
                                String isFreeShipping = data.getString("freeShipping");
                                String orderAmount = data.getString("cnyGoodsAmount");
                                // The point object has aj_item_account, plus is_shipping_free and
                                // order_amount when those are not empty.
                                JSONObject pointObj = new JSONObject();
                                pointObj.put("aj_item_account",ajNum+"");
                                if(!TextUtils.isEmpty(isFreeShipping)){
                                    pointObj.put("is_shipping_free",isFreeShipping);
                                }
                                if(!TextUtils.isEmpty(orderAmount)){
                                    pointObj.put("order_amount",orderAmount);
                                }
                                // For example, two invalid ids give has_invalid_item "yes" with
                                // invalid_item_num 2, and none give "no" with 0.
                                if(invalidCartUniqueIds==null||invalidCartUniqueIds.size()==0){
                                pointObj.put("has_invalid_item","no");pointObj.put("invalid_item_num",0);
                                }else{
                                    pointObj.put("has_invalid_item","yes");pointObj.put("invalid_item_num",invalidCartUniqueIds.size());
                                }
                                PointUtils.loadInPagerInfosWithParam(context, "0008031", "1550", "cart",pointObj.toString());
                                // The full pre-order data is passed as a JSON string to the pay
                                // page.
                                ABTestUtils.toPayPrepage(context, cartUniqueIds, data.toString());
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Opens the coupon list built from the last coupon payload. Its dismiss listener sends the
     * close events.
     */
    public void showCouponListDialog(){
        // The coupons list is passed as is, with hideBtn already set by loadRefreshInfos.
        DialogForGoodsCoup dialogForGoodsCoup = new DialogForGoodsCoup(context, coupons, true);
        dialogForGoodsCoup.show();
        dialogForGoodsCoup.setiCallBack(new DialogForGoodsCoup.ICallBack() {
            @Override
            public void getConup() {
                doPointForPager("0008007", "1460");
                PointUtils.loadInPagerInfos(context, "0008045", "2050","cart");
            }
        });
        // The close points are sent on every dismissal, however the dialog is closed.
        dialogForGoodsCoup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                doPointForPager("0008008", "1460");
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_TAKE_ALL_COUPON_CLOSE);
            }
        });
    }

    /**
     * Confirms clearing invalid goods. Yes sends a point and calls delGoodsForZero, and no only
     * sends a point.
     */
    private void loadClearGoods() {
        DialogForBase dialogForBase = new DialogForBase(context,R.style.MyDialog_30);
        dialogForBase.setMsg(R.string.cart_clear_all_dialog_msg);
        dialogForBase.setCancleText(getText(R.string.dialog_no).toString());
        dialogForBase.setOkText(getText(R.string.dialog_yes).toString());
        dialogForBase.show();
        // The button name is sent as JSON in the point parameters.
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("button_name","yes");
                    PointUtils.loadInPagerInfosWithParam(context, "0008042", "1590", "cart",jsonObject.toString());
                    delGoodsForZero();
            }

        });
        // The cancel callback's onDismiss records the "no" choice.
        dialogForBase.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name","no");
                PointUtils.loadInPagerInfosWithParam(context, "0008042", "1590", "cart",jsonObject.toString());
            }
        });
    }

    /**
     * Reuses one gift dialog and refreshes its data on every open.
     */
    private void loadDialogFreeGift() {
        // The dialog is created on first use and kept for later opens.
        if (dialogForCartFreeGift == null) {
            dialogForCartFreeGift = new DialogForCartFreeGift(context);
        }
        // A fresh bean is parsed from dataInfo each time, so the dialog gets an object separate
        // from grabGiftBean.
        dialogForCartFreeGift.setData(JSON.parseObject(dataInfo, GrabGiftBean.class));
        dialogForCartFreeGift.setActionTip(rightAction);
        dialogForCartFreeGift.show();
    }

    /**
     * Logs the tip tap, plus a once-per-install event guarded by a preference, then opens
     * actionTip if one exists.
     */
    private void doPointTap() {
        OtherUtils.doPointForGoogle(context, "tap_cart_notice");
        // The preference defaults to "no" and is set to "yes" after the first send.
        String point = (String) SPUtils.get(context, "tap_cart_notice_personal", "no");
        if (point.equals("no")) {
            OtherUtils.doPointForGoogle(context, "tap_cart_notice_personal");
            SPUtils.put(context, "tap_cart_notice_personal", "yes");
        }
        // Without an action the tap is only logged.
        if (actionTip != null) {
            AdverUtils.toAdverForObj(context, actionTip);
        }
    }

    /**
     * Drives the floating widget by state: 1 hides and 0 shows, each animated only when isShow
     * changes; 2 loads a static image; 3 loads the animated image for the current language.
     */
    private void loadGradGiftAnim(int i) {
        // Returns early if the widget view is null, so late scroll callbacks or delayed runnables
        // do not touch it.
        if (iv_cart_widget == null) {
            return;
        }
        // For example, two drags in a row run the hide animation only once, because the first one
        // sets isShow to false.
        if (i == 1) {
            if (isShow) {
                animationCart = AnimationUtils.loadAnimation(context, R.anim.hide_pop_cart);
                iv_cart_widget.startAnimation(animationCart);
                isShow = false;
            }
        } else if (i == 0) {
            if (!isShow) {
                animationCart = AnimationUtils.loadAnimation(context, R.anim.show_pop_cart);
                iv_cart_widget.startAnimation(animationCart);
                isShow = true;
            }
        } else if (i == 2) {
            ImageUtils.loadImage260x260(context, R.mipmap.iv_cart_msg4, iv_cart_widget);
        } else if (i == 3) {
            if(OtherUtils.isArabic(context)){
                ImageUtils.loadGifImageLocal(context, R.mipmap.iv_cart_coudan_ar, iv_cart_widget);
            }else{
                ImageUtils.loadGifImageLocal(context, R.mipmap.iv_cart_coudan_en, iv_cart_widget);
            }
        }
    }
}
