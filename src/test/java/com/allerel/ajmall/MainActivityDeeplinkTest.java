/*
 * Robolectric tests that start MainActivity with a deeplink in its PUSH_MESSAGE extra and check
 * which screen it starts next. open runs the activity through its full setup and returns the
 * Intent it started. The web-link tests then build H5Activity from that Intent and inspect the
 * WebView's shadow for the URL it loaded and the bridge it registered.
 */
package com.allerel.ajmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.allerel.ajmall.activity.LanguageActivity;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A deeplink handed on by the splash screen opens its screen from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDeeplinkTest {

    /**
     * Builds a fresh MainActivity for each link, so the next started Intent is the one this
     * deeplink caused. The returned Intent is null if the activity started nothing.
     */
    private Intent open(String deeplink) {
        Intent intent = new Intent().putExtra(MainActivity.PUSH_MESSAGE, deeplink);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next;
    }

    @Test
    public void eachDeeplinkFormOpensItsScreen() {
        // Only the item_detail form carries a target_id; the other three pagers name a screen with
        // no further parameters.
        Intent goods = open("ajmall://open?pager=item_detail&target_id=g1");
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(MsgActivity.class.getName(), open("ajmall://open?pager=msg_center").getComponent().getClassName());
        assertEquals(OrderActivity.class.getName(), open("ajmall://open?pager=my_order_list").getComponent().getClassName());
        assertEquals(LanguageActivity.class.getName(), open("ajmall://open?pager=language").getComponent().getClassName());
    }

    @Test
    public void aWebLinkOpensItsPage() {
        // the page's own query joins with * inside the link's JSON, as the app's links carry it
        String page = "{\"url\":\"http://127.0.0.1/help?topic=returns*lang=en\"}";
        // Uri.encode keeps the JSON's quotes, braces and colons from breaking the deeplink's own
        // query, so ajmall_html arrives as one parameter.
        Intent web = open("ajmall://open?pager=h5_pager&page_title=Help&ajmall_html=" + Uri.encode(page));
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, web).setup().get();
        String loaded = shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl();
        // Traced: the page URL help?topic=returns*lang=en is expected to load as
        // help?topic=returns&lang=en followed by &platform=android. startsWith leaves room for
        // more parameters after that, and the failure message shows the URL actually loaded.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/help?topic=returns&lang=en&platform=android"));
    }

    @Test
    public void aWebLinkOffTheShopsHostOpensWithoutTheBridgeOrTheSession() {
        String page = "{\"url\":\"https://news.example/story\"}";
        Intent web = open("ajmall://open?pager=h5_pager&page_title=News&ajmall_html=" + Uri.encode(page));
        WebView view = Robolectric.buildActivity(H5Activity.class, web).setup().get().findViewById(R.id.webview);
        // A page off the shop's host loads exactly as given, with nothing appended.
        assertEquals("https://news.example/story", shadowOf(view).getLastLoadedUrl());
        // No object is registered under the name "android", so the page has no bridge into the
        // app.
        assertNull(shadowOf(view).getJavascriptInterface("android"));
    }
}
