/*
 * Drives a full Facebook sign-in from the login screen without reaching Facebook. The test taps
 * the only sign-in button and catches the intent that would open FacebookActivity. It then feeds
 * the activity a result that facebookAnswer builds from that same intent. facebookAnswer pulls the
 * SDK's request parcel out of the outgoing intent, wraps a fresh AccessToken in the SDK's result
 * object through reflection, and sets the current Profile, so the app's callback sees a finished
 * login. The test then checks that the screen finishes into MainActivity and that the store holds
 * an account with the Facebook id and token, whose persistKey the app saved.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.LinearLayout;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import shopserver.Store;

/**
 * Facebook sign-in: the Facebook service cannot be had here, so the test hands the SDK what its
 * sign-in page would send back (the activity result with the access token, the profile it fetched);
 * the app's own callback signs in with the server, which makes the account on the first sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneAndEmailActivityFacebookTest {

    @After
    public void close() {
        // Runs after each test, whether it passed or failed.
        ShopTestSupport.closeAll();
    }

    /** The Facebook sign-in page's answer to the request it was started with: a token for that user. */
    private static Intent facebookAnswer(Intent toFacebook, String userId, String token) throws Exception {
        // The result must answer the same request object the SDK sent out, so it is read back from
        // the outgoing intent's bundle rather than built anew.
        Parcelable request = toFacebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token is issued now and expires 3600000 ms (one hour) later, so the SDK sees it as
        // current; only public_profile is granted.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), userId, Collections.singleton("public_profile"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000), new Date(), null);
        // LoginClient$Result and its createTokenResult factory are not public API, so they are
        // looked up by name and made accessible; the method is static, hence the null receiver in
        // invoke.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method create = result.getDeclaredMethod("createTokenResult", Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        create.setAccessible(true);
        // The profile is set before the result is returned, so it is already current when the
        // app's callback runs.
        Profile.setCurrentProfile(new Profile(userId, "Mona", null, "Ali", "Mona Ali", null));
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, accessToken));
    }

    @Test
    public void aFacebookSignInMakesTheAccountAndSignsTheAppIn() throws Exception {
        ShopTestSupport.quiet();
        LoginPhoneAndEmailActivity login = ShopTestSupport.start(LoginPhoneAndEmailActivity.class, new Intent());
        LinearLayout buttons = login.findViewById(R.id.ll_btn);
        // The button row fills in after start-up; once it has exactly one child, the Facebook
        // button is at index 0.
        assertTrue(ShopTestApp.idleUntil(() -> buttons.getChildCount() == 1, 10000));
        Screen.tap(buttons.getChildAt(0));
        // The tap starts an activity for a result; Robolectric records the intent instead of
        // opening anything.
        ShadowActivity.IntentForResult toFacebook = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", toFacebook.intent.getComponent().getClassName());

        // Delivers RESULT_OK with the forged answer against the same request intent, which routes
        // it into the SDK's callback as if Facebook had replied.
        shadowOf(login).receiveResult(toFacebook.intent, Activity.RESULT_OK, facebookAnswer(toFacebook.intent, "fb-10001", "tok-abc"));
        assertTrue(ShopTestApp.idleUntil(login::isFinishing, 10000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Store.User account = null;
        // Every stored user is scanned because the server creates the account and only its
        // facebookId is known here; if several matched, the last one would be kept.
        for (Store.User u : ShopTestApp.server().store().users.values()) {
            if ("fb-10001".equals(u.facebookId)) {
                account = u;
            }
        }
        assertNotNull(account);
        assertEquals("tok-abc", account.facebookToken);
        // The persistKey the app stored through SPUtils must equal the server's; a missing value
        // reads as the empty string and fails the check.
        assertEquals(account.persistKey, SPUtils.get(RuntimeEnvironment.getApplication(), "persistKey", ""));
    }
}
