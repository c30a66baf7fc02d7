/*
 * Drives MainActivity through Robolectric; shown finds the visible tab fragment by its main_tab_N
 * tag. The tests tap tabs, post a SwitchPager event, recreate the activity and press back twice.
 * They also draw the cart badge in English and Arabic, open a subcategory from the category grid,
 * and navigate an ARouter path. Screens that wait on the shop server are awaited with
 * ShopTestApp.idleUntil, which keeps running the main looper until a condition holds or time runs
 * out.
 */
package com.allerel.ajmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.event.SwitchPager;
import com.allerel.ajmall.fragment.FragmentIndex;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.fragment.FragmentType;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** The main screen's five tabs, SwitchPager, back, and ARouter's route table in this host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tab fragment on screen (MainActivity keeps each under the tag main_tab_N). */
    private static Fragment shown(MainActivity activity) {
        // Checks tags 0 to 4 in order and returns the first fragment that is present and not
        // hidden, or null if none is.
        for (int i = 0; i < 5; i++) {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            if (f != null && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirFragmentsFollowSwitchPagerAndSurviveRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof FragmentIndex);

        Screen.tap(activity.controllerTwo);
        assertTrue(shown(activity) instanceof FragmentType);

        // Flag 3 selects the cart, the tab behind controllerFour; idleMainLooper runs whatever the
        // event queued on the main thread before the checks.
        SwitchPager toCart = new SwitchPager();
        toCart.setFlag(3);
        EventBus.getDefault().post(toCart);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.controllerFour.isChecked());
        assertTrue(shown(activity) instanceof FragmentShop);

        // recreate() destroys the activity and rebuilds it from its saved state; the cart tab and
        // fragment must still be the ones selected.
        activity = controller.recreate().get();
        assertTrue(activity.controllerFour.isChecked());
        assertTrue(shown(activity) instanceof FragmentShop);

        // Back: the first press only warns, the second within two seconds leaves.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Still running after the first press, with the warning toast as the latest toast.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.press_again_exit_text), ShadowToast.getTextOfLatestToast());
        // The second press comes straight after the first, well inside the two-second window, so
        // the activity finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Runs the rest of the lifecycle, so this activity does not outlive the test.
        controller.pause().stop().destroy();
    }

    /** The cart's count shows whole at the cart tab's top end, and mirrored so in Arabic. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCartTabShowsTheCartsCountWholeAtItsTopEnd() {
        // A signed-in user with two of s1004-1 in the server's cart gives the badge a count to
        // draw.
        AfterSaleFixture.signIn();
        Store store = AfterSaleFixture.store();
        synchronized (store) {
            String session = LoginUtils.getSessionId(RuntimeEnvironment.getApplication());
            store.addToCart(store.sessions.get(session), store.skus.get("s1004-1"), 2);
        }
        for (String language : new String[]{"en", "ar"}) {
            // language_check is written before each build, so each MainActivity starts in that
            // language: en must lay out left to right and ar right to left.
            SPUtils.put(RuntimeEnvironment.getApplication(), "language_check", language);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View tab = main.controllerFour;
            int red = main.getResources().getColor(R.color.red_FE3824);
            // Screen.drawn gives the area drawn in this red inside the tab; while it is empty no
            // badge has been drawn, so the test waits up to 5 s.
            assertTrue(language, ShopTestApp.idleUntil(() -> !Screen.drawn(tab, red).isEmpty(), 5000));
            Rect bubble = Screen.drawn(tab, red);
            int[] at = new int[2];
            // The tab's window position is compared directly with the bubble's Rect, so both are
            // taken in window coordinates.
            tab.getLocationInWindow(at);
            boolean rtl = tab.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            assertEquals(language, "ar".equals(language), rtl);
            // a whole bubble, not a sliver of one, in the tab's upper half on its end side
            assertTrue(language + " " + bubble, bubble.width() >= bubble.height() && bubble.bottom <= at[1] + tab.getHeight() / 2);
            // < binds before ==, so this reads rtl == (centre left of the middle): in Arabic the
            // bubble must sit in the left half, in English the right half; a 200-wide tab at x 0
            // splits at 100.
            assertTrue(language + " " + bubble, rtl == bubble.centerX() < at[0] + tab.getWidth() / 2);
        }
    }

    @Test
    public void theCategoryTabOpensASubcategoryFromItsGrid() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Screen.tap(activity.controllerTwo);
        View tab = shown(activity).getView();
        // Women: Dresses and Tops on the left, the first one's subcategories in the grid
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(tab, "Maxi Dresses") != null, 10000));
        // Tapping Tops changes the grid; the tab settles before the wait for Tops' subcategory
        // Blouses begins.
        Screen.tap(Screen.text(tab, "Tops"));
        Screen.settle(tab);
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(tab, "Blouses") != null, 10000));
        Screen.tap(Screen.text(tab, "Blouses"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        // The subcategory is handed on by id in the categoryId extra.
        assertEquals("c121", next.getStringExtra("categoryId"));
        controller.pause().stop().destroy();
    }

    @Test
    public void anARouterPathOpensItsActivity() {
        // navigation() without a context starts the activity from the Application, so the
        // Application's shadow holds the intent; the path resolves only because ARouterHost filled
        // the route table for this Application.
        ARouter.getInstance().build("/ajmall/search").navigation();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
