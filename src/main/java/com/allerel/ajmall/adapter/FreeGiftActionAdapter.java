/*
 * Renders free-gift items as a cover image plus a sale price split into an amount and a trailing
 * tip text, and reports taps on the image to an optional callback by position. The list given to
 * the constructor is kept by reference, not copied, so getItemCount follows whatever that list
 * holds. The caller must trigger a notify call after changing it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.allerel.ajmall.bean.PopuBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class FreeGiftActionAdapter extends RecyclerView.Adapter<FreeGiftActionAdapter.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PopuBean.FreeGiftBean.ItemsBean> mlist;

    /**
     * The inflater is built once from the context and reused by every onCreateViewHolder call.
     */
    public FreeGiftActionAdapter(Context context, List<PopuBean.FreeGiftBean.ItemsBean> list) {
        this.context = context;
        mlist = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(inflater.inflate(R.layout.item_free_action, null));
    }

    public interface ICallBack {
        void onClick(int position);
    }

    private ICallBack iCallBack;

    /**
     * A null callback is allowed and only turns off the position report, since the click handler
     * checks for null.
     */
    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, int i) {

        // The price must not be null. For "14.00 USD", split gives "14.00" for tvPrice and "USD"
        // for tvTip. A price with no space goes whole into tvPrice. Pieces after the second one
        // are not shown.
        String price = mlist.get(i).getSalePrice();
        if (price.contains(" ")) {//14.00 USD
            String[] split = price.split(" ");
            myHolder.tvPrice.setText(split[0]);
            myHolder.tvTip.setText(split[1]);
        } else
            myHolder.tvPrice.setText(price);
        ImageUtils.loadGifImageCropCorners260_160Circle(context, mlist.get(i).getCover(), myHolder.ivPic, 12);
        myHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The position is read when the tap happens rather than taken from i, so it
                // reflects where the holder sits at that moment.
                if (iCallBack != null)
                    iCallBack.onClick(myHolder.getLayoutPosition());
                // Tracking runs whether or not a callback is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }
}
