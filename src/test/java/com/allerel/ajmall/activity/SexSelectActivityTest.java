package com.allerel.ajmall.activity;

import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import shopserver.Store;

/** The preference page shows what the server keeps and saves a new choice, keeping the categories. */
@RunWith(RobolectricTestRunner.class)
public class SexSelectActivityTest {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }


    @Test
    public void aNewChoiceIsSavedAndTheCategoriesGoOn() {
        Store store = ShopTestApp.server().store();
        Store.User u;
        synchronized (store) {
            u = store.addUser("prefs@example.com", Store.md5("secret123"));
            u.sex = "2";
            u.birthday = "1990-5-20";
            u.preferences = "1,3";
            Store.Session s = store.session(null, null);
            store.signIn(s, u);
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
            SPUtils.put(RuntimeEnvironment.getApplication(), "user_type", "email");
        }
        SexSelectActivity page = open(SexSelectActivity.class, null);
        TextView birthday = page.findViewById(R.id.tv_birthday_mid);
        assertTrue(ShopTestApp.idleUntil(() -> "1990-5-20".equals(birthday.getText().toString()), 5000));

        page.findViewById(R.id.ll_man).performClick();
        page.findViewById(R.id.btn_nex).performClick();
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 5000));
        assertEquals("1", u.sex);
        assertEquals("1990-5-20", u.birthday);
        assertEquals("1,3", u.preferences);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GuideThreeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 3), next.getIntegerArrayListExtra("category1Ids"));
    }
}
