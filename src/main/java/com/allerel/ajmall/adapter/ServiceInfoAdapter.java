/*
 * Shows a customer-service conversation as a RecyclerView list. getItemViewType reads each
 * ConversationBean's format and type strings to choose one of eight row kinds, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills that holder from the bean's
 * format data. Click handlers either open goods details, a photo viewer or order details, or call
 * toComment. toComment posts the item id and a score to the server and, on a success code, posts a
 * ServiceRefreshEvent on EventBus, first showing a tip dialog when a score was sent. The
 * constructor measures a star bitmap and a tag layout once, so every bind reuses those heights.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.OrderDetailsActivity;
import com.allerel.ajmall.activity.PhotoViewActivity;
import com.allerel.ajmall.bean.ConversationBean;
import com.allerel.ajmall.bean.FormatDataBean;
import com.allerel.ajmall.event.ServiceRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration2;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ServiceInfoAdapter extends RecyclerView.Adapter {
    /**
     * These are the view-type codes returned by getItemViewType and compared in onCreateViewHolder
     * and onBindViewHolder. The same value picks both the layout and the bind branch, so each code
     * must stay distinct.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    private final int TYPE4 = 3;
    private final int TYPE5 = 4;
    private final int TYPE6 = 5;
    private final int TYPE8 = 7;
    private final int TYPE9 = 8;
    /**
     * Both stay null until setSourceParam is called, and they are forwarded into the bundle that
     * opens GoodsDetailsActivity.
     */
    private String sourceParam, sourceScene;

    private Context context;
    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it.
     */
    private List<ConversationBean> list;
    private final LayoutInflater inflater;
    /**
     * This is the pixel height of the star bitmap, used as the RatingBar height in vote rows. It
     * stays 0 if decoding fails in the constructor.
     */
    private int  scroeHeight;
    /**
     * This is the measured height of one item_tag view, from which the goods-card tag strip takes
     * its height.
     */
    private int height;


    public ServiceInfoAdapter(Context context, List<ConversationBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        try {
            // If the resource cannot be decoded, the resulting exception is caught and printed,
            // leaving scroeHeight at 0 instead of failing construction.
            scroeHeight = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_star_big_false1).getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag layout is inflated once here only to be measured, so binds do not have to
        // inflate it again.
        height = OtherUtils.getViewHeight(LayoutInflater.from(context).inflate(R.layout.item_tag, null), true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        if (viewType == TYPE1) {
            // TYPE1 is a text message of type "1", shown with the right-hand avatar.
            View view = inflater.inflate(R.layout.item_msg_conver_text_green, null);
            return new ViewHolder(view);
        }
        if (viewType == TYPE2) {
            // TYPE2 is a text message of type "2", shown with the left-hand avatar.
            View view = inflater.inflate(R.layout.item_msg_conver_l, null);
            return new ViewHolder2(view);
        }

        if (viewType == TYPE3) {
            View view = inflater.inflate(R.layout.item_msg_conver_goods_new, null);
            return new ViewHolder3(view);
        }
        if (viewType == TYPE4) {
            View view = inflater.inflate(R.layout.item_msg_conver_img, null);
            return new ViewHolder4(view);
        }
        if (viewType == TYPE5) {
            View view = inflater.inflate(R.layout.item_msg_conver_img_left, null);
            return new ViewHolder5(view);
        }
        if (viewType == TYPE6) {
            View view = inflater.inflate(R.layout.item_msg_conver_comment, null);
            return new ViewHolder6(view);
        }
        // The question list and the order card use their own service layouts rather than the
        // conversation bubble layouts.
        if (viewType == TYPE8) {
            View view = inflater.inflate(R.layout.item_service_question, null);
            return new ViewHolder8(view);
        }
        if (viewType == TYPE9) {
            View view = inflater.inflate(R.layout.item_service_order, null);
            return new ViewHolder9(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE1) {

            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.tvContent.setText(list.get(position).getFormatData().getContent());
            // The message time is formatted by TimeUtils.getDate2, and getFormatData must be
            // non-null for the content line above.
            itemHolder.tvTime.setText(TimeUtils.getDate2(list.get(position).getTime()));
            ImageUtils.loadImage(context, list.get(position).getAvatar(), itemHolder.cirViewR);
            // The avatar is made visible explicitly here rather than left to the layout's default
            // visibility.
            itemHolder.cirViewR.setVisibility(View.VISIBLE);
        }

        if (getItemViewType(position) == TYPE2) {
            ViewHolder2 itemHolder = (ViewHolder2) holder;
            itemHolder.tvContent.setText(list.get(position).getFormatData().getContent());
            itemHolder.tvTime.setText(TimeUtils.getDate2(list.get(position).getTime()));
            ImageUtils.loadImage(context, list.get(position).getAvatar(), itemHolder.cirViewL);
            // This mirrors TYPE1 but fills and shows the left avatar.
            itemHolder.cirViewL.setVisibility(View.VISIBLE);
        }
        if (getItemViewType(position) == TYPE3) {
            ViewHolder3 itemHolder = (ViewHolder3) holder;
            itemHolder.tvAction.setText(list.get(position).getFormatData().getItem().getBtnText());
            ImageUtils.loadImage260x260(context, list.get(position).getFormatData().getItem().getCover(), itemHolder.ivBig);
            // getBtnStatus is called with equals, so it must not be null. Both branches apply the
            // same black background and white text, so here the status only changes what a click
            // does.
            if (list.get(position).getFormatData().getItem().getBtnStatus().equals("1")) {
                itemHolder.tvAction.setBackgroundResource(R.drawable.rectangle_black_black_8);
                itemHolder.tvAction.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                itemHolder.tvAction.setBackgroundResource(R.drawable.rectangle_black_black_8);
                itemHolder.tvAction.setTextColor(context.getResources().getColor(R.color.white));
            }
            itemHolder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Status "1" sends a comment for this message with an empty score. Any other
                    // status opens GoodsDetailsActivity with the item's unique id and the stored
                    // source values.
                    if (list.get(position).getFormatData().getItem().getBtnStatus().equals("1")) {
                        toComment(list.get(position).getId(), "");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("GOODS_ID", list.get(position).getFormatData().getItem().getItemUniqueId());
                        bundle.putString("sourceParam",sourceParam);
                        bundle.putString("sourceScene",sourceScene);
                        OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                    }
                    // The analytics click is recorded after either action.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The cast requires the tag list's parent to be a LinearLayout. The height is the
            // measured tag height plus 20 px, so a 60 px tag gives an 80 px strip.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHolder.reView.getLayoutParams();
            params.height = height + 20;
            itemHolder.reView.setLayoutParams(params);
            List<String> tagsList=list.get(position).getFormatData().getItem().getTags();
            // Holders are recycled, so the spacing decoration is added only when none exists;
            // adding it on every bind would stack the spacing.
            if (itemHolder.reView.getItemDecorationCount() == 0) {
                itemHolder.reView.addItemDecoration(new GridSpacingItemDecoration6(10));
            }
            // A fresh chips layout manager and TagGoodsAdapter are installed on each bind, so the
            // tags always match the current item.
            itemHolder.reView.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            TagGoodsAdapter goodsAdapter = new TagGoodsAdapter(context, tagsList);
            itemHolder.reView.setAdapter(goodsAdapter);
        }
        if (getItemViewType(position) == TYPE4) {
            ViewHolder4 itemHolder = (ViewHolder4) holder;
            // For an image sent from the right-hand side, the thumbnail comes from getPic and the
            // avatar from the message.
            ImageUtils.loadImage(context, list.get(position).getAvatar(), itemHolder.cirViewR);
            ImageUtils.loadImage(context, list.get(position).getFormatData().getPic(), itemHolder.ivContent);
            itemHolder.tvTime.setText(TimeUtils.getDate2(list.get(position).getTime()));
            itemHolder.ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the thumbnail opens PhotoViewActivity with a one-element url list
                    // holding getBigPic, starting at index 0.
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", 0);
                    ArrayList<String> ls = new ArrayList<>();
                    ls.add(list.get(position).getFormatData().getBigPic());
                    bundle.putStringArrayList("urls", ls);
                    OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        if (getItemViewType(position) == TYPE5) {
            ViewHolder5 itemHolder = (ViewHolder5) holder;
            // This is the left-avatar twin of TYPE4, with the same thumbnail and full-size viewer
            // behaviour.
            ImageUtils.loadImage(context, list.get(position).getAvatar(), itemHolder.cirViewL);
            ImageUtils.loadImage(context, list.get(position).getFormatData().getPic(), itemHolder.ivContent);
            itemHolder.tvTime.setText(TimeUtils.getDate2(list.get(position).getTime()));
            itemHolder.ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", 0);
                    ArrayList<String> ls = new ArrayList<>();
                    ls.add(list.get(position).getFormatData().getBigPic());
                    bundle.putStringArrayList("urls", ls);
                    OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        if (getItemViewType(position) == TYPE6) {
            ViewHolder6 voteHolder = (ViewHolder6) holder;
            // The cast requires llRoot's parent to be a RelativeLayout, and the width is forced to
            // fill it on every bind.
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) voteHolder.llRoot.getLayoutParams();
            ps.width= LinearLayout.LayoutParams.MATCH_PARENT;
            voteHolder.llRoot.setLayoutParams(ps);
            FormatDataBean.VuestionsBean vustionsBean = list.get(position).getFormatData().getVote();
            // star must be a non-null numeric string, where "0" means not yet rated. For example,
            // "4" is parsed to 4.0, shown as four fixed stars, and the OK button is hidden.
            final String star = vustionsBean.getStar();
            if (!star.equals("0")) {
                voteHolder.rbMotion.setStepSize(1f);
                voteHolder.rbMotion.setRating(Float.parseFloat(star));
                voteHolder.rbMotion.setIsIndicator(true);
                voteHolder.tvOk.setVisibility(View.GONE);
            } else {
                // When unrated, the bar is left editable at zero and the OK button is shown half
                // transparent.
                voteHolder.rbMotion.setRating(0f);
                voteHolder.rbMotion.setIsIndicator(false);
                voteHolder.tvOk.setAlpha(0.5f);
                voteHolder.tvOk.setVisibility(View.VISIBLE);
            }
            voteHolder.tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Submission happens only if the item was unrated at bind time. The rating is
                    // truncated to an int, so 3.0 is sent as "3", and the bar is then locked.
                    if (star.equals("0")) {
                        toComment(list.get(position).getId(), "" + (int) voteHolder.rbMotion.getRating());
                        voteHolder.rbMotion.setIsIndicator(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // OK starts disabled on every bind, and only the listener below enables it once a
            // non-zero rating is chosen.
            voteHolder.tvOk.setEnabled(false);
            voteHolder.rbMotion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // A rating of 0 keeps OK disabled at 0.5 alpha, and any positive rating
                    // enables it at full opacity.
                    if (rating == 0) {
                        voteHolder.tvOk.setEnabled(false);
                        voteHolder.tvOk.setAlpha(0.5f);
                    } else {
                        voteHolder.tvOk.setEnabled(true);
                        voteHolder.tvOk.setAlpha(1f);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                }
            });
            voteHolder.tvTip.setText(vustionsBean.getDesc());

            // The bar wraps its width, and its height is pinned to the decoded star height, which
            // is 0 if decoding failed in the constructor.
            ViewGroup.LayoutParams layoutParams = voteHolder.rbMotion.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = scroeHeight;
            voteHolder.rbMotion.setLayoutParams(layoutParams);
        }

        if (getItemViewType(position) == TYPE8) {
            ViewHolder8 itemHolder = (ViewHolder8) holder;
            // A question row hands the bean's questions list to ServiceQuestionListAdapter in a
            // vertical list.
            itemHolder.reView.setLayoutManager(new LinearLayoutManager(context));
            itemHolder.reView.addItemDecoration(new SpaceItemDecoration(0));
                List<FormatDataBean.QuestionsBean> list2=list.get(position).getFormatData().getQuestions();
                ServiceQuestionListAdapter adapter=new ServiceQuestionListAdapter(context,list2);
                itemHolder.reView.setAdapter(adapter);
        }
        if (getItemViewType(position) == TYPE9) {
            ViewHolder9 itemHolder = (ViewHolder9) holder;
            // An order card gets filled style and a comment action for status "1", and outline
            // style with navigation to order details otherwise.
            itemHolder.tvAction.setText(list.get(position).getFormatData().getOrder().getBtnText());
            if (list.get(position).getFormatData().getOrder().getBtnStatus().equals("1")) {
                itemHolder.tvAction.setBackgroundResource(R.drawable.rectangle_black_black_8);
                itemHolder.tvAction.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                itemHolder.tvAction.setBackgroundResource(R.drawable.rectangle_black_white_8);
                itemHolder.tvAction.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
            itemHolder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (list.get(position).getFormatData().getOrder().getBtnStatus().equals("1")) {
                        toComment(list.get(position).getId(), "");
                    } else {
                        // With no order number, the click is tracked here and returns without
                        // navigating, because the later tracking call would be skipped.
                        if(TextUtils.isEmpty(list.get(position).getFormatData().getOrder().getOrderNo())){
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", list.get(position).getFormatData().getOrder().getOrderNo());
                        OtherUtils.openActivity(context, OrderDetailsActivity.class, bundle);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The order line is the order-number label, a space, and the order number.
            itemHolder.tvOrderId.setText(context.getText(R.string.order_num_text)+" "+list.get(position).getFormatData().getOrder().getOrderNo());
            itemHolder.tvStatus.setText(list.get(position).getFormatData().getOrder().getStatus());
            List listGoods=list.get(position).getFormatData().getOrder().getPicList();
            itemHolder.reGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // As with the tag strip, the spacing decoration is added only once per recycled
            // holder.
            if (itemHolder.reGoods.getItemDecorationCount() == 0) {
                itemHolder.reGoods.addItemDecoration(new SpaceItemDecoration2(20));
            }
            // At most three goods pictures are shown. For example, five pictures show the first
            // three with "..." and the arrow; three or fewer show all of them and reset the count
            // text and arrow, which a recycled holder may carry over.
            if(listGoods.size()>3){
                List goods=new ArrayList<>();
                goods.add(listGoods.get(0));
                goods.add(listGoods.get(1));
                goods.add(listGoods.get(2));
                itemHolder.tvNum.setText("...");
                itemHolder.ivArrow.setVisibility(View.VISIBLE);
                itemHolder.reGoods.setAdapter(new ServiceOrderGoodsAdapter(context,goods));
            }else{
                itemHolder.ivArrow.setVisibility(View.GONE);
                itemHolder.tvNum.setText("");
                itemHolder.reGoods.setAdapter(new ServiceOrderGoodsAdapter(context,listGoods));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getFormat().equals("text")&&list.get(position).getType().equals("1")) {
            return TYPE1;
        } else if (list.get(position).getFormat().equals("text")&&list.get(position).getType().equals("2")) {
            return TYPE2;
        }else if (list.get(position).getFormat().equals("order")) {
            return TYPE9;
        } else if (list.get(position).getFormat().equals("item")) {
            return TYPE3;
        } else if (list.get(position).getFormat().equals("image")&&list.get(position).getType().equals("1")) {
            return TYPE4;
        } else if (list.get(position).getFormat().equals("image")&&list.get(position).getType().equals("2")) {
            return TYPE5;
        } else if (list.get(position).getFormat().equals("vote")) {
            return TYPE6;
        }
        else if (list.get(position).getFormat().equals("qa")) {
            return TYPE8;
        } else {
            return TYPE1;
        }
    }


    /**
     * This holder binds all five text-row views in its constructor, so its layout must contain
     * every id. The TYPE1 bind uses only the right avatar, the content and the time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.cir_view_r)
        CircleImageView cirViewR;
        @BindView(R.id.cir_view_l)
        CircleImageView cirViewL;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * This is the goods-card holder, and its tag RecyclerView is bound from the des id.
     */
    static class ViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.des)
        RecyclerView reView;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_action)
        TextView tvAction;

        ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is for images shown with the right avatar.
     */
    static class ViewHolder4 extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_view_r)
        CircleImageView cirViewR;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder4(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * This holder is for images shown with the left avatar.
     */
    static class ViewHolder5 extends RecyclerView.ViewHolder {
        @BindView(R.id.cir_view_l)
        CircleImageView cirViewL;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is the rating row holder, whose llRoot is resized to full width during bind.
     */
    static class ViewHolder6 extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_ok)
        TextView tvOk;
        @BindView(R.id.rb_motion)
        RatingBar rbMotion;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder6(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * It declares the same five views as ViewHolder and ViewHolder2.
     */
    static class ViewHolder7 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.cir_view_r)
        CircleImageView cirViewR;
        @BindView(R.id.cir_view_l)
        CircleImageView cirViewL;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder7(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is the TYPE2 holder, and only its left avatar, content and time are set during bind.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.cir_view_r)
        CircleImageView cirViewR;
        @BindView(R.id.cir_view_l)
        CircleImageView cirViewL;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder has one RecyclerView for the list of questions.
     */
    static class ViewHolder8 extends RecyclerView.ViewHolder {
        @BindView(R.id.re_view)
        RecyclerView reView;

        ViewHolder8(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is the order-card holder, which shows up to three goods pictures plus an overflow
     * marker.
     */
    static class ViewHolder9 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderId)
        TextView tvOrderId;
        @BindView(R.id.re_goods)
        RecyclerView reGoods;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_action)
        TextView tvAction;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        ViewHolder9(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 评论系统
     */
    private void toComment(String id, String score) {
        // The request carries the headers from OtherUtils.getHeaderParams plus the message id. The
        // score is always sent, as an empty string for button comments or a star count for
        // ratings.
        PostFormBuilder builder = OkHttpUtils.post().url(ConstantUrl.URL_GET_SERVICE_COMMENT)
                .headers(OtherUtils.getHeaderParams(context)).addParams("id", id);
                builder.addParams("score", score);
        builder.build().execute(new BeanCallback(context) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only passed on to the base callback's handling.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                // responseBody is inherited from BeanCallback and is read after the base
                // onResponse has run.
                super.onResponse(response, id);
                // An empty body ends handling with no toast, dialog or refresh.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                String code = jsonObject.getString("code");
                // Only code "000000" counts as success. Any other code shows the server's message
                // as a toast.
                if (code.equals("000000")) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject jo = jsonObject.getJSONObject("data");
                        if (jo != null) {
                            // The tip dialog with data.desc appears only when a score was sent,
                            // meaning a rating submission.
                            if (!TextUtils.isEmpty(score)) {
                                loadDialogForComment(jo.getString("desc"));
                            }
                        }
                    }

                    // Every success posts a refresh event with flag 1, whether or not data was
                    // present.
                    ServiceRefreshEvent event = new ServiceRefreshEvent();
                    event.setFlag(1);
                    EventBus.getDefault().post(event);
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });

    }

    /**
     * This shows data.desc from a successful rating in a DialogForBaseTip using the MyDialog_30
     * style.
     */
    private void loadDialogForComment(String desc) {
        DialogForBaseTip dg = new DialogForBaseTip(context, R.style.MyDialog_30);
        dg.setTextInfos(desc);
        dg.show();

    }

    /**
     * Call this before the user taps a goods card, because the values are read when the click
     * builds the GoodsDetailsActivity bundle.
     */
    public void setSourceParam(String sourceParam, String sourceScene) {
        this.sourceParam = sourceParam;
        this.sourceScene = sourceScene;
    }
}
