/*
 * Turns a page key into navigation: it opens one of the app's activities with a Bundle of extras,
 * posts an EventBus event, or starts the QR scanner. Keys arrive either as query parameters of a
 * deep-link Uri (toAdvertisingPagerForFB) or as an ActionPagerBean or a page flag plus a
 * name/value ParamsBean list (toAdverForObj and the toAdvertisingPager overloads). The Uri route
 * can also carry a JSON-encoded ActionPagerBean, which it parses and hands to the list-based
 * route. Both routes test every known key in turn with independent if statements. Since the keys
 * are distinct strings, at most one branch acts per call.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.activity.AccountActivity;
import com.allerel.ajmall.activity.AddrManagerActivity;
import com.allerel.ajmall.activity.AreaActivity;
import com.allerel.ajmall.activity.AttentionActivity;
import com.allerel.ajmall.activity.BrandActivity;
import com.allerel.ajmall.activity.BrandRecommendActivity;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.activity.FastShopActivity;
import com.allerel.ajmall.activity.FreeGiftActivity;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.HomeVideoActivity;
import com.allerel.ajmall.activity.HotPageActivity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.MainVenueFestivalActivity;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.NotIndexActivity;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.activity.PackUpGoodsActivity;
import com.allerel.ajmall.activity.PopuHomeActivity;
import com.allerel.ajmall.activity.SaleActivity;
import com.allerel.ajmall.activity.SalesReturnActivity;
import com.allerel.ajmall.activity.SearchResultActivity;
import com.allerel.ajmall.activity.SeckillingActivity;
import com.allerel.ajmall.activity.SexSelectActivity;
import com.allerel.ajmall.activity.SimilarItemActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.event.GetCouponOneForHomeEvent;
import com.allerel.ajmall.event.ShowSaomaDialog;
import com.allerel.ajmall.event.SwitchPageActionEvent;
import com.allerel.ajmall.event.SwitchPager;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless static helper; the only shared state is the versionCode field, and none of the routing
 * methods below read it.
 */
public class AdverUtils {


    /**
     * Computed once, when the class is first initialized, from OtherUtils.getAppInfos. The
     * returned string must parse as a decimal int, or class initialization fails and no method
     * here can run.
     */
    static int versionCode = Integer.parseInt(OtherUtils.getAppInfos(MyApp.getContext(), 2));

    /**
     * Convenience overload that passes a null JSONObject, so a goods-detail jump made through it
     * records no tracking event.
     */
    public static void toAdverForObj(Context context, ActionPagerBean obj) {
        toAdverForObj(context, obj, null);
    }

    /**
     * Same as the seven-argument toAdvertisingPager with a null JSONObject, so the item_detail
     * branch skips its PointUtils tracking call.
     */
    public static void toAdvertisingPager(Context context, String pagerFlag, List<ParamsBean> param, String sourceParam, String sourceScene, String spm) {
        toAdvertisingPager(context, pagerFlag, param, sourceParam, sourceScene, spm, null);
    }


