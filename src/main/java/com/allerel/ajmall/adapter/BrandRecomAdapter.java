/*
 * Binds one brand card per AttenBean into a recycler row: logo, name, follower count, a followed
 * icon, a follow button and a horizontal strip of the brand's items. Tapping the follow button
 * flips the bean's status string and the button at once, then posts the brandId to the add or
 * cancel endpoint through addAtt. A response whose code is "000000" posts a DoLoginEvent with flag
 * 1 on the default EventBus. Taps on the row or on any item in the strip go to the ICallBack set
 * through setiCallBack, with the holder's current layout position, so the callback must be set
 * before rows can be clicked.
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
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AttenBean;
import com.allerel.ajmall.event.DoLoginEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BrandRecomAdapter extends BaseQuickAdapter<AttenBean,BrandRecomAdapter.ViewHolder> {

    private Context context;

    public BrandRecomAdapter(Context context, List<AttenBean> data) {
        super(R.layout.item_brand_recom, data);
        this.context = context;
    }

    /**
     * Shared by every addAtt call and keeps the last endpoint chosen, so a type other than 1 or 2
     * reuses whichever URL was set before; it is empty until the first call.
     */
    private String url = "";
    private void addAtt(int type,String id) {
        if (type == 1){
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_ADD;
        }
        if (type == 2){
            url = ConstantUrl.URL_POST_FOLLOW_BRNAD_LIST_CANCEL;
        }
        // The request carries the header map from OtherUtils and the brand id as the form
        // parameter brandId; the result arrives on the BeanCallback.
        OkHttpUtils.post().url(url)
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
                        // responseBody comes from BeanCallback and is read only after
                        // super.onResponse has run. Only a code of "000000" fires the event; any
                        // other code is ignored here.
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")){
                            DoLoginEvent event = new DoLoginEvent();
                            event.setFlag(1);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /**
     * Runs for each bound row. The followed icon is driven by getFollowed, while the button text
     * and background are driven by getStatus. Both are compared with the string "true", so any
     * other value shows the not-followed look.
     */
    @Override
    protected void convert(final ViewHolder holder, final AttenBean bean) {



        if (bean.getFollowed().equals("true")){
            holder.ivFollow.setImageResource(R.mipmap.iv_atten_30_true);
        }else {
            holder.ivFollow.setImageResource(R.mipmap.iv_atten_30_false);
        }

        if (bean.getStatus().equals("true")){
            //已关注
            holder.tvRight.setText(R.string.following_text);
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
        }else {
            //未关注
            holder.tvRight.setText(R.string.follow_text);
            holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
        }

        holder.tvName.setText(bean.getBrandName());
        ImageUtils.loadImage260x260(context, bean.getLogoUrl(), holder.ivBrand);
        holder.tvStar.setText(bean.getFollowNumber());
        holder.getLayoutPosition();

        final List<AttenBean.ItemViewListBean> list = bean.getItemViewList();

        // A fresh horizontal layout manager and a new AttrStoreImgAdapter are attached on every
        // bind, so a recycled row never keeps the previous brand's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        layoutManager.setInitialPrefetchItemCount(3);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Item decorations stack on a RecyclerView, so the 20 spacing decoration is added only on
        // the row's first bind; a recycled row already has one.
        if (holder.recyclerView.getItemDecorationCount() == 0){
            holder.recyclerView.addItemDecoration(new SpaceItemDecoration2(20));
        }



        final AttrStoreImgAdapter attrStoreImgAdapter = new AttrStoreImgAdapter(context,list);
        holder.recyclerView.setAdapter(attrStoreImgAdapter);

        // The position is read from the holder at click time rather than captured here, so it
        // matches the row's current place when the tap happens.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iCallBack.logoClick(holder.getLayoutPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        attrStoreImgAdapter.setiCallBack(new AttrStoreImgAdapter.ICallBack() {
            @Override
            public void logoClick() {
                iCallBack.logoClick(holder.getLayoutPosition());
            }
        });


        // Any status other than "false" or an empty string counts as followed, so the tap
        // unfollows. For example, status "true" gives text follow_text, the green background,
        // status "false" and addAtt(2, brandId). The view and the bean change right away, ahead of
        // the server reply.
        holder.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (!bean.getStatus().equals("false") && !bean.getStatus().equals("")){
                    //已关注,点击取消关注
                    holder.tvRight.setText(R.string.follow_text);
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_100);
                    bean.setStatus("false");
                    addAtt(2,bean.getBrandId());
                }else {
                    //点击关注
                    holder.tvRight.setText(R.string.following_text);
                    holder.rlRight.setBackgroundResource(R.drawable.rectangle_green_green_l_100);
                    bean.setStatus("true");
                    addAtt(1,bean.getBrandId());

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });




    }

    /**
     * Row holder whose fields ButterKnife.bind fills in its constructor from the item_brand_recom
     * row view.
     */
    static
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_brand)
        ImageView ivBrand;
        @BindView(R.id.iv_follow)
        ImageView ivFollow;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_star)
        TextView tvStar;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receiver of row and item taps, set through setiCallBack.
     */
    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * logoClick gets the layout position of the tapped row, whether the tap hit the row itself or
     * an item in its strip.
     */
    public interface ICallBack{
        void logoClick(int position);
    }


}
