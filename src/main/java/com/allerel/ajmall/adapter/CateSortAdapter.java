/*
 * Lays out a row of category tabs, each an equal share of the screen width, and reports the tapped
 * tab's value through ICallBack. The tab with flag 1 is drawn dark and the rest grey. A tab whose
 * bean holds two or more values shows a sort arrow and flips between its first two values on each
 * tap. One shared counter, pos, drives both the arrow image and the value that is sent. A click
 * clears every flag, sets the tapped tab's flag, and redraws, so the highlight follows the last
 * tap.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

/**
 * 描  述：顶部的类别
 */

public class CateSortAdapter extends BaseAdapter {

    private Context context;
    private List<IndexTabParamsBean> mList;
    private ICallBack iCallBack;
    /**
     * Tap counter shared by all tabs, not one per tab; its parity picks both the arrow image and
     * which of the first two values a sort tab sends.
     */
    private int pos;





    /**
     * Keeps the caller's list itself, so flag changes made on click are written into that list.
     */
    public CateSortAdapter(Context context, List<IndexTabParamsBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_tab_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(mList.get(position).getKey());
        // Splits the screen evenly across tabs, for example a 1080 px screen with 4 tabs gives
        // each tab 270 px. getView only runs when getCount is above zero, so the division never
        // sees zero here.
        holder.rl_root.setLayoutParams(new RelativeLayout.LayoutParams(OtherUtils.getScreenWidth(context) / mList.size(),ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mList.get(position).getFlag() == 1) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        if (mList.get(position).getVal().size() >= 2) {
            // Because pos is shared, every tab with two or more values shows the same arrow
            // direction, whichever tab was tapped last.
            if(pos%2 == 0 ){
                holder.ivSort.setImageResource(R.mipmap.iv_price_top);
            }else{
                holder.ivSort.setImageResource(R.mipmap.iv_price_buttom);
            }
            holder.ivSort.setVisibility(View.VISIBLE);
        } else {
            holder.ivSort.setVisibility(View.GONE);
        }


        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The counter is advanced before indexing, so the first tap sends getVal().get(1)
                // (pos 1) and the second sends get(0) (pos 2). setiCallBack must be called before
                // any tap, because iCallBack is used without a null check.
                if (mList.get(position).getVal().size() >= 2) {
                    pos ++;
                    iCallBack.myOnClick("" + String.valueOf(mList.get(position).getVal().get(pos%2)));
                } else {
                    iCallBack.myOnClick("" + String.valueOf(mList.get(position).getVal().get(0)));
                }

                // Clearing all flags first keeps exactly one tab highlighted after the tap;
                // notifyDataSetChanged then rebinds every tab with the new colours and arrow.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setFlag(0);
                }
                mList.get(position).setFlag(1);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_sort)
        ImageView ivSort;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }


    /**
     * Receives the tapped tab's chosen value as a string.
     */
    public interface ICallBack {
        void myOnClick(String str);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
