package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.booking.rtlviewpager.RtlViewPager;
import com.facebook.share.widget.ShareDialog;
import com.handmark.pulltorefresh.library.ObservableScrollView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ShareUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.my_video.GoodsDetailsVideo;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.allerel.ajmall.view.my_video.JzvdStd;
import com.allerel.ajmall.view.widget.DialogForGoodsCoup;
import com.allerel.ajmall.view.widget.DialogForGoodsDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.viewpager_infos)
    RtlViewPager viewpagerInfos;// 图文等商品信息
    @BindView(R.id.iv_more)
    ImageView ivMore;// 更多
    @BindView(R.id.iv_share)
    ImageView ivShare;// 分享
    @BindView(R.id.iv_back)
    ImageView ivBack;// 返回
    @BindView(R.id.iv_top)
    ImageView ivTop;// 顶部图片
    @BindView(R.id.rl_head)
    RelativeLayout mainHead;// 顶部控件

    @BindView(R.id.rl_shop)
    RelativeLayout rlShop; // 购物车
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd; // 加入购物车
    @BindView(R.id.rl_count)
    RelativeLayout rl_count; // 返回闪购
    @BindView(R.id.iv_attr_goods)
    ImageView iv_attr_goods;// 收藏

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;// 视频控件
    @BindView(R.id.my_video)
    GoodsDetailsVideo my_video;// 视频内容
    @BindView(R.id.iv_video_close)
    ImageView iv_video_close;// 视频关闭

    @BindView(R.id.ll_coupon_more)
    LinearLayout
            ll_coupon_more;// 优惠券页面
    @BindView(R.id.tv_get_it)
    TextView tv_get_it;// 领取全部
    @BindView(R.id.ll_store_root)
    LinearLayout ll_store_root;

    @BindView(R.id.rl_chima)
    RelativeLayout rlChima;// 尺码表
    @BindView(R.id.iv_desc_right)
    ImageView iv_desc_right;// 商品详情
    @BindView(R.id.rl_desc)
    RelativeLayout rl_desc;// 商品详情

    @BindView(R.id.rl_where)
    RelativeLayout rl_where;// 可寄至

    /**
     * Toggles the description pager between its collapsed height and its full height; isShow
     * records which state the next click moves to.
     */
    @BindView(R.id.ll_close)
    LinearLayout llClose;// 展开或收起
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.iv_video_back)
    ImageView iv_video_back;
    @BindView(R.id.iv_video_more)
    ImageView iv_video_more;

    @BindView(R.id.tv_product_code)
    TextView tvProductCode;//产品编号

    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;// 评论
    @BindView(R.id.ll_video)
    LinearLayout ll_video;// 视频
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;// 品牌的进入

    @BindView(R.id.rl_brand_root)
    RelativeLayout rlBrandRoot;

    private ObservableScrollView refreshableView1;// 主ScrollView

    private LinearLayout.LayoutParams layoutParams;// viewPager约束器
    private String sizeTableUrl = "";// 尺码表
    private String freightUrl;

    private ShareDialog shareDialog;// facebook分享
    /**
     * True while the description is collapsed, so the next tap on llClose expands it.
     */
    private boolean isShow = true;// 显示或者撤回
    /**
     * Stays true until the store section first scrolls past the top, so that exposure is reported
     * only once per activity instance.
     */
    private boolean isRecord = true;

    protected String goodsTitle = "";// 商品标题
    private String goods_id = "";// 商品的ID
    private String sourceParam = "";
    private String sourceScene = "";
    private String brandId;// 品牌ID
    private String usdSalePrice;
    private ArrayList<String> list_img = new ArrayList<>();// 分享内容的图片
    private String shareOriginalLink = "";

    private DialogForGoodsDesc dialogForGoodsDesc;// 商品详情弹窗
    private int goodsDescSize;
    private List<GoodsDescBean> goodsDescBeans;
    private List<PossibleCouponsBean> coupons;

    /**
     * Stays 0 until set, and while it is 0 both expand and collapse give the pager a height of 0.
     */
    private int viewDesHeight = 0;// 每隔文字的高度
    private int defDesHeightNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }



    @Override
    protected void initListeners() {
        // 商品详情
        rl_desc.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Descriptions may still be loading; until they arrive the click does nothing and
                // the arrow is not flipped.
                if (goodsDescBeans == null) {
                    return;
                }
                PointUtils.loadInPagerInfos(context, "2000055", "1790", "product-details");
                // The dialog is built once with the list it is given at that moment; later changes
                // to goodsDescBeans reach it only if that list object itself is updated.
                if (dialogForGoodsDesc == null) {
                    dialogForGoodsDesc = new DialogForGoodsDesc(context,
                            goodsDescBeans);
                    // The arrow points up while the dialog is open and is reset here however the
                    // dialog is closed.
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
                PointUtils.loadInPagerInfos(context, "2000054", "1790", "product-details");
                // The click is still reported even when no freight page URL is available to open.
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
                // The click is still reported even when no size chart URL is available to open.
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
            // Cached inside this listener, so the coupon dialog is created once and keeps the
            // coupons list passed on its first open.
            private DialogForGoodsCoup dialogForGoodsCoup;

            @Override
            public void onClick(View v) {
                // Clicks before the coupon list arrives are ignored and not reported.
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
                // Claiming all coupons needs the loaded list; earlier taps do nothing.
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
                if (isShow) {
                    // Expanded height is one text row per description entry; with viewDesHeight 40
                    // and goodsDescSize 6 the pager becomes 240 px tall.
                    layoutParams.height = viewDesHeight * goodsDescSize;
                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red_top);
                    tvClose.setText(R.string.collapse_text);
                    isShow = false;
                } else {
                    // Collapsed height keeps defDesHeightNum rows; with viewDesHeight 40 and
                    // defDesHeightNum 3 the pager shrinks to 120 px.
                    layoutParams.height = viewDesHeight * defDesHeightNum;
                    ivExpand.setBackgroundResource(R.mipmap.iv_zhankai_red);
                    tvClose.setText(R.string.expand_text);
                    isShow = true;
                }
                // The new height only takes effect once the params are set back on the pager, so
                // this must follow the height change.
                viewpagerInfos.setLayoutParams(layoutParams);
            }
        });

        rl_count.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to the flash sale starts FastShopActivity and then closes this page,
                // so the detail page is not left on the back stack.
                OtherUtils.doPointForGoogle(context, "tap_flashgo_item_detail_back");
                OtherUtils.openActivity(context, FastShopActivity.class, null);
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
        // Same action as ivMore, for the copy of the top bar shown over the video.
        iv_video_more.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.doPointNum(context, "tap_item_detail_top_more_button", "tap_item_detail_top_more_button_personal");
                loadMorePop();
            }
        });
        // Long press copies the product code as plain text. Returning false leaves the event
        // unconsumed, so other long-click handling still runs.
        tvProductCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvProductCode.getText()));
                if (cmb.hasPrimaryClip()) {
                    cmb.getPrimaryClip().getItemAt(0).getText();
                }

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

                // Any exception from building the share is caught and printed, so a failed share
                // does not crash the page.
                try {
                    String currentImageUrl = "";
                    // Shares the first product image, or an empty string when there are no images.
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
                // Stops every player before hiding the video area, so audio does not keep playing
                // behind the collapsed entry.
                Jzvd.releaseAllVideos();
                rl_video.setVisibility(View.GONE);
                ll_video.setVisibility(View.VISIBLE);
                OtherUtils.doPointForGoogle(context, "item_detail_video_close");
                doPointForPager("2000044");
            }
        });

        // Shows the player and hides the entry button; the close button reverses both, so exactly
        // one of the two is visible.
        ll_video.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Fades the header in as the page scrolls, switches the status bar colour, and reports the
        // store section once it passes the top.
        refreshableView1.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {

                int scrollY = refreshableView1.getScrollY();//用户滑动的距离
                // mutate() gives this view its own drawable state, so changing the alpha does not
                // alter other views that share the same background resource.
                Drawable mDrawable = mainHead.getBackground().mutate();
                // Drawable alpha runs from 0 to 255, so the scroll offset is clamped to that
                // range.
                mDrawable.setAlpha(scrollY < 255 ? scrollY : 255);
                // Below 50 px the header stays fully transparent even though the alpha was just
                // set from scrollY; this branch overwrites it with 0.
                if (scrollY < 50) {
                    StatusUtils.setStatusBarColor(((Activity) context), 0);
                    mainHead.getBackground().mutate().setAlpha(0);
                    ivTop.setAlpha(0f);
                } else if (scrollY >= 50) {
                    StatusUtils.setStatusBarColor(((Activity) context), getResources().getColor(R.color.gray_757575));
                    mainHead.getBackground().mutate().setAlpha(scrollY < 255 ? scrollY : 255);
                    // View alpha runs from 0 to 1, so the offset is scaled by 255; a scroll of 128
                    // px gives about 0.5.
                    ivTop.setAlpha(scrollY < 255 ? scrollY / 255f : 1);
                }

                // The divider under the header only shows after 200 px, by which point the header
                // is almost opaque.
                if (refreshableView1.getScrollY() > 200) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }

                // ll_store_root.getTop() is measured within the scroll content, so this fires once
                // the top of the store section scrolls past the top of the viewport.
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
                doPointForPager("2000028");
                OtherUtils.doPointNum(context, "tap_item_detail_add_to_cart_ver2", "tap_item_detail_add_to_cart_personal");
                // false is passed through to the shared popup loader for the add-to-cart path.
                getDataForPopButton(false);
            }
        });

    }

}
