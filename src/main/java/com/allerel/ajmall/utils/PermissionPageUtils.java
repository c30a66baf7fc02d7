/*
 * Sends the user to this app's system settings page, falling back to the general system settings
 * screen if no activity handles that page. It works from the application-wide context, so it needs
 * no Activity.
 */
package com.allerel.ajmall.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.allerel.ajmall.MyApp;

/**
 * 打开系统中本应用的权限设置页（权限被永久拒绝后让用户手动打开）
 */
public class PermissionPageUtils {

    public static void jumpPermissionPage() {
        Context context = MyApp.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI with this app's package name picks this app's details page
        // rather than a generic one.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Required because the context comes from MyApp.getContext() rather than an Activity, and
        // starting an activity from a non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the app details action.
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
