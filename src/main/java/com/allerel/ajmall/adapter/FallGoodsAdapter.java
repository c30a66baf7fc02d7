/*
 * Binds feed posts into item_ins_fall rows for a BaseQuickAdapter, scaling each row's height from
 * the post's scale against a column width derived from the screen. For each post, convert loads
 * the picture, shows the like state from the string followed flag, shows or hides a bottom action
 * strip, and attaches three click listeners. The picture opens goods details. The like icon
 * toggles the follow state locally and posts it through goColl. The strip runs the post's bottom
 * action. Every visible strip and every handled tap also reports a tracking point through
 * doPointForPager.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.InsFallListBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FallGoodsAdapter extends BaseQuickAdapter<InsFallListBean, FallGoodsAdapter.MyHolder> {

    private ICallBack iCallBack;

    /**
     * Width of one of two columns: the screen width less 60 px, halved. A 1080 px screen gives
     * 510.
     */
    private int viewWidthPit;
    private Context context;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public FallGoodsAdapter(Context context, @Nullable List<InsFallListBean> datas) {
        super(R.layout.item_ins_fall, datas);
        this.context = context;
        this.viewWidthPit = (OtherUtils.getScreenWidth(context) - 60) / 2;
    }

    /**
     * Both overloads report to PointUtils with the same fixed page values; the second one adds a
     * JSON string of custom fields.
     */
    private void doPointForPager(String pointId) {
        PointUtils.loadInPagerInfos(context, pointId, "1560", "curve-fashion");
    }

    private void doPointForPager(String pointId, String customize_info) {
        PointUtils.loadInPagerInfosWithParam(context, pointId, "1560", "curve-fashion", customize_info);
    }

    @Override
    protected void convert(MyHolder helper, final InsFallListBean bean) {

        // Flag 1 turns the action strip green once two seconds pass; onTick does nothing, so only
        // the finish step has an effect. Other flags leave the background as the layout or an
        // earlier bind set it.
        if (bean.getFlag() == 1) {
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    helper.rlAction.setBackgroundColor(context.getResources().getColor(R.color.green_15E4CB));
                    cancel();
                }
            }.start();
        }

        ImageUtils.loadGifImageCropCorners260_160(context, bean.getPicUrl(), helper.ivPic);
        // followed is a string, and only the exact value "true" shows the liked icon; any other
        // value shows the empty one.
        if (bean.getFollowed().equals("true")) {
            helper.ivZan.setImageResource(R.mipmap.iv_fall_zan_true);
        } else {
            helper.ivZan.setImageResource(R.mipmap.iv_fall_zan_false);
        }

        // This point is sent on every bind of a post with bottom text, so scrolling the same row
        // back into view reports it again.
        if (!TextUtils.isEmpty(bean.getBottomText())) {
            doPointForPager("3000008");
            helper.rlAction.setVisibility(View.VISIBLE);
            helper.tvAction.setText(bean.getBottomText());
        } else {
            helper.rlAction.setVisibility(View.GONE);
        }

        // Height comes from the column width and the post's scale, and fresh LayoutParams replace
        // rlRoot's existing ones.
        int h = OtherUtils.getRatioHeight(viewWidthPit, bean.getScale());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        helper.rlRoot.setLayoutParams(lp);


        helper.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A post with no related item id opens nothing, but the tap still reaches click
                // tracking.
                String goodsId = bean.getRelationItemUniqueId();
                if (!TextUtils.isEmpty(goodsId)){
                    doPointForPager("3000005");
                    Bundle bundle = new Bundle();
                    bundle.putString("GOODS_ID", goodsId);
                    OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        helper.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String path;
                // The bean, the icon and the request path change together, so a rebind shows the
                // new state before the server answers.
                if (bean.getFollowed().equals("true")) {
                    doPointForPager("3000007");

                    bean.setFollowed("false");
                    path = ConstantUrl.URL_GET_INS_FEED_UNFOLLOW;
                    helper.ivZan.setImageResource(R.mipmap.iv_fall_zan_false);
                } else {
                    doPointForPager("3000006");

                    bean.setFollowed("true");
                    path = ConstantUrl.URL_GET_INS_FEED_FOLLOW;
                    helper.ivZan.setImageResource(R.mipmap.iv_fall_zan_true);
                    // Only following shows the message panel, which the timer hides again after
                    // three seconds.
                    helper.rlMsgParent.setVisibility(View.VISIBLE);
                    new CountDownTimer(3000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            helper.rlMsgParent.setVisibility(View.GONE);
                            cancel();
                        }
                    }.start();
                }
                // postId is sent as a form parameter to whichever of the follow or unfollow URLs
                // was chosen above.
                goColl(bean.getPostId(), path);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        helper.rlAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The action runs only when bottom text is non-empty and an action object exists.
                // The tracked event carries the post id as item_id, for example {"item_id":"p1"}.
                if (!TextUtils.isEmpty(bean.getBottomText())) {
                    ActionPagerBean actionPagerBean = bean.getBottomAction();
                    if (actionPagerBean != null) {
                        AdverUtils.toAdverForObj(context, actionPagerBean);
                        JSONObject ob = new JSONObject();
                        ob.put("item_id", bean.getPostId());
                        doPointForPager("3000009", ob.toString());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static class MyHolder extends BaseViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_action)
        TextView tvAction;
        @BindView(R.id.rl_action)
        RelativeLayout rlAction;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.rl_zan)
        RelativeLayout rlZan;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.rl_msg)
        RelativeLayout rlMsg;
        @BindView(R.id.rl_msg_parent)
        RelativeLayout rlMsgParent;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        /**
         * Fills all nine fields when the holder is built, before convert uses them.
         */
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private void goColl(String postId, String path) {

        // Sends the request headers from OtherUtils with the post id. Both callbacks defer to
        // BeanCallback first, and onResponse then compares the code field of responseBody with
        // "000000".
        OkHttpUtils.post().url(path).headers(OtherUtils.getHeaderParams(context)).addParams("postId", postId).build().execute(
                new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        JSON.parseObject(responseBody).getString("code").equals("000000");
                    }
                }
        );
    }


    public interface ICallBack {
        public void onCallcetion(int position);
    }

}
