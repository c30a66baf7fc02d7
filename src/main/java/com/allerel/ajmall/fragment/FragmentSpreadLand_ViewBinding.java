/*
 * Connects the views of FragmentSpreadLand's layout to its fields and later clears them, as a
 * ButterKnife Unbinder. The constructor looks up each id in the given root view and assigns the
 * cast view to the matching field of the target. unbind drops the target and sets those same
 * fields back to null. A binding can be unbound only once, and the target reference it holds
 * records whether that has happened.
 */
package com.allerel.ajmall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.booking.rtlviewpager.RtlViewPager;
import android.support.design.widget.AppBarLayout;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.SimpleRecycleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentSpreadLand_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. It is null once unbind has run.
     */
    private FragmentSpreadLand target;

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * has another type. Every id here must therefore exist in the inflated layout.
     */
    @UiThread
    public FragmentSpreadLand_ViewBinding(FragmentSpreadLand target, View source) {
        this.target = target;

        // The quoted description is only used in the error message when a lookup fails.
        target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.simpleRecycleView = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView, "field 'simpleRecycleView'", SimpleRecycleView.class);
        target.ll_free_gift_root = Utils.findRequiredViewAsType(source, R.id.ll_free_gift_root, "field 'll_free_gift_root'", LinearLayout.class);
        target.tv_free_gift = Utils.findRequiredViewAsType(source, R.id.tv_free_gift, "field 'tv_free_gift'", TextView.class);
        target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
        target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
        target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", MagicIndicator.class);
        target.viewpagerInfos = Utils.findRequiredViewAsType(source, R.id.viewpager_infos, "field 'viewpagerInfos'", RtlViewPager.class);

        // Each of the five picture groups binds a container, an image and a second image with the
        // _change suffix.
        target.rl_picture_one = Utils.findRequiredViewAsType(source, R.id.rl_picture_one, "field 'rl_picture_one'", RelativeLayout.class);
        target.picture_one = Utils.findRequiredViewAsType(source, R.id.picture_one, "field 'picture_one'", ImageView.class);
        target.picture_one_change = Utils.findRequiredViewAsType(source, R.id.picture_one_change, "field 'picture_one_change'", ImageView.class);
        target.rl_picture_two = Utils.findRequiredViewAsType(source, R.id.rl_picture_two, "field 'rl_picture_two'", RelativeLayout.class);
        target.picture_two = Utils.findRequiredViewAsType(source, R.id.picture_two, "field 'picture_two'", ImageView.class);
        target.picture_two_change = Utils.findRequiredViewAsType(source, R.id.picture_two_change, "field 'picture_two_change'", ImageView.class);
        target.rl_picture_three = Utils.findRequiredViewAsType(source, R.id.rl_picture_three, "field 'rl_picture_three'", RelativeLayout.class);
        target.picture_three = Utils.findRequiredViewAsType(source, R.id.picture_three, "field 'picture_three'", ImageView.class);
        target.picture_three_change = Utils.findRequiredViewAsType(source, R.id.picture_three_change, "field 'picture_three_change'", ImageView.class);
        target.rl_picture_four = Utils.findRequiredViewAsType(source, R.id.rl_picture_four, "field 'rl_picture_four'", RelativeLayout.class);
        target.picture_four = Utils.findRequiredViewAsType(source, R.id.picture_four, "field 'picture_four'", ImageView.class);
        target.picture_four_change = Utils.findRequiredViewAsType(source, R.id.picture_four_change, "field 'picture_four_change'", ImageView.class);
        target.rl_picture_five = Utils.findRequiredViewAsType(source, R.id.rl_picture_five, "field 'rl_picture_five'", RelativeLayout.class);
        target.picture_five = Utils.findRequiredViewAsType(source, R.id.picture_five, "field 'picture_five'", ImageView.class);
        target.picture_five_change = Utils.findRequiredViewAsType(source, R.id.picture_five_change, "field 'picture_five_change'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSpreadLand target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as unbound from this point on.
        this.target = null;

        // Drops the fragment's references to the bound views, field by field, in the order the
        // constructor set them.
        target.ll_promotion = null;
        target.tv_title = null;
        target.simpleRecycleView = null;
        target.ll_free_gift_root = null;
        target.tv_free_gift = null;
        target.tv_receive = null;
        target.appbar_layout = null;
        target.tabHost = null;
        target.viewpagerInfos = null;

        // The fifteen picture fields bound in the constructor, each set back to null.
        target.rl_picture_one = null;
        target.picture_one = null;
        target.picture_one_change = null;
        target.rl_picture_two = null;
        target.picture_two = null;
        target.picture_two_change = null;
        target.rl_picture_three = null;
        target.picture_three = null;
        target.picture_three_change = null;
        target.rl_picture_four = null;
        target.picture_four = null;
        target.picture_four_change = null;
        target.rl_picture_five = null;
        target.picture_five = null;
        target.picture_five_change = null;
    }
}
