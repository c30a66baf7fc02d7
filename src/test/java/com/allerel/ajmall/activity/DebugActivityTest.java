/*
 * Checks the debug screen's two grid cells, clearing the login and entering a new server address,
 * against a user signed in through the shared server Store. Both tests first open MainActivity on
 * the account tab and wait for it to show the signed-in name. The later return to the sign-in text
 * then proves that the open screen reacted. The address test steps the main looper by hand around
 * the delayed logout, so that answers to requests sent with the old session arrive before it.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import shopserver.Store;

/** The debug screen: clearing the login, and switching the server address. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * The Robolectric application whose preferences SPUtils and LoginUtils read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that the address test can compare the old session id with the one the app holds
     * afterwards.
     */
    private Store.Session session;

    /** A signed-in user on the account tab. */
    private MainActivity signedInAccountTab() {
        ShopTestSupport.quiet();
        Store store = ShopTestApp.server().store();
        synchronized (store) {
            session = store.session(null, null);
            store.signIn(session, store.userByEmail("amira@example.com"));
        }
        SPUtils.put(app, "sessionid", session.id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // controller_five is the account tab. Its name field is polled until the profile answer
        // has filled it.
        Screen.tap(main.findViewById(R.id.controller_five));
        TextView name = main.findViewById(R.id.tv_phone);
        assertTrue(ShopTestApp.idleUntil(() -> "Amira".equals(name.getText().toString()), 5000));
        // A signed-in answer that came after the clear would mark the app signed in again.
        ShopTestSupport.settle();
        return main;
    }

    /**
     * index is the cell's position in the grid adapter. The tap goes to the cell's tv_btn view
     * rather than to the row itself.
     */
    private void tapCell(DebugActivity debug, int index) {
        GridView grid = debug.findViewById(R.id.gv_btn);
        Screen.tap(Screen.row(grid, index).findViewById(R.id.tv_btn));
    }

    @Test
    public void clearingTheLoginReturnsTheAccountTabSignedOut() {
        MainActivity main = signedInAccountTab();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        tapCell(debug, 1); // 清除登录
        TextView name = main.findViewById(R.id.tv_phone);
        // The name field goes back to the sign-in/register string once the cleared login reaches
        // the main screen that is still open.
        assertTrue(ShopTestApp.idleUntil(() -> name.getText().toString()
                .equals(main.getString(R.string.login_register_text)), 5000));
        // isLogin returning false shows that the saved login itself is gone, not only the text.
        assertEquals(false, LoginUtils.isLogin(app));
        assertEquals(main.getString(R.string.login_register_text), name.getText().toString());
    }

    @Test
    public void aNewServerAddressIsKeptForTheNextStartAndSignsOut() {
        MainActivity main = signedInAccountTab();
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        tapCell(debug, 0); // 切换服务
        // The home tab behind may show its own popup meanwhile: take the debug screen's dialog.
        Dialog dialog = ShopTestSupport.dialogOver(debug);
        // The address is typed into the dialog's edit field and confirmed with btn_ok.
        Screen.type(dialog.findViewById(R.id.et), "http://127.0.0.1:9/ajmall");
        Screen.tap(dialog.findViewById(R.id.btn_ok));

        // ConstantUrl reads this on the next start.
        assertEquals("http://127.0.0.1:9/ajmall",
                SPUtils.get(app, ConstantUrl.BASE_URL_KEY, ConstantUrl.HOST_LINE_DEFAULT));
        // The logout comes a second later. Requests that the screens send meanwhile still carry
        // the signed-in session, and an answer to one after the logout would sign the app in
        // again: their answers come first, as they would on a device in that second.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        // 999 ms plus 1 ms make up the one-second delay. The first step runs everything due before
        // the logout, settle lets the outstanding answers land, and the final millisecond fires
        // the logout itself.
        ShopTestSupport.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        // Once the full second has passed, the debug screen is finishing.
        assertTrue(debug.isFinishing());
        // The signed-in session is dropped (a tourist one may already have replaced it).
        assertTrue(!session.id.equals(LoginUtils.getSessionId(app)));
        // Whatever session the app has moved to, the account tab must end up showing the
        // signed-out text.
        TextView name = main.findViewById(R.id.tv_phone);
        assertTrue(ShopTestApp.idleUntil(() -> name.getText().toString()
                .equals(main.getString(R.string.login_register_text)), 5000));
    }
}
