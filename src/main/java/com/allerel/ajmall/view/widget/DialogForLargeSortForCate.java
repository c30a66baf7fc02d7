/*
 * Shows the category list from the sort data in a RecyclerView half the screen high, with a
 * confirm button and a close icon. The constructor builds the views before sizing the window.
 * setData copies the category entries into the list the adapter holds, once only, marks those
 * whose value is "0", and refreshes. Confirm calls the argument-free callback if one is set and
 * then dismisses; close only dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.LargeSortCateChildAdapter;
import com.allerel.ajmall.bean.LargeSortBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大分类中分类的dialog
 */

public class DialogForLargeSortForCate extends Dialog {


    /**
     * Owned here but read by the adapter, so it must be changed only through setData followed by a
     * refresh.
     */
    private List<LargeSortBean.ListBean> list = new ArrayList<>();
    private LargeSortCateChildAdapter myAdapter;
    private ICallBack iCallBack;
    private TextView tv_title;
    private Context context;

    public DialogForLargeSortForCate(@NonNull Context context) {
        super(context, R.style.MyDialog_30_Share);
        this.context = context;
        initView();
        OtherUtils.loadDialogWidth(context, this, 1f, true);
    }

    private void initView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_sales_return_reason, null);
        Button btn_check = inflate.findViewById(R.id.btn_check);
        RecyclerView re_view = inflate.findViewById(R.id.re_view);
        tv_title = inflate.findViewById(R.id.tv_title);
        ImageView viewById = inflate.findViewById(R.id.iv_close);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Unlike the sort dialog, no row index is tracked here, so the callback carries no
        // argument.
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    iCallBack.onClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        myAdapter = new LargeSortCateChildAdapter(context, list);
        re_view.setLayoutManager(new LinearLayoutManager(context));
        re_view.setAdapter(myAdapter);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) re_view.getLayoutParams();
        // Half the screen height, for example 960 px on a 1920 px tall screen.
        layout.height = OtherUtils.getScreenHeight(context) / 2;
        re_view.setLayoutParams(layout);
        setContentView(inflate);
    }

    public void setData(LargeSortBean data) {
        // A non-empty list means data was loaded before, so later calls leave the first categories
        // in place.
        if (list.size() != 0) {
            return;
        }
        // Reads the nested category list, so getCategory() must return an object for this call to
        // succeed.
        list.addAll(data.getCategory().getList());
        for (int i = 0; i < list.size(); i++) {
            // Entries whose value is "0" get flag 1 before the adapter is told to redraw.
            if (list.get(i).getVal().equals("0")) {
                list.get(i).setFlag(1);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * The title view comes from the shared dialog_sales_return_reason layout.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick();
    }

}
