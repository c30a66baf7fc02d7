/*
 * Shows a row of goods images from a deeplink event in a RecyclerView, sizing each picture by the
 * event's style and showing the "see more" label only on the final cell. Each bind loads the
 * cover, sets the label text and attaches a click listener. A tap on the last cell opens the
 * event's deeplink through AdverUtils, and a tap on any other cell is passed by position to the
 * ICallBack set with setiCallBack. The event and list are kept as given, so the count and the
 * last-cell test follow the list's current size.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.DeeplinkEvent;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class DeeplinkGoodsAdapter extends RecyclerView.Adapter<DeeplinkGoodsAdapter.ImgViewHolder> {

    private Context context;
    private List<DeeplinkEvent.Goods> items;
    private LayoutInflater inflater;
    /**
     * Called with the position of a tap on any cell except the last.
     */
    private ICallBack iCallBack;
    private DeeplinkEvent deeplinkEvent;

    public DeeplinkGoodsAdapter(Context context, DeeplinkEvent event, List<DeeplinkEvent.Goods> deeplinkGoodsBeans) {
        this.context = context;
        this.deeplinkEvent = event;
        this.items = deeplinkGoodsBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, int position) {
        // Styles 1, 2 and 3 set the picture height to a quarter, half or third of the screen width
        // less 20 px. A 1080 px screen gives 265, 530 and 353 through integer division. Any other
        // style leaves the height and text size as the layout or an earlier bind set them.
        if (deeplinkEvent.getStyle().equals("1")){
            RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            rp.height= (OtherUtils.getScreenWidth(context)-20)/4;
            holder.ivPic.setLayoutParams(rp);
            holder.tvMore.setTextSize(10);
        }
        if (deeplinkEvent.getStyle().equals("2")){
            RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            rp.height= (OtherUtils.getScreenWidth(context)-20)/2;
            holder.ivPic.setLayoutParams(rp);
            holder.tvMore.setTextSize(14);
        }
        if (deeplinkEvent.getStyle().equals("3")){
            RelativeLayout.LayoutParams rp= (RelativeLayout.LayoutParams) holder.ivPic.getLayoutParams();
            rp.height= (OtherUtils.getScreenWidth(context)-20)/3;
            holder.ivPic.setLayoutParams(rp);
            holder.tvMore.setTextSize(12);
        }
        // With no cover URL, the ImageView is left as it was.
        if (!TextUtils.isEmpty(items.get(position).getItemCover())) {
            ImageUtils.loadImage260x260(context, items.get(position).getItemCover(), holder.ivPic);
        }
        holder.tvMore.setText(deeplinkEvent.getSeeMore());

        // Only the last position shows the label, so with a single item that one cell is also the
        // see-more link.
        if (position == items.size() - 1) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }

        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Position is captured when the cell is bound, while the list size is read when
                // the tap happens.
                if (position == items.size() - 1) {
                    Uri deeplink = Uri.parse(deeplinkEvent.getDeeplink());
                    AdverUtils.toAdvertisingPagerForFB(context, deeplink);
                } else {
                    iCallBack.onClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the row's root layout_* attributes are not applied.
        return new ImgViewHolder(inflater.inflate(R.layout.item_deeplink, null));
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_more)
        TextView tvMore;

        public ImgViewHolder(View itemView) {
            super(itemView);
            // Fills ivPic and tvMore before the adapter uses them in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ICallBack {
        public void onClick(int position);
    }
}
