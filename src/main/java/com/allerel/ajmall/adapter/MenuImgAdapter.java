/*
 * Shows a horizontal row of menu entries from a list of strings, using each string both as the
 * image address and as the label text. onBindViewHolder loads the image, sizes each entry to a
 * fifth of the screen width and passes logo clicks, with the item position, to the ICallBack given
 * through setiCallBack. setiCallBack therefore needs to be called before any logo is tapped.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class MenuImgAdapter extends RecyclerView.Adapter<MenuImgAdapter.ImgViewHolder> {

    private Context context;
    private List<String> list;
    private LayoutInflater inflater;
    private ICallBack iCallBack;

    public MenuImgAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
    public void onBindViewHolder(@NonNull ImgViewHolder holder, final  int position) {

        // An empty string skips the image load, but the label is still set below.
        if (!TextUtils.isEmpty(list.get(position))) {
            ImageUtils.loadImage260x260(context, list.get(position), holder.ivLogo);
        }

        holder.tvMenu.setText(list.get(position));

        //每项宽度为屏幕宽度的五分之一
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) holder.llMenu.getLayoutParams();
        // The int cast drops any fraction; a 1080 px wide screen gives 216 px per entry, so five
        // entries fill the row.
        itemParams.width = (int) (OtherUtils.getScreenWidth(context)/5) ;
        holder.llMenu.setLayoutParams(itemParams);


        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is replaced on each bind, so a reused holder reports the position
                // of its current item.
                iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @NonNull
    @Override
    public ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgViewHolder(inflater.inflate(R.layout.item_menu_img, null));
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.ll_menu)
        LinearLayout llMenu;
        @BindView(R.id.tv_menu)
        TextView tvMenu;

        public ImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface ICallBack {
        void onClick(int position);
    }

}
