/*
 * Renders the order shortcut entries (icon, title and a red count badge) and routes taps by the
 * entry's type string. convert creates one badge per holder on its first bind, keeps it in the
 * rl_rip tag and reuses it afterwards. The tap handler sends "refund" to the returns list after a
 * login check. Every other type goes to the order screen with a pageType index, and page points
 * are logged through PointUtils for the types that have a point id.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.OrderActivity;
import com.allerel.ajmall.activity.SalesReturnListActivity;
import com.allerel.ajmall.bean.OrderMenusBean;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class OrderMenusAdapter extends BaseQuickAdapter<OrderMenusBean,OrderMenusAdapter.MyHolder> {

    private Context context;

    /**
     * The same list reference is passed to the base adapter; the click code reads the entry's type
     * from it by layout position.
     */
    private List<OrderMenusBean> mList;

    public OrderMenusAdapter(Context context,@Nullable List<OrderMenusBean> data) {
        super(R.layout.item_order_menus_list, data);
        this.context = context;
        mList = data;
    }

    private void doPointForPager(String bid, String type) {
        PointUtils.loadInPagerInfos(context,bid,type,"me");
    }

    @Override
    protected void convert(MyHolder holder, OrderMenusBean orderListBean) {
        Badge badge;
        // The tag doubles as a cache: a null tag marks a holder that was never bound, so the badge
        // view is attached to rl_rip only once per holder.
        if (holder.rl_rip.getTag() == null) {
            QBadgeView tv_Mouth = new QBadgeView(context);
            tv_Mouth.bindTarget(holder.rl_rip).setBadgeNumber(0);
            tv_Mouth.setBadgeGravity(Gravity.TOP | Gravity.END);
            tv_Mouth.setGravityOffset(0, 0, true);
            tv_Mouth.setBadgeBackgroundColor(context.getResources().getColor(R.color.red_FE3824));
            holder.rl_rip.setTag(tv_Mouth);
            badge = tv_Mouth;
        } else {
            badge = (Badge) holder.rl_rip.getTag();
        }

        // A non-empty num must parse as an int, or parseInt throws; null or empty sets the count
        // to 0, and "3" sets 3.
        if (!TextUtils.isEmpty(orderListBean.getNum())) {
            badge.setBadgeNumber(Integer.parseInt(orderListBean.getNum()));
        } else {
            badge.setBadgeNumber(0);
        }

        ImageUtils.loadImage260x260(context,orderListBean.getIconUrl(),holder.ivTop);
        holder.tvTip.setText(orderListBean.getTitle());
        // The type is read once at bind time from mList by layout position, not from the bound
        // bean, and the listener captures that value.
        final String type = mList.get(holder.getLayoutPosition()).getType();

        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // pageType stays 0 for any type not matched below, so an unknown type still opens
                // the order screen with pageType 0.
                int pageType = 0;
                if (type.equals("refund")) {
                    // When the user is not logged in, the handler starts login and still records
                    // the click before returning, so no page point is logged and no navigation
                    // happens.
                    if (!LoginUtils.isLogin(context)) {
                        ABTestUtils.loginIn(context, 1, "","","");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    doPointForPager("0041013", "1785");
                    OtherUtils.openActivity(context, SalesReturnListActivity.class, null);
                } else {
                    // The checks are separate ifs, not else-ifs; one type string equals at most
                    // one literal, so at most one branch runs.
                    if (type.equals("waitPay")) {
                        pageType = 1;
                        doPointForPager("0041009", "1785");
                    }
                    if (type.equals("waitConfirm")) {
                        pageType = 2;
                        doPointForPager("0041010", "1785");
                    }
                    if (type.equals("stocking")) {
                        pageType = 3;
                        doPointForPager("0041011", "1785");
                    }
                    if (type.equals("shipped")) {
                        pageType = 4;
                        doPointForPager("0041012", "1785");
                    }
                    // "review" sets pageType 5 but logs no page point.
                    if (type.equals("review")) {
                        pageType = 5;
                    }
                    Bundle b = new Bundle();
                    b.putInt("pageType", pageType);
                    OtherUtils.openActivity(context, OrderActivity.class, b);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends BaseViewHolder {


        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.rl_rip)
        RelativeLayout rl_rip;
        @BindView(R.id.iv_top)
        ImageView ivTop;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
