/*
 * Opens a MainActivity, discards whatever intent its start produced, and then sends page names
 * through FlutterBoost's openContainer and PageRouter.openPageByUrl, checking each next started
 * intent. A native goods page gets GOODS_ID and the web page gets url. A Flutter page name opens
 * BoostFlutterActivity with its query stripped and params carrying HOST_LINE. Names the router
 * does not open return false.
 */
package com.allerel.ajmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.activity.H5Activity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Pages a Flutter page asks for (through FlutterBoost's router) open as Flutter, native or web screens. */
@RunWith(RobolectricTestRunner.class)
public class PageRouterTest {

    @Test
    public void urlsOpenFlutterNativeAndWebPages() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Discarding this intent keeps later getNextStartedActivity calls pointed at the router's
        // intents.
        shadowOf(main).getNextStartedActivity(); // whatever the start itself opened

        Map<String, Object> p = new HashMap<>();
        p.put("itemUniqueId", "g3");
        // The params map's itemUniqueId g3 must arrive as the GOODS_ID extra.
        FlutterBoost.instance().platform().openContainer(main, "native_goodsdetail", p, 0, null);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g3", goods.getStringExtra("GOODS_ID"));

        Map<String, Object> w = new HashMap<>();
        w.put("url", "http://127.0.0.1/faq");
        assertTrue(PageRouter.openPageByUrl(main, "native_H5Webview", w));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/faq", web.getStringExtra("url"));

        // The ?x=1 is dropped from EXTRA_URL, leaving the bare page name; the trailing 5 selects
        // the overload that takes an extra int.
        assertTrue(PageRouter.openPageByUrl(main, "consultingCenterPage?x=1", new HashMap(), 5));
        Intent flutter = shadowOf(main).getNextStartedActivity();
        assertEquals(BoostFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        assertEquals("consultingCenterPage", flutter.getStringExtra(BoostFlutterActivity.EXTRA_URL));
        // The params are checked as text, so the test only requires that HOST_LINE appears
        // somewhere in them.
        assertTrue(String.valueOf(flutter.getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS)).contains(ConstantUrl.HOST_LINE));

        assertFalse(PageRouter.openPageByUrl(main, "no_such_page", new HashMap()));
        // A null params map is accepted and still gives false for native_home.
        assertFalse(PageRouter.openPageByUrl(main, "native_home", null));
        screen.destroy(); // off the EventBus
    }
}
