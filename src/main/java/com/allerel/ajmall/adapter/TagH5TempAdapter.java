/*
 * Builds every tab's background in code as a new rounded GradientDrawable inside convert, so no
 * drawable state is shared between rows. convert reads the three colour fields only when a row is
 * bound. setColorData must therefore be called before the rows are bound, or be followed by a
 * notifyDataSetChanged; until then the fields are 0, which is a fully transparent colour.
 */
package com.allerel.ajmall.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SaleH5TempBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Tab chips of a sale page module. The selected tab (flag 1) is filled with the tab colour and
 * written in white; the others are outlined in the border colour and written in the text colour.
 * The colours are parsed colour ints given through setColorData; taps go to the item click
 * listener the module sets.
 */
public class TagH5TempAdapter extends BaseQuickAdapter<SaleH5TempBean.ModulesBean.TabsBean, BaseViewHolder> {

    /**
     * setCornerRadius takes pixels, not dp, so the same radius looks smaller on denser screens.
     */
    private static final float CORNER_RADIUS = 8f;
    /**
     * Stroke width, also in pixels.
     */
    private static final int BORDER_WIDTH = 2;

    private int tabBorderColor;
    private int tabColor;
    private int textColor;

    public TagH5TempAdapter(List<SaleH5TempBean.ModulesBean.TabsBean> data) {
        super(R.layout.item_tag_h5_temp, data);
    }

    public void setColorData(int tabBorderColor, int tabColor, int textColor) {
        this.tabBorderColor = tabBorderColor;
        this.tabColor = tabColor;
        this.textColor = textColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleH5TempBean.ModulesBean.TabsBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getName());
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(CORNER_RADIUS);
        // Only flag 1 counts as selected; 0 or any other value draws the outlined style. In the
        // selected case the stroke uses tabColor, so the border blends into the fill.
        if (item.getFlag() == 1) {
            background.setColor(tabColor);
            background.setStroke(BORDER_WIDTH, tabColor);
            tvTag.setTextColor(0xFFFFFFFF);
        } else {
            // A transparent fill lets whatever lies behind the chip show through, leaving only the
            // tabBorderColor outline visible.
            background.setColor(0x00000000);
            background.setStroke(BORDER_WIDTH, tabBorderColor);
            tvTag.setTextColor(textColor);
        }
        // A new drawable is set on every bind, so a recycled row never keeps the style of the tab
        // it showed before.
        tvTag.setBackground(background);
    }
}
