/*
 * Launches the app's launcher activity under Robolectric, keeps its own back stack of activity
 * controllers, and advances the main looper while following every activity start the application
 * records, until the app falls quiet. It can then replay run.tap steps on the top dialog or the
 * current screen, each followed by another quiet spell. Finally it prints the path of screens, the
 * visible text and the last toast, and writes PNGs of the screen and of any top dialog. current is
 * the screen shown and below the stopped ones under it: start pushes, and settle pops when current
 * finishes. Start failures become an AssertionError only after the report is written, and the
 * server is stopped in every case.
 */
package com.allerel.ajmall.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allerel.ajmall.Screen;
import com.allerel.ajmall.ShopTestApp;
import com.allerel.ajmall.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

/**
 * The README's run command: starts the app as Android's launcher does, under Robolectric, against
 * the stand-in shop server on 127.0.0.1, follows the activities it starts and shows where it ends
 * up (class, visible text, a PNG in target/run/).
 * <p>
 * Run with {@code mvn -q test -Dtest=RunApp} (it is kept out of the normal test run). Options, as
 * system properties: {@code -Drun.returning} starts as a returning user (the saved
 * "is_first_install" flag is set, so the splash leads to the home screen instead of the category
 * choice; preferences do not survive between Robolectric runs, so this stands for "next start"),
 * {@code -Drun.deeplink=URI} hands a deeplink to SplashActivity as the extra "ajmall_deeplink",
 * {@code -Drun.seconds=N} bounds the wait in real time (default 20), {@code -Drun.tap='Me;et_user=a@b.c;back'}
 * then touches what shows, one step after another: a shown view by its text or id name (through
 * {@code Screen.tap}, so it must be shown, sized and inside the window), {@code id=text} types
 * into a field, {@code back} presses back; each step is settled like the start.
 * <p>
 * The app is ShopTestApp (robolectric.properties): the server is started and base_url saved
 * before MyApp.onCreate, since MyApp's start-up already loads ConstantUrl, whose URLs are fixed
 * when it loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Simple names of the screens reached, with "(failed)" and "(back)" marks, printed as the
     * route.
     */
    private final List<String> path = new ArrayList<>();
    /**
     * Class and exception of each activity whose setup threw.
     */
    private final List<String> failures = new ArrayList<>();
    /**
     * The controller of the screen shown; null until the launch succeeds.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Stopped screens, oldest first; the last one is resumed when current finishes.
     */
    private final List<ActivityController<? extends Activity>> below = new ArrayList<>();

    @Test
    public void run() throws Exception {
        ShopServer server = ShopTestApp.server();
        Application app = RuntimeEnvironment.getApplication();
        try {
            String returning = System.getProperty("run.returning");
            // Any value but "false", even an empty one, counts as set.
            if (returning != null && !"false".equals(returning)) {
                SPUtils.put(app, "is_first_install", "0");
            }
            // Seconds to milliseconds: the default 20 gives 20000 ms; a value that is not a number
            // ends the run with NumberFormatException.
            long budgetMs = Long.parseLong(System.getProperty("run.seconds", "20")) * 1000L;
            System.out.println("Shop server: " + server.baseUrl());
            // ConstantUrl is reached by reflection, and the field's value is whatever URL it fixed
            // when loaded.
            Object hostLine = Class.forName("com.allerel.ajmall.ConstantUrl").getField("HOST_LINE").get(null);
            if (!server.baseUrl().equals(hostLine)) {
                System.out.println("WARNING: ConstantUrl.HOST_LINE is " + hostLine + ", not the shop server");
            }

            // The launcher intent, resolved from the manifest as the launcher resolves it.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // A null result means no activity in the package answers MAIN with the LAUNCHER
            // category.
            ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
            if (info == null) {
                throw new IllegalStateException("no launcher activity in the manifest");
            }
            // The resolved class is set on the intent because start only follows intents that name
            // a component.
            launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String deeplink = System.getProperty("run.deeplink");
            if (deeplink != null && !deeplink.isEmpty()) {
                launch.putExtra("ajmall_deeplink", deeplink);
            }
            start(launch);
            // start leaves current unset when the class is missing or its setup throws, so there
            // is nothing to settle.
            if (current == null) {
                throw new AssertionError("the launcher activity did not start: " + failures);
            }
            // The first settle lets the launch and every screen it leads to run before any step.
            settle(budgetMs);
            String taps = System.getProperty("run.tap");
            if (taps != null && !taps.isEmpty()) {
                // Steps split on ';' run in order, each followed by its own settle so the next
                // step sees its result.
                for (String step : taps.split(";")) {
                    touch(step.trim());
                    settle(budgetMs);
                }
            }
            // The report comes before the failure check, so a failed run still shows where it
            // stopped.
            report();
            if (!failures.isEmpty()) {
                throw new AssertionError("activities that failed to start: " + failures);
            }
        } finally {
            ShopTestApp.server().stop();
        }
    }

    /** Builds and shows the activity an intent names; the one it covers is paused and stopped. */
    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // An intent without a component is printed and not followed.
        ComponentName component = intent.getComponent();
        if (component == null) {
            System.out.println("(not followed: implicit intent " + intent + ")");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("(not followed: no class " + component.getClassName() + ")");
            return;
        }
        // The old screen is stopped only after the new one is up; if setup throws, it stays
        // current.
        ActivityController<? extends Activity> previous = current;
        // The name is recorded before setup, so a screen that fails still shows in the path,
        // followed by "(failed)".
        path.add(cls.getSimpleName());
        try {
            current = Robolectric.buildActivity(cls, intent).setup();
        } catch (RuntimeException e) {
            // The screen that failed is named, and the run goes on with the one still shown.
            path.add("(failed)");
            failures.add(cls.getName() + ": " + e);
            e.printStackTrace(System.out);
            return;
        }
        if (previous != null) {
            // A screen that finished itself while starting the next is destroyed instead of kept
            // below.
            if (previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            } else {
                previous.pause().stop();
                below.add(previous);
            }
        }
    }

    /**
     * Runs the main looper (its clock moves 100 ms a step) while the app's requests are answered,
     * following each activity started. Ends when nothing has started for 3 s of app time and no
     * request is running, or when the real-time budget is spent.
     */
    private void settle(long budgetMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The budget is wall-clock time, while the looper's clock moves 100 ms per step.
        long end = System.currentTimeMillis() + budgetMs;
        int quietSteps = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands the latest start first: the screens go up in the order they were started.
            List<Intent> started = new ArrayList<>();
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                // Inserting each at the front reverses the order read: started A then B are read
                // as B, A and become A, B, so B ends up on top.
                started.add(0, next);
            }
            if (!started.isEmpty()) {
                for (Intent next : started) {
                    start(next);
                }
                // A start resets the quiet count and skips the rest of the step, so the new screen
                // gets its own quiet spell.
                quietSteps = 0;
                continue;
            }
            // With nothing below, a finishing screen stays current and the loop waits until it
            // goes quiet.
            if (current.get().isFinishing() && !below.isEmpty()) {
                // The screen closed itself: the one below comes back.
                current.pause().stop().destroy();
                // The last entry is the screen most recently covered.
                current = below.remove(below.size() - 1);
                // restart, start, resume is the order in which Android brings a stopped activity
                // back.
                current.restart().start().resume();
                path.add("(back) " + current.get().getClass().getSimpleName());
                quietSteps = 0;
                continue;
            }
            // Only calls running on OkHttpUtils' client count; calls still queued are not counted.
            int running = OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
            if (running > 0) {
                quietSteps = 0;
                // A short real sleep gives the network threads time to answer, and no quiet step
                // is counted while any call runs.
                Thread.sleep(20);
            } else if (++quietSteps >= 30) {
                return;
            }
        }
        // Reached only when the budget runs out, not when the app went quiet.
        System.out.println("(time budget spent; the app may still be loading)");
    }

    /** The last shown dialog still showing (a loading dialog shown later may be gone). */
    private static Dialog topDialog() {
        // Shown dialogs are walked from the end, so the latest one still showing is found first.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // A dialog without a window cannot be searched or drawn, so it is passed over.
            if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** One step of run.tap, on the dialog on top if one shows, else on the current screen. */
    private void touch(String step) {
        // A showing dialog covers the screen, so the step goes to it first.
        Dialog dialog = topDialog();
        View root = dialog != null
                ? dialog.getWindow().getDecorView() : current.get().getWindow().getDecorView();
        System.out.println("Touch: " + step);
        if ("back".equals(step)) {
            // The back key, as the device sends it, so a screen that handles the key itself does.
            current.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return;
        }
        // A '=' after the first character marks a field step; a step that starts with '=' is
        // looked for as text.
        int eq = step.indexOf('=');
        if (eq > 0) {
            // The name part goes through find, so it may be a shown text, an empty field's hint or
            // an id name.
            View field = find(root, step.substring(0, eq));
            if (!(field instanceof EditText)) {
                throw new AssertionError("no shown field " + step.substring(0, eq));
            }
            // Everything after the first '=' is typed, so the typed text may itself contain '='.
            Screen.type((EditText) field, step.substring(eq + 1));
            return;
        }
        View view = find(root, step);
        if (view == null) {
            throw new AssertionError("nothing shown reads or is named " + step);
        }
        Screen.tap(view);
        Screen.settle(view);
    }

    /** The first shown view under root whose text is step, else whose empty field's hint is, else whose id is named step. */
    private static View find(View root, String step) {
        // Text is tried first, so a label that reads like an id name wins over the id.
        TextView byText = Screen.text(root, step);
        if (byText != null) {
            return byText;
        }
        // A hint counts only on an empty field, since a filled field shows its text instead.
        View byHint = shown(root, v -> v instanceof TextView && ((TextView) v).getText().length() == 0
                && ((TextView) v).getHint() != null && step.contentEquals(((TextView) v).getHint()));
        if (byHint != null) {
            return byHint;
        }
        // getIdentifier gives 0 when the package has no such id, and the search then ends with
        // null.
        int id = root.getResources().getIdentifier(step, "id", root.getContext().getPackageName());
        return id == 0 ? null : shown(root, v -> v.getId() == id);
    }

    private static View shown(View view, java.util.function.Predicate<View> wanted) {
        // A hidden view hides its whole subtree, so none of its children are looked at.
        if (!view.isShown()) {
            return null;
        }
        // A parent is tested before its children, depth-first, so the first match in view order
        // wins.
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void report() throws IOException {
        // The report is about whatever screen is current after the last settle.
        Activity activity = current.get();
        System.out.println("Activities started: " + String.join(" -> ", path));
        System.out.println("On screen: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        System.out.println("Visible text:");
        printText(decor, "  ");
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("Dialog on top:");
            printText(dialog.getWindow().getDecorView(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Last toast: " + toast);
        }
        // Under basedir if that property is set, otherwise under the working directory.
        File dir = new File(System.getProperty("basedir", "."), "target/run");
        // mkdirs also makes missing parent folders; if it fails, no PNG is written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // One file per activity class, replaced by a later run that ends on the same screen.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        writePng(decor, png);
        System.out.println("Screenshot: " + png.getPath());
        if (dialog != null) {
            File dialogPng = new File(dir, activity.getClass().getSimpleName() + "-dialog.png");
            writePng(dialog.getWindow().getDecorView(), dialogPng);
            System.out.println("Dialog's screenshot: " + dialogPng.getPath());
        }
    }

    /** Each shown TextView's text (an empty EditText shows its hint, in brackets), in view order. */
    private static void printText(View view, String indent) {
        // A hidden view, or one with no part inside the window, is skipped along with its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            // Text is trimmed and line breaks flattened, so each view prints on one line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            } else if (view instanceof EditText && tv.getHint() != null) {
                System.out.println(indent + "[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i), indent);
            }
        }
    }

    private static void writePng(View decor, File file) throws IOException {
        // A decor with no size yet is measured and laid out at the full display size, since
        // createBitmap cannot take a width or height of 0.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics dm = decor.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        // ARGB_8888 keeps transparency in the picture.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Closed in finally, so the file is released even if compress throws.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
