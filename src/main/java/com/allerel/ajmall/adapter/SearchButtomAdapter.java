/*
 * Renders search result groups, each a header with a name and a count above a horizontal list of
 * child items shown by SearchCateChildAdapter. The owner registers two listeners. ICallBack
 * receives the group position when the header is tapped, and ICallBack2 receives the group and
 * child positions when a child is tapped. Positions are read from the holder at click time, so
 * they follow the current layout rather than the index used at bind time.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SearchButtomBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;

import java.util.List;

public class SearchButtomAdapter extends BaseQuickAdapter<SearchButtomBean,SearchButtomAdapter.MyHolder> {
    private Context context;
    public SearchButtomAdapter(Context context, @Nullable List<SearchButtomBean> data) {
        super(R.layout.item_search_category_child,data);
        this.context=context;
    }
    /**
     * Either listener may stay unset; both click paths check for null and then do nothing.
     */
    private ICallBack iCallBack;
    private ICallBack2 iCallBack2;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public void setiCallBack2(ICallBack2 iCallBack2) {
        this.iCallBack2 = iCallBack2;
    }

    @Override
    protected void convert(final MyHolder helper, SearchButtomBean item) {
        helper.tvTitle.setText(item.getName());
        helper.tvAll.setText(item.getItemCount());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Lets the outer list prefetch up to three children of this nested list before the row
        // scrolls into view.
        linearLayoutManager.setInitialPrefetchItemCount(3);
        helper.recyclerview.setLayoutManager(linearLayoutManager);
        // Decorations accumulate on a recycled holder, so the spacing is added only on the
        // holder's first bind.
        if (helper.recyclerview.getItemDecorationCount()==0){
            helper.recyclerview.addItemDecoration(new SpaceItemDecoration2(24,true));
        }
        // The horizontal child list does not take part in nested scrolling with its parent.
        helper.recyclerview.setNestedScrollingEnabled(false);
        // getItemViews must not return null, because size() is called on it directly.
        List<SearchButtomBean.ItemViewsBean> itemViews = item.getItemViews();
        // With an empty child list the adapter is cleared, so a recycled holder does not keep
        // showing the previous row's children.
        if (itemViews.size()!=0){
            SearchCateChildAdapter searchCateChildAdapter = new SearchCateChildAdapter(context,itemViews);
            helper.recyclerview.setAdapter(searchCateChildAdapter);
            searchCateChildAdapter.setiCallBack(new SearchCateChildAdapter.ICallBack() {
                @Override
                public void onClick(int i) {
                    if (iCallBack2!=null){
                        // Passes the row's current layout position as the group and the child
                        // adapter's reported index as the child.
                        iCallBack2.onClick(helper.getLayoutPosition(),i);
                    }
                }
            });
        } else {
            helper.recyclerview.setAdapter(null);
        }
        // Replaced on every bind; reports a header tap with the row's current layout position,
        // then records it for analytics.
        helper.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (iCallBack!=null){
                    iCallBack.onClick(helper.getLayoutPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

     static class MyHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.rv_goods)
        RecyclerView recyclerview;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    public interface ICallBack{
        void onClick(int position);
    }
    public interface ICallBack2{
        void onClick(int group,int child);
    }
}
