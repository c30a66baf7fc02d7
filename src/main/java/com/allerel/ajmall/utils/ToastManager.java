/*
 * Shows toasts so that only one is on screen at a time. A new toast cancels the one held in
 * sToast. Every method builds its work as a Runnable and passes it through runOnMain, so toasts
 * are created on the main thread whatever thread calls them. The plain text methods share show;
 * showToastAndImage builds a custom icon-and-text view but uses the same cancel-then-replace
 * steps.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 统一入口：同一时间只显示一个 Toast，新的会替换正在显示的那个；
 * 在非主线程调用时切到主线程显示。
 */
public class ToastManager {

    /**
     * Shared by every call and read or written only inside Runnables run on the main thread, so no
     * lock is needed.
     */
    private static Toast sToast;
    /**
     * Bound to the main looper so posted Runnables always run on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void shortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void longToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 图标在上、文字在下、居中显示的 Toast（如评价提交成功）
     */
    public static void showToastAndImage(final Context context, final String msg, @DrawableRes final int imgRes) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Uses the application context when present so the toast does not hold on to an
                // Activity.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                int padding = dp(appContext, 16);

                LinearLayout layout = new LinearLayout(appContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(padding, padding, padding, padding);
                // A semi-transparent black background, since a custom view gets none of the
                // default toast styling.
                layout.setBackgroundColor(0xCC000000);

                ImageView imageView = new ImageView(appContext);
                imageView.setImageResource(imgRes);
                layout.addView(imageView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView textView = new TextView(appContext);
                textView.setText(msg);
                textView.setTextColor(0xFFFFFFFF);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.topMargin = dp(appContext, 8);
                layout.addView(textView, textParams);

                // The old toast is cancelled before the new one is built, so two never overlap.
                cancelCurrent();
                Toast toast = new Toast(appContext);
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                sToast = toast;
                toast.show();
            }
        });
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                // Cancels any toast still showing, so rapid calls replace each other instead of
                // queueing.
                cancelCurrent();
                sToast = Toast.makeText(appContext, msg, duration);
                sToast.show();
            }
        });
    }

    /**
     * Clears the reference after cancelling, so a later call does not cancel the same toast twice.
     */
    private static void cancelCurrent() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void runOnMain(Runnable runnable) {
        // Runs at once on the main thread; from any other thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Rounds to the nearest pixel; 16dp at density 2.625 is 42.0 + 0.5, truncated to 42.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
