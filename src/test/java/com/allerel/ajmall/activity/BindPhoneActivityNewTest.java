package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

/** SMS sign-in: the server keeps the code it "texts" (Store.sentCodes); the code signs the phone in. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityNewTest {

    /** The login page sends a code for the phone and opens the code page. */
    private BindPhoneActivityNew askCode(String phone) {
        LoginPhoneAndEmailActivity login = Robolectric.buildActivity(LoginPhoneAndEmailActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_phone_go).performClick();
        assertTrue(ShopTestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivityNew.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BindPhoneActivityNew.class, next).setup().get();
    }

    private static void enterCode(BindPhoneActivityNew page, String code) {
        ViewGroup codeView = page.findViewById(R.id.verify_code_view);
        EditText input = null;
        for (int i = 0; i < codeView.getChildCount(); i++) {
            if (codeView.getChildAt(i) instanceof EditText) {
                input = (EditText) codeView.getChildAt(i);
            }
        }
        input.setText(code);
    }

    @Test
    public void theTextedCodeSignsThePhoneIn() {
        Store store = ShopTestApp.server().store();
        BindPhoneActivityNew page = askCode("501234567");
        String code = store.sentCodes.get("501234567");
        enterCode(page, code);
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 5000));
        Store.Session s = store.sessions.get(LoginUtils.getSessionId(RuntimeEnvironment.getApplication()));
        assertEquals("501234567", s.user.phone);
    }

    @Test
    public void wrongCodesAndNumbersAreRefused() {
        LoginPhoneAndEmailActivity login = Robolectric.buildActivity(LoginPhoneAndEmailActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("12ab");
        login.findViewById(R.id.btn_phone_go).performClick();
        assertTrue(ShopTestApp.idleUntil(() -> "Please enter a valid phone number".equals(ShadowToast.getTextOfLatestToast()), 5000));

        BindPhoneActivityNew page = askCode("509999999");
        String code = ShopTestApp.server().store().sentCodes.get("509999999");
        enterCode(page, code.equals("000000") ? "111111" : "000000");
        assertTrue(ShopTestApp.idleUntil(() -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(page.isFinishing());
    }
}
