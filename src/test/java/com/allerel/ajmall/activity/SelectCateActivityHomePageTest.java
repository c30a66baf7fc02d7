/*
 * Walks from the first-start audience choice to the main screen and checks that the home tab opens
 * on the chosen audience's page. The intent that SelectCateActivity starts is replayed into a
 * MainActivity. Its home fragment is found by tag, and the pager and page list are read from
 * private fields through ShopTestSupport.field.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.fragment.FragmentIndex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-start choice leads to the chosen audience's own home page. */
@RunWith(RobolectricTestRunner.class)
public class SelectCateActivityHomePageTest {

    @After
    public void close() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void choosingKidsOpensTheKidsHomePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SelectCateActivity choice = ShopTestSupport.start(SelectCateActivity.class, new Intent());
        // A condition that is never true makes this a plain 1.5 s wait.
        ShopTestApp.idleUntil(() -> false, 1500); // the choices arrive from the server
        Screen.tap(choice.findViewById(R.id.iv_kid));
        assertTrue(ShopTestApp.idleUntil(choice::isFinishing, 10000));
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = ShopTestSupport.start(MainActivity.class, next);
        // 1600 ms is just past the home fragment's 1.5 s delay, so its request has been sent
        // before polling starts.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS); // the home asks after 1.5 s
        FragmentIndex home = (FragmentIndex) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ShopTestSupport.field(home, "viewpagerInfos");
        // Five pages with the fourth (index 3) selected; the next check confirms that this page is
        // "p-kids".
        assertTrue(ShopTestApp.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5 && pager.getCurrentItem() == 3, 10000));
        java.util.List<?> pages = (java.util.List<?>) ShopTestSupport.field(home, "homePages");
        assertEquals("p-kids", ((com.allerel.ajmall.bean.IndexHeaderBean.HomePagesBean) pages.get(3)).getPageId());
    }
}
