/*
 * Feeds hand-built OkHttp responses through an anonymous BeanCallback, calling
 * parseNetworkResponse and then onResponse, and checks what lands in preferences through SPUtils
 * and on EventBus. Response headers decide the signed-in flag, the user type, the session and the
 * persist key; the body's code decides whether a sticky GoLoginEvent is posted. Sticky events are
 * cleared after each test so one test's event cannot satisfy the next.
 */
package com.allerel.ajmall.okhttps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.allerel.ajmall.event.GoLoginEvent;
import com.allerel.ajmall.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The rules every screen's request rests on: what BeanCallback keeps from a server answer. */
@RunWith(RobolectricTestRunner.class)
public class BeanCallbackTest {

    /**
     * One activity per test instance, given to each callback and used as the context for the
     * preferences.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void clearEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void answer(String userType, String body, String... headers) {
        // Status 200 with a JSON body; the URL only fills the request a Response requires.
        Response.Builder builder = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body));
        if (userType != null) {
            builder.header("userType", userType);
        }
        // Extra headers come as name, value pairs, so their count must be even.
        for (int i = 0; i < headers.length; i += 2) {
            builder.header(headers[i], headers[i + 1]);
        }
        Response response = builder.build();
        BeanCallback callback = new BeanCallback(activity) {
        };
        // The parsed result goes straight to onResponse with id 0, so both steps run on the test's
        // thread.
        callback.onResponse(callback.parseNetworkResponse(response, 0), 0);
    }

    @Test
    public void signedInFlagFollowsTheUserTypeHeader() {
        answer("member", "{\"code\":\"000000\"}");
        assertEquals(true, SPUtils.get(activity, "isLogin", false));
        assertEquals("member", SPUtils.get(activity, "user_type", ""));

        answer("tourist", "{\"code\":\"000000\"}");
        assertEquals(false, SPUtils.get(activity, "isLogin", true));

        SPUtils.put(activity, "isLogin", true);
        // With no userType header the flag is set to false even though it was true before.
        answer(null, "{\"code\":\"000000\"}");
        assertEquals(false, SPUtils.get(activity, "isLogin", true));
    }

    @Test
    public void sessionAndPersistKeyAreKeptAndNotClearedByAnAnswerWithout() {
        answer("member", "{\"code\":\"000000\"}", "sessionid", "s-1", "persistKey", "p-1");
        // This answer carries neither header, yet both earlier values stay.
        answer("member", "{\"code\":\"000000\"}");
        assertEquals("s-1", SPUtils.get(activity, "sessionid", ""));
        assertEquals("p-1", SPUtils.get(activity, "persistKey", ""));
    }

    @Test
    public void code400015AsksForSignInAndOtherCodesDoNot() {
        // 400080 is also an error code, but it raises no sign-in event.
        answer("tourist", "{\"code\":\"400080\",\"message\":\"busy\"}");
        assertNull(EventBus.getDefault().getStickyEvent(GoLoginEvent.class));

        answer("tourist", "{\"code\":\"400015\",\"message\":\"sign in\"}");
        GoLoginEvent event = EventBus.getDefault().getStickyEvent(GoLoginEvent.class);
        // The sign-in event carries flag 1.
        assertEquals(1, event.getFlag());
    }
}
