/*
 * Records uncaught exceptions before the process dies. init stores a context and puts the single
 * shared instance in front of whatever default handler was already installed. uncaughtException
 * then builds a text report of the time, package version, device build, thread name and stack
 * trace, logs it, writes it to a file and passes the exception on. A failure at any step of the
 * saving does not stop that hand-off.
 */
package com.allerel.ajmall.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * APP 崩溃信息收集：未捕获的异常连同应用版本和设备信息写到私有目录 crash/ 下的日志文件，
 * 然后交还给原来的默认处理器（系统照常结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crash";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 安装为默认的未捕获异常处理器；重复调用不会把自己设成自己的下一级
     */
    public void init(Context context) {
        // The application context outlives any Activity passed in; when it is null, the given
        // context is kept as is.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while saving, including one thrown by the file code, is caught here so the
        // exception still reaches the previous handler.
        try {
            saveCrashInfo(thread, ex);
        } catch (Throwable e) {
            Log.e(TAG, "save crash info failed", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to delegate to, the process is ended directly so it does not
            // keep running after the uncaught exception.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 写入 crash/crash-yyyyMMdd-HHmmss.log，返回文件，失败返回 null
     */
    private File saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        if (mContext == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        sb.append("time=").append(time).append('\n');
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            sb.append("package=").append(pi.packageName).append('\n');
            sb.append("versionName=").append(pi.versionName).append('\n');
            sb.append("versionCode=").append(pi.versionCode).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("package=").append(mContext.getPackageName()).append('\n');
        }
        sb.append("brand=").append(Build.BRAND).append('\n');
        sb.append("model=").append(Build.MODEL).append('\n');
        sb.append("sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("release=").append(Build.VERSION.RELEASE).append('\n');
        sb.append("thread=").append(thread == null ? "" : thread.getName()).append('\n');
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        sb.append(writer.toString());
        // Logging before touching the file system means the report reaches logcat even when the
        // directory or file write below fails.
        Log.e(TAG, sb.toString());

        File dir = new File(mContext.getFilesDir(), CRASH_DIR);
        // If mkdirs fails and the directory is still absent, the method gives up with null and
        // nothing is retried.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String fileName = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        File file = new File(dir, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        // The stream is closed even if write throws; that exception then goes up to the catch in
        // uncaughtException.
        try {
            fos.write(sb.toString().getBytes("UTF-8"));
        } finally {
            fos.close();
        }
        return file;
    }
}
