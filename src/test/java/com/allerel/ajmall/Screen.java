package com.allerel.ajmall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allerel.ajmall.bean.GoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows, read from its view tree the way a user reads it. */
public final class Screen {

    private Screen() {
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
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

    private static void collect(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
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

    /** The goods ids a goods list shows, in order. */
    public static List<String> goodsIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ids.add(((GoodsListBean) adapter.getItem(i)).getItemUniqueId());
        }
        return ids;
    }

    /** Whether the activity shows every one of texts in a shown TextView. */
    public static boolean shows(Activity activity, String... texts) {
        List<String> all = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), all);
        for (String t : texts) {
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
}
