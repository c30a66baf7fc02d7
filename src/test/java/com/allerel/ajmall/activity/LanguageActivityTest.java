package com.allerel.ajmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching the app's language: saved, applied, and the app reopened in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private LanguageActivity open() {
        return Robolectric.buildActivity(LanguageActivity.class).setup().get();
    }

    private void pick(LanguageActivity activity, int row) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_infos)).getRefreshableView();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    @Test
    public void pickingChineseReloadsTheAppInIt() {
        SPUtils.put(app, "language_check", "en");
        LanguageActivity activity = open();
        pick(activity, 2); // 中文
        assertEquals("zh", SPUtils.get(app, "language_check", ""));
        assertEquals("chinese", SPUtils.get(app, "language", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // The reopened screens take the new locale (no translation exists, so the words stay).
        LanguageActivity again = open();
        assertEquals("zh", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(app.getString(R.string.language_text), again.getString(R.string.language_text));
    }

    @Test
    public void pickingTheCurrentLanguageOnlyCloses() {
        SPUtils.put(app, "language_check", "en");
        LanguageActivity activity = open();
        pick(activity, 0); // English
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("en", SPUtils.get(app, "language_check", ""));
    }
}
