/*
 * Lets the user choose a gender and a birthday, prefills both from saved server settings, and
 * posts the choice before opening GuideThreeActivity. initView builds the date picker first.
 * initData then requests the saved settings, and the response fills the tip texts, the highlighted
 * gender, the picker's selected date and the stored category IDs. The gender rows and the picker
 * update sexType and birthday, which the next button sends. Most interactions also log a tracking
 * event through PointUtils.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.SexSelectBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registering this route path lets the screen be opened by path through ARouter as well as by
 * class.
 */
@Route(path = "/ajmall/settingHobby")
public class SexSelectActivity extends BaseActivity {
  @BindView(R.id.ll_man) LinearLayout llMan;
  @BindView(R.id.tv_sex_tip) TextView tvSexTip;
  @BindView(R.id.ll_men) LinearLayout llMen;
  @BindView(R.id.tv_birthday_left) TextView tvBirthdayLeft;
  @BindView(R.id.tv_birthday_mid) TextView tvBirthdayMid;
  @BindView(R.id.tv_birthday_tip) TextView tvBirthdayTip;
  @BindView(R.id.btn_nex) Button btnNex;
  @BindView(R.id.iv_back) ImageView iv_back;
  @BindView(R.id.ll_choose_men) LinearLayout ll_choose_men;
  @BindView(R.id.ll_choose_man) LinearLayout ll_choose_man;
  @BindView(R.id.rl_birthday_check) RelativeLayout rlBirthdayCheck;
  @BindView(R.id.tv_birthday) TextView tvBirthday;
  /**
   * postData sends nothing while this is -1. Only the two gender rows or a server value of "1" or
   * "2" change it.
   */
  private int sexType = - 1; // -1 未选择 1 男 2女
  /**
   * Sent exactly as held in the birthday parameter, in the joined year-month-day form set by the
   * server response or the picker.
   */
  private String birthday = "";
  /**
   * Starts as an ArrayList, which the cast in postData relies on when the server never replaces
   * it.
   */
  private List<Integer> category1Ids = new ArrayList<>();
  private DateTimePicker picker;
  /**
   * These three start empty, so the first confirmed pick logs the year, month and day change
   * events together.
   */
  private String year_last = "";
  private String month_last = "";
  private String day_last = "";

