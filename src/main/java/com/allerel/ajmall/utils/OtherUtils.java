/*
 * Gathers shared helpers: starting screens and external pages, reading package info and manifest
 * meta-data, and building the headers and timestamp that requests send. It also sizes views and
 * dialogs, scales, rotates and saves photos, and logs tracking events. Many methods read SPUtils
 * values, such as the device code that saveDeviceId stores under ConstantConfig.DEVICES_ID and
 * that getHeaderParams and saveRecord later send, so saveDeviceId should run first. Page tracking
 * is a pair of calls: loadInPagerInfos when a screen opens, then loadOutPagerInfos with that
 * object when it closes, both ending in saveRecord, which writes on a new thread. The
 * click-throttle timestamps are static and shared by every caller in the process.
 */
package com.allerel.ajmall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantConfig;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.ServiceActivity;
import com.allerel.ajmall.bean.BaseParamsBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 通用工具：页面跳转、请求公共参数/请求头、屏幕与 View 尺寸、图片处理、埋点等。
 */
public class OtherUtils {

    //商店下载页（商店不可用时用 H5 打开）
    private static final String APP_DOWNLOAD_URL = "https://m.shop.example/app/download";
    /**
     * Alphabet for randomString: 26 lowercase, 26 uppercase and 10 digits, 62 characters each
     * picked with equal odds.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One generator reused by every randomString call.
     */
    private static final Random RANDOM = new Random();
    //剪贴板/扫码口令：$AJM...$
    private static final Pattern KL_PATTERN = Pattern.compile("[$][aA][jJ][mM][0-9a-zA-Z]+[$]");
    /**
     * Accepts a local part of letters, digits and . _ % + -, an @, then a domain of letters,
     * digits, dots and hyphens ending in a dot and at least two letters; isEmail trims before
     * matching.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    /**
     * The whole string must be an optional sign followed by digits, so "+12" and "-0" pass while
     * "1.0" fails; there is no range check, so digits past long range still match.
     */
    private static final Pattern INTEGER_PATTERN = Pattern.compile("^[-+]?\\d+$");
    //压缩后图片最长边
    private static final int MAX_IMG_SIDE = 1280;

    /**
     * Time of the last click that isFastDoubleClick1 let through; it starts at 0, so the first
     * call always passes.
     */
    private static long lastClickTime1;
    /**
     * Separate timestamp for isFastDoubleClick2, so the two throttles never block each other.
     */
    private static long lastClickTime2;

    // ************************ 页面跳转 ************************

    /**
     * 打开页面，bundle 可为 null；非 Activity 的 context 加 NEW_TASK。
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        // A null context or class makes the call a no-op instead of a crash.
        if (context == null || cls == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from an Application or Service context needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 在线咨询中心
     */
    public static void openConsultingCenterPage(Context context) {
        openActivity(context, ServiceActivity.class, null);
    }

    /**
     * 带来源的咨询：source 为 ServiceActivity.SOURCE_ITEM（商品）或 SOURCE_ORDER（订单），targetId 为商品/订单 id
     */
    public static void openConsultingSecondPage(Context context, String source, String targetId) {
        // Both keys are put even when null; ServiceActivity reads them to decide what the
        // consultation refers to.
        Bundle bundle = new Bundle();
        bundle.putString(ServiceActivity.SOURCE, source);
        bundle.putString(ServiceActivity.TARGET_ID, targetId);
        openActivity(context, ServiceActivity.class, bundle);
    }

    /**
     * 用系统浏览器打开链接
     */
    public static void goToBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // When no app handles the URL, startActivity throws ActivityNotFoundException, which is
        // only printed, so the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 去应用商店更新
     */
    public static void goAPPMarketToUpdate(Context context) {
        // Updating and rating both lead to the same store details page.
        goToMarket(context);
    }

    /**
     * 去应用商店评分
     */
    public static void goAppMarketToFeedback(Context context) {
        goToMarket(context);
    }

