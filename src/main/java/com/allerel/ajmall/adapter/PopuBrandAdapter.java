/*
 * Shows category entries in a RecyclerView, one item_recom_brand row per entry, with logo, name
 * and subtitle. The logo image is loaded only when its URL is non-empty. Tapping the logo passes
 * the bound position to ICallBack.onClick. The callback is invoked without a null check, so
 * setiCallBack must run before any tap.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.PopuBean;
import com.allerel.ajmall.utils.ImageUtils;

import java.util.List;

public class PopuBrandAdapter  extends RecyclerView.Adapter<PopuBrandAdapter.ImgViewHolder> {
    private Context context;
    private List<PopuBean.CategoryBean> list;
    private ICallBack iCallBack;

    private LayoutInflater inflater;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public PopuBrandAdapter(Context context, List<PopuBean.CategoryBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // list must be non-null; its size is the item count.
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImgViewHolder holder, final int position) {
        String url = list.get(position).getLogoUrl();
        // With an empty URL no load happens, so a recycled holder's ImageView keeps whatever image
        // it showed before.
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadImage260x260CircularNormal(context, list.get(position).getLogoUrl(),holder.ivLogo);
        }
        holder.tvName.setText(list.get(position).getName());
        holder.tvNameS.setText(list.get(position).getSubTitle());
        // A new listener replaces the old one on each bind; it passes the position given to this
        // bind, not a value read at tap time.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                iCallBack.onClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public PopuBrandAdapter.ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout parameters are not applied.
        return new ImgViewHolder(inflater.inflate(R.layout.item_recom_brand, null));
    }


    static class ImgViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_pic)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_name_s)
        TextView tvNameS;

        /**
         * ButterKnife.bind fills the three fields through the matching ViewBinding class.
         */
        public ImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ICallBack {
        void onClick(int id);
    }
}
