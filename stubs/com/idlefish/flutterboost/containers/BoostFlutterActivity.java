/* Stand-in for FlutterBoost's BoostFlutterActivity: a small replacement written for this app. There
 * is no Flutter engine here (a host the app cannot have), so this container shows the Flutter page's
 * URL and the parameters it was opened with as text; the app's routing runs through it unchanged. */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoostFlutterActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";

    public enum BackgroundMode {
        opaque,
        transparent
    }

    public static NewEngineIntentBuilder withNewEngine() {
        return new NewEngineIntentBuilder(BoostFlutterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView pageText = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        pageText.setPadding(pad, pad, pad, pad);
        pageText.setText(describePage());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pageText, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }

    /** The page URL from the intent. */
    private String getContainerUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    /** The page parameters from the intent (an empty map when none were given). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> getContainerUrlParams() {
        Serializable params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params instanceof Map) {
            return (Map<String, Object>) params;
        }
        return new HashMap<>();
    }

    private String describePage() {
        StringBuilder sb = new StringBuilder();
        sb.append("Flutter page: ").append(getContainerUrl()).append('\n');
        appendMap(sb, new TreeMap<String, Object>(getContainerUrlParams()), "");
        return sb.toString();
    }

    private static void appendMap(StringBuilder sb, Map<?, ?> map, String indent) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            sb.append(indent).append(entry.getKey()).append(": ");
            if (value instanceof Map) {
                sb.append('\n');
                appendMap(sb, new TreeMap<Object, Object>((Map<?, ?>) value), indent + "  ");
            } else {
                sb.append(value).append('\n');
            }
        }
    }

    /** Copies the parameters into plain serializable maps and lists so they fit in an Intent. */
    private static Serializable toSerializable(Object value) {
        if (value instanceof Map) {
            HashMap<String, Serializable> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), toSerializable(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof Collection) {
            ArrayList<Serializable> copy = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                copy.add(toSerializable(item));
            }
            return copy;
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return (Serializable) value;
        }
        return String.valueOf(value);
    }

    public static class NewEngineIntentBuilder {

        private final Class<? extends BoostFlutterActivity> activityClass;
        private String url = "";
        private Map<String, ?> params = new HashMap<>();
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            // The background mode goes into the intent but onCreate never reads it, so a
            // transparent page still shows an opaque text view, unlike the library's container,
            // which makes the page see-through; params are deep-copied into HashMaps and
            // ArrayLists, and any value that is not a map, collection, string, number or boolean
            // arrives only as its String.valueOf text.
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, toSerializable(params == null ? new HashMap<String, Object>() : params))
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