    /**
     * 打开本应用在 Google Play 的详情页；没有商店时用 H5 打开下载页
     */
    private static void goToMarket(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The package name comes from getAppInfos index 3, which falls back to
            // context.getPackageName(), so the id is always filled.
            Uri uri = Uri.parse("market://details?id=" + getAppInfos(context, 3));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to the Play Store package means it fails rather than offering
            // other stores; any exception, including a missing Play Store, falls to the in-app H5
            // download page.
            intent.setPackage("com.android.vending");
            // NEW_TASK is added here for every context, unlike in openActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString(H5Activity.URL, APP_DOWNLOAD_URL);
            openActivity(context, H5Activity.class, bundle);
        }
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void gotoSetNotification(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // Android O and later have a page for the app's notification settings keyed by
        // EXTRA_APP_PACKAGE; older versions only offer the general app details page, addressed by
        // a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统通知是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-wide notification switch; a null context counts as disabled.
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // ************************ 应用信息 ************************

    /**
     * 应用信息：0 应用名，1 versionName，2 versionCode，3 包名；取不到时返回 ""
     */
    public static String getAppInfos(Context context, int index) {
        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // For example, index 2 on a build with versionCode 35 gives "35", and index 5 gives
            // "".
            switch (index) {
                case 0:
                    // The label is loaded through the PackageManager, so a localized app name
                    // comes back in the current language.
                    return String.valueOf(packageInfo.applicationInfo.loadLabel(pm));
                case 1:
                    return packageInfo.versionName == null ? "" : packageInfo.versionName;
                case 2:
                    return String.valueOf(packageInfo.versionCode);
                case 3:
                    return packageInfo.packageName;
                default:
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup threw; index 3 still yields the package name straight from
        // the context.
        return index == 3 ? context.getPackageName() : "";
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data（如 UMENG_CHANNEL），没有时返回 ""
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                // Meta-data values can be ints, booleans or strings; toString turns an integer
                // channel such as 100 into "100".
                Object value = info.metaData.get(key);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    // ************************ 网络请求参数 ************************

    /**
     * 每个接口都带的请求头：平台、设备、登录态、语言地区、版本和链路追踪信息
     */
    public static Map<String, String> getHeaderParams(Context context) {
        // "platform" is set before the null check, so even a null context yields a one-entry map.
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "android");
        if (context == null) {
            return headers;
        }
        // Every value passes through headerValue, so a non-ASCII language or session string cannot
        // make the HTTP client reject the header.
        headers.put("devicecode", headerValue(SPUtils.get(context, ConstantConfig.DEVICES_ID, "")));
        headers.put("sessionid", headerValue(LoginUtils.getSessionId(context)));
        headers.put("persistKey", headerValue(LoginUtils.getPersistKey(context)));
        // The defaults "english" and "us" apply until a language and region have been stored.
        headers.put("language", headerValue(SPUtils.get(context, "language", "english")));
        headers.put("region", headerValue(SPUtils.get(context, "region", "us")));
        headers.put("appv", headerValue(getAppInfos(context, 2)));
        headers.put("traceid", headerValue(SPUtils.get(context, "traceid", "")));
        headers.put("spanPage", headerValue(SPUtils.get(context, "spanPage", "")));
        //spanParam 可能含非 ASCII 字符，与 H5 链接参数一样 Base64 后传（去掉 Base64 行尾的换行）
        headers.put("spanParam", headerValue(Base64Utils.getEncodeString("" + SPUtils.get(context, "spanParam", ""))));
        return headers;
    }

    /**
     * 请求头只能是可见 ASCII；null 变成 ""，其它字符去掉
     */
    private static String headerValue(Object value) {
        // A missing value is sent as an empty header rather than the text "null".
        if (value == null) {
            return "";
        }
        String str = value.toString();
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Keeps tab and the printable ASCII range from space (0x20) to tilde (0x7E), so "café
            // 1" becomes "caf 1" and a line break is dropped.
            if ((c > '\u001f' && c < '\u007f') || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 每个接口都带的公共参数：按服务器时间校正过的时间戳（timestamp_d 为本地与服务器时间差，见 MyApp）
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        // diff stays 0 when nothing was stored or the stored value is not a number, giving plain
        // local time.
        long diff = 0L;
        Object stored = SPUtils.get(MyApp.getContext(), "timestamp_d", 0L);
        if (stored instanceof Number) {
            diff = ((Number) stored).longValue();
        }
        // Subtracts the stored offset: with local time 1000000 ms and timestamp_d 5000 the request
        // sends 995000.
        params.put("timestamp", "" + (System.currentTimeMillis() - diff));
        return params;
    }

    // ************************ 屏幕、尺寸 ************************

    public static int getScreenWidth(Context context) {
        // Read from the current resources, so the value follows the current orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Adds 0.5 before the cast to round to nearest: at density 2.75, 1 dp gives 3 px, where
     * DensityUtils.dp2px truncates to 2.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按宽高比求高度，scale 形如 "4:1"（宽:高），也可以是一个数字（宽/高）；无法解析时返回 0
     */
    public static int getRatioHeight(int width, String scale) {
        if (TextUtils.isEmpty(scale)) {
            return 0;
        }
        try {
            // Splits on ":"; for width 1080, "4:1" gives 1080 × 1 / 4 = 270.
            String[] parts = scale.trim().split(":");
            if (parts.length == 2) {
                float w = Float.parseFloat(parts[0].trim());
                float h = Float.parseFloat(parts[1].trim());
                // A zero or negative width part would divide by zero or flip the sign, so it
                // returns 0; a zero height part yields 0 through the formula.
                if (w <= 0) {
                    return 0;
                }
                return (int) (width * h / w);
            }
            // Without exactly one colon the whole string is read as width/height, so "2" on width
            // 1080 gives 540, while "4:3:2" fails to parse and gives 0.
            float ratio = Float.parseFloat(scale.trim());
            return ratio <= 0 ? 0 : (int) (width / ratio);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 测量还没显示的 View：isHeight 为 true 返回高度，否则返回宽度
     */
    public static int getViewHeight(View view, boolean isHeight) {
        // UNSPECIFIED with size 0 lets the view report the size its content wants, with no parent
        // limit; the call overwrites the view's previous measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isHeight ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }

    /**
     * 同 getViewHeight：isHeight 为 true 返回高度，否则返回宽度
     */
    public static int getViewWidthOrHeight(View view, boolean isHeight) {
        // Delegates with the same meaning of the flag.
        return getViewHeight(view, isHeight);
    }

    /**
     * 设置弹框宽度为屏幕宽 × ratio；isBottom 为 true 时贴底显示
     */
    public static void loadDialogWidth(Context context, Dialog dialog, float ratio, boolean isBottom) {
        // The dialog must already have a window; without one nothing changes.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (isBottom) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Only the width is set: ratio 0.8 on a 1080 px screen gives 864 px, and the height keeps
        // the dialog's own setting.
        layoutParams.width = (int) (getScreenWidth(context) * ratio);
        window.setAttributes(layoutParams);
    }

    /**
     * View 是否有一部分在屏幕上可见
     */
    public static boolean isVisibleLocal(View view) {
        if (view == null) {
            return false;
        }
        // getLocalVisibleRect is false when no part of the view falls inside its visible area; the
        // Rect is only a throwaway output.
        return view.getLocalVisibleRect(new Rect());
    }

    /**
     * 颜色字符串转颜色值，缺少 "#" 时补上；空或格式错误返回透明
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        String c = color.trim();
        // "ff0000" becomes "#ff0000"; a malformed value such as "zz" throws inside
        // Color.parseColor and maps to transparent (0).
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    // ************************ 判断 ************************

    public static boolean isArabic(Context context) {
        // Reads the stored language choice, not the system locale that isRtl checks, so the two
        // can disagree.
        return "arabic".equals(SPUtils.get(context, "language", "english"));
    }

    /**
     * 当前界面语言是否从右到左
     */
    public static boolean isRtl(Context context) {
        if (context == null) {
            return false;
        }
        Locale locale;
        // Android N exposes a locale list whose first entry is the primary one; older versions
        // have a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * context 为空，或所在 Activity 已结束
     */
    public static boolean isNullForContext(Context context) {
        if (context == null) {
            return true;
        }
        // Only an Activity can be finishing or destroyed; any other non-null context counts as
        // usable.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            // isDestroyed exists only from API 17, so below that a destroyed Activity that is not
            // finishing counts as usable.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }
        return false;
    }

    /**
     * 是否为口令（$AJM...$）
     */
    public static boolean isKl(String content) {
        // The trimmed input must be $, then AJM in any letter case, then one or more letters or
        // digits, then $; " $ajmX1$ " matches, "$AJM$" does not.
        return !TextUtils.isEmpty(content) && KL_PATTERN.matcher(content.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    public static boolean isInteger(String str) {
        return !TextUtils.isEmpty(str) && INTEGER_PATTERN.matcher(str.trim()).matches();
    }

    /**
     * 防连点：1 秒内的第二次点击返回 true
     */
    public static boolean isFastDoubleClick1() {
        long time = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted one is rejected without moving the timestamp,
        // so rapid taps stay blocked until a second after the accepted one.
        if (time - lastClickTime1 < 1000) {
            return true;
        }
        lastClickTime1 = time;
        return false;
    }

    /**
     * 防重复提交：2 秒内的第二次点击返回 true（与 isFastDoubleClick1 分开计时）
     */
    public static boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        // Same scheme with a 2000 ms window.
        if (time - lastClickTime2 < 2000) {
            return true;
        }
        lastClickTime2 = time;
        return false;
    }

    /**
     * 相机能否打开（权限已给但被占用或被禁用时打不开）
     */
    @SuppressWarnings("deprecation")
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Reading and writing back the parameters forces a real call into the camera service,
            // which throws when the camera is busy or blocked.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Released on every path, so the check itself never keeps the camera.
            if (camera != null) {
                camera.release();
            }
        }
    }

    // ************************ 数字、日期、随机 ************************

    /**
     * n 个元素每行 perRow 个时的行数（向上取整）
     */
    public static int mm(int n, int perRow) {
        // Zero or negative inputs give 0 rows instead of dividing by zero.
        if (perRow <= 0 || n <= 0) {
            return 0;
        }
        // Ceiling division: 7 items at 3 per row gives (7 + 2) / 3 = 3 rows.
        return (n + perRow - 1) / perRow;
    }

    /**
     * date2 比 date1 晚多少天（按毫秒差计算）
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        // Integer division truncates toward zero: 36 hours gives 1, and a date2 earlier than date1
        // gives a negative count.
        return (int) ((date2.getTime() - date1.getTime()) / (1000L * 3600 * 24));
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 上传文件用的随机名
     */
    public static String getRandom() {
        // 32 hex digits, with the hyphens removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 按时间生成的照片文件名（不含后缀）
     */
    public static String getPhotoFileName() {
        // Has one-second resolution, so two calls in the same second give the same name; Locale.US
        // keeps the digits ASCII under Arabic settings.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    // ************************ 设备 id ************************

    /**
     * 确保有设备 id：已保存的直接用；否则读 SD 卡隐藏目录里的 devicesId.txt（卸载重装后仍在）；
     * 都没有时新生成 32 位随机串。结果写入 SPUtils 和 ConstantConfig.devicesId。
     */
    public static void saveDeviceId(Context context) {
        if (context == null) {
            return;
        }
        // The saved preference wins, the file on shared storage comes next, and only then is a new
        // id made, so a reinstall keeps the old id while that file survives.
        String deviceId = (String) SPUtils.get(context, ConstantConfig.DEVICES_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readDeviceIdFile(context);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = randomString(32);
        }
        // The static field and the stored preference always get the same value, whichever source
        // it came from.
        ConstantConfig.devicesId = deviceId;
        SPUtils.putForDeviced(context, ConstantConfig.DEVICES_ID, deviceId);
    }

    private static String readDeviceIdFile(Context context) {
        BufferedReader reader = null;
        try {
            // The same hidden directory under the storage root that getDir2 creates when missing.
            File file = new File(FileUtils.getDir2(context, ConstantConfig.URI_PRIVACY), "devicesId.txt");
            // A missing or empty file returns "", so saveDeviceId generates a fresh id.
            if (!file.exists() || file.length() == 0) {
                return "";
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line = reader.readLine();
            // Only the first line counts; carriage returns and surrounding spaces are removed, so
            // a file with Windows line endings still gives a clean id.
            return line == null ? "" : line.replace("\r", "").trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ************************ 图片 ************************

    /**
     * 按路径读取图片，失败返回 null
     */
    public static Bitmap loadBitmap(String path) {
        // Checks for the file first, so a bad path returns null without calling BitmapFactory.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 读取原图
     */
    public static Bitmap toBitmap(String path) {
        return loadBitmap(path);
    }

    /**
     * 按路径读取并压缩图片：先按采样率读入，再缩到最长边不超过 MAX_IMG_SIDE
     */
    public static Bitmap zoomImg(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample while the halved long side still reaches MAX_IMG_SIDE: a 4000 px side
        // stops at sample 2, decoding 2000 px, which the Bitmap overload then scales to 1280.
        while (longSide / (sample * 2) >= MAX_IMG_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // An undecodable file gives null here, which the Bitmap overload passes back as null.
        return zoomImg(BitmapFactory.decodeFile(path, options));
    }

    /**
     * 等比缩小到最长边不超过 MAX_IMG_SIDE，本来就小的原样返回
     */
    public static Bitmap zoomImg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longSide = Math.max(width, height);
        if (longSide <= MAX_IMG_SIDE) {
            return bitmap;
        }
        // For example, 2000 × 1500 gives scale 0.64 and a 1280 × 960 result.
        float scale = (float) MAX_IMG_SIDE / longSide;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 缩放并按照片文件的 EXIF 方向转正（拍照得到的图片）
     */
    public static Bitmap zoomImgAndRotate(Bitmap bitmap, String path) {
        // Scaling first means the rotation works on the smaller bitmap; a null input returns null.
        Bitmap zoomed = zoomImg(bitmap);
        if (zoomed == null) {
            return null;
        }
        int degree = 0;
        try {
            // The orientation comes from the file at path, not from the bitmap, so both must be
            // the same photo; unreadable EXIF leaves degree at 0.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the plain rotation values are handled; mirrored orientations are left as they
            // are.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return zoomed;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or 270 swaps the sides, so 1280 × 960 becomes 960 × 1280.
        return Bitmap.createBitmap(zoomed, 0, 0, zoomed.getWidth(), zoomed.getHeight(), matrix, true);
    }

    /**
     * 保存为 jpg，返回文件路径
     */
    public static String setImg(Bitmap bitmap, String name) {
        return setImg(bitmap, name, "jpg");
    }

    /**
     * 保存到应用图片目录 name.suffix（png 存 PNG，webp 存 WEBP，其它存 JPEG），返回文件路径，失败返回 null
     */
    public static String setImg(Bitmap bitmap, String name, String suffix) {
        if (bitmap == null || TextUtils.isEmpty(name)) {
            return null;
        }
        // The suffix is lowercased, so "PNG" saves as name.png in PNG format; an unknown suffix
        // gets JPEG data under its own extension.
        String ext = TextUtils.isEmpty(suffix) ? "jpg" : suffix.toLowerCase(Locale.US);
        Bitmap.CompressFormat format;
        if ("png".equals(ext)) {
            format = Bitmap.CompressFormat.PNG;
        } else if ("webp".equals(ext)) {
            format = Bitmap.CompressFormat.WEBP;
        } else {
            format = Bitmap.CompressFormat.JPEG;
        }
        FileOutputStream fos = null;
        try {
            // Saved in the "img" folder from FileUtils.getDir; an existing file with the same name
            // is overwritten.
            File file = new File(FileUtils.getDir(MyApp.getContext(), "img"), name + "." + ext);
            fos = new FileOutputStream(file);
            // Quality 90 applies to JPEG and WEBP; PNG is lossless and ignores it.
            bitmap.compress(format, 90, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    // ************************ 埋点 ************************

    /**
     * Google Analytics 事件。本构建没有 Google/Firebase 统计 SDK，事件按其命名规则整理后只写日志。
     */
    public static void doPointForGoogle(Context context, String eventName) {
        // Without params, only the cleaned name and the time are logged.
        doPointForGoogle(context, eventName, null);
    }

    public static void doPointForGoogle(Context context, String eventName, Bundle params) {
        if (context == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject event = new JSONObject();
        event.put("event", googleEventName(eventName));
        JSONObject paramsJson = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Every Bundle value is stored as text, with null becoming "".
                paramsJson.put(key, value == null ? "" : value.toString());
            }
        }
        event.put("params", paramsJson);
        event.put("time", System.currentTimeMillis());
        LogUtils.e("doPointForGoogle", event.toString());
    }

    /**
     * 事件名只能有字母、数字、下划线，最长 40 个字符
     */
    private static String googleEventName(String name) {
        // Each disallowed character becomes "_", so "add-to cart" becomes "add_to_cart"; the
        // result is then cut to 40 characters.
        String cleaned = name.replaceAll("[^A-Za-z0-9_]", "_");
        return cleaned.length() > 40 ? cleaned.substring(0, 40) : cleaned;
    }

    /**
     * 事件每次都报；personalEvent 每台设备只报第一次（SPUtils 记 "yes"）
     */
    public static void doPointNum(Context context, String event, String personalEvent) {
        // The general event goes first; personalEvent is then checked against its own preference
        // key.
        doPointForGoogle(context, event);
        if (context == null || TextUtils.isEmpty(personalEvent)) {
            return;
        }
        // The preference key is the event name itself, defaulting to "no"; after the first report
        // it holds "yes", so later calls skip it.
        if ("no".equals(SPUtils.get(context, personalEvent, "no"))) {
            doPointForGoogle(context, personalEvent);
            SPUtils.put(context, personalEvent, "yes");
        }
    }

    /**
     * 进入页面时记下页面名、进入时间和来源页，离开时交给 loadOutPagerInfos
     */
    public static JSONObject loadInPagerInfos(String page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("inTime", System.currentTimeMillis());
        // The source page comes from the "last_page_key" entry in MyApp's parameter map, or ""
        // when there is none.
        BaseParamsBean lastPager = MyApp.getListParams().get("last_page_key");
        jsonObject.put("sourcePage", lastPager == null ? "" : lastPager.getSourcePage());
        return jsonObject;
    }

    /**
     * 页面上的一次点击（如广告），立即记一条：页面名、内容 id、时间
     */
    public static JSONObject loadInPagerInfos(Context context, String page, String contentId) {
        // Unlike the one-argument form, this saves a record at once, with no out time.
        JSONObject jsonObject = loadInPagerInfos(page);
        jsonObject.put("contentId", contentId);
        saveRecord(context, jsonObject);
        return jsonObject;
    }

    /**
     * 离开页面：在进入时的信息上加离开时间和本次曝光的商品 id，记入商品曝光文件
     */
    public static void loadOutPagerInfos(Context context, JSONObject pagerInfos, String ids) {
        // Copies into a new object, so the entry object the caller holds is not changed.
        JSONObject jsonObject = new JSONObject();
        if (pagerInfos != null) {
            jsonObject.putAll(pagerInfos);
        }
        jsonObject.put("outTime", System.currentTimeMillis());
        jsonObject.put("ids", ids);
        saveRecord(context, jsonObject);
    }

    private static void saveRecord(final Context context, final JSONObject jsonObject) {
        if (context == null) {
            return;
        }
        // Mutates the passed object, so callers of the three-argument loadInPagerInfos get back
        // the record with these fields added.
        jsonObject.put("devicecode", SPUtils.get(context, ConstantConfig.DEVICES_ID, ""));
        jsonObject.put("traceid", SPUtils.get(context, "traceid", ""));
        jsonObject.put("platform", "android");
        jsonObject.put("appv", getAppInfos(context, 2));
        // The thread keeps the application context rather than an Activity, so a slow write does
        // not hold a closed screen.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Each record starts its own thread, so the order in which records reach the file is not
        // fixed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInnerUtils.saveFile(appContext, jsonObject.toString());
            }
        }).start();
    }

    /**
     * 登录成功后把神策 SDK 的预置属性报给服务器
     */
    public static void uploadPresetProperties(Context context) {
        if (context == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            // Every preset property is copied as text through String.valueOf.
            org.json.JSONObject preset = SensorsDataAPI.sharedInstance(context).getPresetProperties();
            if (preset != null) {
                Iterator<String> keys = preset.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, String.valueOf(preset.opt(key)));
                }
            }
            params.put("distinctId", "" + SensorsDataAPI.sharedInstance(context).getDistinctId());
        } catch (Exception e) {
            // If the SDK throws, whatever was gathered so far is still sent.
            e.printStackTrace();
        }
        // Sent with the same headers as other requests; the empty BeanCallback subclass leaves the
        // response to BeanCallback's own handling.
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_UPLOADPRESETPROPERTIES)
                .headers(getHeaderParams(context))
                .params(params)
                .build()
                .execute(new BeanCallback(context) {
                });
    }
}
