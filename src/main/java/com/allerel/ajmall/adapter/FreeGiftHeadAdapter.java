/*
 * Supplies a single header row to a vlayout DelegateAdapter: a top image sized from the screen
 * width and an aspect string, with back and search buttons. Binding hides both buttons but still
 * attaches their listeners. Back posts a FinishMainVenueEvent on the default EventBus, and search
 * opens SearchActivity with no extras. The layout helper passed in is handed back unchanged to
 * decide how this section is laid out.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.event.FinishMainVenueEvent;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import org.greenrobot.eventbus.EventBus;

public class FreeGiftHeadAdapter extends DelegateAdapter.Adapter<FreeGiftHeadAdapter.MyHolderVideo> {
    private Context context;
    private boolean isFromHome;

    /**
     * The constructor's topPic and topScale overwrite the field defaults, null included, because
     * field initializers run before the constructor body.
     */
    public FreeGiftHeadAdapter(Context context, LayoutHelper layoutHelper, String topPic, String topScale) {
        this.context = context;
        this.topPic = topPic;
        this.topScale = topScale;
        this.isFromHome = isFromHome;
        this.layoutHelper = layoutHelper;
        inflater = LayoutInflater.from(context);
    }

    private final LayoutInflater inflater;
    private LayoutHelper layoutHelper;

    /**
     * The delegate adapter uses the helper given to the constructor to place this section.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    private String topPic = "";
    private String topScale = "375:231";

    @Override
    public void onBindViewHolder(@NonNull MyHolderVideo holderVideo, int i) {
        // Both buttons are hidden on every bind, so their listeners below cannot be reached while
        // the views stay gone.
        holderVideo.iv_back.setVisibility(View.GONE);
        holderVideo.iv_search.setVisibility(View.GONE);

        // The height comes from OtherUtils.getRatioHeight, using the screen width and topScale.
        // The width is set to the full screen width, so the image spans the screen at that ratio.
        int ratioHeight = OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context), topScale);
        ViewGroup.LayoutParams params = holderVideo.iv_topPic.getLayoutParams();
        params.height = ratioHeight;
        params.width = OtherUtils.getScreenWidth(context);
        holderVideo.iv_topPic.setLayoutParams(params);

        // The image loads after the new size is applied to the view.
        ImageUtils.loadImage260x160(context, topPic, holderVideo.iv_topPic);

        holderVideo.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventBus.getDefault().post(new FinishMainVenueEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        holderVideo.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                OtherUtils.openActivity(context, SearchActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    @NonNull
    @Override
    public MyHolderVideo onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The header is inflated against its parent without attaching it, so the parent's layout
        // params apply.
        return new MyHolderVideo(inflater.inflate(R.layout.main_venue_head, viewGroup, false));
    }


    @Override
    public int getItemCount() {
        // There is always exactly one row, so binding only ever sees position 0 and ignores i.
        return 1;
    }

    public static class MyHolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topPic)
        ImageView iv_topPic;
        @BindView(R.id.iv_back)
        ImageView iv_back;
        @BindView(R.id.iv_search)
        ImageView iv_search;

        public MyHolderVideo(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
