/*
 * Looks up each view of a MyHolder row in the given source view by resource id and stores it in
 * the holder's matching field, then clears those fields again in unbind. The constructor does all
 * the lookups at once, so a row layout that lacks any of these ids fails as soon as the holder is
 * built. unbind may run only once after construction, because it drops the target reference and
 * throws if called again.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class HotGoodsAdapterTwo$MyHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; it is set to null in unbind, which is how a second unbind
     * call is detected.
     */
    private HotGoodsAdapterTwo.MyHolder target;

    @UiThread
    public HotGoodsAdapterTwo$MyHolder_ViewBinding(HotGoodsAdapterTwo.MyHolder target, View source) {
        this.target = target;

        // The quoted description goes into the exception message when no view has this id or the
        // view is not of the given class, so a broken layout reports which field failed.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivPicMengceng = Utils.findRequiredViewAsType(source, R.id.iv_pic_mengceng, "field 'ivPicMengceng'", ImageView.class);


        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
        target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
        target.rl_aj = Utils.findRequiredViewAsType(source, R.id.rl_aj, "field 'rl_aj'", RelativeLayout.class);
        target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
        target.rl_choose_options = Utils.findRequiredViewAsType(source, R.id.rl_choose_options, "field 'rl_choose_options'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotGoodsAdapterTwo.MyHolder target = this.target;
        // Unbinding is single-use: a second call finds target already null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null lets the holder stop referencing the row's views; any
        // later use of these fields before rebinding would hit null.
        target.ivPic = null;
        target.ivPicMengceng = null;

        target.ivLike = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvPrice2 = null;
        target.tvZanNum = null;
        target.llRoot = null;
        target.tvStatusTop = null;
        target.tvStatusButtom = null;
        target.tvTop = null;
        target.llTop = null;
        target.ll_top_root = null;
        target.rl_aj = null;
        target.iv_aj = null;
        target.rl_choose_options = null;
    }
}
