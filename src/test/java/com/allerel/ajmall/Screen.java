/*
 * Drives and reads the app's screens in Robolectric tests the way a user would. Tap, drag and type
 * first pass the view through shown, which lays the window out on the main looper, scrolls the
 * view into its window and checks that its middle can be touched. Touches are then sent to the
 * window's root, so the window's own hit testing decides who receives them. Row lookups scroll a
 * list until the asked-for row is bound. The text and goods readers walk the view tree depth first
 * and skip any subtree that is not VISIBLE. Every action ends by idling the main looper, so posted
 * work and layout have run before the caller reads the screen again.
 */
package com.allerel.ajmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.allerel.ajmall.bean.GoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows, read from its view tree the way a user reads it. */
public final class Screen {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private Screen() {
    }

    /**
     * Taps view as a finger does: lays the window out, scrolls the view into it through its
     * scrolling parents, fails naming it when it is not shown, has no size or its middle lies
     * outside the window (or is cut off by a parent), then touches down and up at its middle
     * through the window's root, so whatever lies on top there takes the touch, as on a device.
     */
    public static void tap(View view) {
        // shown throws before any event is sent, so a hidden or clipped view fails by its name
        // instead of the tap landing somewhere else.
        int[] middle = shown(view);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and the up comes 50 ms later, so the gesture reads as a
        // short click; metastate 0 means no modifier keys.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle[0], middle[1], 0);
        // Dispatching at the root rather than on view lets whatever covers the middle take the
        // touch, as it would on a device.
        root.dispatchTouchEvent(down);
        // Each event goes back to MotionEvent's pool once dispatched, so it must not be used after
        // this line.
        down.recycle();
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, middle[0], middle[1], 0);
        root.dispatchTouchEvent(up);
        up.recycle();
        // A list's row answers once its pressed state has shown (AbsListView posts the click so).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        // Runs whatever the click posted before the caller reads the screen.
        layOut();
    }

    /** Drags a finger from the middle of view, which must be shown as for a tap, dy pixels down (up when negative). */
    public static void drag(View view, int dy) {
        int[] middle = shown(view);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // This sends 22 events: step 0 is DOWN, steps 1 to 20 are MOVE and step 21 is UP. The y
        // position is middle + dy*step/20, capped at step 20, so the finger reaches middle + dy
        // and lifts there; with dy = -100, step 5 sits at middle - 25.
        for (int step = 0; step <= 21; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times advance 16 ms per step, matching the clock advanced below, so anything
            // that reads velocity sees a steady 320 ms drag.
            MotionEvent e = MotionEvent.obtain(t, t + step * 16, action, middle[0], middle[1] + dy * Math.min(step, 20) / 20, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            // One frame of looper time between events lets scrolling callbacks run as they would
            // between real frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        layOut();
    }

    /** Types text into a field that is shown and has a size. */
    public static void type(TextView field, CharSequence text) {
        // The middle is not needed here; the call is made for its checks and for scrolling the
        // field into view.
        shown(field);
        // The whole text is replaced in one call rather than key by key, so any text watcher sees
        // a single change.
        field.setText(text);
        layOut();
    }

    /** The row at position of a list as the list on screen shows it, scrolled into view. */
    public static View row(View list, int position) {
        shown(list);
        View row;
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = null;
            // a staggered grid checks for gaps on the next frame and lays its rows out again then
            for (int frame = 0; frame < 10 && holder == null; frame++) {
                ((RecyclerView) list).scrollToPosition(position);
                layOut();
                // Adapter positions count header views, which is why callers ask for position 1 to
                // reach the first row after one header.
                holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                }
            }
            row = holder == null ? null : holder.itemView;
        } else {
            AbsListView l = (AbsListView) list;
            // setSelection scrolls the list so that position becomes its first visible row; layOut
            // then binds the children.
            l.setSelection(position);
            layOut();
            // An AbsListView has children only for visible rows, indexed from the first visible
            // position: with the first visible at 3, position 5 is child 2. An index out of range
            // gives null, which the check below reports.
            row = l.getChildAt(position - l.getFirstVisiblePosition());
        }
        if (row == null) {
            throw new AssertionError(name(list) + " shows no row " + position);
        }
        return row;
    }

    /** The first row of a list on screen that shows text, scrolled into view. */
    public static View rowShowing(View list, String text) {
        // The adapter's full count is used, not the visible children, so rows off screen are
        // reached too, each scrolled into view by row in turn.
        int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((AbsListView) list).getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View row = row(list, i);
            // A row matches only if one of its shown TextViews holds exactly text, not just a part
            // of it.
            if (text(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError(name(list) + " shows no row with " + text);
    }

    /** Checks view is shown whole enough to be touched; gives its middle in window coordinates. */
    private static int[] shown(View view) {
        // The first layout gives the view a size and position. The rectangle request then lets
        // scrolling parents bring it in at once (true), and the second layout settles the new
        // positions before they are read.
        layOut();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut();
        // isShown is false when the view or any ancestor is not VISIBLE, or when it is not
        // attached to a window.
        if (!view.isShown()) {
            throw new AssertionError(name(view) + " is not shown");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(name(view) + " has no size: " + view.getWidth() + "x" + view.getHeight());
        }
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle is in window coordinates: a 200x80 view at (40,300) has its middle at
        // (140,340).
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError(name(view) + "'s middle (" + x + "," + y + ") lies outside the window "
                    + root.getWidth() + "x" + root.getHeight());
        }
        Rect seen = new Rect();
        int[] rootAt = new int[2];
        root.getLocationInWindow(rootAt);
        // This fails when no part is visible, or when the visible part left after clipping by
        // every ancestor misses the middle. The middle is shifted by the root's own window
        // location before the test.
        if (!view.getGlobalVisibleRect(seen) || !seen.contains(x + rootAt[0], y + rootAt[1])) {
            throw new AssertionError(name(view) + "'s middle is cut off by a parent (shown part " + seen + ")");
        }
        return new int[]{x, y};
    }

    /** Runs the main looper's waiting work, the layout pass among it. */
    private static void layOut() {
        // idle runs only the tasks due now without moving the clock, so delayed posts stay
        // pending; idleFor is used where time must pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view as a failure names it: its id (else its class), and its text. */
    public static String name(View view) {
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                // A failed lookup keeps the class name.
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // an id made at run time
            }
        }
        // Non-empty text is appended in quotes after the id, for example tv_saveBtn "Save".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            name += " \"" + ((TextView) view).getText() + "\"";
        }
        return name;
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search skips it. Unlike
        // shown, this checks neither the ancestors above root nor the size.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters only, so styled text matches on its plain
        // characters and a partial text never matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // The search is depth first over children in index order, so the first match in that order
        // wins.
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Every shown RecyclerView under root whose adapter lists goods, in tree order. */
    public static List<RecyclerView> goodsLists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Adds qualifying lists in pre-order and descends into every VISIBLE child, so lists nested
     * inside a qualifying list are found as well.
     */
    private static void collect(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only the first item is judged. An empty or still-loading list gives null at position 0,
        // which fails instanceof, so such a list is left out.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter) ((RecyclerView) v).getAdapter()).getItem(0) instanceof GoodsListBean) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The goods ids the first goods list under root shows, in order; none while no list shows goods. */
    public static List<String> firstGoodsIds(View root) {
        List<RecyclerView> lists = goodsLists(root);
        // Returns a new empty list when none qualifies, so callers can compare the result either
        // way.
        return lists.isEmpty() ? new ArrayList<>() : goodsIds(lists.get(0));
    }

    /** The goods ids a goods list shows, in order. */
    public static List<String> goodsIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Walks positions until getItem answers null, casting each item to GoodsListBean.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ids.add(((GoodsListBean) adapter.getItem(i)).getItemUniqueId());
        }
        return ids;
    }

    /** Whether the activity shows every one of texts in a shown TextView. */
    public static boolean shows(Activity activity, String... texts) {
        List<String> all = new ArrayList<>();
        // Reads only the activity's own window; dialogs shown in their own windows are not
        // included.
        collectTexts(activity.getWindow().getDecorView(), all);
        for (String t : texts) {
            // Each wanted text must equal some collected text exactly, after trimming; passing no
            // texts gives true.
            if (!all.contains(t)) {
                return false;
            }
        }
        return true;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Trimmed so that padding spaces and line breaks do not spoil an exact match; texts
            // left empty are dropped.
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** The last dialog on show that holds the given view, or null: other screens may show theirs meanwhile. */
    public static android.app.Dialog dialogHolding(int id) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Robolectric records every dialog shown during the test, closed ones included, so the
        // list is searched newest first for one still showing that contains id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Lets what a tap set moving come to rest, as the display's frames would: the clock runs on
     * a while and the window is drawn, so a pager turning to a tapped tab settles on its page
     * and a list's delayed row click runs.
     */
    public static void settle(View view) {
        // Three rounds advance the clock 1200 ms in all, and the window is drawn once per round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            drawWindow(view.getRootView());
        }
        layOut();
    }

    /** The window under root, drawn as the display draws a frame. */
    private static Bitmap drawWindow(View root) {
        // The bitmap is at least 1x1, so a root that is not laid out yet (size 0) still gives a
        // bitmap that createBitmap accepts.
        Bitmap bitmap = Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Where the window, drawn as the display draws it, shows colour within view's bounds: the
     * box of those pixels, empty when none (pixels are real only under NATIVE graphics).
     */
    public static Rect drawn(View view, int colour) {
        shown(view);
        View root = view.getRootView();
        Bitmap bitmap = drawWindow(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect box = new Rect();
        // Both loops are clipped to the window, so only the on-screen pixels of a partly hidden
        // view are read and getPixel is never called out of range.
        for (int y = Math.max(0, at[1]); y < Math.min(root.getHeight(), at[1] + view.getHeight()); y++) {
            for (int x = Math.max(0, at[0]); x < Math.min(root.getWidth(), at[0] + view.getWidth()); x++) {
                // The whole ARGB value must match, alpha included, so antialiased edges and
                // translucent shades of colour do not count.
                if (bitmap.getPixel(x, y) == colour) {
                    // The first match sets the box to its pixel and later matches widen it:
                    // matches at (10,5) and (12,9) give left 10, top 5, right 13, bottom 10, in
                    // window coordinates.
                    box.union(x, y, x + 1, y + 1);
                }
            }
        }
        return box;
    }
}
