/*
 * Builds one row per CommentGoodsBean for an AdapterView. Each row shows a cover image, price and
 * currency, name and quantity, an optional action button and two chip lists for tags and
 * properties. The constructor measures an item_tag view once, and getView uses that height to size
 * every row's tag list. getView reuses rows through a ViewHolder stored as the view's tag and
 * rebinds each field on every call. Tapping the button logs an analytics point, then opens
 * PublishCommentActivity with the action code and the item's orderSkuUniqueId.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.PublishCommentActivity;
import com.allerel.ajmall.bean.CommentGoodsBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.List;

public class CommentGoodsAdapter extends BaseAdapter {


    private List<CommentGoodsBean> list;
    private Context context;
    private LayoutInflater inflater;


    //构造方法
    public CommentGoodsAdapter(Context context, List<CommentGoodsBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

        // Inflated without a parent only so that one tag chip can be measured.
        View inflate = inflater.inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewHeight(inflate,true);
    }


    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle. The row is inflated against parent
        // without attaching, and its holder is stored as the tag so later calls skip the view
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageUtils.loadImage260x260(context, list.get(position).getCover(), holder.ivBig);
        holder.tvPrice.setText(list.get(position).getSalePriceAmount());
        holder.tvPrice2.setText(list.get(position).getSalePriceCurrency());
        holder.tvName.setText(list.get(position).getName());

        // A null or empty quantity shows nothing; otherwise it is prefixed with x, so "3" displays
        // as x3.
        if(TextUtils.isEmpty(list.get(position).getQuantity())){
            holder.tv_goods_num.setText("");
        }else{
            holder.tv_goods_num.setText("x"+list.get(position).getQuantity());
        }

        final CommentGoodsBean.ActionBean action = list.get(position).getAction();


        // Action code "20" gets white text on a black background and any other code gets black
        // text on white; with no action the button is hidden.
        if (action != null) {
            if(action.getAction().equals("20")) {
                holder.tvBtn.setTextColor(context.getResources().getColor(R.color.white));
                holder.tvBtn.setBackgroundResource(R.drawable.rectangle_black_black_8);
            }else {
                holder.tvBtn.setTextColor(context.getResources().getColor(R.color.black_333333));
                holder.tvBtn.setBackgroundResource(R.drawable.rectangle_black_white_8);
            }
            holder.tvBtn.setText(action.getText());
            holder.tvBtn.setVisibility(View.VISIBLE);
        } else {
            holder.tvBtn.setVisibility(View.GONE);
        }

        // The tag carries the action code into the click handler, which reads it back from the
        // clicked view.
        holder.tvBtn.setTag(action != null ? action.getAction() : null);
        // A new listener is set on every bind, so the captured position and action match the item
        // now shown, even in a recycled row.
        holder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if(action.getAction().equals("20")){
                    PointUtils.loadInPagerInfos(context, "0042001", "1855", "user-comment-order");
                }else{
                    PointUtils.loadInPagerInfos(context, "0042002", "1855", "user-comment-order");
                }
                //跳转点评
                String tag = (String) v.getTag();

                Bundle mBundle = new Bundle();
                mBundle.putString("action_type",tag);
                mBundle.putString("orderSkuUniqueId",list.get(position).getOrderSkuUniqueId());
                OtherUtils.openActivity(context, PublishCommentActivity.class,mBundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The cast requires reViewTag's parent to be a LinearLayout. Its height is the measured
        // chip height plus 20, so a 40 px chip gives a 60 px list.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.reViewTag.getLayoutParams();
        layoutParams.height = height+20;
        holder.reViewTag.setLayoutParams(layoutParams);
        List<String> labelTag = list.get(position).getTags();

        TagGoodsAdapter tagGoodsAdapter = new TagGoodsAdapter(context, labelTag);
        holder.reViewTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // Decorations accumulate on a RecyclerView, so the spacing is added only the first time
        // this row view is bound; the adapter and layout manager are simply replaced.
        if (holder.reViewTag.getItemDecorationCount() == 0) {
            holder.reViewTag.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        holder.reViewTag.setAdapter(tagGoodsAdapter);


        List<String> propViews = list.get(position).getPropViews();
        // An empty property list hides the chip list. Otherwise a fresh adapter is set and the
        // list is made visible again, since a recycled row may have hidden it.
        if(propViews.size() == 0){
            holder.reView.setVisibility(View.GONE);
        }else{
            OrderGoodsTypeAdapter orderGoodsTypeAdapter = new OrderGoodsTypeAdapter(context, propViews);
            if (holder.reView.getItemDecorationCount() == 0) {
                holder.reView.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            holder.reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            holder.reView.setAdapter(orderGoodsTypeAdapter);
            holder.reView.setVisibility(View.VISIBLE);
        }



        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_goods_num)
        TextView tv_goods_num;

        @BindView(R.id.rv_types)
        RecyclerView reView;

        @BindView(R.id.re_view_tag)
        RecyclerView reViewTag;


        @BindView(R.id.tv_btn)
        TextView tvBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Pixel height of one tag chip, measured in the constructor and read by getView to size each
     * row's tag list.
     */
    private int height;
}
