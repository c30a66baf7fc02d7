/*
 * Wires the views of one goods row to the fields of CommentGoodsAdapter.ViewHolder and clears them
 * again. ButterKnife.bind(holder, view) in that holder's constructor looks this class up by name
 * and runs its constructor. The constructor fills nine fields from the row's layout. unbind()
 * later sets the same nine fields to null and can succeed only once.
 */
package com.allerel.ajmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allerel.ajmall.R;

public class CommentGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentGoodsAdapter.ViewHolder target;

  @UiThread
  public CommentGoodsAdapter$ViewHolder_ViewBinding(CommentGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or names a view of another class; the
    // quoted field name only labels that error message.
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tv_goods_num'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.reView = Utils.findRequiredViewAsType(source, R.id.rv_types, "field 'reView'", RecyclerView.class);
    target.reViewTag = Utils.findRequiredViewAsType(source, R.id.re_view_tag, "field 'reViewTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here with IllegalStateException, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBig = null;
    target.tvPrice = null;
    target.tvPrice2 = null;
    target.tvName = null;
    target.tv_goods_num = null;
    target.tvBtn = null;
    target.llRoot = null;
    target.reView = null;
    target.reViewTag = null;
  }
}
