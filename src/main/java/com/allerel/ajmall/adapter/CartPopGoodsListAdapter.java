/*
 * Feeds a list widget with gift SKUs from GrabGiftBean. getView reuses row views through the view
 * tag, shows a check icon chosen from each SKU's checkStatus along with its sale price, and
 * forwards taps on the picture to the ICallBack with the row position. The adapter keeps the
 * caller's list reference itself, so getCount and getItem read whatever that list holds at the
 * time of the call.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GrabGiftBean;

import java.util.List;

public class CartPopGoodsListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private Context context;
    private List<GrabGiftBean.SkusBean> mList;

    public CartPopGoodsListAdapter(Context context, List<GrabGiftBean.SkusBean> list) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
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
        // Ids are plain positions, so an id follows the slot rather than the SKU in it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // A new row inflates item_pop_goods and stores its holder as the tag; a recycled
        // convertView hands back that same holder and skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_goods, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        GrabGiftBean.SkusBean cartBean = mList.get(position);
        // Only the exact string "1" shows the checked circle; any other status shows the unchecked
        // one.
        if (cartBean.getCheckStatus().equals("1")) {
            holder.ivCheck.setImageResource(R.mipmap.iv_cir_true_40);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.iv_cir_false_40);
        }
        holder.tvPrice.setText(cartBean.getSalePrice());

        // A fresh listener is set on each call, replacing the one left from the row's previous
        // position. Taps are dropped while no callback is set.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        return convertView;
    }



    /**
     * Binds its fields with ButterKnife from itemView, which is the view passed to the
     * constructor.
     */
    class MyViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.ll_buttom)
        LinearLayout llButtom;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack{
        void onClick(int position);
    }
}
