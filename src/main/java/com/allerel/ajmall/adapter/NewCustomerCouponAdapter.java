/*
 * Shows one coupon card per module entry in a delegated list and lets the user claim that coupon.
 * Binding copies the entry's coupons into the shared couponList and styles the card from element 0
 * of that list. Claimable cards show a claim button; statuses "3" and "1" show a grey card with a
 * countdown to the coupon's end time. Tapping the claim button posts the coupon code. A success
 * reply writes the returned display status into couponList and rebinds every row through
 * notifyDataSetChanged; any other reply code shows the server message as a toast.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.NewCustomerBean;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CountTimeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewCustomerCouponAdapter extends DelegateAdapter.Adapter<NewCustomerCouponAdapter.MyHolder> {

    /**
     * Returned unchanged from onCreateLayoutHelper, so the host's delegate layout decides how
     * these rows are arranged.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    private LayoutInflater inflater;
    private List<NewCustomerBean.MoudleListBean> list;
    /**
     * Shared by every bind and by the claim callback; display, claiming and status updates all use
     * only index 0.
     */
    private List<PossibleCouponsBean> couponList = new ArrayList<>();

    public NewCustomerCouponAdapter(Context context, LayoutHelper helper, List<NewCustomerBean.MoudleListBean> list) {
        this.context = context;
        this.layoutHelper = helper;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // One card per module entry, so the list passed to the constructor must not be null.
        return list.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if (!( holder instanceof MyHolder )) return;

        NewCustomerBean.MoudleListBean item = list.get(position);
        // Appends the entry's coupons to couponList, and the texts below all come from index 0.
        // The list must therefore hold at least one coupon by this point, or get(0) throws
        // IndexOutOfBoundsException.
        couponList.addAll(item.getCouponList());
        holder.tv_num.setText(couponList.get(0).getAmount());
        holder.tv_unit.setText(couponList.get(0).getCurrency());
        holder.tv_desc_title.setText(couponList.get(0).getDesc());
        holder.tv_desc_infos.setText(couponList.get(0).getSubDesc());
        holder.tv_count_des.setText(couponList.get(0).getEndTimeDesc());
        //安居宝样式
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
            // The claim button changes colour only when the package name matches this alternate
            // package; otherwise it keeps the layout's colour.
            holder.tv_get.setTextColor(context.getResources().getColor(R.color.orange_FFFF5F6D));
        }
        // 可领取
        if ( couponList.get(0).getDisplayStatus().equals("2") ){
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                holder.rl_coupon.setBackgroundResource(R.mipmap.bg_coupon_s_newuser_ajbaby);
            } else {
                holder.rl_coupon.setBackgroundResource(R.mipmap.bg_coupon_s_newuser);
            }
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_unit.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_desc_title.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_desc_infos.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_get.setVisibility(View.VISIBLE);
            holder.view_count.setVisibility(View.GONE);
            holder.tv_count_des.setVisibility(View.GONE);
        } else if ( couponList.get(0).getDisplayStatus().equals("3") || couponList.get(0).getDisplayStatus().equals("1")){
            holder.rl_coupon.setBackgroundResource(R.mipmap.bg_coupon_n_newuser);
            holder.tv_num.setTextColor(context.getResources().getColor(R.color.gray_9A9A9A));
            holder.tv_unit.setTextColor(context.getResources().getColor(R.color.gray_9A9A9A));
            holder.tv_desc_title.setTextColor(context.getResources().getColor(R.color.gray_9A9A9A));
            holder.tv_desc_infos.setTextColor(context.getResources().getColor(R.color.gray_9A9A9A));
            holder.tv_get.setVisibility(View.GONE);
            holder.view_count.setVisibility(View.VISIBLE);
            holder.tv_count_des.setVisibility(View.VISIBLE);
            // The end time is parsed as epoch milliseconds; a non-numeric string throws
            // NumberFormatException.
            long endTime = Long.parseLong(couponList.get(0).getEndTime());
            holder.view_count.setHmsStyle(R.color.translucence, R.color.black_737373, R.color.black_737373, 14);
            holder.view_count.setColonPaddingAndSymbol(0, ":");
            // Remaining time is end minus now. For example, an end time 90,000 ms after now gives
            // a 90,000 ms countdown; an end time already past gives a negative value.
            holder.view_count.setMillisecond(endTime - System.currentTimeMillis());
            holder.view_count.setTextBold();
            holder.view_count.startCount();
            holder.view_count.setGoneMs();
        }

        // A new listener is set on every bind. It reads couponList index 0 when the click happens,
        // not at bind time.
        holder.tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Sends the claim request first, then reports the click to analytics.
                takeCoupon(couponList.get(0).getCouponCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row itself.
        return new MyHolder(inflater.inflate(R.layout.new_customer_item_coupon, parent, false));
    }

    /**
     * Holder whose annotated fields are filled by ButterKnife.bind from the inflated coupon
     * layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_coupon)
        RelativeLayout rl_coupon;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tv_desc_title)
        TextView tv_desc_title;
        @BindView(R.id.tv_desc_infos)
        TextView tv_desc_infos;
        @BindView(R.id.tv_get)
        TextView tv_get;
        @BindView(R.id.view_count)
        CountTimeView view_count;
        @BindView(R.id.tv_count_des)
        TextView tv_count_des;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 领取优惠券
     */
    private void takeCoupon(String couponId) {
        // Posts the coupon code as a form parameter, with headers built from the context. The
        // callback's onResponse calls the base class first and then reads its responseBody field.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode", couponId)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
            }

            @Override
            public void onResponse(Response response, int i) {
                super.onResponse(response, i);
                // An empty body ends handling silently, with no toast and no state change.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject object = JSON.parseObject(responseBody);
                // fastjson's getString returns null for a missing key, so a reply without a code
                // field throws on this equals call.
                if (object.getString("code").equals("000000")) {
                    JSONObject jsonObject = object.getJSONObject("data");
                    // A success code with no data object changes nothing and shows no toast.
                    if (jsonObject != null) {
                        //神策采集
                        SensorsDataAPITools.onNewPage("新客优惠券");
                        String desc = jsonObject.getString("desc");
                        String displayStatus = jsonObject.getString("displayStatus");
                        // The card changes only through this write plus the refresh of all rows.
                        // For example, a card bound with status "2" is restyled according to
                        // whatever status the server returns.
                        couponList.get(0).setDisplayStatus(displayStatus);
                        NewCustomerCouponAdapter.this.notifyDataSetChanged();
                        ToastManager.shortToast(context, desc);
                    }
                } else {
                    // Any other code shows the reply's message field as a short toast.
                    ToastManager.shortToast(context, object.getString("message"));
                }
            }
        });
    }

}
