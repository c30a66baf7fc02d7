/*
 * Lists followed brands, each row showing a logo, name, follower count, a follow toggle and a
 * horizontal strip of item images. Tapping the toggle flips the row's views and the item's status
 * at once, then addAtt posts the follow or unfollow request for the brand. When the response
 * matches, it broadcasts two events on the default EventBus. Taps on the row or on its image strip
 * report the row position through an ICallBack supplied with setiCallBack.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.event.AttentionRefreshEvent;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Attention List
 */

public class HomeRightAdapter extends BaseQuickAdapter<AttenBean, HomeRightAdapter.ViewHolder> {

    private Context context;
    /**
     * One pool shared by every row's nested image list, so image views can be reused across rows.
     */
    private final RecyclerView.RecycledViewPool viewPool;

    /**
     * Endpoint for the next addAtt request; it starts empty and only actions 1 and 2 change it.
     */
    private String url= "";

    public HomeRightAdapter(Context context, List<AttenBean> data) {
        super(R.layout.item_attention_right, data);
        this.context = context;
        viewPool = new RecyclerView.RecycledViewPool();

    }

    @Override
    protected void convert(final ViewHolder holder, final AttenBean item) {
        holder.tvName.setText(item.getBrandName());
        ImageUtils.loadGifImageCropCorners260_160(context, item.getLogoUrl(), holder.ivBrand);
        holder.tvStar.setText(item.getFollowNumber());

        // The status is a string; only "true" shows the following text, background and icon.
        if (item.getStatus().equals("true")) {
            holder.tvRight.setText(R.string.following_text);
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
            holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_true);
        } else {
            holder.tvRight.setText(R.string.follow_text);
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
            holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_false);
        }

        // Captured when the row is bound, so both click callbacks below report the position the
        // row had at that time.
        final int layoutPosition = holder.getLayoutPosition();
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // "false" or an empty status counts as not followed and leads to a follow; any
                // other status, including "true", leads to an unfollow. Views and item are updated
                // before the request goes out.
                if (item.getStatus().equals("false") || item.getStatus().equals("")) {
                    holder.tvRight.setText(R.string.following_text);
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
                    holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_true);
                    item.setStatus("true");
                    addAtt(1, item.getBrandId());
                } else {
                    holder.tvRight.setText(R.string.follow_text);
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
                    holder.iv_attr_cir.setImageResource(R.mipmap.iv_atten_30_false);
                    item.setStatus("false");
                    addAtt(2, item.getBrandId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        List<AttenBean.ItemViewListBean> itemViewList = item.getItemViewList();
        holder.recyclerView.setRecycledViewPool(viewPool);
        // Horizontal list that prefetches three images ahead while scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setInitialPrefetchItemCount(3);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // Holders are recycled, so the spacing is added only once; adding it on every bind would
        // stack it.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration2(20));
        }
        // A new image adapter is built on each bind and given the brand id for this row.
        AttrStoreImgAdapter attrStoreImgAdapter = new AttrStoreImgAdapter(context, itemViewList);
        attrStoreImgAdapter.setBrandId(item.getBrandId());
        holder.recyclerView.setAdapter(attrStoreImgAdapter);

        // Both this click and the image adapter's logo callback call iCallBack directly, so
        // setiCallBack must be called before any row can be tapped.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iCallBack.logoClick(layoutPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        attrStoreImgAdapter.setiCallBack(new AttrStoreImgAdapter.ICallBack() {
            @Override
            public void logoClick() {
                iCallBack.logoClick(layoutPosition);
            }
        });


    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_brand)
        ImageView ivBrand;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        @BindView(R.id.iv_attr_cir)
        ImageView iv_attr_cir;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Action 1 follows the brand and action 2 unfollows it; the brand id is posted with the app's
     * request headers.
     */
    private void addAtt(int action, String id) {

        if (action == 1) {
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_ADD;
        }
        if (action == 2) {
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_CANCEL;
        }

        PostFormBuilder post = OkHttpUtils.post();
        post.url(url);
        post.headers(OtherUtils.getHeaderParams(context));
        post.addParams("brandId", id);
        post.build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(final Response response, int id) {
                super.onResponse(response, id);
                String code = JSON.parseObject(responseBody).getString("code");
                // When the response code equals the fixed value, ClearLoginEvent and
                // AttentionRefreshEvent are posted for other subscribers.
                if (code.equals("000000")) {
                    EventBus.getDefault().post(new ClearLoginEvent());
                    EventBus.getDefault().post(new AttentionRefreshEvent());
                }
            }


        });
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
    /**
     * Receives row positions from row taps and image-strip taps.
     */
    private ICallBack iCallBack;
    public interface ICallBack {
        void logoClick(int i);
    }
}
