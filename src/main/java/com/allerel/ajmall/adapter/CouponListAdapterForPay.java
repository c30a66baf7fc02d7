/*
 * Shows coupons on a payment page as a single-choice list, where a bean whose selected flag is "1"
 * is the chosen coupon. getView draws each row's check icon, currency, amount, description and
 * dates, and uses the normal style only when valid and enabled are both "1", otherwise a gray
 * style with the check icon hidden. Tapping a usable row sets selected to "0" on every bean and
 * "1" on the tapped one, redraws, and reports the index through ICallBack. getView also calls
 * onUse for each selected row it draws, so the callback runs on redraws as well as on taps and
 * must be set before the list is shown.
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

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.utils.TimeUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class CouponListAdapterForPay extends BaseAdapter {

    private Context context;
    private List<PossibleCouponsBean> list;
    /**
     * Receives the index of the chosen coupon; set through setiCallBack and called without a null
     * check.
     */
    private ICallBack iCallBack;

    public CouponListAdapterForPay(Context context, List<PossibleCouponsBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //导入布局并赋值给convertview
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Drawing a selected row reports it to the callback, so after a tap the same index can be
        // reported by the redraw as well as by the click handler.
        if (list.get(position).getSelected().equals("1")) {
            iCallBack.onUse(position);
            viewHolder.ivCheck.setImageResource(R.mipmap.iv_cir_true_40);
        } else {
            viewHolder.ivCheck.setImageResource(R.mipmap.iv_check_false);
        }
        viewHolder.tv_symbol.setText(list.get(position).getCurrency());
        viewHolder.tv_num.setText(list.get(position).getAmount());
        viewHolder.tv_coupon_infos.setText(list.get(position).getDesc());
        final String tStartTime = list.get(position).getStartTime();
        final String tEndTime = list.get(position).getEndTime();


        // Empty dates clear the time view, so a recycled row does not show a stale date.
        if (TextUtils.isEmpty(tStartTime) || TextUtils.isEmpty(tEndTime)) {
            viewHolder.tvCouponTime.setText("");
        } else {
            String tTime = TimeUtils.getYmdForPoint(tStartTime) + "-" + TimeUtils.getYmdForPoint(list.get(position).getEndTime());
            viewHolder.tvCouponTime.setText(tTime);
            viewHolder.tvCouponTime.setVisibility(View.VISIBLE);
        }
        // A row is usable only when valid and enabled are both the string "1"; any other value
        // draws it gray and hides the check icon.
        if (list.get(position).getValid().equals("1") && list.get(position).getEnabled().equals("1")) {
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
            viewHolder.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_big);
            viewHolder.iv_stroke_ver.setImageResource(R.mipmap.iv_stroke_ver);

            viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.tv_coupon_infos.setTextColor(context.getResources().getColor(R.color.black_3C3425));
            viewHolder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.black_3C3425));
        } else {
            viewHolder.ivCheck.setVisibility(View.GONE);
            viewHolder.rlCoupon.setBackgroundResource(R.mipmap.iv_coup_background_big_gray);
            viewHolder.tv_coupon_infos.setTextColor(context.getResources().getColor(R.color.gray_999999));
            viewHolder.iv_stroke_ver.setImageResource(R.mipmap.iv_stroke_ver_gray);

            viewHolder.tv_symbol.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_num.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_coupon_infos.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tvCouponTime.setTextColor(context.getResources().getColor(R.color.white));


        }

        // The position goes into the tag and is read back on click; the listener is replaced on
        // each bind as well, so both follow the row's current coupon.
        viewHolder.rlCoupon.setTag(position);
        final ViewHolder finalViewHolder = viewHolder;
        finalViewHolder.rlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) finalViewHolder.rlCoupon.getTag();
                // A click is ignored unless the row is drawn as usable, with both valid and
                // enabled "1".
                if (!(list.get(i).getValid().equals("1") && list.get(i).getEnabled().equals("1"))) {
                    return;
                } else {
                    // Every bean is reset first so that at most one stays selected; for example,
                    // tapping index 2 after index 0 leaves only index 2 at "1".
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelected("0");
                    }
                    list.get(i).setSelected("1");
                    notifyDataSetChanged();
                    // The callback gets the list index of the coupon the user chose.
                    iCallBack.onUse(i);
                }
            }
        });
        return convertView;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Implemented by the page that owns the list to learn which coupon is in use; onUse may be
     * called repeatedly with the same index.
     */
    public interface ICallBack {
        void onUse(int index);
    }

    /**
     * Holds the row's child views so getView can reach them without searching the layout on every
     * bind.
     */
    static class ViewHolder {
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.iv_use)
        ImageView ivCheck;
        @BindView(R.id.iv_stroke_ver)
        ImageView iv_stroke_ver;
        @BindView(R.id.tv_symbol)
        TextView tv_symbol;
        @BindView(R.id.tv_num)
        AutofitTextView tv_num;
        @BindView(R.id.tv_coupon_infos)
        TextView tv_coupon_infos;
        @BindView(R.id.tv_coupon_time)
        TextView tvCouponTime;
        @BindView(R.id.rl_coupon)
        RelativeLayout rlCoupon;
        @BindView(R.id.view_headere)
        View view_headere;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view; the Unbinder this returns is not kept.
            ButterKnife.bind(this, view);
        }

    }
}
