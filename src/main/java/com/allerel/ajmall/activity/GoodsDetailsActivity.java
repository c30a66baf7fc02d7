/*
 * Shows one product. initData takes the product id and source tags from a deep-link Uri or from
 * intent extras, adds the id to a capped browsing history, and starts three requests: the header
 * (getDataTop), the first recommendation page (getDataButtom) and the cart count. The header
 * response fills most sections. loadSize limits the SKU, promotion and shipping-tab building to
 * the first response, so a pull-to-refresh does not duplicate them. Colors and sizes live in
 * mColorList and mSizeList, which the inline chip lists and the add-to-cart dialog built in
 * loadPop share; getDataForPopButton reloads them, setSkuDesc turns the chosen pair into
 * skuUniqueId, and addCar posts that id. EventBus events refresh the cart badge and let another
 * screen pick a color, and onPause reports the item ids the list adapters collected.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BannerPagerAdapter;
import com.allerel.ajmall.adapter.BrandButtomGoodsAdapter2;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsDesFragmentAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.PromotionsCoupBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.GridViewExtent;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.widget.DialogForGoodsDesc;
import com.allerel.ajmall.view.widget.DialogForGoodsViewBigImg;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import com.alibaba.fastjson.JSONArray;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.adapter.GlideImageLoaderForGoods;
import com.allerel.ajmall.adapter.ImgAdapterForComment;
import com.allerel.ajmall.adapter.TagGoodsAdapterForComment;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.ShareGiftBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.GoodsAttrRefre;
import com.allerel.ajmall.event.RefreSelectGoodsSku;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.AESUtil;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.DialogFirstInstallUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.allerel.ajmall.view.my_video.JzvdStd;
import com.allerel.ajmall.view.widget.DialogCancelGiftGoodsDetails;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;
import com.allerel.ajmall.view.widget.DialogSucceGiftGoodsDetails;
import com.allerel.ajmall.view.widget.MyPopWindowForGoodsMore;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import q.rorbin.badgeview.QBadgeView;

/**
 * 商品详情
 * Product detail screen. It fills the header, price, SKU, promotion, brand and comment sections
 * from one header request, and that request can run again on pull-to-refresh.
 */
