/*
 * Creates app directories under the external storage root and copies files. getDir and getDir2
 * both resolve the root through getRoot, create any missing directories, and return a path ending
 * in a separator. Callers can therefore append a file name directly.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.os.Environment;

import com.allerel.ajmall.ConstantConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 外部存储上的应用目录与文件复制。
 */
public class FileUtils {

    /**
     * SD 卡上本应用目录下的子目录：/sdcard/URI_ROOT/name/，不存在时创建。返回的路径以 "/" 结尾。
     */
    public static String getDir(Context context, String name) {
        // Nests under ConstantConfig.URI_ROOT, so name "img" resolves to root/URI_ROOT/img.
        File dir = new File(getRoot(context), ConstantConfig.URI_ROOT + File.separator + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers write getDir(ctx, "img") + "a.jpg" without adding a
        // slash.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * SD 卡根目录下的（隐藏）目录：/sdcard/name/，不存在时创建。用于保存卸载后仍要保留的文件（如设备 id）。
     * 返回的路径以 "/" 结尾。
     */
    public static String getDir2(Context context, String name) {
        // Sits directly under the storage root, outside URI_ROOT.
        File dir = new File(getRoot(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 外部存储根目录；没有挂载外部存储时退回应用私有目录
     */
    private static File getRoot(Context context) {
        File root = null;
        // External storage is used only when its state is exactly MEDIA_MOUNTED; read-only or
        // removed storage falls through to the private files dir.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        }
        // Returns null when storage is unmounted and the context is null.
        if (root == null && context != null) {
            root = context.getFilesDir();
        }
        return root;
    }

    /**
     * 复制文件，目标已存在时覆盖
     */
    public static void copyFile(File source, File target) throws IOException {
        // Missing parent directories are created first, so a copy into a new folder does not fail
        // on open.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // FileOutputStream truncates an existing target, which gives the overwrite.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of file, writing only the bytes
            // actually read.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
