/*
 * Shows the paginated reviews for one item, with a rating header, and lets the user add a chosen
 * colour and size of that item to the cart. initData reads the item id and source fields from the
 * intent extras and calls getData, and the pull-to-refresh listeners fetch further pages into
 * mList. Tapping rlAdd calls getDataForPopButton, which fills mColorList and mSizeList and then
 * calls loadPopForAddCart, setSkuDesc and finally shows the dialog. The dialog's confirm button
 * calls addCar, which plays the fly-to-cart animation and posts events; CartSizeRefreshEvent comes
 * back to cartRefre, which refreshes the cart badge. initView must create the adapters, dialog and
 * badge before listeners are attached or any response arrives, since those handlers use them.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CommentsAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.CommentBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.bean.GoodsToCommentsBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationLast;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBaseEmpty;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class GoodsCommentsActivity extends BaseActivity {
    /**
     * Item id sent as itemUniqueId; getDataForPopButton does nothing while it is empty.
     */
    private String goodsId = "";
    /**
     * Backing list shared with commentsAdapter: cleared when page 1 arrives, appended to for every
     * later page.
     */
    private List<CommentBean> mList = new ArrayList<>();
    /**
     * Next page to request. It goes up by one after each successful response and is reset to 1 by
     * pull-down.
     */
    private int pageNumber = 1;
    @BindView(R.id.pre_comments)
    PullToRefreshRecyclerView pre_comments;
    /**
     * Not bound by annotation; initView takes it from pre_comments.getRefreshableView().
     */
    RecyclerView recyclerComments;
    private CommentsAdapter commentsAdapter;
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    /**
     * Created in getCartNum with count 0; getShopCarSize later writes the server's cart count into
     * it.
     */
    private Badge badge;
    /**
     * Views inside the add-to-cart dialog, looked up once in loadPop and updated by setSkuDesc.
     */
    private TextView tv_selected, tv_sale, tv_price, tv_stock;
    private LinearLayout ll_size;
    private RelativeLayout rl_question;
    private AmountViewForCart mAmountView;
    private Button btn_yes;
    private TextView tv_question;
    private GoodsColorAdapter goodsColorAdapter;
    /**
     * Quantity to add, kept in step with mAmountView by its change listener and reset to 1 after a
     * successful add.
     */
    private int goodsNum = 1;
    /**
     * SKU of the selected size, written by setSkuDesc and sent by the dialog's confirm button.
     */
    private String skuUniqueId = "";
    private ImageView iv_pic;
    /**
     * Dialog built once in loadPop and reused for every add-to-cart.
     */
    private DialogForBaseEmpty myPopWindow;
    /**
     * Holds only the selected colour's cover URL, passed as "urls" to PhotoViewActivity.
     */
    private ArrayList<String> list_big = new ArrayList<>();
    /**
     * Size-guide page URL from the response's "feature" object, opened in H5Activity when ll_chima
     * is tapped.
     */
    private String targetUrl = "";
    private LinearLayout ll_chima;
    private GoodsTableAdapter goodsTableAdapter;
    /**
     * Maps a size name to a JSON array of size-table rows; setSkuDesc looks it up by the selected
     * size's name.
     */
    private JSONObject sizeTableMap;
    private GoodsSizeAdapter goodsSizeAdapter;
    /**
     * These three lists are shared with the table, colour and size adapters, so they are changed
     * in place and then the adapter is notified.
     */
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    /**
     * True while the dialog is shown; the dismiss listener sets it back to false. Click handlers
     * use it to choose between refetching and updating the shown lists locally.
     */
    private boolean isLoadPop;
    /**
     * Current colour and size positions within mColorList and mSizeList, kept across fetches so a
     * refetch can reselect them.
     */
    private int defColorIndex2 = 0;
    private int defSizeIndex2 = 0;
    private int defColorIndex = 0;
    private int defSizeIndex = 0;
    /**
     * Read in initView; loadPop sets the dialog body height to this plus 70 pixels.
     */
    private int screenWidth;
    /**
     * Height of the large star bitmap, used as the RatingBar height; it stays 0 if decoding fails.
     */
    private int scroeHeightTop;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_comment_title)
    TextView tv_comment_title;
    @BindView(R.id.rb_motion)
    RatingBar rb_motion;
    @BindView(R.id.rb_motion2)
    RatingBar rb_motion2;
    @BindView(R.id.ll_tip1)
    LinearLayout ll_tip1;
    @BindView(R.id.ll_tip2_root)
    LinearLayout ll_tip2_root;
    @BindView(R.id.ll_root_pd)
    LinearLayout ll_root_pd;
    /**
     * Unit price from the extras, used only to compute the value reported after a successful add.
     */
    private String usdSalePrice;
    public static final String GOODS_ID = "goodsId";
    public static final String GOODS_PRICE = "goodsPrice";
    /**
     * Both come from the intent extras and are sent with every request here.
     */
    private String sourceParam, sourceScene;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.iv_top2)
    CircleImageView ivTop2;
    @BindView(R.id.iv_cart)
    ImageView ivCart;


    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comments;
    }

    /**
     * Flies a copy of the selected cover (ivTop2) from its own centre to a point inside the cart
     * button rlShop, then bounces the cart icon. Both points are taken relative to rl_parent so
     * that the translation deltas are in the same space as the views.
     */
    private void AddCartAnimation() {
        /**
         * 计算出控件的X，Y 坐标
         */
        int[] parentLocation = new int[2];
        rl_parent.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        ivTop2.getLocationInWindow(startLoc);

        int endLoc[] = new int[2];
        rlShop.getLocationInWindow(endLoc);
        // Example: ivTop2 at window x 100, rl_parent at x 0 and width 60 gives startX = 100 + 30 =
        // 130; the other three values are worked out the same way.
        float startX = startLoc[0] - parentLocation[0] + ivTop2.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + ivTop2.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + rlShop.getWidth() / 2;
        // Aims at two fifths of the cart's height rather than its centre. The multiply runs before
        // the integer divide, so a height of 100 gives 40.
        float toY = endLoc[1] - parentLocation[1] + rlShop.getHeight() * 2 / 5;

        // Fades in over the first 280 ms while the scale shrinks it to 20% about its own centre
        // over 700 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(280);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(700);

        // Both translations start after a 300 ms offset and last 500 ms. X is linear and Y
        // accelerates, so the path curves downward toward the cart.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, toX - startX, 0, 0);
        translateAnimationX.setStartOffset(300);
        translateAnimationX.setDuration(500);
        translateAnimationX.setInterpolator(new LinearInterpolator());

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, toY - startY);
        translateAnimationY.setStartOffset(300);
        translateAnimationY.setDuration(500);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        // false lets each child keep its own interpolator instead of one shared by the set.
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimationX);
        animationSet.addAnimation(translateAnimationY);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the copy once it arrives, then plays shop_car_scale on the cart icon as
                // the landing effect.
                ivTop2.setVisibility(View.INVISIBLE);
                ivTop2.clearAnimation();
                animationSet.cancel();
                animation.cancel();
                Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.shop_car_scale);
                ivCart.startAnimation(animation1);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                ivTop2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Without fill-after the view snaps back to its start position, where it is already
        // invisible.
        animationSet.setFillAfter(false);
        ivTop2.startAnimation(animationSet);
    }

    /**
     * 加车
     */
    private void addCar(final String skuUniqueId, final String quantity) {
        LoadingDialog.showDialog((Activity) context);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(ConstantUrl.URL_POST_ADD_CAR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("skuUniqueId", skuUniqueId)
                .addParams("quantity", quantity);
        postFormBuilder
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
                        // Skips all UI work when rl_parent is null, so a response arriving after
                        // the views are gone touches nothing.
                        if (rl_parent == null) return;
                        // responseBody is inherited from BeanCallback and is read only after
                        // super.onResponse has run.
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // "000000" is the success code in every handler here; any other code shows
                        // the server's message as a toast.
                        if (jsonObject.getString("code").equals("000000")) {
                            AddCartAnimation();
                            goodsNum = 1;

                            // This activity subscribes to CartSizeRefreshEvent itself, so the
                            // badge is refreshed through cartRefre as well as on other
                            // subscribers.
                            EventBus.getDefault().post(new AddShopCar());
                            EventBus.getDefault().post(new CartSizeRefreshEvent());
                            if (!TextUtils.isEmpty(usdSalePrice)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("itemId", skuUniqueId);
                                // Reported value is unit price times quantity, e.g. "12.5" and "3"
                                // give 37.5. It is skipped when no price came in the extras.
                                bundle.putDouble("salePrice", Double.parseDouble(usdSalePrice) * Double.valueOf(quantity));
                                OtherUtils.doPointForGoogle(context, "event_name_added_to_cart", bundle);
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Attaches a red badge to the top-right of rlShop, starting at 0 until getShopCarSize returns
     * a count.
     */
    private void getCartNum() {
        //新建一个Badge右上→
        badge = new QBadgeView(context).bindTarget(rlShop).setBadgeNumber(0);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setGravityOffset(22, 0, true);
        //设置一个背景
        badge.setBadgeBackgroundColor(getResources().getColor(R.color.red_FE3824));
    }

    /**
     * Loads page pageNumber of reviews for itemUniqueId. On success the first page clears mList
     * and rebuilds the header, every page appends its comments, and pageNumber advances. Both
     * callbacks end the pull-to-refresh animation first.
     */
    private void getData(String itemUniqueId) {
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_GOODS_COMMENT)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("itemUniqueId", itemUniqueId)
                .addParams("pageNumber", pageNumber + "")
                .addParams("pageSize", ConstantConfig.PAGE_SIZE)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene);
        getBuilder
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (pre_comments == null) return;
                        pre_comments.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (pre_comments == null) return;
                        pre_comments.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            // Clearing only for page 1 makes pull-down replace the list while
                            // pull-up appends.
                            if (pageNumber == 1) {
                                mList.clear();
                            }
                            GoodsToCommentsBean commentsBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), GoodsToCommentsBean.class);
                            GoodsToCommentsBean.CommentStatViewBean commentStatViewBean = commentsBean.getCommentStatView();
                            // The rating header and fit bars are built only from the first page's
                            // stats; later pages leave them as they are.
                            if (pageNumber == 1) {
                                if (commentStatViewBean != null && !TextUtils.isEmpty(commentStatViewBean.getAvgScore())) {
                                    tv_comment_title.setText(commentStatViewBean.getTitle());
                                    String mAvgScore = commentStatViewBean.getAvgScore();
                                    tv_num.setText(mAvgScore);
                                    tv_num1.setText(mAvgScore);
                                    // Turns a one-decimal score into a half-star value: tenths 1
                                    // to 4 round up to .5 and tenths 5 to 9 round down to .5.
                                    // "4.3" gives rate 0.3 and 4.3 - 0.3 + 0.5 = 4.5; "4.7" gives
                                    // rate 0.2 and 4.5; "4.0" stays 4.0.
                                    float avgScoreFloat1 = Float.parseFloat(mAvgScore);
                                    float avgScoreFloat2 = Float.parseFloat(mAvgScore.split("\\.")[1]);
                                    float rate = (avgScoreFloat2 % 5) / 10;
                                    float avgScoreFloat = 0;
                                    if (avgScoreFloat2 >= 5 || avgScoreFloat2 == 0)
                                        avgScoreFloat = avgScoreFloat1 - rate;
                                    else
                                        avgScoreFloat = avgScoreFloat1 - rate + 0.5f;
                                    rb_motion.setRating(avgScoreFloat);
                                    rb_motion2.setRating(avgScoreFloat);
                                    List<GoodsToCommentsBean.CommentStatViewBean.SizePercentsBean> sizePercentsBeans = commentStatViewBean.getSizePercents();
                                    if (sizePercentsBeans != null && sizePercentsBeans.size() != 0) {
                                        ll_tip1.setVisibility(View.GONE);
                                        // Rows are inflated only while the container is empty, so
                                        // a later pull-down refresh keeps the first set instead of
                                        // adding duplicates.
                                        if (ll_root_pd.getChildCount() == 0) {
                                            for (int i = 0; i < sizePercentsBeans.size(); i++) {
                                                View viewTemp = LayoutInflater.from(context).inflate(R.layout.item_goods_comment_pd, null);
                                                TextView tv_name = viewTemp.findViewById(R.id.tv_name);
                                                TextView tv_proportion = viewTemp.findViewById(R.id.tv_proportion);
                                                ProgressBar progressBar = viewTemp.findViewById(R.id.progress_bar);
                                                // Each value is an integer percentage string, used
                                                // both as the progress and, with "%" appended, as
                                                // the label.
                                                progressBar.setProgress(Integer.parseInt(sizePercentsBeans.get(i).getValue()));
                                                tv_name.setText(sizePercentsBeans.get(i).getKey());
                                                tv_proportion.setText(sizePercentsBeans.get(i).getValue() + "%");
                                                ll_root_pd.addView(viewTemp);
                                            }
                                        }
                                        ll_tip2_root.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_tip1.setVisibility(View.VISIBLE);
                                        ll_tip2_root.setVisibility(View.GONE);
                                    }
                                    ll_header.setVisibility(View.VISIBLE);
                                } else {
                                    if (pageNumber == 1) {
                                        //没有头
                                        ll_header.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Appending before incrementing means a failed request leaves
                            // pageNumber unchanged, so the same page is retried next time.
                            List<CommentBean> mListTemp = commentsBean.getList();
                            mList.addAll(mListTemp);
                            commentsAdapter.notifyDataSetChanged();
                            pageNumber++;
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Fetches the cart's item count and shows it on the badge; errors leave the badge as it was.
     */
    private void getShopCarSize() {
        OkHttpUtils
                .get()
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
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            if (jsonObject1 != null) {
                                String cart = jsonObject1.getString("cart");
                                // "cart" is parsed as an int for the badge number.
                                badge.setBadgeNumber(Integer.parseInt(cart));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches every colour with its sizes for the item and fills the dialog lists. isColorClick
     * true selects the first in-stock size of the chosen colour; false keeps defSizeIndex2 and
     * marks it only if it is in stock. The dialog is shown only when the chosen colour has sizes.
     */
    private void getDataForPopButton(final boolean isColorClick) {
        if (TextUtils.isEmpty(goodsId)) return;
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get()
                .url(ConstantUrl.URL_GET_GOODS_ADD)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", goodsId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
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
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            jsonObject1.getString("totalStock");
                            // A "feature" object means there is a size guide; its targetUrl is
                            // kept and the link row shown, otherwise the row is hidden.
                            JSONObject jsonObject_chima = jsonObject1.getJSONObject("feature");
                            if (jsonObject_chima != null) {
                                targetUrl = jsonObject_chima.getString("targetUrl");
                                ll_chima.setVisibility(View.VISIBLE);
                            } else {
                                ll_chima.setVisibility(View.GONE);
                            }
                            sizeTableMap = jsonObject1.getJSONObject("sizeTableMap");
                            List<GoodsPopBean> mListTemp = JSON.parseArray(jsonObject1.getJSONArray("list").toString(), GoodsPopBean.class);
                            //没选中时 默认第一个
                            if (mListTemp.size() - 1 < defColorIndex2 || mListTemp.get(defColorIndex2).getAvailableStock().equals("0")) {
                                defColorIndex2 = 0;
                                if (mListTemp.size() != 0) {
                                    mListTemp.get(0).setSelect(true);
                                }
                            } else {
                                mListTemp.get(defColorIndex2).setSelect(true);
                            }
                            mColorList.clear();
                            mColorList.addAll(mListTemp);
                            goodsColorAdapter.notifyDataSetChanged();
                            List<GoodsPopBean.ListBean> mListSize;
                            // Sizes come from the selected colour, or the first colour, or an
                            // empty list when no colours came back.
                            if (mListTemp.size() - 1 >= defColorIndex2) {
                                mListSize = mListTemp.get(defColorIndex2).getList();
                            } else if (mListTemp.size() != 0) {
                                mListSize = mListTemp.get(0).getList();
                            } else {
                                mListSize = new ArrayList<>();
                            }
                            // If no size has stock, defSizeIndex2 keeps its old value and no size
                            // is marked selected here.
                            if (isColorClick) {
                                for (int i = 0; i < mListSize.size(); i++) {
                                    if (!mListSize.get(i).getAvailableStock().equals("0")) {
                                        defSizeIndex2 = i;
                                        mListSize.get(i).setSelect(true);
                                        break;
                                    }
                                }
                            } else {
                                if (mListSize.size() != 0 && mListSize.size() - 1 >= defSizeIndex2)
                                    if (!mListSize.get(defSizeIndex2).getAvailableStock().equals("0")) {
                                        mListSize.get(defSizeIndex2).setSelect(true);
                                    }
                            }
                            mSizeList.clear();
                            mSizeList.addAll(mListSize);
                            // loadPopForAddCart runs only when there are sizes; with none the size
                            // row is hidden and the dialog stays closed.
                            if (mSizeList.size() != 0) {
                                ll_size.setVisibility(View.VISIBLE);
                                loadPopForAddCart();
                            } else {
                                ll_size.setVisibility(View.GONE);
                            }
                            goodsSizeAdapter.notifyDataSetChanged();
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * The first page of reviews is requested only when the intent carries extras.
     */
    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
            usdSalePrice = bundle.getString(GOODS_PRICE);
            sourceParam = bundle.getString("sourceParam");
            sourceScene = bundle.getString("sourceScene");
            getData(goodsId);
        }
    }

    /**
     * Inflates the add-to-cart dialog once, caches its views, attaches the three shared adapters
     * and wires the close, photo, size-guide, quantity and confirm handlers.
     */
    private void loadPop() {
        View layoutBottomButton = LayoutInflater.from(this).inflate(R.layout.view_window_shop, null);
        myPopWindow = new DialogForBaseEmpty(context, layoutBottomButton);
        rl_question = (RelativeLayout) layoutBottomButton.findViewById(R.id.rl_question);
        tv_question = (TextView) layoutBottomButton.findViewById(R.id.tv_question);
        ll_chima = (LinearLayout) layoutBottomButton.findViewById(R.id.ll_chima);
        LinearLayout linearLayout = (LinearLayout) layoutBottomButton.findViewById(R.id.ll_root_pop);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        // Body height is screen width plus 70 pixels, e.g. 1080 gives 1150.
        layoutParams.height = screenWidth + 70;
        linearLayout.setLayoutParams(layoutParams);
        RecyclerView rv_color = layoutBottomButton.findViewById(R.id.rv_color);
        RecyclerView rv_size = layoutBottomButton.findViewById(R.id.rv_size);
        RecyclerView rv_table = layoutBottomButton.findViewById(R.id.rv_table_pop);
        rv_table.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Each decoration is added only when none exists, so running this again would not stack
        // spacing.
        if (rv_table.getItemDecorationCount() == 0)
            rv_table.addItemDecoration(new SpaceItemDecoration(0));
        rv_table.setAdapter(goodsTableAdapter);
        if (rv_color.getItemDecorationCount() == 0)
            rv_color.addItemDecoration(new GridSpacingItemDecoration6(10));
        rv_color.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_color.setAdapter(goodsColorAdapter);
        if (rv_size.getItemDecorationCount() == 0)
            rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
        rv_size.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_size.setAdapter(goodsSizeAdapter);
        tv_selected = (TextView) layoutBottomButton.findViewById(R.id.tv_selected);
        ll_size = (LinearLayout) layoutBottomButton.findViewById(R.id.ll_size);
        ll_size.setVisibility(View.GONE);
        tv_sale = (TextView) layoutBottomButton.findViewById(R.id.tv_sale);
        TextView tv_size_right = (TextView) layoutBottomButton.findViewById(R.id.tv_size_right);
        btn_yes = (Button) layoutBottomButton.findViewById(R.id.btn_yes);
        ImageView iv_close = (ImageView) layoutBottomButton.findViewById(R.id.iv_close);
        tv_price = (TextView) layoutBottomButton.findViewById(R.id.tv_price);
        tv_stock = (TextView) layoutBottomButton.findViewById(R.id.tv_stock);
        iv_pic = (ImageView) layoutBottomButton.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("currentPosition", 0);
                bundle.putStringArrayList("urls", list_big);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }
        });
        ll_chima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", targetUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });
        mAmountView = (AmountViewForCart) layoutBottomButton.findViewById(R.id.amount_view);
        // Resetting isLoadPop here makes the next colour or size tap outside the dialog refetch
        // from the server.
        myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isLoadPop = false;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindow.dismiss();
            }
        });
        //改变加减接口
        mAmountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                goodsNum = amount;
            }
        });
        // Closes the dialog, unless the activity is finishing, before posting the current
        // skuUniqueId and goodsNum to addCar.
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_confirm", "tap_item_detail_item_edit_confirm_personal");
                if (!isFinishing() && myPopWindow != null) myPopWindow.dismiss();
                addCar(skuUniqueId, goodsNum + "");
            }
        });
    }

    /**
     * Shows the dialog for the stored colour and size only when both lists are non-empty and both
     * indices are in range; any exception from filling the views is printed and the dialog is not
     * shown.
     */
    private void loadPopForAddCart() {
        try {
            if (mColorList.size() == 0) return;
            if (mSizeList.size() == 0) return;
            if (mColorList.size() - 1 < defColorIndex2) return;
            if (mSizeList.size() - 1 < defSizeIndex2) return;
            GoodsPopBean mBean = mColorList.get(defColorIndex2);
            GoodsPopBean.ListBean sizeBean = mSizeList.get(defSizeIndex2);
            setSkuDesc(mBean, sizeBean);
            isLoadPop = true;
            myPopWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the bar the star bitmap's height and makes it display-only. The 0.5 step matches the
     * half-star rounding in getData.
     */
    private void setRbHeight(RatingBar rb) {
        ViewGroup.LayoutParams scoreTopParams = rb.getLayoutParams();
        scoreTopParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        scoreTopParams.height = scroeHeightTop;
        rb.setLayoutParams(scoreTopParams);
        rb.setStepSize(0.5f);
        rb.setIsIndicator(true);
    }

    /**
     * Fills the dialog and the bottom add button for one colour and size: cover image (also loaded
     * into ivTop2 for the animation), price, discount, selected text, stock, quantity limit, size
     * note and size table. It also stores the size's SKU in skuUniqueId.
     */
    private void setSkuDesc(final GoodsPopBean mBean, final GoodsPopBean.ListBean sizeBean) {
        list_big.clear();
        list_big.add(mBean.getCover());
        ImageUtils.loadImage260x260(context, mBean.getCover(), iv_pic);
        ImageUtils.loadImage260x260(context, mBean.getCover(), ivTop2);
        tv_price.setText(mBean.getSalePrice());
        if (!TextUtils.isEmpty(mBean.getDisCountDesc())) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(mBean.getDisCountDesc());
        } else {
            tv_sale.setVisibility(View.GONE);
        }
        tv_selected.setText(getText(R.string.choosed_text) + (": ") + (mBean.getName() + " " + sizeBean.getName()));

        sizeBean.setSelect(true);
        skuUniqueId = sizeBean.getSkuUniqueId();
        //设置右边number
        tv_stock.setText(getText(R.string.stock_text) + (":") + sizeBean.getAvailableStock());
        // Caps the quantity picker at this size's available stock, parsed as an int.
        mAmountView.setGoods_storage(Integer.parseInt(sizeBean.getAvailableStock()));

        //尺码说明
        String discription = sizeBean.getSizeDesc();
        if (TextUtils.isEmpty(discription)) {
            rl_question.setVisibility(View.GONE);
        } else {
            tv_question.setText(discription);
            rl_question.setVisibility(View.VISIBLE);
        }
        //不可用
        if (sizeBean.getAvailableStock().equals("0")) {
            btn_yes.setText(R.string.goods_available);
            tvAdd.setText(R.string.goods_available);
            btn_yes.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            rlAdd.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            btn_yes.setClickable(false);
            rlAdd.setClickable(false);
        } else {
            btn_yes.setText(R.string.ok_text);
            tvAdd.setText(R.string.add_to_cart_text);
            btn_yes.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            rlAdd.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            btn_yes.setClickable(true);
            rlAdd.setClickable(true);
        }
        // The size table is rebuilt from the sizeTableMap entry keyed by this size's name and
        // cleared when there is no entry.
        listTable.clear();
        if (sizeTableMap != null) {
            JSONArray jsonArray = sizeTableMap.getJSONArray(sizeBean.getName());
            if (jsonArray != null) {
                List<GoodsPopBean.ListBean.SizeTableMap> mTableTemp = JSON.parseArray(jsonArray.toString(), GoodsPopBean.ListBean.SizeTableMap.class);
                listTable.addAll(mTableTemp);
                goodsTableAdapter.notifyDataSetChanged();
            } else {
                listTable.clear();
                goodsTableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Registers for EventBus, measures the screen and star image, sets up the ratings, title and
     * comment list, creates the adapters over the shared lists, builds the dialog and badge, then
     * requests the cart count.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        screenWidth = OtherUtils.getScreenWidth(context);
        try {
            // The catch is empty, so if decoding fails scroeHeightTop stays 0.
            Bitmap mBitmapTop = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_true1);
            scroeHeightTop = mBitmapTop.getHeight();
        } catch (Exception e) {
        }
        setRbHeight(rb_motion);
        setRbHeight(rb_motion2);
        viewTitle.setTitle(R.string.user_comments_text);
        viewTitle.showBackBtn(true);
        // BOTH turns on pull-down (reload from page 1) and pull-up (next page).
        pre_comments.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerComments = pre_comments.getRefreshableView();
        recyclerComments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerComments.addItemDecoration(new SpaceItemDecorationLast(1));
        commentsAdapter = new CommentsAdapter(context, mList);
        recyclerComments.setAdapter(commentsAdapter);
        goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
        goodsSizeAdapter = new GoodsSizeAdapter(context, mSizeList);
        goodsTableAdapter = new GoodsTableAdapter(context, listTable);
        loadPop();
        getCartNum();
        getShopCarSize();
    }

    /**
     * Runs on the main thread when a cart-size event is posted, including the one addCar posts,
     * and refetches the badge count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRefre(CartSizeRefreshEvent event) {
        getShopCarSize();
    }

    /**
     * Unregisters the subscription that initView registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires paging, back, open-cart, add-to-cart and the colour and size taps. The adapters must
     * already exist from initView.
     */
    @Override
    protected void initListeners() {
        pre_comments.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 before the request makes the response clear mList and
                // rebuild the header.
                pageNumber = 1;
                getData(goodsId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Requests whatever page pageNumber points to, which is one past the last
                // successful page.
                getData(goodsId);
            }
        });
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointNum(context, "tap_item_detail_go_to_cart", "tap_item_detail_go_to_cart_personal");
                OtherUtils.openActivity(context, CartActivity.class, null);
            }
        });
        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointNum(context, "tap_item_detail_add_to_cart_ver2", "tap_item_detail_add_to_cart_personal");
                getDataForPopButton(true);
            }
        });
        // Stores the tapped colour. If the dialog is closed it refetches and opens it; if open, it
        // reselects locally and picks that colour's first in-stock size.
        goodsColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_color", "tap_item_detail_item_edit_color_personal");
                // Stored before branching so getDataForPopButton reselects this colour after the
                // fetch.
                defColorIndex2 = position;
                if (!isLoadPop) {
                    getDataForPopButton(true);
                } else {
                    // Only one colour stays marked selected: all are cleared before the tapped one
                    // is set.
                    for (int i = 0; i < mColorList.size(); i++) {
                        mColorList.get(i).setSelect(false);
                    }
                    GoodsPopBean mBean = mColorList.get(position);
                    mBean.setSelect(true);
                    goodsColorAdapter.notifyDataSetChanged();
                    mSizeList.clear();
                    List<GoodsPopBean.ListBean> listBeans = mBean.getList();
                    // Every size of the new color is unselected first. Then defSizeIndex is set to
                    // the first in-stock size. If none is in stock, the first size is used.
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).setSelect(false);
                    }
                    defSizeIndex = 0;
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (!listBeans.get(i).getAvailableStock().equals("0")) {
                            defSizeIndex = i;
                            break;
                        }
                    }
                    mSizeList.addAll(listBeans);

                    // defSizeIndex is 0 when no size has stock, so the first size is shown as
                    // unavailable.
                    GoodsPopBean.ListBean sizeBean = mSizeList.get(defSizeIndex);
                    setSkuDesc(mBean, sizeBean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Stores the tapped size. If the dialog is closed it refetches; if open, it clears all
        // size marks and lets setSkuDesc mark the tapped size with the current colour.
        goodsSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointNum(context, "tap_item_detail_item_edit_size", "tap_item_detail_item_edit_size_personal");
                defSizeIndex2 = position;
                if (!isLoadPop) {
                    getDataForPopButton(false);
                } else {
                    for (int i = 0; i < mSizeList.size(); i++) {
                        mSizeList.get(i).setSelect(false);
                    }
                    GoodsPopBean.ListBean mBean = mSizeList.get(position);
                    // setSkuDesc sets the tapped size's selected flag after the loop cleared them
                    // all, so exactly one size is marked.
                    setSkuDesc(mColorList.get(defColorIndex2), mBean);
                    goodsSizeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
