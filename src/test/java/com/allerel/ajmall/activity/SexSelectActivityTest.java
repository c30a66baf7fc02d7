/*
 * Follows My preferences from the account tab of MainActivity. A user whose sex and preferences
 * are already set on the shared store opens the page, switches to the man's choice, picks a
 * birthday and goes on to GuideThreeActivity. Every screen is built through open, which records
 * its controller so that destroyOpened can tear the screens down newest first after the test. The
 * assertions read the store's user object directly, and the later steps show that backing out of
 * the pages changes nothing.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import shopserver.Store;

/** My preferences, from the account tab: the saved choice shows, a new one with a birthday is saved, the categories go on; back leaves each page. */
@RunWith(RobolectricTestRunner.class)
public class SexSelectActivityTest {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Keeping the controller is what lets the activity be paused, stopped and destroyed once the
     * test is over.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        // Walking backwards destroys the most recently opened screen first, the reverse of the
        // order in which they were stacked.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }


    /** The row of the account tab's service menu whose title is title. */
    @Test
    public void preferencesWithABirthdayAreSavedFromTheAccountTab() {
        Store store = ShopTestApp.server().store();
        Store.User u;
        synchronized (store) {
            u = store.addUser("prefs" + System.nanoTime() + "@example.com", Store.md5("secret123"));
            u.sex = "2";   // as the first-start choice sends it
            u.preferences = "1,3";
            // The session is signed in and saved, together with the "email" user type, while the
            // lock is held, so the app starts as this user.
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
            SPUtils.put(RuntimeEnvironment.getApplication(), "user_type", "email");
        }
        MainActivity main = open(MainActivity.class, null);
        Screen.tap(main.findViewById(R.id.controller_five));
        RecyclerView menus = main.findViewById(R.id.rv_setting_menus);
        assertTrue(ShopTestApp.idleUntil(() -> menus.getAdapter().getItemCount() > 0, 5000));
        Screen.tap(Screen.rowShowing(menus, "My preferences"));
        // This local variable hides the opened field; the open calls still record their
        // controllers in the field.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SexSelectActivity.class.getName(), opened.getComponent().getClassName());
        SexSelectActivity page = open(SexSelectActivity.class, opened);
        // The saved choice shows: the woman's mark.
        assertTrue(ShopTestApp.idleUntil(() -> page.findViewById(R.id.ll_choose_men).isShown(), 5000));

        Screen.tap(page.findViewById(R.id.ll_man));
        // The man's mark shows straight after the tap, with no server round trip waited for.
        assertTrue(page.findViewById(R.id.ll_choose_man).isShown());
        Screen.tap(page.findViewById(R.id.rl_birthday_check));
        // the date picker over the page (the page's loading dialog may come and go around it)
        Dialog picker = ShopTestSupport.dialogOver(page);
        // Confirming the picker's default writes a date into tv_birthday_mid; the regex checks
        // only its year-month-day shape, with a month and day of one or two digits.
        Screen.tap(Screen.text(picker.getWindow().getDecorView(), "OK"));
        String birthday = ((TextView) page.findViewById(R.id.tv_birthday_mid)).getText().toString();
        assertTrue(birthday, birthday.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}"));
        Screen.tap(page.findViewById(R.id.btn_nex));
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 5000));
        // The server applied the new choice, sex "1" and the picked birthday, while the
        // preferences kept their "1,3".
        assertEquals("1", u.sex);
        assertEquals(birthday, u.birthday);
        assertEquals("1,3", u.preferences);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GuideThreeActivity.class.getName(), next.getComponent().getClassName());
        // The stored "1,3" is split into the integer list [1, 3] handed to the category screen.
        assertEquals(Arrays.asList(1, 3), next.getIntegerArrayListExtra("category1Ids"));
        // Back on the categories that follow, and on the page opened again, leaves the choice as saved.
        GuideThreeActivity guide = open(GuideThreeActivity.class, next);
        Screen.tap(guide.findViewById(R.id.iv_back2));
        assertTrue(guide.isFinishing());
        // MainActivity is still open behind the finished pages, so its menu row can be tapped
        // again to reopen preferences.
        Screen.tap(Screen.rowShowing(menus, "My preferences"));
        SexSelectActivity again = open(SexSelectActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screen.tap(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
        // Leaving by back saves nothing, so the user keeps the values saved before.
        assertEquals("1", u.sex);
        assertEquals("1,3", u.preferences);
    }
}
