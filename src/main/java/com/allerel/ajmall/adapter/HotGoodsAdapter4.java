/*
 * Binds flash-sale goods into rows of a multi-type list, and fills only view type 1, which uses
 * the horizontal flash layout. Each bind does several things: it records the item's unique id in a
 * shared set, loads the images and prices, and sets the optional texts and sale tags. It also
 * builds a nested chip list of tags and wires an add-to-cart button. The button notifies an
 * optional callback, then opens an AddCartUtil popup scoped by baseId. pageType, set through
 * setShow, switches between a seckill limit line and a buyers line, and picks which analytics
 * event fires on click.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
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

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashSet;
import java.util.List;

public class HotGoodsAdapter4 extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context                        context;
    private String                         flashgoPage = "";
    /**
     * Measured size of an inflated item_tag layout, taken once in the constructor and used to give
     * every tag row the same fixed height.
     */
    private int                            height;
    /**
     * One pool shared by every nested tag list, so chip views can be reused across rows instead of
     * being inflated again for each bound item.
     */
    private RecyclerView.RecycledViewPool  viewPool;
    /**
     * Maximum width of the top sale-tag text, computed as a quarter of the screen width minus 70;
     * for example, a 1080-wide screen gives (1080-70)/4 = 252 after integer division.
     */
    private int                            tagWidth;
    /**
     * Collects the unique id of every item bound so far; it only grows here and is read by callers
     * through getListIds.
     */
    private HashSet<String>                listIds;
    /**
     * Value 2 selects the seckill limit text, the add-to-cart toast and the flash-page cart event;
     * any other value uses the buyers text and the generic cart event.
     */
    private int                            pageType;
    private String                         baseId;
    private ICallBack                      iCallBack;
    private String                         url_coll;

    public HashSet<String> getListIds() {
        return listIds;
    }

    public void setBaseId(String baseId){
        this.baseId = baseId;
    }

    public void setShow(int type){
        this.pageType = type;
    }

    /**
     * Lets the host react to an add-to-cart tap before the popup opens; it receives the adapter
     * position less one.
     */
    public interface ICallBack{
        void addToCart(int pos);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Registers only view type 1, with the item_flash_hor layout; only that type gets the detailed
     * binding in convert.
     */
    public HotGoodsAdapter4(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_flash_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag,null), true);
        tagWidth = (OtherUtils.getScreenWidth(context)-70)/4;
        listIds = new HashSet<>();
    }

    /**
     * Same setup as the two-argument constructor, except that it also stores flashgoPage.
     */
    public HotGoodsAdapter4(Context context, @Nullable List<GoodsListBean> data, String flashgoPage) {
        super(data);
        this.context = context;
        this.flashgoPage = flashgoPage;
        addItemType(1, R.layout.item_flash_hor);
        viewPool = new RecyclerView.RecycledViewPool();
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag,null), true);
        tagWidth = (OtherUtils.getScreenWidth(context)-70)/4;
        listIds = new HashSet<>();
    }


    @Override
    protected void convert(final BaseViewHolder helper, final GoodsListBean item) {
        // A HashSet ignores duplicates, so rebinding a recycled or repeated item leaves the set
        // unchanged.
        if (!listIds.contains(item.getItemUniqueId())){
            listIds.add(item.getItemUniqueId());
        }
        LinearLayout ll_top = helper.getView(R.id.ll_top);
        LinearLayout ll_top_root = helper.getView(R.id.ll_top_root);
        TextView tv_top = helper.getView(R.id.tv_top);
        TextView tv_status_top = helper.getView(R.id.tv_status_top);
        TextView tv_status_buttom = helper.getView(R.id.tv_status_buttom);
        ImageView iv_aj = helper.getView(R.id.iv_aj);
        // The authorization badge shows only when the item carries a non-blank picture URL;
        // otherwise it is removed from layout.
        String pic = item.getAjAuthPic();
        if(!MyTextUtils.isBlank(pic)){
            iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context,pic,iv_aj);
        }else{
            iv_aj.setVisibility(View.GONE);
        }
        ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_pic));
        TextView tv_price2 = helper.getView(R.id.tv_price2);
        helper.setText(R.id.tv_price, item.getSalePrice());
        tv_price2.setText(item.getMarketPrice());
        tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        switch (helper.getItemViewType()){
            case 1:
                TextView tv_desc = helper.getView(R.id.tv_desc);
                TextView tv_sale = helper.getView(R.id.tv_sale);
                TextView tv_num = helper.getView(R.id.tv_num);
                TextView tv_num2 = helper.getView(R.id.tv_num2);

                // INVISIBLE rather than GONE keeps the description's space, so rows stay aligned
                // whether or not a promotion title exists.
                if (TextUtils.isEmpty(item.getPromotionTitle())){
                    tv_desc.setVisibility(View.INVISIBLE);
                }else{
                    tv_desc.setVisibility(View.VISIBLE);
                }
                tv_desc.setText(item.getPromotionTitle());

                if (TextUtils.isEmpty(item.getDecorationTitle())){
                    tv_sale.setVisibility(View.GONE);
                }else{
                    tv_sale.setVisibility(View.VISIBLE);
                }
                tv_sale.setText(item.getDecorationTitle());

                if (!TextUtils.isEmpty(item.getSaleQuantityStr())){
                    tv_num.setText(item.getSaleQuantityStr());
                    tv_num.setVisibility(View.VISIBLE);
                }else{
                    tv_num.setVisibility(View.GONE);
                }

                if (pageType == 2){
                  String limit =  item.getLimitCount();;
                  if (!TextUtils.isEmpty(limit)){
                      // Every "X" in the seckill_limit string is replaced by the limit count, for
                      // example limit "3"; an empty limit clears the line so recycled rows show no
                      // stale text.
                      tv_num2.setText(context.getText(R.string.seckill_limit).toString().replace("X", limit));
                  }else{
                      tv_num2.setText("");
                  }
                }else{
                    tv_num2.setText(item.getBuyPeoplesDesc()); 
                }
                
                RelativeLayout rl_tag = helper.getView(R.id.rl_tag);
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rl_tag.getLayoutParams();
                // The row gets the measured tag height plus 20 so that one line of chips fits with
                // spacing.
                params1.height = height+20;
                rl_tag.setLayoutParams(params1);
                RecyclerView reView = helper.getView(R.id.re_view);

                TextView tv_shop = helper.getView(R.id.tv_shop);
              tv_shop.setOnClickListener(new View.OnClickListener() {
                      @Override
                      @SensorsDataInstrumented
                      public void onClick(View v) {
                          if (iCallBack != null){
                              iCallBack.addToCart(helper.getLayoutPosition() - 1);
                          }
                          // Each tap builds a fresh AddCartUtil for this item, with its source
                          // parameters, then opens and fills the cart popup using the current
                          // baseId.
                          AddCartUtil util = new AddCartUtil(context, item.getItemUniqueId(), item.getSourceParam(),item.getSourceScene(),"flashgoPage");
                          if (pageType == 2) {
                              util.setIsShowToast(true);
                              OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_FLASHGO_ATCBUTTON);
                          } else {
                              OtherUtils.doPointForGoogle(context, "flash_go_add_to_cart_button");
                          }
                          util.setBaseId(baseId);
                          util.loadPop();
                          util.getDataForPop();
                          SensorsDataAutoTrackHelper.trackViewOnClick(v);
                      }
                  });
                // The clickable state is set after the listener is attached, because
                // setOnClickListener makes a view clickable again; status 1 allows adding, and any
                // other status shows sold out and disables taps.
                if (item.getStatus() == 1){
                    tv_shop.setBackgroundResource(R.drawable.rectangle_red_red_60);
                    tv_shop.setText(R.string.add_to_cart_text);
                    tv_shop.setClickable(true);
                }else {
                    tv_shop.setBackgroundResource(R.drawable.rectangle_gray_gray_c3_8);
                    tv_shop.setText(R.string.sold_out);
                    tv_shop.setClickable(false);
                }


              DecorationBean data = item.getDecoration();
                // A decoration with a non-empty label hides the whole top tag block; a null
                // decoration or an empty label keeps it visible.
                GoodsSaleTagUtils.loadSaleTagNew(data, ll_top, tv_top);
                if (data != null && !TextUtils.isEmpty(data.getLabel())) {
                    ll_top_root.setVisibility(View.GONE);
                } else {
                    ll_top_root.setVisibility(View.VISIBLE);
                }
                /**根据tag的宽度设置tag文本区域的宽度 start**/
                int textWidth = OtherUtils.getViewHeight(tv_top, false);
                LinearLayout.LayoutParams tagParams = (LinearLayout.LayoutParams) tv_top.getLayoutParams();
                // Long tag text is capped; for example, text measuring 300 against a tagWidth of
                // 252 is fixed at 252, while shorter text wraps its content.
                if (textWidth >tagWidth){
                    tagParams.width = tagWidth;
                }else{
                    tagParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                tv_top.setLayoutParams(tagParams);
                /**根据tag的宽度设置tag文本区域的宽度 end**/
                List<String> tags = item.getTags();
                reView.setRecycledViewPool(viewPool);
                reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
                // Nested lists are recycled with their row, so the spacing decoration is added
                // only once instead of stacking on every bind.
                if (reView.getItemDecorationCount() == 0) {
                    reView.addItemDecoration(new GridSpacingItemDecoration6(10));
                }
                // A new tag adapter is attached on every bind, so the chips always reflect this
                // item's tags, not those of the row's previous item.
                reView.setAdapter(new TagGoodsAdapterGray(context, tags));
                break;
            default:
                break;
        }
    }
}
