/*
 * Checks how open screens react to sticky events on the default EventBus. A GoLoginEvent must
 * start exactly one sign-in screen even with two screens subscribed. A FeedbackEvent must open the
 * rating dialog screen carrying the server's prompt. Sticky events outlive a test on the JVM-wide
 * bus, so the @After hook removes them all.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.event.FeedbackEvent;
import com.allerel.ajmall.event.GoLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** What a screen does with the server's requests posted by BeanCallback: sign in, rate the app. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @After
    public void clearEvents() {
        // Without this, a sticky event left by one test would be delivered again to screens built
        // in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void aSignInRequestOpensSignInOnce() {
        ActivityController<H5PayActivity> pay = Robolectric.buildActivity(H5PayActivity.class).setup();
        ActivityController<SpreadLandActivity> spread = Robolectric.buildActivity(SpreadLandActivity.class).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the start queue so the only start counted afterwards is the one the event causes.
        while (app.getNextStartedActivity() != null) {
            // what the two screens opened themselves
        }
        GoLoginEvent event = new GoLoginEvent();
        event.setFlag(1);
        EventBus.getDefault().postSticky(event);

        // ARouter's /ajmall/login: LoginActivity, the first of its two declarers in name order
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Two subscribed screens but a single start: the event is handled once, not once per
        // screen.
        assertNull(app.getNextStartedActivity());
        // The sticky event has been consumed, so a screen built later will not see it and open
        // sign-in again.
        assertNull(EventBus.getDefault().getStickyEvent(GoLoginEvent.class));
        pay.destroy();
        spread.destroy();
    }

    @Test
    public void aRatingRequestShowsTheServersPrompt() {
        ActivityController<H5PayActivity> controller = Robolectric.buildActivity(H5PayActivity.class).setup();
        H5PayActivity screen = controller.get();
        FeedbackEvent event = new FeedbackEvent();
        event.setFlag(0);
        EventBus.getDefault().postSticky(event);

        // The prompt comes after a server request, so the test idles until a start is queued; peek
        // leaves the intent in place for the next line to take.
        ShopTestApp.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
        Intent prompt = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedbackDialogActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt's content travels as a Serializable extra under evaluateFeedbackBean.
        EvaluateFeedbackBean bean = (EvaluateFeedbackBean) prompt.getExtras().getSerializable("evaluateFeedbackBean");
        assertNotNull(bean);
        // The prompt the server returns has three buttons; any other count means the bean was not
        // filled from that answer.
        assertEquals(3, bean.getButtons().size());
        controller.destroy();
    }
}
