/*
 * Exercises the debug screen's tools under Robolectric. Grid cell 2 asks for a URL in a dialog and
 * starts H5Activity with it. The test then calls the page's "android" JavaScript interface with an
 * h5-event, and the point is written to 1.txt in the app's files dir. A second debug screen's cell
 * 4 opens PointTestActivity, whose list must show the recorded point. Tapping that point's row
 * opens a dialog listing its fields.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.Screen;
import com.allerel.ajmall.js2native.JSToAndroid;
import com.allerel.ajmall.utils.FileInnerUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.allerel.ajmall.ShopTestApp;

/** The debug screen's web page loader, and its event-point list showing what a page recorded. */
@RunWith(RobolectricTestRunner.class)
public class PointTestActivityTest {

    /**
     * Taps the label in the grid cell at that index and returns the intent the tap started, or
     * null if none.
     */
    private static Intent tapCell(DebugActivity debug, int index) {
        GridView grid = debug.findViewById(R.id.gv_btn);
        Screen.tap(Screen.row(grid, index).findViewById(R.id.tv_btn));
        return shadowOf(debug).getNextStartedActivity();
    }

    private static String shown(ListView rows) {
        // Joins each adapter item's text with newlines, so the checks can search for the keyed
        // text that items print.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            sb.append(rows.getAdapter().getItem(i)).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void aPageLoadedFromDebugRecordsAPointTheListShows() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        tapCell(debug, 2); // 加载H5
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.type(dialog.findViewById(R.id.et), ShopTestApp.server().baseUrl() + "/promo");
        Screen.tap(dialog.findViewById(R.id.btn_ok));
        Intent web = shadowOf(debug).getNextStartedActivity();
        assertEquals(ShopTestApp.server().baseUrl() + "/promo", web.getStringExtra("url"));

        ActivityController<H5Activity> page = Robolectric.buildActivity(H5Activity.class, web).setup();
        H5Activity h5 = page.get();
        WebView view = h5.findViewById(R.id.webview);
        ((JSToAndroid) shadowOf(view).getJavascriptInterface("android")).loadAndroidAction(
                "{\"type\":\"h5-event\",\"action\":{\"jsonStr\":\"{\\\"eventId\\\":\\\"7700001\\\",\\\"createVersion\\\":\\\"1500\\\"}\"}}");

        // The point is written on its own thread.
        assertTrue(ShopTestApp.idleUntil(() -> new java.io.File(h5.getFilesDir(), "1.txt").exists()
                && String.valueOf(FileInnerUtils.readFile(h5, "1.txt")).contains("7700001"), 5000));
        page.destroy(); // off the EventBus
        // A new debug screen is built, so this tap's intent is the only one it has recorded.
        DebugActivity debug2 = Robolectric.buildActivity(DebugActivity.class).setup().get();
        Intent points = tapCell(debug2, 4); // 埋点测试
        assertEquals(PointTestActivity.class.getName(), points.getComponent().getClassName());
        PointTestActivity list = Robolectric.buildActivity(PointTestActivity.class, points).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_infos)).getRefreshableView();
        // Polled because the list loads the points after the activity is set up.
        assertTrue(ShopTestApp.idleUntil(() -> shown(rows).contains("\"1\":\"7700001\""), 5000));
        assertTrue(shown(rows).contains("\"7\":\"android\""));

        // Its row opens the point's details, field by field.
        int at = 0;
        // Stops at the first row that mentions the event id; the wait above ensures such a row
        // exists.
        while (!String.valueOf(rows.getAdapter().getItem(at)).contains("7700001")) {
            at++;
        }
        Screen.tap(Screen.row(rows, at));
        String details = shown(ShadowDialog.getLatestDialog().findViewById(R.id.lv_infos));
        assertTrue(details, details.contains("事件名称：7700001"));
    }
}
