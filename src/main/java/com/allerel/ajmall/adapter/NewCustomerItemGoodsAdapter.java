/*
 * Renders goods rows in a RecyclerView as either a price card or a "more" row, chosen by whether
 * the item's cover URL is empty. Binding a card fills the prices, an optional label and the cover
 * image, styles the card by package name, and records the item id in a set that getListIds
 * exposes. Tapping the image or the "more" row opens the action held by the shared moreBean.
 * Tapping the receive button calls takeReceive, whose response opens the add-to-cart popup either
 * at once or after a confirmation dialog. Every click is also reported through
 * SensorsDataAutoTrackHelper.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.NewCustomerBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AddCartUtil;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.RoundRectLayout2;
import com.allerel.ajmall.view.widget.DialogForNewCustomerFreeGift;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewCustomerItemGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType: INFO selects the card layout, EMPTY the "more"
     * row.
     */
    public static final int ITEM_TYPE_INFO = 0;
    public static final int ITEM_TYPE_EMPTY = 1;
    private Context context;
    private LayoutInflater mInflater;
    private List<GoodsListBean> list;
    private NewCustomerBean.MoreBean moreBean;
    private HashSet<String> listIds;
    private String type;

    /**
     * The list is kept by reference, so later changes to it show up after the next notify call;
     * moreBean feeds every "more" row and every image click.
     */
    public NewCustomerItemGoodsAdapter(Context context, List<GoodsListBean> list, NewCustomerBean.MoreBean moreBean, String type) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.type = type;
        this.moreBean = moreBean;
        listIds = new HashSet<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than EMPTY gets the card layout.
        if (viewType == ITEM_TYPE_EMPTY) {
            return new NewCustomerItemGoodsAdapter.CategoryViewHoler2(mInflater.inflate(R.layout.daily_new_item_category_item_empty, parent, false));
        } else {
            return new NewCustomerItemGoodsAdapter.CategoryViewHoler(mInflater.inflate(R.layout.new_customer_item_freegift, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the item's cover URL, so the same rule picks both the layout
        // and the binding branch.
        if (getItemViewType(position) == ITEM_TYPE_INFO) {
            // The id is recorded before the holder check, and a HashSet ignores repeats when the
            // same row is rebound during scrolling.
            listIds.add(list.get(position).getItemUniqueId());
            // Guards the cast below in case a holder of another class reaches this branch.
            if (!(holder instanceof CategoryViewHoler)) return;
            CategoryViewHoler holer = (CategoryViewHoler) holder;
            holer.tvPrice.setText(list.get(position).getSalePriceAmount());
            holer.tv_price_unit.setText(list.get(position).getSalePriceCurrency());
            holer.tvPrice2.setText(list.get(position).getMarketPriceAmount());
            // Set on every bind because holders are reused across positions.
            holer.tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // An empty or missing label hides the view, so a recycled holder never keeps the label
            // of a previous item.
            if (!TextUtils.isEmpty(list.get(position).getDecoration().getLabel())) {
                holer.tv_claimed.setText(list.get(position).getDecoration().getLabel());
                holer.tv_claimed.setVisibility(View.VISIBLE);
            } else {
                holer.tv_claimed.setVisibility(View.GONE);
            }
            //ajbaby 包使用红色圆角样式
            if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajbaby")) {
                holer.tv_claimed.setVisibility(View.GONE);
                holer.tvPrice.setTextColor(context.getResources().getColor(R.color.orange_FFFF5F6D));
                holer.tv_price_unit.setTextColor(context.getResources().getColor(R.color.orange_FFFF5F6D));
                holer.tv_receive.setBackgroundResource(R.drawable.rectangle_red_red_90_ff5f6d);
                holer.rl_root.setCornerRadius(15);
                holer.rl_root.setRoundMode(1);
            } else {
                // Both branches set the radius and mode, so a reused holder never keeps the other
                // style.
                holer.rl_root.setCornerRadius(0);
                holer.rl_root.setRoundMode(0);
            }

            // The reference is read at once while the holder still holds ivImg, so imageView is
            // ivImg itself whenever the view is bound.
            WeakReference<ImageView> weakReference = new WeakReference<ImageView>(holer.ivImg);
            final ImageView imageView = weakReference.get();
            if (null != imageView) {
                ImageUtils.loadGifImageCropCorners260_160(context, list.get(position).getCoverUrl(), imageView);
            }
            // Each bind installs a new listener that replaces the old one and captures this bind's
            // position for takeReceive.
            holer.tv_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    takeReceive(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holer.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The image and the "more" row lead to the same moreBean action; when it is
                    // null the tap is only tracked.
                    ActionPagerBean adverBean = moreBean.getAction();
                    if (adverBean != null) {
                        SensorsDataAPITools.onNewPage("免费礼品跳转");
                        AdverUtils.toAdverForObj(context, adverBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // A row whose cover URL is empty shows tip1 and tip2 from moreBean rather than data
            // from its own list item.
            CategoryViewHoler2 holer = (CategoryViewHoler2) holder;
            holer.tv_count.setText(moreBean.getTip1());
            holer.tv_more.setText(moreBean.getTip2());
            holer.ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ActionPagerBean adverBean = moreBean.getAction();
                    if (adverBean != null) {
                        SensorsDataAPITools.onNewPage("免费礼品跳转");
                        AdverUtils.toAdverForObj(context, adverBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three items whose last cover URL is empty, positions 0 and 1 return INFO
        // and become cards, and position 2 returns EMPTY and becomes the "more" row.
        if (TextUtils.isEmpty(list.get(position).getCoverUrl())) {
            return ITEM_TYPE_EMPTY;
        } else {
            return ITEM_TYPE_INFO;
        }
    }

    @Override
    public int getItemCount() {
        // Every list entry is one row, including entries shown as the "more" row.
        return list.size();
    }

    public static class CategoryViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout ll_root;
        @BindView(R.id.rl_root)
        RoundRectLayout2 rl_root;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_receive)
        TextView tv_receive;
        @BindView(R.id.tv_claimed)
        TextView tv_claimed;

        public CategoryViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class CategoryViewHoler2 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_more)
        LinearLayout ll_more;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_more)
        TextView tv_more;

        public CategoryViewHoler2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the unique ids of card rows bound so far; ids from empty-cover rows are never added.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    //领取
    private void takeReceive(final int position) {
        // The GET request carries only the headers from OtherUtils; position is used later to pick
        // the item passed to the cart popup.
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_USER_NEWUSER_RECEIVE_FREEGIFT);
        getBuilder.headers(OtherUtils.getHeaderParams(context)).build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody is a field inherited from BeanCallback, read after the
                        // superclass handler runs; an empty body ends handling without any
                        // message.
                        if (TextUtils.isEmpty(responseBody)) return;
                        JSONObject json = JSON.parseObject(responseBody);
                        // Only this code leads on to the data object; any other code shows the
                        // response's "message" as a short toast.
                        if (json.getString("code").equals("000000")) {
                            JSONObject data = json.getJSONObject("data");
                            if (data == null) return;
                            // This local type hides the adapter's type field; only "1" and "2"
                            // trigger an action, and any other value does nothing.
                            String type = data.getString("type");
                            String msg = data.getString("tip");
                            // "1" opens the add-to-cart popup at once for the item at the captured
                            // position, with its toast turned off and "fromNewCustomer" as the
                            // source tag.
                            if (type.equals("1")) {
                                AddCartUtil addCart = new AddCartUtil(context,
                                        list.get(position).getItemUniqueId(),
                                        list.get(position).getSourceParam(),
                                        list.get(position).getSourceScene(), "fromNewCustomer");
                                addCart.setIsShowToast(false);
                                addCart.loadPop();
                                addCart.getDataForPop();

                            } else if (type.equals("2")) {
                                // "2" first shows a dialog with the returned tip, and opens the
                                // same cart popup only when the user confirms through onOk.
                                DialogForNewCustomerFreeGift dialog = new DialogForNewCustomerFreeGift(context, R.style.MyDialog_30);
                                dialog.setInfos(msg, true);
                                dialog.show();
                                dialog.setiCallBack(new DialogForNewCustomerFreeGift.ICallBack() {
                                    @Override
                                    public void onOk() {
                                        AddCartUtil addCart = new AddCartUtil(context,
                                                list.get(position).getItemUniqueId(),
                                                list.get(position).getSourceParam(),
                                                list.get(position).getSourceScene(), "fromNewCustomer");
                                        addCart.setIsShowToast(false);
                                        addCart.loadPop();
                                        addCart.getDataForPop();
                                    }
                                });
                            }
                        } else {
                            // Covers every non-matching code, so a failed claim still shows the
                            // server's message.
                            ToastManager.shortToast(context, json.getString("message"));
                        }
                    }
                });
    }

}
