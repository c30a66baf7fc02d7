/*
 * Follows the feedback path end to end. A signed-in user opens the rating prompt from the account
 * tab's menu and picks its second button. The feedback form that follows uploads a generated PNG
 * and submits text, which is then found in the server Store's feedbacks list. Robolectric does not
 * launch the activities that get started, so each next screen is built by hand from the intent the
 * previous one started. The form's private imgUrlList is read by reflection to tell when the photo
 * upload has finished.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.event.FeedbackEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Rate us on the account tab → the server's rating prompt → "Complain" → FeedBackActivity sends its text and photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        // A live reference to the server's list. Its size before the run lets the test find the
        // new entry, however many earlier tests added.
        List<JSONObject> sent = ShopTestApp.server().store().feedbacks;
        int before = sent.size();
        // A signed-in user taps Rate us on the account tab; the prompt's "Complain" opens the form.
        ShopTestSupport.signIn();
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        Screen.tap(host.get().findViewById(R.id.controller_five));
        RecyclerView menus = host.get().findViewById(R.id.rv_setting_menus);
        // The settings menu comes from the server, so its rows are waited for before a row is
        // looked up by its text.
        assertTrue(ShopTestApp.idleUntil(() -> menus.getAdapter().getItemCount() > 0, 5000));
        Screen.tap(Screen.rowShowing(menus, "Rate us"));
        // Waits for the tap to start the prompt activity, whose intent is taken just below to
        // build the prompt.
        ShopTestApp.idleUntil(() -> shadowOf(host.get()).peekNextStartedActivity() != null, 5000);

        FeedbackDialogActivity prompt = Robolectric.buildActivity(FeedbackDialogActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        ListView buttons = prompt.findViewById(R.id.listview_btn);
        // Row 1 is the prompt's second button, which must close the prompt and start the form.
        Screen.tap(Screen.row(buttons, 1));
        assertTrue(AfterSaleFixture.waitFor(prompt::isFinishing, 2000));
        // Removes the sticky FeedbackEvent left by the tap, so it is not delivered to anything
        // that registers later.
        EventBus.getDefault().removeStickyEvent(FeedbackEvent.class);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent the prompt started is used as it is, so whatever extras it carries reach the
        // form.
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class, open).setup();
        FeedBackActivity page = controller.get();

        // A 40 by 40 ARGB PNG written to the cache directory is the file handed back as the picked
        // photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The add-photo box opens the gallery picker, which hands back the chosen file.
        Screen.tap(page.findViewById(R.id.iv_load));
        // Only the start of a picker is checked here. Its result is delivered by hand just below.
        assertTrue(shadowOf(page).getNextStartedActivity() != null);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Request code 17 and the select_result list are passed in the shape the picker would
        // return them.
        page.onActivityResult(17, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Field uploaded = FeedBackActivity.class.getDeclaredField("imgUrlList");
        uploaded.setAccessible(true);
        // A non-empty imgUrlList shows that the upload has answered, so the submit below can carry
        // one picture.
        assertTrue(ShopTestApp.idleUntil(() -> !((List<?>) get(uploaded, page)).isEmpty(), 5000));

        Screen.type(page.findViewById(R.id.et_infos), "The size chart is hard to find");
        Screen.tap(page.findViewById(R.id.btn_submit));
        assertTrue(ShopTestApp.idleUntil(() -> sent.size() > before, 5000));
        // The newest feedback is the last one in the list, so it is taken as this run's entry.
        JSONObject feedback = sent.get(sent.size() - 1);
        assertEquals("The size chart is hard to find", feedback.getString("content"));
        assertEquals(1, feedback.getJSONArray("pics").size());
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 2000));
        // The form is destroyed first, then the main screen that hosted the prompt.
        controller.destroy();
        host.destroy();
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so that this can be called
     * inside the polling lambda.
     */
    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
