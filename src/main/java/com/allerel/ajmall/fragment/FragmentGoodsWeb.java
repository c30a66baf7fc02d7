/*
 * Shows a tappable row on a goods detail page that opens a web page in H5Activity. initData reads
 * the title, URL and type from the fragment arguments. The click listener set in loadData2 then
 * acts on the URL and type stored there.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.utils.OtherUtils;

public class FragmentGoodsWeb extends BaseFragment {
    /**
     * Argument keys that initData reads.
     */
    public static final String H5_URL = "h5_url";
    public static final String H5_NAME = "h5_name";
    public static final String H5_TYPE = "h5_type";
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_infos)
    TextView tvInfos;
    @BindView(R.id.rl_root_tab)
    RelativeLayout rlRootTab;

    private String h5_url;
    private String type;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String h5_name = bundle.getString(H5_NAME);
            tvInfos.setText(h5_name);
            h5_url = bundle.getString(H5_URL);
            type = bundle.getString(H5_TYPE);
            // With no URL the right arrow is hidden, and a tap only records the click.
            if (TextUtils.isEmpty(h5_url)) {
                ivRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_goods_web, null);
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData2() {
        rlRootTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // trackViewOnClick is called on every exit from this handler, including this early
                // return.
                if (TextUtils.isEmpty(h5_url)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Types "1" and "2" each record a different analytics point before the page opens;
                // any other type opens it with no extra point.
                if (type.equals("1")) {
                    OtherUtils.doPointNum(context, "tap_item_detail_size_table",
                            "tap_item_detail_size_table_personal");
                }
                if(type.equals("2")){
                    OtherUtils.doPointNum(context, "tap_item_detail_shipping_fee",
                            "tap_item_detail_shipping_fee_personal");
                }

                // H5Activity receives the address under the key "url".
                Bundle bundle = new Bundle();
                bundle.putString("url",h5_url);
                OtherUtils.openActivity(context, H5Activity.class,bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
