/*
 * Lets the user pick or type a server base URL and hands the chosen string to the caller through
 * ICallBack.okOnclick. The first radio button shows the default host. Picking any button stores
 * its text in str, but text typed into the edit field takes precedence on OK. One text view shows
 * the device id or the Firebase token, which can be copied with a long press. The themed
 * constructor also sizes the window to 80% of the screen width, and the setters relabel or hide
 * the two buttons.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ToastManager;

public class DialogForSwitchIP extends Dialog implements RadioGroup.OnCheckedChangeListener{

	private RadioGroup rg;
	private EditText et;
	private Button btn_ok;
	private Button btn_cancle;
	private View view_vertical;
	private ICallBack iCallBack;
	private TextView tv_devices_id;
	private TextView tv_fb_id;
	private Context context;
	/**
	 * Holds the text of the last checked radio button. It is empty until one is checked and is
	 * used on OK only when the typed text is not usable.
	 */
	private String str = "";

	public DialogForSwitchIP(@NonNull Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public DialogForSwitchIP(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
		loadDialogWidth();
	}

	private void initView() {
		setContentView(R.layout.dialog_ip);
		RadioButton rb1 = (RadioButton) findViewById(R.id.rb1);
		et = (EditText) findViewById(R.id.et);
		rg = (RadioGroup) findViewById(R.id.rg);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_cancle = (Button) findViewById(R.id.btn_cancle);
		view_vertical = findViewById(R.id.view_vertical);
		tv_devices_id = (TextView) findViewById(R.id.tv_devices_id);
		tv_fb_id = (TextView) findViewById(R.id.tv_fb_id);

		rb1.setText(ConstantUrl.HOST_LINE_DEFAULT);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				String str1 = et.getText().toString();
				// Typed text wins unless it is empty or still equals the fixed template text. If
				// both it and str are empty, OK does nothing and the dialog stays open. iCallBack
				// is not null-checked, so setICallBack must be called before OK is tapped.
				if (!TextUtils.isEmpty(str1) && !str1.equals("http://192.168.自定义:8080/ajmall")) {
					iCallBack.okOnclick(str1);
					dismiss();
				} else if (!TextUtils.isEmpty(str)){
					iCallBack.okOnclick(str);
					dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onClick(View view) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SensorsDataInstrumented
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Looks up the checked button among the dialog's own views, using the group's
				// current checked id.
				RadioButton rb = (RadioButton) findViewById(group.getCheckedRadioButtonId());
				str = rb.getText().toString();
				SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
			}
		});

		if (!TextUtils.isEmpty(ConstantConfig.devicesId)) {
			tv_devices_id.setText(ConstantConfig.devicesId);
			tv_devices_id.setVisibility(View.VISIBLE);
			tv_devices_id.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					ToastManager.shortToast(context, ConstantConfig.devicesId);
					// Copies the id to the system clipboard as plain text. Returning false leaves
					// the long press unconsumed.
					ClipboardManager systemService = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
					ClipData devicees_id = ClipData.newPlainText(null, ConstantConfig.devicesId);
					systemService.setPrimaryClip(devicees_id);
					if (systemService.hasPrimaryClip()) {
						ClipData primaryClip = systemService.getPrimaryClip();
						ClipData.Item item = primaryClip.getItemAt(0);
						CharSequence paste = item.getText();
					}
					return false;
				}
			});
		}
		// Runs after the device-id block and writes to the same text view. When a token exists, it
		// replaces both the device id text and its long-press handler.
		String token = FirebaseInstanceId.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {
			tv_devices_id.setText(token);
			tv_devices_id.setVisibility(View.VISIBLE);
			tv_devices_id.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					ToastManager.shortToast(context, token);
					ClipboardManager systemService = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
					ClipData devicees_id = ClipData.newPlainText(null, token);
					systemService.setPrimaryClip(devicees_id);
					if (systemService.hasPrimaryClip()) {
						ClipData primaryClip = systemService.getPrimaryClip();
						ClipData.Item item = primaryClip.getItemAt(0);
						CharSequence paste = item.getText();
					}
					return false;
				}
			});
		}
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

	@SensorsDataInstrumented
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		// Gives the same result as the group listener in initView: the text of the button with id
		// i is stored in str.
		RadioButton rb = (RadioButton) radioGroup.findViewById(i);
		str = rb.getText().toString();
		SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup,i);
	}

	public void setICallBack(ICallBack iCallBack) {
		this.iCallBack = iCallBack;
	}

	/**
	 * Hiding either button also hides the divider between them.
	 */
	public void setGoneOkBtn() {
		btn_ok.setVisibility(View.GONE);
		view_vertical.setVisibility(View.GONE);
	}

	public void setGoneCancleBtn() {
		btn_cancle.setVisibility(View.GONE);
		view_vertical.setVisibility(View.GONE);
	}

	public void setOkText(String okText) {
		btn_ok.setText(okText);
	}

	/**
	 * resColor goes to setTextColor, so it must be a resolved color value, not a resource id.
	 */
	public void setOkText(String okText, int resColor) {
		setOkText(okText);
		btn_ok.setTextColor(resColor);
	}

	public void setCancleText(String cancleText) {
		btn_cancle.setText(cancleText);
	}

	public void setCancleText(String cancleText, int resColor) {
		setCancleText(cancleText);
		btn_cancle.setTextColor(resColor);
	}

	public interface ICallBack {
		public void okOnclick(String url);
	}
}
