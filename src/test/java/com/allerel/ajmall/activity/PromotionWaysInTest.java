/*
 * Checks the routes from the main screen into the promotion screens: the Deals menu, a floor's
 * "View All" and the account tab's Brands entry. homeRow first advances the main looper past the
 * home's delayed request. It then waits for the list and returns the row showing a given text.
 * Each tap is checked through the intent Robolectric recorded. The intent is taken with
 * getNextStartedActivity, so the next read gets the next tap's intent. Only the web page and the
 * floor listing are also started, to check what they load.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Ways into the promotions: the home's Deals menu and its floors' "View All", the account tab's menus. */
@RunWith(RobolectricTestRunner.class)
public class PromotionWaysInTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    /** The home tab's first page, scrolled to the row that shows text. */
    private static View homeRow(MainActivity main, String text) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS); // the home asks after 1.5 s
        // Polls up to 10 s until the list has an adapter with more than two items, so rowShowing
        // has loaded rows to search.
        assertTrue(ShopTestApp.idleUntil(() -> main.findViewById(R.id.re_view) != null
                && ((RecyclerView) main.findViewById(R.id.re_view)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.re_view)).getAdapter().getItemCount() > 2, 10000));
        return Screen.rowShowing(main.findViewById(R.id.re_view), text);
    }

    @Test
    public void theHomeMenuLeadsToEachPromotionAndAWebPage() {
        MainActivity main = ShopTestSupport.start(MainActivity.class, new Intent());
        homeRow(main, "Dresses");
        Screen.tap(Screen.text(main.getWindow().getDecorView(), "Deals")); // the home's Deals page slides in
        Screen.settle(main.getWindow().getDecorView());
        View menu = main.findViewById(R.id.viewpager_infos);
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(menu, "Flash Sale") != null, 10000));
        // Each row holds the label tapped, the activity's simple name, the extra key that activity
        // reads and the expected value. The keys differ by screen: activityId for the flash sale,
        // ACTIVITY_ID for the flash go.
        String[][] ways = {{"Flash Sale", "SeckillingActivity", "activityId", "fg-1"},
                {"Flash Go", "FastShopActivity", "ACTIVITY_ID", "fg-1"},
                {"Summer Sale", "SaleActivity", "baseId", "h5-summer"},
                {"Summer Picks", "PopuHomeActivity", "targetId", "sp-summer"},
                {"Main Venue", "MainVenueFestivalActivity", "uniqueId", "mv-summer"},
                {"Add-on Items", "PackUpGoodsActivity", "discountId", "free-shipping"}};
        for (String[] way : ways) {
            Screen.tap(Screen.text(menu, way[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            // The label is the assertion message, so a failure names the menu entry.
            assertEquals(way[0], "com.allerel.ajmall.activity." + way[1], next.getComponent().getClassName());
            assertEquals(way[0], way[3], next.getStringExtra(way[2]));
        }
        Screen.tap(Screen.text(menu, "Shipping Info"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        // The URL must begin with the server base and the shipping page id followed by "&", so
        // more query parameters follow it.
        assertTrue(url, url.startsWith(ShopTestApp.server().baseUrl() + "/page?id=shipping&"));
        H5Activity page = ShopTestSupport.start(H5Activity.class, web);
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The web view must load a URL that begins with the intent's one, so the page may append
        // to it but not change its start.
        assertTrue(loaded, loaded.startsWith(url));
    }

    @Test
    public void viewAllOnAHomeFloorListsThatFloorsGoods() {
        MainActivity main = ShopTestSupport.start(MainActivity.class, new Intent());
        View floor = homeRow(main, "Dresses");
        // The floor's link is found by the app's show_text string rather than a fixed word.
        Screen.tap(Screen.text(floor, main.getString(R.string.show_text)));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HotPageActivity.class.getName(), next.getComponent().getClassName());
        HotPageActivity page = ShopTestSupport.start(HotPageActivity.class, next);
        assertTrue(ShopTestApp.idleUntil(() -> !Screen.firstGoodsIds(page.getWindow().getDecorView()).isEmpty(), 10000));
        List<String> shown = Screen.firstGoodsIds(page.getWindow().getDecorView());
        for (String id : shown) { // the floor's category: Dresses
            // Every goods shown must belong to category c11 in the server's store.
            assertTrue(id, ShopTestApp.server().store().inCategory(ShopTestApp.server().store().goods.get(id), "c11"));
        }
        // Exactly three goods show for this floor.
        assertEquals(3, shown.size());
    }

    @Test
    public void theAccountTabOffersTheBrands() {
        ShopTestSupport.quiet();
        ShopTestSupport.signIn();
        MainActivity main = ShopTestSupport.start(MainActivity.class, new Intent());
        Screen.tap(main.findViewById(R.id.controller_five));
        // After tapping controller_five, the tab's view is found by its fragment tag and then
        // polled for the Brands entry.
        View me = main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView();
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(me, "Brands") != null, 10000));
        Screen.tap(Screen.text(me, "Brands"));
        assertEquals(BrandRecommendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
