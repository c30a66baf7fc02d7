/*
 * Shows an incoming push message as a banner at the top of the screen with no dimming, and turns a
 * tap on it into deep-link navigation. The themed constructor builds the views, sizes and
 * positions the window, and starts a three-second auto-dismiss timer; the single-argument
 * constructor only builds the views. setMsg fills the title and body and keeps the push action
 * URI, which the tap handler passes to jumpAdver. jumpAdver reads routing parameters from that
 * URI. It navigates either directly or after asking the server for an A/B-test link through
 * getABDeeplinkConfig, then records an analytics exposure event.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.EventPointConfig;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.PushEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;

public class DialogForPush extends Dialog{

	private ICallBack iCallBack;
	private Context context;
	private RelativeLayout rl_push;
	private TextView tv_title;
	private TextView tv_msg;
	/**
	 * Deep-link URI set by setMsg; it is null until then, so a tap before setMsg tracks the click
	 * but opens nothing.
	 */
	private String push_action;

	public DialogForPush(@NonNull Context context) {
		super(context);
		initView();
	}

	/**
	 * Order matters: loadDialogWidth and loadCountNum cast context to Activity, so context must be
	 * an Activity and must be stored before they run.
	 */
	public DialogForPush(@NonNull Context context,
			int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
		loadDialogWidth();
		// The timer starts here at construction, not when show() is called, so a dialog shown late
		// stays up for less than three seconds.
		loadCountNum();
	}

	private void initView() {
		setContentView(R.layout.toast_view_for_push);
		rl_push = (RelativeLayout) findViewById(R.id.rl_push);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		rl_push.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				if (push_action != null && !TextUtils.isEmpty(push_action))
					jumpAdver(push_action, "push");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
	}

	/**
	 * Width is 80% of the display width, truncated to int: a 1080 px wide display gives 864 px.
	 * Gravity TOP pins the window to the top edge.
	 */
	private void loadDialogWidth() {
		Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

		Window window = getWindow();

		// 设置背景图片透明度
		window.setDimAmount(0f);
		//设置window位置
		window.setGravity(Gravity.TOP);

		android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
		//设置window宽度,弹窗占屏幕宽度的80%
		attributes.width = (int) (d.getWidth() * 0.8);

		getWindow().setAttributes(attributes);
	}

	private void loadCountNum() {
		// Runs 3000 ms in total with 1000 ms ticks; the ticks do nothing and only onFinish acts.
		new CountDownTimer(3000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				// Dismiss is skipped when the owning Activity is already finishing.
				if (!((Activity) context).isFinishing())
					dismiss();
				cancel();
			}
		}.start();
	}

	public void setICallBack(ICallBack iCallBack) {
		this.iCallBack = iCallBack;
	}

	public void setMsg(PushEvent pushEvent) {
		tv_title.setText(pushEvent.getTitle());
		tv_msg.setText(pushEvent.getMsg());
		push_action = pushEvent.getPush_action();
	}

	/**
	 * Asks the server for the link mapped to target_id. On code "000000" it opens the returned
	 * data URI, or falls back to urie when data is empty. An empty body or any other code opens
	 * nothing. The reply arrives asynchronously, after jumpAdver has already logged its event.
	 */
	private void getABDeeplinkConfig(String target_id, final Uri urie) {
		OkHttpUtils.get()
				.url(ConstantUrl.URL_GET_DEEPLINK_JUMP)
				.headers(OtherUtils.getHeaderParams(context))
				.addParams("targetId", target_id)
				.build()
				.execute(new BeanCallback(context) {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
					}

					@Override
					public void onResponse(Response response, int id) {
						super.onResponse(response, id);
						if (TextUtils.isEmpty(responseBody)) return;
						JSONObject object = JSON.parseObject(responseBody);
						String code = object.getString("code");
						if (code.equals("000000")) {
							if (object.getString("data") != null && !TextUtils.isEmpty(object.getString("data"))) {
								Uri uri = Uri.parse(object.getString("data"));
								AdverUtils.toAdvertisingPagerForFB(DialogForPush.this.context, uri);
							} else {
								AdverUtils.toAdvertisingPagerForFB(DialogForPush.this.context, urie);
							}
						}
					}
				});
	}

	/**
	 * Example: pager=home&ab_flag=1&target_id=7 sends a request for target 7 and logs is_abtest
	 * true. pager=home alone opens the URI at once with is_abtest false. With no pager there is no
	 * navigation and no event.
	 */
	public void jumpAdver(String adverUri, String data) {
		Uri uri = Uri.parse(adverUri);
		String pager = uri.getQueryParameter("pager");
		String ab_flag = uri.getQueryParameter("ab_flag");
		String target_id = uri.getQueryParameter("target_id");
		String ajm_source = uri.getQueryParameter("ajm_source");
		// Saved before the pager check, so the source is kept even when nothing is opened.
		if (!TextUtils.isEmpty(ajm_source))
			SPUtils.put(context, "ajm_source", ajm_source);

		if (TextUtils.isEmpty(pager)) return;
		boolean is_abtest = false;
		//开启了AB测试,判断是否存在target_id
		if (!TextUtils.isEmpty(ab_flag)) {
			if (!TextUtils.isEmpty(target_id)) {
				//有target_id,调取接口获取data(url),有data就跳data对应deeplink,没有就跳当前uri对应deeplink
				is_abtest = true;
				getABDeeplinkConfig(target_id, uri);
			} else {
				AdverUtils.toAdvertisingPagerForFB(context, uri);
			}
		} else {
			AdverUtils.toAdvertisingPagerForFB(context, uri);
		}


		// data becomes link_source; the tap handler passes "push".
		try {
			org.json.JSONObject json = new org.json.JSONObject();
			json.put("link_source", data);
			json.put("link_param", MyApp.adgroup);
			json.put("link_page", pager);
			json.put("is_abtest", is_abtest);
			SensorsDataAPITools.onCommTrack(EventPointConfig.DEEPLINK_PAGE_EXPOSE, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public interface ICallBack {
		public void okOnclick();
	}
}
