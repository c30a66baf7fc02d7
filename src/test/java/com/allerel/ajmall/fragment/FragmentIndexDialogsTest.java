package com.allerel.ajmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.view.widget.DialogIndexCopy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The dialog the home tab's first load opens for a copied share code. */
@RunWith(RobolectricTestRunner.class)
public class FragmentIndexDialogsTest {

    private ActivityController<MainActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // the home tab starts its first load a moment after it shows
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type, long ms) {
        final Dialog[] found = new Dialog[1];
        ShopTestApp.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, ms);
        return (T) found[0];
    }

    @Test
    public void aCopiedShareCodeOpensItsDialogAndGoLeadsToItsPage() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager cmb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("share", "Look at these: $AJM7Xq2$ on AJMall"));
        MainActivity activity = open();
        DialogIndexCopy dialog = shown(DialogIndexCopy.class, 10000);
        assertEquals("A friend shared summer dresses with you",
                ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        // the code is used once: the clipboard is emptied
        assertEquals("", cmb.getPrimaryClip().getItemAt(0).getText().toString());
        dialog.findViewById(R.id.btn_go).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("CategoryActivity"));
        assertEquals("c11", next.getStringExtra("categoryId"));
    }
}
