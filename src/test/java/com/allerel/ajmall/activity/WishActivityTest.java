/*
 * Seeds the shared shop server with a user who follows goods g1001 and a session bound to that
 * user. It saves that session's id under "sessionid" for the app, then starts the wishlist screen
 * and waits up to 5 s for the goods name to show.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.Store;

/** The wishlist lists the goods the user follows, from the server. */
@RunWith(RobolectricTestRunner.class)
public class WishActivityTest {

    @Test
    public void listsTheFollowedGoods() {
        Store store = ShopTestApp.server().store();
        Store.Goods goods = store.goods.get("g1001");
        // The user and session are written while holding the store's lock, so other code locking
        // the store sees both or neither.
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.newId("u");
            u.email = u.id + "@example.com";
            u.password = "secret123";
            u.nickname = "Wisher";
            u.type = "email";
            u.persistKey = "pk-" + u.id;
            u.followedGoods.add(goods.id);
            store.users.put(u.id, u);
            Store.Session s = store.session(null, null);
            s.user = u;
            // The id saved here is how the app finds the session, and so the user whose followed
            // goods are listed.
            SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", s.id);
        }
        ActivityController<WishActivity> controller = Robolectric.buildActivity(WishActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // The list is filled from the server's answer, so the check polls rather than reading
        // once.
        assertTrue(ShopTestApp.idleUntil(() -> Screen.text(root, goods.name) != null, 5000));
        controller.destroy();
    }
}
