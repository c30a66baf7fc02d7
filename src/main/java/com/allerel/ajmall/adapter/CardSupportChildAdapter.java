/*
 * Shows one row per supported payment card from OrderPayMethodBean, loading each card's icon URL
 * into the row's image through ImageUtils. The row layout is item_card_child, and rows carry no
 * text or click handling.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class CardSupportChildAdapter extends BaseQuickAdapter<OrderPayMethodBean.SupportedCard,CardSupportChildAdapter.MyHolder> {

    private Context context;
    public CardSupportChildAdapter(Context context, @Nullable List<OrderPayMethodBean.SupportedCard> data) {
        super(R.layout.item_card_child, data);
        this.context = context;
    }

    @Override
    protected void convert(MyHolder holder, OrderPayMethodBean.SupportedCard item) {
        // Only the icon is set, through the 260x260 loader of ImageUtils with the Context given to
        // the constructor.
        ImageUtils.loadImage260x260(context, item.getIconUrl(), holder.ivCard);
    }

    /**
     * Inner, non-static holder; ButterKnife.bind fills ivCard from the row view.
     */
    class MyHolder extends BaseViewHolder{
        @BindView(R.id.iv_card)
        ImageView ivCard;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
