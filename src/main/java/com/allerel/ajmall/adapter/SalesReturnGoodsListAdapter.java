/*
 * Shows each goods item of a sales-return request as a row with cover, name, refund price, joined
 * attributes, a quantity stepper and a check box. BaseQuickAdapter inflates
 * item_goods_sales_return and calls convert for every bound row. convert writes the item's fields
 * into the holder views and attaches listeners that write the user's changes straight back into
 * that same item. The list items therefore carry the current selection and chosen quantity, and
 * the row icons are updated in place rather than by a refresh.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.view.AmountViewForCart;

import java.util.List;

public class SalesReturnGoodsListAdapter extends BaseQuickAdapter<SalesReturnGoodsItem,SalesReturnGoodsListAdapter.MyHolder> {
    /**
     * Used only to load the cover image.
     */
    private Context context;

    public SalesReturnGoodsListAdapter(Context context,@Nullable List<SalesReturnGoodsItem> data) {
        super(R.layout.item_goods_sales_return, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder helper, SalesReturnGoodsItem item) {
        ImageUtils.loadImage260x260(context,item.getCover(),helper.ivBig);
        helper.tvName.setText(item.getName());
        helper.tvPrice.setText(item.getRefundPriceAmount());
        helper.tvPriceUnit.setText(item.getRefundPriceCurrency());
        List<String> propViews = item.getPropViews();
        // Joins the attribute strings with single spaces, e.g. ["Red", "XL"] gives "Red XL". A
        // space is added only once the buffer holds text, so leading empty strings add nothing.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < propViews.size(); i++) {
            if (TextUtils.isEmpty(stringBuffer.toString())){
                stringBuffer.append(propViews.get(i));
            }else {
                stringBuffer.append(" " + propViews.get(i));
            }
        }
        // With no attributes, or only empty ones, the attribute line is hidden. Otherwise it is
        // shown again, which matters because the holder may be reused from a row that had hidden
        // it.
        if (TextUtils.isEmpty(stringBuffer.toString())){
            helper.tvTypes.setVisibility(View.GONE);
        }else {
            helper.tvTypes.setText(stringBuffer.toString());
            helper.tvTypes.setVisibility(View.VISIBLE);
        }
        String availableQuantity = item.getAvailableQuantity();
        String quantity = item.getQuantity();
        // The selected quantity starts at the full quantity only when none has been chosen yet, so
        // a value chosen earlier survives the row being bound again.
        if (TextUtils.isEmpty(item.getQuantity_select())) {
            item.setQuantity_select(quantity);
        }
        String quantitySelect = item.getQuantity_select();
        if (!TextUtils.isEmpty(availableQuantity)) {
            // The available quantity becomes the stepper's limit. Integer.parseInt throws
            // NumberFormatException if the text is not a whole number.
            helper.amountView.setGoods_storage(Integer.parseInt(availableQuantity));
        }
        if (!TextUtils.isEmpty(quantitySelect)) {
            // Sets the stepper to the chosen quantity, which after the step above is the full
            // quantity unless the user changed it.
            helper.amountView.setNum(Integer.parseInt(quantitySelect));
        }
        // Only the exact string "true" counts. Any other value of canSelect shows the banned icon,
        // and any other value of selected shows the unchecked one.
        if (item.getCanSelect ().equals( "true")){
            if (item.getSelected().equals( "true")){
                helper.ivCheckItem.setImageResource(R.mipmap.iv_check_true);
            }else {
                helper.ivCheckItem.setImageResource(R.mipmap.iv_check_false);
            }
        }else {
            helper.ivCheckItem.setImageResource(R.mipmap.iv_check_ban);
        }

        // The listener is replaced on every bind, so it always refers to the item now shown in
        // this reused holder.
        helper.rlCheckItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Toggles selected on the item and flips the icon directly. For an item that
                // cannot be selected, the tap changes nothing besides being tracked.
                if (item.getCanSelect ().equals( "true")){
                    if (item.getSelected().equals("true")){
                        item.setSelected("false");
                        helper.ivCheckItem.setImageResource(R.mipmap.iv_check_false);
                    }else {
                        item.setSelected("true");
                        helper.ivCheckItem.setImageResource(R.mipmap.iv_check_true);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        helper.amountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Stores the new amount as text, e.g. 3 becomes "3", so the next bind of this item
                // restores it through setNum.
                item.setQuantity_select(amount + "");
            }
        });

    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields from the row view in the
     * constructor, so they are ready before convert runs.
     */
    class MyHolder extends BaseViewHolder {

        @BindView(R.id.iv_check_item)
        ImageView ivCheckItem;
        @BindView(R.id.rl_check_item)
        RelativeLayout rlCheckItem;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_types)
        TextView tvTypes;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceUnit;
        @BindView(R.id.amount_view)
        AmountViewForCart amountView;
        @BindView(R.id.rl_amount)
        RelativeLayout rlAmount;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
