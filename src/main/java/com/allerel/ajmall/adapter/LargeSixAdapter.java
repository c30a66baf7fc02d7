/*
 * Feeds an AdapterView from a list of ItemsBeanX, reusing rows through a ViewHolder stored in each
 * row's tag. Every row shows a square picture one third of the usable screen width, first a
 * bundled image chosen by locale and then the item's cover. It also shows a price whose color
 * depends on whether the item has a market price.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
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

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class LargeSixAdapter extends BaseAdapter {
    private List<ItemsBeanX> mList;
    private Context context;
    /**
     * Side of the square image in pixels: screen width minus 40 px and the DIMEN_50PX dimension,
     * divided by three in integer math; e.g. 1080 - 40 - 50 = 990 gives 330 if that dimension
     * resolves to 50 px.
     */
    private int itemWidth;

    public LargeSixAdapter(Context context, List<ItemsBeanX> mList) {
        this.mList = mList;
        this.context = context;
        itemWidth = (OtherUtils.getScreenWidth(context) - 40 - context.getResources().getDimensionPixelSize(R.dimen.DIMEN_50PX)) / 3;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView==null){
            // Inflated with a null root, so the layout params declared on the row's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_large_six_child, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // The cast requires ivPic to sit directly in a LinearLayout in the row layout; the
        // existing params are changed in place and set again so the new size takes effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.ivPic.getLayoutParams();
        layoutParams.height = layoutParams.width = itemWidth;
        vh.ivPic.setLayoutParams(layoutParams);
        if(OtherUtils.isArabic(context)){
            // Loads a bundled image picked by locale first; the cover load further down targets
            // the same view afterwards.
            ImageUtils.loadGifImageLocal(context, R.mipmap.iv_large_six_ar, vh.ivPic);
        }else{
            ImageUtils.loadGifImageLocal(context, R.mipmap.iv_large_six_en, vh.ivPic);
        }
        // Both branches set the color because rows are reused: red when a market price is present,
        // the black color when it is empty or null.
        if (TextUtils.isEmpty(mList.get(position).getMarketPrice())) {
            vh.tvPrice.setTextColor(context.getResources().getColor(R.color.black_333333));
            vh.tvPrice2.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            vh.tvPrice.setTextColor(context.getResources().getColor(R.color.red_EE5456));
            vh.tvPrice2.setTextColor(context.getResources().getColor(R.color.red_EE5456));
        }
        vh.tvPrice.setText(mList.get(position).getSalePriceAmount());
        vh.tvPrice2.setText(mList.get(position).getSalePriceCurrency());
        ImageUtils.loadGifImageCropCorners260_160(context, mList.get(position).getCoverUrl(), vh.ivPic);
        return convertView;
    }

    /**
     * Stored in the row's tag so reused rows skip the view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
