/*
 * Builds an empty-list placeholder from an inflated layout and lets the caller choose, by resource
 * id, which of the image, message and button appear. A click on the button goes to the single
 * registered callback, if one is set.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * 列表的空数据视图：一张图、一行提示文字和一个按钮（如"添加地址"）。
 * 子 View 来自 R.layout.view_no_data；按钮点击通过 ICallBack.toJump 交给页面处理。
 */
public class ViewNoData extends LinearLayout {

    private Context context;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private TextView btn_no_data;
    private ICallBack iCallBack;

    public interface ICallBack {
        void toJump();
    }

    public ViewNoData(Context context) {
        this(context, null);
    }

    public ViewNoData(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Orientation and gravity are set before inflating, so the inflated children are stacked
        // and centred in this layout.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        iv_no_data = (ImageView) findViewById(R.id.no_data_img);
        tv_no_data = (TextView) findViewById(R.id.no_data_text);
        btn_no_data = (TextView) findViewById(R.id.no_data_btn);
        // The listener reads iCallBack at click time, so setiCallBack can be called at any point.
        // Clicks before it is set are ignored.
        btn_no_data.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.toJump();
                }
            }
        });
    }

    /**
     * 图片、提示文字、按钮文字的资源 id；传 0 表示不显示那一项。
     */
    public void setInfos(int imgRes, int textRes, int btnTextRes) {
        // All three parts follow the same rule. Example: setInfos(img, text, 0) shows the image
        // and the message and hides the button.
        if (imgRes != 0) {
            iv_no_data.setImageResource(imgRes);
            iv_no_data.setVisibility(VISIBLE);
        } else {
            iv_no_data.setVisibility(GONE);
        }
        if (textRes != 0) {
            tv_no_data.setText(textRes);
            tv_no_data.setVisibility(VISIBLE);
        } else {
            tv_no_data.setVisibility(GONE);
        }
        if (btnTextRes != 0) {
            btn_no_data.setText(btnTextRes);
            btn_no_data.setVisibility(VISIBLE);
        } else {
            btn_no_data.setVisibility(GONE);
        }
    }

    public void setBtnGone(boolean isGone) {
        // Changes visibility only; the button text stays as setInfos or the layout left it.
        btn_no_data.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
