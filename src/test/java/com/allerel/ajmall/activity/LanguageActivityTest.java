/*
 * Works through the language picker, with the saved language_check preference set to en
 * beforehand. Picking Arabic must store ar and arabic and start a new screen with
 * FLAG_ACTIVITY_CLEAR_TASK. That intent is then used to build MainActivity, whose search bar, Me
 * tab, layout direction and server-supplied menu labels are checked in Arabic. Picking the
 * language already saved must only close the picker. The pick helper taps a row, then runs the
 * main looper forward by the pressed-state duration so the list's click gets delivered.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Switching the app's language: saved, applied, and the app reopened in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * The tests and SPUtils use this same application's preferences, so values put here are the
     * ones the picker reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private LanguageActivity open() {
        return Robolectric.buildActivity(LanguageActivity.class).setup().get();
    }

    private void pick(LanguageActivity activity, int row) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_infos)).getRefreshableView();
        Screen.tap(Screen.row(list, row));
        // a list takes the tap once the row has shown itself pressed
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    }

    @Test
    public void pickingArabicReopensTheAppInArabicRightToLeft() {
        // Seeds the current language so that row 1 counts as a change and row 0 as the language
        // already in use.
        SPUtils.put(app, "language_check", "en");
        LanguageActivity activity = open();
        pick(activity, 1); // العربية
        assertEquals("ar", SPUtils.get(app, "language_check", ""));
        assertEquals("arabic", SPUtils.get(app, "language", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Tests a single bit of the intent's flags, so other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Robolectric records the started intent without launching it, so the test builds
        // MainActivity from that intent by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View screen = main.getWindow().getDecorView();
        // the home search bar reads its word at its start, and a touch there opens the search
        Screen.tap(Screen.text(screen, "بحث"));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screen.tap(Screen.text(screen, "أنا")); // the Me tab
        TextView signIn = main.findViewById(R.id.tv_phone);
        // Polled for up to 5 s instead of read once, since the label may not be set yet when the
        // tab tap returns.
        assertTrue(ShopTestApp.idleUntil(() -> "تسجيل الدخول / إنشاء حساب".contentEquals(signIn.getText()), 5000));
        assertTrue(signIn.isShown());
        // Checked on the decor view, so the result covers the whole window rather than one widget.
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getLayoutDirection());
        // the server answers the tab's own words in the language the app sends
        RecyclerView orders = main.findViewById(R.id.rv_order_menus);
        assertTrue(ShopTestApp.idleUntil(() -> orders.getAdapter().getItemCount() > 0, 5000));
        assertNotNull(Screen.text(Screen.row(orders, 0), "بانتظار الدفع"));
        assertTrue(Screen.rowShowing(main.findViewById(R.id.rv_setting_menus), "تفضيلاتي").isShown());
    }

    @Test
    public void pickingTheCurrentLanguageOnlyCloses() {
        SPUtils.put(app, "language_check", "en");
        LanguageActivity activity = open();
        pick(activity, 0); // English
        assertTrue(activity.isFinishing());
        // Null means no new screen was started, unlike the Arabic pick, which started
        // MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("en", SPUtils.get(app, "language_check", ""));
    }
}
