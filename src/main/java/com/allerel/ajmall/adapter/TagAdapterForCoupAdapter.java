/*
 * Shows each PossibleCouponsBean's description as a tappable tag and forwards taps to an
 * ICallBack. The callback gets no position, so the host learns only that some tag was tapped.
 * onClick calls the callback directly, so setiCallBack must run before the first tap.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;

import java.util.List;

public class TagAdapterForCoupAdapter extends RecyclerView.Adapter<TagAdapterForCoupAdapter.MyHolder> {

    private List<PossibleCouponsBean> list;
    private Context context;
    private ICallBack iCallBack;

    public TagAdapterForCoupAdapter(Context context, List<PossibleCouponsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        TextView text = holder.text;
        text.setText(list.get(position).getDesc());
        // Each bind attaches a new listener, which replaces the one a recycled row held.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                iCallBack.onclick();
                // Reports the click to the Sensors Data analytics SDK after the host callback has
                // run.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root ignores the layout_ attributes on the root of
        // item_tag_coup.
        View view = View.inflate(context, R.layout.item_tag_coup, null);
        return new MyHolder(view);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public MyHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * A single-method callback that takes no argument identifying the tapped coupon.
     */
    public interface ICallBack {
        void onclick();
    }
}
