package com.allerel.ajmall.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.activity.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A push arriving while the app is open shows a banner; tapping it opens the push's target. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aPushShowsItsBannerAndOpensItsTarget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Your order")
                .putExtra("gcm.notification.body", "It has been shipped")
                .putExtra("ajmall_deeplink", "ajmall://open?pager=msg_center");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        ShopTestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 2000);

        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals("It has been shipped", ((TextView) banner.findViewById(R.id.tv_msg)).getText().toString());
        banner.findViewById(R.id.rl_push).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), next.getComponent().getClassName());
    }
}