public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_head)
    RelativeLayout mainHead;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.tab_host)
    MagicIndicator tabHost;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    @BindView(R.id.tv_where)
    TextView tv_where;
    @BindView(R.id.iv_cart)
    ImageView iv_cart;
    @BindView(R.id.ll_infos)
    LinearLayout llInfos;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_top1)
    LinearLayout llTop1;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_where2)
    TextView tv_where2;
    @BindView(R.id.gv_recom)
    GridViewExtent gv_recom;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.re_view)
    RecyclerView reView;
    @BindView(R.id.re_view_brand3)
    RecyclerView reViewBrand3;
    @BindView(R.id.rl_chima)
    RelativeLayout rlChima;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.tv_get_it)
    TextView tv_get_it;
    @BindView(R.id.rl_aj)
    RelativeLayout rl_aj;
    @BindView(R.id.ll_hs_view_coupon)
    LinearLayout ll_hs_view_coupon;
    @BindView(R.id.ll_coup_tip)
    LinearLayout llCoupTip;
    @BindView(R.id.ll_tag_aj)
    LinearLayout ll_tag_aj;
    @BindView(R.id.rl_view_top)
    RelativeLayout rl_view_top;
    @BindView(R.id.rl_title_tip)
    RelativeLayout rlTitleTip;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_goods_banner)
    ImageView ivGoodsBanner;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.rb_motion)
    RatingBar rb_motion;
    @BindView(R.id.tv_star_num)
    TextView tv_star_num;
    @BindView(R.id.tv_sale_tip)
    TextView tvSaleTip;
    @BindView(R.id.tv_desc_infos)
    TextView tv_desc_infos;
    @BindView(R.id.iv_desc_right)
    ImageView iv_desc_right;
    @BindView(R.id.rl_share)
    LinearLayout rlShare;
    @BindView(R.id.tv_vat)
    TextView tv_vat;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.view_count)
    CountTimeView view_count;
    @BindView(R.id.fl_view)
    FlowLayout flView;
    @BindView(R.id.view_pop)
    View view_pop;
    @BindView(R.id.view_pop_left)
    View view_pop_left;
    @BindView(R.id.tv_star_desc)
    TextView tv_star_desc;
    @BindView(R.id.rl_color)
    RelativeLayout rlColor;
    @BindView(R.id.rl_brand_root)
    RelativeLayout rlBrandRoot;
    /**
     * Pull-to-refresh wrapper around the page. Its inner scroll view, kept as refreshableView1 in
     * initView, carries the header-fade scroll listener and is the view addCar scrolls after a
     * successful add.
     */
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 refreshableView;
    @BindView(R.id.rl_desc)
    RelativeLayout rl_desc;
    @BindView(R.id.rl_where_root)
    LinearLayout rl_where_root;
    @BindView(R.id.tv_wuliu)
    TextView tv_wuliu;
    @BindView(R.id.iv_attr)
    ImageView ivAttr;
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;
    @BindView(R.id.tv_title_color)
    TextView tv_title_color;
    @BindView(R.id.tv_title_size)
    TextView tv_title_size;
    @BindView(R.id.tv_star_num2)
    TextView tv_star_num2;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.iv_right_comment)
    ImageView iv_right_comment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_right_wuliu)
    ImageView iv_right_wuliu;
    @BindView(R.id.iv_aj)
    ImageView iv_aj;
    @BindView(R.id.ll_color_size)
    LinearLayout ll_color_size;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.rv_size)
    RecyclerView rv_size;
    @BindView(R.id.rv_color)
    RecyclerView rv_color;
    @BindView(R.id.ll_store_root)
    LinearLayout ll_store_root;
    @BindView(R.id.ll_promo)
    LinearLayout ll_promo;
    @BindView(R.id.tv_coup_title)
    TextView tv_coup_title;
    @BindView(R.id.iv_count_bg)
    ImageView iv_count_bg;
    @BindView(R.id.tv_count_tip)
    TextView tv_count_tip;
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;
    /**
     * Taken from the add-to-cart dialog's inflated view in loadPop rather than bound by
     * ButterKnife. setSkuDesc hides it when the chosen size has no size description and shows it
     * with the text otherwise.
     */
    private RelativeLayout rl_question;
    @BindView(R.id.ll_comment_arrow)
    LinearLayout ll_comment_arrow;
    @BindView(R.id.ll_root_comments)
    LinearLayout ll_root_comments;

    @BindView(R.id.ll_root_pd)
    LinearLayout ll_root_pd;
    @BindView(R.id.ll_root_pd_left)
    LinearLayout ll_root_pd_left;
    @BindView(R.id.rv_table)
    RecyclerView rv_table;

    /**
     * Authentication picture URL from the latest header response. A blank value hides the rl_aj
     * block, and the dialog's confirm button then reports is_aj_item as "no" instead of "yes".
     */
    private String ajAuthPic;

    @BindView(R.id.iv_main_venue_banner)
    ImageView iv_main_venue_banner;

    @BindView(R.id.ll_coupon_more)
    LinearLayout ll_coupon_more;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.tv_account_new)
    TextView tv_account_new;
    @BindView(R.id.tv_status_buttom)
    TextView tvStatusButtom;
    @BindView(R.id.tv_status_top)
    TextView tvStatusTop;

    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_video_back)
    ImageView iv_video_back;
    @BindView(R.id.iv_video_close)
    ImageView iv_video_close;
    @BindView(R.id.iv_video_more)
    ImageView iv_video_more;
    @BindView(R.id.ll_comment_info)
    LinearLayout ll_comment_info;
    @BindView(R.id.ll_comment_left)
    LinearLayout ll_comment_left;
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;
    @BindView(R.id.rl_indicator)
    RelativeLayout rl_indicator;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_where)
    RelativeLayout rl_where;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num_indicator)
    TextView tv_num_indicator;
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;

    /**
     * These dialog views are found in loadPop's inflated layout, not bound, so they stay null
     * until loadPop runs, which initView does after creating the adapters.
     */
    private ImageView iv_pic;
    private LinearLayout ll_chima;
    /**
     * The dialog's size block. It is separate from the bound llSize on the page, and
     * getDataForPopButton and loadSkuInfos show or hide the two together.
     */
    private LinearLayout ll_size;
    private TextView tv_price;
    private TextView tv_question;
    private TextView tv_sale;
    private TextView tv_selected;
    private TextView tv_stock;
    private Button btn_yes;

    /**
     * Screen width in pixels, read in initView. loadPop makes the dialog root screenWidth + 200 px
     * tall, so a 1080 px wide screen gives a 1280 px dialog body.
     */
    private int screenWidth;
    private CommonNavigator commonNavigator;

    private LayoutInflater inflater;
    private LayoutInflater mInflater;
    /**
     * Measured height of the top bar, together with the status-bar height below it. addCar
     * subtracts both from the brand block's top when it scrolls, so the block stops just under the
     * bar instead of behind it.
     */
    private int viewHeightHeader;
    private int windowStateHeight;

    /**
     * Extra keys for starting this screen. initData reads the same literal names ("GOODS_ID",
     * "sourceParam", "sourceScene", "sourceCustom") from the intent extras, and the brand and
     * recommendation clicks build their bundles with them.
     */
    public static final String GOODS_ID = "GOODS_ID";//商品的id
    public static final String SOURCE_PARAM = "sourceParam";//数据來源sourceParam
    public static final String SOURCE_SCENE = "sourceScene";//数据來源sourceScene
    public static final String SOURCE_CUSTOM = "sourceCustom";
    public static final String NAME_TAB = "tab_name";
    public static final String NAME_MODULE_TYPE = "module_type";//模块类型
    public static final String NAME_MODULE_ID = "module_id";//模块id
    public static final String NAME_MODULE_ORDER = "module_order";
    /**
     * Never null after initData, because a missing id becomes the empty string. getDataTop,
     * getDataButtom, getDataForPopButton and goColl each return early on an empty id, so no
     * request is sent without one.
     */
    private String goods_id = "";
    /**
     * Size-guide link from the SKU response's feature object. The dialog's ll_chima row opens it
     * in H5Activity, and the row is hidden when the response has no feature.
     */
    private String targetUrl = "";
    private String sourceParam = "";//数据來源sourceParam
    private String sourceScene = "";//数据來源sourceScene
    /**
     * Read from the extras only. It stays 0 when the screen is opened through a Uri, and goColl
     * sends it as the flag of GoodsAttrRefre after a follow change succeeds.
     */
    private int sourceCustom;
    private List<String> tabNameList = new ArrayList<>();
    private GoodsDesFragmentAdapter pageAdapter;
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Page info captured in onStart through OtherUtils.loadInPagerInfos. onPause sends it together
     * with the exposed item ids of both lists.
     */
    private JSONObject jsonObject;
    /**
     * Per-size measurement rows from the SKU response, keyed by size name. setSkuDesc looks up the
     * chosen size's name in it to fill the size table, and it stays null until getDataForPopButton
     * has succeeded once.
     */
    private JSONObject sizeTableMap;
    /**
     * Shared by goodsColorAdapter (dialog) and goodsColorAdapterForMore (page). A select-flag
     * change therefore shows in both lists after each adapter is notified, which every color
     * handler does.
     */
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    /**
     * Sizes of the currently chosen color. The single goodsSizeAdapter shows this list both on the
     * page and in the dialog, so clearing and refilling it updates both places.
     */
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    /**
     * Color and size indexes the user is currently working with. Clicks, refreSelect and
     * getDataForPopButton write them, and loadPopForAddCart, setSkuDesc callers and the image
     * viewer read them. Several readers reset an out-of-range value to 0 or return before
     * indexing.
     */
    private int defColorIndex2 = 0;//默认颜色
    private int defSizeIndex2 = 0;//默认尺码
    /**
     * First in-stock color and size found by loadSkuInfos on the first header response.
     * refreSelect reuses defSizeIndex for its own first-in-stock search over the newly chosen
     * color.
     */
    private int defColorIndex = 0;//默认颜色
    private int defSizeIndex = 0;//默认尺码
    /**
     * Rows shown by goodsTableAdapter on the page and in the dialog. setSkuDesc clears it and
     * refills it for each chosen size.
     */
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    /**
     * Lets the scroll listener send its brand-block report only once for this screen instance: it
     * is cleared on the first report and never set back.
     */
    private boolean isRecord = true;
    private String sizeTableUrl = "";
    /**
     * True while the description pager is at its collapsed height. llClose flips it, and the tab
     * listener reads it when page 0 is selected again.
     */
    private boolean isShow = true;
    protected String goodsTitle = "";
    /**
     * Large picture URLs from the header response, handed to the photo viewer by both banner kinds
     * and used as the share image. Each successful header response clears it before refilling, so
     * a refresh does not double the list.
     */
    private ArrayList<String> list_img = new ArrayList<>();
    /**
     * Items for whichever banner the picType selects. bannerPagerAdapter holds this same list
     * object, so getDataTop only clears, refills and notifies.
     */
    List<GoodsBannerBean> bannerBeans = new ArrayList<>();
    private BannerPagerAdapter bannerPagerAdapter;
    private boolean isFollow = false;
    private boolean isFollowGoods = false;
    private GoodsTableAdapter goodsTableAdapter;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private String shareOriginalLink = "";
    /**
     * Next recommendation page to request, starting at 1. Pull-down resets it to 1, so the next
     * pull-up loads page 1 again and replaces the list.
     */
    private int pagerNum = 1;//默认第一页
    private List<GoodsListBean> listButtomData = new ArrayList<>();

    private String freightUrl;

    private int viewDesHeight;

    private GoodsSizeAdapter goodsSizeAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private int defDesHeightNum;
    private int viewWebHeight;
    /**
     * Counts header responses that arrived while the views were still bound. Sections guarded by
     * loadSize == 1 (SKU lists, shipping tabs, promotions, the view event) are built only for the
     * first of them.
     */
    private int loadSize;
    /**
     * True from the moment loadPopForAddCart shows the dialog until its dismiss listener runs.
     * While true, color and size clicks update in place; while false, they fetch fresh SKU data,
     * which opens the dialog.
     */
    private boolean isLoadPop;
    private String url = "";
    private List<GoodsDescBean> goodsDescBeans;
    private int goodsDescSize;
    /**
     * Popup-ad delay timer created by initData from the stored time_dialog value; onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created once by loadToCartPop and started again after each successful add. Its finish
     * dismisses the cart popup, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimerCart;
    private String url_coll = "";

    private Badge badge;
    private GoodsDetailsBean.BrandBean brandBean;
    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    private String brandId;
    private List<PossibleCouponsBean> coupons;
    private DialogForGoodsDesc dialogForGoodsDesc;
    private String flashGoDesc;
    private GoodsButtomAdapter goodsButtomAdapter;
    private LinearLayout.LayoutParams layoutParams;
    private AmountViewForCart mAmountView;
    private NavigatorApdater<String> myApdater;
    private MyPopForGoodsFlash myPopForGoodsCart;
    private MyPopForGoodsFlash myPopForGoodsFlash;
    private DialogForGoodsViewBigImg myPopWindow;
    /**
     * The header's off-shelf flag as a string. "true" blocks the add area, disables the dialog's
     * confirm in setSkuDesc and makes the page's color clicks return without action.
     */
    private String offshelve;
    private PromotionsCoupBean promotionsCoupBean;
    /**
     * Inner scroll view of refreshableView. addCar scrolls it and initListeners attaches the fade
     * listener to it.
     */
    private ObservableScrollView refreshableView1;
    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    private String usdSalePrice;
    /**
     * Quantity picked in the dialog's amount view, sent by the confirm button. addCar resets it to
     * 1 after each successful add.
     */
    private int goodsNum = 1;
    /**
     * SKU id sent by the dialog's confirm button. Only setSkuDesc assigns it, so it is empty until
     * a color and size pair has been shown.
     */
    private String skuUniqueId = "";
    /**
     * Colors that have a sale-property picture and a stock other than "0". It is filled only by
     * the first SKU response that finds it empty and is passed whole to the goods photo viewer.
     */
    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    /**
     * Flies the ivTop2 thumbnail from its center toward the cart icon. Positions are read in
     * window coordinates and made relative to rl_parent, so the moves are endX - startX and endY -
     * startY. Example: rl_parent at window (0, 72) and a 200 px square ivTop2 at (40, 600) give
     * startX = 140 and startY = 628. The end point uses two fifths of rlShop's height rather than
     * half.
     */
    private void AddCartAnimation() {
        // 二.计算动画开始/结束点的坐标的准备工作------------------得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点的坐标）
        int[] parentLocation = new int[2];
        rl_parent.getLocationInWindow(parentLocation);

        // 得到商品图片的坐标（用于计算动画开始的坐标）------------得到了ImageView 的位置，相对屏幕的位置
        int[] startLoc = new int[2];
        ivTop2.getLocationInWindow(startLoc);

        // 得到商店购物车图片的坐标（用于计算动画结束后的坐标）
        int[] shopLoc = new int[2];
        rlShop.getLocationInWindow(shopLoc);

        float startX = startLoc[0] - parentLocation[0] + ivTop2.getWidth() / 2;//图片的左上角位置x + 图片的中心点宽度
        float startY = startLoc[1] - parentLocation[1] + ivTop2.getHeight() / 2;

        float endX = shopLoc[0] - parentLocation[0] + rlShop.getWidth() / 2;// 加上半个图标宽度，就是中心点了
        float endY = shopLoc[1] - parentLocation[1] + rlShop.getHeight() * 2 / 5;

        // Fades in over 280 ms while shrinking to 20% around its center over 700 ms. Both moves
        // wait 300 ms and then last 500 ms, so the image shrinks partly in place before it starts
        // flying.
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                0.0f, 1.0f);
        alphaAnimation.setDuration(280);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);

        // 计算位移
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX - startX, 0, 0);
        translateAnimationX.setStartOffset(300);
        translateAnimationX.setDuration(500);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY - startY);
        translateAnimationY.setStartOffset(300);
        translateAnimationY.setDuration(500);
        translateAnimationY.setInterpolator(new AccelerateInterpolator()); //模仿自由落体

        // 四.动画集合
        final AnimationSet set = new AnimationSet(false);
        // The set was built with false, so the linear X move and the accelerating Y move each keep
        // their own interpolator; together they bend the path into a falling curve.
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationX);
        set.addAnimation(translateAnimationY);
        set.setAnimationListener(new Animation.AnimationListener() {

            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                ivTop2.setVisibility(View.VISIBLE);

            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides and clears the thumbnail so it does not remain at the cart position, then
                // plays the shop_car_scale pulse on the cart icon.
                ivTop2.setVisibility(View.INVISIBLE);
                ivTop2.clearAnimation();
                set.cancel();
                animation.cancel();

                Animation scaleAnimation = AnimationUtils.loadAnimation(context , R.anim.shop_car_scale);
                iv_cart.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // With fillAfter false the view returns to its layout position once the set ends, and the
        // INVISIBLE state set on end keeps it out of sight.
        set.setFillAfter(false);
        ivTop2.startAnimation(set);
    }

    /**
     * Posts the chosen SKU id and quantity string with both source tags. The loading dialog is
     * dismissed on both error and response, before anything else in the callback runs.
     */
    private void addCar(String itemId, final String no) {
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_ADD_CAR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("skuUniqueId", itemId)
                .addParams("quantity", no)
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
                        // Stops when rl_parent is null, before any view is touched by the rest of
                        // the callback.
                        if (rl_parent == null)
                            return;
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // A code of "000000" takes the success path. Any other code only shows the
                        // server message; the dialog is already closed and goodsNum keeps its
                        // value.
                        if (jsonObject.getString("code").equals("000000")) {
                            AddCartAnimation();
                            loadToCartPop();
                            ll_store_root.getVisibility();
                            // Scrolls the brand block up under the top bar, but only when there is
                            // no jump promotion, no flash text and a brand. The target is the
                            // block's top minus the bar and status-bar heights.
                            if (promotionsCoupBean == null && TextUtils.isEmpty(flashGoDesc) && brandBean != null) {
                                refreshableView1.smoothScrollTo(0, ll_store_root.getTop() - viewHeightHeader - windowStateHeight);
                            }
                            goodsNum = 1;
                            // AddShopCar goes to other listeners. CartSizeRefreshEvent also
                            // reaches this activity's own cartRefre, which reloads the badge
                            // count.
                            AddShopCar addShopCar = new AddShopCar();
                            EventBus.getDefault().post(addShopCar);
                            EventBus.getDefault().post(new CartSizeRefreshEvent());

                            if (myPopForGoodsFlash != null) {
                                myPopForGoodsFlash.dismiss();
                            }
                            // The reported value is the unit USD price times the quantity: "12.5"
                            // with quantity "2" gives 25.0. The event is skipped when the header
                            // gave no USD price.
                            if (!TextUtils.isEmpty(usdSalePrice)) {
                                Bundle parameters = new Bundle();
                                parameters.putString("itemId", itemId);
                                parameters.putDouble("salePrice", Double.parseDouble(usdSalePrice) * Double.valueOf(no));
                                OtherUtils.doPointForGoogle(context, "event_name_added_to_cart", parameters);

                            }
                        } else
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });
    }

    // share chooser that leaves out the Facebook app
    public static Intent customChooserIntentNoFb(Intent originalIntent, String txt, Context context) {
        // The exclusion is a list lookup; this list holds one package name.
        final String bl = "com.facebook.katana";
        List<String> devPkgs = Arrays.asList(bl);
        List<Map<String, String>> newIntents = new ArrayList<Map<String, String>>();

        // The query uses only the original's action and MIME type, so it finds every activity that
        // can take this kind of share, not only the original's target.
        Intent shareIntent = new Intent(originalIntent.getAction());
        shareIntent.setType(originalIntent.getType());

        List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!activityList.isEmpty()) {
            for (ResolveInfo app : activityList) {

                ActivityInfo activityInfo = app.activityInfo;

                Map<String, String> item = new HashMap<String, String>();
                // Entries without activityInfo are skipped as well. Each kept entry records its
                // package, its activity class and its user-visible label, which drives the sort
                // below.
                if (activityInfo != null && !devPkgs.contains(activityInfo.packageName)) {

                    item.put("packageName", activityInfo.packageName);
                    item.put("className", activityInfo.name);
                    item.put("simpleName", String.valueOf(activityInfo.loadLabel(context.getPackageManager())));

                    newIntents.add(item);
                }
            }

            // nothing left -> return generic intent
            if (newIntents.isEmpty()) {
                return Intent.createChooser(originalIntent, txt);
            }

            // Sorted by label, so the targeted intents below are built in label order.
            Collections.sort(newIntents, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    return o1.get("simpleName").compareTo(o2.get("simpleName"));
                }
            });

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (Map<String, String> intentInfo : newIntents) {

                // Each target is a clone of the original, so extras such as the shared text carry
                // over. It is then pinned to one package and activity class.
                Intent targetedShareIntent = (Intent) originalIntent.clone();

                String packageName = intentInfo.get("packageName");

                targetedShareIntent.setPackage(packageName);
                targetedShareIntent.setClassName(intentInfo.get("packageName"), intentInfo.get("className"));

                targetedShareIntents.add(targetedShareIntent);

            }

            // send intents
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), txt);
            // The last sorted target became the chooser's main intent through remove(size - 1),
            // and the rest go in as initial intents. With labels A, B and C, C is the main intent
            // and A and B are the extra entries.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            return chooserIntent;
        }

        // Reached when the query found no activity at all; the unfiltered chooser is returned.
        return Intent.createChooser(originalIntent, txt);
    }

    /**
     * Reports a page event with the fixed content id "1500" and this page's name. The two
     * overloads further down add a JSON parameter string and a caller-chosen content id.
     */
    private void doPointForPager(String pager) {
        PointUtils.loadInPagerInfos(context, pager, "1500", "product-details");
    }

    /**
     * Loads one page of recommended items at pagerNum and appends it to listButtomData, which
     * goodsButtomAdapter shows in gv_recom. Pull-up in loadRefreshableView and initData call it.
     */
    private void getDataButtom(String goodsId) {
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_GOODS_ITEM)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", goodsId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("pageNumber", "" + pagerNum);
        getBuilder
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The refresh indicator is completed on error and on response alike, so a
                        // pull gesture does not stay spinning. The callback stops if
                        // refreshableView is null.
                        if (refreshableView == null) {
                            return;
                        }
                        refreshableView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (refreshableView == null) {
                            return;
                        }
                        refreshableView.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject responseJson = JSON.parseObject(responseBody);
                        if (responseJson.getString("code").equals("000000")) {
                            JSONObject dataJson = responseJson.getJSONObject("data");
                            doPointForPager("2000011");
                            JSONArray jsonArrayItems = dataJson.getJSONArray("items");
                            // Page 1 replaces the list, and the recommendation title tip is shown
                            // only when that first page has items.
                            if (pagerNum == 1) {
                                listButtomData.clear();
                                if(jsonArrayItems.size() > 0){
                                    rlTitleTip.setVisibility(View.VISIBLE);
                                }
                            }
                            List<GoodsListBean> listBeans = JSON.parseArray(jsonArrayItems.toString(), GoodsListBean.class);
                            listButtomData.addAll(listBeans);
                            goodsButtomAdapter.notifyDataSetChanged();
                            // pagerNum advances only after a non-empty page, so an empty page is
                            // asked for again on the next pull, and an empty later page shows the
                            // no-more-data toast. Example: pages 1 and 2 with items leave pagerNum
                            // at 3.
                            if (listBeans.size() != 0) {
                                pagerNum = pagerNum + 1;
                            } else {
                                if(pagerNum != 1){
                                    ToastManager.shortToast(context, getText(R.string.no_data_page).toString());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the full SKU list for the product, refreshes the shared color and size lists, and
     * opens the add-to-cart dialog when the chosen color has sizes. With isOnlyOpenPop true the
     * remembered size is not pre-marked before the dialog is filled.
     */
    private void getDataForPopButton(boolean isOnlyOpenPop) {
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }
        LoadingDialog.showDialog((Activity) context);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_GOODS_ADD)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", goods_id)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene);
        getBuilder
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
                        // Stops if ll_color_size is null, since the rest of the callback updates
                        // bound views.
                        if (ll_color_size == null) {
                            return;
                        }
                        JSONObject responseJson = JSON.parseObject(responseBody);
                        if (responseJson.getString("code").equals("000000")) {
                            JSONObject jsonObject = responseJson.getJSONObject("data");
                            String totalStock = jsonObject.getString("totalStock");
                            JSONObject feature = jsonObject.getJSONObject("feature");
                            // A feature object shows the dialog's size-guide row and stores its
                            // link. Without one the row is hidden, while targetUrl keeps its
                            // previous value.
                            if (feature != null) {
                                targetUrl = feature.getString("targetUrl");
                                ll_chima.setVisibility(View.VISIBLE);
                            } else {
                                ll_chima.setVisibility(View.GONE);
                            }
                            sizeTableMap = jsonObject.getJSONObject("sizeTableMap");
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            List<GoodsPopBean> listItemsSize = JSON.parseArray(jsonArray.toString(), GoodsPopBean.class);
                            // list_big is filled only while it is empty, so later SKU responses do
                            // not append the same colors again.
                            if(list_big.size() == 0){
                                for (int i = 0; i < listItemsSize.size(); i++) {
                                    if(listItemsSize.get(i).getHasSalePropPic().equals("true") && !listItemsSize.get(i).getAvailableStock().equals("0")){
                                        list_big.add(listItemsSize.get(i));
                                    }
                                }
                            }
                            // Keeps the remembered color when it exists and its stock is not "0".
                            // Otherwise it resets to index 0 and marks the first color even if
                            // that one is out of stock. Example: three colors with defColorIndex2
                            // = 4 select color 0.
                            if (listItemsSize.size() - 1 >= defColorIndex2 && !listItemsSize.get(defColorIndex2).getAvailableStock().equals("0")) {
                                listItemsSize.get(defColorIndex2).setSelect(true);// 选中默认颜色
                            } else {
                                defColorIndex2 = 0;//都不可点击，选中第一个
                                if (listItemsSize.size() != 0) {
                                    listItemsSize.get(0).setSelect(true);
                                }
                            }
                            mColorList.clear();
                            mColorList.addAll(listItemsSize);
                            goodsColorAdapter.notifyDataSetChanged();
                            goodsColorAdapterForMore.notifyDataSetChanged();
                            if (mColorList.size() == 0) {
                                ll_color_size.setVisibility(View.GONE);
                            } else {
                                ll_color_size.setVisibility(View.VISIBLE);
                            }
                            // Sizes come from the color chosen above; an empty color list leaves
                            // an empty size list, which hides both size blocks below.
                            List<GoodsPopBean.ListBean> listSize = new ArrayList<>();
                            if (listItemsSize.size() - 1 >= defColorIndex2) {
                                listSize = listItemsSize.get(defColorIndex2).getList();// 加载数据
                            } else {
                                if (listItemsSize.size() != 0) {
                                    listSize = listItemsSize.get(0).getList();// 加载数据
                                }
                            }
                            // Marks the remembered size only when it is in range and its stock is
                            // not "0"; setSkuDesc marks the shown size again when the dialog
                            // opens.
                            if (!isOnlyOpenPop) {
                                if (listSize.size() != 0) {
                                    if (listSize.size() - 1 >= defSizeIndex2) {
                                        if (!listSize.get(defSizeIndex2).getAvailableStock().equals("0")) {
                                            listSize.get(defSizeIndex2).setSelect(true);// 设置选中
                                        }
                                    }
                                }
                            }
                            mSizeList.clear();
                            mSizeList.addAll(listSize);
                            // An empty size list hides both size blocks and does not open the
                            // dialog. A non-empty one opens it through loadPopForAddCart, which
                            // returns quietly if an index is out of range.
                            if (mSizeList.size() != 0) {
                                llSize.setVisibility(View.VISIBLE);
                                ll_size.setVisibility(View.VISIBLE);
                                loadPopForAddCart();
                            } else {
                                llSize.setVisibility(View.GONE);
                                ll_size.setVisibility(View.GONE);
                            }
                            goodsSizeAdapter.notifyDataSetChanged();
                        } else {
                            // A non-success code hides the whole color-and-size block and shows
                            // the server message.
                            ll_color_size.setVisibility(View.GONE);
                            ToastManager.shortToast(context, responseJson.getString("message"));
                        }
                    }
                });
    }

    /**
     * Loads the product header and fills nearly every section of the page from data.item. It runs
     * from initData and again on pull-down, so each view-building part either clears its container
     * first, checks that the container is still empty, or is limited to loadSize == 1.
     */
    private void getDataTop(final String itemUniqueId) {
        if(TextUtils.isEmpty(itemUniqueId)){
            return;
        }
        LoadingDialog.showDialog((Activity) context, false);
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_HEADER);
        getBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("itemUniqueId", itemUniqueId)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                if (refreshableView == null) return;
                refreshableView.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id1) {
                super.onResponse(response, id1);
                LoadingDialog.dismiss((Activity) context);
                if (refreshableView == null) return;
                // Counted before the empty-body check, so any response that reaches this point
                // uses up the first-load slot.
                loadSize++;
                refreshableView.onRefreshComplete();

                if (TextUtils.isEmpty(responseBody)) return;
                //详情页
                SPUtils.put(context,"spanPage","product-details");
                // The page name and product id are stored under spanPage and spanParam for every
                // response with a body, before its code is checked.
                SPUtils.put(context,"spanParam",goods_id);
                JSONObject jsonObject = JSON.parseObject(responseBody);
                if (jsonObject.getString("code").equals("000000")) {
                    llInfos.setVisibility(View.VISIBLE);
                    llButtom.setVisibility(View.VISIBLE);
                    list_img.clear();
                    GoodsDetailsBean goodsDetailsBean ;
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject object = data.getJSONObject("item");
                    JSONObject share = data.getJSONObject("share");
                    JSONObject videoInfo = object.getJSONObject("videoInfo");
                    // The Facebook link is kept for the share button; it stays empty when the
                    // response has no share object.
                    if(share != null ){
                        shareOriginalLink = share.getString("facebook");
                    }
                    if(videoInfo != null){
                        // The video entry appears only when both the video URL and the screenshot
                        // URL are present; the length label is optional. The player (rl_video)
                        // stays hidden until ll_video is tapped.
                        if(!TextUtils.isEmpty(videoInfo.getString("videoUrl")) && !TextUtils.isEmpty(videoInfo.getString("screenshotUrl"))){

                            if(!TextUtils.isEmpty(videoInfo.getString("timeLength"))){
                                tv_video_time.setText(videoInfo.getString("timeLength"));
                                tv_video_time.setVisibility(View.VISIBLE);
                            }
                            my_video.setUp(videoInfo.getString("videoUrl"),"");
                            Glide.with(context).load(videoInfo.getString("screenshotUrl")).into(my_video.thumbImageView);
                            ll_video.setVisibility(View.VISIBLE);
                            rl_video.setVisibility(View.GONE);

                            OtherUtils.doPointForGoogle(context, EventPointConfig.GOOD_DETAIL_VIDEO_PAGE);
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("item_id",goods_id);
                            doPointForPager("2000008",jsonObject1.toString());

                        }
                    }
                    goodsDetailsBean = JSON.parseObject(object.toString(), GoodsDetailsBean.class);
                    // Both adapters receive the off-shelf flag before any SKU list is shown in
                    // them.
                    goodsColorAdapterForMore.setOffshelve(goodsDetailsBean.getOffshelve());
                    goodsSizeAdapter.setOffshelve(goodsDetailsBean.getOffshelve());

                    //VAT
                    tv_vat.setText(goodsDetailsBean.getVat());
                    //AJ认证
                    ajAuthPic = goodsDetailsBean.getAjAuthPic();
                    // Builds one tag row per authentication tip. removeAllViews first keeps a
                    // refresh from doubling the rows.
                    if(!MyTextUtils.isBlank(ajAuthPic)){
                        PointUtils.loadInPagerInfos(context,"2000051","1680","product-details");
                        ImageUtils.loadImage260x160(context,ajAuthPic,iv_aj);

                        List<String> ajAuthTips = goodsDetailsBean.getAjAuthTips();
                        ll_tag_aj.removeAllViews();
                        for (int m = 0; m < ajAuthTips.size(); m++) {
                            View viewAddLeft = inflater.inflate(R.layout.item_aj_auth_tag, null);
                            TextView textView = (TextView) viewAddLeft.findViewById(R.id.tv_tag_aj);
                            ImageView iv_help = (ImageView) viewAddLeft.findViewById(R.id.iv_help);
                            iv_help.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The help page URL is chosen by comparing
                                    // OtherUtils.getAppInfos(context, 3) with three application
                                    // ids. With no match the bundle carries no url, only the page
                                    // type 100.
                                    if(OtherUtils.getAppInfos(context,3).equals("com.allerel.ajmall")){
                                        bundle.putString("url", ConstantUrl.URL_H5_AJ);

                                    }else if(OtherUtils.getAppInfos(context,3).equals("com.allerel.chicy")){
                                        bundle.putString("url", ConstantUrl.URL_H5_AJ_CHICY);

                                    }else if(OtherUtils.getAppInfos(context,3).equals("com.allerel.modish")){
                                        bundle.putString("url", ConstantUrl.URL_H5_AJ_MODISH);

                                    }
                                    bundle.putInt("page_type", 100);
                                    OtherUtils.openActivity(context, H5Activity.class, bundle);
                                }
                            });

                            textView.setText(ajAuthTips.get(m));
                            // Only the last tip row shows the help icon.
                            if(m == ajAuthTips.size()-1){
                                iv_help.setVisibility(View.VISIBLE);
                            }else{
                                iv_help.setVisibility(View.GONE);
                            }

                            ll_tag_aj.addView(viewAddLeft);
                        }
                        rl_aj.setVisibility(View.VISIBLE);

                    }else{
                        rl_aj.setVisibility(View.GONE);
                    }

                    //加载尺码、颜色
                    if(loadSize == 1){//第1次加载
                        // loadSkuInfos appends to the shared lists rather than replacing them, so
                        // it runs for the first response only.
                        loadSkuInfos(goodsDetailsBean);
                    }

                    //谷歌数据点
                    if(loadSize == 1){//第1次加载
                        // This local usdSalePrice shadows the field; the field is set further down
                        // from the same getter.
                        String usdSalePrice = goodsDetailsBean.getUsdSalePrice();
                        if(!TextUtils.isEmpty(usdSalePrice)) {
                            double salePrice = Double.parseDouble(usdSalePrice);
                            Bundle params = new Bundle();
                            params.putString("itemId", goods_id); //该商品的id
                            params.putDouble("salePrice", salePrice); //该商品的价格
                            OtherUtils.doPointForGoogle(context, "event_name_viewed_content", params);
                        }
                    }
                    //flash弹框
                    flashGoDesc = goodsDetailsBean.getFlashGoDesc();
                    // Shows the flash popup on each successful response that has flash text;
                    // loadFlashPop reuses one popup window.
                    if(!TextUtils.isEmpty(flashGoDesc)){
                        loadFlashPop(flashGoDesc);
                    }

                    //商品属性
                    JSONArray itemDesc = object.getJSONArray("itemDesc");
                    // Joins all key:value pairs into one line with two spaces between pairs, e.g.
                    // Color:Red  Size:M. goodsDescBeans is also kept for the description dialog
                    // opened by rl_desc.
                    if (itemDesc != null) {
                        goodsDescBeans = JSON.parseArray(itemDesc.toString(), GoodsDescBean.class);
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i1 = 0; i1 < goodsDescBeans.size(); i1++) {
                            if(i1 == 0){
                                stringBuffer.append(goodsDescBeans.get(i1).getKey() + ":" + goodsDescBeans.get(i1).getValue());
                            }else{
                                stringBuffer.append("  " + goodsDescBeans.get(i1).getKey() + ":" + goodsDescBeans.get(i1).getValue());
                            }
                        }
                        tv_desc_infos.setText(stringBuffer.toString());
                    }

                    //尺码表
                    tabFeatures = goodsDetailsBean.getTabFeatures();
                    // tabType "1" stores the size chart link and shows rlChima; "2" stores the
                    // freight link and shows the shipping arrow. Click handlers in initListeners
                    // open these links, and loadGoodsTab indexes tabFeatures by tab position.
                    for (int i = 0; i < tabFeatures.size(); i++) {
                        String tabType = tabFeatures.get(i).getTabType();
                        if(tabType.equals("1")){
                            sizeTableUrl = tabFeatures.get(i).getV();
                            rlChima.setVisibility(View.VISIBLE);
                        }
                        if(tabType.equals("2")){
                            freightUrl = tabFeatures.get(i).getV();
                            iv_right_wuliu.setVisibility(View.VISIBLE);
                        }
                    }
                    //Account All New活动
                    if(TextUtils.isEmpty(goodsDetailsBean.getActivityInfo())){
                        tv_account_new.setVisibility(View.GONE);
                    }else{
                        tv_account_new.setVisibility(View.VISIBLE);
                        tv_account_new.setText(goodsDetailsBean.getActivityInfo());
                    }
                    //发货速度，库存提示
                    GoodsDetailsBean.ShippingDescription shippingDescription = goodsDetailsBean.getShippingDescription();
                    // from and eta are HTML strings, rendered with Html.fromHtml. Without a
                    // shipping description the whole block is hidden.
                    if(shippingDescription != null){
                        tv_where.setText(Html.fromHtml(shippingDescription.getFrom()));
                        tv_where2.setText(Html.fromHtml(shippingDescription.getEta()));

                        List<GoodsDetailsBean.ShippingDescription.WuliuTabs> tabs = shippingDescription.getTabs();
                        // Shipping tab labels are appended to tv_wuliu, so they are built on the
                        // first response only. Each label is the text padded with spaces, and its
                        // first space is covered by the shipping icon through an ImageSpan over
                        // index 0 to 1.
                        if(loadSize == 1) {
                            if (tabs.size() != 0) {
                                for (int i = 0; i < tabs.size(); i++) {
                                    Bitmap bitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.iv_goods_wuliu);
                                    ImageSpan imageSpan = new ImageSpan(getApplicationContext(), bitmap);
                                    String str = "  " + tabs.get(i).getDesc() + "    ";
                                    SpannableString spannableString = new SpannableString(str);
                                    spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_wuliu.append(spannableString);
                                }
                                tv_wuliu.setVisibility(View.VISIBLE);
                            } else {
                                tv_wuliu.setVisibility(View.GONE);
                            }
                        }
                        rl_where_root.setVisibility(View.VISIBLE);
                    }else{
                        rl_where_root.setVisibility(View.GONE);
                    }
                    // Promotions are built only on the first response. On later responses with
                    // promotions nothing in this block changes, while a missing or empty list
                    // hides the tip block.
                    List<PromotionsCoupBean> promotions = goodsDetailsBean.getPromotions();
                    //促销标签 & 优惠券
                    if(loadSize == 1 && promotions != null && promotions.size() > 0){//第1次加载
                        for (int i = 0; i < promotions.size(); i++) {
                            PromotionsCoupBean promotionsCoupBean = promotions.get(i);
                            String type = promotionsCoupBean.getType();
                            // A "jump" promotion becomes rows in ll_promo and is kept in the
                            // promotionsCoupBean field, which addCar's scroll checks. The break
                            // stops the whole loop once ll_promo already has children, which also
                            // skips any later coupon entry.
                            if (type.equals("jump")) {//促销
                                GoodsDetailsActivity.this.promotionsCoupBean = promotions.get(i);

                                if (ll_promo.getChildCount() != 0) {
                                    break;
                                }
                                List<PromotionsCoupBean.ActionMoreBean> actionList = promotions.get(i).getActionList();
                                for (int m = 0; m < actionList.size(); m++) {
                                    // The first action row also carries the promotion's title;
                                    // later rows use the plain item layout.
                                    if (m == 0) {
                                        View view = LayoutInflater.from(context).inflate(R.layout.item_promotion_first, null);
                                        TextView tv_top = view.findViewById(R.id.tv_promotion_title);
                                        TextView tv_center = view.findViewById(R.id.tv_title);
                                        tv_top.setText(promotionsCoupBean.getTitle());
                                        tv_center.setText(actionList.get(m).getTitle());

                                        final int finalM = m;
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Opens the action and reports its page together
                                                // with the value of the param named target_id. The
                                                // value stays empty when no such param exists, and
                                                // the last matching param wins.
                                                ActionPagerBean action = actionList.get(finalM).getAction();
                                                if(action != null) {
                                                    AdverUtils.toAdverForObj(context, action);
                                                    String target_id = "";
                                                    List<ParamsBean> params = action.getParams();
                                                    for (int i = 0; i < params.size(); i++) {
                                                        if (params.get(i).getName().equals("target_id")) {
                                                            target_id = params.get(i).getValue();
                                                        }
                                                    }
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("page",action.getPage());
                                                    jsonObject.put("activity_id",target_id);

                                                    PointUtils.loadInPagerInfosWithParam(context,"2000052","1785","product-details",jsonObject.toString());
                                                }
                                            }
                                        });

                                        ll_promo.addView(view);
                                    } else {
                                        View view = LayoutInflater.from(context).inflate(R.layout.item_promotion, null);
                                        TextView tv_center = view.findViewById(R.id.tv_title);

                                        tv_center.setText(actionList.get(m).getTitle());

                                        final int finalM = m;
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Same click handling as the first row.
                                                ActionPagerBean action = actionList.get(finalM).getAction();
                                                if(action != null) {
                                                    AdverUtils.toAdverForObj(context, action);
                                                    String target_id = "";
                                                    List<ParamsBean> params = action.getParams();
                                                    for (int i = 0; i < params.size(); i++) {
                                                        if (params.get(i).getName().equals("target_id")) {
                                                            target_id = params.get(i).getValue();
                                                        }
                                                    }
                                                    JSONObject jsonObject = new JSONObject();
                                                    jsonObject.put("page",action.getPage());
                                                    jsonObject.put("activity_id",target_id);

                                                    PointUtils.loadInPagerInfosWithParam(context,"2000052","1785","product-details",jsonObject.toString());
                                                }
                                            }
                                        });

                                        ll_promo.addView(view);
                                    }
                                }
                            }

                            // A "coupon" promotion fills the horizontal coupon strip;
                            // removeAllViews keeps a repeat from stacking the cards.
                            if (type.equals("coupon")) {//优惠券
                                String title = promotionsCoupBean.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    tv_coup_title.setText(title);
                                }

                                coupons = promotionsCoupBean.getCoupon().getCoupons();
                                if (coupons != null && coupons.size() != 0) {
                                    ll_hs_view_coupon.removeAllViews();
                                    // Arabic locales lay the strip out right to left.
                                    if (OtherUtils.isArabic(context)) {
                                        ll_hs_view_coupon.setLayoutDirection( View.LAYOUT_DIRECTION_RTL);
                                    } else {
                                        ll_hs_view_coupon.setLayoutDirection( View.LAYOUT_DIRECTION_LTR);
                                    }

                                    String hasUntookCoupons = promotionsCoupBean.getCoupon().getHasUntookCoupons();
                                    // hasUntookCoupons "0" greys out and disables the take button;
                                    // takeCoupon later updates this same button from its own
                                    // response.
                                    if (hasUntookCoupons.equals("0")) {
                                        tv_get_it.setText(R.string.got_over);
                                        tv_get_it.setEnabled(false);
                                        tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
                                    } else {
                                        tv_get_it.setText(R.string.get_it);
                                        tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_black_8_333333));
                                        tv_get_it.setEnabled(true);
                                    }

                                    for (int j = 0; j < coupons.size(); j++) {
                                        // Each card has a fixed width from DIMEN_253PX and a 15 px
                                        // end margin.
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_253PX), ViewGroup.LayoutParams.WRAP_CONTENT);
                                        layoutParams.setMarginEnd(15);

                                        View mView = mInflater.inflate(R.layout.goods_details_item_coupon, null);
                                        TextView tv_num = (TextView) mView.findViewById(R.id.tv_num);
                                        TextView tv_symbol = (TextView) mView.findViewById(R.id.tv_symbol);
                                        TextView tv_coupon_infos = (TextView) mView.findViewById(R.id.tv_coupon_infos);

                                        tv_num.setText(coupons.get(j).getAmount());
                                        tv_symbol.setText(coupons.get(j).getCurrency());
                                        tv_coupon_infos.setText(coupons.get(j).getDesc());

                                        mView.setLayoutParams(layoutParams);

                                        ll_hs_view_coupon.addView(mView);
                                    }
                                    ll_coupon.setVisibility(View.VISIBLE);
                                } else {
                                    ll_coupon.setVisibility(View.GONE);
                                }
                            }
                        }

                        // ll_promo is hidden when no jump rows were built.
                        if (ll_promo.getChildCount() == 0) {
                            ll_promo.setVisibility(View.GONE);
                        } else {
                            ll_promo.setVisibility(View.VISIBLE);
                        }

                        llCoupTip.setVisibility(View.VISIBLE);
                    }else if(promotions == null || promotions.size() == 0){
                        llCoupTip.setVisibility(View.GONE);
                    }

                    String topCoverUrl = goodsDetailsBean.getTopCoverUrl();
                    ImageUtils.loadImage260x260(context,topCoverUrl,ivTop);

                    //底部Banner
                    String bannerScale = goodsDetailsBean.getBannerScale();
                    // The mini banner's height comes from its ratio string and the screen width
                    // through OtherUtils.getRatioHeight; without a ratio the layout height is
                    // kept.
                    if(!TextUtils.isEmpty(bannerScale)){
                        int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), bannerScale);
                        ViewGroup.LayoutParams layoutParams = ivGoodsBanner.getLayoutParams();
                        layoutParams.height = ratioHeight;
                        ivGoodsBanner.setLayoutParams(layoutParams);
                    }
                    ActionPagerBean actionPagerBean = goodsDetailsBean.getBannerAction();
                    if(actionPagerBean != null && !TextUtils.isEmpty(actionPagerBean.getPicUrl())) {
                        ImageUtils.loadImage720x170(context, actionPagerBean.getPicUrl(), ivGoodsBanner);
                        ivGoodsBanner.setVisibility(View.VISIBLE);
                        ivGoodsBanner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OtherUtils.doPointNum(context,"tap_item_detail_mini_banner","tap_item_detail_mini_banner_personal");
                                AdverUtils.toAdverForObj(context, actionPagerBean);
                                doPointForPager("2000042");
                            }
                        });
                    }else{
                        ivGoodsBanner.setVisibility(View.GONE);
                    }

                    //Top1-4Tags
                    DecorationBean decoration = goodsDetailsBean.getDecoration();
                    GoodsSaleTagUtils.loadSaleTagNew(decoration,llTop1,tvTop,tvStatusTop,tvStatusButtom);

                    //限时抢购
                    int activityType = goodsDetailsBean.getActivityType();
                    String backgroundPic = goodsDetailsBean.getBackgroundPic();
                    String backgroundScale = goodsDetailsBean.getBackgroundScale();

                    // activityType 0 labels the countdown as a start time; any other value labels
                    // it as an end time.
                    if(activityType == 0){
                        tv_count_tip.setText(R.string.begin_in);
                    }else{
                        tv_count_tip.setText(R.string.end);
                    }

                    if(!TextUtils.isEmpty(backgroundScale)){
                        int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), backgroundScale);
                        ViewGroup.LayoutParams layoutParams = iv_count_bg.getLayoutParams();
                        layoutParams.height = ratioHeight;
                        iv_count_bg.setLayoutParams(layoutParams);
                    }
                    if(!TextUtils.isEmpty(backgroundPic)){
                        ImageUtils.loadImage720x170(context,backgroundPic,iv_count_bg);
                    }

                    String expiredTimes = goodsDetailsBean.getExpiredTimes();
                    // expiredTimes is an epoch-millisecond string, and the countdown runs for its
                    // distance from now. Example: an expiry 90000 ms ahead starts the view at 90
                    // s.
                    if(!TextUtils.isEmpty(expiredTimes)){
                        view_count.setHmsStyle(R.drawable.rectangle_white_white_4,R.color.black_333333,R.color.white,14f);
                        view_count.setMillisecond(Long.parseLong(expiredTimes)-System.currentTimeMillis());
                        view_count.startCount();
                        view_count.setGoneMs();

                        rl_count.setVisibility(View.VISIBLE);
                    }

                    //加购状态
                    offshelve = goodsDetailsBean.getOffshelve();
                    // offshelve "true" disables the add area. Otherwise it is restored only while
                    // rlAdd is enabled, because loadSkuInfos disables it with setEnabled(false)
                    // when total stock is "0", and that out-of-stock state must survive a refresh.
                    if(offshelve.equals("true")){
                        rlAdd.setClickable(false);
                        rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                        tvAdd.setText(R.string.remove_sth);
                    }else if(rlAdd.isEnabled()){
                        rlAdd.setClickable(true);
                        rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                        tvAdd.setText(R.string.add_to_cart_text);
                    }

                    //商品编号
                    String goodsCode = goodsDetailsBean.getItemId();
                    tvProductCode.setText(getText(R.string.goods_num) + ":" + goodsCode);

                    usdSalePrice = goodsDetailsBean.getUsdSalePrice();
                    //现价
                    String salePriceAmount = goodsDetailsBean.getSalePriceAmount();
                    tvPrice.setText(salePriceAmount);

                    //单位（比如SAR）
                    String salePriceCurrency = goodsDetailsBean.getSalePriceCurrency();
                    tvPriceUnit.setText(salePriceCurrency);

                    //原价
                    String marketPrice = goodsDetailsBean.getMarketPrice();
                    if (TextUtils.isEmpty(marketPrice)) {
                        tvPrice2.setVisibility(View.GONE);
                    } else {
                        tvPrice2.setText(marketPrice);
                        tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线并加清晰

                        tvPrice2.setVisibility(View.VISIBLE);
                    }

                    //多少折（比如79.2折）
                    String disCountDesc = goodsDetailsBean.getDisCountDesc();
                    // Without a discount text the sale price and its currency switch to the dark
                    // color.
                    if (!TextUtils.isEmpty(disCountDesc)) {
                        tvPrice3.setVisibility(View.VISIBLE);
                        tvPrice3.setText(disCountDesc);
                    }else{
                        tvPrice3.setVisibility(View.GONE);
                        tvPrice.setTextColor(getResources().getColor(R.color.black_333333));
                        tvPriceUnit.setTextColor(getResources().getColor(R.color.black_333333));
                    }

                    //底部滚动图片
                    bannerBeans.clear();
                    List<String> smallPics = goodsDetailsBean.getSmallPics();
                    List<String> minimumPics = goodsDetailsBean.getMinimumPics();

                    // smallPics sets the banner length. minimumPics, when not empty, is read at
                    // the same index, so it is expected to be at least as long.
                    for (int k = 0; k < smallPics.size(); k++) {
                        GoodsBannerBean goodsBannerBean = new GoodsBannerBean();

                        if(minimumPics.size() != 0)  goodsBannerBean.setmPic(minimumPics.get(k));
                        goodsBannerBean.setsPic(smallPics.get(k));

                        bannerBeans.add(goodsBannerBean);
                    }

                    String picType = goodsDetailsBean.getPicType();
                    // picType "1" uses the Banner widget; any other value uses vp_banner, with its
                    // counter set to the first page as "1/N".
                    if(picType.equals("1")) {
                        banner.update(bannerBeans);
                        banner.setVisibility(View.VISIBLE);
                    }else{
                        tv_num_indicator.setText("1/" + bannerBeans.size());
                        bannerPagerAdapter.notifyDataSetChanged();

                        vp_banner.setVisibility(View.VISIBLE);
                    }

                    List<String> bigPics = goodsDetailsBean.getBigPics();
                    list_img.addAll(bigPics); //获取所有的图片

                    //是否关注商品
                    String followed = goodsDetailsBean.getFollowed();
                    // followed "true" shows the filled follow icon and sets isFollowGoods, which
                    // goColl flips.
                    if(followed.equals("true")) {
                        iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);

                        isFollowGoods = true;
                    }else {
                        iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);

                        isFollowGoods = false;
                    }

                    //tag
                    List<String> tags = goodsDetailsBean.getTags();
                    // The product code is put in front of the tags, so tag 0 is the code, shown
                    // plain and copied on tap, while the rest show with # and open a search. Tags
                    // are built only while flView is empty.
                    tags.add(0, goodsCode);
                    if (flView.getChildCount() == 0) {
                        for (int n = 0; n < tags.size(); n++) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_tag_goods2, null);
                            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
                            tv_tag.setTag(n);
                            if (n == 0) {
                                tv_tag.setText(tags.get(n));
                                tv_tag.setTextColor(context.getResources().getColor(R.color.gray_cacaca));
                            } else {
                                tv_tag.setText("#" + tags.get(n));
                                tv_tag.setTextColor(context.getResources().getColor(R.color.gray_858585));
                            }

                            final String text = tags.get(n);
                            final int finalN = n;
                            tv_tag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (finalN == 0) {//商品编号
                                        //将要复制的文字存在剪切板
                                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData mClipData = ClipData.newPlainText(null, tags.get(0));
                                        cmb.setPrimaryClip(mClipData);
                                        if (cmb.hasPrimaryClip()) {
                                            ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                                            item.getText();
                                        }
                                        ToastManager.shortToast(context, R.string.copy_goods_id);
                                    } else {
                                        doPointForPager("2000037");

                                        OtherUtils.doPointNum(context, "tap_item_detail_tag", "tap_item_detail_tag_personal");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key_word", text);
                                        bundle.putString("last_pager","product-details");
                                        OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
                                    }
                                }
                            });
                            flView.addView(view);
                        }
                    }

                    //品牌
                    brandBean = goodsDetailsBean.getBrand();
                    // A brand shows the store block and its three-column item grid. The adapter is
                    // recreated on each response, while the spacing decoration is added only once.
                    if(brandBean != null) {
                        ll_store_root.setVisibility(View.VISIBLE);
                        brandId = brandBean.getBrandId();
                        String logoUrl = brandBean.getLogoUrl();
                        ImageUtils.loadImage260x260(context,logoUrl,ivBrand);

                        String brandName = brandBean.getBrandName();
                        tvName.setText(brandName);
                        String saleTip = brandBean.getSaleTip();
                        tvSaleTip.setText(saleTip);
                        tvNum.setText(brandBean.getFollowNumber());

                        //品牌商品
                        final List<GoodsListBean> itemViewList = brandBean.getItemViewList();
                        if (itemViewList != null && itemViewList.size() > 0) {
                            reViewBrand3.setLayoutManager(new GridLayoutManager(context, 3));
                            if (reViewBrand3.getItemDecorationCount() == 0) {
                                reViewBrand3.addItemDecoration(new GridSpacingItemDecoration7(3, 10));
                            }
                            brandButtomGoodsAdapter2 = new BrandButtomGoodsAdapter2(context, itemViewList);
                            reViewBrand3.setAdapter(brandButtomGoodsAdapter2);

                            brandButtomGoodsAdapter2.setiCallBack(new BrandButtomGoodsAdapter2.ICallBack() {
                                @Override
                                public void onClick( int position) {
                                    doPointForPager("2000023");

                                    OtherUtils.doPointNum(context,"tap_item_detail_brand_item","tap_item_detail_brand_item_personal");
                                    Bundle bundle = new Bundle();
                                    // Opens another copy of this screen for the tapped brand item,
                                    // passing that item's own source tags.
                                    bundle.putString("GOODS_ID", itemViewList.get(position).getItemUniqueId());
                                    bundle.putString("sourceParam", itemViewList.get(position).getSourceParam());
                                    bundle.putString("sourceScene", itemViewList.get(position).getSourceScene());
                                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                                }
                            });
                        }
                    }else{
                        ll_store_root.setVisibility(View.GONE);
                    }

                    //用户评论
                    String commentNumber = goodsDetailsBean.getCommentNumber();
                    tvCommentNum.setText(getText(R.string.user_comments_text) + "(" + commentNumber + ")");

                    // hasMoreComments "true" shows the arrow and makes the comment header
                    // clickable; initListeners opens the comments screen from it.
                    if(goodsDetailsBean.getHasMoreComments().equals("true")){
                        ll_comment_arrow.setVisibility(View.VISIBLE);
                        ll_comments.setClickable(true);
                    }else{
                        ll_comment_arrow.setVisibility(View.GONE);
                        ll_comments.setClickable(false);
                    }

                    //星轮
                    GoodsDetailsBean.CommentStatView commentStatView = goodsDetailsBean.getCommentStatView();
                    if(commentStatView != null){
                        ll_comment_info.setVisibility(View.VISIBLE);

                        String averageScore = commentStatView.getAvgScore();
                        String statContent = commentStatView.getTitle();

                        tv_star_num.setText(averageScore);
                        tv_star_num2.setText(averageScore);
                        tv_star_desc.setText(statContent);

                        // Rounds the average to a half star using the digit after the dot. For
                        // "4.3": v1 = 3, v2 = 0.3, and since 0 < v1 < 5, realAverage = 4.0 + 0.5 =
                        // 4.5. For "4.7": v1 = 7, v2 = 0.2, so realAverage = 4.5. For "4.0" or
                        // "4.5" v2 is 0 and the value is kept.
                        float aFloat = Float.parseFloat(averageScore);
                        String[] split = averageScore.split("\\.");
                        float v1 = Float.parseFloat(split[1]);
                        float v2 = (v1 % 5f) / 10f;

                        float realAverage;
                        if (v1 < 5f && v1 != 0) {
                            realAverage = (aFloat - v2) + 0.5f;
                        } else {
                            realAverage = aFloat - v2;
                        }

                        int height = 0;
                        // The rating bar's height is set to the star bitmap's height. If decoding
                        // throws, the height stays 0.
                        try {
                            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_true1);
                            height = bitmap.getHeight();//高度
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ViewGroup.LayoutParams layoutParams = rb_motion.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = height;
                        rb_motion.setLayoutParams(layoutParams);

                        rb_motion.setStepSize(0.5f);//每次移动0.5个星星
                        rb_motion.setRating(realAverage);
                        rb_motion.setIsIndicator(true);

                        //评分
                        List<GoodsDetailsBean.CommentStatView.SizePercents> sizePercents = commentStatView.getSizePercents();
                        // Without size percents the right-hand column and the first score label
                        // are hidden, and the second score label is shown instead.
                        if(sizePercents == null || sizePercents.size() == 0){
                            ll_comment_right.setVisibility(View.GONE);
                            tv_star_num.setVisibility(View.GONE);
                            tv_star_num2.setVisibility(View.VISIBLE);
                        }else {
                            ll_comment_right.setVisibility(View.VISIBLE);
                            tv_star_num.setVisibility(View.VISIBLE);
                            tv_star_num2.setVisibility(View.GONE);
                            // Each size percent adds a name row on the left and a matching bar row
                            // on the right. They are built only while ll_root_pd is empty. A value
                            // of "72" gives progress 72 and the label 72%.
                            if (ll_root_pd.getChildCount() == 0) {
                                for (int m = 0; m < sizePercents.size(); m++) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd_left, ll_root_pd_left, false);
                                    TextView tv_name = view.findViewById(R.id.tv_name);
                                    tv_name.setText(sizePercents.get(m).getKey());
                                    ll_root_pd_left.addView(view);

                                    View viewRightParent = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd_right, ll_root_pd, false);
                                    TextView tv_proportion = viewRightParent.findViewById(R.id.tv_proportion);
                                    ProgressBar progress_bar = viewRightParent.findViewById(R.id.progress_bar);

                                    int progress = Integer.parseInt(sizePercents.get(m).getValue()) ;//进度值
                                    progress_bar.setProgress(progress);
                                    tv_proportion.setText(sizePercents.get(m).getValue() + "%");

                                    ll_root_pd.addView(viewRightParent);
                                }
                            }
                        }
                    }else{
                        ll_comment_info.setVisibility(View.GONE);
                    }

                    //用户评论数据
                    List<CommentBean> comments = goodsDetailsBean.getComments();
                    // Comment cards are built only while the container is empty, so refreshes do
                    // not add them again.
                    if (ll_root_comments.getChildCount() == 0) {
                        for (int m = 0; m < comments.size(); m++) {
                            final CommentBean commentBean = comments.get(m);
                            View itemView = LayoutInflater.from(context).inflate(R.layout.item_comment2, null);
                            RecyclerView rv_tag_root = itemView.findViewById(R.id.rv_comment_tags);
                            RecyclerView rv_comment_img = itemView.findViewById(R.id.rv_comment_img);
                            TextView tv_infos = itemView.findViewById(R.id.tv_infos);

                            CircleImageView iv_left = itemView.findViewById(R.id.iv_left);

                            RatingBar rb_motion1 = (RatingBar) itemView.findViewById(R.id.rb_motion);

                            //星轮
                            int height = 0;
                            // Same height sizing as the summary rating bar, using the empty-star
                            // bitmap.
                            try {
                                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_false);
                                height = bitmap.getHeight();//高度
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ViewGroup.LayoutParams layoutParams = rb_motion1.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.height = height;
                            rb_motion1.setLayoutParams(layoutParams);

                            rb_motion1.setRating(Float.parseFloat(commentBean.getScore()));
                            rb_motion1.setIsIndicator(true);

                            tv_infos.setText(commentBean.getComment());

                            List<String> selectOptions = commentBean.getSelectOptions();
                            rv_tag_root.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                            if (rv_tag_root.getItemDecorationCount() == 0) {
                                rv_tag_root.addItemDecoration(new GridSpacingItemDecoration6(10));
                            }
                            TagGoodsAdapterForComment tagGoodsAdapterForComment = new TagGoodsAdapterForComment(context, selectOptions, R.layout.item_tag_comments);
                            rv_tag_root.setAdapter(tagGoodsAdapterForComment);

                            // The tap hands the small-image position to a viewer over the
                            // big-image list, so the two lists line up by index.
                            final ArrayList<String> urls = new ArrayList<>();
                            urls.addAll(commentBean.getBigPicUrls());
                            List<String> smallPicUrls = commentBean.getSmallPicUrls();
                            rv_comment_img.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                            if (rv_comment_img.getItemDecorationCount() == 0) {
                                rv_comment_img.addItemDecoration(new GridSpacingItemDecoration6(10));
                            }
                            ImgAdapterForComment imgAdapterForComment = new ImgAdapterForComment(context, smallPicUrls, R.layout.item_comment_img);
                            rv_comment_img.setAdapter(imgAdapterForComment);
                            imgAdapterForComment.setiCallBack(new ImgAdapterForComment.ICallBack() {
                                @Override
                                public void onClick(int position) {
                                    doPointForPager("2000019");

                                    Bundle bundle = new Bundle();
                                    // The viewer opens at the image matching the tapped position.
                                    bundle.putInt("currentPosition", position);
                                    bundle.putString("desc", commentBean.getComment());
                                    bundle.putStringArrayList("urls", urls);
                                    OtherUtils.openActivity(context, PhotoViewActivityForComment.class, bundle);

                                }
                            });

                            ll_root_comments.addView(itemView);
                        }
                    }

                    //评论后的广告位
                    if(goodsDetailsBean.getAfterCommentAction() != null && !TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getPicUrl())){
                        // A missing picScale falls back to "75:24"; the image width is set to the
                        // screen width and its height comes from the ratio.
                        String picScale = TextUtils.isEmpty(goodsDetailsBean.getAfterCommentAction().getPicScale()) ? "75:24" : goodsDetailsBean.getAfterCommentAction().getPicScale();
                        int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), picScale);
                        ViewGroup.LayoutParams layoutParams = iv_main_venue_banner.getLayoutParams();
                        layoutParams.height = ratioHeight;
                        layoutParams.width = OtherUtils.getScreenWidth(context);
                        iv_main_venue_banner.setLayoutParams(layoutParams);

                        ImageUtils.loadImage260x160(context,goodsDetailsBean.getAfterCommentAction().getPicUrl(),iv_main_venue_banner);
                        iv_main_venue_banner.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PointUtils.loadInPagerInfos(context,"2000062","2050","product-details");

                                // The click opens the action only when it has a non-empty page.
                                if((goodsDetailsBean.getAfterCommentAction().getAction()) != null && !TextUtils.isEmpty((goodsDetailsBean.getAfterCommentAction().getAction()).getPage())) {
                                    AdverUtils.toAdverForObj(context, goodsDetailsBean.getAfterCommentAction().getAction());
                                }

                            }
                        });

                    }

                }
            }
        });
    }

    /**
     *  领取分享赢取的优惠券
     */
    private void getGiftInfos() {
        // Asks whether a share gift can be received: a receivable gift opens the success dialog,
        // otherwise the limit dialog is shown. It runs after a Facebook share succeeds or after
        // request 100 returns OK in onActivityResult.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SHARE_GIFT)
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
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            ShareGiftBean shareGiftBean = JSON.parseObject(jsonObject.getJSONObject("data").getJSONObject("shareGift").toString(), ShareGiftBean.class);
                            if (shareGiftBean.isCanReceive())
                                loadShareSucceGift(shareGiftBean);
                            else {
                                OtherUtils.doPointForGoogle(context,"tap_item_detail_share_to_limit");
                                loadShareFaileGift(shareGiftBean);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     *  分享成功，调用后台接口
     */
    private void getGiftInfos2(String channel) {

        // Sends the encrypted gift token as "token" with both source tags. The server message is
        // shown on success and on failure alike.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_SHARE_RECEIVE_GIFT)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("token", channel)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")){
                           OtherUtils.doPointForGoogle(context,"tap_item_detail_share_success");
                        }
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                    }
                });
    }

    /**
     * 获取商品的数量
     */
    private void getShopCarSize(){
        // Reads data.cart as an integer string and shows it on the cart badge; a missing data
        // object leaves the badge unchanged.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_NUM)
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
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObjectInfo = jsonObject.getJSONObject("data");
                            if (jsonObjectInfo != null) {
                                String size = jsonObjectInfo.getString("cart");
                                badge.setBadgeNumber(Integer.parseInt(size));
                            }
                        }
                    }
                });
    }

    /**
     * 添加或者取消喜欢的商品
     */
    private void goColl() {
        // Toggles following this product. The icon and isFollowGoods flip before the request is
        // sent, and the report carries result follow or unfollow to match the new state.
        if (TextUtils.isEmpty(goods_id))
            return;
        JSONObject jsonObject = new JSONObject();
        if (isFollowGoods) {
            jsonObject.put("result", "unfollow");
            url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
            iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);
            isFollowGoods = false;
        } else {
            jsonObject.put("result", "follow");
            url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
            iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);
            isFollowGoods = true;
        }
        doPointForPager("2000013", jsonObject.toString());
        OkHttpUtils.post()
                .url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", goods_id)
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // On success GoodsAttrRefre is posted with sourceCustom as its flag,
                        // followed by ClearLoginEvent.
                        if (jsonObject.getString("code").equals("000000")) {
                            GoodsAttrRefre goodsAttrRefre=new GoodsAttrRefre();
                            goodsAttrRefre.setFlag(sourceCustom);
                            EventBus.getDefault().post(goodsAttrRefre);
                            //发送事件
                            EventBus.getDefault().post(new ClearLoginEvent());
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    private void initFacebook() {
        // The callback manager has to receive onActivityResult calls for this share callback to
        // fire; a successful share starts the gift check, while cancel and error do nothing.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                getGiftInfos();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     *  广告页数据
     */
    private void loadAdverData(){
        // Requests this page's popup ad, passing the stored is_first_install value as
        // isFirstSession. A coupon in the response opens the coupon dialog with the target_id from
        // the action params; otherwise the image ad dialog is shown. initData's timer calls it.
        OkHttpUtils.get()
                .url(ConstantUrl.URL_Adver)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("isFirstSession", (String) SPUtils.get(context,"is_first_install",""))
                .addParams("page", "product-details")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (!jsonObject.getString("code").equals("000000"))
                            return;
                        JSONObject jsonObjectInfo = jsonObject.getJSONObject("data");
                        if (jsonObjectInfo != null) {
                            AdvertHomeBean advertHomeBean = JSON.parseObject(jsonObjectInfo.toString(), AdvertHomeBean.class);
                            ActionPagerBean actionPagerBean = advertHomeBean.getAction();
                            AdvertHomeBean.CouponBeanNew couponBean = advertHomeBean.getCoupon();
                            if (couponBean != null) {
                                String target_id = "";
                                List<ParamsBean> paramsBeanList = actionPagerBean.getParams();
                                for (int i = 0; i < paramsBeanList.size(); i++) {
                                    if (paramsBeanList.get(i).getName().equals("target_id")) {
                                        target_id = paramsBeanList.get(i).getValue();
                                    }
                                }
                                DialogFirstInstallUtils.loadCouponDialog(context, target_id, couponBean, "product-details", advertHomeBean.getAdId());
                            } else {
                                String url = advertHomeBean.getAdImage();
                                String push_id = advertHomeBean.getAdId();
                                String scanle = advertHomeBean.getBannerScale();
                                DialogFirstInstallUtils.loadAdvertDialog(context, url, push_id, scanle, advertHomeBean.getAction(), "product-details");
                            }
                        }
                    }
                });
    }

    /**
     * Places the indicator below the status bar and configures the image banner: no autoplay, no
     * built-in indicator, and a tap opens the photo viewer at that position over list_img.
     */
    private void loadBanner() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_indicator.getLayoutParams();
        layoutParams.topMargin = StatusUtils.getWindowStateHeight(context);
        rl_indicator.setLayoutParams(layoutParams);
        banner.isAutoPlay(false);
        //监听图片切换
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //点击轮播切换
                doPointForPager("2000009");
                if (tv_num_indicator != null) {
                    if (position != 0)
                        OtherUtils.doPointNum(context, "tap_item_detail_scroll_pic",
                                "tap_item_detail_scroll_pic_personal");
                    // Banner positions start at 0, so the counter shows position + 1 over the item
                    // count, e.g. 0 of 5 shows 1/5. Only moves away from the first picture count
                    // as scroll taps.
                    tv_num_indicator.setText(position + 1 + "/" + bannerBeans.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);//隐藏指示器
        banner.setImageLoader(new GlideImageLoaderForGoods());
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                doPointForPager("2000036");
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", position);
                bundle.putStringArrayList("urls", list_img);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }
        });
    }

    /**
     * Shows the flash popup anchored to view_pop, half a screen wide. Only the first call's layout
     * becomes the popup content; later calls reuse that window and take only the offsets from the
     * new inflation.
     */
    private void loadFlashPop(String title) {
        final LinearLayout ll_pop = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_goods_to_flash, null);
        ll_pop.setLayoutParams(new ViewGroup.LayoutParams(OtherUtils.getScreenWidth(context) / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_to_flash = (TextView) ll_pop.findViewById(R.id.tv_to_flash);
        tv_to_flash.setText(title);
        ll_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击了快闪模式
                doPointForPager("2000041");
                //点击闪付记录次数
                OtherUtils.doPointNum(context, "tap_item_detail_flashgo",
                        "tap_item_detail_flashgo_personal");
                OtherUtils.openActivity(context, FastShopActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Not focusable, so the page under it keeps taking touches and keys while it shows.
        if (myPopForGoodsFlash == null) {
            myPopForGoodsFlash = new MyPopForGoodsFlash(ll_pop);
            myPopForGoodsFlash.setFocusable(false);
        }
        // post delays the show until view_pop is attached and laid out. The negative y offset
        // lifts the popup by its own measured height; in Arabic it starts 20 px to the right,
        // otherwise it shifts left by half a screen plus 20 px.
        view_pop.post(new Runnable() {
            @Override
            public void run() {
                if (OtherUtils.isArabic(context)) {
                    //阿拉伯样式
                    myPopForGoodsFlash.showAsDropDown(view_pop, 20, -OtherUtils.getViewHeight(ll_pop, true));
                } else
                    //默认样式
                    myPopForGoodsFlash.showAsDropDown(view_pop, -OtherUtils.getScreenWidth(context) / 2 - 20, -OtherUtils.getViewHeight(ll_pop, true));
            }
        });
    }

    /**
     * Sets up the description tab pager and its indicator, measuring one description row and one
     * web fragment so tab switches can size the pager.
     */
    private void loadGoodsTab() {
        //初始化高度
        layoutParams = (LinearLayout.LayoutParams) viewpagerInfos.getLayoutParams();
        View view_desc = inflater.inflate(R.layout.item_goods_desc2, null);
        viewDesHeight = OtherUtils.getViewHeight(view_desc, true);

        View view_web = inflater.inflate(R.layout.fragment_goods_web, null);
        viewWebHeight = OtherUtils.getViewHeight(view_web, true);

        pageAdapter = new GoodsDesFragmentAdapter(getSupportFragmentManager(), listFragment, tabNameList);
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        myApdater = new NavigatorApdater<>(context, tabNameList, viewpagerInfos, R.color.black_333333,
                R.color.gray_999999);
        myApdater.setTextStyle(true);
        myApdater.setTextSize(12);
        myApdater.setTextSizeLine(3);
        commonNavigator.setAdapter(myApdater);
        tabHost.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        viewpagerInfos.setCurrentItem(0);
        //tab回调
        viewpagerInfos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the description list: collapsed height is the row height times
                // defDesHeightNum, expanded is times goodsDescSize, and the expand button shows
                // only above three rows. Other pages use the measured web height and look up
                // tabFeatures at position - 1 to report which tab opened.
                if (position == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("button_name", "expand");
                    doPointForPager("2000017", jsonObject.toString());
                    if (isShow)
                        layoutParams.height = viewDesHeight * defDesHeightNum;
                    else
                        layoutParams.height = viewDesHeight * goodsDescSize;
                    viewpagerInfos.setLayoutParams(layoutParams);
                    if (goodsDescSize > 3)
                        llClose.setVisibility(View.VISIBLE);
                } else {
                    layoutParams.height = viewWebHeight;
                    viewpagerInfos.setLayoutParams(layoutParams);
                    llClose.setVisibility(View.GONE);
                    if (tabFeatures.get(position - 1).getTabType().equals("1")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("button_name", "size_table");
                        doPointForPager("2000017", jsonObject.toString());
                    }
                    if (tabFeatures.get(position - 1).getTabType().equals("2")) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("button_name", "shipping_fee");
                        doPointForPager("2000017", jsonObject.toString());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a new more-actions popup on each call, with contact, home and following entries,
     * shown below ivMore at offset (-100, 30).
     */
    private void loadMorePop() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_goods_more, null);
        RelativeLayout rlTop = linearLayout.findViewById(R.id.rl_top);
        LinearLayout ll_root = linearLayout.findViewById(R.id.ll_root);
        LinearLayout ll_tohome = linearLayout.findViewById(R.id.ll_tohome);
        LinearLayout ll_toattr = linearLayout.findViewById(R.id.ll_toattr);
        LinearLayout ll_service = linearLayout.findViewById(R.id.ll_service);
        // The value measured on ll_root is used as rlTop's width.
        int height = OtherUtils.getViewHeight(ll_root, false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        params.width = height;
        rlTop.setLayoutParams(params);
        ll_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "tap_item_detail_contact_us";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "contact_us");
                doPointForPager("2000012", jsonObject.toString(), "1810");
                OtherUtils.doPointNum(context, params, "tap_item_detail_contact_us_personal");
                OtherUtils.openConsultingSecondPage(context, "item", goods_id);
            }
        });
        ll_tohome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "tap_item_detail_top_more_to_home";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "home");
                doPointForPager("2000012", jsonObject.toString());
                OtherUtils.doPointNum(context, params, "tap_item_detail_top_more_to_home_personal");
                OtherUtils.openActivity(context, MainActivity.class, null);
                EventBus.getDefault().post(new SwitchPager());
            }
        });
        ll_toattr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "tap_item_detail_top_more_to_follows";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "following");
                doPointForPager("2000012", jsonObject.toString());
                OtherUtils.doPointNum(context, params, "tap_item_detail_top_more_to_follows_personal");
                OtherUtils.openActivity(context, AttentionActivity.class, null);
            }
        });

        MyPopWindowForGoodsMore myPopWindowForGoodsMore = new MyPopWindowForGoodsMore(linearLayout);
        myPopWindowForGoodsMore.showAsDropDown(ivMore, -100, 30);
    }

    /**
     * Builds the add-to-cart dialog once and keeps its views in fields. Its color and size lists
     * use goodsColorAdapter and goodsSizeAdapter (the size adapter is the page's too), so those
     * adapters must exist before this runs.
     */
    private void loadPop() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.view_window_shop, null);
        myPopWindow = new DialogForGoodsViewBigImg(context, view1);
        rl_question = view1.findViewById(R.id.rl_question);
        tv_question = view1.findViewById(R.id.tv_question);
        ll_chima = view1.findViewById(R.id.ll_chima);
        LinearLayout ll_root_pop = view1.findViewById(R.id.ll_root_pop);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll_root_pop.getLayoutParams();
        // The dialog root is screenWidth + 200 px tall; e.g. 1080 px gives 1280 px.
        params1.height = screenWidth + 200;
        ll_root_pop.setLayoutParams(params1);
        // These locals shadow the page's bound rv_color and rv_size fields.
        RecyclerView rv_color = view1.findViewById(R.id.rv_color);
        RecyclerView rv_size = view1.findViewById(R.id.rv_size);

        RecyclerView rv_table_pop = view1.findViewById(R.id.rv_table_pop);
        rv_table_pop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (rv_table_pop.getItemDecorationCount() == 0) {
            rv_table_pop.addItemDecoration(new SpaceItemDecoration(0));
        }
        rv_table_pop.setAdapter(goodsTableAdapter);

        if (rv_color.getItemDecorationCount() == 0) {
            rv_color.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(context).build();
        rv_color.setLayoutManager(chipsLayoutManager);
        rv_color.setAdapter(goodsColorAdapter);

        /**
         * 尺码
         */
        if (rv_size.getItemDecorationCount() == 0) {
            rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(context).build();
        rv_size.setLayoutManager(chipsLayoutManager1);
        rv_size.setAdapter(goodsSizeAdapter);

        tv_selected = view1.findViewById(R.id.tv_selected);
        ll_size = view1.findViewById(R.id.ll_size);
        ll_size.setVisibility(View.GONE);
        tv_sale = view1.findViewById(R.id.tv_sale);
        TextView tv_size_right = view1.findViewById(R.id.tv_size_right);
        btn_yes = view1.findViewById(R.id.btn_yes);
        ImageView iv_close = view1.findViewById(R.id.iv_close);
        tv_price = view1.findViewById(R.id.tv_price);
        tv_stock = view1.findViewById(R.id.tv_stock);
        iv_pic = view1.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "2000053", "1785", "product-details");
                // The viewer opens only when list_big has entries, and the urls extra is added
                // only when defColorIndex2 falls inside it.
                if (list_big.size() == 0) return;
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", defColorIndex2);
                bundle.putInt("currentPositionChild", defSizeIndex2);
                if (list_big.size() > defColorIndex2) {
                    bundle.putSerializable("urls", list_big);
                }
                OtherUtils.openActivity(context, PhotoViewActivityForGoods.class, bundle);
            }
        });
        ll_chima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000033");
                Bundle bundle = new Bundle();
                bundle.putString("url", targetUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        mAmountView = view1.findViewById(R.id.amount_view);
        // Dismissal by any route clears isLoadPop, so the next color or size click on the page
        // fetches SKU data again.
        myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isLoadPop = false;
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindow.dismiss();
            }
        });
        mAmountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                goodsNum = amount;
            }
        });
        // Confirm reports whether the product has an authentication picture, closes the dialog
        // while the activity is alive, then adds skuUniqueId with goodsNum.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                if (MyTextUtils.isBlank(ajAuthPic)) {
                    jsonObject.put("is_aj_item", "no");
                } else {
                    jsonObject.put("is_aj_item", "yes");
                }
                doPointForPager("2000034", jsonObject.toString());
                String params = "tap_item_detail_item_edit_confirm";
                OtherUtils.doPointNum(context, params, "tap_item_detail_item_edit_confirm_personal");
                if (!isFinishing() && myPopWindow != null) {
                    myPopWindow.dismiss();
                }
                addCar(skuUniqueId, goodsNum + "");
            }
        });

    }

    /**
     * Shows the dialog for the remembered color and size. It returns quietly if either list is
     * empty or an index is out of range; e.g. 2 sizes with defSizeIndex2 = 3 show nothing.
     * setSkuDesc runs before show so the dialog opens already filled.
     */
    private void loadPopForAddCart() {
        try {
            if (mColorList.size() == 0) return;
            if (mSizeList.size() == 0) return;
            if ((mColorList.size() - 1) < defColorIndex2) return;
            if ((mSizeList.size() - 1 < defSizeIndex2)) return;
            setSkuDesc(mColorList.get(defColorIndex2), mSizeList.get(defSizeIndex2));
            isLoadPop = true;
            myPopWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRefreshableView() {
        // Both pull directions are on: pull-down reloads the header and resets paging to page 1,
        // pull-up loads the next recommendation page.
        refreshableView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                getDataTop(goods_id);
                pagerNum = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                String params = "tap_item_detail_remommend_list";
                OtherUtils.doPointNum(context, params, "tap_item_detail_remommend_list_personal");
                getDataButtom(goods_id);
            }
        });

    }

    //失败的礼品
    private void loadShareFaileGift(ShareGiftBean shareGiftBean) {
        // Shows the limit message from the gift response; the dialog's callback takes no action of
        // its own.
        DialogCancelGiftGoodsDetails dialogSucceGift = new DialogCancelGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogSucceGift.setCanceledOnTouchOutside(false);
        dialogSucceGift.setData(shareGiftBean.getMessage());
        dialogSucceGift.setiCallBack(new DialogCancelGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
            }
        });
        dialogSucceGift.show();
    }

    //分享获取的礼品
    private void loadShareSucceGift(ShareGiftBean shareGiftBean) {
        // The dialog's button encrypts the gift token with AESUtil and sends it through
        // getGiftInfos2. An empty token, or an exception while encrypting, sends nothing.
        DialogSucceGiftGoodsDetails dialogSucceGift = new DialogSucceGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogSucceGift.setCanceledOnTouchOutside(false);
        dialogSucceGift.setData(shareGiftBean.getMessage(), shareGiftBean.getAmount());
        dialogSucceGift.setiCallBack(new DialogSucceGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
                try {
                    String token = shareGiftBean.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        String s = AESUtil.encrypt(token);
                        getGiftInfos2(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogSucceGift.show();
    }

    /**
     * First-load SKU setup from the header's skuView: appends the colors and the first in-stock
     * color's sizes to the shared lists, and sets the add area from total stock.
     */
    private void loadSkuInfos(GoodsDetailsBean goodsDetailsBean) {
        GoodsDetailsBean.SkuViewBean skuView = goodsDetailsBean.getSkuView();
        if (skuView != null) {
            List<GoodsPopBean> list = skuView.getList();
            mColorList.addAll(list);
            // Reports the first color's first SKU id, wrapped in a JSON skuIds array, in the
            // view_content event.
            if (mColorList.get(0) != null) {
                Bundle bundle = new Bundle();
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(mColorList.get(0).getList().get(0).getSkuUniqueId());
                jsonObject.put("skuIds", jsonArray);
                bundle.putString("partner_params", jsonObject.toString());
                OtherUtils.doPointForGoogle(context, "view_content", bundle);
            }
            goodsColorAdapterForMore.notifyDataSetChanged();
            // defColorIndex becomes the first color whose stock is not "0"; if there is none it
            // keeps its earlier value, 0 at first. The same search over that color's sizes sets
            // defSizeIndex. Example: stocks "0", "5", "2" pick index 1.
            for (int i = 0; i < list.size(); i++) {
                GoodsPopBean goodsPopBean = list.get(i);
                if (!goodsPopBean.getAvailableStock().equals("0")) {
                    defColorIndex = i;
                    break;
                }
            }
            List<GoodsPopBean.ListBean> list3 = list.get(defColorIndex).getList();
            for (int i = 0; i < list3.size(); i++) {
                GoodsPopBean.ListBean goodsPopBean = list3.get(i);
                if (!goodsPopBean.getAvailableStock().equals("0")) {
                    defSizeIndex = i;
                    break;
                }
            }

            mSizeList.addAll(list3);
            if (mSizeList.size() != 0) {
                llSize.setVisibility(View.VISIBLE);
                ll_size.setVisibility(View.VISIBLE);
                goodsSizeAdapter.notifyDataSetChanged();
            }
            String totalStock = skuView.getTotalStock();
            // A total stock of "0" disables the add area with setEnabled(false); getDataTop's
            // off-shelf branch checks isEnabled() and so leaves it disabled on refresh.
            if (!TextUtils.isEmpty(totalStock) && totalStock.equals("0")) {
                rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                rlAdd.setEnabled(false);
                tvAdd.setText(R.string.stock_empty);
            } else {
                rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                rlAdd.setClickable(true);
                tvAdd.setText(R.string.add_to_cart_text);
            }
        }

        if (ll_color_size != null) {
            ll_color_size.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows a short go-to-cart popup next to view_pop_left after a successful add; tapping it
     * opens the cart. The window is created once, shown only when not already showing, and
     * dismissed by the 4 s timer.
     */
    private void loadToCartPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_checkout, null);
        LinearLayout ll_infos = view.findViewById(R.id.ll_infos);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        int height = OtherUtils.getViewHeight(tv_btn, false);
        // Width is 40 + 140 px plus the measured button value; e.g. 120 gives 300 px. The Arabic
        // branch shifts left by that width plus 40 so the popup sits on the other side of the
        // anchor.
        int width = 40 + 140 + height;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_infos.getLayoutParams();
        layoutParams.width = width;
        ll_infos.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000058", "", "1840");
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        if (myPopForGoodsCart == null) {
            myPopForGoodsCart = new MyPopForGoodsFlash((ViewGroup) view);
            myPopForGoodsCart.setFocusable(false);
        }
        if (!myPopForGoodsCart.isShowing()) {
            if (OtherUtils.isArabic(context)) {
                myPopForGoodsCart.showAsDropDown(view_pop_left, -width - 40, -OtherUtils.getViewHeight(view, true) + 10);
            } else {
                myPopForGoodsCart.showAsDropDown(view_pop_left, 40, -OtherUtils.getViewHeight(view, true) + 10);
            }
        }

        if (countDownTimerCart == null) {
            // Runs 4000 ms with 1000 ms ticks; only onFinish acts.
            countDownTimerCart = new CountDownTimer(4 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    myPopForGoodsCart.dismiss();
                }
            };
        }
        countDownTimerCart.start();
    }

    /**
     * Writes one color and size choice into the dialog and page: images, price, discount, stock,
     * size description, both add buttons and the size table, and stores the SKU id that confirm
     * sends.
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
        // The size is marked selected here. Callers clear the other sizes' flags first when a
        // single selection is needed.
        listBean.setSelect(true);

        skuUniqueId = listBean.getSkuUniqueId();

        tv_stock.setText(getText(R.string.stock_text) + ":" + listBean.getAvailableStock());
        // availableStock is parsed as an integer to cap the quantity picker.
        mAmountView.setGoods_storage(Integer.parseInt(listBean.getAvailableStock()));

        String sizeDesc = listBean.getSizeDesc();
        if (TextUtils.isEmpty(sizeDesc)) {
            rl_question.setVisibility(View.GONE);
        } else {
            tv_question.setText(sizeDesc);
            rl_question.setVisibility(View.VISIBLE);
        }

        // The dialog button and the page add area are enabled only when the size is in stock and
        // the product is not off the shelf. Otherwise both show the not-available text and stop
        // taking clicks.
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

        // The size table is looked up by the size's name; a missing entry leaves the table empty.
        listTable.clear();
        if (sizeTableMap != null) {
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
        // Takes coupons with a header-only POST, then refreshes the take button from
        // data.coupon.hasUntookCoupons. It shows data.desc, or the top-level message when desc is
        // empty.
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
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject1 = JSON.parseObject(responseBody);
                        if (jsonObject1.getString("code").equals("000000")) {

                            JSONObject data = jsonObject1.getJSONObject("data");
                            if (data == null) {
                                return;
                            }
                            JSONObject desc = data.getJSONObject("coupon");

                            if (desc.getString("hasUntookCoupons").equals("0")) {
                                tv_get_it.setText(R.string.got_over);

                                tv_get_it.setEnabled(false);
                                tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
                            } else {
                                tv_get_it.setText(R.string.get_it);
                                tv_get_it.setBackground(context.getResources().getDrawable(R.drawable.rectangle_black_black_8_333333));
                                tv_get_it.setEnabled(true);
                            }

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

    //购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefre(CartSizeRefreshEvent cartSizeRefreshEvent) {
        // Runs on the main thread for each CartSizeRefreshEvent received, including the one addCar
        // posts, and reloads the badge count.
        getShopCarSize();
    }

    /**
     * Reads the product id and source tags, updates the browsing history, then starts the header,
     * recommendation and cart-count requests and, when a delay is stored, the popup-ad timer.
     */
    @Override
    protected void initData() {
        //获取上个页面传递的参数
        Uri data = getIntent().getData();
        // A Uri takes precedence: target_id, source_param and source_scene are copied only when
        // present. Otherwise extras supply GOODS_ID, sourceCustom and the source tags, and
        // sourceParam and sourceScene keep "" when absent.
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
        // A missing extra gives null here; it becomes "" so the TextUtils checks and the request
        // guards work.
        if (goods_id == null) {
            goods_id = "";
        }

        if (goods_id != null && !TextUtils.isEmpty(goods_id)) {
            // History is a comma-separated string capped at 20 commas. A single "A" plus "B"
            // becomes "A,B,"; while 1 to 19 commas exist, new ids are appended as "C,". At 20
            // commas the oldest entry up to its first comma is dropped and the id appended without
            // the contains check. In the other cases an id already present is skipped.
            if (TextUtils.isEmpty(ConstantConfig.browsingGoodsHistoryStr)) {
                ConstantConfig.browsingGoodsHistoryStr = ConstantConfig.browsingGoodsHistoryStr + goods_id;
            } else {

                //逗号个数，最多保留20条浏览记录
                int lenth = ConstantConfig.browsingGoodsHistoryStr.length() - ConstantConfig.browsingGoodsHistoryStr.replace(",", "").length();
                if (lenth == 0) {
                    if (!ConstantConfig.browsingGoodsHistoryStr.contains(goods_id)) {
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
            // The updated string is saved under browsing_goods_history_key whenever a product id
            // exists.
            SPUtils.put(context, "browsing_goods_history_key", ConstantConfig.browsingGoodsHistoryStr);
            LogUtils.e("browsingGoodsHistoryStr", ConstantConfig.browsingGoodsHistoryStr);
        }

        getDataTop(goods_id);
        getDataButtom(goods_id);

        loadGoodsTab();
        getShopCarSize();

        // time_dialog is a seconds string; "2.5" gives a 2500 ms timer whose finish loads the
        // popup ad. With no stored value no ad is requested.
        String time = (String) SPUtils.get(context, "time_dialog", "");
        if (!TextUtils.isEmpty(time)) {
            float times = Float.parseFloat(time);
            //time_dialog 以秒为单位
            countDownTimer = new CountDownTimer(((long) (times * 1000)), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    cancel();
                    loadAdverData();

                }
            }.start();
        }
    }

    /**
     * Registers for events, sets up Facebook sharing, sizes the header, banner and video areas,
     * and creates the adapters and listeners that the request callbacks later fill.
     */
    @Override
    protected void initView() {
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        initFacebook();
        StatusUtils.setting(this);
        mInflater = LayoutInflater.from(context);

        /* 设置标题长度 */
        int width_title_color = OtherUtils.getViewHeight(tv_title_color, false);
        // Gives the color and size titles the same width, the larger of the two measured values,
        // so the two chip lists start at the same x.
        int width_title_size = OtherUtils.getViewHeight(tv_title_size, false);
        if (width_title_color > width_title_size) {
            ViewGroup.LayoutParams layoutParams1 = tv_title_size.getLayoutParams();
            layoutParams1.width = width_title_color;
            tv_title_size.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams1 = tv_title_color.getLayoutParams();
            layoutParams1.width = width_title_size;
            tv_title_color.setLayoutParams(layoutParams1);
        }
        inflater = LayoutInflater.from(context);
        screenWidth = OtherUtils.getScreenWidth(context);
        flView.setVerticalSpacing(0);
        flView.setHorizontalSpacing(30);
        viewHeightHeader = OtherUtils.getViewHeight(mainHead, true);
        windowStateHeight = StatusUtils.getWindowStateHeight(context);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rlBanner.getLayoutParams();
        // The banner area is square, its height equal to the screen width; rl_video further down
        // is sized the same way.
        params1.height = OtherUtils.getScreenWidth(context);
        rlBanner.setLayoutParams(params1);
        refreshableView1 = refreshableView.getRefreshableView();
        // The header and its overlay are pushed below the status bar through the same params
        // object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainHead.getLayoutParams();
        params.topMargin = windowStateHeight;
        mainHead.setLayoutParams(params);
        rl_view_top.setLayoutParams(params);
        // mutate gives this view its own drawable state, so setting alpha to 0 does not change
        // other users of the same background; the scroll listener fades it back in.
        mainHead.getBackground().mutate().setAlpha(0);
        ivTop.setAlpha(0f);
        int screenWidth = OtherUtils.getScreenWidth(context);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_video.getLayoutParams();
        params2.height = screenWidth;
        rl_video.setLayoutParams(params2);
        loadBanner();
        loadRefreshableView();
        // The badge sits at the top end corner of rlShop, offset 22 horizontally; getShopCarSize
        // sets its number.
        badge = new QBadgeView(context).bindTarget(rlShop).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setGravityOffset(22, 0, true);//xy偏移
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
        goodsButtomAdapter = new GoodsButtomAdapter(context, listButtomData);
        gv_recom.setAdapter(goodsButtomAdapter);
        goodsButtomAdapter.setItemClickListener(new GoodsButtomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postition) {
                doPointForPager("2000025");
                OtherUtils.doPointNum(context, "tap_item_detail_like_item", "tap_item_detail_like_item_personal");
                Bundle bundle = new Bundle();
                // Opens another copy of this screen for the tapped recommendation, with that
                // item's source tags.
                bundle.putString("GOODS_ID", listButtomData.get(postition).getItemUniqueId());
                bundle.putString("sourceParam", listButtomData.get(postition).getSourceParam());
                bundle.putString("sourceScene", listButtomData.get(postition).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
            }
        });
        // Both color adapters share mColorList; the page list uses the ForMore one and the dialog
        // the other.
        goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
        goodsColorAdapterForMore = new GoodsColorAdapterForMore(context, mColorList);
        //设置LayoutManager
        if (rv_color.getItemDecorationCount() == 0) {//防止重复添加
            rv_color.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_color.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_color.setAdapter(goodsColorAdapterForMore);
        goodsSizeAdapter = new GoodsSizeAdapter(context, mSizeList);
        //设置LayoutManager
        if (rv_size.getItemDecorationCount() == 0) {//防止重复添加
            rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_size.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_size.setAdapter(goodsSizeAdapter);

        // Page color click. Off-shelf products ignore it. With the dialog closed it stores the
        // index and fetches SKU data, which opens the dialog; with it open it reselects locally,
        // clears the size marks and keeps the size index if the new color has that many sizes.
        goodsColorAdapterForMore.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (offshelve.equals("true")) {
                    return;
                }
                if (position == 5) {
                    position = 0;
                }
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_color", "tap_item_detail_item_edit_color_personal");
                defColorIndex2 = position;
                if (!isLoadPop) {
                    doPointForPager("2000029");
                    getDataForPopButton(true);
                } else {
                    doPointForPager("2000031");
                    //选择color后，尺码列表随之改变，并更新Sku信息
                    for (int i = 0; i < mColorList.size(); i++) {
                        mColorList.get(i).setSelect(false);
                    }
                    GoodsPopBean bean = mColorList.get(position);
                    bean.setSelect(true);
                    goodsColorAdapter.notifyDataSetChanged();
                    goodsColorAdapterForMore.notifyDataSetChanged();
                    mSizeList.clear();
                    List<GoodsPopBean.ListBean> mLists = bean.getList();
                    for (int i1 = 0; i1 < mLists.size(); i1++) {
                        mLists.get(i1).setSelect(false);
                    }
                    mSizeList.addAll(mLists);
                    // The size index carried over from the previous choice is reused on the new
                    // color's size list; past its end the first size is taken.
                    if (defSizeIndex2 > mSizeList.size() - 1) defSizeIndex2 = 0;
                    GoodsPopBean.ListBean bean1 = mSizeList.get(defSizeIndex2);
                    setSkuDesc(bean, bean1);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Dialog color click: it always updates locally the same way, without the off-shelf check.
        goodsColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_color", "tap_item_detail_item_edit_color_personal");
                defColorIndex2 = position;
                doPointForPager("2000031");
                //选择color后，尺码列表随之改变，并更新Sku信息
                for (int i = 0; i < mColorList.size(); i++) {
                    mColorList.get(i).setSelect(false);
                }
                GoodsPopBean bean = mColorList.get(position);
                bean.setSelect(true);
                goodsColorAdapter.notifyDataSetChanged();
                goodsColorAdapterForMore.notifyDataSetChanged();
                mSizeList.clear();
                List<GoodsPopBean.ListBean> mLists = bean.getList();
                for (int i1 = 0; i1 < mLists.size(); i1++) {
                    mLists.get(i1).setSelect(false);
                }
                mSizeList.addAll(mLists);
                if (defSizeIndex2 > mSizeList.size() - 1) defSizeIndex2 = 0;
                GoodsPopBean.ListBean bean1 = mSizeList.get(defSizeIndex2);
                setSkuDesc(bean, bean1);
                goodsSizeAdapter.notifyDataSetChanged();
            }
        });
        // Size click, shared by page and dialog. With the dialog closed it fetches SKU data, which
        // opens the dialog with this size pre-marked; with it open it clears the marks and runs
        // setSkuDesc again for the current color.
        goodsSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_size", "tap_item_detail_item_edit_size_personal");
                defSizeIndex2 = position;
                if (!isLoadPop) {
                    doPointForPager("2000030");
                    getDataForPopButton(false);
                } else {
                    doPointForPager("2000032");
                    for (int i = 0; i < mSizeList.size(); i++) {
                        mSizeList.get(i).setSelect(false);
                    }
                    GoodsPopBean.ListBean bean = mSizeList.get(position);
                    setSkuDesc(mColorList.get(defColorIndex2), bean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });

        // The page's size table starts hidden; the dialog shows the same adapter in rv_table_pop.
        goodsTableAdapter = new GoodsTableAdapter(context, listTable);
        rv_table.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        if (rv_table.getItemDecorationCount() == 0)//防止重复添加
            rv_table.addItemDecoration(new SpaceItemDecoration(0));
        rv_table.setAdapter(goodsTableAdapter);
        rv_table.setVisibility(View.GONE);

        // loadPop has to run after the color, size and table adapters above exist, since it
        // attaches them to the dialog's lists.
        loadPop();

        // bannerPagerAdapter holds bannerBeans itself, so getDataTop only refills that list and
        // notifies.
        bannerPagerAdapter = new BannerPagerAdapter(context, bannerBeans);
        bannerPagerAdapter.setiCallBack(new BannerPagerAdapter.ICallBack() {
            @Override
            public void onClick(int postition) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", postition);
                bundle.putStringArrayList("urls", list_img);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }
        });
        vp_banner.setAdapter(bannerPagerAdapter);
        // Keeps one page on each side loaded and leaves a 10 px gap between pages.
        vp_banner.setOffscreenPageLimit(1);
        vp_banner.setPageMargin(10);
        vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, so the counter adds one; e.g. position 2 of 6
                // pictures shows 3/6.
                if (tv_num_indicator != null) {
                    position = position + 1;
                    if (position != 1)
                        OtherUtils.doPointNum(context, "tap_item_detail_scroll_pic", "tap_item_detail_scroll_pic_personal");
                    tv_num_indicator.setText(position + "/" + bannerBeans.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with RESULT_OK (-1) triggers the gift check. Each result is still passed to
        // the Facebook callback manager, which drives the share callback.
        if (requestCode == 100 && resultCode == -1) {
            getGiftInfos();
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the player uses the back press and is paused, and
        // the activity stays open.
        if (Jzvd.backPress()) {
            my_video.onStatePause();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and cancels both timers so no callback reaches this screen
        // afterwards; the popup windows are dismissed too.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (countDownTimerCart != null)
            countDownTimerCart.cancel();
        if (flView != null)
            flView.removeAllViews();
        if (myPopForGoodsFlash != null)
            myPopForGoodsFlash.dismiss();
        if (myPopForGoodsCart != null)
            myPopForGoodsCart.dismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all video playback, then reports the item ids the brand and recommendation
        // adapters collected, with the page info from onStart. Clearing each set afterwards means
        // the next pause reports only ids added since.
        Jzvd.releaseAllVideos();
        // Exceptions here are printed and do not stop onPause.
        try {
            if (brandButtomGoodsAdapter2 != null) {
                Set<String> listIds = brandButtomGoodsAdapter2.getListIds();
                if (listIds != null && listIds.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                    listIds.clear();
                }
            }
            if (goodsButtomAdapter != null) {
                Set<String> listIds = goodsButtomAdapter.getListIds();
                if (listIds != null && listIds.size() != 0) {
                    OtherUtils.loadOutPagerInfos(context, jsonObject, listIds.toString());
                    listIds.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a goods_details event with the product id each time the screen returns to the
        // foreground.
        Bundle bundle = new Bundle();
        bundle.putString("itemId", goods_id);
        OtherUtils.doPointForGoogle(context, "goods_details", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Captures the page info used by onPause, then reports entry with the product id, the
        // source tags and the previous page's name from MyApp's last_page_key entry.
        jsonObject = OtherUtils.loadInPagerInfos("product-details");
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("item_id", goods_id);
        jsonObject1.put("sourceScene", sourceScene);
        jsonObject1.put("sourceParam", sourceParam);
        jsonObject1.put("spanPage", ((BaseParamsBean) MyApp.getListParams().get("last_page_key")).getSourcePage());
        doPointForPager("2000050", jsonObject1.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreSelect(RefreSelectGoodsSku refreSelectGoodsSku) {
        // Selects the color at the event's position, marks only it and rebuilds the size list for
        // it. The position is used as is, so it must be a valid index into mColorList.
        defColorIndex2 = refreSelectGoodsSku.getPosition();
        doPointForPager("2000031");
        //选择color后，尺码列表随之改变，默认选中第一个有库存的尺码，并更新Sku信息
        for (int i = 0; i < mColorList.size(); i++) {
            mColorList.get(i).setSelect(false);
        }
        GoodsPopBean bean = mColorList.get(defColorIndex2);
        bean.setSelect(true);
        goodsColorAdapter.notifyDataSetChanged();
        goodsColorAdapterForMore.notifyDataSetChanged();
        mSizeList.clear();
        List<GoodsPopBean.ListBean> mLists = bean.getList();
        for (int i1 = 0; i1 < mLists.size(); i1++) {
            mLists.get(i1).setSelect(false);
        }

        // Picks the first size whose availableStock is not the string "0". For stocks "0","0","3"
        // it selects index 2. If every size reads "0", the first size is used.
        defSizeIndex = 0;
        for (int i = 0; i < mLists.size(); i++) {
            if (!mLists.get(i).getAvailableStock().equals("0")) {
                defSizeIndex = i;
                break;
            }

        }
        mSizeList.addAll(mLists);
        GoodsPopBean.ListBean bean1 = mSizeList.get(defSizeIndex);
        setSkuDesc(bean, bean1);
        goodsSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Same report with a JSON parameter string.
     */
    private void doPointForPager(String ppCode, String param) {
        PointUtils.loadInPagerInfosWithParam(context, ppCode, "1500", "product-details", param);
    }

    /**
     * Same report with the content id given by the caller; loadMorePop's contact entry and the
     * cart popup use it.
     */
    private void doPointForPager(String ppCode, String param, String contentId) {
        PointUtils.loadInPagerInfosWithParam(context, ppCode, contentId, "product-details", param);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    /**
     * Wires the click, long-click and scroll handlers. The data they read (links, coupons, brand
     * id, description list) comes from the request callbacks, so several handlers return early
     * while it is still missing.
     */
    @Override
    protected void initListeners() {
        // 商品详情
        rl_desc.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description dialog is created once, from the first goodsDescBeans list; the
                // arrow points up while it shows and back down on dismiss.
                if (goodsDescBeans == null) {
                    return;
                }
                PointUtils.loadInPagerInfos(context, "2000055", "1790", "product-details");
                if (dialogForGoodsDesc == null) {
                    dialogForGoodsDesc = new DialogForGoodsDesc(context,
                            goodsDescBeans);
                    dialogForGoodsDesc.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            iv_desc_right.setImageResource(R.mipmap.iv_arrow_gray_bottom);
                        }
                    });
                }
                dialogForGoodsDesc.show();
                iv_desc_right.setImageResource(R.mipmap.iv_arrow_gray_top);
            }
        });

        // 可以寄到
        rl_where.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported even when no freight link has arrived yet.
                PointUtils.loadInPagerInfos(context, "2000054", "1790", "product-details");
                if (TextUtils.isEmpty(freightUrl)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", freightUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        // 尺码表点击
        rlChima.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "2000056", "1790", "product-details");
                if (TextUtils.isEmpty(sizeTableUrl)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", sizeTableUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });

        ll_coupon_more.setOnClickListener(new View
                .OnClickListener() {
            // The coupon dialog is kept in the listener and built once, from the coupons known at
            // the first tap.
            private DialogForGoodsCoup dialogForGoodsCoup;

            @Override
            public void onClick(View v) {
                if (coupons == null) {
                    return;
                }
                doPointForPager("2000035");
                OtherUtils.doPointNum(context, "tap_item_detail_coupon", "tap_item_detail_coupon_personal");
                if (dialogForGoodsCoup == null) {
                    dialogForGoodsCoup = new DialogForGoodsCoup(context,
                            coupons, false);
                }
                dialogForGoodsCoup.show();
            }
        });
        tv_get_it.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coupons == null) {
                    return;
                }
                PointUtils.loadInPagerInfos(context, "2000061", "2050", "product-details");
                takeCoupon();
            }
        });

        ll_comments.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000018");
                OtherUtils.doPointNum(context, "tap_item_detail_user_comment", "tap_item_detail_user_comment_personal");
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goods_id);
                bundle.putString("goodsPrice", usdSalePrice);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, GoodsCommentsActivity.class, bundle);
            }
        });

        llClose.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj = new JSONObject();
                obj.put("button_name", "expand");
                doPointForPager("2000017", obj.toString());
                // Toggles the description pager between collapsed (defDesHeightNum rows) and full
                // (goodsDescSize rows) heights, using the row height measured in loadGoodsTab.
                // Example: 40 px rows and 7 entries give 280 px expanded.
                if (isShow) {
                    layoutParams.height = viewDesHeight * goodsDescSize;
                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red_top);
                    tvClose.setText(R.string.collapse_text);
                    isShow = false;
                } else {
                    layoutParams.height = viewDesHeight * defDesHeightNum;
                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red);
                    tvClose.setText(R.string.expand_text);
                    isShow = true;
                }
                viewpagerInfos.setLayoutParams(layoutParams);
            }
        });

        rl_count.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, "tap_flashgo_item_detail_back");
                OtherUtils.openActivity(context, FastShopActivity.class, null);
                // The countdown banner leaves this screen for the flash shop.
                finish();
            }
        });

        ivMore.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_top_more_button", "tap_item_detail_top_more_button_personal");
                loadMorePop();
            }
        });
        iv_video_more.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_top_more_button", "tap_item_detail_top_more_button_personal");
                loadMorePop();
            }
        });
        tvProductCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvProductCode.getText()));
                if (cmb.hasPrimaryClip()) {
                    cmb.getPrimaryClip().getItemAt(0).getText();
                }

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

        ivShare.setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                doPointForPager("2000015");
                OtherUtils.doPointNum(context, "tap_item_detail_item_share", "tap_item_detail_item_share_personal");
                // 判断当前的Activity是否已结束或被销毁
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }

                // The share image is the first large picture, or empty when there is none.
                try {
                    String currentImageUrl = "";
                    if (null != list_img && list_img.size() > 0) {
                        currentImageUrl = list_img.get(0);
                    }

                    ShareUtils shareUtils = new ShareUtils(context);
                    shareUtils.setPageType("product-details");
                    shareUtils.shareUrl("item_detail", goods_id, sourceParam, sourceScene, shareOriginalLink, currentImageUrl, shareDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        ivBack.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_video_back.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_video_close.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the video stops all playback and shows the thumbnail entry again.
                Jzvd.releaseAllVideos();
                rl_video.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                OtherUtils.doPointForGoogle(context, "item_detail_video_close");
                doPointForPager("2000044");
            }
        });

        ll_video.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail swaps in the player and starts it.
                rl_video.setVisibility(View.VISIBLE);
                ll_video.setVisibility(View.GONE);
                my_video.startVideo();
                OtherUtils.doPointForGoogle(context, "item_detail_video_play");
                doPointForPager("2000043");
            }
        });

        my_video.setiCallBack(new JzvdStd.ICallBack() {
            @Override
            public void toPause() {
                doPointForPager("2000045");
            }
        });
        refreshableView1.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {

                // Header fade: the alpha follows the scroll offset up to 255. Below 50 px
                // everything is transparent; at scrollY 128 the header background alpha is 128 and
                // ivTop's alpha is about 0.5. The divider shows past 200 px.
                int scrollY = refreshableView1.getScrollY();//用户滑动的距离
                Drawable mDrawable = mainHead.getBackground().mutate();
                mDrawable.setAlpha(scrollY < 255 ? scrollY : 255);
                if (scrollY < 50) {
                    StatusUtils.setStatusBarColor(((Activity) context), 0);
                    mainHead.getBackground().mutate().setAlpha(0);
                    ivTop.setAlpha(0f);
                } else if (scrollY >= 50) {
                    StatusUtils.setStatusBarColor(((Activity) context), getResources().getColor(R.color.gray_757575));
                    mainHead.getBackground().mutate().setAlpha(scrollY < 255 ? scrollY : 255);
                    ivTop.setAlpha(scrollY < 255 ? scrollY / 255f : 1);
                }

                if (refreshableView1.getScrollY() > 200) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }

                // The brand-block report is sent the first time the scroll passes ll_store_root's
                // top.
                if (scrollY > ll_store_root.getTop()) {
                    if (isRecord) {
                        doPointForPager("2000010");
                        isRecord = false;
                    }
                }
            }
        });

        // 品牌进入
        rlRight.setOnClickListener(new View
                .OnClickListener() {
            // rlRight and rlBrandRoot both open BrandActivity with brandId and the source tags;
            // only the report they send differs.
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "2000063", "2050", "product-details");
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", brandId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });

        rlBrandRoot.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000020");
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", brandId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }
        });

        //购物车
        rlShop.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                doPointForPager("2000027");
                OtherUtils.doPointNum(context, "tap_item_detail_go_to_cart", "tap_item_detail_go_to_cart_personal");
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        // 收藏
        iv_attr_goods.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_follow", "tap_item_detail_item_follow_personal");
                goColl();
            }
        });
        // 添加到购物车
        rlAdd.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-to-cart always fetches fresh SKU data first, and the dialog opens from that
                // response with the remembered size pre-marked.
                doPointForPager("2000028");
                OtherUtils.doPointNum(context, "tap_item_detail_add_to_cart_ver2", "tap_item_detail_add_to_cart_personal");
                getDataForPopButton(false);
            }
        });

    }
}
