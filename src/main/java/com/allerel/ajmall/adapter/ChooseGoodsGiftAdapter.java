/*
 * Fills a single-choice list of gift items, one row per gift. Each row shows the gift's cover
 * image and price, a chip row of tags, a chip row of property labels and a sale badge. Selection
 * is kept in each bean as the string "true" or "false". Tapping a row's check area tells the
 * ICallBack the position, then marks only that gift selected and redraws the list. The tag row's
 * height comes from measuring item_tag once in the constructor.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PayGiftBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 描  述：选择赠品适配
 */

public class ChooseGoodsGiftAdapter extends BaseAdapter {

    private Context context;
    private List<PayGiftBean.GiftItemListBean> list;
    private LayoutInflater inflater;
    private ICallBack iCallBack;
    /**
     * Measured height of one tag chip; the constructor sets it and every row reuses it.
     */
    private int height;

    public ChooseGoodsGiftAdapter(Context context, List<PayGiftBean.GiftItemListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // The item_tag layout is inflated only to be measured, so every row reuses one number
        // instead of measuring a chip per row.
        View inflate = inflater.inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewHeight(inflate, true);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gift_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageUtils.loadImage260x260(context,list.get(position).getCover(),holder.ivBig);
        holder.tvPrice.setText(list.get(position).getSalePrice());

        // The cast requires reViewTag to sit inside a LinearLayout in item_gift_list. The extra 20
        // px leaves room for chip spacing, so a 40 px chip gives a 60 px row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.reViewTag.getLayoutParams();
        layoutParams.height = height + 20;
        holder.reViewTag.setLayoutParams(layoutParams);
        List<String> tags = list.get(position).getTags();
        holder.reViewTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // Holders are recycled, so the spacing decoration is added only on first bind; adding it
        // on every bind would stack the spacing.
        if (holder.reViewTag.getItemDecorationCount() == 0) {
            holder.reViewTag.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        // A new TagGoodsAdapter is built on every bind, so a recycled row always shows the current
        // gift's tags.
        holder.reViewTag.setAdapter(new TagGoodsAdapter(context, tags));


        List<String> propViews = this.list.get(position).getPropViews();
        // An empty property list hides the whole chip row rather than leaving blank space.
        if (propViews.size() == 0) {
            holder.reView.setVisibility(View.GONE);
        } else {
            OrderGoodsTypeAdapter adapter = new OrderGoodsTypeAdapter(context, propViews);
            if (holder.reView.getItemDecorationCount() == 0) {
                holder.reView.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            holder.reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            holder.reView.setAdapter(adapter);
            holder.reView.setVisibility(View.VISIBLE);
        }

        //商品标签
        GoodsSaleTagUtils.loadSaleTagNew(this.list.get(position).getDecoration(), holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom);

        // Selection is stored as text, and only the exact string "true" counts as selected.
        if(this.list.get(position).getSelected().equals("true")){
            holder.ivCheckItem.setImageResource(R.mipmap.iv_check_true);
        }else{
            holder.ivCheckItem.setImageResource(R.mipmap.iv_check_false);
        }
        holder.rlCheckItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The callback runs before the flags change, so it sees the list as it was before
                // this tap. setiCallBack must be called first, because iCallBack is not
                // null-checked.
                iCallBack.onClick(position);

                // Resetting every gift to "false" and then marking this one "true" keeps at most
                // one gift selected.
                for(int i = 0 ; i < list.size() ; i++){
                    list.get(i).setSelected("false");
                }
                list.get(position).setSelected("true");
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_check_item)
        ImageView ivCheckItem;
        @BindView(R.id.rl_check_item)
        RelativeLayout rlCheckItem;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.re_view)
        RecyclerView reView;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.re_view_tag)
        RecyclerView reViewTag;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Receives the list position of the gift whose check area was tapped.
     */
    public interface ICallBack {
        void onClick(int pos);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


}
