/*
 * Links GoodsCommentsActivity's eighteen view fields to views of its layout and later releases
 * them. Either constructor stores the target. The one-argument form searches the window's decor
 * view, and the other searches any root passed in. Each field is looked up with a checked type, so
 * a missing id or a view of another class stops binding with an exception naming the field. unbind
 * nulls the same fields and may run only once.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.allerel.ajmall.R;
import com.allerel.ajmall.view.CircleImageView;
import com.allerel.ajmall.view.TopTitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * Assigns GoodsCommentsActivity's bound view fields from its layout and clears them in unbind.
 */
public class GoodsCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbind has already run.
   */
  private GoodsCommentsActivity target;

  @UiThread
  public GoodsCommentsActivity_ViewBinding(GoodsCommentsActivity target) {
    // Needs the content view to be set already, since the decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCommentsActivity_ViewBinding(GoodsCommentsActivity target, View source) {
    this.target = target;

    // Lookups are independent, but if one throws, the fields bound before it stay assigned and the
    // rest stay unbound.
    target.pre_comments = Utils.findRequiredViewAsType(source, R.id.pre_comments, "field 'pre_comments'", PullToRefreshRecyclerView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tv_num1'", TextView.class);
    target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
    target.rb_motion = Utils.findRequiredViewAsType(source, R.id.rb_motion, "field 'rb_motion'", RatingBar.class);
    target.rb_motion2 = Utils.findRequiredViewAsType(source, R.id.rb_motion2, "field 'rb_motion2'", RatingBar.class);
    target.ll_tip1 = Utils.findRequiredViewAsType(source, R.id.ll_tip1, "field 'll_tip1'", LinearLayout.class);
    target.ll_tip2_root = Utils.findRequiredViewAsType(source, R.id.ll_tip2_root, "field 'll_tip2_root'", LinearLayout.class);
    target.ll_root_pd = Utils.findRequiredViewAsType(source, R.id.ll_root_pd, "field 'll_root_pd'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // The declared class is the project's CircleImageView, so a plain ImageView under this id
    // would fail the type check.
    target.ivTop2 = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'ivTop2'", CircleImageView.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentsActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps this binder from holding the activity.
    this.target = null;

    // Every field bound above is nulled here, so a field added to one list must be added to the
    // other.
    target.pre_comments = null;
    target.viewTitle = null;
    target.rlShop = null;
    target.tv_num = null;
    target.tv_num1 = null;
    target.tv_comment_title = null;
    target.rb_motion = null;
    target.rb_motion2 = null;
    target.ll_tip1 = null;
    target.ll_tip2_root = null;
    target.ll_root_pd = null;
    target.tvAdd = null;
    target.rlAdd = null;
    target.llButtom = null;
    target.ll_header = null;
    target.rl_parent = null;
    target.ivTop2 = null;
    target.ivCart = null;
  }
}
