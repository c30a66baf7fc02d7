/*
 * Lists PossibleCouponsCodeBean entries for an AdapterView, one row each with code, description,
 * tooltip and a use button. getView styles each row by status: "0" gets gray backgrounds and gray
 * text, and any other value gets orange text with a green background. The button acts only for
 * status "1". It posts a CouponEvent carrying the code on the default EventBus, then reports the
 * position through the ICallBack set by setiCallBack.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsCodeBean;
import com.allerel.ajmall.event.CouponEvent;
import com.allerel.ajmall.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponCodeListAdapter extends BaseAdapter {
    private List<PossibleCouponsCodeBean> list;
    private Context context;


    //构造方法
    public CouponCodeListAdapter(Context context, List<PossibleCouponsCodeBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // The row count follows the list passed in, so after changing it the caller must call
        // notifyDataSetChanged.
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
        ViewHolder holder;
        // Rows are recycled: a new row is inflated only when convertView is null, and its holder
        // is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_coupon_code, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCouponCode.setText(list.get(position).getCode());
        holder.tvCouponInfo1.setText(list.get(position).getDesc());
        holder.tvCouponTime.setText(list.get(position).getTooltip());
        if(list.get(position).getStatus().equals("0")){
            // The language preference picks the background. "arabic" uses the variants ending in
            // 2, and anything else, including no stored value, uses the plain ones.
            if(SPUtils.get(MyApp.getContext(), "language","").equals("arabic")){
                holder.llCoupon.setBackgroundResource(R.mipmap.iv_coupon_gray2);
            }else{
                holder.llCoupon.setBackgroundResource(R.mipmap.iv_coupon_gray);
            }

            // The button and all three texts are restyled in both branches, so a recycled row does
            // not keep the colors of its previous coupon.
            holder.btnUse.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_trans_e0_100));
            holder.btnUse.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvCouponCode.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvCouponInfo1.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }else{
            if(SPUtils.get(MyApp.getContext(), "language","").equals("arabic")){
                holder.llCoupon.setBackgroundResource(R.mipmap.iv_coupon_green2);
            }else{
                holder.llCoupon.setBackgroundResource(R.mipmap.iv_coupon_green);
            }

            holder.btnUse.setBackground(context.getResources().getDrawable(R.drawable.selector_login_button));
            holder.btnUse.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvCouponCode.setTextColor(context.getResources().getColor(R.color.orange_main));
            holder.tvCouponInfo1.setTextColor(context.getResources().getColor(R.color.orange_main));
            holder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.orange_main));
        }


        // A fresh listener on each bind keeps the captured position tied to the row now shown.
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only status "1" acts; for any other status the tap is only tracked.
                if(list.get(position).getStatus().equals("1")){
                    CouponEvent couponEvent = new CouponEvent();
                    couponEvent.setCoupCode(list.get(position).getCode());
                    // The event is posted before onUse is called. iCallBack is used without a null
                    // check, so setiCallBack must be called before a status "1" coupon is tapped.
                    EventBus.getDefault().post(couponEvent);
                    iCallBack.onUse(position);
                }
                // The click is reported to Sensors Analytics whatever the status.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }


    public void setiCallBack(ICallBack iCallBack){
        this.iCallBack = iCallBack;
    }

    private ICallBack iCallBack;
    static class ViewHolder {
        @BindView(R.id.tv_coupon_code)
        TextView tvCouponCode;
        @BindView(R.id.tv_coupon_info1)
        TextView tvCouponInfo1;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.btn_use)
        Button btnUse;
        @BindView(R.id.ll_coupon)
        LinearLayout llCoupon;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of a status "1" coupon after its CouponEvent has been posted.
     */
    public interface ICallBack{
        void onUse(int position);
    }
}
