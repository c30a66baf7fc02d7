/*
 * Fills the rows of a shopping-cart ListView from CartListBean.SkusBean items and turns taps on a
 * row into cart actions. getView reuses a row's ViewHolder through the view tag, then sets the
 * group header, countdown, spec text, quantity stepper, prices and check marks from the bean at
 * that position. Quantity changes go to the server through updateCart. A decrement at quantity 1
 * opens a delete dialog that leads to delGoods, and both methods report success through EventBus
 * events. Check-box taps either toggle the beans' check1/check2 flags locally while isEdit is set,
 * or pass the affected cart ids to ICallBack.onCheck. setOnEdit and setICallBack must be called
 * before rows are tapped, since the listeners call them without null checks.
 */
package com.allerel.ajmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.CartListBean;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartListRefreshEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.ClearGoodsEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.MyTextUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.AmountViewForCart2;
import com.allerel.ajmall.view.widget.DialogForCartDel;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShopCarAdapterSingle extends BaseAdapter {
    /**
     * Used for inflating rows, reading resources and logging. updateCart casts it to Activity for
     * the loading dialog, so it must be an Activity once quantities can change.
     */
    private Context context;
    /**
     * The constructor stores the caller's list reference. Check flags set by the click handlers
     * are therefore written into the caller's beans, and the caller's changes show up here.
     */
    private List<CartListBean.SkusBean> list;
    private OnEdit onEdit;
    private ICallBack iCallBack;
    private boolean isEdit;
    /**
     * Reused for every non-edit check click: it is cleared at the start and then passed to
     * onCheck. The receiver gets the same list object that the next click will clear.
     */
    private List<String> list_index = new ArrayList<>();
    private int viewW;
    /**
     * Holds "true" or "false", the state requested by the latest check click, and is sent as
     * onCheck's first argument.
     */
    private String isCheck = "";
    /**
     * The widest the spec text may be; see the constructor for how it is derived.
     */
    private int textWidth;

    public ShopCarAdapterSingle(final Context context, List<CartListBean.SkusBean> mList) {
        this.context = context;
        this.list = mList;
        int leftWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_340PX);
        // Screen width less the 340px dimension less 50 px. For example, a 1080 px screen with a
        // 340 px dimension gives 1080 - 340 - 50 = 690.
        textWidth = OtherUtils.getScreenWidth(context) - leftWidth - 50;
    }

    @Override
    public int getCount() {
        // Row count follows the live list, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reassigned on every getView call. It is shared across rows, so it only refers to the row
     * currently being bound.
     */
    ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // A new row is inflated without a parent and its holder is stored as the tag. A recycled
        // row gets its holder back from that tag, so every setting below must overwrite the state
        // left from the previous item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The final local holder fixes this row's holder for the listeners below. The viewHolder
        // field will point at some other row by the time a tap happens.
        holder = viewHolder;

        final CartListBean.SkusBean bean = list.get(position);
        //ajIcon
        String ajUrl = bean.getAjAuthPic();
        // The badge is shown and loaded only when getAjAuthPic is not blank. Otherwise it is
        // hidden, so a recycled row cannot keep the last item's badge.
        if (!MyTextUtils.isBlank(ajUrl)) {
            viewHolder.iv_aj.setVisibility(View.VISIBLE);
            ImageUtils.loadImage260x260(context, ajUrl, viewHolder.iv_aj);
        } else {
            viewHolder.iv_aj.setVisibility(View.GONE);
        }
        // Flag 1 marks the first row of a group, which shows a header. Type "2" shows the
        // lost-items title with leftText, and type "1" shows the normal title. Any other type only
        // hides the lost-items title. The title bar always gets the top-rounded background.
        if (bean.getFlag() == 1) {//是否是第一个
            if (list.get(position).getType().equals("2")) {//失效为2
                viewHolder.llTitle.setVisibility(View.GONE);
                viewHolder.tv_lose_name.setText(list.get(position).getLeftText());
                viewHolder.rl_title_lose.setVisibility(View.VISIBLE);
            } else if (list.get(position).getType().equals("1")) {
                viewHolder.llTitle.setVisibility(View.VISIBLE);
                viewHolder.rl_title_lose.setVisibility(View.GONE);
            } else {
                viewHolder.rl_title_lose.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(list.get(position).getIconText())) {
                viewHolder.tv_sale_infos.setText(list.get(position).getIconText());
                viewHolder.tv_sale_infos.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tv_sale_infos.setVisibility(View.GONE);
            }
            viewHolder.tvBrandName.setText(list.get(position).getLeftText());
            viewHolder.ivLogo.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
            // With isOne the item body gets the bottom-rounded background. Otherwise it gets
            // square corners, so it joins the rows below.
            if (bean.isOne()) {
                viewHolder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_12_bottom);
            } else {
                viewHolder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_0);
            }
            viewHolder.rlTitle.setBackgroundResource(R.drawable.rectangle_white_white_12_top);
        } else {
            viewHolder.llTitle.setVisibility(View.GONE);
            viewHolder.rl_title_lose.setVisibility(View.GONE);
            if (bean.getFlag() == 0) {
                viewHolder.line.setVisibility(View.GONE);
                if (bean.isLastOne()) {
                    viewHolder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_12_bottom);
                } else {
                    viewHolder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_0);
                }
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.rlItem.setBackgroundResource(R.drawable.rectangle_white_white_12);
            }
        }
        //倒计时
        final String time = bean.getTime();
        if (TextUtils.isEmpty(time)) {//无抢购时间
            viewHolder.tvAction.setText(bean.getActionText());
            viewHolder.tvAction.setVisibility(View.VISIBLE);
            viewHolder.llCount.setVisibility(View.GONE);
        } else {//有抢购时间
            long countTime = Long.parseLong(time) - System.currentTimeMillis();
            if (countTime > 0) {
                viewHolder.countView.start(Long.parseLong(bean.getTime()) - System.currentTimeMillis());
                // When the row re-attaches to the window, the countdown restarts from the time
                // left at that moment. This keeps it correct after the view was off screen.
                viewHolder.countView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        holder.countView.start(Long.parseLong(time) - System.currentTimeMillis());
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                    }
                });
                viewHolder.tvAction.setVisibility(View.GONE);
                viewHolder.llCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llCount.setVisibility(View.GONE);
            }
        }
        //跳转活动图片显示
        final ActionPagerBean action = bean.getAction();
        if (action == null) {
            viewHolder.ivRight.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivRight.setVisibility(View.VISIBLE);
        }
        // Every title tap logs the Google event. Only when an action exists does it log page event
        // 0008023 with the activity id and open the action through AdverUtils.
        viewHolder.rlTitle.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ACTIVITY);
                if (action != null) {

                    JSONObject params = new JSONObject();
                    params.put("activityid", PointUtils.getActionId(action));
                    PointUtils.loadInPagerInfosWithParam(context, "0008023", "1460", "cart", params.toString());
                    AdverUtils.toAdverForObj(context, bean.getAction());
                }
                // The Sensors click tracking call closes every path of each click handler, early
                // returns included.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String name = list.get(position).getCategoryName();
        holder.tvName.setText(name);
        // 商品规格
        String values = list.get(position).getPropViews().toString().replace("[", "").replace("]", "");
        holder.tvStock.setVisibility(View.GONE);
        holder.tvTypes.setText(values);
        holder.tvTypes.setVisibility(View.VISIBLE);
        // The measured value is used as the spec text width and clamped to textWidth. For example,
        // 800 against 690 sets the width to 690, while 400 keeps 400.
        int w = OtherUtils.getViewHeight(holder.tvTypes, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTypes.getLayoutParams();
        if (w > textWidth) {
            layoutParams.width = textWidth;
        } else {
            layoutParams.width = w;
        }
        holder.tvTypes.setLayoutParams(layoutParams);
        //属性、库存
        String tipDesc = list.get(position).getTipDesc();
        if (TextUtils.isEmpty(tipDesc)) {
            holder.tvStock.setVisibility(View.GONE);
        } else {
            holder.tvStock.setText(tipDesc);
            holder.tvStock.setVisibility(View.VISIBLE);
        }
        //点击编辑规格
        holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (list.get(position).getReadOnly().equals("true")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_UPDATE);
                onEdit.onEdit(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //商品活动标签
        DecorationBean decoration = list.get(position).getDecoration();
        // The sale-tag views at the top of the row are filled from the item's decoration.
        GoodsSaleTagUtils.loadSaleTagNew(decoration, holder.llTop, holder.tvTop, holder.tvStatusTop, holder.tvStatusButtom);
        //数量
        if (list.get(position).getReadOnly().equals("true")) {
            holder.amount_view.setCanClick(false);
            holder.amount_view.setBtnBg(R.mipmap.iv_amount_l_gray, R.mipmap.iv_amount_r_gray, R.color.gray_999999);
        } else {
            holder.amount_view.setCanClick(true);
            holder.amount_view.setBtnBg(R.mipmap.iv_amount_l, R.mipmap.iv_amount_r, R.color.black_333333);
        }
        // The stock limit is set only when availableStock is non-empty. Quantity is always parsed
        // with Integer.parseInt, so it must be a numeric string.
        if (!TextUtils.isEmpty(bean.getAvailableStock())) {
            holder.amount_view.setGoods_storage(Integer.parseInt(bean.getAvailableStock()));
        }
        holder.amount_view.setNum(Integer.parseInt(bean.getQuantity()));
        // Listeners are replaced on every bind, so a recycled stepper always reports changes for
        // this row's bean and position.
        holder.amount_view.setOnAmountChangeListener(new AmountViewForCart2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                updateCart(bean, position, amount);
            }
        });
        holder.amount_view.setiCallBack(new AmountViewForCart2.ICallBack() {
            @Override
            public void onClickAddorSub(boolean isAdd) {
                // Add logs 0008016 and remove logs 0008017. A remove tap while the bean's stored
                // quantity is the string "1" opens the delete confirmation; the stepper's current
                // value is not checked.
                if (isAdd) {
                    doPointForPager("0008016");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_ADD);
                } else {
                    doPointForPager("0008017");
                    OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_DEL);
                    if (bean.getQuantity().equals("1")) {
                        loadDialogForDel(bean.getCartUniqueId());
                    }
                }
            }
        });
        //商品点击查看详情
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                try {
                    if (list != null && list.size() > 0) {
                        if (position < list.size()) {
                            if (list.get(position).getViewDetail().equals("false")) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_ITEM_DETAIL);
                            JSONObject params = new JSONObject();
                            params.put("itemid", list.get(position).getItemUniqueId());
                            PointUtils.loadInPagerInfosWithParam(context, "0008026", "1460", "cart", params.toString());
                            Bundle bundle = new Bundle();
                            bundle.putString("GOODS_ID", list.get(position).getItemUniqueId());
                            bundle.putString("sourceParam", list.get(position).getSourceParam());
                            bundle.putString("sourceScene", list.get(position).getSourceScene());
                            OtherUtils.openActivity(context, GoodsDetailsActivity.class, bundle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ImageUtils.loadImage260x260(context, list.get(position).getCover(), holder.ivBig);
        holder.tvPrice.setText(list.get(position).getSalePriceAmount());
        holder.tvPriceU.setText(list.get(position).getSalePriceCurrency());
        // Read-only items hide the spec arrow and gray out name and price. Others show the arrow,
        // with a dark name and a red price.
        if (list.get(position).getReadOnly().equals("true")) {
            holder.ivTypeArrow.setVisibility(View.GONE);
            holder.ivTypeArrow.setImageResource(R.mipmap.iv_arrow_gray_bottom);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.gray_999999));
            holder.tvPriceU.setTextColor(context.getResources().getColor(R.color.gray_999999));
        } else {
            holder.ivTypeArrow.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red_EE5456));
            holder.tvPriceU.setTextColor(context.getResources().getColor(R.color.red_EE5456));
        }
        //当前选中状态
        if (list.get(position).getTick().equals("true")) {
            if (list.get(position).getCheck1() == 1) {
                viewHolder.ivCheck.setImageResource(R.mipmap.iv_check_true);
            } else {
                viewHolder.ivCheck.setImageResource(R.mipmap.iv_check_false);
            }
            if (list.get(position).getCheck2() == 1) {
                viewHolder.ivCheckItem.setImageResource(R.mipmap.iv_check_true);
            } else {
                viewHolder.ivCheckItem.setImageResource(R.mipmap.iv_check_false);
            }
        } else {
            viewHolder.ivCheckItem.setImageResource(R.mipmap.iv_cart_ban_gray);
            if (list.get(position).getSelected().equals("true")) {
                viewHolder.ivCheck.setImageResource(R.mipmap.iv_check_true);
            } else {
                viewHolder.ivCheck.setImageResource(R.mipmap.iv_check_false);
            }
        }

        //相似商品按钮
        final CartListBean.SkusBean.SimilarItemBtnBean similarItemBtn = bean.getSimilarItemBtn();
        // A similar-items button, when present, replaces the quantity stepper with a text button.
        if (similarItemBtn != null) {
            viewHolder.amount_view.setVisibility(View.GONE);
            viewHolder.tv_similar.setVisibility(View.VISIBLE);
            viewHolder.tv_similar.setText(similarItemBtn.getActionText());
        } else {
            viewHolder.amount_view.setVisibility(View.VISIBLE);
            viewHolder.tv_similar.setVisibility(View.GONE);
        }
        viewHolder.tv_similar.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (similarItemBtn != null) {
                    ActionPagerBean action = similarItemBtn.getAction();
                    if (action != null) {
                        JSONObject params = new JSONObject();
                        // Event 0008038 reports off_shelf when offshelve is "true" and stock_empty
                        // in every other case.
                        if (list.get(position).getOffshelve().equals("true")) {
                            params.put("item_type", "off_shelf");
                        } else {
                            params.put("item_type", "stock_empty");
                        }
                        PointUtils.loadInPagerInfosWithParam(context, "0008038", "1520", "cart", params.toString());
                        AdverUtils.toAdverForObj(context, action);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //分组选框
        holder.rlCheck.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                doPointForPager("0008022");
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SELECTE_ACTIVITY);
                if (isEdit) {//编辑状态选框选中
                    CartListBean.SkusBean bean = list.get(position);
                    if (bean.getCheck1() == 0) {
                        if (bean.getFlag() == 1) {
                            String groupId = bean.getGroupId();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getGroupId().equals(groupId)) {
                                    list.get(i).setCheck2(1);
                                }
                            }
                        }
                        list.get(position).setCheck1(1);
                    } else {
                        if (bean.getFlag() == 1) {
                            String groupId = bean.getGroupId();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getGroupId().equals(groupId)) {
                                    list.get(i).setCheck2(0);
                                }
                            }
                        }
                        list.get(position).setCheck1(0);
                    }
                    notifyDataSetChanged();
                    iCallBack.onCheckForEdit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Outside edit mode, the cart ids of every row sharing this groupId are collected.
                // isCheck is the requested new state: with rows A and B unchecked, onCheck gets
                // ("true", [A, B]). Only a select marks check1 locally; for an unselect the caller
                // updates the state.
                list_index.clear();
                // This guard skips taps whose bound position is now past the end of the list, for
                // example after items were removed before a redraw.
                if (list.size() == 0 || position > list.size() - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (list.get(position).getCheck1() == 0) {//当前状态为未选中
                    String groupId = list.get(position).getGroupId();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGroupId().equals(groupId)) {
                            list_index.add(list.get(i).getCartUniqueId());
                        }
                    }
                    isCheck = "true";
                    //前台更新选中状态
                    list.get(position).setCheck1(1);
                } else {
                    isCheck = "false";
                    String groupId = list.get(position).getGroupId();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGroupId().equals(groupId)) {
                            list_index.add(list.get(i).getCartUniqueId());
                        }
                    }
                }
                iCallBack.onCheck(isCheck, list_index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

        });
        //单品选框
        holder.rlCheckItem.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (list.size() == 0 || position > list.size() - 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (list.get(position).getTick().equals("false")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // In edit mode check2 is flipped, and then the group's rows with check2 = 1 are
                // counted. check1 is set on the group's first row in list order. For example, with
                // three rows and two checked, check1 is 0; checking the third sets it to 1.
                if (isEdit) {
                    //前台更新选中状态
                    if (list.get(position).getCheck2() == 0) {
                        list.get(position).setCheck2(1);
                    } else {
                        list.get(position).setCheck2(0);
                    }
                    List<CartListBean.SkusBean> list_check = new ArrayList<>();
                    String groupId = list.get(position).getGroupId();

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getGroupId().equals(groupId)) {
                            list_check.add(list.get(i));
                        }
                    }
                    int all = list_check.size();
                    int num = 0;
                    for (int i = 0; i < list_check.size(); i++) {
                        CartListBean.SkusBean bean = list_check.get(i);
                        if (bean.getCheck2() == 1) {
                            num = num + 1;
                        }
                    }
                    if (all == num) {
                        list_check.get(0).setCheck1(1);
                    } else {
                        list_check.get(0).setCheck1(0);
                    }
                    notifyDataSetChanged();
                    iCallBack.onCheckForEdit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Read-only status is checked only outside edit mode, so read-only items can still
                // be toggled while editing.
                if (list.get(position).getReadOnly().equals("true")) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                doPointForPager("0008020");
                OtherUtils.doPointForGoogle(context, EventPointConfig.SHOPPING_CART_SELECTE_ITEM);
                list_index.clear();
                // Outside edit mode nothing changes locally. The requested state and this single
                // cart id go to onCheck.
                if (list.get(position).getCheck2() == 0) {//当前状态为未选中
                    isCheck = "true";
                } else {
                    isCheck = "false";
                }
                list_index.add(list.get(position).getCartUniqueId());
                iCallBack.onCheck(isCheck, list_index);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //清空
        viewHolder.ll_clear.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ClearGoodsEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        return convertView;
    }

    /**
     * 编辑接口
     */
    public interface OnEdit {
        void onEdit(int position);
    }

    public void setOnEdit(OnEdit onEdit) {
        this.onEdit = onEdit;
    }

    /**
     * isEdit is read only inside the click handlers, so a change affects the next tap without a
     * redraw.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * onCheck receives "true" or "false" and the cart ids for a server-side change. onCheckForEdit
     * follows local flag changes made in edit mode.
     */
    public interface ICallBack {
        void onCheck(String state, List<String> list_index);

        void onCheckForEdit();
    }

    /**
     * Holds the bound child views of one inflated row. It is kept in the row's tag for reuse.
     */
    class ViewHolder {
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.rl_check)
        RelativeLayout rlCheck;
        @BindView(R.id.iv_big)
        ImageView ivBig;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_types)
        TextView tvTypes;
        @BindView(R.id.ll_left)
        LinearLayout llLeft;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tvPriceU;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.rl_edit)
        RelativeLayout rlEdit;
        @BindView(R.id.iv_check_item)
        ImageView ivCheckItem;
        @BindView(R.id.rl_check_item)
        RelativeLayout rlCheckItem;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.view_count)
        CountdownView countView;
        @BindView(R.id.ll_count_big)
        LinearLayout llCount;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sale_infos)
        TextView tv_sale_infos;
        @BindView(R.id.tv_action)
        TextView tvAction;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;
        @BindView(R.id.iv_type_arrow)
        ImageView ivTypeArrow;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.amount_view)
        AmountViewForCart2 amount_view;
        @BindView(R.id.rl_amount)
        RelativeLayout rl_amount;
        @BindView(R.id.tv_similar)
        TextView tv_similar;
        @BindView(R.id.rl_title_lose)
        RelativeLayout rl_title_lose;
        @BindView(R.id.tv_lose_name)
        TextView tv_lose_name;
        @BindView(R.id.ll_clear)
        LinearLayout ll_clear;
        @BindView(R.id.iv_aj)
        ImageView iv_aj;

        /**
         * ButterKnife fills the fields from the row view. The rlStatus measurement is then written
         * to the adapter-wide viewW, so each new holder overwrites it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            viewW = OtherUtils.getViewHeight(rlStatus, false);
        }
    }

    /**
     * 埋点
     */
    private void doPointForPager(String num) {
        // Every cart page event shares page code 1460 and the name "cart"; only the event number
        // varies.
        PointUtils.loadInPagerInfos(context, num, "1460", "cart");
    }

    /**
     * 修改数量
     *
     * @param num
     * @param i
     */
    private void updateCart(final CartListBean.SkusBean bean, final int i, int num) {
        // A loading dialog is shown, which needs an Activity context, and the new quantity is
        // posted with scenesType cart_quantity. The dialog is dismissed on error and on any
        // response.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR2)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("scenesType", "cart_quantity")
                .addParams("cartUniqueId", bean.getCartUniqueId())
                .addParams("skuUniqueId", bean.getSkuUniqueId())
                .addParams("quantity", num + "")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                // responseBody comes from BeanCallback. An empty body ends handling with no event
                // and no toast.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(responseBody);
                // On code 000000, a data object holding cartView is sent as CartListRefreshEvent.
                // Data without cartView posts nothing, and missing data posts AddShopCar. Any
                // other code shows the server message.
                if (jsonObject.getString("code").equals("000000")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        JSONObject cartView = data.getJSONObject("cartView");
                        if (cartView != null) {
                            CartListRefreshEvent listRefreshEvent = new CartListRefreshEvent();
                            listRefreshEvent.setInfos(cartView);
                            EventBus.getDefault().post(listRefreshEvent);
                        }
                    } else {
                        EventBus.getDefault().post(new AddShopCar());
                    }
                } else {
                    ToastManager.shortToast(context, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * 删除确认弹框
     */
    private void loadDialogForDel(final String cartUniqueId) {
        // The deletion request is sent from the dialog's dismiss callback, while the OK callback
        // does nothing. Deletion therefore happens whenever the dialog is dismissed.
        final DialogForCartDel dialogForCartDel = new DialogForCartDel(context, R.style.MyDialog_30);
        dialogForCartDel.setInfos(context.getString(R.string.cart_del));
        dialogForCartDel.show();
        dialogForCartDel.setiCallBackDis(new DialogForCartDel.ICallBackDis() {
            @Override
            public void onDismiss() {
                delGoods(cartUniqueId);
            }
        });
        dialogForCartDel.setiCallBack(new DialogForCartDel.ICallBack() {
            @Override
            public void onOk() {

            }
        });
    }

    /**
     * 删除商品
     */
    private void delGoods(String cartUniqueId) {
        // Only the cart id is posted. On code 000000, both AddShopCar and CartSizeRefreshEvent are
        // posted, and the server message is toasted whether or not the call succeeded.
        OkHttpUtils.post().url(ConstantUrl.URL_POST_DEL_CAR)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueId", cartUniqueId)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are left to BeanCallback alone; nothing is posted here.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                String rawResponse = responseBody;
                JSONObject jsonObject = JSON.parseObject(rawResponse);
                if (jsonObject.getString("code").equals("000000")) {
                    EventBus.getDefault().post(new AddShopCar());
                    EventBus.getDefault().post(new CartSizeRefreshEvent());
                }
                ToastManager.shortToast(context, jsonObject.getString("message"));
            }
        });
    }
}
