/*
 * Lets the user pick one of the coupons passed in under COUPONS while paying, and sends the pick
 * back through the default EventBus. initData counts entries whose getValid() is "1" and shows the
 * confirm button only when there is at least one. Tapping a row stores its position in indexCheck;
 * the confirm button posts a CouponEvent with that coupon's code and amount, then closes the
 * screen. Page starts, back taps, row taps and confirms are each reported through PointUtils under
 * page id "1460".
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CouponListAdapterForPay;
import com.allerel.ajmall.bean.PossibleCouponsBean;
import com.allerel.ajmall.event.CouponEvent;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponListActivityForPay extends BaseActivity {
    public static final String COUPONS = "coupons";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    @BindView(R.id.btn_go)
    Button btnGo;
    private CouponListAdapterForPay couponListAdapter;
    private List<PossibleCouponsBean> list_coupon = new ArrayList<>();
    /**
     * Row last tapped; it stays 0 until a tap, so confirming without one sends the first coupon in
     * the list.
     */
    private int indexCheck;

    /**
     * Count of valid coupons, used only to decide whether the confirm button is shown.
     */
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_code_pay;
    }

    @Override
    protected void initData() {
        // Depends on initView having already created couponListAdapter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            List<PossibleCouponsBean> arrayList = (List) bundle
                    .getSerializable(COUPONS);
            for (int i = 0; i < arrayList.size(); i++) {
                // For example, valid values "1", "0", "1" give pos = 2 and a visible button; with
                // no "1" the button is hidden.
                if (arrayList.get(i).getValid().equals("1")) {
                    pos++;
                }
            }
            list_coupon.addAll(arrayList);
            couponListAdapter.notifyDataSetChanged();
        }
        if (pos > 0) {
            btnGo.setVisibility(View.VISIBLE);
        } else {
            btnGo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.coupon);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0011004");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        lvInfos.setMode(PullToRefreshBase.Mode.DISABLED);
        couponListAdapter = new CouponListAdapterForPay(context, list_coupon);
        lvInfos.setAdapter(couponListAdapter);
        couponListAdapter.setiCallBack(new CouponListAdapterForPay.ICallBack() {
            @Override
            public void onUse(int pos) {
                // The parameter pos shadows the field pos; only indexCheck changes here.
                indexCheck = pos;
                JSONObject jsob = new JSONObject();
                // Row taps are reported with the chosen coupon code wrapped in JSON under
                // "couponid".
                jsob.put("couponid", list_coupon.get(indexCheck).getCouponCode());
                doPointForPager("0011002", jsob.toString());
            }
        });
    }

    @Override
    protected void initListeners() {
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager("0011003");
                CouponEvent event = new CouponEvent();
                event.setCoupCode(list_coupon.get(indexCheck).getCouponCode());
                event.setAmount(list_coupon.get(indexCheck).getAmount());
                // The event reaches any subscriber on the default bus; finish then closes the
                // screen after posting.
                EventBus.getDefault().post(event);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reports an element id under this page's id and name; the overload below also attaches a JSON
     * string.
     */
    private void doPointForPager(String element_id) {
        PointUtils.loadInPagerInfos(context, element_id, "1460", "coupons-in-use");
    }

    private void doPointForPager(String element_id, String doc) {
        PointUtils.loadInPagerInfosWithParam(context, element_id, "1460", "coupons-in-use", doc);
    }

    @Override
    protected void onStart() {
        // Calls super first, then reports a page view on every start, including returns from the
        // background.
        super.onStart();
        doPointForPager("0011001");
    }


}
