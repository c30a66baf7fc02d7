/*
 * Butter Knife view binding for HomeVideoActivity. The constructors look up each bound id under a
 * root view and assign the matching activity field; findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind drops the target and nulls every bound field, which lets
 * the activity's null checks on pullToRefreshRecyclerView and rl_goods detect teardown.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.my_video.HomeListVideo;

public class HomeVideoActivity_ViewBinding implements Unbinder {
    private HomeVideoActivity target;

    @UiThread
    public HomeVideoActivity_ViewBinding(HomeVideoActivity target) {
        // The window's decor view is the default root, so any view in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeVideoActivity_ViewBinding(HomeVideoActivity target, View source) {
        this.target = target;
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
        target.my_video = Utils.findRequiredViewAsType(source, R.id.my_video, "field 'my_video'",HomeListVideo.class);
        target.rl_goods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
        target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
        target.rl_logo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
        target.iv_goods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'iv_goods'", ImageView.class);
        target.iv_goodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'iv_goodsImage'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
        target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
        target.ll_goods_data = Utils.findRequiredViewAsType(source, R.id.ll_goods_data, "field 'll_goods_data'", LinearLayout.class);
        target.pullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshRecyclerView, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoActivity target = this.target;
        // A second unbind throws, since target was already set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference to the activity before clearing the fields.
        this.target = null;
        target.iv_close = null;
        target.iv_volume = null;
        target.my_video = null;
        target.rl_goods = null;
        target.rl_parent = null;
        target.rl_logo = null;
        target.iv_goods = null;
        target.iv_goodsImage = null;
        target.tv_price = null;
        target.tv_price2 = null;
        target.rl_view = null;
        target.ll_goods_data = null;
        target.pullToRefreshRecyclerView = null;
    }
}
