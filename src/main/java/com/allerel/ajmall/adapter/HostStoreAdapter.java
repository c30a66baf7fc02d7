/*
 * Shows one logo image for each RecomBean in a plain RecyclerView and reports taps as the bound
 * position. setiCallBack must be called before the user can tap, because the click handler calls
 * the callback directly.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.RecomBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class HostStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecomBean> list;
    private Context context;

    public HostStoreAdapter(Context context, List<RecomBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        myHolder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The position is the value captured at bind time, not read at tap time.
                iCallBack.myOnClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ImageUtils.loadImage(context, list.get(position).getLogoUrl(), myHolder.ivLogo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout params set on the XML root are not applied to the
        // row.
        return new MyHolder(View.inflate(context,R.layout.item_host_brand_img,null));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView ivLogo;

        public MyHolder(View view) {
            super(view);
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        }
    }
    public interface ICallBack {
        void myOnClick(int position);
    }

    /**
     * Set through setiCallBack and read by each logo's click handler.
     */
    private ICallBack iCallBack;


    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


}
