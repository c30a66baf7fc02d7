/*
 * Collects an H5 address for debugging in a small dialog and hands it to a caller-supplied
 * ICallBack. The OK button passes the typed text, or, when the field is empty, the label of the
 * last radio button reported to onCheckedChanged, then dismisses. Cancel only dismisses. Setters
 * let the caller relabel, recolour or hide either button. The themed constructor also stores the
 * context and sizes the window to 80% of the display width.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;

/**
 * 输入h5地址的dialog
 */

public class DialogForH5Debug extends Dialog implements RadioGroup.OnCheckedChangeListener {
    private EditText et;
    private Button btn_ok;
    private Button btn_cancle;
    private Context context;
    private View view_vertical;
    /**
     * Set through setICallBack; the OK handler calls it without a null check, so it must be set
     * before OK is tapped.
     */
    private ICallBack iCallBack;

    /**
     * Leaves context null and skips loadDialogWidth, so the window keeps its default width.
     */
    public DialogForH5Debug(@NonNull Context context) {
        super(context);
        initView();
    }

    /*内容初始化*/
    private void initView() {
        setContentView(R.layout.dialog_debug_h5);
        et = (EditText) findViewById(R.id.et);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        view_vertical = findViewById(R.id.view_vertical);
        /*dialog 按钮点击事件*/
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // isEmpty treats both null and zero-length text as empty, so an untouched field
                // falls through to the radio selection.
                if (!TextUtils.isEmpty(et.getText())) {
                    iCallBack.okOnclick(et.getText().toString());
                    dismiss();
                } else {
                    // str holds the text of the last checked radio button, or "" if
                    // onCheckedChanged has never been called.
                    iCallBack.okOnclick(str);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /*外部调用的回调函数*/
    public interface ICallBack {
        void okOnclick(String h5);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public DialogForH5Debug(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        // loadDialogWidth casts context to Activity, so this constructor needs an Activity context
        // or it throws ClassCastException.
        loadDialogWidth();
    }

    /*加载dialog布局*/
    private void loadDialogWidth() {
        // 宽度设为屏幕宽度的80%
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Example: a 1080 px wide display gives (int)(1080 * 0.8) = 864 px; the cast truncates any
        // fraction.
        p.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(p);
    }

    /**
     * Declared after the constructors but, as a field initializer, it is set to "" before any
     * constructor body runs.
     */
    private String str = "";

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId must belong to a RadioButton inside group; otherwise findViewById returns null
        // and the getText call throws.
        str = ((RadioButton) group.findViewById(checkedId)).getText().toString();
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /*外部引用设置cancle数据*/
    public void setCancleText(String msg) {
        btn_cancle.setText(msg);
    }

    /*外部引用 让cancle按钮隐藏*/
    public void setGoneCancleBtn() {
        // The divider is hidden together with either button, so the one remaining button stands
        // without a separator.
        btn_cancle.setVisibility(View.GONE);
        view_vertical.setVisibility(View.GONE);
    }

    /*外部引用 让ok按钮隐藏*/
    public void setGoneOkBtn() {
        btn_ok.setVisibility(View.GONE);
        view_vertical.setVisibility(View.GONE);
    }

    /*外部引用设置ok数据*/
    public void setOkText(String msg) {
        btn_ok.setText(msg);
    }

    /*外部引用设置cancle数据 并设置颜色*/
    public void setCancleText(String msg, int color) {
        // Delegates the text to the one-argument overload, then applies the colour.
        setCancleText(msg);
        btn_cancle.setTextColor(color);
    }

    /*调用内部方法 设置ok数据并设置颜色*/
    public void setOkText(String msg, int color) {
        setOkText(msg);
        btn_ok.setTextColor(color);
    }
}
