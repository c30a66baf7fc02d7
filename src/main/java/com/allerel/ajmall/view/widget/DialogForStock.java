/*
 * Shows out-of-stock details parsed from a JSON string: an error message as the title and a list
 * of the affected items. The themed constructor builds the views and sets the width to 80% of the
 * screen. The single-argument constructor builds nothing, so setData needs a dialog made by the
 * themed constructor. The back text hands control to the caller's callback instead of closing the
 * dialog itself.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.StockEmptyAdapter;
import com.allerel.ajmall.bean.StockEmptyBena;
import com.allerel.ajmall.review_decoration.SpaceItemDecorationHeaderNoMargin;

import java.util.List;

public class DialogForStock extends Dialog{

	private ICallBack iCallBack;
	private Context context;
	private RecyclerView re_view;
	private TextView tv_title;
	private TextView tv_back;

	public DialogForStock(@NonNull Context context) {
		super(context);
	}

	public DialogForStock(@NonNull Context context,
						  int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
		loadDialogWidth();
	}

	private void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_stock_info, null);
		re_view = view.findViewById(R.id.re_view);
		tv_title = view.findViewById(R.id.tv_title);
		tv_back = view.findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				// There is no null check here, so setiCallBack must be called before the back view
				// can be tapped. Dismissing is left to the callback.
				iCallBack.onClick();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		setContentView(view);
	}

	/**
	 * Requires an Activity context. The width is 80% of the display width, truncated: a 1080 px
	 * wide display gives 864 px.
	 */
	private void loadDialogWidth() {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
		//设置window宽度,弹窗占屏幕宽度的80%
		attributes.width = (int) (d.getWidth() * 0.8);
		getWindow().setAttributes(attributes);
	}

	public void setiCallBack(ICallBack iCallBack) {
		this.iCallBack = iCallBack;
	}

	/**
	 * Can be called again on the same dialog; each call builds a new adapter that replaces the old
	 * one.
	 */
	public void setData(String data) {
		StockEmptyBena stockEmptyBena = JSON.parseObject(data, StockEmptyBena.class);
		tv_title.setText(stockEmptyBena.getErrorMessage());
		List<StockEmptyBena.ErrorItemsBean> errorItems = stockEmptyBena.getErrorItems();
		StockEmptyAdapter reviewAdapter = new StockEmptyAdapter(context, errorItems);

		// Adds the spacing decoration only once, so repeated setData calls do not stack extra
		// gaps.
		if (re_view.getItemDecorationCount() == 0) {
			SpaceItemDecorationHeaderNoMargin spaceItemDecoration = new SpaceItemDecorationHeaderNoMargin(50);
			re_view.addItemDecoration(spaceItemDecoration);
		}
		re_view.setLayoutManager(new LinearLayoutManager(context));
		re_view.setAdapter(reviewAdapter);
	}

	public interface ICallBack {
		public void onClick();
	}
}
