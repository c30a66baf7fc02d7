/* Stand-in for FlutterBoost's Utils: a small replacement written for this app. The Flutter engine and
 * FlutterBoost are hosts the app cannot have here; this lets the app's code run. */
package com.idlefish.flutterboost;

import android.net.Uri;

import java.util.Map;

public class Utils {

    private Utils() {
    }

    /**
     * Appends the parameters to the URL as a query string ("page?a=1&b=2"); null keys and values
     * are left out, and an existing query is extended with '&'.
     */
    public static String assembleUrl(String url, Map<String, Object> urlParams) {
        if (url == null) {
            url = "";
        }
        if (urlParams == null || urlParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean hasQuery = url.contains("?");
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            sb.append(Uri.encode(entry.getKey()))
                    .append('=')
                    .append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }
}
