/*
 * Shows goods cards in a vlayout DelegateAdapter section. Cards get one of three heights in a
 * repeating pattern, and the user can follow or unfollow each item. onCreateViewHolder inflates
 * the card and MyHolder binds its views; onBindViewHolder sizes the card, loads the cover image
 * and wires the click handlers. A follow click flips the item's string flag in the shared bean and
 * updates the icon and background at once. It then sends the request through goColl, which posts
 * to whatever URL the click stored in url_coll.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InsForHostButtomAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsListParentBean> data;
    private LayoutHelper layoutHelper;
    private LayoutInflater inflater;
    /**
     * One column width: half the screen width after subtracting 80 px in total. For example, a
     * 1080 px screen gives (1080-80)/2 = 500.
     */
    private int viewWidthPit;
    /**
     * Set by the follow click just before goColl reads it; holds either the add or the cancel
     * endpoint.
     */
    private String url_coll;
    private String pagerType="";
    private String sortType="";

    public void setPagerType(String pagerType) {
        this.pagerType = pagerType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public InsForHostButtomAdapter(Context context,@Nullable  List<GoodsListParentBean> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data=data;
        viewWidthPit = (OtherUtils.getScreenWidth(context) - 80) / 2;
    }
    /**
     * Posts the item id with the common request headers to url_coll, so the caller must assign
     * url_coll first. The caller has already updated the UI, and the response is only parsed for
     * its code field.
     */
    private void goColl(String id){
        OkHttpUtils.post().url(url_coll).headers(OtherUtils.getHeaderParams(context))
                .addParams("itemUniqueId", id)
                .build().execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        JSONObject object = JSON.parseObject(responseBody);
                        String code = object.getString("code");
                        if (code.equals("000000")){

                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the element's hashCode, so it is only as stable as GoodsListParentBean's
        // hashCode.
        return data.get(position).hashCode();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.e("guos",""+position);
        GoodsListBean data=this.data.get(position).getData();
        if (holder instanceof MyHolder){
            final MyHolder b = (MyHolder)holder;
            data.getAction();
            ViewGroup.LayoutParams para=null;
            // Cycling through three heights staggers the columns. With a 500 px width, positions
            // 0, 3 and 6 get 746 px (500*515/345), positions 1, 4 and 7 get 333 px (500*2/3), and
            // positions 2, 5 and 8 get 500 px. Multiplying before dividing keeps the integer
            // result close.
            switch (position%3){
                case 0:
                    para = new ViewGroup.LayoutParams(viewWidthPit, viewWidthPit*515/345);
                    break;
                case 1:
                    para = new ViewGroup.LayoutParams(viewWidthPit, viewWidthPit*2/3);
                    break;
                case 2:
                    para = new ViewGroup.LayoutParams(viewWidthPit, viewWidthPit*3/3);
            }
            // New LayoutParams are set on every bind because a reused holder may have carried a
            // different height.
            b.rl_root.setLayoutParams(para);
            ImageUtils.loadGifImageCropCorners260_160(context,data.getCoverUrl(),b.ivPic);

            b.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ToastManager.shortToast(context,""+position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The followed flag is a string; only "true" counts as followed, and any other value
            // shows the unfollowed look.
            if (data.getFollowed().equals("true")){
                b.iv_zan.setImageResource(R.mipmap.iv_fall_zan_true);
                b.rl_action.setBackgroundColor(context.getResources().getColor(R.color.green_15E4CB));
            }else {
                b.iv_zan.setImageResource(R.mipmap.iv_fall_zan_false);
                b.rl_action.setBackgroundColor(context.getResources().getColor(R.color.translucence_50));
            }
            b.rl_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads the bean's flag at click time rather than the value seen at bind time,
                    // so repeated clicks keep toggling.
                    if (data.getFollowed().equals("true")){
                        b.iv_zan.setImageResource(R.mipmap.iv_fall_zan_false);
                        url_coll=ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_CANCEL;
                        data.setFollowed("false");
                        b.rl_action.setBackgroundColor(context.getResources().getColor(R.color.translucence_50));
                    } else {
                        url_coll=ConstantUrl.URL_GET_FOLLOW_ITEM_LIST_ADD;
                        b.iv_zan.setImageResource(R.mipmap.iv_fall_zan_true);
                        data.setFollowed("true");
                        b.rl_action.setBackgroundColor(context.getResources().getColor(R.color.green_15E4CB));
                        // Only following shows the message overlay. A 3-second CountDownTimer
                        // hides it again, and its ticks do nothing.
                        b.rl_msg_parent.setVisibility(View.VISIBLE);
                        new CountDownTimer(3000,1000){
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }
                            @Override
                            public void onFinish() {
                                b.rl_msg_parent.setVisibility(View.GONE);
                                cancel();
                            }
                        }.start();
                    }
                    // Runs after url_coll is set in either branch, so the request goes to the
                    // endpoint matching the new state.
                    goColl(data.getItemUniqueId());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            b.rl_action.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns whatever setLayoutHelper last stored, or null before it is called.
        return layoutHelper;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root params are not applied; the card height
        // comes from the params onBindViewHolder sets on rl_root.
        View view = inflater.inflate(R.layout.item_ins_fall, null);
        return new MyHolder(view);
    }

    public void setLayoutHelper(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }
    /**
     * Its fields are filled through ButterKnife.bind in the constructor, using
     * InsForHostButtomAdapter$MyHolder_ViewBinding.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_zan)
        ImageView iv_zan;
        @BindView(R.id.tv_action)
        TextView tv_action;
        @BindView(R.id.rl_zan)
        RelativeLayout rl_zan;
        @BindView(R.id.rl_msg_parent)
        RelativeLayout rl_msg_parent;
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.rl_action)
        RelativeLayout rl_action;
        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
