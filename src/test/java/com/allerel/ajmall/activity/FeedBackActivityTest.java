package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;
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

/** The server's rating prompt → "tell us" → FeedBackActivity sends its text and photo under the prompt's id. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        List<JSONObject> sent = ShopTestApp.server().store().feedbacks;
        int before = sent.size();
        ActivityController<H5PayActivity> host = Robolectric.buildActivity(H5PayActivity.class).setup();
        FeedbackEvent ask = new FeedbackEvent();
        ask.setFlag(0);
        EventBus.getDefault().postSticky(ask);
        ShopTestApp.idleUntil(() -> shadowOf(host.get()).peekNextStartedActivity() != null, 5000);

        FeedbackDialogActivity prompt = Robolectric.buildActivity(FeedbackDialogActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        ListView buttons = prompt.findViewById(R.id.listview_btn);
        buttons.measure(0, 0);
        buttons.layout(0, 0, 1000, 2000);
        buttons.performItemClick(buttons.getChildAt(1), 1, 1);
        EventBus.getDefault().removeStickyEvent(FeedbackEvent.class);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class, open).setup();
        FeedBackActivity page = controller.get();

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fit.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        page.onActivityResult(17, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Field uploaded = FeedBackActivity.class.getDeclaredField("imgUrlList");
        uploaded.setAccessible(true);
        assertTrue(ShopTestApp.idleUntil(() -> !((List<?>) get(uploaded, page)).isEmpty(), 5000));

        ((EditText) page.findViewById(R.id.et_infos)).setText("The size chart is hard to find");
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(ShopTestApp.idleUntil(() -> sent.size() > before, 5000));
        JSONObject feedback = sent.get(sent.size() - 1);
        assertEquals("The size chart is hard to find", feedback.getString("content"));
        assertEquals(1, feedback.getJSONArray("pics").size());
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 2000));
        controller.destroy();
        host.destroy();
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
