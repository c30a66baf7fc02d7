/*
 * Plays a promotional video for one activity id and lays a goods list over it that slides up from
 * the bottom. initData reads the activityId, sourceParam and sourceScene extras and calls
 * getVideo. getVideo starts playback and fills the small product card from the first item. It then
 * grows that card into place after one second and shrinks it away toward rl_logo after five. The
 * first tap on the card or the bag icon calls getData, which loads pages of goods into mList and
 * slides the list up; later taps only replay the slide. isFirstLoad, isDataLoading and pageNumber
 * are shared between these callbacks, and back, close and outside taps hide an open list before
 * leaving.
 */
package com.allerel.ajmall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.HomeVideoGoodsAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration2;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.my_video.HomeListVideo;
import com.allerel.ajmall.view.my_video.Jzvd;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeVideoActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_volume)
    ImageView iv_volume;
    @BindView(R.id.my_video)
    HomeListVideo my_video;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rl_logo)
    RelativeLayout rl_logo;
    @BindView(R.id.iv_goods)
    ImageView iv_goods;
    @BindView(R.id.iv_goodsImage)
    ImageView iv_goodsImage;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.ll_goods_data)
    LinearLayout ll_goods_data;
    @BindView(R.id.pullToRefreshRecyclerView)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    private HomeVideoGoodsAdapter homeVideoGoodsAdapter;
    private RecyclerView refreshableView;
    /**
     * Backing list for homeVideoGoodsAdapter; getData appends each page here, and item clicks
     * index into it by adapter position.
     */
    private List<GoodsListBean> mList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page, so a failed
     * request asks for the same page again.
     */
    private int pageNumber=1;
    private boolean volumeNormal=true;
    /**
     * True until the first successful goods response; while true, card and bag taps fetch data
     * instead of just showing the list.
     */
    private boolean isFirstLoad=true;
    /**
     * Keeps getData to one request at a time; it is set before sending and cleared in both onError
     * and onResponse.
     */
    private boolean isDataLoading=false;
    /**
     * Replaced by the intent extra in initData; getStringExtra gives null when the extra is
     * absent, and getData then returns at its isEmpty check.
     */
    private String activityId="";
    private String sourceParam="";
    private String sourceScene="";

    /**
     * Intent extra key under which callers pass the activity id.
     */
    public static final String ACTIVITY_ID = "activityId";

    @Override
    protected void initData() {
        OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_PAGE);
        Intent intent = getIntent();
        activityId = intent.getStringExtra(ACTIVITY_ID);
        sourceParam = intent.getStringExtra("sourceParam");
        sourceScene = intent.getStringExtra("sourceScene");
        // Only the video is requested here; the goods list waits for a card or bag tap.
        getVideo(activityId);


    }


    @Override
    protected void initView() {
        refreshableView = pullToRefreshRecyclerView.getRefreshableView();
        // Pull-to-refresh is off, so the list only grows through the adapter's load-more callback,
        // which requests the next page for the same activityId. The layout manager and adapter are
        // attached later, in loadListStyle.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        homeVideoGoodsAdapter = new HomeVideoGoodsAdapter(context,mList);
        homeVideoGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(activityId);
            }
        },refreshableView);
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() returns true, the press counts as consumed and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * List style flag read by loadListStyle and getData: true picks the two-column grid, false the
     * single column where every item gets type 1.
     */
    private boolean isOld=true;
    /**
     * True until loadListStyle has attached the layout manager and adapter once.
     */
    private boolean isLoad=true;
    /**
     * Runs its setup only on the first call and then clears isLoad, so later pages do not
     * re-attach the adapter or reset the layout. The parameter shadows the isOld field.
     */
    private void loadListStyle(boolean isOld){
        if (isLoad) {
            if (isOld) {
                // Decoration and layout manager are both skipped if the RecyclerView already holds
                // a decoration, so spacing is never stacked twice.
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new GridSpacingItemDecoration2(2, 20));
                    refreshableView.setLayoutManager(new GridLayoutManager(context, 2));
                }
            } else {
                if (refreshableView.getItemDecorationCount() == 0) {
                    refreshableView.addItemDecoration(new SpaceItemDecoration3(20));
                    refreshableView.setLayoutManager(new LinearLayoutManager(context));
                }
            }
            homeVideoGoodsAdapter.openLoadAnimation();
            refreshableView.setAdapter(homeVideoGoodsAdapter);
            refreshableView.setNestedScrollingEnabled(false);
            isLoad = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_video;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            // Back key down first hides an open goods list; only a second press with the list
            // hidden releases all videos and finishes. Returning true consumes the event either
            // way.
            if (ll_goods_data.getVisibility()==View.VISIBLE){
                setOutGoodsAnimation();
            }else {
                Jzvd.releaseAllVideos();
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases all Jzvd players on every pause; getVideo runs only from initData, so nothing
        // here sets the video up again.
        Jzvd.releaseAllVideos();
    }

    /**
     * 获取视屏
     */
    private void getVideo(String activityId) {
        // Sends activityId, sourceParam and sourceScene as query parameters, tagged with the
        // context. responseBody is read only after super.onResponse has run.
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_HOME_VIDEO)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("activityId",activityId)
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
                        // An empty body shows neither the video nor a toast.
                        if (TextUtils.isEmpty(responseBody)){
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only code "000000" counts as success; any other code shows the server's
                        // message as a short toast.
                        if (jsonObject.getString("code").equals("000000")) {
                            // The video URL and its items both live under data.video.
                            JSONObject data = jsonObject.getJSONObject("data").getJSONObject("video");
                            String videoUrl = data.getString("videoUrl");


                            my_video.setUp(videoUrl, "");
                            my_video.startVideo();

                            // Only the first item feeds the card: its cover image, its market
                            // price drawn struck through in tv_price, and its sale price in
                            // tv_price2.
                            List<ItemsBeanX> list = JSON.parseArray(data.getJSONArray("items").toString(), ItemsBeanX.class);

                            if (list!=null&&list.size()>0) {
                                String coverUrl = list.get(0).getCoverUrl();
                                String marketPrice = list.get(0).getMarketPrice();
                                String salePrice = list.get(0).getSalePrice();
                                ImageUtils.loadImage260x260(context, coverUrl, iv_goodsImage);
                                tv_price.setText(marketPrice);
                                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                tv_price2.setText(salePrice);
                            }

                            // Both timers start from the same response. The card begins growing at
                            // 1 s and, with a 1 s animation, is in place at 2 s; it starts
                            // shrinking at 5 s, so it stays fully shown for about 3 s.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setOutAnimation();
                                }
                            }, 1000);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setInAnimation();
                                }
                            }, 5000);
                        }else {
                            ToastManager.shortToast(context,jsonObject.getString("message"));
                        }




                    }
                });
    }


    /**
     * Fetches one page of goods with an empty sortType. It returns at once if activityId is null
     * or empty or a request is already in flight, so quick taps and load-more callbacks never
     * overlap.
     */
    private void getData(String activityId){
        if (TextUtils.isEmpty(activityId) || isDataLoading){
            return;
        }
        isDataLoading = true;
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_HOT)
                .headers(OtherUtils.getHeaderParams(context))
                .params(OtherUtils.getCommonParams())
                .tag(context)
                .addParams("activityId",activityId)
                .addParams("sortType","")
                .addParams("pageNumber",pageNumber+"")
                .addParams("sourceParam",sourceParam)
                .addParams("sourceScene",sourceScene)
                .build()
                .execute(new BeanCallback(context) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The flag is cleared before the null check, so a callback arriving after
                        // teardown still does not block later calls.
                        isDataLoading = false;
                        // pullToRefreshRecyclerView is null after the view binding's unbind, which
                        // marks a torn-down activity; the callback stops there.
                        if (pullToRefreshRecyclerView == null) {
                            return;
                        }
                        if (pageNumber == 1) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        homeVideoGoodsAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        isDataLoading = false;
                        if (pullToRefreshRecyclerView == null) {
                            return;
                        }
                        // Refresh completion only applies to the first page; later pages end
                        // through the adapter's loadMoreComplete.
                        if (pageNumber == 1) {
                            pullToRefreshRecyclerView.onRefreshComplete();
                        }
                        homeVideoGoodsAdapter.loadMoreComplete();
                        if (TextUtils.isEmpty(responseBody)){
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        if (jsonObject.getString("code").equals("000000")) {
                            // The first successful page slides the list up; later pages only
                            // append.
                            if (isFirstLoad) {
                                setInGoodsAnimation();
                                isFirstLoad = false;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The layout is attached here, not in initView, so the adapter is set
                            // together with the first page.
                            loadListStyle(isOld);
                            List<GoodsListBean> mlist = JSON.parseArray(data.getJSONArray("list").toString(), GoodsListBean.class);
                            // With the single-column style each new item is switched to type 1
                            // before being added; the grid keeps each bean's parsed type.
                            for (int i = 0; i < mlist.size(); i++) {
                                if (!isOld) {
                                    mlist.get(i).setItemType(1);
                                }
                            }

                            mList.addAll(mlist);

                            homeVideoGoodsAdapter.notifyDataSetChanged();

                            // For example, pages 1 and 2 with items leave pageNumber at 3. An
                            // empty page 3 then ends load-more and leaves pageNumber unchanged.
                            if (mlist.size() != 0) {
                                pageNumber++;
                            } else {
                                homeVideoGoodsAdapter.loadMoreEnd();
                            }
                        }

                    }
                });
    }






    /**
     * Grows rl_goods into its laid-out position, starting from an offset built from window
     * positions relative to rl_parent: x, y for rl_view and x3, y3 for rl_logo. Take rl_parent at
     * (0,100), rl_view at (600,150), rl_logo at (40,1800) with width 80: x=600, y=50, x3=40,
     * y3=1700. The non-Arabic start is then (600, 1700-50+40=1690) and the Arabic start is
     * (40-600+40=-520, 1650).
     */
    private void setOutAnimation() {
        // rl_goods is null once the bindings are cleared, so a timer that fires after teardown
        // does nothing.
        if (rl_goods == null) {
            return;
        }
        int[] fromLocation = new int[2];
        rl_parent.getLocationInWindow(fromLocation);
        int[] toLocation = new int[2];
        //获取view位置
        rl_view.getLocationInWindow(toLocation);
        int[] shoppingBagsLocation = new int[2];
        rl_logo.getLocationInWindow(shoppingBagsLocation);
        //x坐标相差
        float x = toLocation[0] - fromLocation[0];
        //y坐标相差
        float y = toLocation[1] - fromLocation[1];
        float x3 = shoppingBagsLocation[0] - fromLocation[0];
        float y3 = shoppingBagsLocation[1] - fromLocation[1];
        ScaleAnimation animation;
        TranslateAnimation translateAnimation;
        // In Arabic the scale pivots on the card's centre and the x start follows rl_logo;
        // otherwise it scales from the top-left corner and the x start follows rl_view.
        if (OtherUtils.isArabic(context)) {
            animation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            translateAnimation = new TranslateAnimation(x3 - x + rl_logo.getWidth() / 2, 0, y3 - y, 0);
        } else {
            animation = new ScaleAnimation(0, 1, 0, 1);
            translateAnimation = new TranslateAnimation(x, 0, y3 - y + rl_logo.getWidth() / 2, 0);
        }
        // AnimationSet(false) lets each child keep its own interpolator; the 1000 ms duration
        // applies to both.
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.addAnimation(translateAnimation);
        set.setDuration(1000);  //动画时长
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // setInAnimation leaves the card GONE when it ends, so it is made visible again
                // here.
                rl_goods.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_goods.clearAnimation();
                set.cancel();
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // fillAfter false returns the view to its layout position when done, which is already the
        // end state of this animation.
        set.setFillAfter(false);
        rl_goods.startAnimation(set);
    }

    /**
     * Reverse of setOutAnimation: the card moves toward the same computed point while shrinking.
     * It shrinks to 0 around its centre in Arabic, and to 0.2 from the top-left otherwise.
     */
    private void setInAnimation() {
        if (rl_goods == null) {
            return;
        }
        int[] fromLocation = new int[2];
        rl_parent.getLocationInWindow(fromLocation);
        int[] toLocation = new int[2];
        //获取view位置
        rl_view.getLocationInWindow(toLocation);
        int[] shoppingBagsLocation = new int[2];
        rl_logo.getLocationInWindow(shoppingBagsLocation);
        //x坐标相差
        float x = toLocation[0] - fromLocation[0];
        //y坐标相差
        float y = toLocation[1] - fromLocation[1];
        float x3 = shoppingBagsLocation[0] - fromLocation[0];
        float y3 = shoppingBagsLocation[1] - fromLocation[1];
        ScaleAnimation animation;
        TranslateAnimation translateAnimation;
        if (OtherUtils.isArabic(context)) {
            animation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            translateAnimation = new TranslateAnimation(0, x3 - x + rl_logo.getWidth() / 2, 0, y3 - y);
        } else {
            animation = new ScaleAnimation(1, 0.2f, 1, 0.2f);
            translateAnimation = new TranslateAnimation(0, x, 0, y3 - y + rl_logo.getWidth() / 2);
        }
        final AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.addAnimation(translateAnimation);
        set.setDuration(1000);  //动画时长
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rl_goods.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is required here: with fillAfter false the card would otherwise snap back
                // to full size at its layout position.
                rl_goods.setVisibility(View.GONE);
                rl_goods.clearAnimation();
                set.cancel();
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        set.setFillAfter(false);
        rl_goods.startAnimation(set);
    }

    /**
     * Shows ll_goods_data and slides the list up from one screen height below, over 500 ms.
     * Visibility is set first so the animation is drawn.
     */
    public void setInGoodsAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                0, 0, OtherUtils.getScreenHeight(context), 0
        );
        animation.setDuration(500);
        ll_goods_data.setVisibility(View.VISIBLE);
        pullToRefreshRecyclerView.startAnimation(animation);

    }

    /**
     * Records the disappear point and slides the list down by one screen height over 500 ms.
     * ll_goods_data is hidden only at the end, so it still reads VISIBLE during the slide, and
     * another back press or tap starts the slide again.
     */
    public void setOutGoodsAnimation() {
        OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_GOODSLIST_DISAPPEA);
        TranslateAnimation animation = new TranslateAnimation(
                0, 0, 0, OtherUtils.getScreenHeight(context)
        );
        animation.setDuration(500);
        pullToRefreshRecyclerView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_goods_data.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initListeners() {

        // Close works like the back key: it hides an open list first, otherwise it releases the
        // videos and finishes.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_goods_data.getVisibility()==View.VISIBLE){
                    setOutGoodsAnimation();
                }else {
                    my_video.releaseAllVideos();
                    finish();
                }
            }
        });

        // volumeNormal tracks the state, starting unmuted; each tap swaps the icon and calls
        // onSetVolume(0,0) or (1,1). The HOME_VIDEO_SOUND_OFF point is recorded on both mute and
        // unmute.
        iv_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_SOUND_OFF);
                if (volumeNormal){
                    volumeNormal=false;
                    iv_volume.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_shengyin_jinyin));
                    my_video.onSetVolume(0,0);
                }else {
                    volumeNormal=true;
                    iv_volume.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_shengyin_bf));
                    my_video.onSetVolume(1,1);
                }
            }
        });

        // Taps on the list container or the video area only hide an open list; with the list
        // hidden they do nothing.
        ll_goods_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_goods_data.getVisibility()==View.VISIBLE){
                    setOutGoodsAnimation();
                }
            }
        });

        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_goods_data.getVisibility()==View.VISIBLE){
                    setOutGoodsAnimation();
                }
            }
        });

        // The first tap loads the goods, and getData slides the list up on success; later taps
        // just slide it up again. Until the first page arrives, repeated taps stop at
        // isDataLoading.
        rl_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_GOODS);
                if (isFirstLoad) {
                    getData(activityId);
                }else {
                    setInGoodsAnimation();
                }
            }
        });

        // Same flow as the card tap, with its own tracking point.
        iv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_SHOPPINGBAGS);
                if (isFirstLoad) {
                    getData(activityId);
                }else {
                    setInGoodsAnimation();
                }
            }
        });


        // Opens goods details for the clicked item, passing its unique id as GOODS_ID along with
        // the item's own sourceParam and sourceScene rather than the activity's.
        homeVideoGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_CLICK_GOODSLIST_ITEM);
                Bundle bundle=new Bundle();
                bundle.putString("GOODS_ID",mList.get(position).getItemUniqueId());
                bundle.putString("sourceParam",
                        mList.get(position).getSourceParam());
                bundle.putString("sourceScene",
                        mList.get(position).getSourceScene());
                OtherUtils.openActivity(context,GoodsDetailsActivity.class,bundle);
            }
        });
    }


}
