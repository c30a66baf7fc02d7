/*
 * Shows guide categories in a RecyclerView as picture-and-title cells that the user toggles by
 * tapping the picture. The chosen state lives in isClicks, a Boolean list parallel to the category
 * list, which the caller shares and reads back through getClickList. A tap flips the flag at the
 * tapped position and rebinds every cell, which shows or hides each ll_choose marker.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.TypeBean1;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideThreeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TypeBean1> list = new ArrayList<>();
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Must hold at least one entry per category, since binding and tapping both index it by the
     * same position.
     */
    private List<Boolean> isClicks= new ArrayList<>();

    public static final int ITEM_TYPE_INFO = 0;

    public GuideThreeCategoryAdapter(Context context, List<TypeBean1> lists, List<Boolean> isClicks) {
        this.context = context;
        this.list = lists;
        this.isClicks = isClicks;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the same list object that was passed in, so it reflects every toggle made so far.
     */
    public List<Boolean> getClickList(){
        return isClicks;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_INFO) {
            ImageUtils.loadImage260x260Circular(context,list.get(position).getLogoUrl(),((ViewHolder)holder).iv_pic,180);
            ((ViewHolder)holder).tv_title.setText(list.get(position).getName());
            ((ViewHolder)holder).iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after items move.
                    int pos = holder.getLayoutPosition() ;
                    // Calls PointUtils.loadInPagerInfos with fixed arguments before the toggle.
                    PointUtils.loadInPagerInfos(context, "0003002","1450","homecategory");
                    if(isClicks.get(pos)){
                        isClicks.set(pos,false);
                    }else{
                        isClicks.set(pos,true);
                    }
                    // Rebinding all cells is what applies the new flag to ll_choose below.
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Both visibilities are set because holders are recycled: a holder that showed a
            // chosen cell must hide the marker for an unchosen one.
            if(isClicks.get(position)){
                ((ViewHolder)holder).ll_choose.setVisibility(View.VISIBLE);
            }else{
                ((ViewHolder)holder).ll_choose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_guide_three_category, parent, false));
        return holder;

    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_INFO;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.ll_choose)
        LinearLayout ll_choose;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
