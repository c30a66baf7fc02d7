/*
 * Builds and drives an add-to-cart dialog for one product. loadPop inflates the layout and wires
 * the colour, size and size-table lists and every click handler. getDataForPop then fetches the
 * item's colour and size options and shows the dialog once they arrive, so loadPop must run first.
 * Colour and size taps go through setSkuDesc, which refreshes what the dialog shows and overwrites
 * skuUniqueId with the chosen size's SKU. The confirm button posts that SKU and goodsNum to the
 * cart endpoint; a successful add posts cart events on EventBus and, for free gifts, may open a
 * result dialog.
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
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.PhotoViewActivity;
import com.allerel.ajmall.adapter.GoodsColorAdapter;
import com.allerel.ajmall.adapter.GoodsSizeAdapter;
import com.allerel.ajmall.adapter.GoodsTableAdapter;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.bean.PaySuccessItemBtnBean;
import com.allerel.ajmall.event.AddShopCar;
import com.allerel.ajmall.event.CartSizeRefreshEvent;
import com.allerel.ajmall.event.RefreshPriceDesc;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration6;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration;
import com.allerel.ajmall.view.AmountViewForCart;
import com.allerel.ajmall.view.widget.DialogForBaseEmpty;
import com.allerel.ajmall.view.widget.DialogFreeGiftAddCarFail;
import com.allerel.ajmall.view.widget.DialogFreeGiftAddCarSuccess;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddCartUtil
{
	private Context context;
	private ImageView iv_pic;
	private TextView tv_price, tv_stock, tv_sale, tv_selected;
	private LinearLayout ll_size, ll_chima;
	private Button btn_yes;
	private AmountViewForCart mAmountView;
	/**
	 * Holds only the current colour's cover URL; setSkuDesc clears and refills it, and the picture
	 * tap hands it to the photo viewer.
	 */
	private ArrayList<String> list_big = new ArrayList<>();
	private String url_pic;
	/**
	 * Read once in the constructor; loadPop sets the dialog root height to this value plus 70.
	 */
	private int screenWidth;
	/**
	 * Filled from data.feature.targetUrl and opened when the size-chart row is tapped; stays empty
	 * when the response has no feature.
	 */
	private String targetUrl = "";
	/**
	 * Quantity sent with the add request; the amount view updates it and a successful add resets
	 * it to 1.
	 */
	private int goodsNum = 1;
	private String sourceParam = "";
	private String sourceScene = "";
	/**
	 * Starts as the item id sent with the option request; setSkuDesc then replaces it with the
	 * selected size's SKU, which the confirm button sends.
	 */
	private String skuUniqueId = "";
	private DialogForBaseEmpty myPopWindow;
	private String fromPage = "";
	private GoodsSizeAdapter goodsSizeAdapter;
	private GoodsColorAdapter goodsColorAdapter;
	private GoodsTableAdapter goodsTableAdapter;
	/**
	 * The three adapters wrap these same list objects, so the lists are only cleared and refilled
	 * in place, each followed by notifyDataSetChanged.
	 */
	private List<GoodsPopBean> mColorList = new ArrayList<>();
	private List<GoodsPopBean.ListBean> mSizeList = new ArrayList<>();
	private List<GoodsPopBean.ListBean.SizeTableMap> listTable = new ArrayList<>();
	/**
	 * Maps a size name to that size's table rows; stays null when the response has no
	 * sizeTableMap, and the table then gets no rows.
	 */
	private com.alibaba.fastjson.JSONObject sizeTableMap;
	/**
	 * The "2" indexes follow the user's taps; defColorIndex and defSizeIndex are the first entries
	 * whose stock is not "0", or 0 when every entry is "0".
	 */
	private int defColorIndex2 = 0;//选中颜色下标
	private int defSizeIndex2 = 0;//选中尺码下标
	private int defColorIndex = 0;//默认颜色下标
	private int defSizeIndex = 0;//默认尺码下标
	/**
	 * When true, a successful add shows the server message as a toast and sets flag 2 on the
	 * AddShopCar event, and colour, size and confirm taps log extra analytics events.
	 */
	private boolean isShowToast;
	/**
	 * Sent as the "id" field of the flash-go analytics events.
	 */
	private String baseId;

	/**
	 * @param fromPage
	 *            来源页面，用于添加埋点
	 */
	public AddCartUtil(Context context, String skuUniqueId, String sourceParam, String sourceScene, String fromPage)
	{
		// fromPage also decides whether the plus button of the quantity view is disabled in
		// loadPop.
		this.context = context;
		this.sourceParam = sourceParam;
		this.sourceScene = sourceScene;
		this.skuUniqueId = skuUniqueId;
		this.fromPage = fromPage;
		screenWidth = OtherUtils.getScreenWidth(context);
	}

	/**
	 * fromPage keeps its empty default here, so none of the page-specific branches match.
	 */
	public AddCartUtil(Context context, String skuUniqueId, String sourceParam, String sourceScene)
	{
		this.context = context;
		this.sourceParam = sourceParam;
		this.sourceScene = sourceScene;
		this.skuUniqueId = skuUniqueId;
		screenWidth = OtherUtils.getScreenWidth(context);
	}

	public void setBaseId(String baseId)
	{
		this.baseId = baseId;
	}

	public void setIsShowToast(boolean isShowToast)
	{
		this.isShowToast = isShowToast;
	}

	/**
	 * 获取pop的数据
	 */
	public void getDataForPop()
	{
		// Without an item id no request is made and the dialog never opens.
		if (TextUtils.isEmpty(skuUniqueId))
		{
			return;
		}
		// The loading dialog and both dismiss calls cast context to Activity, so any other Context
		// throws ClassCastException.
		LoadingDialog.showDialog((Activity) context);
		OkHttpUtils.get().url(ConstantUrl.URL_GET_GOODS_ADD).headers(OtherUtils.getHeaderParams(context)).tag(context)
				.addParams("itemUniqueId", skuUniqueId).addParams("sourceParam", sourceParam)
				.addParams("sourceScene", sourceScene).build().execute(new BeanCallback(context)
		{
			@Override
			public void onError(Call call, Exception e, int id)
			{
				super.onError(call, e, id);
				// On a failed request only the loading dialog closes; the popup is not shown.
				LoadingDialog.dismiss((Activity) context);
			}

			@Override
			public void onResponse(Response response, int id)
			{
				super.onResponse(response, id);
				LoadingDialog.dismiss((Activity) context);
				if (TextUtils.isEmpty(responseBody))
					return;

				// ll_chima is assigned in loadPop, so null here means loadPop has not run and none
				// of the views or adapters used below exist.
				if (ll_chima == null)
				{
					return;
				}
				com.alibaba.fastjson.JSONObject jsonObject;
				if ((jsonObject = com.alibaba.fastjson.JSONObject.parseObject(responseBody)) == null) return;
				// Only the "000000" code fills and shows the dialog; any other code shows the
				// server's message as a toast.
				if (jsonObject.getString("code").equals("000000"))
				{
					JSONObject data = jsonObject.getJSONObject("data");
					if (data != null)
					{
						//库存
						data.getString("totalStock");
						JSONObject jsonObject1 = data.getJSONObject("feature");
						// A feature object shows the size-chart row and supplies its link; without
						// one the row is hidden.
						if (jsonObject1 != null)
						{
							targetUrl = jsonObject1.getString("targetUrl");
							ll_chima.setVisibility(View.VISIBLE);
						} else
						{
							ll_chima.setVisibility(View.GONE);
						}
						sizeTableMap = data.getJSONObject("sizeTableMap");

						//颜色(商品集合)
						JSONArray goodsColor = data.getJSONArray("list");
						List<GoodsPopBean> list = JSON.parseArray(goodsColor.toString(), GoodsPopBean.class);
						// Filled in place because goodsColorAdapter holds this same list.
						mColorList.addAll(list);
						goodsColorAdapter.notifyDataSetChanged();
						// Picks the first colour whose stock is not "0"; stocks "0", "0", "5" give
						// index 2, and if all are "0" the index stays 0.
						for (int i = 0; i < list.size(); i++)
						{
							if (!list.get(i).getAvailableStock().equals("0"))
							{
								defColorIndex = i;
								break;
							}
						}
						// Also stores the default as the current colour, which later size taps
						// read.
						mColorList.get(defColorIndex).setSelect(true);
						defColorIndex2 = defColorIndex;
						//尺码(商品集合)
						List<GoodsPopBean.ListBean> list1 = list.get(defColorIndex).getList();
						// Same rule within the default colour's sizes; sizes "0", "3" give
						// defSizeIndex 1.
						for (int i = 0; i < list1.size(); i++)
						{
							if (!list1.get(i).getAvailableStock().equals("0"))
							{
								defSizeIndex = i;
								break;
							}
						}
						mSizeList.addAll(list1);
						// With no sizes, the size row stays hidden and setSkuDesc is skipped, so
						// price, stock, picture and skuUniqueId are not filled.
						if (mSizeList.size() != 0)
						{
							mSizeList.get(defSizeIndex).setSelect(true);
							ll_size.setVisibility(View.VISIBLE);
							goodsSizeAdapter.notifyDataSetChanged();
							// This fills price, stock, picture and button state, and replaces
							// skuUniqueId with the chosen size's SKU.
							setSkuDesc(mColorList.get(defColorIndex), mSizeList.get(defSizeIndex));
						}
						// Shown whenever data is present, even when the default colour has no
						// sizes.
						myPopWindow.show();
					}
				} else
				{
					ToastManager.shortToast(context, jsonObject.getString("message"));
				}
			}
		});
	}

	/**
	 * 加载pop以及填充数据
	 */
	public void loadPop()
	{
		View popView = LayoutInflater.from(context).inflate(R.layout.view_window_shop, null);
		myPopWindow = new DialogForBaseEmpty(context, popView);
		ll_chima = popView.findViewById(R.id.ll_chima);

		LinearLayout ll_root_pop = popView.findViewById(R.id.ll_root_pop);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_root_pop.getLayoutParams();
		// For example, a screen width of 1080 gives a root height of 1080 + 70 = 1150.
		layoutParams.height = screenWidth + 70;
		ll_root_pop.setLayoutParams(layoutParams);

		RecyclerView rv_Color = popView.findViewById(R.id.rv_color);
		RecyclerView rv_size = popView.findViewById(R.id.rv_size);
		RecyclerView rvTable = popView.findViewById(R.id.rv_table_pop);
		goodsTableAdapter = new GoodsTableAdapter(context, listTable);
		//表格指南
		rvTable.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		// Decorations are added only when none exist, so running this again on the same
		// RecyclerView would not stack spacing.
		if (rvTable.getItemDecorationCount() == 0)
		{
			rvTable.addItemDecoration(new SpaceItemDecoration(0));
		}
		rvTable.setAdapter(goodsTableAdapter);

		//颜色
		goodsColorAdapter = new GoodsColorAdapter(context, mColorList);
		if (rv_Color.getItemDecorationCount() == 0)
		{
			rv_Color.addItemDecoration(new GridSpacingItemDecoration6(10));
		}
		rv_Color.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
		rv_Color.setAdapter(goodsColorAdapter);
		goodsColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// Every colour is unselected before the tapped one is selected, which keeps
				// exactly one colour flagged.
				defColorIndex2 = position;
				for (int i = 0; i < mColorList.size(); i++)
				{
					mColorList.get(i).setSelect(false);
				}
				//可选尺码改变
				GoodsPopBean goodsPopBean = mColorList.get(position);
				goodsPopBean.setSelect(true);
				goodsColorAdapter.notifyDataSetChanged();
				mSizeList.clear();
				// The new colour's sizes all start unselected; setSkuDesc then flags the one kept
				// by defSizeIndex2.
				List<GoodsPopBean.ListBean> list = goodsPopBean.getList();//根据新的颜色获取到可选尺码重新赋值
				for (int i = 0; i < list.size(); i++)
				{
					list.get(i).setSelect(false);
				}
				mSizeList.addAll(list);
				//新颜色的尺码较少时回到第一个尺码
				if (defSizeIndex2 >= mSizeList.size())
				{
					defSizeIndex2 = 0;
				}
				// The size position carries over between colours; index 3 under a new colour with
				// only 2 sizes was reset to 0 just above.
				GoodsPopBean.ListBean listBean = mSizeList.get(defSizeIndex2);
				// Called before notifyDataSetChanged so the size adapter redraws with the select
				// flag setSkuDesc sets.
				setSkuDesc(goodsPopBean, listBean);
				goodsSizeAdapter.notifyDataSetChanged();
				if (fromPage.equals("flashgoPage"))
				{
					OtherUtils.doPointForGoogle(context, "flash_go_add_to_cart_select_color");
				}
				if (fromPage.equals("packUpGoods"))
				{
					doPointForPager("0009007");
				}
				if (isShowToast)
				{
					OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_ATC_COLOR);
				}
			}
		});

		//尺码
		goodsSizeAdapter = new GoodsSizeAdapter(context, mSizeList);
		if (rv_size.getItemDecorationCount() == 0)
		{
			rv_size.addItemDecoration(new GridSpacingItemDecoration6(10));
		}
		rv_size.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
		rv_size.setAdapter(goodsSizeAdapter);
		goodsSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// All sizes are unselected here, and setSkuDesc flags the tapped one before the
				// adapter is notified.
				defSizeIndex2 = position;
				for (int i = 0; i < mSizeList.size(); i++)
				{
					mSizeList.get(i).setSelect(false);
				}
				GoodsPopBean.ListBean listBean = mSizeList.get(position);
				// The colour comes from defColorIndex2, the default colour or the last one tapped.
				setSkuDesc(mColorList.get(defColorIndex2), listBean);
				goodsSizeAdapter.notifyDataSetChanged();
				if (fromPage.equals("flashgoPage"))
				{
					OtherUtils.doPointForGoogle(context, "flash_go_add_to_cart_select_size");
				}
				if (isShowToast)
				{
					OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_ATC_SIZE);
				}
				if (fromPage.equals("packUpGoods"))
				{
					doPointForPager("0009007");
				}
			}
		});

		tv_selected = popView.findViewById(R.id.tv_selected);
		ll_size = popView.findViewById(R.id.ll_size);
		//默认隐藏size
		ll_size.setVisibility(View.GONE);
		tv_sale = popView.findViewById(R.id.tv_sale);
		TextView tv_size_right = popView.findViewById(R.id.tv_size_right);
		btn_yes = popView.findViewById(R.id.btn_yes);
		ImageView iv_close = popView.findViewById(R.id.iv_close);
		tv_price = popView.findViewById(R.id.tv_price);
		tv_stock = popView.findViewById(R.id.tv_stock);
		iv_pic = popView.findViewById(R.id.iv_pic);
		iv_pic.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (fromPage.equals("spread"))
				{
					PointUtils.loadInPagerInfos(context, "0034009", "1530", "spread");
				}
				if (fromPage.equals("flashgoPage"))
				{
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("id", baseId);
					PointUtils.loadInPagerInfosWithParam(context, "0035005", "1530", "flash-go", jsonObject.toString());
				}
				// The photo viewer opens at position 0 of list_big, the current colour's cover.
				Bundle bundle = new Bundle();
				bundle.putInt("currentPosition", 0);
				bundle.putStringArrayList("urls", list_big);
				OtherUtils.openActivity(context, PhotoViewActivity.class, bundle);
			}
		});
		// Opens targetUrl in the web page; the row is only visible when the response had a feature
		// object.
		ll_chima.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle bundle = new Bundle();
				bundle.putString("url", targetUrl);
				OtherUtils.openActivity(context, H5Activity.class, bundle);
			}
		});
		mAmountView = popView.findViewById(R.id.amount_view);
		iv_close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				myPopWindow.dismiss();
			}
		});
		mAmountView.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener()
		{
			@Override
			public void onAmountChange(View view, int amount)
			{
				if (fromPage.equals("packUpGoods"))
				{
					doPointForPager("0009008");
				}
				// Keeps the latest quantity from the amount view for the confirm button.
				goodsNum = amount;
			}
		});
		btn_yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Returns early on a tap that OtherUtils.isFastDoubleClick2 reports as a fast
				// repeat.
				if (OtherUtils.isFastDoubleClick2())
				{
					return;
				}
				// The dismiss is skipped while the Activity is finishing.
				if (!((Activity) context).isFinishing() && myPopWindow != null)
				{
					myPopWindow.dismiss();
				}
				// Sends the SKU set last by setSkuDesc, not the item id the options were loaded
				// with, and the quantity as a string.
				addCar(skuUniqueId, goodsNum + "");
				// Each fromPage check runs on its own; at most one can match, since fromPage has a
				// single value.
				if (fromPage.equals("homeVideo"))
				{
					OtherUtils.doPointForGoogle(context, EventPointConfig.HOME_VIDEO_ADD_TO_CART_CONFIRM);
				}
				if (fromPage.equals("flashgoPage"))
				{
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("id", baseId);
					PointUtils.loadInPagerInfosWithParam(context, "0035004", "1530", "flash-go", jsonObject.toString());
					OtherUtils.doPointForGoogle(context, "flash_go_add_to_cart_confirm");
				}
				if (fromPage.equals("packUpGoods"))
				{
					doPointForPager("0009009");
					OtherUtils.doPointForGoogle(context, EventPointConfig.ADDON_ITEM_ADD_CONFIRM);
				}
				if (fromPage.equals("spread"))
				{
					OtherUtils.doPointForGoogle(context, "spread_tap_add_to_cart_confirm");
					PointUtils.loadInPagerInfos(context, "0034008", "1530", "spread");
				}
				if (fromPage.equals("spread_cart"))
				{
					OtherUtils.doPointForGoogle(context, "spread_cart_item_add_to_cart_confirm");
				}
				if (fromPage.equals("curve-fashion"))
				{
					PointUtils.loadInPagerInfos(context, "3000013", "1730", "curve-fashion");
				}
				if (isShowToast)
				{
					OtherUtils.doPointForGoogle(context, EventPointConfig.FLASH_PAGE_ATC_CONFIRM);
				}
			}
		});

		// Runs on every dismiss, whether from the close icon, the confirm button or a successful
		// add.
		myPopWindow.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (fromPage.equals("packUpGoods"))
				{
					doPointForPager("0009010");
				}
				if (fromPage.equals("spread"))
				{
					PointUtils.loadInPagerInfos(context, "0034010", "1530", "spread");
				}
			}
		});
		//免费商品需要把加号置灰，不允许多增加
		if (fromPage.equals("free_gift"))
		{
			mAmountView.setBtnIncreaseEnabled(false);
		}
	}

	/**
	 * 界面上展示数据设置
	 */
	private void setSkuDesc(GoodsPopBean dataBean, GoodsPopBean.ListBean listBean)
	{
		// list_big only ever holds the cover of the colour passed in.
		list_big.clear();
		list_big.add(dataBean.getCover());
		// Kept so addCar can attach the cover to the AddShopCar event.
		url_pic = dataBean.getCover();
		ImageUtils.loadImage260x260(context, dataBean.getCover(), iv_pic);
		tv_price.setText(dataBean.getSalePrice());
		if (!TextUtils.isEmpty(dataBean.getDisCountDesc()))
		{
			tv_sale.setVisibility(View.VISIBLE);
			tv_sale.setText(dataBean.getDisCountDesc());
		} else
		{
			tv_sale.setVisibility(View.GONE);
		}
		// For a colour named "Red" and a size named "M" this shows the choosed_text string
		// followed by ": Red M".
		tv_selected.setText(context.getText(R.string.choosed_text) + ": " + dataBean.getName() + " " + listBean.getName());
		//获取到了可用库存，把可用库存付给商品数量选择框
		listBean.setSelect(true);
		skuUniqueId = listBean.getSkuUniqueId();
		tv_stock.setText(context.getText(R.string.stock_text) + ":" + listBean.getAvailableStock());
		// The stock string caps the quantity view; Integer.parseInt throws NumberFormatException
		// if it is not a whole number.
		mAmountView.setGoods_storage(Integer.parseInt(listBean.getAvailableStock()));
		// A stock of "0" turns the button gray with the goods_available text and makes it
		// unclickable; any other stock restores the confirm look.
		if (listBean.getAvailableStock().equals("0"))
		{
			btn_yes.setText(R.string.goods_available);
			btn_yes.setBackgroundResource(R.drawable.rectangle_gray_gray_ca_3);
			btn_yes.setClickable(false);
		} else
		{
			btn_yes.setText(R.string.ok_text);
			btn_yes.setBackgroundResource(R.drawable.rectangle_black_black_80_333333);
			btn_yes.setClickable(true);
		}
		//表格指南
		listTable.clear();
		if (sizeTableMap == null)
		{
			return;
		}
		// Table rows are looked up by the size's name, for example key "M"; a size with no entry
		// gets an empty table.
		JSONArray jsonArray = sizeTableMap.getJSONArray(listBean.getName());
		if (jsonArray == null)
		{
			listTable.clear();
			goodsTableAdapter.notifyDataSetChanged();
			return;
		}
		List<GoodsPopBean.ListBean.SizeTableMap> sizeTableMapList = JSON.parseArray(jsonArray.toString(), GoodsPopBean.ListBean.SizeTableMap.class);
		listTable.addAll(sizeTableMapList);
		goodsTableAdapter.notifyDataSetChanged();
	}

	private void doPointForPager(String spm)
	{
		// Every call uses "1460" and "add_on"; only the packUpGoods page uses this helper.
		PointUtils.loadInPagerInfos(context, spm, "1460", "add_on");
	}

	//加购，免费商品也用这个接口
	private void addCar(String itemUniqueId, final String quality)
	{
		LoadingDialog.showDialog((Activity) context);
		// Parameters go as a form POST with the same source values as the option request.
		OkHttpUtils.post().url(ConstantUrl.URL_POST_ADD_CAR).headers(OtherUtils.getHeaderParams(context)).addParams("sourceParam", sourceParam).addParams("sourceScene", sourceScene).addParams("skuUniqueId", itemUniqueId).addParams("quantity", quality).build().execute(new BeanCallback(context)
		{
			@Override
			public void onError(Call call, Exception e, int id)
			{
				super.onError(call, e, id);
				LoadingDialog.dismiss((Activity) context);
			}

			@Override
			public void onResponse(Response response, int id)
			{
				super.onResponse(response, id);
				LoadingDialog.dismiss((Activity) context);
				com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(responseBody);
				if (jsonObject.getString("code").equals("000000"))
				{
					myPopWindow.dismiss();
					// Resets the quantity so the next add starts from one item.
					goodsNum = 1;
					// Every successful add posts three EventBus events; AddShopCar carries the
					// cover URL, and flag 2 only when isShowToast is set.
					AddShopCar addShopCar = new AddShopCar();
					if (isShowToast)
					{
						addShopCar.setFlag(2);
						ToastManager.shortToast(context, jsonObject.getString("message"));
					}
					addShopCar.setUrl(url_pic);
					EventBus.getDefault().post(addShopCar);
					EventBus.getDefault().post(new CartSizeRefreshEvent());
					EventBus.getDefault().post(new RefreshPriceDesc());
					// For free gifts, errorCode "0" shows the success dialog when errorMsg is
					// present, "1" shows the failure dialog, and any other value or missing data
					// shows nothing.
					if (fromPage.equals("free_gift"))
					{
						PointUtils.loadInPagerInfos(context, "0058001", "2040", "free_gift");
						com.alibaba.fastjson.JSONObject data = jsonObject.getJSONObject("data");
						if (data != null && data.getString("errorCode") != null)
						{
							String errorCode = data.getString("errorCode");
							// The whole data object is parsed into the bean that either dialog
							// displays.
							PaySuccessItemBtnBean paySuccessItemBtnBean = JSON.parseObject(data.toString(), PaySuccessItemBtnBean.class);
							if ("0".equals(errorCode))
							{
								if (data.getString("errorMsg") == null)
								{
									return;
								}
								dialogFreeGiftAddCart(paySuccessItemBtnBean);
							} else if ("1".equals(errorCode))
							{
								dialogFreeGiftAddCarFail(paySuccessItemBtnBean);
							}
						}
					}
				} else
				{
					ToastManager.shortToast(context, jsonObject.getString("message"));
				}
			}
		});
	}

	//添加到购物车成功
	private void dialogFreeGiftAddCart(PaySuccessItemBtnBean paySuccessItemBtnBean)
	{
		// Each call creates a new dialog with the MyDialog_30 style, filled from the response
		// bean.
		DialogFreeGiftAddCarSuccess dialogFreeGiftAddCarSuccess = new DialogFreeGiftAddCarSuccess(context, R.style.MyDialog_30);
		dialogFreeGiftAddCarSuccess.setData(paySuccessItemBtnBean);
		dialogFreeGiftAddCarSuccess.show();
	}

	//添加到购物车失败
	private void dialogFreeGiftAddCarFail(PaySuccessItemBtnBean paySuccessItemBtnBean)
	{
		DialogFreeGiftAddCarFail dialogFreeGiftAddCarFail = new DialogFreeGiftAddCarFail(context, R.style.MyDialog_30);
		// The failure dialog also receives fromPage, unlike the success dialog.
		dialogFreeGiftAddCarFail.setData(paySuccessItemBtnBean, fromPage);
		dialogFreeGiftAddCarFail.show();
	}
}
