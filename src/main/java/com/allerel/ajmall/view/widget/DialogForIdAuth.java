/*
 * Shows a bottom-anchored, full-width sheet that lists identity records from AuthInfoListBean
 * items in a RecyclerView and reports which one the user confirms. The adapter's callback stores
 * the chosen position and enables OK; OK passes that position to the caller's ICallBack and
 * dismisses. The add text opens AuthIdCardActivity while the sheet stays open. setData swaps in
 * new records and disables OK until a new choice is made. The sheet's height is fixed at
 * construction from a measured item height.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.AuthIdCardActivity;
import com.allerel.ajmall.adapter.IdCardAuthAdapter;
import com.allerel.ajmall.bean.AuthInfoListBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.List;

/**
 * 验证身份提交
 */

public class DialogForIdAuth extends Dialog {
    /**
     * The caller's own list object, kept by reference; setData clears and refills it in place.
     */
    private List<AuthInfoListBean> mList;
    private IdCardAuthAdapter idCardAuthAdapter;
    private int dialogHeight;
    private Button btn_ok;
    private ICallBack iCallBack;
    /**
     * Starts at 0, but OK stays disabled until the adapter reports a selection, so this value is
     * only confirmed after a tap.
     */
    private int position;
    private RecyclerView rv_infos;
    private Context context;
    private int viewHeight;

    public DialogForIdAuth(@NonNull Context context, List<AuthInfoListBean> list) {
        super(context, R.style.MyDialog_30_Share);
        this.context = context;
        mList = list;
        // One item layout is inflated only to measure its height; the view itself is not shown.
        View view = LayoutInflater.from(context).inflate(R.layout.item_auth_child, null);
        viewHeight = OtherUtils.getViewHeight(view, true);
        int sum = (int) context.getResources().getDimension(R.dimen.DIMEN_310PX);
        // Leaves room for the fixed block plus three and a half rows, with the half row rounded
        // down by integer division. Example: with DIMEN_310PX resolving to 310 and rows of 121 px,
        // the result is 310 + 363 + 60 = 733 px.
        dialogHeight = sum + viewHeight * 3 + viewHeight / 2;
        // dialogHeight is computed before these calls because loadDialogWidth reads it.
        initView();
        loadDialogWidth();
    }

    private void initView() {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_pop_auth, null);
        rv_infos = (RecyclerView) view.findViewById(R.id.rv_infos);
        TextView tvAdd = (TextView) view.findViewById(R.id.tv_add);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        idCardAuthAdapter = new IdCardAuthAdapter(context, mList);
        rv_infos.addItemDecoration(new SpaceItemDecoration(0));
        rv_infos.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_infos.setAdapter(idCardAuthAdapter);
        // The adapter reports taps through this class's own ICallBack type; this instance is
        // separate from the caller's iCallBack field.
        idCardAuthAdapter.setiCallBack(new ICallBack() {
            @Override
            public void onClick(int pos) {
                position = pos;
                if (!btn_ok.isEnabled()) {
                    btn_ok.setEnabled(true);
                }
            }
        });
        // OK starts disabled so that no position is confirmed before the adapter reports one.
        btn_ok.setEnabled(false);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The sheet is not dismissed here, so it is still showing when the user comes back
                // from the opened activity.
                PointUtils.loadInPagerInfos(context, "0010040", "1630", "cart-order-pay");
                OtherUtils.openActivity(context, AuthIdCardActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {

                // The caller's callback is optional; without it, OK only dismisses.
                if (null != iCallBack) {
                    iCallBack.onClick(position);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(view);
    }

    /*加载dialog布局*/
    private void loadDialogWidth() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window dialogWindow = getWindow();
        // Bottom gravity combined with the full screen width below makes the dialog sit along the
        // lower edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        int screenWidth = OtherUtils.getScreenWidth(context);
        lp.width = 1 * screenWidth; // 宽度
        lp.height = dialogHeight; //高度
        getWindow().setAttributes(lp);
    }

    public void setData(List<AuthInfoListBean> list) {
        // OK is disabled first so that a position chosen in the old list cannot be confirmed
        // against the new one.
        btn_ok.setEnabled(false);
        mList.clear();
        mList.addAll(list);
        idCardAuthAdapter.notifyDataSetChanged();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int currentPosition);
    }

}
