/*
 * Stores and reads key/value pairs in one private SharedPreferences file that every caller shares.
 * The Editor is opened by put or putForDeviced and filled by putValue, which picks the typed
 * setter from the value's runtime class. get chooses a typed getter from the default value's class
 * and falls back to the raw stored object when the types disagree. put writes asynchronously with
 * apply; putForDeviced and clear write synchronously with commit.
 */
package com.allerel.ajmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences 工具类：整个应用共用一个文件 SP_NAME。
 * <p>
 * put 按值的类型（String、Integer、Boolean、Float、Long，其它类型存 toString()）写入；
 * get 按默认值的类型读取并返回该类型的对象，key 不存在时返回默认值。
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String SP_NAME = "share_data";

    /**
     * All public methods go through this, so they all hit the same SP_NAME file no matter which
     * Context is passed.
     */
    private static SharedPreferences getSp(Context context) {
        // attachBaseContext 阶段 getApplicationContext() 可能还是 null，此时直接用传入的 context
        Context appContext = context.getApplicationContext();
        return (appContext != null ? appContext : context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据数据的类型调用对应的保存方法
     */
    public static void put(Context context, String key, Object object) {
        if (context == null || key == null) {
            return;
        }
        // A fresh Editor per call, so each put writes exactly one key.
        SharedPreferences.Editor editor = getSp(context).edit();
        putValue(editor, key, object);
        editor.apply();
    }

    /**
     * 保存设备 id：立即写入磁盘（commit），避免进程很快退出时丢失。
     */
    public static void putForDeviced(Context context, String key, Object object) {
        if (context == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = getSp(context).edit();
        putValue(editor, key, object);
        // commit blocks until the write is on disk, unlike apply in put.
        editor.commit();
    }

    private static void putValue(SharedPreferences.Editor editor, String key, Object object) {
        // A null value deletes the key instead of storing anything, so a later get returns the
        // default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double) {
            // Doubles are narrowed to float, so precision is lost and get later needs a Float
            // default to read them back as a typed value.
            editor.putFloat(key, ((Double) object).floatValue());
        } else if (object instanceof Set) {
            // The cast is unchecked: a Set whose elements are not Strings is passed through as it
            // is.
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) object;
            editor.putStringSet(key, set);
        } else {
            // Any other type is stored as its toString(), so it reads back as a String, not the
            // original object.
            editor.putString(key, object.toString());
        }
    }

    /**
     * 得到保存数据的方法，根据默认值的类型调用对应的读取方法。
     * 如果该 key 保存的值与默认值类型不同，则原样返回保存的值。
     * context 为空（如 Application 尚未创建）时返回默认值。
     */
    public static Object get(Context context, String key, Object defaultObject) {
        if (context == null || key == null) {
            return defaultObject;
        }
        SharedPreferences sp = getSp(context);
        // Checked first so a missing key always yields the caller's default, never a typed
        // getter's zero or false.
        if (!sp.contains(key)) {
            return defaultObject;
        }
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            // 保存时的类型与默认值类型不一致
        }
        // Reached on a type mismatch or when the default is null or of another type; for example
        // an int 5 stored under the key, read with default "", makes getString throw
        // ClassCastException, and the Integer 5 is returned here.
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        // Synchronous commit, so the file is empty when this returns.
        getSp(context).edit().clear().commit();
    }
}
