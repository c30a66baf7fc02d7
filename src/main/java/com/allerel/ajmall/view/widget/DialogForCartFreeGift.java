/*
 * Lets the user pick a free gift for the cart from a horizontally scrolling row of SKUs and saves
 * the choice to the server. The constructor binds views with ButterKnife and sets the window width
 * and top image. setActionTip decides whether the rules row shows, and setData builds one item per
 * SKU and wires every listener. Taps on items change lastCheckPosition, isCheckGift and each SKU's
 * check status, which the OK button reads to either post the selected ids or request deletion.
 * Both requests, on a non-empty response, show a toast, post an AddShopCar event and dismiss the
 * dialog.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GrabGiftBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DialogForCartFreeGift extends Dialog {
    private Context context;
    private Unbinder bind;
    /**
     * ButterKnife fills these fields during the constructor's bind call.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.hsv_root)
    HorizontalScrollView hsvRoot;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.ll_check_buttom)
    LinearLayout llCheckButtom;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds each item's check icon in the same order as the SKU list, so an index into skus is
     * also an index here.
     */
    private List<ImageView> mIvList = new ArrayList<>();
    /**
     * -1 means no item is selected; otherwise this is the index of the item currently shown as
     * checked.
     */
    private int lastCheckPosition = -1;
    /**
     * True while a gift is selected; the OK button uses it to choose between saving and deleting.
     */
    private boolean isCheckGift;
    private ActionPagerBean actionTip;
    private int flag;

    public DialogForCartFreeGift(@NonNull Context context) {
        super(context, R.style.MyDialog_30);
        this.context = context;
        initView();

    }

    private void initView() {
        setContentView(R.layout.item_pop_cart);
        bind = ButterKnife.bind(this);
        OtherUtils.loadDialogWidth(context, this, 0.65f, false);
        //上面图
        if (OtherUtils.isArabic(context)) {
            ImageUtils.loadImage260x260(context, R.mipmap.iv_cart_dialog_top_ar, ivTop);
        } else {
            ImageUtils.loadImage260x260(context, R.mipmap.iv_cart_dialog_top, ivTop);
        }
    }

    /**
     * A null tip hides the rules row. The row's click listener is only set in setData, so tapping
     * it does nothing until setData has run.
     */
    public void setActionTip(ActionPagerBean actionTip) {
        this.actionTip = actionTip;
        if (actionTip == null) {
            llCheckButtom.setVisibility(View.GONE);
        } else {
            llCheckButtom.setVisibility(View.VISIBLE);
        }
    }

    public void setData(final GrabGiftBean bean) {
        if (bean == null) {
            return;
        }
        final List<GrabGiftBean.SkusBean> skus = bean.getSkus();
        tvTitle.setText(bean.getHeaderTitle());
        // Clearing the row, the icon list and the selection state lets setData be called again to
        // rebuild the dialog for a new bean.
        llRoot.removeAllViews();
        mIvList.clear();
        lastCheckPosition = -1;
        isCheckGift = false;
        View view;
        int num = 0;
        for (int i = 0; i < skus.size(); i++) {
            ImageView iv_check;
            // If several SKUs arrive with status "1", lastCheckPosition ends at the last of them.
            if (skus.get(i).getCheckStatus().equals("1")) {
                lastCheckPosition = i;
                isCheckGift = true;
            }
            final int position = i;
            view = LayoutInflater.from(context).inflate(R.layout.item_pop_goods, null);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            LinearLayout ll_buttom = view.findViewById(R.id.ll_buttom);
            ImageView iv_pic = view.findViewById(R.id.iv_pic);
            iv_check = view.findViewById(R.id.iv_check);
            mIvList.add(iv_check);

            tv_price.setText(skus.get(i).getSalePrice());
            //副标题
            if (!TextUtils.isEmpty(skus.get(i).getBottomTip())) {
                tv_tip.setText(skus.get(i).getBottomTip());
                ll_buttom.setVisibility(View.VISIBLE);
            } else {
                ll_buttom.setVisibility(View.INVISIBLE);
            }
            ImageUtils.loadImage260x260NoCrop(context, skus.get(i).getCover(), iv_pic);

            // Status "1" shows a checked icon and "0" an unchecked one, and both count toward num.
            // Status "2" shows the banned icon and is not counted. Any other value keeps the icon
            // from the item layout.
            if (skus.get(i).getCheckStatus().equals("1")) {
                num++;
                iv_check.setImageResource(R.mipmap.iv_cir_true_40);

            } else if (skus.get(i).getCheckStatus().equals("0")) {
                num++;
                iv_check.setImageResource(R.mipmap.iv_cir_false_40);
            } else if (skus.get(i).getCheckStatus().equals("2")) {
                iv_check.setImageResource(R.mipmap.iv_cir_false_40_ban);
            }
            //商品点击事件
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Items with status "2" ignore taps apart from tracking.
                    if (skus.get(position).getCheckStatus().equals("2")) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    OtherUtils.doPointForGoogle(context, EventPointConfig.FULL_GIFT_CLICK_ITEM);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemid", skus.get(position).getSkuUniqueId());
                    PointUtils.loadInPagerInfosWithParam(context, "0008034", "1780", "cart", jsonObject.toString());

                    // Tapping the checked item clears it: with lastCheckPosition 2, a tap on item
                    // 2 sets it to "0" and lastCheckPosition to -1. Tapping another item moves the
                    // check: going from 2 to 0 sets item 2 to "0", item 0 to "1" and
                    // lastCheckPosition to 0. The changes are written into the SKU objects from
                    // bean.getSkus(), which the save listener reads.
                    if (position == lastCheckPosition) {
                        mIvList.get(position).setImageResource(R.mipmap.iv_cir_false_40);
                        skus.get(position).setCheckStatus("0");
                        lastCheckPosition = -1;
                        isCheckGift = false;
                        PointUtils.loadInPagerInfos(context, "0008040", "1780", "cart");
                    } else {
                        if (lastCheckPosition != -1) {
                            mIvList.get(lastCheckPosition).setImageResource(R.mipmap.iv_cir_false_40);
                            skus.get(lastCheckPosition).setCheckStatus("0");
                        }
                        mIvList.get(position).setImageResource(R.mipmap.iv_cir_true_40);
                        skus.get(position).setCheckStatus("1");
                        lastCheckPosition = position;
                        isCheckGift = true;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            llRoot.addView(view);
        }
        //规则
        llCheckButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0008039", "1780", "cart");
                if (actionTip != null) {
                    //跳转规则
                    AdverUtils.toAdverForObj(context, actionTip);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //保存
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0008037", "1780", "cart");
                OtherUtils.doPointForGoogle(context, EventPointConfig.FULL_GIFT_CONFIRM_BTN);
                // Joins the ids of every SKU with status "1" with commas, so "a" and "b" give
                // "a,b". No request is sent if none are found.
                if (isCheckGift) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < skus.size(); i++) {
                        if (skus.get(i).getCheckStatus().equals("1")) {
                            if (TextUtils.isEmpty(sb.toString())) {
                                sb.append(skus.get(i).getSkuUniqueId());
                            } else {
                                sb.append("," + skus.get(i).getSkuUniqueId());
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(sb.toString())) {
                        updateGift(sb.toString());
                    }
                } else {
                    // With nothing selected, delGift sends the delete request instead of an
                    // update.
                    delGift();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Statuses "2","2" give num 0 and a disabled OK button; "0","2" give num 1 and enable it.
        if (num == 0) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }
        //setOnDismissListener(DialogInterface.OnDismissListener);该接口中声明的方法将在Dialog消失时被回调
        setOnDismissListener(new OnDismissListener() {
            //这里dialog参数就是弹出的Dialog本身
            @Override
            public void onDismiss(DialogInterface dialog) {
                PointUtils.loadInPagerInfos(context, "0008035", "1780", "cart");
                // Scrolling the row back to the start makes the next show begin at the first item.
                hsvRoot.scrollTo(0, 0);
            }
        });

        //设置标题宽度
        double v = OtherUtils.getScreenWidth(context) * 0.8;
        // Sets the title bar to 80% of the screen width, so 1080 gives 864. The cast needs
        // rlTitle's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        params.width = (int) (v);
        rlTitle.setLayoutParams(params);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Closing this way sends no request; the dismiss listener still records its point.
                DialogForCartFreeGift.this.dismiss();
                OtherUtils.doPointForGoogle(context, EventPointConfig.FULL_GIFT_CLICK_CLOSE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends the comma-joined ids as the skuUniqueId parameter, along with the headers from
     * OtherUtils.getHeaderParams. onError only defers to BeanCallback.
     */
    private void updateGift(final String skuUniqueIds) {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_CART_GIFT_UPDATE)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("skuUniqueId", skuUniqueIds)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody is inherited from BeanCallback; when it is empty, the
                        // dialog stays open and no toast is shown.
                        if (TextUtils.isEmpty(responseBody)){
                            return;
                        }
                        JSON.parseObject(responseBody);
                        // The "X" in the cart_free_gift text becomes 1 here and 0 in delGift.
                        ToastManager.shortToast(context, context.getText(R.string.cart_free_gift).toString()
                                .replace("X", String.valueOf(1)));
                        //刷新购物车
                        EventBus.getDefault().post(new AddShopCar());
                        // Dismissing here also triggers the dismiss listener set in setData, which
                        // records its point and scrolls the row back.
                        DialogForCartFreeGift.this.dismiss();
                    }
                });
    }

    /**
     * Sends only the headers, with no SKU ids, so the delete request does not depend on any
     * selection.
     */
    private void delGift() {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_GET_CART_GIFT_DEL)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)){
                            return;
                        }
                        JSON.parseObject(responseBody);
                        ToastManager.shortToast(context, context.getText(R.string.cart_free_gift).toString()
                                .replace("X", String.valueOf(0)));
                        //刷新购物车
                        EventBus.getDefault().post(new AddShopCar());
                        DialogForCartFreeGift.this.dismiss();
                    }
                });
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
