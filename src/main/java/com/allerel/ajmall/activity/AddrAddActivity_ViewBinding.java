/*
 * Binds the address-entry form's views to the fields of AddrAddActivity: each id is looked up in a
 * source view, cast to the field's declared type and stored on the activity. unbind sets all of
 * those same fields back to null. The one-argument constructor uses the activity window's decor
 * view as the source, so the activity's content layout must already be set when it runs. Each
 * binding can be unbound once; the held target is the only state, and clearing it marks the
 * binding as spent.
 */
package com.allerel.ajmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.TopTitleBar;

public class AddrAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and later cleared; null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AddrAddActivity target;

  @UiThread
  public AddrAddActivity_ViewBinding(AddrAddActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found from it; before setContentView the lookups would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrAddActivity_ViewBinding(AddrAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given class. The
    // quoted field name goes into the error message so the broken binding can be traced.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TopTitleBar.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.etName1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'etName1'", EditText.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'etName2'", EditText.class);
    target.tvCountryLeft = Utils.findRequiredViewAsType(source, R.id.tv_country_left, "field 'tvCountryLeft'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // This row layout is bound here, while the text view inside the same feature, tvLocation, is
    // bound further down under the id tv_longitude_latitude, so the field and id names differ for
    // that one.
    target.rlLongitudeLatitude = Utils.findRequiredViewAsType(source, R.id.rl_longitude_latitude, "field 'rlLongitudeLatitude'", RelativeLayout.class);
    target.rlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    target.tvProvinceLeft = Utils.findRequiredViewAsType(source, R.id.tv_province_left, "field 'tvProvinceLeft'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.rlProvince = Utils.findRequiredViewAsType(source, R.id.rl_province, "field 'rlProvince'", RelativeLayout.class);
    target.tvCityLeft = Utils.findRequiredViewAsType(source, R.id.tv_city_left, "field 'tvCityLeft'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    target.tvStreetLeft = Utils.findRequiredViewAsType(source, R.id.tv_street_left, "field 'tvStreetLeft'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.rlStreet = Utils.findRequiredViewAsType(source, R.id.rl_street, "field 'rlStreet'", RelativeLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.tvAddr2 = Utils.findRequiredViewAsType(source, R.id.tv_addr2, "field 'tvAddr2'", TextView.class);
    target.etAddr2 = Utils.findRequiredViewAsType(source, R.id.et_addr2, "field 'etAddr2'", EditText.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", TextView.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'etPostcode'", EditText.class);
    // Field names mix camelCase and underscores; the names must match the activity's fields
    // exactly, so renaming a field there means changing both the assignment and the quoted name
    // here.
    target.rl_postcode = Utils.findRequiredViewAsType(source, R.id.rl_postcode, "field 'rl_postcode'", RelativeLayout.class);
    target.tvStarCode = Utils.findRequiredViewAsType(source, R.id.tv_star_code, "field 'tvStarCode'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'etPhone2'", EditText.class);
    target.tvAddrType = Utils.findRequiredViewAsType(source, R.id.tv_addr_type, "field 'tvAddrType'", TextView.class);
    target.tvAddrTypeLeft = Utils.findRequiredViewAsType(source, R.id.tv_addr_type_left, "field 'tvAddrTypeLeft'", TextView.class);
    target.rlAddrType = Utils.findRequiredViewAsType(source, R.id.rl_addr_type, "field 'rlAddrType'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvLandmark = Utils.findRequiredViewAsType(source, R.id.tv_landmark, "field 'tvLandmark'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etLandmark = Utils.findRequiredViewAsType(source, R.id.et_landmark, "field 'etLandmark'", EditText.class);
    // SwitchView comes from the ch.ielse library rather than the Android widget set, so the layout
    // element must be that class or the cast check throws.
    target.mSwitchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'mSwitchView'", SwitchView.class);
    target.rl_switch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rl_switch'", RelativeLayout.class);
    // The field name and the layout id differ here: tvLocation reads from tv_longitude_latitude.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_longitude_latitude, "field 'tvLocation'", TextView.class);
    target.tv_saveBtn = Utils.findRequiredViewAsType(source, R.id.tv_saveBtn, "field 'tv_saveBtn'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.iv_country_arrow = Utils.findRequiredViewAsType(source, R.id.iv_country_arrow, "field 'iv_country_arrow'", ImageView.class);
    target.ll_top_more = Utils.findRequiredViewAsType(source, R.id.ll_top_more, "field 'll_top_more'", LinearLayout.class);
    target.ll_buttom_more = Utils.findRequiredViewAsType(source, R.id.ll_buttom_more, "field 'll_buttom_more'", LinearLayout.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrAddActivity target = this.target;
    // A second unbind on the same binding reaches this check and throws instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so even if clearing were
    // interrupted the binding would still count as spent.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, so the activity
    // keeps no references to views from this layout after unbinding; a field added to the
    // constructor needs a matching line here.
    target.viewTitle = null;
    target.tvName1 = null;
    target.etName1 = null;
    target.tvName2 = null;
    target.etName2 = null;
    target.tvCountryLeft = null;
    target.tvCountry = null;
    target.rlLongitudeLatitude = null;
    target.rlCountry = null;
    target.tvProvinceLeft = null;
    target.tvProvince = null;
    target.rlProvince = null;
    target.tvCityLeft = null;
    target.tvCity = null;
    target.rlCity = null;
    target.tvStreetLeft = null;
    target.tvStreet = null;
    target.rlStreet = null;
    target.tvAddr = null;
    target.etAddr = null;
    target.tvAddr2 = null;
    target.etAddr2 = null;
    target.tvPostcode = null;
    target.etPostcode = null;
    target.rl_postcode = null;
    target.tvStarCode = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.etPhone2 = null;
    target.tvAddrType = null;
    target.tvAddrTypeLeft = null;
    target.rlAddrType = null;
    target.tvRemark = null;
    target.tvLandmark = null;
    target.etRemark = null;
    target.etLandmark = null;
    target.mSwitchView = null;
    target.rl_switch = null;
    target.tvLocation = null;
    target.tv_saveBtn = null;
    target.tv_call = null;
    target.iv_country_arrow = null;
    target.ll_top_more = null;
    target.ll_buttom_more = null;
    target.tv_setting = null;
  }
}
