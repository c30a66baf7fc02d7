/*
 * Robolectric tests of H5Activity and H5SaleActivity. Each builds the screen with a url extra and
 * then checks, through the WebView's shadow, the URL loaded, the bridge registered as "android",
 * and the WebViewClient's choice on links. Bridge calls are made by calling
 * JSToAndroid.loadAndroidAction with JSON, as a page's script would. Their effects are read from
 * the started Intents, the clipboard, and whether the activity is finishing.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.js2native.JSToAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A web page's calls on the "android" bridge reach the app: it opens goods, sign-in, and closes. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void thePagesBridgeCallsOpenScreensAndClose() {
        Intent intent = new Intent().putExtra("url", ShopTestApp.server().baseUrl() + "/help")
                .putExtra("page_type", 1).putExtra("page_title", "Help");
        ActivityController<H5Activity> screen = Robolectric.buildActivity(H5Activity.class, intent).setup();
        H5Activity h5 = screen.get();
        WebView web = h5.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The shop's page gets platform=android placed first in its query, with more parameters
        // after it.
        assertTrue(loaded, loaded.contains("/help?platform=android&"));
        JSToAndroid bridge = (JSToAndroid) shadowOf(web).getJavascriptInterface("android");

        // A jump to item_detail: its target_id param arrives as the GOODS_ID extra of the goods
        // screen.
        bridge.loadAndroidAction("{\"type\":\"jump\",\"action\":{\"page\":\"item_detail\","
                + "\"params\":[{\"name\":\"target_id\",\"value\":\"g7\"}]}}");
        Intent goods = shadowOf(h5).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g7", goods.getStringExtra("GOODS_ID"));

        bridge.loadAndroidAction("{\"type\":\"jump\",\"action\":{\"page\":\"msg_center\",\"params\":[]}}");
        assertEquals(MsgActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());

        // A share with platform copy puts the given url on the clipboard.
        bridge.loadAndroidAction("{\"type\":\"share\",\"action\":{\"params\":[{\"name\":\"platform\",\"value\":\"copy\"},"
                + "{\"name\":\"url\",\"value\":\"http://127.0.0.1/invite/42\"}]}}");
        ClipboardManager clipboard = (ClipboardManager) h5.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/invite/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // close_html finishes the web screen.
        bridge.loadAndroidAction("{\"type\":\"interaction\",\"action\":{\"page\":\"close_html\"}}");
        assertTrue(h5.isFinishing());
        screen.destroy(); // off the EventBus
    }

    /** A link on the shop's page to another site opens in the browser, not in the bridged page. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() {
        Intent intent = new Intent().putExtra("url", ShopTestApp.server().baseUrl() + "/help").putExtra("page_type", 1);
        ActivityController<H5Activity> screen = Robolectric.buildActivity(H5Activity.class, intent).setup();
        WebView web = screen.get().findViewById(R.id.webview);
        String shopPage = shadowOf(web).getLastLoadedUrl();
        // True means the WebView does not load the link itself, so the page last loaded stays the
        // shop's.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://social.example/ajmall"));
        assertEquals(shopPage, shadowOf(web).getLastLoadedUrl());
        // The link goes to whichever app handles ACTION_VIEW on its Uri.
        Intent browser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://social.example/ajmall"), browser.getData());
        screen.destroy(); // off the EventBus
    }

    /** The advert page hands the session only to a page on the shop's host. */
    @Test
    public void theAdvertPageSendsNoSessionToAnotherSite() {
        Intent intent = new Intent().putExtra("url", "https://news.example/story");
        WebView web = Robolectric.buildActivity(H5SaleActivity.class, intent).setup().get().findViewById(R.id.webview);
        // String.valueOf turns a null URL into text, so the check holds whether or not anything
        // was loaded.
        assertFalse(String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("sessionid"));
    }
}
