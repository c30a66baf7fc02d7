/*
 * Covers two paths through the messaging service. A push intent with a notification title and body
 * and a deep link extra is delivered while MainActivity is up; the banner dialog holding tv_msg
 * must show the body and, when tapped, start MsgActivity. A new-token action must leave the
 * device's token in the store's pushTokens, under the session id the app has saved.
 */
package com.allerel.ajmall.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.activity.MsgActivity;
import com.allerel.ajmall.utils.SPUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new push token is sent to the server; a push arriving while the app is open shows a banner, tapping it opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushShowsItsBannerAndOpensItsTarget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Your order")
                .putExtra("gcm.notification.body", "It has been shipped")
                .putExtra("ajmall_deeplink", "ajmall://open?pager=msg_center");
        // The service is created and handed the push as one start command, start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // the home tab's advert may show too, before or after the banner
        ShopTestApp.idleUntil(() -> Screen.dialogHolding(R.id.tv_msg) != null, 2000);

        Dialog banner = Screen.dialogHolding(R.id.tv_msg);
        assertEquals("It has been shipped", ((TextView) banner.findViewById(R.id.tv_msg)).getText().toString());
        Screen.tap(banner.findViewById(R.id.rl_push));
        // The banner sits over main, so main's shadow records what the tap started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsSentToTheServerForThisDevicesSession() {
        Map<String, String> tokens = ShopTestApp.server().store().pushTokens;
        // The token is read before the service runs, to compare with what the server keeps.
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN))
                .create().startCommand(0, 1);
        // Kept for the session the app saved from the answer.
        assertTrue(ShopTestApp.idleUntil(() -> token.equals(
                tokens.get((String) SPUtils.get(RuntimeEnvironment.getApplication(), "sessionid", ""))), 5000));
    }
}
