/*
 * Supplies rows for an AdapterView listing gift items. Each row shows a cover image, a sale price,
 * a chip-style tag list, an optional list of property strings and a sale badge. The constructor
 * measures one tag item once, and getView reuses that height for every row's tag list. For each
 * position, getView inflates a fresh row, binds it into a ViewHolder through ButterKnife, then
 * fills it from the item at that position in the list given at construction.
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
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.PayGiftBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class PayGoodsGiftAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PayGiftBean.GiftItemListBean> list;
    /**
     * Pixel height of one inflated tag item, measured once in the constructor and used to size
     * each row's tag list.
     */
    private int height;
    public PayGoodsGiftAdapter(Context context, List<PayGiftBean.GiftItemListBean> list){
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
        // Inflated with no parent only so it can be measured; it is never attached to the screen.
        View child=inflater.inflate(R.layout.item_tag,null);
        height = OtherUtils.getViewHeight(child,true);

    }
    @Override
    public int getCount() {
        // The caller's list is kept by reference and must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayGoodsGiftAdapter.ViewHolder holder;
        View view;
        // A new row is inflated and bound on every call; convertView is not reused.
        view = inflater.inflate(R.layout.item_pay_goodslist, null);
        holder = new PayGoodsGiftAdapter.ViewHolder(view);

        ImageUtils.loadImage260x260(context,list.get(position).getCover(),holder.ivBig);
        holder.llTitle.setVisibility(View.GONE);
        holder.tvPrice.setText(list.get(position).getSalePrice());
        // The cast needs the tag list's parent in item_pay_goodslist to be a LinearLayout. The
        // list is made one tag height plus 20 px tall, so a 40 px tag gives a 60 px list, leaving
        // room for a single line of chips.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holder.reViewTag.getLayoutParams();
        params.height= height +20;
        holder.reViewTag.setLayoutParams(params);
        List<String> tagsList = list.get(position).getTags();
        holder.reViewTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // Adds the 10-unit spacing decoration only when none is present, so an already decorated
        // list does not get its gaps doubled.
        if(holder.reViewTag.getItemDecorationCount()==0){
            GridSpacingItemDecoration6 itemDecoration = new GridSpacingItemDecoration6(10);
            holder.reViewTag.addItemDecoration(itemDecoration);
        }
        holder.reViewTag.setAdapter(new TagGoodsAdapter(context,tagsList));
        List<String> propViews = list.get(position).getPropViews();
        // getPropViews must not return null. An empty list hides the property list instead of
        // showing an empty box.
        if (propViews.size() == 0){
            holder.reView.setVisibility(View.GONE);
        }else{
            OrderGoodsTypeAdapter adapter1 = new OrderGoodsTypeAdapter(context, propViews);
            if(holder.reView.getItemDecorationCount()==0){
                GridSpacingItemDecoration6 itemDecoration = new GridSpacingItemDecoration6(10);
                holder.reView.addItemDecoration(itemDecoration);
            }
            holder.reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            holder.reView.setAdapter(adapter1);
            holder.reView.setVisibility(View.VISIBLE);
        }
        DecorationBean decoration = list.get(position).getDecoration();
        // Passes the item's decoration and the four badge views to the badge helper, which decides
        // what the badge shows.
        GoodsSaleTagUtils.loadSaleTagNew(decoration,holder.llTop,holder.tvTop,holder.tvStatusTop,holder.tvStatusButtom);
        return view;
    }


    /**
     * The generated binding fills these fields when the constructor calls ButterKnife.bind. The
     * Unbinder it returns is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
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
        @BindView(R.id.rl_left)
        RelativeLayout rlLeft;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_reality)
        TextView tvPriceReality;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.re_view_tag)
        RecyclerView reViewTag;
        @BindView(R.id.re_view)
        RecyclerView reView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
