package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;
import shopserver.Store;

/** Customer service: the conversation comes from the server and a sent question is kept. */
@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    private RecyclerView rows(ServiceActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.re_view_info)).getRefreshableView();
    }

    @Test
    public void aSentQuestionIsKept() {
        Store store = ShopTestApp.server().store();
        Store.Session session;
        synchronized (store) {
            Store.User user = store.addUser("ask" + System.nanoTime() + "@example.com", Store.md5("secret123"));
            session = store.session(null, null);
            store.signIn(session, user);
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "sessionid", session.id);

        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        RecyclerView list = rows(service);
        // The service's greeting.
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        // The Send button's word stands out from its background.
        TextView send = service.findViewById(R.id.tv_ask);
        assertNotEquals(((ColorDrawable) service.findViewById(R.id.rl_root).getBackground()).getColor(),
                send.getCurrentTextColor());
        Screen.type(service.findViewById(R.id.et_input), "Where is my parcel?");
        Screen.tap(send);
        assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        // The user reads the question in the conversation, under the greeting, nearest the input bar.
        View question = Screen.row(list, 0);
        assertTrue(AfterSaleFixture.texts(question).contains("Where is my parcel?"));
        assertTrue(question.getTop() > Screen.row(list, 1).getTop());

        // Opened again later, the conversation still holds the question.
        ServiceActivity again = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        assertTrue(ShopTestApp.idleUntil(() -> rows(again).getAdapter().getItemCount() == 2, 5000));
    }

    /** Picks a photo in the gallery; the crop screen then answers with result (it wrote a picture to its output before). */
    private static void pickAndCrop(ServiceActivity service, int result) throws IOException {
        File png = new File(service.getCacheDir(), "chat-" + System.nanoTime() + ".png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(bytes.toByteArray());
        }
        Screen.tap(service.findViewById(R.id.rl_left));
        Intent toGallery = Shadows.shadowOf(service).getNextStartedActivity();
        Shadows.shadowOf(service).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent toCrop = Shadows.shadowOf(service).getNextStartedActivity();
        Uri cropped = toCrop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Shadows.shadowOf(service.getContentResolver()).registerInputStreamSupplier(cropped,
                () -> new ByteArrayInputStream(bytes.toByteArray()));
        Shadows.shadowOf(service).receiveResult(toCrop, result, null);
    }

    /** A cropped photo goes up to the storage the upload answer names, then into the conversation as an image; a crop given up sends nothing. */
    @Test
    public void aCroppedPhotoIsSentOnceAndAGivenUpCropSendsNothing() throws IOException {
        AfterSaleFixture.signIn();
        ShopServer server = ShopTestApp.server();
        ShopServer.Handler ask = server.handler("/user/consult/feedback/ask");
        AtomicInteger images = new AtomicInteger();
        AtomicInteger stored = new AtomicInteger();
        // The upload answer (UploadInfos) sends the file to the storage's stand-in, which keeps it.
        server.route("/app/upload", req -> new JSONObject(true).fluentPut("OSSAccessKeyId", "key").fluentPut("policy", "p")
                .fluentPut("signature", "s").fluentPut("prefix", req.p("prefix")).fluentPut("aliyunserverURL", server.baseUrl() + "/oss"));
        server.route("/oss", req -> {
            stored.incrementAndGet();
            return null;
        });
        server.route("/user/consult/feedback/ask", req -> {
            if ("image".equals(req.p("format"))) {
                images.incrementAndGet();
            }
            return ask.handle(req);
        });
        try {
            ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
            RecyclerView list = rows(service);
            assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            Screen.tap(service.findViewById(R.id.iv_update));

            pickAndCrop(service, Activity.RESULT_OK);
            // The picture is stored, then sent and shown under the greeting.
            assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
            assertEquals(1, stored.get());
            assertEquals(1, images.get());
            assertTrue(Screen.row(list, 0).isShown());

            // Another photo picked, but the crop given up: the earlier picture is not sent again.
            pickAndCrop(service, Activity.RESULT_CANCELED);
            assertFalse(ShopTestApp.idleUntil(() -> images.get() > 1 || stored.get() > 1, 3000));
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            server.route("/app/upload", null);
            server.route("/oss", null);
            server.route("/user/consult/feedback/ask", ask);
        }
    }

    /** Scrolling back to the top of a long conversation brings each older page once, and nothing is asked past the last page. */
    @Test
    public void scrollingToTheTopBringsEachOlderPageOnce() {
        AfterSaleFixture.signIn();
        String words = " - a long question about my parcel, its tracking number, the courier and the day it should come";
        for (int i = 1; i <= 14; i++) {
            AfterSaleFixture.post("/user/consult/feedback/ask", "content", "Message " + i + words, "format", "text");
        }
        ShopServer server = ShopTestApp.server();
        Store store = server.store();
        ShopServer.Handler page = server.handler("/user/consult/feedback/list");
        AtomicInteger pastTheLast = new AtomicInteger();
        boolean[] answer = {false};
        // Older pages answer once the test lets them, as a slow network would.
        server.route("/user/consult/feedback/list", req -> {
            int number = req.intP("pageNumber", 1);
            if (number > 3) {
                pastTheLast.incrementAndGet();
            }
            if (number > 1) {
                ShopTestSupport.holdUntil(() -> answer[0], 5000);
            }
            return page.handle(req);
        });
        try {
            ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
            RecyclerView list = rows(service);
            assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 6, 5000));
            // The finger scrolls to the top, a little down, and to the top again before the older page is in.
            Screen.drag(list, 3000);
            Screen.drag(list, -150);
            Screen.drag(list, 3000);
            synchronized (store) {
                answer[0] = true;
                store.notifyAll();
            }
            assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() >= 12, 5000));
            ShopTestSupport.settle();
            for (int i = 0; i < 5; i++) {
                Screen.drag(list, 3000);
                ShopTestSupport.settle();
                Screen.drag(list, -150);
            }
            ShopTestSupport.settle();
            // Greeting and fourteen messages, each shown once.
            assertEquals(15, list.getAdapter().getItemCount());
            Set<String> seen = new HashSet<>();
            for (int i = 0; i < 15; i++) {
                String text = AfterSaleFixture.texts(Screen.row(list, i));
                assertTrue(text, seen.add(text));
            }
            assertTrue("asked past the last page " + pastTheLast.get() + " times", pastTheLast.get() <= 1);
        } finally {
            server.route("/user/consult/feedback/list", page);
        }
    }

    /** The header's banner shows even when the conversation answers before the header. */
    @Test
    public void theBannerShowsWhenTheConversationAnswersFirst() {
        AfterSaleFixture.signIn();
        ShopServer server = ShopTestApp.server();
        Store store = server.store();
        ShopServer.Handler header = server.handler("/user/consult/feedback/header");
        boolean[] listShown = {false};
        server.route("/user/consult/feedback/header", req -> {
            ShopTestSupport.holdUntil(() -> listShown[0], 5000);
            JSONObject d = (JSONObject) header.handle(req);
            d.put("activity", new JSONObject(true).fluentPut("desc", "Free delivery this week"));
            return d;
        });
        try {
            ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
            RecyclerView list = rows(service);
            assertTrue(ShopTestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
            synchronized (store) {
                listShown[0] = true;
                store.notifyAll();
            }
            assertTrue(ShopTestApp.idleUntil(() -> "My orders".equals(AfterSaleFixture.texts(service.findViewById(R.id.re_view_top)).trim()), 5000));
            View banner = Screen.text(service.getWindow().getDecorView(), "Free delivery this week");
            assertTrue(banner != null && banner.isShown());
        } finally {
            server.route("/user/consult/feedback/header", header);
        }
    }
}
