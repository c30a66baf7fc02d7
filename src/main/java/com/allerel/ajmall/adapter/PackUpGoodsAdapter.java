/*
 * Binds GoodsListBean items into cells of the add-on goods grid. convert fills the cover, the sale
 * price and the struck-through market price for view types 0 and 1. For type 0 it also sets the
 * badge, the image height, the sale tag and the add-to-cart click. Every bound item's unique id
 * goes into listIds, which callers read through getListIds.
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.HashSet;
import java.util.List;

public class PackUpGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsListBean, BaseViewHolder> {
    private Context context;
    private String url_coll;
    private int height;
    /**
     * Ids of items bound so far. It is a HashSet, so an item rebound after scrolling is counted
     * once.
     */
    private HashSet<String> listIds;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Width cap for the top sale tag: a quarter of the screen after 70 px of margins. On a 1080 px
     * screen this is (1080 - 70) / 4 = 252, with integer division.
     */
    private int tagWidth;

    public PackUpGoodsAdapter(Context context, @Nullable List<GoodsListBean> data) {
        super(data);
        this.context = context;
        // Only view type 0 is mapped to a layout here (item_pack_up).
        addItemType(0, R.layout.item_pack_up);
        viewPool = new RecyclerView.RecycledViewPool();
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
        listIds = new HashSet<>();
        tagWidth=(OtherUtils.getScreenWidth(context)-70)/4;
    }

    /**
     * Returns the live set, not a copy, so ids added by later binds show up for the caller too.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        if (helper.getItemViewType() == 0 || helper.getItemViewType() == 1) {
            // Runs on every bind, including rebinds of recycled cells, and the set drops repeats.
            listIds.add(item.getItemUniqueId());
            ImageUtils.loadImage260x260NoCrop(context, item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_pic));
            final TextView tv_price = helper.getView(R.id.tv_price);
            final TextView tv_price2 = helper.getView(R.id.tv_price2);
            tv_price.setText(item.getSalePrice());
            tv_price2.setText(item.getMarketPrice());
            tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            // The price color is set in both branches so a recycled cell does not keep the
            // previous item's color.
            if (item.getDecoration() != null) {
                tv_price.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                tv_price.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }
        if (helper.getItemViewType() == 0) {
            RelativeLayout rl_choose_options = helper.getView(R.id.rl_choose_options);
            final LinearLayout ll_top_root = helper.getView(R.id.ll_top_root);
            final LinearLayout ll_top = helper.getView(R.id.ll_top);
            final TextView tv_top = helper.getView(R.id.tv_top);
            final TextView tv_status_top = helper.getView(R.id.tv_status_top);
            final TextView tv_status_buttom = helper.getView(R.id.tv_status_buttom);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageView iv_aj =  helper.getView(R.id.iv_aj);
            String ajAuthPic = item.getAjAuthPic();
            // The badge shows only for a non-blank URL and is hidden otherwise, which clears a
            // stale badge in a recycled cell.
            if (!MyTextUtils.isBlank(ajAuthPic)) {
                iv_aj.setVisibility(View.VISIBLE);
                ImageUtils.loadImage260x260(context, ajAuthPic, iv_aj);
            } else {
                iv_aj.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
            // The picture height is half the screen width less 60 px, e.g. (1080 - 60) / 2 = 510
            // on a 1080 px screen.
            layoutParams.height = (OtherUtils.getScreenWidth(context) - 60) / 2;
            iv_pic.setLayoutParams(layoutParams);
            rl_choose_options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item with status 0 ignores taps: no event is logged and no popup opens.
                    if (item.getStatus() == 0) {
                        return;
                    }
                    // Logs the tap twice: once through doPointForGoogle, and once as a page point
                    // whose parameter is the JSON {"itemid": id}.
                    OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_CART);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemid", item.getItemUniqueId());
                    PointUtils.loadInPagerInfosWithParam(context, "0009006", "1460", "add_on", jsonObject.toString());
                    // The cart helper gets the item id, its source data and the "packUpGoods"
                    // origin, with toasts on. loadPop is called before getDataForPop.
                    AddCartUtil addCartUtil = new AddCartUtil(context, item.getItemUniqueId(), item.getSourceParam(), item.getSourceScene(), "packUpGoods");
                    addCartUtil.setIsShowToast(true);
                    addCartUtil.loadPop();
                    addCartUtil.getDataForPop();
                }
            });
            DecorationBean decorationBean = item.getDecoration();
            GoodsSaleTagUtils.loadSaleTagNew(decorationBean, ll_top, tv_top);
            // The tag row is hidden when the decoration has a non-empty label. It is shown
            // otherwise, including when there is no decoration.
            if (decorationBean != null && !TextUtils.isEmpty(decorationBean.getLabel())) {
                ll_top_root.setVisibility(View.GONE);
            } else {
                ll_top_root.setVisibility(View.VISIBLE);
            }

            // The tag's height is measured after loadSaleTagNew has filled it. If that height is
            // above tagWidth, the width is fixed to tagWidth, otherwise it wraps content. Both
            // branches reset a recycled view.
            int viewHeight1 = OtherUtils.getViewHeight(tv_top, false);
            LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)tv_top.getLayoutParams();
            if (viewHeight1 > tagWidth) {
                layoutParams1.width=tagWidth;
            } else {
                layoutParams1.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            tv_top.setLayoutParams(layoutParams1);
        }

    }
}
