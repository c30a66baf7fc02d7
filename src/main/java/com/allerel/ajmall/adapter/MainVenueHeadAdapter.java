/*
 * Supplies the single header row of a venue page laid out with vlayout's DelegateAdapter. The row
 * holds a full-width top image sized by a width:height ratio string, a back button and a search
 * button. The LayoutHelper passed in is returned unchanged to place the row. Back posts a
 * FinishMainVenueEvent on EventBus and is hidden when the page is opened from home; search opens
 * SearchActivity.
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

public class MainVenueHeadAdapter extends DelegateAdapter.Adapter<MainVenueHeadAdapter.MyHolderVideo> {
    private LayoutHelper layoutHelper;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * The constructor always replaces these defaults with its arguments, so passing null leaves
     * these fields null.
     */
    private String topPic="",topScale="375:231";
    private boolean isFromHome;

    public MainVenueHeadAdapter(Context context, LayoutHelper layoutHelper, String topPic, String topScale, boolean isFromHome) {
        this.context = context;
        this.topPic = topPic;
        this.topScale = topScale;
        this.isFromHome = isFromHome;
        this.layoutHelper = layoutHelper;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Exactly one header row is shown, whatever the data.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolderVideo helper, int position) {
        // When isFromHome is false, the back button keeps the visibility set in the layout.
        if(isFromHome){
            helper.iv_back.setVisibility(View.GONE);
        }
        // Height comes from OtherUtils.getRatioHeight, using the screen width and a topScale
        // string such as "375:231". The width is set to the full screen width so the image keeps
        // that proportion.
        int height= OtherUtils.getRatioHeight(OtherUtils.getScreenWidth(context),topScale);
        ViewGroup.LayoutParams layoutParams=helper.iv_topPic.getLayoutParams();
        layoutParams.height=height;
        layoutParams.width=OtherUtils.getScreenWidth(context);
        helper.iv_topPic.setLayoutParams(layoutParams);

        ImageUtils.loadImage260x160(context, topPic,helper.iv_topPic);

        helper.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closing is signalled by posting a FinishMainVenueEvent on the default EventBus;
                // the adapter itself finishes nothing.
                EventBus.getDefault().post(new FinishMainVenueEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        helper.iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                OtherUtils.openActivity(context, SearchActivity.class,null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @NonNull
    @Override
    public MyHolderVideo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new MyHolderVideo(inflater.inflate(R.layout.main_venue_head, parent, false));

    }

    public static class MyHolderVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topPic)
        ImageView iv_topPic;
        @BindView(R.id.iv_back)
        ImageView iv_back;
        @BindView(R.id.iv_search)
        ImageView iv_search;


        public MyHolderVideo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
