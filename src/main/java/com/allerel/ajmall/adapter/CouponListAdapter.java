/*
 * Supplies rows for a list of coupons through BaseAdapter, inflating item_coupon only when no row
 * is offered for reuse and caching its bound views in a ViewHolder kept as the row's tag. Each
 * getView call restyles the row from its bean: coupons whose valid and enabled flags are both "1"
 * get dark text and an active button, all others a gray look and a disabled button labeled by
 * pageType. getView reads pageType on every call, so setPageType takes effect on the next redraw.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.TimeUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Package com.allerel.ajmall.adapter
 */
public class CouponListAdapter extends BaseAdapter {

    private Context context;
    private List<PossibleCouponsBean> list;
    private ICallBack iCallBack;
    /**
     * 1 labels inactive buttons as used and 2 as expired; any other value, including the default
     * 0, sets no label for them.
     */
    private int pageType;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public CouponListAdapter(Context context, List<PossibleCouponsBean> list) {
        this.context = context;
        this.list = list;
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
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // No row to reuse: inflate item_coupon, bind a new holder and keep it as the tag; a reused
        // row gives back the holder stored here earlier, so every convertView must come from this
        // method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.tv_symbol.setText(list.get(position).getCurrency());
        mHolder.tv_num.setText(list.get(position).getAmount());
        mHolder.tv_coupon_infos.setText(list.get(position).getDesc());
        mHolder.btnUse.setVisibility(View.VISIBLE);

        // Active style needs both flags to be "1"; a null flag throws. Every other row gets the
        // gray style below.
        if (list.get(position).getValid().equals("1") && list.get(position).getEnabled().equals("1")) {
            mHolder.iv_stroke_ver.setImageResource(R.mipmap.iv_stroke_ver);
            mHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            mHolder.tv_num.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            mHolder.tv_coupon_infos.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            mHolder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            mHolder.btnUse.setEnabled(true);
            mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.btnUse.setText(R.string.unused);
            mHolder.btnUse.setBackground(context.getResources().getDrawable(R.drawable.selector_black_cir_60));
            mHolder.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_big);

        } else {
            // Coupons not both valid and enabled get a disabled button with a gray look.
            mHolder.iv_stroke_ver.setImageResource(R.mipmap.iv_stroke_ver_gray);
            mHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tv_coupon_infos.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.white));
            // A disabled TextView ignores taps, so the listener set below does not fire for these
            // rows.
            mHolder.btnUse.setEnabled(false);
            mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.gray_cacaca));
            mHolder.btnUse.setBackground(context.getResources().getDrawable(R.drawable.rectangle_gray_gray_60_e0));
            // With any other pageType the button text is not set here and keeps whatever it held
            // before, possibly a reused row's label.
            if (pageType == 1) {
                mHolder.btnUse.setText(R.string.used);
            }
            if (pageType == 2) {
                mHolder.btnUse.setText(R.string.expired);
            }
            mHolder.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_big_gray);
        }
        //优惠券时间
        if (!TextUtils.isEmpty(list.get(position).getStartTime()) && !TextUtils.isEmpty(list.get(position).getEndTime())) {
            String time = TimeUtils.getYmdForPoint(list.get(position).getStartTime()) + "-" + TimeUtils.getYmdForPoint(list.get(position).getEndTime());
            mHolder.tvCouponTime.setText(time);
            mHolder.tvCouponTime.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared but visibility is left as it is, so the empty view still takes
            // its space.
            mHolder.tvCouponTime.setText("");
        }
        // Each bind sets a new listener on the reused button. A tap opens MainActivity with no
        // extras and then posts SwitchPager on the default EventBus for its subscribers.
        mHolder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.openActivity(context, MainActivity.class,null);
                EventBus.getDefault().post(new SwitchPager());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Kept as the row view's tag so getView can skip the id lookups when the row is reused.
     */
    static class ViewHolder {
        @BindView(R.id.tv_symbol)TextView tv_symbol;
        @BindView(R.id.tv_num)AutofitTextView tv_num;
        @BindView(R.id.tv_coupon_infos)TextView tv_coupon_infos;
        @BindView(R.id.tv_coupon_time)TextView tvCouponTime;
        @BindView(R.id.btn_use) TextView btnUse;
        @BindView(R.id.iv_use)ImageView ivUse;
        @BindView(R.id.rl_right)RelativeLayout rlRight;
        @BindView(R.id.rl_coupon)RelativeLayout rlCoupon;
        @BindView(R.id.view_headere)View view_headere;
        @BindView(R.id.iv_stroke_ver)ImageView iv_stroke_ver;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onUse(int position);
    }
}
