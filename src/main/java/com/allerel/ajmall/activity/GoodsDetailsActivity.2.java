package com.allerel.ajmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView2;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsButtomAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsColorAdapterForMore;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.scroll_view)
    PullToRefreshScrollView2 refreshableView;
    @BindView(R.id.ll_color_size)
    LinearLayout ll_color_size;
    @BindView(R.id.ll_size)
    LinearLayout llSize;

    @BindView(R.id.rl_title_tip)
    RelativeLayout rlTitleTip;
    private LinearLayout ll_size;
    private LinearLayout ll_chima;

    private JSONObject jsonObject ;
    private JSONObject sizeTableMap;
    private GoodsButtomAdapter goodsButtomAdapter;
    private GoodsColorAdapter goodsColorAdapter;
    private GoodsSizeAdapter goodsSizeAdapter;
    private String targetUrl = "";
    private String sourceParam = "";
    private String sourceScene = "";
    private List<GoodsPopBean> mColorList = new ArrayList<>();
    private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
    private int defColorIndex2 = 0;// 默认为0
    private int defSizeIndex2 = 0;// 默认为0
    private int pagerNum = 1;
    private List<GoodsListBean> listButtomData = new ArrayList<>();
    private GoodsColorAdapterForMore goodsColorAdapterForMore;
    private String url = "";
    private ArrayList<GoodsPopBean> list_big = new ArrayList<>();

    // share chooser that leaves out the Facebook app
    public static Intent customChooserIntentNoFb(Intent originalIntent, String txt, Context context) {
        final String bl = "com.facebook.katana";
        List<String> devPkgs = Arrays.asList(bl);
        List<Map<String, String>> newIntents = new ArrayList<Map<String, String>>();

        // Query only by action and MIME type, so the app list matches what the original share
        // would resolve to, not its extras.
        Intent shareIntent = new Intent(originalIntent.getAction());
        shareIntent.setType(originalIntent.getType());

        List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        if (!activityList.isEmpty()) {
            for (ResolveInfo app : activityList) {

                ActivityInfo activityInfo = app.activityInfo;

                Map<String, String> item = new HashMap<String, String>();
                // Leave out entries with no activity info and any activity from the Facebook
                // package. Every other app that can handle the action and type is kept.
                if (activityInfo != null && !devPkgs.contains(activityInfo.packageName)) {

                    item.put("packageName", activityInfo.packageName);
                    item.put("className", activityInfo.name);
                    item.put("simpleName", String.valueOf(activityInfo.loadLabel(context.getPackageManager())));

                    newIntents.add(item);
                }
            }

            // nothing left -> return generic intent
            if (newIntents.isEmpty()) {
                return Intent.createChooser(originalIntent, txt);
            }

            // Sort targets by visible label so the chooser lists them alphabetically. This also
            // means the alphabetically last app becomes the chooser's main intent at line 133.
            Collections.sort(newIntents, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> o1, Map<String, String> o2) {
                    return o1.get("simpleName").compareTo(o2.get("simpleName"));
                }
            });

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            for (Map<String, String> intentInfo : newIntents) {

                // Clone the original intent for each target so each copy keeps the action, type
                // and extras but gets its own package and class.
                Intent targetedShareIntent = (Intent) originalIntent.clone();

                String packageName = intentInfo.get("packageName");

                targetedShareIntent.setPackage(packageName);
                targetedShareIntent.setClassName(intentInfo.get("packageName"), intentInfo.get("className"));

                targetedShareIntents.add(targetedShareIntent);

            }

            // send intents
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), txt);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            return chooserIntent;
        }

        // Nothing handles the action and type, so fall back to the system chooser on the original
        // intent.
        return Intent.createChooser(originalIntent, txt);
    }

    private void doPointForPager(String pager) {
        // Records a page-view point for this screen. The "1500" and "product-details" values are
        // passed through as given.
        PointUtils.loadInPagerInfos(context, pager, "1500", "product-details");
    }

    private String goods_id = "";

    /**
     * Fetches one page of the bottom item list for the given goods id, using pagerNum as the page
     * number. An empty id skips the request.
     */
    private void getDataButtom(String goodsId) {
        if (TextUtils.isEmpty(goodsId)) {
            return;
        }
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_GOODS_ITEM)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", goodsId)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene)
                .addParams("pageNumber", "" + pagerNum);
        getBuilder
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The views may already be unbound when the response arrives, so stop
                        // before touching the refresh view.
                        if (refreshableView == null) {
                            return;
                        }
                        refreshableView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // Finish the refresh state before any parsing, so the pull indicator stops
                        // even when the body is empty or the code is not success.
                        if (refreshableView == null) {
                            return;
                        }
                        refreshableView.onRefreshComplete();
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject responseJson = JSON.parseObject(responseBody);
                        if (responseJson.getString("code").equals("000000")) {
                            JSONObject dataJson = responseJson.getJSONObject("data");
                            doPointForPager("2000011");
                            JSONArray jsonArrayItems = dataJson.getJSONArray("items");
                            // Page 1 replaces the list instead of appending. The title tip is
                            // shown only when the first page has items; an empty first page leaves
                            // it unchanged.
                            if (pagerNum == 1) {
                                listButtomData.clear();
                                if(jsonArrayItems.size() > 0){
                                    rlTitleTip.setVisibility(View.VISIBLE);
                                }
                            }
                            List<GoodsListBean> listBeans = JSON.parseArray(jsonArrayItems.toString(), GoodsListBean.class);
                            listButtomData.addAll(listBeans);
                            goodsButtomAdapter.notifyDataSetChanged();
                            // The page number only moves forward when a page returns items. An
                            // empty page after the first shows the "no data" toast, and the next
                            // pull asks for the same page again. An empty first page shows
                            // nothing.
                            if (listBeans.size() != 0) {
                                pagerNum = pagerNum + 1;
                            } else {
                                if(pagerNum != 1){
                                    ToastManager.shortToast(context, getText(R.string.no_data_page).toString());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads the color and size options for goods_id into the popup lists. An empty id skips the
     * request and shows no dialog.
     */
    private void getDataForPopButton(boolean isOnlyOpenPop) {
        if (TextUtils.isEmpty(goods_id)) {
            return;
        }
        // The loading dialog is dismissed in both onError and onResponse. Any new early exit must
        // still dismiss it.
        LoadingDialog.showDialog((Activity) context);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_GOODS_ADD)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .addParams("itemUniqueId", goods_id)
                .addParams("sourceParam", sourceParam)
                .addParams("sourceScene", sourceScene);
        getBuilder
                .build()
                .execute(new BeanCallback(context) {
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
                        // Stop without touching the views if the layout is already unbound. The
                        // dialog has already been dismissed above.
                        if (ll_color_size == null) {
                            return;
                        }
                        JSONObject responseJson = JSON.parseObject(responseBody);
                        if (responseJson.getString("code").equals("000000")) {
                            JSONObject jsonObject = responseJson.getJSONObject("data");
                            String totalStock = jsonObject.getString("totalStock");
                            JSONObject feature = jsonObject.getJSONObject("feature");
                            // The size-chart entry is shown only when the response carries a
                            // feature object. targetUrl keeps its previous value when the feature
                            // is absent.
                            if (feature != null) {
                                targetUrl = feature.getString("targetUrl");
                                ll_chima.setVisibility(View.VISIBLE);
                            } else {
                                ll_chima.setVisibility(View.GONE);
                            }
                            sizeTableMap = jsonObject.getJSONObject("sizeTableMap");
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            List<GoodsPopBean> listItemsSize = JSON.parseArray(jsonArray.toString(), GoodsPopBean.class);
                            // list_big is filled only while it is empty. In practice that is the
                            // first response that yields a match. It keeps only colors whose
                            // sale-prop-pic flag is "true" and whose stock is not "0". Later
                            // reloads do not refresh it.
                            if(list_big.size() == 0){
                                for (int i = 0; i < listItemsSize.size(); i++) {
                                    if(listItemsSize.get(i).getHasSalePropPic().equals("true") && !listItemsSize.get(i).getAvailableStock().equals("0")){
                                        list_big.add(listItemsSize.get(i));
                                    }
                                }
                            }
                            // Keep the previously chosen color if its index is still in range and
                            // in stock. Otherwise reset to 0 and select the first color even if it
                            // is out of stock. Example: with 3 colors and defColorIndex2 = 5, the
                            // index becomes 0 and color 0 is selected.
                            if (listItemsSize.size() - 1 >= defColorIndex2 && !listItemsSize.get(defColorIndex2).getAvailableStock().equals("0")) {
                                listItemsSize.get(defColorIndex2).setSelect(true);// 选中默认颜色
                            } else {
                                defColorIndex2 = 0;//都不可点击，选中第一个
                                if (listItemsSize.size() != 0) {
                                    listItemsSize.get(0).setSelect(true);
                                }
                            }
                            // Clear and refill the shared list rather than replacing it, because
                            // both color adapters hold this same list instance.
                            mColorList.clear();
                            mColorList.addAll(listItemsSize);
                            goodsColorAdapter.notifyDataSetChanged();
                            goodsColorAdapterForMore.notifyDataSetChanged();
                            if (mColorList.size() == 0) {
                                ll_color_size.setVisibility(View.GONE);
                            } else {
                                ll_color_size.setVisibility(View.VISIBLE);
                            }
                            List<GoodsPopBean.ListBean> listSize = new ArrayList<>();
                            // After the step above, defColorIndex2 is either a valid index or 0.
                            // The branch at line 282 only runs with an empty color list, so
                            // listSize then stays the empty list.
                            if (listItemsSize.size() - 1 >= defColorIndex2) {
                                listSize = listItemsSize.get(defColorIndex2).getList();// 加载数据
                            } else {
                                if (listItemsSize.size() != 0) {
                                    listSize = listItemsSize.get(0).getList();// 加载数据
                                }
                            }
                            // When the popup is only being opened, no size is preselected.
                            // Otherwise the remembered size index is selected only if it is in
                            // range and its stock is not "0".
                            if (!isOnlyOpenPop) {
                                if (listSize.size() != 0) {
                                    if (listSize.size() - 1 >= defSizeIndex2) {
                                        if (!listSize.get(defSizeIndex2).getAvailableStock().equals("0")) {
                                            listSize.get(defSizeIndex2).setSelect(true);// 设置选中
                                        }
                                    }
                                }
                            }
                            // Same pattern as the color list: the size adapter reads mSizeList, so
                            // it is cleared and refilled in place.
                            mSizeList.clear();
                            mSizeList.addAll(listSize);
                            // The add-to-cart popup is only loaded when the chosen color has
                            // sizes. Without sizes, both size containers are hidden.
                            if (mSizeList.size() != 0) {
                                llSize.setVisibility(View.VISIBLE);
                                ll_size.setVisibility(View.VISIBLE);
                                loadPopForAddCart();
                            } else {
                                llSize.setVisibility(View.GONE);
                                ll_size.setVisibility(View.GONE);
                            }
                            goodsSizeAdapter.notifyDataSetChanged();
                        } else {
                            // Any non-success code hides the whole color/size block and shows the
                            // server's message.
                            ll_color_size.setVisibility(View.GONE);
                            ToastManager.shortToast(context, responseJson.getString("message"));
                        }
                    }
                });
    }

}
