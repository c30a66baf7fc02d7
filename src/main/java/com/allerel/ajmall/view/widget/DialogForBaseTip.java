/*
 * Shows a centered tip dialog with a message, an optional image and OK and cancel buttons. The
 * constructor inflates dialog_base_tip, binds the views and sizes the window through
 * OtherUtils.loadDialogWidth with a 0.7 factor, so every setter below can be used right after
 * construction. The click listeners read the callback fields at click time, so callbacks may be
 * set before or after show(). Each button runs its callback if one is set, dismisses the dialog,
 * then reports the click to Sensors Data tracking.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

//基础提示弹窗
public class DialogForBaseTip extends Dialog {
    private TextView tv_msg, tv_ok, tv_cancel;
    private ImageView iv_img;
    private ICallBack iCallBack;
    private ICallBackCancel iCallBackCancel;

    public DialogForBaseTip(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
        OtherUtils.loadDialogWidth(context, this, 0.7f, false);
    }

    /**
     * setContentView has to run before the findViewById calls, because the dialog has no views to
     * search until its content is set.
     */
    private void initView() {
        setContentView(R.layout.dialog_base_tip);
        tv_msg = findViewById(R.id.tv_msg);
        iv_img = findViewById(R.id.iv_img);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A missing OK callback is allowed; the dialog still closes.
                if (iCallBack != null) {
                    iCallBack.onOk();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBackCancel != null) {
                    iCallBackCancel.onCancel();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setTextInfos(String obj) {
        tv_msg.setText(obj);
    }

    public void setTextInfos(int resId) {
        tv_msg.setText(resId);
    }

    public void setBtnText(String ok, String cancel) {
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        //设置按钮宽度相等  防止按钮显示不一样
        setViewWidth();
    }

    public void setBtnText(int ok, int cancel) {
        tv_ok.setText(ok);
        tv_cancel.setText(cancel);
        //设置按钮宽度相等  防止按钮显示不一样
        setViewWidth();
    }

    /**
     * Compares the two values OtherUtils.getViewHeight returns for the buttons and widens the
     * smaller button to match. For example, OK at 240 and cancel at 180 sets cancel's width to
     * 240. On a tie the else branch gives OK the value it already has. The casts require both
     * buttons to sit directly in a LinearLayout.
     */
    private void setViewWidth() {
        int wOk = OtherUtils.getViewHeight(tv_ok, false);
        int wCancel = OtherUtils.getViewHeight(tv_cancel, false);
        if (wOk > wCancel) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_cancel.getLayoutParams();
            layoutParams.width = wOk;
            tv_cancel.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_ok.getLayoutParams();
            layoutParams.width = wCancel;
            tv_ok.setLayoutParams(layoutParams);
        }
    }


    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
     */
    public void isShowBtn(boolean isShow) {
        if (isShow) {
            tv_ok.setVisibility(View.VISIBLE);
        } else {
            tv_ok.setVisibility(View.GONE);
        }
    }

    public void isShowBtnCancel(boolean isShow) {
        if (isShow) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    public void isShowImg(boolean isShow) {
        if (isShow) {
            iv_img.setVisibility(View.VISIBLE);
        } else {
            iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the iv_face_true image and false the iv_face_false one; the image stays hidden
     * unless isShowImg(true) is also called.
     */
    public void setImg(boolean isTrue) {
        if (isTrue) {
            iv_img.setImageResource(R.mipmap.iv_face_true);
        } else {
            iv_img.setImageResource(R.mipmap.iv_face_false);
        }
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBackCancel(ICallBackCancel iCallBackCancel) {
        this.iCallBackCancel = iCallBackCancel;
    }

    public interface ICallBack {
        void onOk();
    }

    public interface ICallBackCancel {
        void onCancel();
    }
}
