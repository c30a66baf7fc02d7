/*
 * Supplies a vlayout section with one row holding an inner RecyclerView of tags, laid out as
 * wrapping chips and filled by TagH5TempAdapter from the shared tab list. Colors passed to
 * setColorData style the tags and the row background, and they take effect on the next bind. A tag
 * click sets that tab's flag to 1 and every other flag to 0 in the shared list, rebinds the
 * section and reports the index through ICallBack. ICallBack must be set before a tag is tapped.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SaleH5TempBean;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class SaleTabAdapterNew extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public SaleTabAdapterNew(Context context, LayoutHelper layoutHelper, List<SaleH5TempBean.ModulesBean.TabsBean> list) {
        this.context = context;
        this.list = list;
        this.layoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
    }

    private LayoutInflater mInflater;
    private List<SaleH5TempBean.ModulesBean.TabsBean> list;
    private LayoutHelper layoutHelper;
    private int pos = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        MyHolderStick myholder = (MyHolderStick) holder;
        // Full width with wrap-content height lets the tag list grow to as many chip rows as the
        // tags need.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
                (RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        myholder.reViewTag.setLayoutParams(layoutParams);
        // An empty or null bgColor leaves the background as it is. Otherwise the string is parsed
        // into a color.
        if (!TextUtils.isEmpty(bgColor)) {
            myholder.reViewTag.setBackgroundColor(OtherUtils.parseColor(bgColor));
        }
        // ChipsLayoutManager lays tags out in rows and wraps to a new row when the current one is
        // full.
        myholder.reViewTag.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        // The spacing decoration is added only when none exists, because each added decoration
        // adds its own offsets and repeated binds would stack them.
        if (myholder.reViewTag.getItemDecorationCount() == 0) {
            myholder.reViewTag.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        // A new tag adapter is built on every bind over the same list object. The flag changes
        // made in the click handler are therefore visible to it.
        TagH5TempAdapter adapter = new TagH5TempAdapter(list);
        adapter.setColorData(tabBorderColor, tabColor, textColor);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All flags are cleared before the tapped one is set, so exactly one tab stays
                // marked. For example, tapping index 2 of four tabs leaves flags 0, 0, 1, 0.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setFlag(0);
                }
                list.get(position).setFlag(1);
                // Rebinding the section builds a fresh tag adapter, which redraws the tags from
                // the updated flags before the callback runs.
                notifyDataSetChanged();
                iCallBack.onClick(position);
            }
        });
        myholder.reViewTag.setAdapter(adapter);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Uses a single layout for every language, unlike the tab strip variant.
        return new MyHolderStick(mInflater.inflate(R.layout.rv_item_pager_new, null));
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    static class MyHolderStick extends RecyclerView.ViewHolder {
        @BindView(R.id.re_view)
        RecyclerView reViewTag;

        public MyHolderStick(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ICallBack {
        void onClick(int pos);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private ICallBack iCallBack;

    private int tabBorderColor, tabColor, textColor;
    private String bgColor;

    /**
     * Stores the colors only. They are applied the next time onBindViewHolder runs, so they should
     * be set before the section is bound.
     */
    public void setColorData(int tabBorderColor, int tabColor, int textColor, String bgColor) {
        this.tabBorderColor = tabBorderColor;
        this.tabColor = tabColor;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }
}
