/*
 * Backs an AdapterView list of goods with a plain BaseAdapter, and reuses rows through a
 * ViewHolder kept in each row's tag. getView fills in the image, the optional sale label, the
 * prices and a chip row of tags, and passes the decoration to GoodsSaleTagUtils for the
 * ll_top/tv_top views. It also attaches two click handlers. The cart icon logs a tracking event
 * and opens an add-to-cart popup. The whole row logs another event, opens GoodsDetailsActivity
 * with the item's id and source values, and reports a goods click. The item list, the shared
 * RecycledViewPool and the measured tag height are set once in the constructor and read on every
 * bind.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;

import java.util.List;

public class TopCategoryGoodsItemAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsListBean> items;
    /**
     * One pool is shared by the nested tag RecyclerView of every row, so chip views can be
     * recycled across rows.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public TopCategoryGoodsItemAdapter(Context context, List<GoodsListBean> items) {
        this.context = context;
        this.items = items;

        viewPool = new RecyclerView.RecycledViewPool();
        // The item_tag layout is inflated and measured once here, and getView adds 20 to this
        // value for the tag row height.
        height = OtherUtils.getViewWidthOrHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so a null list given to the constructor throws here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when it moves in the list.
        return position;
    }

    private int height;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so only a fresh row is inflated
        // and bound.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_top_category_goods,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }


        // Unlike the cover check in the promotion adapter, the load is requested even when the URL
        // is empty.
        ImageUtils.loadImage260x260NoCrop(context, items.get(position).getCoverUrl(), holder.iv_pic);

        // An empty or null activity tag hides the sale label, so a reused row never shows a stale
        // label.
        if(!TextUtils.isEmpty(items.get(position).getActivityTag())){
            holder.tv_sale.setText(items.get(position).getActivityTag());
            holder.tv_sale.setVisibility(View.VISIBLE);
        }else{
            holder.tv_sale.setVisibility(View.GONE);
        }

        holder.tv_price.setText(items.get(position).getSalePriceAmount());
        holder.tv_price_unit.setText(items.get(position).getSalePriceCurrency());
        holder.tv_price2.setText(items.get(position).getMarketPriceAmount());
        holder.tv_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        GoodsSaleTagUtils.loadSaleTagNew(items.get(position).getDecoration(), holder.ll_top, holder.tv_top);

        final List<String> tags = items.get(position).getTags();
        // getTags must not return null here, and an empty list hides the whole tag row.
        if(tags.size() > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rl_tag.getLayoutParams();
            // The row gets a layout height of one measured tag plus 20 pixels, so for example a
            // 40-pixel tag gives 60.
            params.height = height + 20;
            holder.rl_tag.setLayoutParams(params);
            holder.rl_tag.setVisibility(View.VISIBLE);
            holder.re_view.setRecycledViewPool(viewPool);
            // A new ChipsLayoutManager is set on every bind, replacing the one from the row's
            // previous item.
            holder.re_view.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());

            // Without this guard a reused RecyclerView would stack one more spacing decoration on
            // each bind.
            if (holder.re_view.getItemDecorationCount() == 0)
                holder.re_view.addItemDecoration(new GridSpacingItemDecoration6(5));
            // A new adapter per bind shows exactly this item's tags, whatever the row held before.
            holder.re_view.setAdapter(new TagGoodsAdapterGray(context, tags));


        }else{
            holder.rl_tag.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on each bind, so the captured final position always matches the
        // item this row now shows.
        holder.iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //（直接加购）商品排行榜-side页面
                JSONObject obj = new JSONObject();
                obj.put("itemUniqueId",items.get(position).getItemUniqueId());
                // Sends the item id as JSON with fixed ranking codes before the popup is opened.
                PointUtils.loadInPagerInfosWithParam(context,"0049005","2360","ranking",obj.toString());

                // The popup is told the ranking origin through "fromRanking", together with the
                // item's id and its source param and scene.
                AddCartUtil addCart = new AddCartUtil(
                        context,items.get(position).getItemUniqueId(),items.get(position).getSourceParam(),items.get(position).getSourceScene(),"fromRanking"
                );
                addCart.setIsShowToast(true);
                addCart.loadPop();
                addCart.getDataForPop();
            }
        });


        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //商品排行榜-side页面
                JSONObject obj = new JSONObject();
                obj.put("itemUniqueId",items.get(position).getItemUniqueId());
                PointUtils.loadInPagerInfosWithParam(context,"0049007","2360","ranking",obj.toString());

                Bundle bundle = new Bundle();
                // These three keys carry the item id and its source values to
                // GoodsDetailsActivity.
                bundle.putString("GOODS_ID", items.get(position).getItemUniqueId());
                bundle.putString("sourceParam", items.get(position).getSourceParam());
                bundle.putString("sourceScene", items.get(position).getSourceScene());
                OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                // A failure in the analytics report is printed and dropped, so it cannot disturb
                // the click after the detail screen has already been requested.
                try{
                    SensorsDataAPITools.goodsClick(context, items.get(position), "");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });



        return view;
    }


    static class ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.rl_tag)
        RelativeLayout rl_tag;
        @BindView(R.id.re_view)
        RecyclerView re_view;
        @BindView(R.id.tv_sale)
        TextView tv_sale;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_price2)
        TextView tv_price2;
        @BindView(R.id.iv_cart)
        ImageView iv_cart;
        @BindView(R.id.ll_top)
        LinearLayout ll_top;
        @BindView(R.id.tv_top)
        TextView tv_top;


        ViewHolder(View view) {
            // Fills every @BindView field from the row view, so all eleven ids must exist in
            // item_top_category_goods.
            ButterKnife.bind(this, view);
        }


    }

}
