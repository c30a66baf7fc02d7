/*
 * Turns a list of CartTipBean into cart tip rows for a list view, one row per bean, keeping each
 * row's views in a ViewHolder stored as the row's tag. getView styles the row from the bean and
 * sets a click handler that either opens the bean's action through AdverUtils or posts a
 * LoadDialogFreeGiftEvent on the default EventBus.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.CartTipBean;
import com.allerel.ajmall.event.LoadDialogFreeGiftEvent;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * FileName: CartTitleAdapter
 */
public class CartTitleAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read directly by the count, item and row lookups, so it must not be
     * null.
     */
    private List<CartTipBean> mList;

    public CartTitleAdapter(Context context, List<CartTipBean> list) {
        this.context = context;
        this.mList = list;
        inflater = LayoutInflater.from(context);
    }

    static class ViewHolder {
        @BindView(R.id.tv_tip)
        TextView tvTipXD;
        @BindView(R.id.ll_tip)
        LinearLayout ll_tip;
        @BindView(R.id.tv_tip_btn)
        TextView tv_tip_btn;
        @BindView(R.id.iv_addon_left)
        ImageView iv_addon_left;
        @BindView(R.id.iv_arrow)
        ImageView iv_arrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
        // Only a missing view is inflated and tagged with a new holder; a reused view hands back
        // the holder already in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_title_cart_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartTipBean tip = mList.get(position);
        // Button and arrow show only for tips with an action; the arrow image comes from afterIcon
        // when that is non-empty.
        if(tip.getAction()!=null){
            holder.tv_tip_btn.setVisibility(View.VISIBLE);
            holder.iv_arrow.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(tip.getAfterIcon())){
                ImageUtils.loadImage260x260(context,tip.getAfterIcon(),holder.iv_arrow);
            }
        }else{
            holder.tv_tip_btn.setVisibility(View.GONE);
            holder.iv_arrow.setVisibility(View.GONE);
        }
        holder.tv_tip_btn.setText(tip.getBtnText());
        if(!TextUtils.isEmpty(tip.getBtnColor())){
            holder.tv_tip_btn.setTextColor(OtherUtils.parseColor(tip.getBtnColor()));
        }

        String desc = tip.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            // desc is rendered as HTML, so markup in it styles the tip text.
            holder.tvTipXD.setText(Html.fromHtml(desc));
        }
        if (!TextUtils.isEmpty(tip.getBeforeIcon())) {
            ImageUtils.loadImage260x260(context, tip.getBeforeIcon(), holder.iv_addon_left);
            holder.iv_addon_left.setVisibility(View.VISIBLE);
        } else {
            holder.iv_addon_left.setVisibility(View.GONE);
        }
        // A non-empty backgroundColor is parsed and painted; otherwise the row is set to white, so
        // a reused row does not keep the previous tip's colour.
        if (tip.getBackgroundColor() != null && !TextUtils.isEmpty(tip.getBackgroundColor())) {
            holder.ll_tip.setBackgroundColor(OtherUtils.parseColor(tip.getBackgroundColor()));
        } else {
            holder.ll_tip.setBackgroundResource(R.color.white);
        }
        // The listener is replaced on every call so it captures this position's tip rather than
        // the one the reused row showed before.
        holder.ll_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // For example, an action with two params opens through AdverUtils, while one whose
                // params are null or empty opens the free-gift dialog via the event; with no
                // action the click is only recorded.
                if(tip.getAction()!=null){
                    //免单礼是一个特殊的按钮状态 通过params没有参数判断 点击之后弹出免单礼弹框
                    if(tip.getAction().getParams()!=null&&tip.getAction().getParams().size()>0){
                        AdverUtils.toAdverForObj(context,tip.getAction());
                    }else{
                        EventBus.getDefault().post(new LoadDialogFreeGiftEvent());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }
}
