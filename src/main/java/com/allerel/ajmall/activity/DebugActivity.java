/*
 * A debug screen with a grid of six actions: switch the server address, clear login and cached
 * preferences, open a URL in H5Activity, toggle a debug toast flag, open PointTestActivity, and
 * mark the app as freshly installed. initView builds one DebugBean per nameList entry and routes
 * grid taps by position to these actions. The server switch stores the new address and, through
 * the handler, posts a LogoutEvent and closes the screen a second later. onDestroy drops that
 * pending message. A text view shows the package name and the app's channel meta-data value.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.DebugAdapger;
import com.allerel.ajmall.bean.DebugBean;
import com.allerel.ajmall.event.ClearLoginEvent;
import com.allerel.ajmall.event.LogoutEvent;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForH5Debug;
import com.allerel.ajmall.view.widget.DialogForSwitchIP;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * debug 调试界面
 */
public class DebugActivity extends BaseActivity {

    @BindView(R.id.gv_btn)
    GridView gvBtn;
    @BindView(R.id.view_title)
    TopTitleBar view_title;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Order matters: a cell's click position maps to these labels, so adding or reordering entries
     * needs the matching branch in onClick.
     */
    private String[] nameList = {"切换服务", "清除登录",  "加载H5", "H5吐司", "埋点测试","模拟首次安装"};
    private List<DebugBean> beanList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initData() {


    }

    /**
     * Message what == 1 is the delayed logout sent after a server switch; other codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                EventBus.getDefault().post(new LogoutEvent());
                finish();
            }
        }
    };
    @Override
    protected void initView() {
        String str = OtherUtils.getAppMetaData(context, "UMENG_CHANNEL");
        // Shows ConstantConfig.PACKAGE_NAME and the channel value joined by "==".
        tv_version.setText(ConstantConfig.PACKAGE_NAME+"=="+str);
        view_title.setTitle("Debug");
        view_title.showBackBtn(true);
        view_title.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        for (int i = 0; i < nameList.length; i++) {
            DebugBean debugBean = new DebugBean();
            debugBean.setName(nameList[i]);
            beanList.add(debugBean);
        }
        DebugAdapger debugAdapger = new DebugAdapger(context, beanList);
        gvBtn.setAdapter(debugAdapger);
        debugAdapger.setiCallBack(new DebugAdapger.ICallBack() {
            @Override
            public void onClick(int pos) {
                // pos is the cell's number from 1, in the order of nameList.
                if (pos==1){
                    switchIp();
                }

                if (pos==2){
                    // Logs out, tells other screens through ClearLoginEvent, then wipes all
                    // SPUtils preferences.
                    LoginUtils.logoutUserinfos(context);
                    EventBus.getDefault().post(new ClearLoginEvent());
                    SPUtils.clear(context);
                    ToastManager.shortToast(context,"清除了登录状态和缓存");
                }

                if (pos == 3) {
                    loadH5Pager();
                }
                if (pos == 4) {
                    // "toast_debug" reads as "off" when never set, so the first tap turns it on,
                    // and each later tap flips it.
                    if (((String) SPUtils.get(context, "toast_debug","off")).equals("off")) {
                        SPUtils.put(context, "toast_debug", "on");
                        ToastManager.shortToast(context,"吐司已打开");
                    } else {
                        SPUtils.put(context, "toast_debug", "off");
                        ToastManager.shortToast(context,"吐司已关闭");
                    }
                }
                if (pos == 5) {
                    // finish follows, so backing out of the test screen does not return here.
                    OtherUtils.openActivity(context, PointTestActivity.class, null);
                    finish();
                }
                if (pos==6){
                    // Only the stored is_first_install flag is set to "1"; nothing else is reset
                    // here.
                    SPUtils.put(context,"is_first_install","1");
                    ToastManager.shortToast(context,"不要重启！重启此操作会失效！");
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler!=null){
            // Clears any pending delayed logout so it cannot post or finish after destruction,
            // then drops the handler.
            handler.removeCallbacksAndMessages(null);
            handler =null;
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 加载H5
     */
    private void loadH5Pager() {
        DialogForH5Debug dialogPass = new DialogForH5Debug(context, R.style.MyDialog_30);
        dialogPass.setCanceledOnTouchOutside(false);
        dialogPass.setICallBack(new DialogForH5Debug.ICallBack() {
            @Override
            public void okOnclick(String pass) {
                // The text entered in the dialog goes to H5Activity as the "url" extra.
                Bundle dataBundle = new Bundle();
                dataBundle.putString("url", pass);
                OtherUtils.openActivity(context, H5Activity.class, dataBundle);
            }
        });
        if (!dialogPass.isShowing())
            dialogPass.show();
    }

    /**
     * 切换IP地址
     */
    private void switchIp() {
        final DialogForSwitchIP dialogPass = new DialogForSwitchIP(context, R.style.MyDialog_30);
        dialogPass.setCanceledOnTouchOutside(false);
        dialogPass.setICallBack(new DialogForSwitchIP.ICallBack() {
            @Override
            public void okOnclick(String pass) {
                // The new address is stored under ConstantUrl.BASE_URL_KEY first; the logout and
                // finish come 1000 ms later through the handler.
                SPUtils.put(context, ConstantUrl.BASE_URL_KEY, pass);
                handler.sendEmptyMessageDelayed(1,1000);

            }

        });
        if (!dialogPass.isShowing()) {
            dialogPass.show();
        }

    }

}
