package com.allerel.ajmall.activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsDetailsBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.bean.ShareGiftBean;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.AESUtil;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.widget.DialogCancelGiftGoodsDetails;
import com.allerel.ajmall.view.widget.DialogForGoodsViewBigImg;
import com.allerel.ajmall.view.widget.DialogSucceGiftGoodsDetails;
import com.allerel.ajmall.view.widget.MyPopForGoodsFlash;
import com.allerel.ajmall.view.widget.MyPopWindowForGoodsMore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity {


    private DialogForGoodsViewBigImg myPopWindow;//加入购物车弹出框

    private String ajAuthPic;
    private boolean isLoadPop;
    private LinearLayout ll_chima;
    private LinearLayout ll_size;
    private Button btn_yes;
    private TextView tv_selected, tv_stock;
    private ImageView iv_pic;
    private TextView tv_price;
    private TextView tv_sale;
    @BindView(R.id.ll_color_size)
    LinearLayout ll_color_size;

    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 refreshableView;
    @BindView(R.id.rv_color)
    RecyclerView rv_color;
    private RelativeLayout rl_question;
    private TextView tv_question;

    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_size)
    LinearLayout llSize;

    @BindView(R.id.rv_size)
    RecyclerView rv_size;
    private GoodsTableAdapter goodsTableAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsSizeAdapter goodsSizeAdapter;
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private int screenWidth;
    private MyPopForGoodsFlash myPopForGoodsCart;
    //更多图标
    @BindView(R.id.iv_more)
    ImageView ivMore;

    //提示框坐标
    @BindView(R.id.view_pop_left)
    View view_pop_left;

    private String goods_id = "";
    private String targetUrl = "";
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private int defColorIndex2 = 0;
    private int defSizeIndex2 = 0;
    private int defColorIndex = 0;
    private int defSizeIndex = 0;

    private int pagerNum = 1;
    private int goodsNum = 1;
    private AmountViewForCart mAmountView;
    private String skuUniqueId = "";
    //大图颜色列表
    private ArrayList<GoodsPopBean> list_big = new ArrayList<GoodsPopBean>();
    private CountDownTimer countDownTimerCart;
    /**
     * Builds and shows the "more" drop-down under the more icon. The pop content is inflated fresh
     * on every call, so listeners and layout sizes are set up again each time.
     */
    private void loadMorePop() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_goods_more, null);
        RelativeLayout rlTop = linearLayout.findViewById(R.id.rl_top);
        LinearLayout ll_root = linearLayout.findViewById(R.id.ll_root);
        LinearLayout ll_tohome = linearLayout.findViewById(R.id.ll_tohome);
        LinearLayout ll_toattr = linearLayout.findViewById(R.id.ll_toattr);
        LinearLayout ll_service = linearLayout.findViewById(R.id.ll_service);
        int height = OtherUtils.getViewHeight(ll_root, false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // The top bar's width is set from the measured height of ll_root, which ties the two
        // dimensions together. Changing the root layout's content therefore changes this width.
        params.width = height;
        rlTop.setLayoutParams(params);
        ll_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String params = "tap_item_detail_contact_us";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("button_name", "contact_us");
                // Only this button passes the extra "1810" argument to doPointForPager. The home
                // and following buttons use the two-argument form.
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
                // The SwitchPager event is posted after MainActivity is opened, so the main screen
                // can change its page once it is in front.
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
        // The offsets (-100, 30) are in pixels, relative to ivMore's lower-left corner.
        myPopWindowForGoodsMore.showAsDropDown(ivMore, -100, 30);
    }


    /**
     * Builds the add-to-cart sheet once and keeps references to its views in fields.
     * loadPopForAddCart only shows it, so this method must run before that one, or myPopWindow is
     * null.
     */
    private void loadPop() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.view_window_shop, null);
        myPopWindow = new DialogForGoodsViewBigImg(context, view1);
        rl_question = view1.findViewById(R.id.rl_question);
        tv_question = view1.findViewById(R.id.tv_question);
        ll_chima = view1.findViewById(R.id.ll_chima);
        LinearLayout ll_root_pop = view1.findViewById(R.id.ll_root_pop);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ll_root_pop.getLayoutParams();
        // The sheet height is the screen width plus 200 px. For example, on a 1080 px wide screen
        // the sheet is 1280 px tall.
        params1.height = screenWidth + 200;
        ll_root_pop.setLayoutParams(params1);
        // These rv_color and rv_size locals are the sheet's own lists. They hide the bound fields
        // of the same names, so the adapters below attach to the sheet and not to the page.
        RecyclerView rv_color = view1.findViewById(R.id.rv_color);
        RecyclerView rv_size = view1.findViewById(R.id.rv_size);


        RecyclerView rv_table_pop = view1.findViewById(R.id.rv_table_pop);
        rv_table_pop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The decoration is added only when none is present, so spacing does not pile up if the
        // same RecyclerView is set up more than once.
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
        // The size row starts hidden. loadSkuInfos shows it only when the chosen colour has at
        // least one size.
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
                // With no large images there is nothing to page through, so the click only records
                // the page-view point.
                if (list_big.size() == 0) return;
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", defColorIndex2);
                bundle.putInt("currentPositionChild", defSizeIndex2);
                // The URL list is passed only when the selected colour index lies inside it.
                // Otherwise the viewer receives only the positions.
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
        myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clears the flag that loadPopForAddCart sets, so isLoadPop is true only while the
                // sheet is on screen.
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
                // goodsNum keeps the latest count from the amount view. It starts at 1, and it is
                // not reset when the sheet is dismissed.
                goodsNum = amount;
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // A blank ajAuthPic marks the item as not an "aj" item in the tracking payload.
                if (MyTextUtils.isBlank(ajAuthPic)) {
                    jsonObject.put("is_aj_item", "no");
                } else {
                    jsonObject.put("is_aj_item", "yes");
                }
                doPointForPager("2000034", jsonObject.toString());
                String params = "tap_item_detail_item_edit_confirm";
                OtherUtils.doPointNum(context, params, "tap_item_detail_item_edit_confirm_personal");
                // The sheet is dismissed before addCar runs. The check on isFinishing avoids
                // dismissing a dialog whose window is being torn down.
                if (!isFinishing() && myPopWindow != null) {
                    myPopWindow.dismiss();
                }
                addCar(skuUniqueId, goodsNum + "");
            }
        });

    }

    /**
     * Shows the add-to-cart sheet only when both lists are non-empty and the remembered colour and
     * size indexes fall inside them. If any check fails, nothing is shown.
     */
    private void loadPopForAddCart() {
        try {
            if (mColorList.size() == 0) return;
            if (mSizeList.size() == 0) return;
            // size - 1 < index is the same as index >= size. For example, 3 colours allow indexes
            // 0 to 2.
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
        // Mode BOTH turns on both gestures. Pulling down reloads the top data, and pulling up
        // loads more recommendations.
        refreshableView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshableView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                getDataTop(goods_id);
                // The recommendation page counter goes back to 1 only on a pull-down. A pull-up
                // keeps the current pagerNum.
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
        DialogCancelGiftGoodsDetails dialogSucceGift = new DialogCancelGiftGoodsDetails(context, R.style.MyDialog_30);
        // Touching outside does not close the dialog. It closes only through its own controls.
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
        DialogSucceGiftGoodsDetails dialogSucceGift = new DialogSucceGiftGoodsDetails(context, R.style.MyDialog_30);
        dialogSucceGift.setCanceledOnTouchOutside(false);
        dialogSucceGift.setData(shareGiftBean.getMessage(), shareGiftBean.getAmount());
        dialogSucceGift.setiCallBack(new DialogSucceGiftGoodsDetails.ICallBack() {
            @Override
            public void onClick() {
                try {
                    String token = shareGiftBean.getToken();
                    // The share token is AES-encrypted before it is sent to getGiftInfos2. An
                    // empty or null token skips the request.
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
     * Fills the colour and size lists from the SKU view and picks default indexes. It appends to
     * the lists without clearing them, so calling it again adds duplicate entries.
     */
    private void loadSkuInfos(GoodsDetailsBean goodsDetailsBean) {
        GoodsDetailsBean.SkuViewBean skuView = goodsDetailsBean.getSkuView();
        if (skuView != null) {
            List<GoodsPopBean> list = skuView.getList();
            mColorList.addAll(list);
            // Only the first colour is checked for null. An empty colour list, or a first colour
            // with no sizes, throws here.
            if (mColorList.get(0) != null) {
                Bundle bundle = new Bundle();
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // The view_content event reports only the first SKU of the first colour.
                jsonArray.add(mColorList.get(0).getList().get(0).getSkuUniqueId());
                jsonObject.put("skuIds", jsonArray);
                bundle.putString("partner_params", jsonObject.toString());
                OtherUtils.doPointForGoogle(context, "view_content", bundle);
            }
            goodsColorAdapterForMore.notifyDataSetChanged();
            // Picks the first colour whose stock is not the string "0". If every colour is out of
            // stock, defColorIndex keeps its earlier value, which starts at 0.
            for (int i = 0; i < list.size(); i++) {
                GoodsPopBean goodsPopBean = list.get(i);
                // The stock is compared as text, so a null stock throws, and values such as "00"
                // count as in stock.
                if (!goodsPopBean.getAvailableStock().equals("0")) {
                    defColorIndex = i;
                    break;
                }
            }
            List<GoodsPopBean.ListBean> list3 = list.get(defColorIndex).getList();
            for (int i = 0; i < list3.size(); i++) {
                GoodsPopBean.ListBean goodsPopBean = list3.get(i);
                // Same rule for sizes, searched only within the chosen colour.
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
            // The button is disabled only when the total stock is exactly "0". An empty or missing
            // total leaves it active.
            if (!TextUtils.isEmpty(totalStock) && totalStock.equals("0")) {
                rlAdd.setBackgroundResource(R.drawable.rectangle_gray_e0_80);
                rlAdd.setEnabled(false);
                tvAdd.setText(R.string.stock_empty);
            } else {
                rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
                // This branch calls setClickable, not setEnabled. A button disabled by an earlier
                // call therefore stays disabled here.
                rlAdd.setClickable(true);
                tvAdd.setText(R.string.add_to_cart_text);
            }
        }


        // The null check guards against a view that was not bound. The colour and size block is
        // shown even when skuView is null.
        if (ll_color_size != null) {
            ll_color_size.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Shows a small "added to cart" prompt next to view_pop_left and hides it after 4 seconds.
     */
    private void loadToCartPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_checkout, null);
        LinearLayout ll_infos = view.findViewById(R.id.ll_infos);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        int height = OtherUtils.getViewHeight(tv_btn, false);
        // The panel width is 40 + 140 plus the measured button height. For example, a 60 px button
        // gives 240 px.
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
        // One pop is created and reused. Because the view inflated on later calls is never
        // attached to it, only the first call's layout and click listener are used.
        if (myPopForGoodsCart == null) {
            myPopForGoodsCart = new MyPopForGoodsFlash(view);
            myPopForGoodsCart.setFocusable(false);
        }
        if (!myPopForGoodsCart.isShowing()) {
            // In right-to-left Arabic layouts the prompt is shifted left by its own width plus 40
            // px, so it sits on the other side of the anchor.
            if (OtherUtils.isArabic(context)) {
                // The negative y offset lifts the pop by its measured height, less 10 px, so it
                // appears above the anchor line.
                myPopForGoodsCart.showAsDropDown(view_pop_left, -width - 40, -OtherUtils.getViewHeight(view, true) + 10);
            } else {
                myPopForGoodsCart.showAsDropDown(view_pop_left, 40, -OtherUtils.getViewHeight(view, true) + 10);
            }
        }

        if (countDownTimerCart == null) {
            // The timer is created once, with a 4000 ms length and 1000 ms ticks. The ticks are
            // unused, and only onFinish matters.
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
        // start() is called on every add. Restarting the running timer makes the 4-second
        // countdown begin again from the latest add.
        countDownTimerCart.start();
    }


}
