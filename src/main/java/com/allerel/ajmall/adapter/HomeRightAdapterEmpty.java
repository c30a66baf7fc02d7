/*
 * Shows a list of brands, each with its logo, name, follower count, a follow toggle and a
 * horizontal strip of item images. convert fills one row and wires its clicks. Tapping the toggle
 * restyles the row, flips the bean's status string and calls addAtt, which posts the brand id to
 * the follow or unfollow endpoint. Taps on the row or on an inner image pass the row's position to
 * the ICallBack set through setiCallBack. Every inner list shares one view pool owned by this
 * adapter.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeRightAdapterEmpty extends BaseQuickAdapter<AttenBean,HomeRightAdapterEmpty.ViewHolder> {
    private Context context;

    /**
     * Set by addAtt just before each request and read only there.
     */
    private String url="";
    private ICallBack iCallBack;
    /**
     * Shared by every row's inner RecyclerView, so image views scrolled out of one row can be
     * reused by another.
     */
    private final RecyclerView.RecycledViewPool viewPool;
    private final LayoutInflater inflater;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public HomeRightAdapterEmpty(Context context, List<AttenBean> data) {
        super(R.layout.item_attention_right, data);
        this.context=context;
        viewPool = new RecyclerView.RecycledViewPool();
        inflater = LayoutInflater.from(context);
    }


    @Override
    protected void convert(ViewHolder holder, AttenBean attenBean) {
        holder.tvName.setText(attenBean.getBrandName());
        ImageUtils.loadImage(context,attenBean.getLogoUrl(),holder.ivBrand);
        holder.tvStar.setText(attenBean.getFollowNumber());

        final AttenBean item=attenBean;

        // The status is a string. Only "true" gets the following style; any other value gets the
        // follow style.
        if (item.getStatus().equals("true")){
            holder.tvRight.setText(R.string.following_text);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.orange_main));
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
        }else {
            holder.tvRight.setText(R.string.follow_text);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.white));
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
        }
        // Read once at bind time. Both click handlers below report this value.
        final int layoutPosition=holder.getLayoutPosition();
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This check tests for "false", so a status of "false" becomes following and code
                // 1. Any other value, including "true", becomes "false" and code 2. The row is
                // restyled before the request is sent.
                if (item.getStatus().equals("false")){
                    holder.tvRight.setText(R.string.following_text);
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.orange_main));
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
                    item.setStatus("true");
                    addAtt(1,item.getBrandId());
                }else {
                    holder.tvRight.setText(R.string.follow_text);
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.white));
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
                    item.setStatus("false");
                    addAtt(2,item.getBrandId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        List<AttenBean.ItemViewListBean> itemViewList=item.getItemViewList();
        // A new horizontal LinearLayoutManager is set on each bind. setInitialPrefetchItemCount(3)
        // lets RecyclerView prepare three inner items ahead of time when the row is about to
        // scroll into view.
        holder.recyclerView.setRecycledViewPool(viewPool);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        layoutManager.setInitialPrefetchItemCount(3);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Holders are recycled, so without this count check every rebind would stack another
        // spacing decoration and widen the gaps.
        if (holder.recyclerView.getItemDecorationCount()==0){
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration2(20));
        }
        // Each bind creates a new inner adapter for this item's image list. The adapter's own
        // callback is then routed to the outer callback.
        final AttrStoreImgAdapter adapter=new AttrStoreImgAdapter(context,itemViewList);
        holder.recyclerView.setAdapter(adapter);

        //点击logo
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Whole-row taps and inner image taps both end up in logoClick with the same
                // position.
                iCallBack.logoClick(layoutPosition);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //点击图片
        adapter.setiCallBack(new AttrStoreImgAdapter.ICallBack() {
            @Override
            public void logoClick() {
                iCallBack.logoClick(layoutPosition);
            }
        });

    }

    /**
     * Its view fields are filled by ButterKnife.bind through
     * HomeRightAdapterEmpty$ViewHolder_ViewBinding, which throws if any listed id is missing from
     * the row layout.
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
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface ICallBack{
        void logoClick( int pos);
    }

    /**
     * Code 1 selects the follow endpoint and code 2 the unfollow endpoint. Any other code sends
     * the request to whatever url holds from the last call, which starts as "".
     */
    private void addAtt(final int i, final String id) {
        if (i==1){
            url= ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_ADD;
        }
        if (i==2){
            url= ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_CANCEL;
        }

        // Headers come from OtherUtils.getHeaderParams and the only form parameter is brandId.
        // Both callbacks just delegate to BeanCallback, so the row's new style and status stay as
        // set whatever the response.
        OkHttpUtils.post()
                .url(url)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("brandId",id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                    }
                });
    }
}
