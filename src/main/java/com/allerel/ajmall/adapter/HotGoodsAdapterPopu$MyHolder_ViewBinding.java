/*
 * Fills the fourteen view fields of a HotGoodsAdapterPopu.MyHolder from its row view by resource
 * id, and sets them back to null in unbind. Every lookup is done once in the constructor, so a
 * layout that lacks one of these ids fails at binding time, and a second unbind on the same
 * instance throws.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HotGoodsAdapterPopu$MyHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null in unbind, which marks the bindings as cleared.
     */
    private HotGoodsAdapterPopu.MyHolder target;

    /**
     * Walks the view tree of source, so it is called on the UI thread.
     */
    @UiThread
    public HotGoodsAdapterPopu$MyHolder_ViewBinding(HotGoodsAdapterPopu.MyHolder target, View source) {
        this.target = target;

        // Throws if no view with this id exists under source or it is not of the given class; the
        // quoted field name is used only in that error's text.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
        target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvTag0 = Utils.findRequiredViewAsType(source, R.id.tv_tag0, "field 'tvTag0'", TextView.class);
        target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
        target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
        target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.tv_tag3, "field 'tvTag3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotGoodsAdapterPopu.MyHolder target = this.target;
        // A null target means unbind already ran, so calling it again is reported as an error
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding holds no reference to the holder once unbind returns.
        this.target = null;

        // Releasing each view reference lets the row's views be collected while the holder itself
        // may still be held.
        target.ivPic = null;
        target.ivLike = null;
        target.tvPrice = null;
        target.tvPrice2 = null;
        target.tvZanNum = null;
        target.llRoot = null;
        target.tvStatusTop = null;
        target.tvStatusButtom = null;
        target.tvTop = null;
        target.llTop = null;
        target.tvTag0 = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTag3 = null;
    }
}
