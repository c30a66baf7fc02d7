/*
 * Fills a list of coupons shown on a goods page or in the cart, one row per PossibleCouponsBean,
 * and lets the user claim a coupon from its row. getView reuses rows through a holder kept in the
 * view's tag, writes currency, amount, description and date range, and picks a gray "used" style
 * or a usable style with a use button from the bean's available flag. The use button sends the
 * coupon code to the claim endpoint; on a reply with code "000000" and a data object, it records a
 * tracking event whose page depends on fromCart, marks the bean unavailable if the server says so
 * and redraws. The bean list is held by reference, so that change shows in the caller's list as
 * well.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import okhttp3.Call;
import okhttp3.Response;

public class CouponListAdapterForGoodsPager  extends BaseAdapter {

    private Context context;
    private List<PossibleCouponsBean> list;
    /**
     * Chooses which tracking event a claim sends: the cart event when true, the main-venue event
     * when false.
     */
    boolean fromCart;

    public CouponListAdapterForGoodsPager(Context context, List<PossibleCouponsBean> list,boolean fromCart) {
        this.context = context;
        this.list = list;
        this.fromCart = fromCart;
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
        // Row ids are just positions, so an id does not follow a bean if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated once and its holder stored in the tag; recycled rows get the
        // holder back and skip the view lookups.
        if (convertView == null) {
            //导入布局并赋值给convertview
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_goodspager, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_symbol.setText(list.get(position).getCurrency());
        viewHolder.tv_num.setText(list.get(position).getAmount());
        viewHolder.tvCouponInfos.setText(list.get(position).getDesc());
        final String tStartTime = list.get(position).getStartTime();
        final String tEndTime = list.get(position).getEndTime();

        // With either date empty the time view is cleared and hidden, so a recycled row does not
        // keep the text of the coupon it showed before.
        if (TextUtils.isEmpty(tStartTime) || TextUtils.isEmpty(tEndTime)) {
            viewHolder.tvCouponTime.setText("");
            viewHolder.tvCouponTime.setVisibility(View.GONE);
        } else {
            // Both dates are formatted by TimeUtils and joined with a single "-" between them.
            String tTime = TimeUtils.getYmdForPoint(tStartTime) + "-" + TimeUtils.getYmdForPoint(list.get(position).getEndTime());
            viewHolder.tvCouponTime.setText(tTime);
            viewHolder.tvCouponTime.setVisibility(View.VISIBLE);
        }

        // Only the exact string "false" selects the gray style; any other value draws the usable
        // row. Both branches set the same views, so a recycled row never keeps the style of its
        // earlier coupon.
        if (list.get(position).getAvailable().equals("false")) {//不可用
            viewHolder.btnUse.setVisibility(View.GONE);
            viewHolder.iv_used.setVisibility(View.VISIBLE);
            viewHolder.iv_stroke_ver.setImageResource(R.mipmap.iv_stroke_ver_gray);

            viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tvCouponInfos.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_big_gray);

        } else {
            viewHolder.btnUse.setVisibility(View.VISIBLE);
            viewHolder.iv_used.setVisibility(View.GONE);
            viewHolder.iv_stroke_ver.setImageResource(R.mipmap.iv_stroke_ver);

            viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.tvCouponInfos.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_big);
        }

        // The listener is replaced on every bind so it always refers to the position this row now
        // shows.
        viewHolder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon code is read when the button is tapped, not when the row was drawn.
                takeCoupon(list.get(position).getCouponCode(),position);
            }
        });
        return convertView;
    }

    //领取优惠券
    private void takeCoupon(final String couponCode, final int position) {
        // The claim is a form POST with the request headers from OtherUtils and the coupon code as
        // its only parameter.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_COUPONS_TAKE_ONE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("couponCode", couponCode)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the base callback handles the error and no row is
                        // changed.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty response body ends handling with no toast and no state change.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        // Only code "000000" with a non-null data object leads to the tracking
                        // event and the availability update.
                        if(jsonObject.getString("code").equals("000000")){
                          JSONObject jData =  jsonObject.getJSONObject("data");
                            if(jData != null){
                                if (fromCart){
                                    //埋点--购物车页
                                    JSONObject jsonObject1 = new JSONObject();
                                    // The tracking index is one-based: the first row, position 0,
                                    // reports index 1.
                                    jsonObject1.put("index",position+1);
                                    jsonObject1.put("coupon_code",couponCode);
                                    PointUtils.loadInPagerInfosWithParam(context, "0008046",
                                            "2060", "cart", jsonObject1.toString() );
                                }else{
                                    //埋点
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("index",position+1);
                                    jsonObject1.put("coupon_code",couponCode);
                                    PointUtils.loadInPagerInfosWithParam(context, "2000064", "2060", "main-venue", jsonObject1.toString());
                                }
                                String tIsGet =  jData.getString("available");
                                String message = jData.getString("desc");
                                // Only "false" from the server updates the bean;
                                // notifyDataSetChanged then redraws that row in the gray style
                                // with its button hidden.
                                if(tIsGet.equals("false")){
                                    // Uses the captured position, so each reply marks the row
                                    // whose claim it answers.
                                    list.get(position).setAvailable("false");
                                    notifyDataSetChanged();
                                }
                                // The data desc is shown when present; otherwise the top-level
                                // message is shown instead.
                                if (!TextUtils.isEmpty(message)){
                                    ToastManager.shortToast(context, message);
                                }else{
                                    String response1 = jsonObject.getString("message");
                                    ToastManager.shortToast(context, response1);
                                }
                            }
                        }
                        // This toast follows every parsed reply, so after a successful claim the
                        // top-level message appears after the one shown above.
                        String response2 = jsonObject.getString("message");
                        ToastManager.shortToast(context, response2);
                    }
                });
    }

    /**
     * Holds the row's child views so getView can reach them without searching the layout on every
     * bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_symbol)
        TextView tv_symbol;
        @BindView(R.id.tv_num)
        AutofitTextView tv_num;
        @BindView(R.id.tv_coupon_infos)
        TextView tvCouponInfos;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.btn_use)
        TextView btnUse;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.iv_stroke_ver)
        ImageView iv_stroke_ver;
        @BindView(R.id.iv_used)
        ImageView iv_used;

         ViewHolder(View view) {
            // Fills the annotated fields from the row view; the Unbinder this returns is not kept.
            ButterKnife.bind(this, view);
        }
    }
}
