/*
 * Grid adapter for the debug page. Each DebugBean becomes a button cell showing its name, and a
 * tap passes the cell's one-based number to the ICallBack the screen sets. A recycled cell holds
 * its TextView as its tag, so the lookup runs once per inflated cell. The callback is optional;
 * with none set, a tap is only tracked.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.DebugBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Buttons of the debug page grid, one per DebugBean name; a tap reports the cell's number,
 * counted from 1 as DebugActivity tests it, through ICallBack.
 */
public class DebugAdapger extends BaseAdapter {

    private Context context;
    private List<DebugBean> list;
    /**
     * May stay null; a click then only makes the tracking call.
     */
    private ICallBack iCallBack;

    public DebugAdapger(Context context, List<DebugBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Receives 1 for the first cell, 2 for the second, and so on.
     */
    public interface ICallBack {
        void onClick(int pos);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tvBtn;
        if (convertView == null) {
            // Inflating with the parent but not attaching applies the grid's layout params, while
            // the grid adds the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_debug_btn, parent, false);
            tvBtn = (TextView) convertView.findViewById(R.id.tv_btn);
            convertView.setTag(tvBtn);
        } else {
            tvBtn = (TextView) convertView.getTag();
        }
        tvBtn.setText(list.get(position).getName());
        // A new listener is set on every bind so that the captured position matches the item a
        // recycled cell now shows.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null) {
                    // The position is zero-based; adding 1 makes the first cell report 1.
                    iCallBack.onClick(position + 1);
                }
                // The analytics hook runs after the callback, whether or not one is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
}
