/*
 * Robolectric tests of FeedBackActivity, reached the way a user would reach it. openForm signs in,
 * opens the account tab's Rate us prompt, picks its second button, and builds the form from the
 * Intent the application started. Photos are fed back through onActivityResult as a list of file
 * paths. Each test then checks the Store's feedbacks list for the sent content and pics. Route
 * swaps keep the previous handler and restore it in finally, and both controllers are kept in
 * fields so @After can destroy them.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.event.FeedbackEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import shopserver.ShopServer;

/** Rate us on the account tab → the server's rating prompt → "Complain" → FeedBackActivity sends its text and photo. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private ActivityController<MainActivity> host;
    private ActivityController<FeedBackActivity> controller;

    @After
    public void closeScreens() {
        if (controller != null) {
            controller.destroy();
        }
        if (host != null) {
            host.destroy();
        }
    }

    @Test
    public void feedbackWithAPhotoReachesTheServer() throws Exception {
        // The Store's live feedbacks list; its size before the test tells the new entry apart from
        // older ones.
        List<JSONObject> sent = ShopTestApp.server().store().feedbacks;
        int before = sent.size();
        FeedBackActivity page = openForm();

        File photo = photo("fit.png");
        // The add-photo box opens the gallery picker, which hands back the chosen file.
        Screen.tap(page.findViewById(R.id.iv_load));
        // The tap must start the picker. The picker itself is never run; its answer is given
        // below.
        assertTrue(shadowOf(page).getNextStartedActivity() != null);
        // Hands the chosen file straight to onActivityResult with request code 17 and RESULT_OK,
        // as if the picker had returned.
        page.onActivityResult(17, Activity.RESULT_OK, picked(photo));
        // Waits for the upload to finish, so the photo can be among the pics sent.
        assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.uploadedPhotos(page).size() == 1, 5000));

        Screen.type(page.findViewById(R.id.et_infos), "The size chart is hard to find");
        Screen.tap(page.findViewById(R.id.btn_submit));
        assertTrue(ShopTestApp.idleUntil(() -> sent.size() > before, 5000));
        JSONObject feedback = sent.get(sent.size() - 1);
        assertEquals("The size chart is hard to find", feedback.getString("content"));
        assertEquals(1, feedback.getJSONArray("pics").size());
        // After a successful send, the form closes itself.
        assertTrue(ShopTestApp.idleUntil(page::isFinishing, 2000));
    }

    /** Two photos upload, the second finishes first; the first is deleted and only the second is sent. */
    @Test
    public void aDeletedPhotoIsNotSentWhenUploadsFinishOutOfOrder() throws Exception {
        List<JSONObject> sent = ShopTestApp.server().store().feedbacks;
        int before = sent.size();
        FeedBackActivity page = openForm();
        ShopServer server = ShopTestApp.server();
        ShopServer.Handler upload = server.handler("/upload");
        AtomicBoolean secondDone = new AtomicBoolean();
        // Wraps the real upload handler. Uploads whose name ends in -png are held back; the others
        // pass through at once.
        server.route("/upload", req -> {
            // The first photo's upload waits until the second's is in.
            if (req.p("name").endsWith("-png")) {
                // holdUntil blocks this server thread until the flag is set or ten seconds pass.
                ShopTestSupport.holdUntil(secondDone::get, 10000);
            }
            return upload.handle(req);
        });
        try {
            page.onActivityResult(17, Activity.RESULT_OK, picked(photo("first.png"), photo("second.jpg")));
            // Only the jpg has finished at this point, so exactly one photo counts as uploaded.
            assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.uploadedPhotos(page).size() == 1, 5000));
            secondDone.set(true);
            assertTrue(ShopTestApp.idleUntil(() -> ShopTestSupport.uploadedPhotos(page).size() == 2, 5000));

            RecyclerView photos = page.findViewById(R.id.rv_photo);
            // Deletes the first row, the png picked first, even though its upload finished last.
            // The pics sent must then hold only the jpg.
            Screen.tap(Screen.row(photos, 0).findViewById(R.id.iv_close));
            Screen.type(page.findViewById(R.id.et_infos), "The zip broke");
            Screen.tap(page.findViewById(R.id.btn_submit));
            assertTrue(ShopTestApp.idleUntil(() -> sent.size() > before, 5000));
            JSONArray pics = sent.get(sent.size() - 1).getJSONArray("pics");
            assertEquals(1, pics.size());
            assertTrue(pics.getString(0), pics.getString(0).contains("-jpg"));
        } finally {
            // Setting the flag again releases a held upload if an assertion failed early, before
            // the route is put back.
            secondDone.set(true);
            server.route("/upload", upload);
        }
    }

    /** The photo's upload meets a network error: the form says so and the photo is no longer shown as attached. */
    @Test
    public void aPhotoWhoseUploadFailsIsTakenOffWithAMessage() throws Exception {
        FeedBackActivity page = openForm();
        // Makes the upload-url route unreachable and keeps its previous handler for finally.
        ShopServer.Handler params = ShopTestSupport.uploadsUnreachable("/user/rating/get-upload-url");
        try {
            page.onActivityResult(17, Activity.RESULT_OK, picked(photo("fit.png")));
            // The failure message must show, and the counter must read 0/5 with nothing attached.
            ShopTestSupport.assertUploadFailureShown(page, "0/5");
        } finally {
            ShopTestApp.server().route("/user/rating/get-upload-url", params);
        }
    }

    /** A signed-in user taps Rate us on the account tab; the prompt's "Complain" opens the form. */
    private FeedBackActivity openForm() {
        ShopTestSupport.signIn();
        host = Robolectric.buildActivity(MainActivity.class).setup();
        // controller_five is the tab whose setting menus hold Rate us.
        Screen.tap(host.get().findViewById(R.id.controller_five));
        RecyclerView menus = host.get().findViewById(R.id.rv_setting_menus);
        // The menus arrive from the server, so the list is waited for before Rate us is searched.
        assertTrue(ShopTestApp.idleUntil(() -> menus.getAdapter().getItemCount() > 0, 5000));
        Screen.tap(Screen.rowShowing(menus, "Rate us"));
        // Idles until the prompt's Intent has been queued on the host.
        ShopTestApp.idleUntil(() -> shadowOf(host.get()).peekNextStartedActivity() != null, 5000);

        FeedbackDialogActivity prompt = Robolectric.buildActivity(FeedbackDialogActivity.class,
                shadowOf(host.get()).getNextStartedActivity()).setup().get();
        ListView buttons = prompt.findViewById(R.id.listview_btn);
        // Row 1 of the prompt's buttons is the one expected to open the form.
        Screen.tap(Screen.row(buttons, 1));
        assertTrue(AfterSaleFixture.waitFor(prompt::isFinishing, 2000));
        // Any sticky FeedbackEvent left on the default EventBus is removed, so it cannot reach
        // subscribers in later tests.
        EventBus.getDefault().removeStickyEvent(FeedbackEvent.class);
        // The form is started through the application, not the prompt, so its Intent is taken from
        // the application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(FeedBackActivity.class, open).setup();
        return controller.get();
    }

    /** A 40 px picture saved in the cache under name, as the gallery picker hands over. */
    private static File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 40 bitmap written as PNG, so the form gets a real image file to read
            // and upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** The picker's answer: the chosen files' paths. */
    private static Intent picked(File... photos) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : photos) {
            paths.add(f.getAbsolutePath());
        }
        // The form reads the chosen paths from the select_result extra.
        return new Intent().putStringArrayListExtra("select_result", paths);
    }
}
