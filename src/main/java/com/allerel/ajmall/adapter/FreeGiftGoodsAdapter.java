/*
 * Lists free-gift goods with a sale price, a struck-through market price, a cover and a selection
 * mark. Tapping a cover selects that item alone and reports its position to the callback. A
 * parallel list of flags, one per item, records which item is selected, and onBindViewHolder reads
 * it to pick the selected or unselected icon. The flags are sized once, from the goods list's size
 * at construction.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.FreeGiftGoodsListBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeGiftGoodsAdapter extends RecyclerView.Adapter<FreeGiftGoodsAdapter.ImgViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<FreeGiftGoodsListBean> list;
    private List<Boolean> isClicks;//记录图片是否被点击,只能有一个被点击

    public FreeGiftGoodsAdapter(Context context, List<FreeGiftGoodsListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // The flags start all false, so nothing is selected until a tap. The flag list must stay
        // the same length as the goods list, since binding and clicks index both with one
        // position.
        isClicks = new ArrayList<>();
        for (int x = 0; x < list.size(); x++)
            isClicks.add(false);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_choose)
        ImageView iv_choose;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ImgViewHolder(inflater.inflate(R.layout.item_freegift_goods, null));
    }

    public interface ICallBack {
        void onClick(int position);
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull final ImgViewHolder imgViewHolder, int i) {

        // Both prices come straight from the item. The market price gets strike-through paint on
        // every bind.
        imgViewHolder.tvPrice.setText(list.get(i).getSalePrice());
        imgViewHolder.tvPrice2.setText(list.get(i).getMarketPrice());
        imgViewHolder.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A null or empty cover skips loading.
        if (!TextUtils.isEmpty(list.get(i).getCover()))
            ImageUtils.loadImage260x260(context, list.get(i).getCover(), imgViewHolder.ivPic);
        imgViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The position is read from the holder when the tap happens, not from the
                // bind-time i.
                int position = imgViewHolder.getLayoutPosition();

                // All flags are cleared and then one is set, so at most one is true. Tapping
                // position 2 after position 0 leaves only index 2 true. notifyDataSetChanged
                // rebinds every row, so the old mark switches off.
                for (int x = 0; x < isClicks.size(); x++)
                    isClicks.set(x, false);
                isClicks.set(position, true);
                notifyDataSetChanged();

                // There is no null check here, so setiCallBack must be called before any cover can
                // be tapped.
                iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // A true flag shows the selected icon and false the unselected one. Both cases set a
        // drawable, so recycled rows always match their flag.
        if (isClicks.get(i))
            imgViewHolder.iv_choose.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_freegift_xuanzhong_fg));
        else
            imgViewHolder.iv_choose.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_freegift_weixuanzhong_fg));
    }
}
