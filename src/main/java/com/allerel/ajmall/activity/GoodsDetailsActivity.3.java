package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.BannerPagerAdapter;
import com.allerel.ajmall.adapter.BrandButtomGoodsAdapter2;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.ImgAdapterForComment;
import com.allerel.ajmall.adapter.TagGoodsAdapterForComment;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsBannerBean;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.bean.PromotionsCoupBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration7;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.FlowLayout;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Product detail screen. It fills the header, price, SKU, promotion, brand and comment sections
 * from one header request, and that request can run again on pull-to-refresh.
 */
public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sale_tip)
    TextView tvSaleTip;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.re_view_brand3)
    RecyclerView reViewBrand3;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_status_top)
    TextView tvStatusTop;
    @BindView(R.id.tv_status_buttom)
    TextView tvStatusButtom;
    @BindView(R.id.ll_top1)
    LinearLayout llTop1;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;
    @BindView(R.id.rl_chima)
    RelativeLayout rlChima;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_view)
    FlowLayout flView;
    @BindView(R.id.iv_goods_banner)
    ImageView ivGoodsBanner;
    @BindView(R.id.iv_aj)
    ImageView iv_aj;
    @BindView(R.id.iv_count_bg)
    ImageView iv_count_bg;
    @BindView(R.id.iv_main_venue_banner)
    ImageView iv_main_venue_banner;
    @BindView(R.id.iv_right_wuliu)
    ImageView iv_right_wuliu;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_coup_tip)
    LinearLayout llCoupTip;
    @BindView(R.id.ll_infos)
    LinearLayout llInfos;
    @BindView(R.id.ll_comment_arrow)
    LinearLayout ll_comment_arrow;
    @BindView(R.id.ll_comment_info)
    LinearLayout ll_comment_info;
    @BindView(R.id.ll_comment_right)
    LinearLayout ll_comment_right;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.ll_hs_view_coupon)
    LinearLayout ll_hs_view_coupon;
    @BindView(R.id.ll_promo)
    LinearLayout ll_promo;
    @BindView(R.id.ll_root_comments)
    LinearLayout ll_root_comments;
    @BindView(R.id.ll_root_pd)
    LinearLayout ll_root_pd;
    @BindView(R.id.ll_root_pd_left)
    LinearLayout ll_root_pd_left;
    @BindView(R.id.ll_store_root)
    LinearLayout ll_store_root;
    @BindView(R.id.ll_tag_aj)
    LinearLayout ll_tag_aj;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;
    @BindView(R.id.rb_motion)
    RatingBar rb_motion;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 refreshableView;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_aj)
    RelativeLayout rl_aj;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_where_root)
    LinearLayout rl_where_root;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.tv_account_new)
    TextView tv_account_new;

    private BannerPagerAdapter bannerPagerAdapter;

    private String offshelve;

    private String freightUrl;
    private GoodsDetailsBean.BrandBean brandBean;

    private LinearLayout.LayoutParams layoutParams;

    private LayoutInflater mInflater;
    private int loadSize;//加载的次数
    private String brandId;

    private List<PossibleCouponsBean> coupons;
    private PromotionsCoupBean promotionsCoupBean;

    private List<GoodsDetailsBean.TabFeatures> tabFeatures;

    private String ajAuthPic;
    private BrandButtomGoodsAdapter2 brandButtomGoodsAdapter2;
    private String flashGoDesc;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private List<GoodsDescBean> goodsDescBeans;
    private GoodsSizeAdapter goodsSizeAdapter;
    private LayoutInflater inflater;
    private JSONObject jsonObject;

    /**
     * Requests the product header and fills the page from it. An empty itemUniqueId returns before
     * the loading dialog is shown, so no request goes out and the dialog never needs dismissing.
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
                // The views are unbound once the screen is gone. This stops the callback from
                // touching them after that.
                if (refreshableView == null) return;
                refreshableView.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id1) {
                super.onResponse(response, id1);
                LoadingDialog.dismiss((Activity) context);
                if (refreshableView == null) return;
                // Counts successful responses. It is only incremented after the null check on
                // refreshableView, so a response that arrives after the views are unbound does not
                // count. Sections guarded by loadSize == 1 are built on the first response only
                // and are left as they are on later refreshes.
                loadSize++;
                refreshableView.onRefreshComplete();

                // An empty body leaves the refresh finished but the page unchanged, so content
                // from an earlier load stays on screen.
                if (TextUtils.isEmpty(responseBody)) return;
                //详情页
                SPUtils.put(context,"spanPage","product-details");
                SPUtils.put(context,"spanParam",goods_id);
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // Only code "000000" fills the page. With any other code the sections keep their
                // current visibility.
                if (jsonObject.getString("code").equals("000000")) {
                    llInfos.setVisibility(View.VISIBLE);
                    llButtom.setVisibility(View.VISIBLE);
                    // The big-image list is rebuilt on every load. Without this clear, refreshes
                    // would keep adding duplicate images.
                    list_img.clear();
                    GoodsDetailsBean goodsDetailsBean ;
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject object = data.getJSONObject("item");
                    JSONObject share = data.getJSONObject("share");
                    JSONObject videoInfo = object.getJSONObject("videoInfo");
                    if(share != null ){
                        shareOriginalLink = share.getString("facebook");
                    }
                    if(videoInfo != null){
                        // The video block is shown only when both the video URL and the screenshot
                        // URL are present. The duration text is optional on top of that.
                        if(!TextUtils.isEmpty(videoInfo.getString("videoUrl")) && !TextUtils.isEmpty(videoInfo.getString("screenshotUrl"))){

                            if(!TextUtils.isEmpty(videoInfo.getString("timeLength"))){
                                tv_video_time.setText(videoInfo.getString("timeLength"));
                                tv_video_time.setVisibility(View.VISIBLE);
                            }
                            my_video.setUp(videoInfo.getString("videoUrl"),"");
                            Glide.with(context).load(videoInfo.getString("screenshotUrl")).into(my_video.thumbImageView);
                            ll_video.setVisibility(View.VISIBLE);
                            // The video area and rl_video are shown one at a time: showing
                            // ll_video hides rl_video.
                            rl_video.setVisibility(View.GONE);

                            OtherUtils.doPointForGoogle(context, EventPointConfig.GOOD_DETAIL_VIDEO_PAGE);
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("item_id",goods_id);
                            doPointForPager("2000008",jsonObject1.toString());

                        }
                    }
                    goodsDetailsBean = JSON.parseObject(object.toString(), GoodsDetailsBean.class);
                    goodsColorAdapterForMore.setOffshelve(goodsDetailsBean.getOffshelve());
                    goodsSizeAdapter.setOffshelve(goodsDetailsBean.getOffshelve());

                    //VAT
                    tv_vat.setText(goodsDetailsBean.getVat());
                    //AJ认证
                    ajAuthPic = goodsDetailsBean.getAjAuthPic();
                    if(!MyTextUtils.isBlank(ajAuthPic)){
                        PointUtils.loadInPagerInfos(context,"2000051","1680","product-details");
                        ImageUtils.loadImage260x160(context,ajAuthPic,iv_aj);

                        List<String> ajAuthTips = goodsDetailsBean.getAjAuthTips();
                        // The container is cleared first, so a refresh replaces the tips instead
                        // of adding to them.
                        ll_tag_aj.removeAllViews();
                        // One row is built for each tip. Only the last row shows the help icon, so
                        // a list of three tips gives one icon, on the third row.
                        for (int m = 0; m < ajAuthTips.size(); m++) {
                            View viewAddLeft = inflater.inflate(R.layout.item_aj_auth_tag, null);
                            TextView textView = (TextView) viewAddLeft.findViewById(R.id.tv_tag_aj);
                            ImageView iv_help = (ImageView) viewAddLeft.findViewById(R.id.iv_help);
                            iv_help.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    // The help page URL is picked by application id. Any other id
                                    // puts no "url" in the bundle.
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
                        loadSkuInfos(goodsDetailsBean);
                    }

                    //谷歌数据点
                    if(loadSize == 1){//第1次加载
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
                    if(!TextUtils.isEmpty(flashGoDesc)){
                        loadFlashPop(flashGoDesc);
                    }

                    //商品属性
                    JSONArray itemDesc = object.getJSONArray("itemDesc");
                    if (itemDesc != null) {
                        goodsDescBeans = JSON.parseArray(itemDesc.toString(), GoodsDescBean.class);
                        StringBuffer stringBuffer = new StringBuffer();
                        // Joins the attributes into one line. The first pair has no leading gap,
                        // so two pairs come out as "k1:v1  k2:v2".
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
                    // Tab type "1" carries the size-chart URL and type "2" the freight URL. Each
                    // one only turns its entry on; nothing here hides an entry that a later
                    // response leaves out.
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
                    if(shippingDescription != null){
                        tv_where.setText(Html.fromHtml(shippingDescription.getFrom()));
                        tv_where2.setText(Html.fromHtml(shippingDescription.getEta()));

                        List<GoodsDetailsBean.ShippingDescription.WuliuTabs> tabs = shippingDescription.getTabs();
                        // The shipping tags are appended to tv_wuliu and that text is never
                        // cleared. Building them on the first load only is what keeps refreshes
                        // from repeating them.
                        if(loadSize == 1) {
                            if (tabs.size() != 0) {
                                for (int i = 0; i < tabs.size(); i++) {
                                    // The icon bitmap is decoded again for every tag.
                                    Bitmap bitmap = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.iv_goods_wuliu);
                                    ImageSpan imageSpan = new ImageSpan(getApplicationContext(), bitmap);
                                    // Each tag gets two leading spaces. The span covers index 0
                                    // only, so the icon takes the place of the first space and the
                                    // second space separates it from the text. The trailing spaces
                                    // separate this tag from the next one.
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
                    List<PromotionsCoupBean> promotions = goodsDetailsBean.getPromotions();
                    //促销标签 & 优惠券
                    if(loadSize == 1 && promotions != null && promotions.size() > 0){//第1次加载
                        for (int i = 0; i < promotions.size(); i++) {
                            PromotionsCoupBean promotionsCoupBean = promotions.get(i);
                            String type = promotionsCoupBean.getType();
                            if (type.equals("jump")) {//促销
                                // The field keeps the latest "jump" promotion, and it is assigned
                                // before the break check. So a second "jump" entry still replaces
                                // it, even though its rows are never drawn.
                                GoodsDetailsActivity.this.promotionsCoupBean = promotions.get(i);

                                // Once one "jump" promotion has added rows, any later "jump" entry
                                // stops the whole loop. That break also skips every entry after
                                // it, coupon entries included. Only the first promotion's rows are
                                // ever built.
                                if (ll_promo.getChildCount() != 0) {
                                    break;
                                }
                                List<PromotionsCoupBean.ActionMoreBean> actionList = promotions.get(i).getActionList();
                                for (int m = 0; m < actionList.size(); m++) {
                                    // The first action row uses a layout that also shows the
                                    // promotion title. Rows after it show only their own action
                                    // title.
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
                                                ActionPagerBean action = actionList.get(finalM).getAction();
                                                if(action != null) {
                                                    AdverUtils.toAdverForObj(context, action);
                                                    String target_id = "";
                                                    List<ParamsBean> params = action.getParams();
                                                    // If "target_id" appears more than once, the last
                                                    // match wins. If it is absent, an empty id is sent.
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

                            if (type.equals("coupon")) {//优惠券
                                String title = promotionsCoupBean.getTitle();
                                if (!TextUtils.isEmpty(title)) {
                                    tv_coup_title.setText(title);
                                }

                                coupons = promotionsCoupBean.getCoupon().getCoupons();
                                if (coupons != null && coupons.size() != 0) {
                                    ll_hs_view_coupon.removeAllViews();
                                    // Coupon cards are laid out right-to-left for Arabic, so the
                                    // strip starts from the reading side.
                                    if (OtherUtils.isArabic(context)) {
                                        ll_hs_view_coupon.setLayoutDirection( View.LAYOUT_DIRECTION_RTL);
                                    } else {
                                        ll_hs_view_coupon.setLayoutDirection( View.LAYOUT_DIRECTION_LTR);
                                    }

                                    String hasUntookCoupons = promotionsCoupBean.getCoupon().getHasUntookCoupons();
                                    // "0" means the user has already taken every coupon, so the
                                    // button is disabled and greyed. Any other value allows taking
                                    // them.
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
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.DIMEN_253PX), ViewGroup.LayoutParams.WRAP_CONTENT);
                                        // The margin is 15 raw pixels, not a dimension resource,
                                        // so the gap between cards stays the same pixel size on
                                        // every screen density.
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

                        // The promo block is hidden when no "jump" promotion added rows, even if
                        // coupons were shown.
                        if (ll_promo.getChildCount() == 0) {
                            ll_promo.setVisibility(View.GONE);
                        } else {
                            ll_promo.setVisibility(View.VISIBLE);
                        }

                        llCoupTip.setVisibility(View.VISIBLE);
                    }else{
                        llCoupTip.setVisibility(View.GONE);
                    }


                    String topCoverUrl = goodsDetailsBean.getTopCoverUrl();
                    ImageUtils.loadImage260x260(context,topCoverUrl,ivTop);

                    //底部Banner
                    String bannerScale = goodsDetailsBean.getBannerScale();
                    if(!TextUtils.isEmpty(bannerScale)){
                        // The height is derived from the screen width and the server's scale
                        // string. For example, a "75:24" scale on a 750px-wide screen would give
                        // 240px, if getRatioHeight treats the value as width:height.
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

                    // activityType 0 means the flash sale has not started yet, so the countdown
                    // reads as "begins in". Any other value reads as "ends".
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
                    if(!TextUtils.isEmpty(expiredTimes)){
                        view_count.setHmsStyle(R.drawable.rectangle_white_white_4,R.color.black_333333,R.color.white,14f);
                        // expiredTimes is an absolute epoch time in milliseconds. The countdown is
                        // the time left from now. Long.parseLong throws on non-numeric text.
                        view_count.setMillisecond(Long.parseLong(expiredTimes)-System.currentTimeMillis());
                        view_count.startCount();
                        view_count.setGoneMs();

                        rl_count.setVisibility(View.VISIBLE);
                    }

                    //加购状态
                    offshelve = goodsDetailsBean.getOffshelve();
                    // Only the exact string "true" marks the product as off shelf. That disables
                    // adding to the cart and changes the button label.
                    if(offshelve.equals("true")){
                        rlAdd.setClickable(false);
                        rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                        tvAdd.setText(R.string.remove_sth);
                    }else{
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
                    if (!TextUtils.isEmpty(disCountDesc)) {
                        tvPrice3.setVisibility(View.VISIBLE);
                        tvPrice3.setText(disCountDesc);
                    }else{
                        tvPrice3.setVisibility(View.GONE);
                        // Without a discount, the price is drawn in the regular dark colour
                        // instead of its highlighted style. Nothing resets that colour if a later
                        // load brings a discount back.
                        tvPrice.setTextColor(getResources().getColor(R.color.black_333333));
                        tvPriceUnit.setTextColor(getResources().getColor(R.color.black_333333));
                    }

                    //底部滚动图片
                    bannerBeans.clear();
                    List<String> smallPics = goodsDetailsBean.getSmallPics();
                    List<String> minimumPics = goodsDetailsBean.getMinimumPics();

                    // Thumbnails are paired with minimum pics by index. A non-empty minimumPics
                    // shorter than smallPics throws IndexOutOfBoundsException.
                    for (int k = 0; k < smallPics.size(); k++) {
                        GoodsBannerBean goodsBannerBean = new GoodsBannerBean();

                        if(minimumPics.size() != 0)  goodsBannerBean.setmPic(minimumPics.get(k));
                        goodsBannerBean.setsPic(smallPics.get(k));

                        bannerBeans.add(goodsBannerBean);
                    }

                    String picType = goodsDetailsBean.getPicType();
                    // Pic type "1" uses the Banner widget. Any other type uses the pager with a
                    // "1/N" indicator, for example "1/5" for five pictures.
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
                    if(followed.equals("true")) {
                        iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_true);

                        isFollowGoods = true;
                    }else {
                        iv_attr_goods.setImageResource(R.mipmap.iv_good_attr_false);

                        isFollowGoods = false;
                    }

                    //tag
                    List<String> tags = goodsDetailsBean.getTags();
                    // The product code is placed in front as tag 0. A click on it copies the code;
                    // a click on any other tag opens search.
                    tags.add(0, goodsCode);
                    // Tags are built only while the layout is empty, so a refresh keeps the first
                    // set of tags.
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
                                        // Copies tags.get(0), which is the product code inserted
                                        // above.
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
                            // A new layout manager and adapter are set on every load. The
                            // decoration is added only once so that spacing does not stack up.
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

                        // Rounds the average to a multiple of 0.5 for the rating bar, using only
                        // the first fractional digit. For example, 4.3 becomes 4.5, 4.7 becomes
                        // 4.5, and 4.0 stays 4.0. An average with no "." makes split[1] throw.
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
                        try {
                            // Sizes the rating bar to the star bitmap's height. If decoding fails,
                            // the height becomes 0.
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
                        if(sizePercents == null || sizePercents.size() == 0){
                            ll_comment_right.setVisibility(View.GONE);
                            tv_star_num.setVisibility(View.GONE);
                            tv_star_num2.setVisibility(View.VISIBLE);
                        }else {
                            ll_comment_right.setVisibility(View.VISIBLE);
                            tv_star_num.setVisibility(View.VISIBLE);
                            tv_star_num2.setVisibility(View.GONE);
                            // The size-fit rows are built only while empty. The left and right
                            // rows are added in the same loop, so their positions match.
                            if (ll_root_pd.getChildCount() == 0) {
                                for (int m = 0; m < sizePercents.size(); m++) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd_left, ll_root_pd_left, false);
                                    TextView tv_name = view.findViewById(R.id.tv_name);
                                    tv_name.setText(sizePercents.get(m).getKey());
                                    ll_root_pd_left.addView(view);

                                    View viewRightParent = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd_right, ll_root_pd, false);
                                    TextView tv_proportion = viewRightParent.findViewById(R.id.tv_proportion);
                                    ProgressBar progress_bar = viewRightParent.findViewById(R.id.progress_bar);

                                    // Each value must be an integer percentage string, such as
                                    // "60". It drives the bar and is shown as "60%".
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
                    // The comment list is built only once. On refresh the comments from the first
                    // response stay on screen.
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
                                    // Every picture tap opens the viewer at the first image, not
                                    // at the tapped position.
                                    bundle.putInt("currentPosition", 0);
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
                        // Falls back to a 75:24 ratio when the server sends no scale.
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

}
