/*
 * Shows a read-only list of coupon codes passed in through the intent extras under COUPONS, with
 * pull-to-refresh turned off. initView builds the title bar, the adapter over list_coupon and the
 * empty view, and initData then fills that same list from the extras and asks the adapter to
 * redraw. Tapping use on any row just closes the screen without handing a value back.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CouponCodeListAdapter;
import com.allerel.ajmall.bean.PossibleCouponsCodeBean;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CouponCodeListActivity extends BaseActivity {
    public static final String COUPONS = "coupons";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    private CouponCodeListAdapter couponListAdapter;

    /**
     * The adapter is built over this list, so initData adds to it in place rather than assigning a
     * new list.
     */
    private List<PossibleCouponsCodeBean> list_coupon = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_code_list;
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, because couponListAdapter is only assigned there.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            List<PossibleCouponsCodeBean> arrayList = (List) bundle
                    .getSerializable(COUPONS);
            list_coupon.addAll(arrayList);
            couponListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.coupons);
        viewTitle.showBackBtn(true);

        lvInfos.setMode(PullToRefreshBase.Mode.DISABLED);
        couponListAdapter = new CouponCodeListAdapter(context,list_coupon);
        lvInfos.setAdapter(couponListAdapter);
        couponListAdapter.setiCallBack(new CouponCodeListAdapter.ICallBack() {
            @Override
            public void onUse(int pos) {
                finish();
            }
        });
        lvInfos.getRefreshableView()
                .addHeaderView(LayoutInflater.from(context)
                        .inflate(R.layout.line_white_0, null));
        lvInfos.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_no_data_base,null));
    }

    @Override
    protected void initListeners() {
    }
}
