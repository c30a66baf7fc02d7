/*
 * Shows search tags as text chips whose look depends on each tag's flag. BaseQuickAdapter inflates
 * search_tags_item and calls convert on every bind. Each branch of convert sets both the
 * background and the text colour, so a recycled chip never keeps the previous tag's style.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SearchTagBean;

import java.util.List;

public class SearchTagsAdapter extends BaseQuickAdapter<SearchTagBean,SearchTagsAdapter.MyHolder> {


    private Context context;

    public SearchTagsAdapter(Context context, @Nullable List<SearchTagBean> data) {
        super(R.layout.search_tags_item,data);
        this.context=context;
    }

    @Override
    protected void convert(MyHolder helper, SearchTagBean item) {
        // Flag 0 gets the rectangle_c506e6_f6b055_shade drawable with white text; any other value
        // gets rectangle_white_pink with color_D310D4 text.
        if(item.getFlag()==0){
            helper.tv_tags.setBackground(context.getResources().getDrawable(R.drawable.rectangle_c506e6_f6b055_shade));
            helper.tv_tags.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            helper.tv_tags.setBackground(context.getResources().getDrawable(R.drawable.rectangle_white_pink));
            helper.tv_tags.setTextColor(context.getResources().getColor(R.color.color_D310D4));
        }
        helper.tv_tags.setText(item.getName());
    }

    public static  class MyHolder extends BaseViewHolder{
        @BindView(R.id.tv_tags)
        TextView tv_tags;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
