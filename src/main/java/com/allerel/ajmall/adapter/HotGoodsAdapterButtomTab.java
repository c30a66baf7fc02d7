/*
 * Fills grid cells of the item_recom5 layout from ItemsBeanX data, one per bound item. Each cell
 * shows the sale and struck-through market prices, the follow count and follow icon, the cover
 * image and the top sale tags. MyHolder gets its view fields from the ButterKnife binding class
 * above, which runs when the holder is created.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HotGoodsAdapterButtomTab extends BaseQuickAdapter<ItemsBeanX, HotGoodsAdapterButtomTab.MyHolder> {
    private Context context;

    public HotGoodsAdapterButtomTab(Context context, @Nullable List<ItemsBeanX> data) {
        super(R.layout.item_recom5, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, ItemsBeanX item) {

        helper.tvPrice.setText(item.getSalePrice());

        helper.tvZanNum.setText(item.getFollowNumberStr());

        helper.tvPrice2.setText(item.getMarketPrice());
        helper.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        // Only the exact string "true" shows the filled follow icon; any other value shows the
        // outline icon.
        if (item.getFollowed().equals("true")) {
            helper.ivLike.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            helper.ivLike.setImageResource(R.mipmap.iv_atten_30_false);
        }

        WeakReference<ImageView> weakReference = new WeakReference<>(helper.ivPic);
        // The image is loaded only when the reference still returns the holder's image view.
        ImageView imageView = weakReference.get();
        if (imageView != null) {
            ImageUtils.loadImage260x260(context, item.getCoverUrl(), imageView);
        }

        DecorationBean decorations = item.getDecoration();
        // The tag helper receives both status text views as well as the tag container, so the
        // decoration can fill the top and bottom status lines.
        GoodsSaleTagUtils.loadSaleTagNew(decorations, helper.llTop, helper.tvTop, helper.tvStatusTop, helper.tvStatusButtom);
        // A non-empty decoration label hides the top tag block; a null decoration or an empty
        // label keeps it shown.
        if (decorations != null && !TextUtils.isEmpty(decorations.getLabel())) {
            helper.ll_top_root.setVisibility(View.GONE);
        } else {
            helper.ll_top_root.setVisibility(View.VISIBLE);
        }

    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_top_root)
        LinearLayout ll_top_root;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;

        public MyHolder(View view) {
            super(view);
            // Binding in the constructor fills every @BindView field before convert reads any of
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
