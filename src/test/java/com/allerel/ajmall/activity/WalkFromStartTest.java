/*
 * Walks the app by touch from a launcher start: the category choice, then from home the search, a
 * goods page and its sheet, the category tabs, the curve, cart and account tabs and the sign-in.
 * Each step goes through touch. It finds a control by its shown text, or else by its id name, on
 * the dialog on top if there is one, taps it and settles. It then either checks the same screen
 * again or hands on to opened. opened takes the matching intent from the application's started
 * queue and starts that screen itself. Every screen reached is swept by wholeControls, and
 * closeAdverts clears the dialogs pages pop up as they load.
 */
package com.allerel.ajmall.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.allerel.ajmall.AfterSaleFixture;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The walk from the launcher's first start by touch, on the run command's screen: the category
 * choice, then from home the search, a goods page and its sheet, the category, curve, cart and
 * account tabs and the sign-in, each within three touches. Every touch goes through Screen.tap
 * (the control shown, sized and inside the window, and on top where it is touched), must open
 * what it names, and no screen reached shows a control the code listens on at 0 px.
 */
@RunWith(RobolectricTestRunner.class)
public class WalkFromStartTest {

    /**
     * Runs whether the walk passed or failed part way, so it covers the screens a broken walk left
     * behind.
     */
    @After
    public void closeAll() {
        ShopTestSupport.closeAll();
    }

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() {
        ShopTestSupport.quiet();
        // The splash gets the intent a launcher sends, MAIN in the LAUNCHER category; nothing is
        // tapped on it, opened only waits for it to ask for the category choice.
        Activity splash = ShopTestSupport.start(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Activity choice = opened(splash, SelectCateActivity.class);
        // The home tab loads from the server, so its "Women" tab text is given up to 10 s to show
        // on screen before anything on main is touched.
        MainActivity main = (MainActivity) touch(choice, "iv_women", MainActivity.class);
        assertTrue(AfterSaleFixture.waitFor(() -> shown(main.getWindow().getDecorView(), "Women") != null, 10000));
        ShopTestSupport.settle();
        // Adverts may pop up both before and after the switch to "All", hence a close round on
        // each side; the first goods price showing marks the goods as loaded.
        closeAdverts(main);
        touch(main, "All", null);
        closeAdverts(main);
        assertTrue(AfterSaleFixture.waitFor(() -> shown(main.getWindow().getDecorView(), "129.00 SAR") != null, 10000));

        // The search screen returned by the inner touch is the one the result name is looked for
        // on; main stays the screen touched afterwards.
        touch(touch(main, "Search", SearchActivity.class), "Pleated Midi Dress", SearchResultActivity.class);
        Activity goods = touch(main, "129.00 SAR", GoodsDetailsActivity.class);
        closeAdverts(goods);
        // tv_add has no text, so touch finds it by its id name.
        touch(goods, "tv_add", null);
        assertNotNull("the add-to-cart sheet", ShopTestSupport.dialogOver(goods));
        // With the sheet up, touch searches the sheet's window for "OK", not the goods page.
        touch(goods, "OK", null);

        touch(main, "Category", null);
        // Each category level comes from the server, so the next name is waited for before it is
        // touched.
        assertTrue(AfterSaleFixture.waitFor(() -> shown(main.getWindow().getDecorView(), "Tops") != null, 10000));
        touch(main, "Tops", null);
        assertTrue(AfterSaleFixture.waitFor(() -> shown(main.getWindow().getDecorView(), "Blouses") != null, 10000));
        touch(main, "Blouses", CategoryActivity.class);
        touch(main, "Curve", null);
        closeAdverts(main);
        touch(main, "Cart", null);
        // The cart tab counts as reached only once a goods name in the cart shows.
        assertTrue(AfterSaleFixture.waitFor(() -> shown(main.getWindow().getDecorView(), "Floral Maxi Dress") != null, 10000));
        touch(main, "Me", null);
        Activity login = touch(main, "Log In / Sign Up", LoginPhoneAndEmailActivity.class);
        touch(login, "Log in with email", null);
    }

    /**
     * Taps what reads text (or is named so) on the window on top of from, then waits for the
     * screen of class opens to start and shows it; with opens null, the screen stays and is checked.
     */
    private static Activity touch(Activity from, String text, Class<? extends Activity> opens) {
        // Only the top window is searched, since that is where a tap lands while a dialog is up.
        Dialog dialog = ShopTestSupport.dialogOver(from);
        View root = dialog != null ? dialog.getWindow().getDecorView() : from.getWindow().getDecorView();
        View view = shown(root, text);
        // No shown view reads text, so text is taken as an id name in the app's package;
        // getIdentifier gives 0 for an unknown name, which leaves view null and fails the
        // assertion below. For example "iv_close" resolves this way.
        if (view == null) {
            int id = root.getResources().getIdentifier(text, "id", root.getContext().getPackageName());
            view = id == 0 ? null : root.findViewById(id);
        }
        assertNotNull("nothing on " + from.getClass().getSimpleName() + (dialog != null ? "'s " + dialog.getClass().getSimpleName() : "")
                + " reads or is named " + text, view);
        Screen.tap(view);
        // The tapped view's own settling runs first, then the app-wide one, so what the tap
        // started has run before anything is checked.
        Screen.settle(view);
        ShopTestSupport.settle();
        if (opens == null) {
            // The dialog is looked up again because the tap may have opened or closed one;
            // whichever window is now on top is checked.
            dialog = ShopTestSupport.dialogOver(from);
            wholeControls(dialog != null ? dialog.getWindow().getDecorView() : from.getWindow().getDecorView());
            return from;
        }
        return opened(from, opens);
    }

    /** Closes the adverts that pages pop up over screen as they load, each by its close icon. */
    private static void closeAdverts(Activity screen) {
        // At most five dialogs are closed, so one that comes back after each close cannot loop
        // forever; each must carry an iv_close control, or touch fails.
        for (int i = 0; i < 5 && ShopTestSupport.dialogOver(screen) != null; i++) {
            touch(screen, "iv_close", null);
        }
    }

    /** The screen of class cls that from (or the app) started, shown as Android shows it and checked. */
    private static Activity opened(Activity from, Class<? extends Activity> cls) {
        // A one-slot array, because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        assertTrue(from.getClass().getSimpleName() + " opened no " + cls.getSimpleName(), AfterSaleFixture.waitFor(() -> {
            // Started intents are drained in order and ones for other screens are dropped, so only
            // the first intent for cls is kept; the queue is polled for up to 10 s.
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 10000));
        // Robolectric only records a started intent, so the found intent is used to start the
        // screen here.
        Activity shown = ShopTestSupport.start(cls, next[0]);
        ShopTestSupport.settle();
        Screen.settle(shown.getWindow().getDecorView());
        wholeControls(shown.getWindow().getDecorView());
        return shown;
    }

    /** Fails on a shown control (a view with a click listener) in a shown part of the window that is 0 px wide or high. */
    private static void wholeControls(View view) {
        // A hidden view's subtree is skipped whole, so controls in a tab that is not shown are
        // never flagged.
        if (!view.isShown()) {
            return;
        }
        // A list's empty placeholder row takes its adapter's row listener and rightly shows nothing.
        boolean emptyRow = (view.getParent() instanceof android.support.v7.widget.RecyclerView
                || view.getParent() instanceof android.widget.AdapterView)
                && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
        // Flags a control that listens for clicks and has a width or height of 0, unless it is an
        // empty list placeholder.
        if (view.hasOnClickListeners() && !emptyRow && (view.getWidth() == 0 || view.getHeight() == 0)) {
            // in a part of the window that shows (a pager's other pages lie beside it)
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The parent must show somewhere on screen, and the view's left edge must fall inside
            // the root's width. On a 1080 px wide window, a pager page at x = 1080 is skipped.
            boolean partShows = ((View) view.getParent()).getGlobalVisibleRect(new android.graphics.Rect());
            if (partShows && at[0] >= 0 && at[0] < view.getRootView().getWidth()) {
                fail(Screen.name(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are checked depth-first, so the failure names the first zero-sized control
            // in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wholeControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The first view under root that reads text and shows within the window, or null. */
    private static View shown(View root, String text) {
        // Screen.text gives the first match under root; if that one is not within the window, each
        // child subtree is searched in turn, so a visible later match, such as a tab's text beside
        // an off-screen page's, is still found.
        View view = Screen.text(root, text);
        if (view == null || view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when every match under root lies outside the window.
        return null;
    }
}
