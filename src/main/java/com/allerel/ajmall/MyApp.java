/*
 * Bootstraps the application process. onCreate applies the saved language and picks the URI root
 * and privacy marker from the installed package name. It then starts the Flutter Boost engine with
 * a router that hands page URLs to PageRouter, and initializes crash handling, the shared OkHttp
 * client, ARouter and the analytics and attribution SDKs. The OkHttp client carries an
 * interceptor: when a response's code is "400004", it fetches the server time, stores the clock
 * offset under "timestamp_d" and replays the request once with a corrected timestamp. Adjust deep
 * links and attributions are posted as sticky EventBus events, and static fields expose the
 * context, campaign values and a shared parameter map.
 */
package com.allerel.ajmall;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.event.AdjustAttributionEvent;
import com.allerel.ajmall.event.ReceivedDeeplinkEvent;
import com.allerel.ajmall.exception.CrashHandler;
import com.allerel.ajmall.i18n.AppLanguageUtils;
import com.allerel.ajmall.i18n.LanguageCheckUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.SensorsDataAPITools;
import com.allerel.ajmall.view.widget.DialogIndexCopy;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import io.branch.referral.Branch;
import io.flutter.embedding.android.FlutterView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class MyApp extends MultiDexApplication {

    /**
     * Number of activities currently started: it goes up in onActivityStarted and down in
     * onActivityStopped, so 0 means nothing is visible. It changes only once initAdjust has
     * registered AdjustLifecycleCallbacks.
     */
    private int appCount;
    /**
     * leaveApp dismisses this dialog when the last started activity stops; the null check there
     * covers the case where none has been set.
     */
    private DialogIndexCopy dialogIndexCopy;
    //是否处于后台
    private boolean isRunInBackground;

    /**
     * Campaign values copied from the latest Adjust attribution that has a non-empty ad group;
     * they stay empty strings until that callback fires.
     */
    public static String adgroup = "";
    public static String adnetwork = "";
    public static String previewid = "";

    /**
     * Set to this application at the start of onCreate and null before then, so getContext, the
     * lifecycle callbacks and the interceptor all rely on onCreate having run.
     */
    private static Context context;
    /**
     * Shared map returned by getListParams; the static block seeds it with an empty BaseParamsBean
     * under "last_page_key" when the class loads.
     */
    private static Map<String, BaseParamsBean> listParams = new HashMap<>();

    public static Context getContext() {
        return context;
    }

    /**
     * Returns a two-element array holding the Umeng device id and the MAC address; a null context
     * or any exception leaves the entries null instead of failing.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        try {
            if (context != null) {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return deviceInfo;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the package-name lookups below, because they pass this static
        // field rather than this.
        context = this;

        // Applies the app language to resources before any SDK or page starts.
        onLanguageChange();

        // Only API level 24 gets a replaced VM policy; every other level keeps the default.
        if (Build.VERSION.SDK_INT == 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // The result is compared against the three package names; a match sets the URI root and
        // privacy marker in ConstantConfig, and any other package leaves both as ConstantConfig
        // already holds them.
        ConstantConfig.PACKAGE_NAME = OtherUtils.getAppInfos(context, 3);
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.ajmall")) {
            ConstantConfig.URI_ROOT = "ajmall";
            ConstantConfig.URI_PRIVACY = ".aj_privaty";
        }
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.chicy")) {
            ConstantConfig.URI_ROOT = "chicy";
            ConstantConfig.URI_PRIVACY = ".ch_privaty";
        }
        if (ConstantConfig.PACKAGE_NAME.equals("com.allerel.modish")) {
            ConstantConfig.URI_ROOT = "modish";
            ConstantConfig.URI_PRIVACY = ".mo_privaty";
        }

        // Flutter Boost calls openContainer when a Flutter page asks for another page; the URL is
        // rebuilt with its params and routed through PageRouter with request code 0, so
        // requestCode and exts are not used.
        INativeRouter router = new INativeRouter() {
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams,
                                      int requestCode, Map<String, Object> exts) {
                PageRouter.openPageByUrl(context, Utils.assembleUrl(url, urlParams), urlParams);
            }
        };

        // Every engine hook is empty, so engine creation, plugin registration and teardown trigger
        // nothing in this class.
        FlutterBoost.BoostLifecycleListener boostLifecycleListener = new FlutterBoost.BoostLifecycleListener() {

            @Override
            public void beforeCreateEngine() {

            }

            @Override
            public void onEngineCreated() {

            }

            @Override
            public void onPluginsRegistered() {

            }

            @Override
            public void onEngineDestroy() {

            }
        };

        // The engine starts once any activity is created, and it renders through a texture with
        // debug mode off.
        Platform platform = new FlutterBoost.ConfigBuilder(this, router)
                .isDebug(false)
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .renderMode(FlutterView.RenderMode.texture)
                .lifecycleListener(boostLifecycleListener)
                .build();


        FlutterBoost.instance().init(platform);

        //APP崩溃信息收集
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        //网络请求框架
        initOkHttp();

        //初始化阿里路由
        ARouter.init(this);

        //友盟初始化
        initUmeng();

        // Each of the three known packages starts Adjust, and only the chicy package also enables
        // Branch logging and the auto instance. Any other package skips attribution setup, so the
        // lifecycle callbacks are never registered and appCount stays 0.
        if (OtherUtils.getAppInfos(context,3).equals("com.allerel.ajmall")) {
            initAdjust();
        }
        else if (OtherUtils.getAppInfos(context,3).equals("com.allerel.chicy")){
            initAdjust();

            Branch.enableLogging();
            Branch.getAutoInstance(this);

        }
        else if (OtherUtils.getAppInfos(context,3).equals("com.allerel.modish")){
            initAdjust();
        }

        //Facebook广告
        FacebookSdk.sdkInitialize(MyApp.this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        // The completion handler is empty, so the fetched deferred link data is discarded.
        AppLinkData.fetchDeferredAppLinkData(
                this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    }
                }
        );

        // Every process start stores a new random 32-character trace id and resets the page and
        // parameter span values to empty, so tracing starts fresh for each launch.
        String spuId = OtherUtils.randomString(32);
        SPUtils.put(context, "traceid", spuId);
        SPUtils.put(context, "spanPage", "");
        SPUtils.put(context, "spanParam", "");

        SensorsDataAPITools.initSensorsDataSDK(context);

    }

    private void initUmeng(){
        UMConfigure.init(MyApp.this , 1 , "");
    }

    private void back2App(Activity activity) {
        isRunInBackground = false;
    }

    /**
     * Marks the app as backgrounded and closes the copy dialog if one exists; it is reached only
     * when the started-activity count drops to 0.
     */
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        if (dialogIndexCopy != null){
            dialogIndexCopy.dismiss();
        }
    }

    /**
     * Forwards resume and pause to Adjust and counts started activities to detect moves between
     * foreground and background. The count always changes, but the flag update is skipped when
     * "tab_which" holds "minefragment" or when the activity is the QR CaptureActivity. So stopping
     * the scanner never triggers leaveApp.
     */
    private final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityStarted(Activity activity) {
            appCount++;
            // Prefixing "" turns whatever SPUtils returns into a string, so a missing key compares
            // as "false".
            if ((""+SPUtils.get(MyApp.context, "tab_which", "false")).equals("minefragment")) {
                return;
            }
            if (activity instanceof CaptureActivity) {
                return;
            }
            if (isRunInBackground) {
                back2App(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            appCount--;
            if ((""+SPUtils.get(MyApp.context, "tab_which", "false")).equals("minefragment")) {
                return;
            }
            if (activity instanceof CaptureActivity) {
                return;
            }
            // For example, A starts (1), B starts (2) and A stops (1), so the app stays in the
            // foreground; only when B also stops and the count reaches 0 does leaveApp run.
            if (appCount == 0) {
                leaveApp(activity);
            }
        }
    }

    /**
     * Adjust app tokens, one per package; initAdjust picks one by the current package name.
     */
    private String adjust_id = "YOUR_ADJUST_APP_TOKEN_AJMALL";
    private String adjust_id_chicy = "YOUR_ADJUST_APP_TOKEN_CHICY";
    private String adjust_id_modish = "YOUR_ADJUST_APP_TOKEN_MODISH";
    private String environment;

    /**
     * Builds the Adjust config for the current package, adds the channel tracker and the deep-link
     * and attribution listeners, starts Adjust, records the start time and registers the session
     * callbacks. onCreate calls this only for the three packages matched here.
     */
    private void initAdjust() {
        environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config;

        if (OtherUtils.getAppInfos(context,3).equals("com.allerel.ajmall")) {
            config = new AdjustConfig(MyApp.this, adjust_id, environment);
        }
        else if (OtherUtils.getAppInfos(context,3).equals("com.allerel.chicy")) {
            config = new AdjustConfig(MyApp.this, adjust_id_chicy, environment);
        }
        else if (OtherUtils.getAppInfos(context,3).equals("com.allerel.modish")) {
            config = new AdjustConfig(MyApp.this, adjust_id_modish, environment);
        }
        else {
            config = null;
        }

        // When the UMENG_CHANNEL manifest metadata equals "huawei", installs are attributed to a
        // fixed default tracker.
        if (OtherUtils.getAppMetaData(context, "UMENG_CHANNEL").equals("huawei")){
            config.setDefaultTracker("YOUR_ADJUST_TRACKER_TOKEN");
        }

        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {

            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                // A non-null link is posted as a sticky event so that a subscriber registering
                // later still receives it; returning true lets Adjust open the link as well.
                if (deeplink != null){
                    ReceivedDeeplinkEvent receivedDeeplinkEvent = new ReceivedDeeplinkEvent();
                    receivedDeeplinkEvent.setDeeplink(deeplink.toString());
                    EventBus.getDefault().postSticky(receivedDeeplinkEvent);
                }
                return true;
            }
        });

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                // Only an attribution with a non-empty ad group updates the campaign fields,
                // stores its arrival time under "init_time_adjust" and posts a sticky event. Any
                // other attribution is ignored and the earlier values stay.
                if (attribution != null && attribution.adgroup != null && !TextUtils.isEmpty(attribution.adgroup)){
                    adgroup = attribution.adgroup;
                    adnetwork = attribution.network;

                    SPUtils.put(MyApp.context, "init_time_adjust", ""+System.currentTimeMillis());

                    AdjustAttributionEvent adjustAttributionEvent = new AdjustAttributionEvent();
                    adjustAttributionEvent.setAttribution(attribution);
                    EventBus.getDefault().postSticky(adjustAttributionEvent);
                }
            }
        });

        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);

        // Start time for Adjust, taken right after onCreate hands over the config.
        initTimeForAdjust = System.currentTimeMillis();

        // Registered last, after Adjust has its config, so the first onResume forwarded from an
        // activity reaches a started SDK.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    /**
     * Returns the live static map, so every caller shares it and sees the others' changes.
     */
    public static Map<String, BaseParamsBean> getListParams() {
        return listParams;
    }


    /**
     * Connect and read timeouts are 30 seconds each. initClient makes this client the one
     * OkHttpUtils uses, so its requests pass through the timestamp interceptor.
     */
    private void initOkHttp(){

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .addInterceptor(timestampRetryInterceptor)
                .build();

        OkHttpUtils.initClient(okHttpClient);
    }

    //服务器返回400004时，同步服务器时间差后重新请求
    Interceptor timestampRetryInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Response response = chain.proceed(originalRequest);

            // request(Long.MAX_VALUE) buffers the whole body, and reading from a clone keeps those
            // bytes in the buffer, so the caller can still read the response returned at the end.
            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");

            // A body that is not JSON or fails to parse leaves errCode null, and the response
            // passes through unchanged.
            String errCode = null;
            try {
                JSONObject responseJson = JSON.parseObject(buffer.clone().readString(charset));
                if (responseJson != null) {
                    errCode = responseJson.getString("code");
                }
            } catch (Exception e) {
            }
            // On "400004" the default-settings URL is fetched through the same chain. Only a 200
            // answer leads to a retry; otherwise the first response is returned.
            if ("400004".equals(errCode)){
                Response resp = chain.proceed(new Request.Builder().url(ConstantUrl.URL_DEFAULT_SETTINGS).build());
                if (resp.code() == 200){

                    JSONObject jsonObject = JSON.parseObject(resp.body().string().trim());
                    String endTimestamp = jsonObject.getJSONObject("data").getString("timestamp");

                    // Offset is device clock minus server clock. For example, a device time of
                    // 1,000,500 and a server time of 1,000,000 give 500, and a later send at
                    // 1,000,800 uses 1,000,800 − 500 = 1,000,300.
                    long timestamp_d = System.currentTimeMillis() - Long.parseLong(endTimestamp);

                    SPUtils.put(MyApp.context, "timestamp_d", timestamp_d);

                    // Rebuilds the form field by field: the timestamp field gets the corrected
                    // value, and every other field is copied in encoded form so its value is not
                    // encoded twice.
                    FormBody.Builder bodyNew = new FormBody.Builder();
                    FormBody body = (FormBody)originalRequest.body();
                    if (body != null){
                        for (int index = 0;index < body.size();index ++){
                            if (body.encodedName(index).equals("timestamp")){
                                // Reads back the offset just stored, so the new value equals the
                                // current time minus timestamp_d.
                                long timestamp = (long) SPUtils.get(MyApp.context, "timestamp_d", "");
                                timestamp = System.currentTimeMillis() - timestamp;
                                bodyNew.add("timestamp", ""+timestamp);
                            } else {
                                bodyNew.addEncoded(body.encodedName(index), body.encodedValue(index));
                            }
                        }
                    }

                    //根据原先请求生成新的请求，用新的时间戳重新请求
                    HttpUrl retryUrl = originalRequest.url();
                    if (retryUrl.queryParameter("timestamp") != null) {
                        // GET requests carry the timestamp in the query (OtherUtils.getCommonParams).
                        retryUrl = retryUrl.newBuilder()
                                .setQueryParameter("timestamp", "" + (System.currentTimeMillis() - timestamp_d))
                                .build();
                    }
                    // Method and headers come from the original request, and the body is the
                    // rebuilt form, or none if the original had none. chain.proceed sends the
                    // retry past this interceptor, so there is at most one retry per call, and its
                    // result is returned even if it fails again.
                    return chain.proceed(originalRequest.newBuilder()
                            .url(retryUrl)
                            .method(originalRequest.method(), body != null ? bodyNew.build() : null)
                            .build());
                }
            }

            return response;
        }
    };

    @TargetApi(Build.VERSION_CODES.N)
    private String getAppLanguage(Context context) {
        return LanguageCheckUtils.getLanguage(context);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the chosen language before it becomes this application's
        // base, then installs MultiDex on the unwrapped context.
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(base, getAppLanguage(base)));
        MultiDex.install(base);
    }

    private void onLanguageChange() {
        // Maps the saved language to a supported one and applies it to this application's
        // resources; onCreate runs it, and it runs again after every configuration change.
        AppLanguageUtils.changeAppLanguage(this, AppLanguageUtils.getSupportLanguage(getAppLanguage(this)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLanguageChange();
    }

    static {
        // Runs when the class loads, before onCreate, so this map entry and the refresh header and
        // footer creators exist before any activity builds a SmartRefreshLayout.
        listParams.put("last_page_key", new BaseParamsBean());

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.gray_999999);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });


        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.gray_999999);//全局设置主题颜色
                return new ClassicsFooter(context).setDrawableSize(20);//指定为经典Footer
            }
        });

    }

    /**
     * Millisecond timestamps; initAdjust sets initTimeForAdjust, and the other three are never
     * assigned in this class, so they stay 0 here.
     */
    public static long initTimeForAdjust = 0L;
    public static long callbackTimeForAdjust = 0L;
    public static long initTimeForBranch = 0L;
    public static long callbackTimeForBranch = 0L;
}