  @Override protected void initListeners() {
    // The two gender rows are exclusive: each shows its own checked layout, hides the other one
    // and overwrites sexType.
    llMan.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PointUtils.loadInPagerInfos(context, "0007002", "1450", "preference-gender", "me");
        ll_choose_men.setVisibility(View.GONE);
        ll_choose_man.setVisibility(View.VISIBLE);
        sexType = 1;
      }
    });
    llMen.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PointUtils.loadInPagerInfos(context, "0007002", "1450", "preference-gender", "me");
        ll_choose_men.setVisibility(View.VISIBLE);
        ll_choose_man.setVisibility(View.GONE);
        sexType = 2;
      }
    });
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PointUtils.loadInPagerInfos(context, "0007009", "1450", "preference-gender", "me");
        finish();
      }
    });
    btnNex.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PointUtils.loadInPagerInfos(context, "0007008", "1450", "preference-gender", "me");
        postData();
      }
    });
    rlBirthdayCheck.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // picker is created in initView, so this handler depends on initView having run before any
        // click.
        picker.show();
        PointUtils.loadInPagerInfos(context, "0007003", "1450", "preference-gender", "me");
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_sex_select;
  }

  @Override protected void initData() {
    StatusUtils.setStatusBarColor2(this, getResources().getColor(R.color.white));
    // The network request is started only after the status bar colour is set. Its response runs
    // later and needs picker to exist already.
    getData();
  }

  @Override protected void initView() {
    // Must run before getData's response arrives, because that response calls
    // picker.setSelectedItem.
    onYearMonthDayTimePicker();
  }

  /**
   * Runs on every start, so the page-entry event is logged each time the screen becomes visible,
   * not just once.
   */
  @Override protected void onStart() {
    super.onStart();
    //埋点 进入偏好设置页
    PointUtils.loadInPagerInfos(context, "0007001", "1450", "preference-gender");
  }

  private void getData() {
    OkHttpUtils.get()
        .url(ConstantUrl.URL_SETTING_LIKE)
        .headers(OtherUtils.getHeaderParams(context))
        .params(OtherUtils.getCommonParams())
        .build()
        .execute(new BeanCallback(context) {
          @Override public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
          }

          @Override public void onResponse(Response response, int id) {
            super.onResponse(response, id);
            // Returns early when the bound views are already null, so a late response does not
            // touch cleared fields.
            if (tvSexTip == null) return;
            if (TextUtils.isEmpty(responseBody)) return;
            JSONObject object = JSON.parseObject(responseBody);
            // Only the code "000000" counts as success. Any other code leaves the screen as it
            // was.
            if (object.getString("code").equals("000000")) {
              SexSelectBean beans = JSON.parseObject(object.getJSONObject("data").toString(), SexSelectBean.class);
              String sexDesc = beans.getSexDesc();
              String birthdayDesc = beans.getBirthdayDesc();
              if (! TextUtils.isEmpty(sexDesc)) {
                tvSexTip.setText(sexDesc);
                tvSexTip.setVisibility(View.VISIBLE);
              }
              if (! TextUtils.isEmpty(birthdayDesc)) {
                tvBirthdayTip.setText(birthdayDesc);
                tvBirthdayTip.setVisibility(View.VISIBLE);
              }
              String sex = beans.getSex();
              // A sex value other than "1" or "2" leaves both the highlight and sexType unchanged.
              if (! TextUtils.isEmpty(sex)) {
                if (sex.equals("1")) {
                  ll_choose_men.setVisibility(View.GONE);
                  ll_choose_man.setVisibility(View.VISIBLE);
                  sexType = 1;
                } else if (sex.equals("2")) {
                  ll_choose_men.setVisibility(View.VISIBLE);
                  ll_choose_man.setVisibility(View.GONE);
                  sexType = 2;
                }
              }
              // The field takes the server value even when it is empty. A later post resends that
              // value unless the picker changes it.
              SexSelectActivity.this.birthday = beans.getBirthday();
              String birthday = beans.getBirthday();
              if (! TextUtils.isEmpty(birthday)) {
                tvBirthdayMid.setText(birthday);
                // Expects three numeric parts separated by '-', in year, month, day order. Hour
                // and minute are passed as 0 because only a date is chosen.
                String[] split = birthday.split("-");
                int i = Integer.parseInt(split[0]);
                int i1 = Integer.parseInt(split[1]);
                int i2 = Integer.parseInt(split[2]);
                picker.setSelectedItem(i, i1, i2, 0, 0);
              }
              // An empty server list does not overwrite category1Ids, so the list passed on stays
              // the previous one.
              if (beans.getPreferences() != null && beans.getPreferences().getCategory1Ids().size() > 0) {
                category1Ids = beans.getPreferences().getCategory1Ids();
              }
            }
          }
        });
  }

  private void onYearMonthDayTimePicker() {
    // The current time is turned into a year-month-day string and split into three integers for
    // the range and default selection.
    String ymd = TimeUtils.getYmd(System.currentTimeMillis() + "");
    String[] split = ymd.split("-");
    int i = Integer.parseInt(split[0]);
    int i1 = Integer.parseInt(split[1]);
    int i2 = Integer.parseInt(split[2]);
    picker = new DateTimePicker(this, 0, -1);
    picker.setLabel("", "", "", "", "");
    // The range starts on 1 January of the year 100 years back (year i gives i - 100) and ends
    // today, and today is preselected.
    picker.setDateRangeStart(i - 100, 1, 1);
    picker.setDateRangeEnd(i, i1, i2);
    picker.setSelectedItem(i, i1, i2, 0, 0);
    picker.setCancelTextColor(getResources().getColor(R.color.gray_999999));
    picker.setSubmitTextColor(getResources().getColor(R.color.black_333333));
    picker.setTopLineColor(getResources().getColor(R.color.gray_999999));
    picker.setLabelTextColor(getResources().getColor(R.color.gray_999999));
    picker.setDividerColor(getResources().getColor(R.color.gray_999999));
    picker.setTextColor(getResources().getColor(R.color.black_333333), getResources().getColor(R.color.gray_999999));
    picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
      @Override public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
        // Joins the parts exactly as the picker passes them, so any zero padding comes from the
        // picker and is sent unchanged.
        birthday = year + "-" + month + "-" + day;
        tvBirthdayMid.setText(birthday);
        // Each part logs its change event only when it differs from the last confirmed value. The
        // confirm event below is logged on every pick.
        if (! year.equals(year_last)) {
          PointUtils.loadInPagerInfos(context, "0007004", "1450", "preference-gender", "me"); //埋点 切换年
          year_last = year;
        }
        if (! month.equals(month_last)) {
          PointUtils.loadInPagerInfos(context, "0007005", "1450", "preference-gender", "me"); //埋点 切换月
          month_last = month;
        }
        if (! day.equals(day_last)) {
          PointUtils.loadInPagerInfos(context, "0007006", "1450", "preference-gender", "me"); //埋点 切换日
          day_last = day;
        }
        PointUtils.loadInPagerInfos(context, "0007007", "1450", "preference-gender", "me"); // 埋点 点击确定
      }
    });
  }

  private void postData() {
    // A request needs a gender. The birthday may still be empty when it is sent.
    if (sexType == - 1) return;
    OkHttpUtils.post()
        .url(ConstantUrl.URL_SETTING_LIKE2)
        .headers(OtherUtils.getHeaderParams(context))
        .addParams("sex", "" + sexType)
        .addParams("birthday", birthday)
        .build()
        .execute(new BeanCallback(context) {
          @Override public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
          }

          @Override public void onResponse(Response response, int id) {
            super.onResponse(response, id);
            if (TextUtils.isEmpty(responseBody)) return;
            JSONObject object = JSON.parseObject(responseBody);
            if (object.getString("code").equals("000000")) {
              Bundle bundle = new Bundle();
              bundle.putBoolean("isFromSex", true);
              // The key is added only when there are IDs, so the next screen finds no key rather
              // than an empty list.
              if (category1Ids.size() > 0) {
                bundle.putIntegerArrayList("category1Ids", (ArrayList<Integer>) category1Ids);
              }
              // The screen finishes right after opening the next one, so going back from there
              // skips this screen.
              OtherUtils.openActivity(context, GuideThreeActivity.class, bundle);
              finish();
            }
          }
        });
  }
}
