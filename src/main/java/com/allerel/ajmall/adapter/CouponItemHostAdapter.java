/*
 * Feeds a RecyclerView from a list of coupon beans, drawing each bean as a coupon card or, when
 * its item type is 2, as a row that opens the coupon list screen. getItemViewType picks the view
 * type, onCreateViewHolder inflates the matching layout into a ButterKnife-bound holder, and
 * onBindViewHolder fills the card or attaches the row's click handler. The list is kept by
 * reference and read by position everywhere. Taps on available cards go to the MyAction set
 * through setOnClick.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CouponListActivity;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.TimeUtils;

import java.util.List;

/**
 * @Package com.allerel.ajmall.adapter
 */
public class CouponItemHostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    LayoutInflater inflater;
    /**
     * Held as passed in; getItemCount and every bind read it directly, so a null list throws on
     * first use.
     */
    List<PossibleCouponsBean> couponList;
    private MyAction myAction;
    public static final int ITEM_TYPE_INFO = 0;
    public static final int ITEM_TYPE_EMPTY = 1;

    public CouponItemHostAdapter(Context context, List<PossibleCouponsBean> couponList) {
        this.context = context;
        this.couponList = couponList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only item type 2 maps to ITEM_TYPE_EMPTY (1); 0, 1 or any other value falls to the
        // coupon card.
        return couponList.get(position).getItemType() == 2 ? ITEM_TYPE_EMPTY : ITEM_TYPE_INFO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_TYPE_INFO) {
            // A holder of the other class is left unbound rather than cast, which would throw
            // ClassCastException.
            if (!(holder instanceof CategoryViewHoler)) {
                return;
            }
            CategoryViewHoler holer= (CategoryViewHoler) holder;
            // A fresh listener replaces the previous item's on each bind. It keeps the bind-time
            // position, so a click looks up the item at that index when tapped.
            holer.rlCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // getAvailable is compared as text: "false" only records the analytics click
                    // and skips myAction, any other string lets it through, and null throws
                    // NullPointerException.
                    if (couponList.get(position).getAvailable().equals("false")) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (myAction != null) {
                        myAction.click(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holer.tvSymbol.setText(couponList.get(position).getCurrency());
            holer.tvNum.setText(couponList.get(position).getAmount());
            holer.tvCouponInfos.setText(couponList.get(position).getDesc());
            String startTime = couponList.get(position).getStartTime();
            String endTime = couponList.get(position).getEndTime();
            // The time row is shown only when both ends are non-empty and hidden otherwise,
            // so a recycled holder does not keep the previous coupon's dates.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                // Each end goes through TimeUtils.getYmdForPoint and the two are joined with a
                // hyphen, start first.
                String time = TimeUtils.getYmdForPoint(startTime) + "-" + TimeUtils.getYmdForPoint(couponList.get(position).getEndTime());
                holer.tvCouponTime.setText(time);
                holer.tvCouponTime.setVisibility(View.VISIBLE);
            } else {
                holer.tvCouponTime.setVisibility(View.GONE);
            }
            // Both branches set the background and all four text colors, so a recycled holder
            // never keeps the other style: "false" gives the gray background with white text,
            // anything else the normal background with dark text.
            if (couponList.get(position).getAvailable().equals("false")) {
                holer.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_small_gray);
                holer.tvCouponTime.setTextColor(context.getResources().getColor(R.color.white));
                holer.tvSymbol.setTextColor(context.getResources().getColor(R.color.white));
                holer.tvNum.setTextColor(context.getResources().getColor(R.color.white));
                holer.tvCouponInfos.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holer.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_small);
                holer.tvCouponTime.setTextColor(context.getResources().getColor(R.color.black_3C3425));
                holer.tvSymbol.setTextColor(context.getResources().getColor(R.color.black_3C3425));
                holer.tvNum.setTextColor(context.getResources().getColor(R.color.black_3C3425));
                holer.tvCouponInfos.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            }
        }
        // A separate if rather than else; after the card branch, getItemViewType gives
        // ITEM_TYPE_INFO again, so this test fails.
        if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            if (!(holder instanceof CategoryViewHoler2)) {
                return;
            }
            CategoryViewHoler2 holer = (CategoryViewHoler2) holder;
            holer.llBig.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The general tap event is sent on every tap, before the once-only check.
                    OtherUtils.doPointForGoogle(context, "tap_view_coupon");
                    // the per-user event is reported only once
                    if (SPUtils.get(context, "tap_view_coupon_personal", "no").equals("no")) {
                        OtherUtils.doPointForGoogle(context, "tap_view_coupon_personal");
                        // Storing "yes" means later taps read something other than "no" and skip
                        // this block.
                        SPUtils.put(context, "tap_view_coupon_personal", "yes");
                    }
                    OtherUtils.openActivity(context, CouponListActivity.class, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal 1 equals ITEM_TYPE_EMPTY; every other viewType, including ITEM_TYPE_INFO,
        // gets the coupon card layout.
        if (viewType == 1) {
            View view=inflater.inflate(R.layout.item_host_coup_arrow, parent, false);
            return new CategoryViewHoler2(view);
        } else {
            View view=inflater.inflate(R.layout.item_coupon_host, parent, false);
            return new CategoryViewHoler(view);
        }
    }

    /**
     * The constructor binds all six fields by id, so they are set once construction returns; a
     * missing id throws there.
     */
    public static class CategoryViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_symbol)TextView tvSymbol;
        @BindView(R.id.tv_num)TextView tvNum;
        @BindView(R.id.tv_coupon_time)TextView tvCouponTime;
        @BindView(R.id.tv_coupon_infos)TextView tvCouponInfos;
        @BindView(R.id.ll_mid)LinearLayout llMid;
        @BindView(R.id.rl_coupon)RelativeLayout rlCoupon;

        public CategoryViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public static class CategoryViewHoler2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_big)LinearLayout llBig;

        public CategoryViewHoler2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * With no action set, or null, taps on available cards only record the analytics click.
     */
    public void setOnClick(MyAction action) {
        this.myAction = action;
    }

    /**
     * Receives the adapter position captured when the tapped card was bound.
     */
    public interface MyAction {
        void click(int position);
    }
}
