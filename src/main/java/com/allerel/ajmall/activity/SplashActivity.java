/*
 * Shows a full-screen splash using either a stored advert image or a launcher image, then routes
 * onward after a 2-second delay. The delayed handler opens SelectCateActivity when the
 * "is_first_install" preference is empty. Otherwise it opens MainActivity, passing any deeplink as
 * "push_message". Without a network it shows a toast and opens SelectCateActivity at once.
 * onDestroy removes any pending message so no route runs after the splash is gone.
 */
package com.allerel.ajmall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.LogUtils;
import com.allerel.ajmall.utils.NetUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;

public class SplashActivity extends Activity {

    private String advert = "advert";
    /**
     * Filled from the "ajmall_deeplink" extra; empty or null means a plain start.
     */
    String deeplink = "";

    private int HOME_OK = 2;
    private Context context;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == HOME_OK) {
                String first = (String) SPUtils.get(context, "is_first_install", "");
                // An empty stored value sends the user to the category selection screen, even if a
                // deeplink was given.
                if (TextUtils.isEmpty(first)) {
                    OtherUtils.openActivity(SplashActivity.this, SelectCateActivity.class, null);
                } else {
                    if (TextUtils.isEmpty(deeplink)) {
                        OtherUtils.openActivity(SplashActivity.this, MainActivity.class, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("push_message", deeplink);
                        OtherUtils.openActivity(SplashActivity.this, MainActivity.class, bundle);
                    }
                }
                // Finishing after routing keeps the splash out of the back stack.
                finish();
            }
        }
    };

    private void loadSplashImg() {
        // 判断网络状态
        if (!NetUtils.isConnected(this)) {
            ToastManager.shortToast(this, R.string.blank_network_error_text);
            OtherUtils.openActivity(this, SelectCateActivity.class, null);
            finish();
            return;
        }

        handler.sendEmptyMessageDelayed(HOME_OK, 2000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields null; the TextUtils.isEmpty check later treats it like an empty
            // link.
            deeplink = (String) bundle.get("ajmall_deeplink");
        }
        ImageView iv_splash = (ImageView) findViewById(R.id.iv_splash);
        ImageView iv_splash_launcher = (ImageView) findViewById(R.id.iv_splash_launcher);
        String url = (String) SPUtils.get(context, "advert_url", "");
        LogUtils.e("advert_img1", url);
        // With no stored advert URL the launcher image is shown instead.
        if (TextUtils.isEmpty(url)) {
            iv_splash.setVisibility(View.GONE);
            iv_splash_launcher.setVisibility(View.VISIBLE);
        } else {
            RequestOptions options = new RequestOptions();
            // RGB_565 uses 2 bytes per pixel instead of 4, and no disk cache is written for this
            // image.
            options.format(DecodeFormat.PREFER_RGB_565);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(url).apply(options).into(iv_splash);
            iv_splash.setVisibility(View.VISIBLE);
            iv_splash_launcher.setVisibility(View.GONE);
        }
        loadSplashImg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clearing queued messages stops the delayed HOME_OK from opening another screen after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
