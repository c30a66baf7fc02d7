/*
 * Shows a dialog for changing the color, size and quantity of an item already in the cart. It then
 * either saves the change to the server or hands the chosen SKU back to a caller. The caller
 * constructs it, optionally calls setIsOrderDetails and setiCallBack, then loadPop to inflate the
 * views and build the adapters, and finally getDataForPop, which fetches the options, marks the
 * server defaults and shows the dialog. The initial load and every color or size tap go through
 * setSkuDesc, which refreshes price, stock, the confirm button, the size table and skuUniqueId.
 * Confirm submits whatever skuUniqueId setSkuDesc last set, together with goodsNum.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.PhotoViewActivity;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartListRefreshEvent;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.widget.DialogForBaseEmpty;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddCartUtilUpdate {

    private Context context;
    private int screenWidth;
    private DialogForBaseEmpty myPopWindow;
    private AmountViewForCart mAmountView;
    /**
     * JSON object from the options response, keyed by size name, with each value an array of table
     * rows; when the response has none it is null and setSkuDesc leaves the table alone.
     */
    private JSONObject sizeTableMap;
    /**
     * A value of 1 switches to order-details mode: loadPop hides the quantity row, taps and
     * dismissal log PointUtils events, and confirm calls iCallBack instead of updateGoods; any
     * other value uses the cart-update path.
     */
    private int isOrderDetails;
    private ImageView iv_pic;
    private TextView tv_selected;
    private TextView tv_sale;
    private Button btn_yes;
    private TextView tv_price, tv_stock;
    /**
     * Holds only the cover URL of the color last described, passed to the photo viewer as its
     * single-image list.
     */
    private ArrayList<String> list_big = new ArrayList<>();
    private LinearLayout ll_size, ll_chima;
    /**
     * Size-guide page address taken from the response's feature object and opened by tapping
     * ll_chima; stays empty when no feature came back.
     */
    private String targetUrl = "";
    /**
     * Quantity sent on confirm; starts at 1 and follows every change the amount view reports.
     */
    private int goodsNum = 1;
    private String sourceParam = "";
    private String sourceScene = "";
    /**
     * skuUniqueId starts as the constructor's value, which getDataForPop requires to be non-empty,
     * and setSkuDesc replaces it on each selection; cartUniqueId names the cart row being edited
     * and is only sent back in updateGoods.
     */
    private String skuUniqueId = "", cartUniqueId;
    /**
     * These three lists are the ones the adapters hold, so they are mutated in place and followed
     * by notifyDataSetChanged rather than reassigned.
     */
    private List<GoodsPopBean> mColorList = new ArrayList();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList();
    private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
    private GoodsTableAdapter goodsTableAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsSizeAdapter goodsSizeAdapter;

    /**
     * The index-2 fields hold the user's latest taps, while defColorIndex/defSizeIndex hold the
     * server's preselected defaults. A size tap uses defColorIndex2, which starts as the server
     * default color once the options have loaded.
     */
    private int defColorIndex2 = 0, defSizeIndex2 = 0;
    private int defColorIndex = 0, defSizeIndex = 0;

    /**
     * Receives the SKU chosen at confirm time in order-details mode, where no request is made
     * here.
     */
    public interface ICallBack {
        void onConfirm(String skuUniqueId);
    }

    public void setIsOrderDetails(int isOrderDetails) {
        this.isOrderDetails = isOrderDetails;
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }


    /**
     * 默认没有从orderdetails进入
     *
     * @param context
     * @param sourceParam
     */
    public AddCartUtilUpdate(Context context, String cartUniqueId, String skuUniqueId, String sourceParam, String sourceScene) {
        // Only stores the arguments and reads the screen width; no views exist until loadPop runs.
        this.context = context;
        this.sourceParam = sourceParam;
        this.sourceScene = sourceScene;
        this.skuUniqueId = skuUniqueId;
        this.cartUniqueId = cartUniqueId;
        this.screenWidth = OtherUtils.getScreenWidth(context);

    }


    /**
     * Shows one color and size pair and makes its SKU the current one. Callers clear the size
     * flags first, and this method sets the chosen size's flag. loadPop must already have run,
     * because every view written here comes from it.
     */
    private void setSkuDesc(GoodsPopBean inBean, GoodsPopBean.ListBean inBeanSon) {
        list_big.clear();
        list_big.add(inBean.getCover());
        ImageUtils.loadImage260x260(context, inBean.getCover(), iv_pic);
        tv_price.setText(inBean.getSalePrice());
        if (!TextUtils.isEmpty(inBean.getDisCountDesc())) {
            tv_sale.setVisibility(View.VISIBLE);
            tv_sale.setText(inBean.getDisCountDesc());
        } else {
            tv_sale.setVisibility(View.GONE);
        }
        // For color "Red" and size "M" the summary reads the chosen-label string followed by ":
        // Red M".
        tv_selected.setText(context.getText(R.string.choosed_text) + ": " + inBean.getName() + " " + inBeanSon.getName());
        inBeanSon.setSelect(true);
        skuUniqueId = inBeanSon.getSkuUniqueId();
        tv_stock.setText(context.getText(R.string.stock_text) + ":" + inBeanSon.getAvailableStock());
        // availableStock must be a decimal integer string, since parseInt throws
        // NumberFormatException otherwise; it becomes the amount view's upper limit.
        mAmountView.setGoods_storage(Integer.parseInt(inBeanSon.getAvailableStock()));
        // Quantity is applied only when present, so an empty one keeps the amount view's current
        // number.
        if (!TextUtils.isEmpty(inBeanSon.getQuantity())) {
            mAmountView.setNum(Integer.parseInt(inBeanSon.getQuantity()));
        }
        // Only the exact string "0" greys out and disables confirm; any other value re-enables it,
        // so switching back to an in-stock SKU restores the button.
        if (inBeanSon.getAvailableStock().equals("0")) {
            btn_yes.setText(R.string.goods_available);
            btn_yes.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
            btn_yes.setClickable(false);
        } else {
            btn_yes.setText(R.string.ok_text);
            btn_yes.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
            btn_yes.setClickable(true);
        }
        // When sizeTableMap is null the table is emptied here but the adapter is not notified.
        listTable.clear();
        if (sizeTableMap != null) {
            // Rows are looked up by size name: for size "M" the array under key "M" fills the
            // table, and a missing key leaves it empty.
            JSONArray jsonArray = sizeTableMap.getJSONArray(inBeanSon.getName());
            if (jsonArray != null) {
                List<GoodsPopBean.ListBean.SizeTableMap> mList2 = JSON.parseArray(jsonArray.toString(),
                        GoodsPopBean.ListBean.SizeTableMap.class);
                listTable.addAll(mList2);
                goodsTableAdapter.notifyDataSetChanged();
            } else {
                listTable.clear();
                goodsTableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the edited cart line as form fields with scenesType cart_sku and the quantity as a
     * string, then broadcasts the result over EventBus so other screens can refresh.
     */
    private void updateGoods(String cartUniqueId, String skuUniqueId, String goodsNum) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR2);
        postFormBuilder.headers(OtherUtils.getHeaderParams(context))
                .addParams("scenesType", "cart_sku").addParams("cartUniqueId", cartUniqueId)
                .addParams("skuUniqueId", skuUniqueId).addParams("quantity", goodsNum)
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                // An empty body ends the callback without any feedback to the user.
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject jsonObjectData = JSON.parseObject(responseBody);
                // Only the code "000000" leads to refresh events; any other code shows the
                // server's message as a toast.
                if (jsonObjectData.getString("code").equals("000000")) {
                    //购物车更新订单详情时
                    if (isOrderDetails == 1) {
                        EventBus.getDefault().post(new AddShopCar());
                        EventBus.getDefault().post(new CartSizeRefreshEvent());
                    } else {
                        // Otherwise the cartView object from data is forwarded in a
                        // CartListRefreshEvent. If data exists but lacks cartView nothing is
                        // posted; if data is absent, AddShopCar is posted instead.
                        JSONObject jsonObject = jsonObjectData.getJSONObject("data");
                        if (jsonObject != null) {
                            JSONObject updateDatas = jsonObject.getJSONObject("cartView");
                            if (updateDatas != null) {
                                CartListRefreshEvent event = new CartListRefreshEvent();
                                event.setInfos(updateDatas);
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            EventBus.getDefault().post(new AddShopCar());
                        }
                    }
                } else {
                    ToastManager.shortToast(context, jsonObjectData.getString("message"));
                }
            }
        });
    }


    /**
     * Loads the item's colors, sizes and defaults, then shows the dialog. It returns at once when
     * skuUniqueId is empty, and context must be an Activity because of the loading-dialog casts.
     */
    public void getDataForPop(String itemUniqueId) {
        if(TextUtils.isEmpty(skuUniqueId)){
            return;
        }
        // The loading dialog is dismissed in both callbacks before any early return, so it does
        // not stay up after a reply or an error.
        LoadingDialog.showDialog((Activity) context);
        GetBuilder getBuilder = OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ADD);
        getBuilder.headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", itemUniqueId)
                .addParams("skuUniqueId", skuUniqueId)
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
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                // ll_chima is null until loadPop runs, so calling this first shows nothing.
                if (ll_chima == null) {
                    return;
                }
                JSONObject jsonObjectData = JSON.parseObject(responseBody);
                if (jsonObjectData.getString("code").equals("000000")) {
                    JSONObject jsonObject = jsonObjectData.getJSONObject("data");
                    String totalStock = jsonObject.getString("totalStock");
                    JSONObject feature = jsonObject.getJSONObject("feature");
                    // A feature object reveals the size-guide row and stores its link; without one
                    // the row is hidden.
                    if (feature != null) {
                        targetUrl = feature.getString("targetUrl");
                        ll_chima.setVisibility(View.VISIBLE);
                    } else {
                        ll_chima.setVisibility(View.GONE);
                    }
                    sizeTableMap = jsonObject.getJSONObject("sizeTableMap");
                    //先解析颜色
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<GoodsPopBean> mList = JSON.parseArray(jsonArray.toString(), GoodsPopBean.class);
                    mColorList.addAll(mList);
                    goodsColorAdapter.notifyDataSetChanged();
                    // The default color is the first entry whose selected string equals "true".
                    // With flags "false","true","true" it is index 1; if none match, defColorIndex
                    // keeps its earlier value, which is 0 on a new instance.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getSelected().equals("true")) {
                            defColorIndex = i;
                            break;
                        }
                    }
                    mColorList.get(defColorIndex).setSelect(true);
                    // Seeds defColorIndex2 so that a size tap made before any color tap is paired
                    // with the server's default color.
                    defColorIndex2 = defColorIndex;
                    List<GoodsPopBean.ListBean> listSizes = mList.get(defColorIndex).getList();
                    // Default size search runs only over the default color's sizes.
                    for (int i = 0; i < listSizes.size(); i++) {
                        if (listSizes.get(i).getSelected().equals("true")) {
                            defSizeIndex = i;
                            break;
                        }
                    }
                    mSizeList.addAll(listSizes);
                    // With no sizes the size row stays hidden and no SKU is described.
                    if (mSizeList.size() != 0) {
                        mSizeList.get(defSizeIndex).setSelect(true);
                        ll_size.setVisibility(View.VISIBLE);
                        goodsSizeAdapter.notifyDataSetChanged();
                        setSkuDesc(mColorList.get(defColorIndex), mSizeList.get(defSizeIndex));
                    }
                    // The dialog is shown even when no sizes were returned.
                    myPopWindow.show();
                } else {
                    ToastManager.shortToast(context, jsonObjectData.getString("message"));
                }

            }
        });
    }

    /**
     * Inflates the dialog view, binds every widget, connects the three RecyclerViews to the shared
     * lists and wires all listeners. It must run before getDataForPop, which fills those lists and
     * calls show.
     */
    public void loadPop() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_window_shop, null);
        myPopWindow = new DialogForBaseEmpty(context, view);
        //选择*个数
        RelativeLayout rl_amount = view.findViewById(R.id.rl_amount);
        //Already choose
        tv_selected = view.findViewById(R.id.tv_selected);
        //Choose size
        ll_size = view.findViewById(R.id.ll_size);
        ll_size.setVisibility(View.GONE);
        tv_sale = view.findViewById(R.id.tv_sale);
        //Size guide
        TextView tv_size_right = view.findViewById(R.id.tv_size_right);
        //Sure
        btn_yes = view.findViewById(R.id.btn_yes);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        tv_price = view.findViewById(R.id.tv_price);
        tv_stock = view.findViewById(R.id.tv_stock);
        iv_pic = view.findViewById(R.id.iv_pic);
        // isOrderDetails is read only here for hiding the quantity row and relabelling confirm, so
        // setIsOrderDetails must be called before loadPop.
        if (isOrderDetails == 1) {
            rl_amount.setVisibility(View.GONE);
            btn_yes.setText(R.string.order_edit_confirm);
        }
        ll_chima = view.findViewById(R.id.ll_chima);

        LinearLayout ll_root_pop = view.findViewById(R.id.ll_root_pop);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_root_pop.getLayoutParams();
        // The height in pixels tracks the screen width: on a 1080-pixel-wide screen the root
        // becomes 1150 pixels tall.
        layoutParams.height = screenWidth + 70;
        ll_root_pop.setLayoutParams(layoutParams);


        //颜色RecyclerView
        RecyclerView rv_color = view.findViewById(R.id.rv_color);
        //尺码RecyclerView
        RecyclerView rv_size = view.findViewById(R.id.rv_size);
        //表格RecyclerView
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_table_pop);

        goodsTableAdapter = new GoodsTableAdapter(context, listTable);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A decoration is added only when none is attached, so spacing is never doubled.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(0));
        }
        mRecyclerView.setAdapter(goodsTableAdapter);


        goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
        if (rv_color.getItemDecorationCount() == 0) {
            rv_color.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_color.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_color.setAdapter(goodsColorAdapter);

        goodsColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // In order-details mode every color tap first logs a PointUtils event.
                if (isOrderDetails == 1) {
                    PointUtils.loadInPagerInfos(context, "0021011","1510","my-order-details");
                }
                // Remembers the tapped color so later size taps are paired with it.
                defColorIndex2 = i;
                for (int j = 0; j < mColorList.size(); j++) {
                    mColorList.get(j).setSelect(false);
                }
                GoodsPopBean inBean = mColorList.get(i);
                inBean.setSelect(true);
                goodsColorAdapter.notifyDataSetChanged();
                // Switching color rebuilds the size list from that color's sizes and clears their
                // flags. The size at the last tapped index is then reselected, or the first size
                // when the new color has fewer sizes.
                mSizeList.clear();
                List<GoodsPopBean.ListBean> listSizes = inBean.getList();
                for (int i1 = 0; i1 < listSizes.size(); i1++) {
                    listSizes.get(i1).setSelect(false);
                }
                mSizeList.addAll(listSizes);
                // For example, a remembered index of 3 with a two-size color falls back to index
                // 0.
                if (defSizeIndex2 >= mSizeList.size()) {
                    defSizeIndex2 = 0;
                }
                GoodsPopBean.ListBean inBeanSon = mSizeList.get(defSizeIndex2);
                // setSkuDesc marks this size selected and updates the SKU before the size adapter
                // redraws.
                setSkuDesc(inBean, inBeanSon);
                goodsSizeAdapter.notifyDataSetChanged();

            }
        });

        goodsSizeAdapter = new GoodsSizeAdapter(context, mSizeList);
        if (rv_size.getItemDecorationCount() == 0) {
            rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
        }
        rv_size.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
        rv_size.setAdapter(goodsSizeAdapter);

        goodsSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (isOrderDetails == 1) {
                    PointUtils.loadInPagerInfos(context, "0021012","1510","my-order-details");
                }
                // Records the tapped position so a later color switch tries to keep the same size
                // index.
                defSizeIndex2 = i;
                for (int j = 0; j < mSizeList.size(); j++) {
                    mSizeList.get(j).setSelect(false);
                }
                GoodsPopBean.ListBean inBeanSon = mSizeList.get(i);
                // Pairs the size with the color last tapped, or with the server default if no
                // color was tapped.
                setSkuDesc(mColorList.get(defColorIndex2), inBeanSon);
                goodsSizeAdapter.notifyDataSetChanged();
            }
        });

        //图片放大缩小
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The viewer opens at the first and only entry of list_big, the current cover.
                bundle.putInt("currentPosition", 0);
                bundle.putStringArrayList("urls", list_big);
                OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
            }
        });

        //尺码表
        ll_chima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // targetUrl is still empty when the response had no feature object.
                bundle.putString("url", targetUrl);
                OtherUtils.openActivity(context, H5Activity.class, bundle);
            }
        });


        mAmountView = view.findViewById(R.id.amount_view);
        // Runs on every dismissal, including the one triggered by confirm, but logs only in
        // order-details mode.
        myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isOrderDetails == 1) {
                    PointUtils.loadInPagerInfos(context, "0021014","1510","my-order-details");
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopWindow.dismiss();
            }
        });
        mAmountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Keeps goodsNum in step with the amount view, so confirm sends the latest
                // quantity.
                goodsNum = amount;
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is skipped while the activity is finishing; the confirm action below
                // still runs.
                if (!((Activity) context).isFinishing()) {
                    if (myPopWindow != null) {
                        myPopWindow.dismiss();
                    }
                }
                // Order-details mode hands skuUniqueId to iCallBack, if one is set; otherwise the
                // cart line is updated on the server with goodsNum.
                if (isOrderDetails == 1) {
                    if (iCallBack != null) {
                        iCallBack.onConfirm(skuUniqueId);
                    }
                } else {
                    updateGoods(cartUniqueId, skuUniqueId, goodsNum + "");
                }
            }
        });
    }
}
