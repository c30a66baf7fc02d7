package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class ImgAdapterForPhoto extends RecyclerView.Adapter<ImgAdapterForPhoto.MyHolder> {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;
    private boolean isShowClose;//是否显示关闭按钮
    private int viewW;//子view宽高
    private int closeW;//关闭按钮宽高
    private ICallBack iCallBack;
    private boolean isNetImg;

    public ImgAdapterForPhoto(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // The cell is 14/75 of the screen width, using integer division. For example, on a 1080 px
        // screen, 1080 * 14 = 15120, and 15120 / 75 = 201 px.
        viewW = OtherUtils.getScreenWidth(context) * 14 / 75;
        // Half of the DIMEN_48PX dimension, truncated to an int.
        closeW = (int) (context.getResources().getDimension(R.dimen.DIMEN_48PX) / 2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 是否为网络图片
     *
     * @param isNetImg
     */
    public void setNetImg(boolean isNetImg) {
        this.isNetImg = isNetImg;
    }

    /**
     * 是否显示关闭按钮
     *
     * @param isShow
     */
    public void setShowClose(boolean isShow) {
        isShowClose = isShow;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The root is a square of viewW + closeW, which leaves closeW of extra space beyond the
        // viewW-sized picture.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewW + closeW, viewW + closeW);
        holder.rl_root.setLayoutParams(layoutParams);
        if (list.get(position).contains("http"))
            ImageUtils.loadImage260x260Circular(context, list.get(position), holder.iv_pic, 8);
        else
            ImageUtils.loadImage260x260Circular(context, "file://" + list.get(position), holder.iv_pic, 8);
        // Visibility is set on every bind because recycled holders keep the state of the row they
        // showed before.
        if (isShowClose) {
            holder.iv_close.setVisibility(View.VISIBLE);
        } else {
            holder.iv_close.setVisibility(View.GONE);
        }
        //调整图片宽高
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_pic.getLayoutParams();
        // The picture is forced to a viewW square. iv_pic must sit inside a RelativeLayout,
        // because its layout params are cast to RelativeLayout.LayoutParams.
        params.height = params.width = viewW;
        holder.iv_pic.setLayoutParams(params);

        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // onDel only reports the position captured at bind time; the adapter removes
                // nothing itself.
                if (iCallBack != null)
                    iCallBack.onDel(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iCallBack != null)
                    iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the comment image adapter, this one always inflates the same row layout.
        View view = inflater.inflate(R.layout.item_comment_photo, parent, false);
        return new MyHolder(view);
    }

    public interface ICallBack {
        void onDel(int pos);

        void onClick(int pos);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic, iv_close;
        private RelativeLayout rl_root;

        public MyHolder(View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
            rl_root = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }
    }
}
