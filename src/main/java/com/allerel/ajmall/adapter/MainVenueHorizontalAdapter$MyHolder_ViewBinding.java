/*
 * Binds a MainVenueHorizontalAdapter.MyHolder's view fields to the views of an inflated item and
 * clears them again. The constructor looks up each resource id under the source view through
 * ButterKnife's Utils, checks the view against the field's declared type, and stores the holder as
 * target. unbind nulls every field the constructor set and then target itself, so a second unbind
 * call fails. The fields assigned in the constructor and the fields cleared in unbind must stay
 * the same set, and both must match the fields declared in MyHolder.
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
import com.allerel.ajmall.view.CountTimeView;
import com.allerel.ajmall.view.SimpleRecycleView;

public class MainVenueHorizontalAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until the first unbind, and its null
   * state is how unbind detects a repeated call.
   */
  private MainVenueHorizontalAdapter.MyHolder target;

  /**
   * Every lookup here is required. If the layout under source lacks one of these ids, or the view
   * there is not of the expected class, the Utils call throws instead of leaving the field null.
   * The quoted string names the field in that error message.
   */
  @UiThread
  public MainVenueHorizontalAdapter$MyHolder_ViewBinding(MainVenueHorizontalAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.simpleRecycleView_sale = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView_sale, "field 'simpleRecycleView_sale'", SimpleRecycleView.class);
    target.ll_root_sale = Utils.findRequiredViewAsType(source, R.id.ll_root_sale, "field 'll_root_sale'", LinearLayout.class);
    target.simpleRecycleView_freegift_hot = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView_freegift_hot, "field 'simpleRecycleView_freegift_hot'", SimpleRecycleView.class);
    target.ll_root_freegift_hot = Utils.findRequiredViewAsType(source, R.id.ll_root_freegift_hot, "field 'll_root_freegift_hot'", LinearLayout.class);
    target.iv_free_gift_hot_top = Utils.findRequiredViewAsType(source, R.id.iv_free_gift_hot_top, "field 'iv_free_gift_hot_top'", ImageView.class);
    // Fields declared as plain View use findRequiredView without a type check, because any view
    // satisfies the field type.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.simpleRecycleView_coupon = Utils.findRequiredViewAsType(source, R.id.simpleRecycleView_coupon, "field 'simpleRecycleView_coupon'", SimpleRecycleView.class);
    target.ll_root_coupon = Utils.findRequiredViewAsType(source, R.id.ll_root_coupon, "field 'll_root_coupon'", LinearLayout.class);
    target.view_freegift_top = Utils.findRequiredView(source, R.id.view_freegift_top, "field 'view_freegift_top'");
    target.recyclerview_freegift = Utils.findRequiredViewAsType(source, R.id.recyclerview_freegift, "field 'recyclerview_freegift'", RecyclerView.class);
    target.ll_root_freegift = Utils.findRequiredViewAsType(source, R.id.ll_root_freegift, "field 'll_root_freegift'", LinearLayout.class);
    target.ll_freegift_more = Utils.findRequiredViewAsType(source, R.id.ll_freegift_more, "field 'll_freegift_more'", LinearLayout.class);
    target.iv_freegift = Utils.findRequiredViewAsType(source, R.id.iv_freegift, "field 'iv_freegift'", ImageView.class);
    target.tv_freegift_title = Utils.findRequiredViewAsType(source, R.id.tv_freegift_title, "field 'tv_freegift_title'", TextView.class);
    target.tv_freegift_more = Utils.findRequiredViewAsType(source, R.id.tv_freegift_more, "field 'tv_freegift_more'", TextView.class);
    target.view_flash_top = Utils.findRequiredView(source, R.id.view_flash_top, "field 'view_flash_top'");
    target.recyclerview_flash = Utils.findRequiredViewAsType(source, R.id.recyclerview_flash, "field 'recyclerview_flash'", RecyclerView.class);
    target.ll_root_flash = Utils.findRequiredViewAsType(source, R.id.ll_root_flash, "field 'll_root_flash'", LinearLayout.class);
    target.ll_flash_more = Utils.findRequiredViewAsType(source, R.id.ll_flash_more, "field 'll_flash_more'", LinearLayout.class);
    // The field name viewCount differs from the id view_count. The description string quotes the
    // field name, so an error message shows viewCount.
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", CountTimeView.class);
    target.tv_flash_title = Utils.findRequiredViewAsType(source, R.id.tv_flash_title, "field 'tv_flash_title'", TextView.class);
    target.tv_flash_more = Utils.findRequiredViewAsType(source, R.id.tv_flash_more, "field 'tv_flash_more'", TextView.class);
    target.view_category_top = Utils.findRequiredView(source, R.id.view_category_top, "field 'view_category_top'");
    target.recyclerview_selling = Utils.findRequiredViewAsType(source, R.id.recyclerview_selling, "field 'recyclerview_selling'", RecyclerView.class);
    target.ll_root_selling = Utils.findRequiredViewAsType(source, R.id.ll_root_selling, "field 'll_root_selling'", LinearLayout.class);
    target.iv_selling = Utils.findRequiredViewAsType(source, R.id.iv_selling, "field 'iv_selling'", ImageView.class);
    // The id is spelled view_lowprice_top and the field view_lowPrice_top. Each spelling must stay
    // matched to the layout and to the holder respectively.
    target.view_lowPrice_top = Utils.findRequiredView(source, R.id.view_lowprice_top, "field 'view_lowPrice_top'");
    // This lookup expects SimpleRecycleView, the declared field type, rather than RecyclerView.
    // Changing the field type without changing this class makes the type check throw at bind time.
    target.recyclerview_lowprice = Utils.findRequiredViewAsType(source, R.id.recyclerview_lowprice, "field 'recyclerview_lowprice'", SimpleRecycleView.class);
    target.ll_root_lowprice = Utils.findRequiredViewAsType(source, R.id.ll_root_lowprice, "field 'll_root_lowprice'", LinearLayout.class);
    target.ll_lowprice_more = Utils.findRequiredViewAsType(source, R.id.ll_lowprice_more, "field 'll_lowprice_more'", LinearLayout.class);
    target.iv_lowprice = Utils.findRequiredViewAsType(source, R.id.iv_lowprice, "field 'iv_lowprice'", ImageView.class);
    target.tv_lowprice_title = Utils.findRequiredViewAsType(source, R.id.tv_lowprice_title, "field 'tv_lowprice_title'", TextView.class);
    target.tv_lowprice_more = Utils.findRequiredViewAsType(source, R.id.tv_lowprice_more, "field 'tv_lowprice_more'", TextView.class);
    target.view_hot_promotion_top = Utils.findRequiredView(source, R.id.view_hot_promotion_top, "field 'view_hot_promotion_top'");
    target.recyclerview_hot_promotion = Utils.findRequiredViewAsType(source, R.id.recyclerview_hot_promotion, "field 'recyclerview_hot_promotion'", SimpleRecycleView.class);
    target.ll_root_hot_promotion = Utils.findRequiredViewAsType(source, R.id.ll_root_hot_promotion, "field 'll_root_hot_promotion'", LinearLayout.class);
    target.iv_hot_promotion = Utils.findRequiredViewAsType(source, R.id.iv_hot_promotion, "field 'iv_hot_promotion'", ImageView.class);
    target.tv_hot_promotion_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_promotion_title, "field 'tv_hot_promotion_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainVenueHorizontalAdapter.MyHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails fast rather than
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the rest of the method works through the local
    // copy.
    this.target = null;

    // Nulling each reference means the holder no longer keeps the inflated views reachable. Every
    // field assigned in the constructor appears in this list.
    target.simpleRecycleView_sale = null;
    target.ll_root_sale = null;
    target.simpleRecycleView_freegift_hot = null;
    target.ll_root_freegift_hot = null;
    target.iv_free_gift_hot_top = null;
    target.view_line1 = null;
    target.simpleRecycleView_coupon = null;
    target.ll_root_coupon = null;
    target.view_freegift_top = null;
    target.recyclerview_freegift = null;
    target.ll_root_freegift = null;
    target.ll_freegift_more = null;
    target.iv_freegift = null;
    target.tv_freegift_title = null;
    target.tv_freegift_more = null;
    target.view_flash_top = null;
    target.recyclerview_flash = null;
    target.ll_root_flash = null;
    target.ll_flash_more = null;
    target.viewCount = null;
    target.tv_flash_title = null;
    target.tv_flash_more = null;
    target.view_category_top = null;
    target.recyclerview_selling = null;
    target.ll_root_selling = null;
    target.iv_selling = null;
    target.view_lowPrice_top = null;
    target.recyclerview_lowprice = null;
    target.ll_root_lowprice = null;
    target.ll_lowprice_more = null;
    target.iv_lowprice = null;
    target.tv_lowprice_title = null;
    target.tv_lowprice_more = null;
    target.view_hot_promotion_top = null;
    target.recyclerview_hot_promotion = null;
    target.ll_root_hot_promotion = null;
    target.iv_hot_promotion = null;
    target.tv_hot_promotion_title = null;
  }
}
