/*
 * Binds the nine view fields of a DialogForCartFreeGift to views looked up by resource id, and
 * clears them again on unbind, following the ButterKnife Unbinder pattern. One constructor
 * searches the dialog's window decor view and the other searches any given root view, so the
 * dialog's layout must already be set before either runs. The binding keeps its target so that
 * unbind can null those fields; a second unbind call throws.
 */
package com.allerel.ajmall.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class DialogForCartFreeGift_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private DialogForCartFreeGift target;

    @UiThread
    public DialogForCartFreeGift_ViewBinding(DialogForCartFreeGift target) {
        // Uses the decor view, so the dialog's content view must be set first or the lookups below
        // find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogForCartFreeGift_ViewBinding(DialogForCartFreeGift target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.hsvRoot = Utils.findRequiredViewAsType(source, R.id.hsv_root, "field 'hsvRoot'", HorizontalScrollView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.llCheckButtom = Utils.findRequiredViewAsType(source, R.id.ll_check_buttom, "field 'llCheckButtom'", LinearLayout.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogForCartFreeGift target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.rlTitle = null;
        target.llRoot = null;
        target.hsvRoot = null;
        target.ivCheck = null;
        target.ivTop = null;
        target.llCheckButtom = null;
        target.btnOk = null;
    }
}
