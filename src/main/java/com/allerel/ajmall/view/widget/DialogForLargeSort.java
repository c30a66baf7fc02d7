/*
 * Shows a bottom-sheet style list of sort options in a RecyclerView half the screen high, and
 * hands the chosen row index back when the confirm button is pressed. The adapter reports each row
 * tap through the same ICallBack type, and the dialog keeps that index in postion until confirm
 * passes it to the caller's callback and closes. setData fills the shared list only once, marks
 * entries whose value is "0", and refreshes the adapter. The close icon dismisses without
 * reporting anything.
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
import com.allerel.ajmall.adapter.LargeSortChildAdapter;
import com.allerel.ajmall.bean.LargeSortBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大分类的dialog
 */

public class DialogForLargeSort extends Dialog {


    /**
     * Shared with the adapter, so changes here show up after notifyDataSetChanged.
     */
    private List<LargeSortBean.SortBean> list = new ArrayList<>();
    private LargeSortChildAdapter myAdapter;
    private ICallBack iCallBack;
    private TextView tv_title;
    /**
     * Last index the adapter reported; it stays 0 if the user confirms without tapping a row.
     */
    private int postion;
    private Context context;

    public DialogForLargeSort(@NonNull Context context) {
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

        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    // Passes the remembered index, not the index of the view that was clicked.
                    iCallBack.onClick(postion);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        myAdapter = new LargeSortChildAdapter(context, list);
        re_view.setLayoutManager(new LinearLayoutManager(context));
        re_view.setAdapter(myAdapter);
        // The dialog's own interface is reused so the adapter can report row taps, which only
        // update postion and do not close the dialog.
        myAdapter.setiCallBack(new ICallBack() {
            @Override
            public void onClick(int position) {
                postion = position;
            }
        });

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) re_view.getLayoutParams();
        // For example, a 1920 px tall screen gives a 960 px high list.
        layout.height = OtherUtils.getScreenHeight(context) / 2;
        re_view.setLayoutParams(layout);
        setContentView(inflate);
    }

    public void setData(LargeSortBean data) {
        // Fills the list only the first time; later calls are ignored even when the data differs,
        // so the same dialog keeps its first options.
        if (list.size() != 0) {
            return;
        }
        list.addAll(data.getSort());
        for (int i = 0; i < list.size(); i++) {
            // Each entry whose value is "0" gets flag 1, which the adapter receives through the
            // shared list.
            if (list.get(i).getVal().equals("0")) {
                list.get(i).setFlag(1);
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Requires initView to have run, which the constructor guarantees.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {
        void onClick(int postion);
    }

}
