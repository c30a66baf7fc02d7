/*
 * Feeds a vlayout DelegateAdapter section with two kinds of home-feed card, goods items and "pit"
 * picture cards, chosen per row by the type string. getItemViewType picks the kind, and
 * onCreateViewHolder inflates the matching layout into MyHolder or MyHolder2. onBindViewHolder
 * sizes each card from one screen-derived width, fills prices, tags and follow state, and attaches
 * click handlers. Follow clicks flip local state, store the endpoint in url_coll and then call
 * goColl, which posts to it. The setter strings are read only inside click handlers, and listIds
 * gathers the ids of bound goods rows.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HotGoodsForHostButtomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<GoodsListParentBean> data;
    private LayoutHelper layoutHelper;
    /**
     * Card width in pixels, fixed at construction. On a 1080-pixel screen it is (1080 - 90) / 2 =
     * 495, and card heights, image heights and picture spans are all scaled from it.
     */
    private int viewWidthPit;
    /**
     * Width cap for the tvTop tag, a quarter of the screen width less 70: (1080 - 70) / 4 = 252
     * with integer division.
     */
    private int tagWidth;
    /**
     * Chooses the taller goods card with rl_choose_options shown, or the shorter one with it
     * hidden.
     */
    private boolean isShowBottomBtn;
    public static final int ITEM_ONE = 1;
    public static final int ITEM_TWO = 2;
    /**
     * Endpoint for the next follow request. The like click writes it right before goColl reads it,
     * so that order must hold.
     */
    private String url_coll;
    /**
     * Item ids of goods rows that have been bound. It is a set, so rebinding the same row adds
     * nothing, and nothing in this class removes entries.
     */
    private HashSet<String> listIds;

    /**
     * Page context read only by click handlers. With these empty defaults, a click before any
     * setter compares against an empty string and logs empty values.
     */
    private String moduleOrder = "";
    private String pagerType = "";
    private String pagerTitle = "";
    private String sortType = "";

    public void setModuleOrder(String moduleOrder) {
        this.moduleOrder = moduleOrder;
    }

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public void setPagerTitle(String pagerTitle) {
        this.pagerTitle = pagerTitle;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * Returns the live set rather than a copy, so callers see ids added by later binds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    /**
     * @param data           代表的是每个item数据
     * @param layoutHelper   则代表的是采用怎么样的布局，比如线性，一行多列，多行一列等
     * @param isShowBottomBtn 是否显示按钮
     */
    public HotGoodsForHostButtomAdapter(Context context, LayoutHelper layoutHelper, @Nullable List<GoodsListParentBean> data, boolean isShowBottomBtn) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutHelper = layoutHelper;
        this.isShowBottomBtn = isShowBottomBtn;
        viewWidthPit = (OtherUtils.getScreenWidth(context) - 90) / 2;
        tagWidth = (OtherUtils.getScreenWidth(context) - 70) / 4;
        listIds = new HashSet<>();

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact type "pit" gives the picture card; every other type is treated as a goods
        // card.
        if (data.get(position).getType().equals("pit")){
            return ITEM_TWO;
        }else {
            return ITEM_ONE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Both card kinds read their content from the GoodsListBean wrapped at this position.
        final GoodsListBean goodsListBean = data.get(position).getData();
        if (holder instanceof MyHolder){
            final MyHolder myHolder = (MyHolder) holder;
            listIds.add(goodsListBean.getItemUniqueId());
            String ajAuthPic = goodsListBean.getAjAuthPic();
            // The authentication badge shows only when its URL is not blank. Otherwise it is set
            // to GONE, so a recycled holder does not keep the previous row's badge.
            if (!MyTextUtils.isBlank(ajAuthPic)){
                myHolder.iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context,ajAuthPic,myHolder.iv_aj);
            }else {
                myHolder.iv_aj.setVisibility(View.GONE);
            }
            // Card height follows the width at a fixed ratio: 515/345 with the options bar and
            // 460/345 without. For a width of 495 that gives 738 or 660 pixels after integer
            // division.
            if (isShowBottomBtn) {
                //整个根布局
                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(viewWidthPit, viewWidthPit * 515 / 345);
                myHolder.llRoot.setLayoutParams(layoutParams1);
                myHolder.rl_choose_options.setVisibility(View.VISIBLE);
            } else {
                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(viewWidthPit, viewWidthPit * 460 / 345);
                myHolder.llRoot.setLayoutParams(layoutParams1);
                myHolder.rl_choose_options.setVisibility(View.GONE);
            }
            // The picture area is made square, its height equal to the card width. ivPicMengceng
            // reuses the same params object, so both image layers stay the same size.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.rlRoot.getLayoutParams();
            layoutParams.height = viewWidthPit;
            myHolder.rlRoot.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) myHolder.ivPic.getLayoutParams();
            layoutParams2.height = viewWidthPit;
            myHolder.ivPic.setLayoutParams(layoutParams2);
            myHolder.ivPicMengceng.setLayoutParams(layoutParams2);

            // A price such as "99 yuan" splits on spaces into "99" for tvPrice and "yuan" for
            // tvPriceUnit, and any parts after the second are dropped. A price with no space
            // leaves tvPriceUnit as it was.
            String salePrice = goodsListBean.getSalePrice();
            if (salePrice.contains(" ")) {
                String[] split = salePrice.split(" ");
                myHolder.tvPrice.setText(split[0]);
                myHolder.tvPriceUnit.setText(split[1]);
            } else {
                myHolder.tvPrice.setText(salePrice);
            }
            myHolder.tvPrice2.setText(goodsListBean.getMarketPrice());
            // The market price is shown struck through; setFlags replaces all paint flags with
            // this single flag.
            myHolder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Follow state is kept as a string, and only exactly "true" shows the filled icon.
            if (goodsListBean.getFollowed().equals("true")) {
                myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
            }else {
                myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
            }
            ImageUtils.loadGifImageCropCorners260_160(context,goodsListBean.getCoverUrl(),myHolder.ivPic);

            // The theme badge appears only when a decoration with a non-empty themeUrl exists. It
            // is sized to half the card width, 247 pixels for a 495 card.
            if (goodsListBean != null && goodsListBean.getDecoration() != null && goodsListBean.getDecoration().getThemeUrl() != null && !TextUtils.isEmpty(goodsListBean.getDecoration().getThemeUrl())) {
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) myHolder.ivTheme.getLayoutParams();
                layoutParams3.width = viewWidthPit / 2;
                layoutParams3.height = viewWidthPit / 2;
                myHolder.ivTheme.setLayoutParams(layoutParams3);
                //加载运营标
                ImageUtils.loadImage260x260NoCrop(context, goodsListBean.getDecoration().getThemeUrl(), myHolder.ivTheme);
                myHolder.ivTheme.setVisibility(View.VISIBLE);
            } else {
                myHolder.ivTheme.setVisibility(View.GONE);
            }
            DecorationBean decoration = goodsListBean.getDecoration();
            // The sale tag is loaded into llTop and tvTop before tvTop is measured below.
            GoodsSaleTagUtils.loadSaleTagNew(decoration,myHolder.llTop,myHolder.tvTop);

            //当前挂件属性展示的优先级最高
              if (decoration != null && !TextUtils.isEmpty(decoration.getLabel())) {
                  myHolder.ll_top_root.setVisibility(View.GONE);
              }else {
                  myHolder.ll_top_root.setVisibility(View.VISIBLE);
              }

            // When the measured height of tvTop exceeds tagWidth, its width is capped at tagWidth.
            // Otherwise it is set to -2, which is WRAP_CONTENT, so it sizes to its content.
            int viewHeight = OtherUtils.getViewHeight(myHolder.tvTop, false);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) myHolder.tvTop.getLayoutParams();

            if (viewHeight > tagWidth){
                layoutParams3.width = tagWidth;
            }else {
                layoutParams3.width = -2;
            }
            myHolder.tvTop.setLayoutParams(layoutParams3);

            myHolder.tvZanNum.setText(goodsListBean.getFollowNumberStr());

            //如果没有运营标，左下角价格用黑色，有运营标用红色
            if (decoration == null){
                myHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
                myHolder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.black_333333));
            }else {
                myHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
                myHolder.tvPriceUnit.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            }
            // Listeners are set anew on every bind and capture this row's bean and holder,
            // replacing the ones left by the row the holder showed before.
            myHolder.rl_choose_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首页feed页的选择器
                    PointUtils.loadInPagerInfos(context, "1000009", "1520", "home");
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID",goodsListBean.getItemUniqueId());
                    bundle.putString("sourceParam",goodsListBean.getSourceParam());
                    bundle.putString("sourceScene",goodsListBean.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                }
            });
            // Opens the same details page as the options bar, but first logs an event whose
            // home_feed_type comes from sortType: "0" is default, "9" is popular and "1" is new.
            // Any other value leaves the key out.
            myHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("item_id",goodsListBean.getItemUniqueId());
                    if (sortType.equals("0")){
                        jsonObject.put("home_feed_type","default");
                    }
                    if (sortType.equals("9")){
                        jsonObject.put("home_feed_type","popular");
                    }
                    if (sortType.equals("1")){
                        jsonObject.put("home_feed_type","new");
                    }
                     PointUtils.loadInPagerInfosWithParam(context,"2000002","1500","product-details",jsonObject.toString());

                    //商品
                    PointUtils.loadInPagerInfos(context, "1000011", "1520", "home");
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID",goodsListBean.getItemUniqueId());
                    bundle.putString("sourceParam",goodsListBean.getSourceParam());
                    bundle.putString("sourceScene",goodsListBean.getSourceScene());
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class,bundle);
                }
            });

            // Flips follow state locally before any request is made. The icon, flag and count
            // change at once, and goColl then sends the matching add or cancel call.
            myHolder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已点赞
                    if (goodsListBean.getFollowed().equals("true")){
                        PointUtils.loadInPagerInfos(context, "1000018", "1520","home");
                        // Counts containing "k" are abbreviated and stay unchanged. A plain count
                        // such as "12" becomes "11" on unfollow or "13" on follow, written to both
                        // the view and the bean so a later rebind shows the new value.
                        if (!goodsListBean.getFollowNumberStr().contains("k")){
                            myHolder.tvZanNum.setText(""+(Integer.parseInt(goodsListBean.getFollowNumberStr())-1));
                            goodsListBean.setFollowNumberStr(""+(Integer.parseInt(goodsListBean.getFollowNumberStr())-1));
                        }
                        //爱心取消点赞
                        myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        goodsListBean.setFollowed("false");
                    }else {
                        PointUtils.loadInPagerInfos(context, "1000012", "1520","home");
                        //点赞
                        if (!goodsListBean.getFollowNumberStr().contains("k")){
                            myHolder.tvZanNum.setText(""+(Integer.parseInt(goodsListBean.getFollowNumberStr())+1));
                            goodsListBean.setFollowNumberStr(""+(Integer.parseInt(goodsListBean.getFollowNumberStr())+1));
                        }
                        url_coll = ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        myHolder.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
                        goodsListBean.setFollowed("true");
                    }
                    // Both branches have just set url_coll, so goColl posts to the endpoint that
                    // matches the new state.
                    goColl(goodsListBean.getItemUniqueId());
                }
            });
        }
        if (holder instanceof  MyHolder2){
            final MyHolder2 myHolder2 = (MyHolder2) holder;

            // Picture cards take their image and their click target from the bean's action.
            final ActionPagerBean action = goodsListBean.getAction();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHolder2.ivPicBig.getLayoutParams();
            // Span "1" makes the picture one card wide, and span "2" makes it two cards plus the
            // 28-pixel gap between them, 495 * 2 + 28 = 1018. Any other span keeps the width the
            // params already had. The height is the taller card height either way, 738 for a 495
            // card.
            if (goodsListBean.getSpan().equals("1")){
                layoutParams.width = viewWidthPit;
            }
            if (goodsListBean.getSpan().equals("2")){
                layoutParams.width = (viewWidthPit*2+28);
            }
            layoutParams.height = viewWidthPit*515/345;
            myHolder2.ivPicBig.setLayoutParams(layoutParams);
            ImageUtils.loadGifImageCropCorners260_160(context,action.getPicUrl(),myHolder2.ivPicBig);
           myHolder2. ivPicBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首页当前位置
                    JSONObject jsonObjects = new JSONObject();
                    jsonObjects.put("current_page", pagerType);
                    jsonObjects.put("module_id", action.getId());
                    PointUtils.loadInPagerInfosWithParam(context,"1000024", "1550","home",jsonObjects.toString());
                    // Null action id or page values are replaced with empty strings before
                    // tracking.
                    SensorsDataAPITools.onActivityTrack("运营坑",action.getId()!=null?action.getId():"",action.getPage()!=null?action.getPage():"",pagerTitle);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tab_name",pagerType);
                    // module_order is 1-based and uses the position this row had when it was
                    // bound.
                    jsonObject.put("module_order",(position + 1));
                    jsonObject.put("module_type","operation");
                    AdverUtils.toAdverForObj(context,action,jsonObject);

                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns ITEM_ONE or ITEM_TWO, so the else branch always builds the
        // picture card. Views are inflated with no parent, and the bind step later sets their
        // sizes explicitly.
        if (viewType == ITEM_ONE){
            View view = inflater.inflate(R.layout.item_index_buttom, null);
            return new MyHolder(view);

        }else {
            View view = inflater.inflate(R.layout.item_index_bottom_2, null);
            return new MyHolder2(view);
        }
    }
    /**
     * 此方法返回一个layoutHelper ，然后此适配器则会根据此layoutHelper所实现的策略来摆放对应的item
     */

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 请求点赞和取消点赞的接口
     * @param id
     */
    private void goColl(String id) {
        // Posts the item id with the shared header set to whatever endpoint url_coll holds at call
        // time. The row was already updated before this request, and the callbacks here do not
        // change it.
        OkHttpUtils
                .post()
                .url(url_coll)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId",id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        // responseBody is an inherited BeanCallback field, read only after
                        // super.onResponse has run.
                        super.onResponse(response, id);
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")){

                        }
                    }
                });
    }

    /**
     * View fields are package-private so the binding class in this package can assign them.
     * ButterKnife.bind in the constructor fills them all before any bind call reads them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_theme)
        ImageView ivTheme;
        @BindView(R.id.iv_pic_mengceng)
        ImageView ivPicMengceng;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.rl_choose_options)
        RelativeLayout rl_choose_options;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds only the picture view used by "pit" rows, bound the same way as MyHolder.
     */
    static class MyHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic_big)
        ImageView ivPicBig;

        public MyHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
