/*
 * Shows a list of image addresses as thumbnails in a RecyclerView, inflating each row from the
 * layout id the caller passes in. Taps on a picture are reported with the row's position to an
 * optional callback. The caller's layout must contain an ImageView with the id iv_pic, because the
 * holder finds it by that id and casts it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class ImgAdapterForComment extends RecyclerView.Adapter<ImgAdapterForComment.MyHolder> {
    private ICallBack iCallBack;
    private LayoutInflater inflater;
    private Context context;
    private List<String> list;
    private int layoutId;

    public ImgAdapterForComment(Context context, List<String> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Every entry goes through the 260x260 loader, whatever size the row's layout gives the
        // image.
        ImageUtils.loadImage260x260(context, list.get(position), holder.iv_pic);
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is the one captured when this row was bound, so the callback
                // receives that index.
                if (iCallBack != null)
                    iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(layoutId, parent, false);
        return new MyHolder(view);
    }

    public interface ICallBack {
        void onClick(int pos);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
