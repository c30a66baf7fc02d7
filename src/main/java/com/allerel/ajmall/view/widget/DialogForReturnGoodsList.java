/*
 * Shows a scrollable list of return-goods items in a full-width dialog with a close icon and a
 * confirm button. The constructor builds the list once from the given items. The confirm button
 * runs the optional callback and then dismisses, while the close icon only dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.SalesReturnGoodsListAdapter;
import com.allerel.ajmall.bean.SalesReturnGoodsItem;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class DialogForReturnGoodsList extends Dialog {

	private ICallBack iCallBack;
	private Context context;
	private SalesReturnGoodsListAdapter myAdapter;

	public DialogForReturnGoodsList(@NonNull Context context, List<SalesReturnGoodsItem> datas) {
		super(context, R.style.MyDialog_30_Share);
		this.context = context;
		initView(datas);
		//将dialog宽度设置为屏幕宽度
		OtherUtils.loadDialogWidth(context, this, 1, true);
	}

	/**
	 * datas goes straight to the adapter; no method replaces it later, so the list is fixed after
	 * construction.
	 */
	private void initView(List<SalesReturnGoodsItem> datas) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_sales_return_goods_list, null);

		Button btn_check = view.findViewById(R.id.btn_check);
		RecyclerView re_view = view.findViewById(R.id.re_view);
		TextView tv_title = view.findViewById(R.id.tv_title);
		ImageView iv_close = view.findViewById(R.id.iv_close);

		iv_close.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				DialogForReturnGoodsList.this.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		btn_check.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				// The callback is optional; with none set, the button only dismisses. When set, it
				// runs before dismiss.
				if (iCallBack != null)
					iCallBack.onClick();
				DialogForReturnGoodsList.this.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		myAdapter = new SalesReturnGoodsListAdapter(context, datas);
		re_view.setLayoutManager(new LinearLayoutManager(context));
		re_view.setAdapter(myAdapter);
		// The cast assumes the RecyclerView's parent in dialog_sales_return_goods_list is a
		// RelativeLayout; any other parent throws ClassCastException.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) re_view.getLayoutParams();
		// Fixed height of two thirds of the screen height using integer division: 1920 px gives
		// 1280 px, however many items there are.
		params.height = OtherUtils.getScreenHeight(context) * 2 / 3;
		re_view.setLayoutParams(params);

		// Content is set only after every view is wired; the constructor's width call runs after
		// this.
		setContentView(view);
	}



	public void setiCallBack(ICallBack iCallBack) {
		this.iCallBack = iCallBack;
	}

	public interface ICallBack{
		public void onClick();
	}
}
