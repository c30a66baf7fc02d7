/*
 * Prepares ARouter for each Robolectric test. handRouteTable first writes the installed version
 * name, the version code and the route class names into ARouter's preference cache. It then uses
 * reflection to reset the hasInit flag on both ARouter and _ARouter. routeClasses walks every
 * class-path location of the routes package, reading folder listings and jar entries, and add
 * turns each .class file name into a fully qualified class name.
 */
package com.allerel.ajmall;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * What the device does for ARouter here: on a device ARouter.init finds the generated route classes
 * (package com.alibaba.android.arouter.routes) by scanning the APK's dex files, which a JVM class
 * path has not. ARouter also reads that list from its cache (preferences "SP_AROUTER_CACHE", key
 * "ROUTER_MAP") when the installed version is the one it last saw (LAST_VERSION_NAME/CODE), so the
 * host lists the route classes from the class path and saves them there as an earlier start would
 * have, before MyApp.onCreate calls ARouter.init. Robolectric starts a new Application for each
 * test in the same JVM, where a device starts a new process: ARouter's "initialised" flags are
 * cleared too, so that ARouter.init takes the new Application.
 */
public final class ARouterHost {

    private static final String ROUTES = "com.alibaba.android.arouter.routes";

    private ARouterHost() {
    }

    /**
     * Takes the Application, and must run before ARouter.init reads the cache. A missing package
     * entry or a missing hasInit field is rethrown as IllegalStateException, so test setup stops
     * at once.
     */
    public static void handRouteTable(Context app) {
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferences sp = app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
        // commit writes synchronously instead of in the background like apply, so the values are
        // stored before ARouter.init looks for them.
        sp.edit()
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", routeClasses())
                .commit();
        try {
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                // Each of the two classes has its own static hasInit field, hence both names and
                // the null receiver.
                java.lang.reflect.Field hasInit = Class.forName(name).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names of the top-level classes in the routes package, from class-path folders and jars. */
    static Set<String> routeClasses() {
        Set<String> names = new HashSet<>();
        // Resource lookups use slashes, so the package becomes com/alibaba/android/arouter/routes.
        String dir = ROUTES.replace('.', '/');
        try {
            // getResources returns every location holding that folder, so route classes split
            // across several folders or jars are all collected; the set drops duplicates.
            Enumeration<URL> urls = ARouterHost.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // Folder URLs are percent-encoded, so the path is decoded before listing; a
                    // path that cannot be listed gives null and is treated as empty.
                    String[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).list();
                    for (String file : files == null ? new String[0] : files) {
                        add(names, file);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String entry = e.nextElement().getName();
                        // Keeps only direct children of the package: routes/X.class passes, while
                        // routes/sub/X.class has a further slash and is skipped; the bare folder
                        // entry routes/ yields an empty name, which add ignores.
                        if (entry.startsWith(dir + "/") && entry.indexOf('/', dir.length() + 1) < 0) {
                            add(names, entry.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void add(Set<String> names, String file) {
        // Files that are not class files are ignored; X.class becomes
        // com.alibaba.android.arouter.routes.X.
        if (file.endsWith(".class")) {
            names.add(ROUTES + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
