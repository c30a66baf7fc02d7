/*
 * Builds the rating prompt and the notification prompt from the same EvaluateFeedbackBean, parsed
 * with fastjson, and taps their button rows by position. The rating prompt reports the chosen
 * button as a sticky FeedbackEvent on EventBus, with the button's type as the flag. The
 * notification prompt starts the system's app notification settings instead. Each tap waits up to
 * two seconds for the screen to finish.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.bean.EvaluateFeedbackBean;
import com.allerel.ajmall.event.FeedbackEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's rating prompt and the pay pages' notification prompt: their buttons. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogActivityTest {

    /**
     * Three buttons with types 1, 2 and 3. Positions 0, 1 and 2 in the list match them in order,
     * so tapping position 1 is expected to give flag 2.
     */
    private static final String PROMPT = "{\"title\":\"Enjoying AJMall?\",\"content\":\"Tell us\",\"buttons\":["
            + "{\"title\":\"Rate us\",\"type\":\"1\"},{\"title\":\"Complain\",\"type\":\"2\"},{\"title\":\"Not now\",\"type\":\"3\"}]}";

    /**
     * Works for any BaseActivity that reads the evaluateFeedbackBean extra.
     */
    private static <T extends BaseActivity> T open(Class<T> screen) {
        Intent intent = new Intent().putExtra("evaluateFeedbackBean", JSON.parseObject(PROMPT, EvaluateFeedbackBean.class));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(BaseActivity screen, int position) {
        ListView list = screen.findViewById(R.id.listview_btn);
        Screen.tap(Screen.row(list, position));
        // The waitFor result is not checked here. Each test asserts isFinishing itself afterwards.
        AfterSaleFixture.waitFor(screen::isFinishing, 2000);
    }

    @Test
    public void complainOpensFeedbackAndNotNowOnlyCloses() {
        // Clears any sticky event left by earlier tests, so the flag read below comes from this
        // tap.
        EventBus.getDefault().removeStickyEvent(FeedbackEvent.class);
        FeedbackDialogActivity prompt = open(FeedbackDialogActivity.class);
        assertEquals("Enjoying AJMall?", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        tap(prompt, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, EventBus.getDefault().getStickyEvent(FeedbackEvent.class).getFlag());
        assertTrue(prompt.isFinishing());

        FeedbackDialogActivity again = open(FeedbackDialogActivity.class);
        tap(again, 2);
        // removeStickyEvent returns the event it removes. This reads flag 3 from "Not now" and
        // also leaves no sticky event behind.
        assertEquals(3, EventBus.getDefault().removeStickyEvent(FeedbackEvent.class).getFlag());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theNotificationPromptOpensTheAppsNotificationSettings() {
        NotificationDialogActivity prompt = open(NotificationDialogActivity.class);
        tap(prompt, 0);
        // The settings intent is read from the prompt's own shadow.
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertTrue(prompt.isFinishing());
    }
}