    /**
     * Deep-link entry point. Every value is read from query parameters of data, missing ones
     * become "", and the "pager" parameter selects the branch. If "pager" is absent it stays ""
     * and no branch below matches, so the call does nothing. Unlike the list-based route, no spm
     * value is read here and the H5 url gets no tracking parameters appended.
     */
    public static void toAdvertisingPagerForFB(Context context, Uri data) {
        // An absent or empty target_id becomes "" rather than null, so the equals and isEmpty
        // tests further down are never handed null.
        String targetId = TextUtils.isEmpty(data.getQueryParameter("target_id")) ? "" : data.getQueryParameter("target_id");
        String pager = "";
        String web_url = "";
        if (!TextUtils.isEmpty(data.getQueryParameter("pager"))) {
            pager = data.getQueryParameter("pager");
            // For h5_pager the target address sits inside the ajmall_html parameter as a JSON
            // object, and its "url" field is taken. A parse failure is swallowed and leaves
            // web_url as "", so the H5 screen still opens with an empty url.
            if (pager.equals("h5_pager") && !TextUtils.isEmpty(data.getQueryParameter("ajmall_html"))) {
                try {
                    web_url = JSON.parseObject(data.getQueryParameter("ajmall_html")).getString("url");
                } catch (Exception e) {
                }
            }

            // The "action" key carries a complete ActionPagerBean as JSON in action_params and is
            // delegated to the list-based router. Because pager stays "action" afterwards and no
            // later branch tests that key, nothing else runs for it. Any exception from parsing or
            // from the delegated routing is swallowed here.
            if (pager.equals("action") && !TextUtils.isEmpty(data.getQueryParameter("action_params"))) {
                try {
                    String actionStr = data.getQueryParameter("action_params");
                    ActionPagerBean obj = JSON.parseObject(actionStr, ActionPagerBean.class);
                    LogUtils.e("applog", actionStr);
                    toAdvertisingPager(context, obj.getPage(), obj.getParams(), obj.getSourceParam(), obj.getSourceScene(), obj.getSpm());
                } catch (Exception e) {
                }
            }
        }

        // Title, source tracking values and search text default to "", so each is safe to put into
        // a Bundle even when the link omits it.
        String pager_title = TextUtils.isEmpty(data.getQueryParameter("page_title")) ? "" : data.getQueryParameter("page_title");
        String sourceParam = TextUtils.isEmpty(data.getQueryParameter("source_param")) ? "" : data.getQueryParameter("source_param");
        String sourceScene = TextUtils.isEmpty(data.getQueryParameter("source_scene")) ? "" : data.getQueryParameter("source_scene");
        String searchStr = TextUtils.isEmpty(data.getQueryParameter("text")) ? "" : data.getQueryParameter("text");


        // Opens no screen. It only posts the coupon code to subscribers that are registered at
        // this moment, because post is not sticky.
        if (pager.equals("coupon_take")) {
            GetCouponOneForHomeEvent event = new GetCouponOneForHomeEvent();
            event.setCouponCode(targetId);
            EventBus.getDefault().post(event);
        }
        if (pager.equals("sales_return")) {
            Bundle bundle = new Bundle();
            bundle.putString("base_id", targetId);//退货单号
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, SalesReturnActivity.class, bundle);//申请退货
        }
        // On this route only "activity" reaches HotPageActivity. The list-based route accepts
        // "fragment" as well.
        if (pager.equals("activity")) {   //活动页
            Bundle bundle = new Bundle();
            bundle.putString("page_title", pager_title);
            bundle.putString("activity_id", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, HotPageActivity.class, bundle);
        }
        // page_type is always 1 on this path. Unlike the h5/h5_web branch of the list route, the
        // url is passed on without sourceParam, sourceScene or spm appended.
        if (pager.equals("h5_pager")) {     //WEB
            Bundle bundle = new Bundle();
            bundle.putInt("page_type", 1);
            bundle.putString("page_title", pager_title);
            // Every '*' in the url is turned into '&'. Example: "page?a=1*b=2" becomes
            // "page?a=1&b=2". This lets the embedded url carry further query pairs without '&'
            // splitting the outer deep-link query.
            if (web_url.contains("*")) {
                bundle.putString("url", web_url.replace("*", "&"));
            } else {
                bundle.putString("url", web_url);
            }
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, H5Activity.class, bundle);
        }
        // The key "order_list" is accepted only on the Uri route. The list route knows only
        // my_order_list and its path alias.
        if (pager.equals("order_list")) {  //订单列表
            Bundle bundle = new Bundle();
            // target_id is 1-based and pageType is 0-based. Example: target_id "3" gives pageType
            // 2. When the id is absent, pageType is left unset. A non-numeric id throws
            // NumberFormatException, and no try block here catches it.
            if (!targetId.equals("")) {
                bundle.putInt("pageType", Integer.parseInt(targetId) - 1);
            }
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, OrderActivity.class, bundle);
        }

        // Same behaviour as order_list, under the my_order_list key or its "/ajmall/..."
        // path-style alias.
        if (pager.equals("my_order_list") || pager.equals("/ajmall/order_list")) {  //订单列表
            Bundle bundle = new Bundle();
            if (!targetId.equals("")) {
                bundle.putInt("pageType", Integer.parseInt(targetId) - 1);
            }
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, OrderActivity.class, bundle);
        }

        // Opens order details only when an order id is present. The Bundle carries just orderId,
        // without the source tracking values.
        if ((pager.equals("my_order_detail") || pager.equals("/ajmall/order_details")) && !TextUtils.isEmpty(targetId)) { //订单详情
            Bundle bundle = new Bundle();
            bundle.putString("orderId", targetId);
            OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
        }

        // FastShopActivity reads its id under the upper-case key ACTIVITY_ID, while
        // SeckillingActivity below uses activityId.
        if (pager.equals("flash_go") || pager.equals("/ajmall/flash_go")) {  //闪电购
            Bundle bundle = new Bundle();
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            bundle.putString("ACTIVITY_ID", targetId);
            OtherUtils.openActivity(context, FastShopActivity.class, bundle);
        }

        if (pager.equals("seckilling")) {  //秒杀
            Bundle bundle = new Bundle();
            bundle.putString("activityId", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, SeckillingActivity.class, bundle);
        }

        // This route accepts only "brand". The list route also accepts the "/ajmall/brand_details"
        // alias.
        if (pager.equals("brand") ) {  //品牌首页
            Bundle bundle = new Bundle();
            bundle.putString("brand_id", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, BrandActivity.class, bundle);
        }
        // With no target_id nothing opens. This route also does no tracking before opening the
        // goods detail screen.
        if (pager.equals("item_detail") && !TextUtils.isEmpty(targetId)) {  //商品详情
            Bundle bundle = new Bundle();
            bundle.putString("GOODS_ID", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
        }
        if (pager.equals("category")) {   //分类专区
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, CategoryActivity.class, bundle);
        }
        // Starts login through ABTestUtils with mode argument 1 and the link's source values. The
        // balance branch calls it with 0 and empty strings.
        if (pager.equals("login") || pager.equals("/ajmall/login")) {    //登录
            ABTestUtils.loginIn(context, 1, sourceParam, sourceScene, "");
        }
        if (pager.equals("cart") || pager.equals("/ajmall/cart_activity")) {      //购物车
            Bundle bundle = new Bundle();
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, CartActivity.class, bundle);
        }
        // Posts a SwitchPager carrying target_id and then opens MainActivity. Because post is not
        // sticky here, only subscribers already registered receive it; the list route uses
        // postSticky for the same keys.
        if (pager.equals("home") || pager.equals("back_home")) {  //首页
            SwitchPager switchPager = new SwitchPager();
            switchPager.setTargetId(targetId);
            EventBus.getDefault().post(switchPager);
            OtherUtils.openActivity(context, MainActivity.class, null);
        }
        // Delegates entirely to OtherUtils.openConsultingCenterPage, with no extras or source
        // values.
        if (pager.equals("message_center") || pager.equals("/ajmall/message_list")) {  //咨询中心
            OtherUtils.openConsultingCenterPage(context);
        }
        if (pager.equals("msg_center")) {   //消息通知
            Bundle bundle = new Bundle();
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, MsgActivity.class, bundle);
        }
        // SaleActivity reads the template id under the key baseId.
        if (pager.equals("h5_module") || pager.equals("/ajmall/h5_template")) {    //模板
            Bundle bundle = new Bundle();
            bundle.putString("baseId", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, SaleActivity.class, bundle);
        }

        // Logged-out users are sent to login (mode 0) instead of the account screen. The account
        // screen opens only when LoginUtils reports a login.
        if (pager.equals("balance") || pager.equals("/ajmall/account")) {  //余额充值
            if (!LoginUtils.isLogin(context)) {
                ABTestUtils.loginIn(context, 0, "", "", "");
            } else {
                OtherUtils.openActivity(context, AccountActivity.class, new Bundle());
            }
        }

        // Shows no screen itself. It posts a ShowSaomaDialog event, and whichever subscriber is
        // registered handles it.
        if (pager.equals("/ajmall/kl/qrcode_gift") || pager.equals("qr_code_gift")) {  //扫码返现
            EventBus.getDefault().post(new ShowSaomaDialog());
        }

        if (pager.equals("my_coupons") || pager.equals("/ajmall/coupon_list")) {  //优惠券
            OtherUtils.openActivity(context, CouponListActivity.class, null);
        }

        // Inside PopuHomeActivity the switch is handled in place through SwitchPageActionEvent.
        // From anywhere else a SwitchPager with flag 1 is posted and MainActivity is brought up.
        if (pager.equals("category_list")) {    // 发现
            if (context instanceof PopuHomeActivity) {
                EventBus.getDefault().post(new SwitchPageActionEvent());
            } else {
                SwitchPager switchPager = new SwitchPager();
                switchPager.setFlag(1);
                EventBus.getDefault().post(switchPager);
                OtherUtils.openActivity(context, MainActivity.class, null);
            }
        }

        // This branch and curve_fashion below differ from category_list only in the flag on the
        // posted SwitchPager (4 here, 2 there).
        if (pager.equals("me")) {   // 我的
            SwitchPager switchPager = new SwitchPager();
            switchPager.setFlag(4);
            EventBus.getDefault().post(switchPager);
            OtherUtils.openActivity(context, MainActivity.class, null);
        }

        if (pager.equals("curve_fashion")) {     //曲线
            SwitchPager switchPager = new SwitchPager();
            switchPager.setFlag(2);
            EventBus.getDefault().post(switchPager);
            OtherUtils.openActivity(context, MainActivity.class, null);
        }
        // Both attention keys open AttentionActivity and differ only in which_pager: 0 for
        // products and 1 for stores.
        if (pager.equals("follow_products") || pager.equals("/ajmall/coll_goods")) {      //关注商品
            Bundle bundle = new Bundle();
            bundle.putInt("which_pager", 0);
            OtherUtils.openActivity(context, AttentionActivity.class, bundle);
        }
        if (pager.equals("follow_stores") || pager.equals("/ajmall/coll_store")) {         //关注店铺
            Bundle bundle = new Bundle();
            bundle.putInt("which_pager", 1);
            OtherUtils.openActivity(context, AttentionActivity.class, bundle);
        }
        // key_word is added only for non-empty text. Otherwise SearchResultActivity receives an
        // empty Bundle.
        if (pager.equals("search") || pager.equals("/ajmall/search")) {         //搜索
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(searchStr)) {
                bundle.putString("key_word", searchStr);
            }
            OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
        }
        if (pager.equals("preferences") || pager.equals("hobby_setting")) {      //性别设置
            OtherUtils.openActivity(context, SexSelectActivity.class, null);
        }
        if (pager.equals("area") || pager.equals("area_setting")) {     //区域设置
            OtherUtils.openActivity(context, AreaActivity.class, null);
        }
        if (pager.equals("language") || pager.equals("language_setting")) {     //语言设置
            OtherUtils.openActivity(context, LanguageActivity.class, null);
        }
        // On this route the address screen always gets an empty Bundle. The list route may set
        // pageType from its "type" parameter.
        if (pager.equals("address_edit") || pager.equals("address_manager")) {      //地址
            OtherUtils.openActivity(context, AddrManagerActivity.class, new Bundle());
        }
        // This route accepts only "special_activity". The list route also accepts the hyphenated
        // "special-activity".
        if (pager.equals("special_activity") ) {  //专场
            Bundle bundle = new Bundle();
            bundle.putString("categoryId", targetId);
            bundle.putString("page_title", pager_title);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, NotIndexActivity.class, bundle);
        }
        // Two keys reach the same add-on list. The target id is passed as discountId.
        if (pager.equals("addon_items") || pager.equals("add_on")) {            //捆绑列表
            Bundle bundle = new Bundle();
            bundle.putString("discountId", targetId);
            bundle.putString("page_title", pager_title);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, PackUpGoodsActivity.class, bundle);
        }
        if (pager.equals("qrCodeGift")) {    //扫商品二维码
            // Starts the QR scanner for a result, so context must be an Activity or the cast
            // fails. The scan result comes back to that activity's onActivityResult with request
            // code 1.
            Intent intent = new Intent(context, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setShowbottomLayout(true);
            config.setPlayBeep(true);
            config.setShake(true);
            config.setShowAlbum(true);
            config.setShowFlashLight(true);
            // The scanner reads its display options from the zxingConfig extra, so this key must
            // match what CaptureActivity expects.
            intent.putExtra("zxingConfig", config);
            ((Activity) context).startActivityForResult(intent, 1);
        }
        // PopuHomeActivity reads its title under pager_title, not page_title like the other
        // screens, and its id under targetId.
        if (pager.equals("spread")) {    //推广页面
            Bundle bundle = new Bundle();
            bundle.putString("pager_title", pager_title);
            bundle.putString("targetId", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, PopuHomeActivity.class, bundle);
        }
        if (pager.equals("brand_list")) {    // 品牌文章
            OtherUtils.openActivity(context, BrandRecommendActivity.class, null);
        }

        // With no target_id the method returns at once. No branch after this one can match
        // "home_video", so the early return changes nothing else.
        if (pager.equals("home_video")) {   //首页视频广告位
            if (TextUtils.isEmpty(targetId)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("activityId", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, HomeVideoActivity.class, bundle);
        }
        // Opens the free-gift screen with only the source tracking values. target_id and title are
        // not passed.
        if(pager.equals("free_gift")){//免费赠品
            Bundle bundle = new Bundle();
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, FreeGiftActivity.class, bundle);
        }
        // 去订单评价页面
        if(pager.equals("rating_feedback")){
            // Opens no screen. It posts a sticky FeedbackEvent with flag 0, so a subscriber that
            // registers later, for example after the user navigates, still receives it.
            FeedbackEvent feedbackEvent = new FeedbackEvent();
            feedbackEvent.setFlag(0);
            EventBus.getDefault().postSticky(feedbackEvent);
        }

        // 相似物品
        if(pager.equals("similar_item")){
            // SimilarItemActivity reads the title under "title" and the target id under
            // skuUniqueId.
            Bundle bundle = new Bundle();
            bundle.putString("title", pager_title);
            bundle.putString("skuUniqueId",targetId);
            OtherUtils.openActivity(context, SimilarItemActivity.class, bundle);
        }

        // MainVenueFestivalActivity gets the target id under uniqueId together with the source
        // values.
        if(pager.equals("main_venue")){
            Bundle bundle = new Bundle();
            bundle.putString("uniqueId", targetId);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            OtherUtils.openActivity(context, MainVenueFestivalActivity.class, bundle);
        }
    }

    /**
     * A null bean is ignored. Otherwise its page, params, source values and spm are unpacked into
     * toAdvertisingPager. The optional jsonObject is passed through for goods-detail tracking.
     */
    public static void toAdverForObj(Context context, ActionPagerBean obj, JSONObject jsonObject) {
        if (obj != null) {
            toAdvertisingPager(context, obj.getPage(), obj.getParams(), obj.getSourceParam()
                    , obj.getSourceScene(), obj.getSpm(), jsonObject);
        }
    }

    /**
     * List-based router. It first folds the name/value params into local strings, then tests
     * pagerFlag against each known key. jsonObject is used only by the item_detail branch, which
     * adds item_id to it before tracking.
     */
    public static void toAdvertisingPager(Context context, String pagerFlag, List<ParamsBean> param
            , String sourceParam, String sourceScene, String spm, JSONObject jsonObject) {

        // A null param list or an empty flag makes the whole call do nothing. An empty list still
        // routes, with every derived value left as "".
        if (param != null && !TextUtils.isEmpty(pagerFlag)) {
            // All derived values start as "", so a key missing from the list reaches the Bundles
            // as an empty string rather than null.
            String targetId = "";
            String pager_title = "";
            String web_url = "";
            String share_url = "";
            String searchStr = "";
            String appendType="";
            String appendParam="";
            String type="";

            // A single pass over the list in order. When a name appears more than once, or two
            // names feed the same variable, the entry that comes last wins. Names not listed below
            // are ignored.
            for (int i = 0; i < param.size(); i++) {
                // Both "title" and "page_title" fill pager_title. Example: [page_title=A, title=B]
                // yields B, and [title=B, page_title=A] yields A.
                if (param.get(i).getName().equals("title")) {  //标题
                    pager_title = param.get(i).getValue();
                }
                if (param.get(i).getName().equals("target_id")) {  //上送的ID
                    targetId = param.get(i).getValue();
                }
                if (param.get(i).getName().equals("page_title")) {  //标题
                    pager_title = param.get(i).getValue();
                }
                // "uniqueId" and "target_id" both feed targetId, with the same last-entry-wins
                // rule.
                if (param.get(i).getName().equals("uniqueId")) {  //唯一ID
                    targetId = param.get(i).getValue();
                }
                // "type" is read only by the address branch, where it becomes pageType.
                if (param.get(i).getName().equals("type")) {  //类型
                    type = param.get(i).getValue();
                }
                if (param.get(i).getName().equals("urlstring")) {  //跳转的H5地址
                    web_url = param.get(i).getValue();
                }
                if (param.get(i).getName().equals("text")) {  //搜索字段
                    searchStr = param.get(i).getValue();
                }
                // appendType and appendParam are used only by the search branch, and only when
                // search text is present.
                if (param.get(i).getName().equals("appendType")) {  //搜索字段
                    appendType = param.get(i).getValue();
                }
                if (param.get(i).getName().equals("appendParam")) {  //搜索字段
                    appendParam = param.get(i).getValue();
                }
                // "url" is kept apart from "urlstring": it becomes share_url for the H5 screen,
                // while urlstring is the page actually loaded.
                if (param.get(i).getName().equals("url")) {    //H5分享
                    share_url = param.get(i).getValue();
                }
            }
            // Opens no screen. It posts the coupon code from targetId to subscribers that are
            // registered at this moment.
            if (pagerFlag.equals("coupon_take")) {
                GetCouponOneForHomeEvent event = new GetCouponOneForHomeEvent();
                event.setCouponCode(targetId);
                EventBus.getDefault().post(event);
            }
            if (pagerFlag.equals("sales_return")) {
                Bundle bundle = new Bundle();
                bundle.putString("base_id", targetId);//退货单号
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, SalesReturnActivity.class, bundle);//申请退货
            }
            // Here both "activity" and "fragment" open HotPageActivity with the same extras.
            if (pagerFlag.equals("activity") || pagerFlag.equals("fragment")) {   //活动页
                Bundle bundle = new Bundle();
                bundle.putString("page_title", pager_title);
                bundle.putString("activity_id", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, HotPageActivity.class, bundle);
            }

            // The loaded url gets the source tracking values appended as query parameters, joined
            // according to whether urlstring already contains a query.
            if (pagerFlag.equals("h5_web") || pagerFlag.equals("h5")) {     //WEB
                Bundle bundle = new Bundle();
                bundle.putInt("page_type", 1);
                bundle.putString("page_title", pager_title);
                // Example: with "page?id=5", source P, scene S and spm M, the url becomes
                // "page?id=5&sourceParam=P&sourceScene=S&spm=M".
                if (web_url.contains("?")) {
                    bundle.putString("url", web_url + "&" + "sourceParam" + "=" + sourceParam + "&" + "sourceScene" + "=" + sourceScene + "&" + "spm" + "=" + spm);
                } else {
                    // Without a '?', "page" becomes "page?sourceScene=S&sourceParam=P". spm is
                    // appended only in the branch above.
                    bundle.putString("url", web_url + "?" + "sourceScene" + "=" + sourceScene + "&" + "sourceParam" + "=" + sourceParam);
                }
                // The share address travels next to the loaded url, and it is "" when no "url"
                // param was given.
                bundle.putString("share_url", share_url);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }

            // The 1-based target id becomes a 0-based pageType. Example: "2" gives 1. A
            // non-numeric id throws NumberFormatException out of this method.
            if (pagerFlag.equals("my_order_list") || pagerFlag.equals("/ajmall/order_list")) {  //订单列表
                Bundle bundle = new Bundle();
                if (!targetId.equals("")) {
                    bundle.putInt("pageType", Integer.parseInt(targetId) - 1);
                }
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, OrderActivity.class, bundle);
            }

            // The order detail opens only when a target id is present, and it carries just
            // orderId.
            if ((pagerFlag.equals("my_order_detail") || pagerFlag.equals("/ajmall/order_details")) && !TextUtils.isEmpty(targetId)) { //订单详情
                Bundle bundle = new Bundle();
                bundle.putString("orderId", targetId);
                OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
            }

            if (pagerFlag.equals("flash_go") || pagerFlag.equals("/ajmall/flash_go")) {  //闪电购
                Bundle bundle = new Bundle();
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                bundle.putString("ACTIVITY_ID", targetId);
                OtherUtils.openActivity(context, FastShopActivity.class, bundle);
            }

            if (pagerFlag.equals("seckilling")) {  //秒杀
                Bundle bundle = new Bundle();
                bundle.putString("activityId", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, SeckillingActivity.class, bundle);
            }

            // Besides "brand", the path-style alias "/ajmall/brand_details" is accepted here.
            if (pagerFlag.equals("brand") || pagerFlag.equals("/ajmall/brand_details")) {  //品牌首页
                Bundle bundle = new Bundle();
                bundle.putString("brand_id", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, BrandActivity.class, bundle);
            }

            // Nothing happens without a target id. With one, tracking runs first, when a
            // JSONObject was supplied, and the goods detail screen opens afterwards.
            if (pagerFlag.equals("item_detail") || pagerFlag.equals("/ajmall/goods_details")) {  //商品详情
                    if (!TextUtils.isEmpty(targetId)) {
                        //成功打开详情页，进行埋点
                        if (jsonObject != null) {
                            // This writes item_id into the caller's JSONObject, so the caller sees
                            // the change afterwards. The whole object is then sent to PointUtils
                            // as a JSON string along with fixed codes.
                            jsonObject.put("item_id", targetId);
                            PointUtils.loadInPagerInfosWithParam(context, "2000001", "1500", "product-details", jsonObject.toString());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_ID", targetId);
                        bundle.putString("sourceParam", sourceParam);
                        bundle.putString("sourceScene", sourceScene);
                        OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    }
            }


            if (pagerFlag.equals("category") || pagerFlag.equals("/ajmall/category_activity")) {   //分类专区
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, CategoryActivity.class, bundle);
            }
            if (pagerFlag.equals("login") || pagerFlag.equals("/ajmall/login")) {    //登录
                ABTestUtils.loginIn(context, 1, sourceParam, sourceScene, "");
            }
            if (pagerFlag.equals("cart") || pagerFlag.equals("/ajmall/cart_activity")) {      //购物车
                Bundle bundle = new Bundle();
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, CartActivity.class, bundle);
            }
            // postSticky keeps the SwitchPager with EventBus, so MainActivity's subscriber
            // receives it even if it registers only after the activity starts.
            if (pagerFlag.equals("home") || pagerFlag.equals("back_home")) {  //首页
                SwitchPager switchPager = new SwitchPager();
                switchPager.setTargetId(targetId);
                EventBus.getDefault().postSticky(switchPager);
                OtherUtils.openActivity(context, MainActivity.class, null);
            }
            if (pagerFlag.equals("message_center") || pagerFlag.equals("/ajmall/message_list")) {  //咨询中心
                OtherUtils.openConsultingCenterPage(context);
            }
            if (pagerFlag.equals("msg_center")) {   //消息通知
                Bundle bundle = new Bundle();
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, MsgActivity.class, bundle);
            }
            if (pagerFlag.equals("h5_module") || pagerFlag.equals("/ajmall/h5_template")) {    //模板

                Bundle bundle = new Bundle();
                bundle.putString("baseId", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, SaleActivity.class, bundle);

            }

            // A logged-out user is sent to login, and the account screen is opened in either case.
            // The Uri route opens only one of the two.
            if (pagerFlag.equals("balance") || pagerFlag.equals("/ajmall/account")) {  //余额充值
                if (!LoginUtils.isLogin(context)) {
                    ABTestUtils.loginIn(context, 0, "", "", "");
                }
                OtherUtils.openActivity(context, AccountActivity.class, new Bundle());
            }

            //弹出狂扫二维码领现金对话框
            if (pagerFlag.equals("/ajmall/kl/qrcode_gift") || pagerFlag.equals("qr_code_gift")) {
                // Posts ShowSaomaDialog for the currently registered subscriber to show the
                // dialog. No screen is opened here.
                EventBus.getDefault().post(new ShowSaomaDialog());
            }

            // Shows the add-to-cart popup on the caller's UI thread. context must be an Activity,
            // because of the cast.
            if (pagerFlag.equals("cart_pop")) {  //加入购物车弹窗关注
                // targetId is reassigned in the loop, so it is not effectively final. A final copy
                // is needed before the anonymous Runnable can capture it. sourceParam and
                // sourceScene are never reassigned and are captured directly.
                final String id = targetId;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The AddCartUtil is built fresh for each call with the id and source
                        // values. The popup is loaded before its data is requested, in this order.
                        AddCartUtil addCartUtil = new AddCartUtil(context, id, sourceParam, sourceScene);
                        addCartUtil.loadPop();
                        addCartUtil.getDataForPop();
                    }
                });
            }

            if (pagerFlag.equals("my_coupons") || pagerFlag.equals("/ajmall/coupon_list")) {  //优惠券
                OtherUtils.openActivity(context, CouponListActivity.class, null);
            }
            // Inside PopuHomeActivity only SwitchPageActionEvent is posted. Elsewhere a non-sticky
            // SwitchPager with flag 1 is posted and MainActivity opened.
            if (pagerFlag.equals("category_list")) {    // 发现
                if (context instanceof PopuHomeActivity) {
                    EventBus.getDefault().post(new SwitchPageActionEvent());
                } else {
                    SwitchPager event = new SwitchPager();
                    event.setFlag(1);
                    EventBus.getDefault().post(event);
                    OtherUtils.openActivity(context, MainActivity.class, null);
                }
            }

            // This branch and curve_fashion differ only in the SwitchPager flag (4 and 2). Both
            // post non-sticky and then open MainActivity.
            if (pagerFlag.equals("me")) {   // 我的
                SwitchPager switchPager = new SwitchPager();
                switchPager.setFlag(4);
                EventBus.getDefault().post(switchPager);
                OtherUtils.openActivity(context, MainActivity.class, null);
            }

            if (pagerFlag.equals("curve_fashion")) {     //曲线
                SwitchPager switchPager = new SwitchPager();
                switchPager.setFlag(2);
                EventBus.getDefault().post(switchPager);
                OtherUtils.openActivity(context, MainActivity.class, null);
            }

            if (pagerFlag.equals("follow_products") || pagerFlag.equals("/ajmall/coll_goods")) {      //关注商品
                Bundle bundle = new Bundle();
                bundle.putInt("which_pager", 0);
                OtherUtils.openActivity(context, AttentionActivity.class, bundle);
            }
            if (pagerFlag.equals("follow_stores") || pagerFlag.equals("/ajmall/coll_store")) {         //关注店铺
                Bundle bundle = new Bundle();
                bundle.putInt("which_pager", 1);
                OtherUtils.openActivity(context, AttentionActivity.class, bundle);
            }

            // key_param and key_type are added only together with non-empty search text. Without
            // text, appendParam and appendType are dropped even if they were given.
            if (pagerFlag.equals("search") || pagerFlag.equals("/ajmall/search")) {         //搜索
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(searchStr)) {
                    bundle.putString("key_word", searchStr);
                    bundle.putString("key_param", appendParam);
                    bundle.putString("key_type", appendType);
                }
                OtherUtils.openActivity(context, SearchResultActivity.class, bundle);
            }

            if (pagerFlag.equals("preferences") || pagerFlag.equals("hobby_setting")) {      //性别设置
                OtherUtils.openActivity(context, SexSelectActivity.class, null);
            }

            if (pagerFlag.equals("area") || pagerFlag.equals("area_setting")) {     //区域设置
                OtherUtils.openActivity(context, AreaActivity.class, null);
            }

            if (pagerFlag.equals("language") || pagerFlag.equals("language_setting")) {     //语言设置
                OtherUtils.openActivity(context, LanguageActivity.class, null);
            }

            // Whether pageType is set depends on a target id being present, but its value is
            // parsed from the "type" param.
            if (pagerFlag.equals("address_edit") || pagerFlag.equals("address_manager")) {      //地址
                Bundle bundle = new Bundle();
                if (!targetId.equals("")) {
                    // Example: target_id "7" and type "2" give pageType 2. A target id with an
                    // empty or non-numeric type throws NumberFormatException.
                    bundle.putInt("pageType",Integer.parseInt(type));
                }
                OtherUtils.openActivity(context, AddrManagerActivity.class, bundle);
            }
            // The underscore and hyphen spellings both reach NotIndexActivity, with the target id
            // passed as categoryId.
            if (pagerFlag.equals("special_activity") || pagerFlag.equals("special-activity")) {  //专场
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", targetId);
                bundle.putString("page_title", pager_title);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, NotIndexActivity.class, bundle);
            }

            if (pagerFlag.equals("addon_items") || pagerFlag.equals("add_on")) {            //捆绑列表
                Bundle bundle = new Bundle();
                bundle.putString("discountId", targetId);
                bundle.putString("page_title", pager_title);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, PackUpGoodsActivity.class, bundle);
            }

            // Same scanner launch as on the Uri route: context must be an Activity, and the result
            // returns with request code 1.
            if (pagerFlag.equals("qrCodeGift")) {    //扫商品二维码
                Intent intent = new Intent(context, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setShowbottomLayout(true);
                config.setPlayBeep(true);
                config.setShake(true);
                config.setShowAlbum(true);
                config.setShowFlashLight(true);
                intent.putExtra("zxingConfig", config);
                ((Activity) context).startActivityForResult(intent, 1);
            }
            // As on the Uri route, PopuHomeActivity reads pager_title and targetId rather than
            // page_title and activity_id.
            if (pagerFlag.equals("spread")) {    //推广页面
                Bundle bundle = new Bundle();
                bundle.putString("pager_title", pager_title);
                bundle.putString("targetId", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, PopuHomeActivity.class, bundle);
            }
            if (pagerFlag.equals("brand_list")) {    // 品牌文章
                OtherUtils.openActivity(context, BrandRecommendActivity.class, null);
            }

            // Returns early when the id is missing. No later branch tests home_video, so nothing
            // else is skipped.
            if (pagerFlag.equals("home_video")) {  //视频商品
                if (TextUtils.isEmpty(targetId)) {   //自定义必传项,若没拿到,则不打开
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("activityId", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, HomeVideoActivity.class, bundle);
            }
            if(pagerFlag.equals("free_gift")){//免费赠品
                Bundle bundle = new Bundle();
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, FreeGiftActivity.class, bundle);
            }
            // 去订单评价页面
            if(pagerFlag.equals("rating_feedback")){
                // Posted sticky with flag 0, so a FeedbackEvent subscriber that registers after
                // this call still gets it.
                FeedbackEvent feedbackEvent = new FeedbackEvent();
                feedbackEvent.setFlag(0);
                EventBus.getDefault().postSticky(feedbackEvent);
            }

            // 相似物品
            if(pagerFlag.equals("similar_item")){
                // Same extras as on the Uri route: title, plus the target id under skuUniqueId,
                // with no source values.
                Bundle bundle = new Bundle();
                bundle.putString("title", pager_title);
                bundle.putString("skuUniqueId",targetId);
                OtherUtils.openActivity(context, SimilarItemActivity.class, bundle);
            }

            // MainVenueFestivalActivity receives the target id (from target_id or uniqueId,
            // whichever came last) under uniqueId.
            if(pagerFlag.equals("main_venue")){
                Bundle bundle = new Bundle();
                bundle.putString("uniqueId", targetId);
                bundle.putString("sourceParam", sourceParam);
                bundle.putString("sourceScene", sourceScene);
                OtherUtils.openActivity(context, MainVenueFestivalActivity.class, bundle);
            }
        }
    }
}
