/*
 * Tests phone sign-in by SMS code. The login page sends the number to the server, which records
 * the code it would text in Store.sentCodes. The test reads that code back and types it into the
 * code page. Screens are built through open, so each controller is tracked and torn down in
 * reverse order afterwards. The static tap-guard timestamp is reset before each test and before
 * each guarded tap. askCode must run before enterCode, since the code page only exists once the
 * login page has started it.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shopserver.Store;

/** SMS sign-in: the server keeps the code it "texts" (Store.sentCodes); the code signs the phone in. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityNewTest {

    /** Activities this test built: destroyed after it, so none stays subscribed to the JVM-wide EventBus. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Builds and fully sets up the activity, registering its controller in opened so destroyOpened
     * can tear it down.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void destroyOpened() {
        // Going in reverse destroys the code page before the login page that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Each screen passes through pause and stop before destroy, as on a device, so
            // whatever it undoes in those steps runs.
            opened.get(i).pause().stop().destroy();
        }
    }


    /** The buttons ignore a tap within 2 s of the last one (a JVM-wide clock): tests start clear of it. */
    @Before
    public void clearTapGuard() {
        // Setting lastClickTime2 to 0 puts the last tap far in the past, so the first tap of a
        // test is not swallowed by the 2 s window.
        ReflectionHelpers.setStaticField(OtherUtils.class, "lastClickTime2", 0L);
    }


    /** The login page sends a code for the phone and opens the code page. */
    private BindPhoneActivityNew askCode(String phone) {
        LoginPhoneAndEmailActivity login = open(LoginPhoneAndEmailActivity.class, null);
        Screen.type(login.findViewById(R.id.et_phone), phone);
        // Reset again because an earlier tap in the same test may fall within 2 s. In
        // wrongCodesAndNumbersAreRefused, the tap on btn_phone_go for 12ab comes just before this
        // one.
        clearTapGuard();
        Screen.tap(login.findViewById(R.id.btn_phone_go));
        // The code is requested from the server before the next page opens, so the test idles
        // until a start is queued.
        assertTrue(ShopTestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivityNew.class.getName(), next.getComponent().getClassName());
        // The intent is passed on unchanged, carrying whatever the login page put in it for the
        // code page.
        return open(BindPhoneActivityNew.class, next);
    }

    private static void enterCode(BindPhoneActivityNew page, String code) {
        ViewGroup codeView = page.findViewById(R.id.verify_code_view);
        EditText input = null;
        // The input is found by scanning the code view's children. If several are EditTexts the
        // last one wins; if none is, input stays null.
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                input = (EditText) codeView.getChildAt(i);
            }
        }
        Screen.type(input, code);
    }

    @Test
    public void theTextedCodeSignsThePhoneIn() {
        Store store = ShopTestApp.server().store();
        BindPhoneActivityNew page = askCode("501234567");
        // The server keeps the sent code keyed by the phone number exactly as typed.
        String code = store.sentCodes.get("501234567");
        enterCode(page, code);
        // The app now holds the session the server signed in to the phone's account, and the page
        // closes once the answer is in (the server signs the session in before it answers).
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 5000));
        // The session id the app saved after sign-in must map to a server session whose user owns
        // this phone.
        Store.Session s = store.sessions.get(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()));
        assertTrue(s != null && s.user != null && "501234567".equals(s.user.phone));
        // A phone no account had is a new account: it is welcomed.
        Intent welcome = shadowOf(page).getNextStartedActivity();
        assertEquals(RegistSuccessActivity.class.getName(), welcome.getComponent().getClassName());
    }

    @Test
    public void wrongCodesAndNumbersAreRefused() {
        LoginPhoneAndEmailActivity login = open(LoginPhoneAndEmailActivity.class, null);
        // 12ab contains letters, so it is refused with a toast and no code page opens.
        Screen.type(login.findViewById(R.id.et_phone), "12ab");
        Screen.tap(login.findViewById(R.id.btn_phone_go));
        assertTrue(ShopTestApp.idleUntil(() -> "Please enter a valid phone number".equals(ShadowToast.getTextOfLatestToast()), 5000));

        BindPhoneActivityNew page = askCode("509999999");
        String code = ShopTestApp.server().store().sentCodes.get("509999999");
        // Picks a code sure to differ from the sent one: 000000, unless that is the sent code, in
        // which case 111111.
        enterCode(page, code.equals("000000") ? "111111" : "000000");
        assertTrue(ShopTestApp.idleUntil(() -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A refused code leaves the page open for another try.
        assertFalse(page.isFinishing());
    }
}
