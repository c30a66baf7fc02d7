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

    private ImageView iv_pic;
    private LinearLayout ll_chima;
    private LinearLayout ll_size;
    private TextView tv_price;
    private TextView tv_question;
    private TextView tv_sale;
    private TextView tv_selected;
    private TextView tv_stock;
    private Button btn_yes;

    private int screenWidth;
    private CommonNavigator commonNavigator;

    private LayoutInflater inflater;
    private LayoutInflater mInflater;
    private int viewHeightHeader;
    private int windowStateHeight;

    public static final String GOODS_ID = "GOODS_ID";//商品的id
    public static final String SOURCE_PARAM = "sourceParam";//数据來源sourceParam
    public static final String SOURCE_SCENE = "sourceScene";//数据來源sourceScene
    public static final String SOURCE_CUSTOM = "sourceCustom";
    public static final String NAME_TAB = "tab_name";
    public static final String NAME_MODULE_TYPE = "module_type";//模块类型
    public static final String NAME_MODULE_ID = "module_id";//模块id
    public static final String NAME_MODULE_ORDER = "module_order";
    private String goods_id = "";
    private String targetUrl = "";
    private String sourceParam = "";//数据來源sourceParam
    private String sourceScene = "";//数据來源sourceScene
    private int sourceCustom;
    private List<String> tabNameList = new ArrayList<>();
    private GoodsDesFragmentAdapter pageAdapter;
    private List<Fragment> listFragment = new ArrayList<>();
    private JSONObject jsonObject;
    private JSONObject sizeTableMap;
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private int defColorIndex2 = 0;//默认颜色
    private int defSizeIndex2 = 0;//默认尺码
    private int defColorIndex = 0;//默认颜色
    private int defSizeIndex = 0;//默认尺码
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    private boolean isRecord = true;
    private String sizeTableUrl = "";
    private boolean isShow = true;
    protected String goodsTitle = "";
    private ArrayList<String> list_img = new ArrayList<>();
    List<GoodsBannerBean> bannerBeans = new ArrayList<>();
    private BannerPagerAdapter bannerPagerAdapter;
    private boolean isFollow = false;
    private boolean isFollowGoods = false;
    private GoodsTableAdapter goodsTableAdapter;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private String shareOriginalLink = "";
    private int pagerNum = 1;//默认第一页
    private List<GoodsListBean> listButtomData = new ArrayList<>();

    private String freightUrl;

    private int viewDesHeight;

    private GoodsSizeAdapter goodsSizeAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private int defDesHeightNum;
    private int viewWebHeight;
    private int loadSize;
    private boolean isLoadPop;
    private String url = "";
    private List<GoodsDescBean> goodsDescBeans;
    private int goodsDescSize;
    private CountDownTimer countDownTimer;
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
    private String offshelve;
    private PromotionsCoupBean promotionsCoupBean;
    private ObservableScrollView refreshableView1;
    private List<GoodsDetailsBean.TabFeatures> tabFeatures;
    private String usdSalePrice;
    private int goodsNum = 1;
    private String skuUniqueId = "";
    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    /**
     * Flies the ivTop2 image from its own centre towards the cart icon, then plays a scale pulse
     * on iv_cart. All coordinates are taken relative to rl_parent, so the icon and the cart must
     * both sit inside that parent's window space.
     */
    private void AddCartAnimation() {
        // 二.计算动画开始/结束点的坐标的准备工作------------------得到父布局的起始点坐标（用于辅助计算动画开始/结束时的点的坐标）
        int[] parentLocation = new int[2];
        // getLocationInWindow gives 0,0 until the view is laid out, so this is only meaningful
        // after the first layout pass.
        rl_parent.getLocationInWindow(parentLocation);

        // 得到商品图片的坐标（用于计算动画开始的坐标）------------得到了ImageView 的位置，相对屏幕的位置
        int[] startLoc = new int[2];
        ivTop2.getLocationInWindow(startLoc);

        // 得到商店购物车图片的坐标（用于计算动画结束后的坐标）
        int[] shopLoc = new int[2];
        rlShop.getLocationInWindow(shopLoc);

        // Start point is the image centre relative to the parent. For example, image left 100,
        // parent left 0 and width 80 give startX = 140. Integer division drops any odd half pixel.
        float startX = startLoc[0] - parentLocation[0] + ivTop2.getWidth() / 2;//图片的左上角位置x + 图片的中心点宽度
        float startY = startLoc[1] - parentLocation[1] + ivTop2.getHeight() / 2;

        float endX = shopLoc[0] - parentLocation[0] + rlShop.getWidth() / 2;// 加上半个图标宽度，就是中心点了
        // The end point aims 2/5 down the cart icon rather than its centre. A 50 px tall icon
        // gives an offset of 20.
        float endY = shopLoc[1] - parentLocation[1] + rlShop.getHeight() * 2 / 5;

        AlphaAnimation alphaAnimation = new AlphaAnimation(
                0.0f, 1.0f);
        // Fade-in lasts 280 ms, which is shorter than the 300 ms delay before the move starts, so
        // the image is fully shown before it travels.
        alphaAnimation.setDuration(280);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // Shrinks to 20% around its own centre over 700 ms. That is less than the 800 ms total of
        // offset plus move, so the image reaches its smallest size just before it lands.
        scaleAnimation.setDuration(700);

        // 计算位移
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX - startX, 0, 0);
        // Both translations wait 300 ms and last 500 ms, so the set ends at 800 ms. X and Y are
        // split so each axis can use its own interpolator.
        translateAnimationX.setStartOffset(300);
        translateAnimationX.setDuration(500);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY - startY);
        translateAnimationY.setStartOffset(300);
        translateAnimationY.setDuration(500);
        // Linear X combined with accelerating Y traces a falling curve instead of a straight line.
        translateAnimationY.setInterpolator(new AccelerateInterpolator()); //模仿自由落体

        // 四.动画集合
        final AnimationSet set = new AnimationSet(false);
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
                // The image is hidden again at the end, so each add-to-cart shows only the flight
                // and nothing is left over the layout.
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
        // With fillAfter off, the view returns to its original place when the set ends, ready for
        // the next run.
        set.setFillAfter(false);
        ivTop2.startAnimation(set);
    }

    /**
     * Posts one SKU and quantity to the cart, together with the source parameters this screen was
     * opened with. The loading dialog is closed on both the error and the response paths.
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
                        // rl_parent is null once the bound views are gone, for example after the
                        // screen has closed, so the response is dropped instead of touching views.
                        if (rl_parent == null)
                            return;
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        // A body that is not JSON, or has no "code" field, makes the lines below
                        // throw. Only "000000" counts as success, and any other code shows the
                        // server message.
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            AddCartAnimation();
                            loadToCartPop();
                            ll_store_root.getVisibility();
                            // Scrolls down to the store section only when there is no promotion
                            // coupon and no flash-sale text, and brand data exists. The target
                            // subtracts the header and status-bar heights so the section lands
                            // just under the header.
                            if (promotionsCoupBean == null && TextUtils.isEmpty(flashGoDesc) && brandBean != null) {
                                refreshableView1.smoothScrollTo(0, ll_store_root.getTop() - viewHeightHeader - windowStateHeight);
                            }
                            // The chosen quantity goes back to 1 after each successful add.
                            goodsNum = 1;
                            AddShopCar addShopCar = new AddShopCar();
                            // Both events are posted so cart-dependent screens and the cart count
                            // badge refresh independently.
                            EventBus.getDefault().post(addShopCar);
                            EventBus.getDefault().post(new CartSizeRefreshEvent());

                            if (myPopForGoodsFlash != null) {
                                myPopForGoodsFlash.dismiss();
                            }
                            // Analytics value = unit USD price × quantity. For example, 12.5 with
                            // no = "3" gives 37.5. Both strings must parse as numbers, or
                            // parseDouble throws.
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


}
