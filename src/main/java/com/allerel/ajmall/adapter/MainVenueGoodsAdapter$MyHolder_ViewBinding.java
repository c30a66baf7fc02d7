/*
 * Fills each view field of MainVenueGoodsAdapter.MyHolder by looking up its resource id in the
 * item's root view, and on unbind sets each of those fields back to null. The constructor does
 * every lookup at once. The item view must therefore contain all twenty ids with matching view
 * types, or Utils.findRequiredViewAsType throws and names the field from its description string.
 * Unbinding works only once: it nulls target at the end, so a second call hits the guard and
 * throws.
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

public class MainVenueGoodsAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is kept only so unbind can reach the same fields, and it is set to
     * null once they are cleared.
     */
    private MainVenueGoodsAdapter.MyHolder target;

    @UiThread
    public MainVenueGoodsAdapter$MyHolder_ViewBinding(MainVenueGoodsAdapter.MyHolder target, View source) {
        this.target = target;

        // The third argument is only a label for the exception message when the id is missing or
        // the view is of another class.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivTheme = Utils.findRequiredViewAsType(source, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
        target.ivPicMengceng = Utils.findRequiredViewAsType(source, R.id.iv_pic_mengceng, "field 'ivPicMengceng'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // Names such as ll_top_root and rl_price_root match the holder fields exactly, so renaming
        // one side without the other stops compilation.
        target.ll_top_root = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
        target.tvStatusTop = Utils.findRequiredViewAsType(source, R.id.tv_status_top, "field 'tvStatusTop'", TextView.class);
        target.tvStatusButtom = Utils.findRequiredViewAsType(source, R.id.tv_status_buttom, "field 'tvStatusButtom'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rl_price_root = Utils.findRequiredViewAsType(source, R.id.rl_price_root, "field 'rl_price_root'", RelativeLayout.class);
        target.iv_aj = Utils.findRequiredViewAsType(source, R.id.iv_aj, "field 'iv_aj'", ImageView.class);
        target.ll_root_pic = Utils.findRequiredViewAsType(source, R.id.ll_root_pic, "field 'll_root_pic'", LinearLayout.class);
        target.ivPicBig = Utils.findRequiredViewAsType(source, R.id.iv_pic_big, "field 'ivPicBig'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainVenueGoodsAdapter.MyHolder target = this.target;
        // A null target means unbind already ran, and throwing here makes a repeated call visible
        // instead of letting it pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the holder from keeping references to the views after
        // unbinding.
        target.rlRoot = null;
        target.ivPic = null;
        target.ivTheme = null;
        target.ivPicMengceng = null;
        target.ivLike = null;
        target.llLike = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvPrice2 = null;
        target.tvZanNum = null;
        target.llRoot = null;
        target.ll_top_root = null;
        target.tvStatusTop = null;
        target.tvStatusButtom = null;
        target.tvTop = null;
        target.llTop = null;
        target.rl_price_root = null;
        target.iv_aj = null;
        target.ll_root_pic = null;
        target.ivPicBig = null;

        this.target = null;
    }
}
