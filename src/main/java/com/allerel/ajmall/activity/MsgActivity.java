/*
 * Shows a paged list of server messages with pull-to-refresh in both directions, a read-all action
 * in the title bar and a date-time picker for choosing a contact time on some messages. getData
 * loads the page held in pageNumber, replacing the list on page 1 and appending otherwise.
 * onResume, pull-down, read-all and a submitted time all reset to page 1 and reload. Tapping a
 * clickable message records its id in messageId. For an unreachable-order message with no callable
 * time, the tap opens the picker, and confirming the picker sends that id and the chosen time
 * through commitTime.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.MsgAdapter;
import com.allerel.ajmall.bean.ConversationBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.LoginUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.TimeUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Route(path = "/ajmall/message_list")
public class MsgActivity extends BaseActivity {
    private String page = "";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    private List<ConversationBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Next page to request. When it is 1, the next response replaces the list. It only advances
     * after a non-empty page arrives.
     */
    private int pageNumber = 1;
    /**
     * Year taken when the picker is built. The picker chooses only month, day, hour and minute, so
     * every picked time uses this year.
     */
    private int year;
    private MsgAdapter msgAdapter;
    /**
     * Id of the last tapped message, set even when the tap goes no further. commitTime sends it
     * with the chosen time.
     */
    private String messageId;
    private DateTimePicker picker;
    /**
     * Moment the picker was built, in milliseconds. It is compared in seconds against the picked
     * time to log whether the default was changed.
     */
    private long currentTimeMillis;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Set once the read-all button is tapped. While it is true, the read-all text stays hidden
     * after a page-1 load.
     */
    private boolean isClickAll;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_ask)
    TextView tvAsk;

    @Override
    protected void initData() {
        // The adapter wraps the same list instance that getData clears and fills, so changes
        // appear after notifyDataSetChanged.
        msgAdapter = new MsgAdapter(context, list);
        lvInfos.setAdapter(msgAdapter);
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        // The picker is built once here and reused for every qualifying tap.
        onYearMonthDayTimePicker();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        lvInfos.setMode(PullToRefreshBase.Mode.BOTH);
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 so the response replaces the list. Pull-up keeps
                // pageNumber and appends the next page.
                pageNumber = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        inflater = LayoutInflater.from(context);
        ListView listView = lvInfos.getRefreshableView();
        // A header and a footer are added from the same layout. The header shifts item positions
        // by one, which the item click handler subtracts.
        View header1 = inflater.inflate(R.layout.item_header_20, null);
        listView.addHeaderView(header1);
        View header2 = inflater.inflate(R.layout.item_header_20, null);
        listView.addFooterView(header2);
    }

    private void getData() {
        // Shows the loading dialog for every request, and each callback below dismisses it.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_SERVICE_SYSTEM).headers(OtherUtils.getHeaderParams(context))
                .tag(context).params(OtherUtils.getCommonParams()).addParams("pageNumber", pageNumber + "")
                .build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
                // The callback can arrive after the bound list view is gone. This check stops the
                // handler before it touches views.
                if (lvInfos == null) {
                    return;
                }
                // Ends the pull indicator whether or not the body turns out to be usable.
                lvInfos.onRefreshComplete();
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (lvInfos == null) {
                    return;
                }
                lvInfos.onRefreshComplete();
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(responseBody);
                // Only code 000000 counts as success. Any other code leaves the list and views as
                // they were.
                if (obj.getString("code").equals("000000")) {
                    JSONObject data = obj.getJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    String title = data.getString("title");
                    // On page 1 the old items are dropped before the new ones are added, and a
                    // non-empty server title replaces the bar title.
                    if (pageNumber == 1) {
                        list.clear();
                        if (!TextUtils.isEmpty(title)) {
                            viewTitle.setTitle(title);
                        }
                    }
                    JSONArray array = data.getJSONArray("messageList");
                    if (array != null) {
                        List<ConversationBean> temp = JSON.parseArray(array.toString(), ConversationBean.class);
                        list.addAll(temp);
                        //如果是第一次加载的时候
                        if (pageNumber == 1) {
                            // After a page-1 load, an empty list shows the no-data view and hides
                            // read-all. Otherwise read-all shows in red unless isClickAll is set.
                            if (list.size() == 0) {
                                viewTitle.setRightText("");
                                rl_no_data.setVisibility(View.VISIBLE);
                            } else {
                                if (isClickAll) {
                                    viewTitle.setRightText("");
                                } else {
                                    viewTitle.setRightText(getText(R.string.text_read_all).toString(), getResources().getColor(R.color.red_FE3824));
                                }
                                rl_no_data.setVisibility(View.GONE);
                            }
                        }
                        msgAdapter.notifyDataSetChanged();
                        // Example: page 1 returns 10 items, so pageNumber becomes 2. A pull-up
                        // that then returns 0 items leaves it at 2, so the next pull-up asks for
                        // page 2 again.
                        if (temp.size() != 0) {
                            pageNumber++;
                        }
                    } else {
                        // With no messageList at all, the empty view is shown and read-all is
                        // hidden, whatever page was requested.
                        viewTitle.setRightText("");
                        rl_no_data.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so the list is rebuilt rather than
        // appended to.
        pageNumber = 1;
        getData();

    }

    public void onYearMonthDayTimePicker() {
        //当前时间戳
        currentTimeMillis = System.currentTimeMillis();
        // getYmd output is split on '-' into year, month and day, and getHm output on ':' into
        // hour and minute. Both formats must stay numeric in that order or parseInt throws.
        String[] split = TimeUtils.getYmd(currentTimeMillis + "").split("-");
        year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        String[] split2 = TimeUtils.getHm(currentTimeMillis + "", false).split(":");
        int hour = Integer.parseInt(split2[0]);
        int minute = Integer.parseInt(split2[1]);

        picker = new DateTimePicker(this, 2, 2);
        picker.getRootView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        picker.setLabel("", "", "", "", "");
        // The range covers the whole calendar year, from month 1 day 1 through month 12 day 31,
        // and the picker opens on the current month, day and time.
        picker.setDateRangeStart(1, 1);
        picker.setDateRangeEnd(12, 31);
        picker.setSelectedItem(month, day, hour, minute);
        picker.setCancelTextColor(getResources().getColor(R.color.gray_999999));
        picker.setSubmitTextColor(getResources().getColor(R.color.black_333333));
        picker.setTopLineColor(getResources().getColor(R.color.gray_999999));
        picker.setLabelTextColor(getResources().getColor(R.color.gray_999999));
        picker.setDividerColor(getResources().getColor(R.color.gray_999999));
        picker.setTextColor(getResources().getColor(R.color.black_333333), getResources().getColor(R.color.gray_999999));
        picker.setOnDateTimePickListener(new DateTimePicker.OnMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String month, String day, String hour, String minute) {
                OtherUtils.doPointForGoogle(context, "sysMsg_time_widget_confirm");
                // The picked strings are parsed to ints, combined with the stored year, and
                // converted from milliseconds to seconds, the unit sent to commitTime.
                long millis2 = TimeUtils.getMillis2(year, Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute)) / 1000;
                commitTime(millis2 + "");
                // The update event fires only when the picked second differs from the second the
                // picker was built at. Confirming the default logs only the confirm event.
                if (currentTimeMillis / 1000 != millis2) {
                    OtherUtils.doPointForGoogle(context, "sysMsg_time_widget_update_count");
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickAll = true;
                OtherUtils.doPointForGoogle(context, "sysMsg_read_all_button");
                readAll();
            }
        });
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(page)) {
                    return;
                }
            }
        });
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list header, so position 1 is list item 0. Taps on the
                // header, the footer or beyond the list are ignored.
                if (position - 1 < 0 || position - 1 >= list.size()) {
                    return;
                }
                ConversationBean conversationBean = list.get(position - 1);
                messageId = conversationBean.getId();
                // Only messages whose clickable flag is the string 1 go any further.
                if (!"1".equals(conversationBean.getFormatData().getClickable())) {
                    return;
                }
                String callableTime = conversationBean.getCallableTime();
                // The picker opens only for push_order_cannot_reach messages that have no callable
                // time yet.
                if (conversationBean.getMessageType().equals("push_order_cannot_reach") && TextUtils.isEmpty(callableTime)) {
                    OtherUtils.doPointForGoogle(context, "sysMsg_tap_contact_time");
                    picker.show();
                    // The cancel handler is set each time the picker opens, so cancelling logs its
                    // event and dismisses the picker.
                    picker.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OtherUtils.doPointForGoogle(context, "sysMsg_time_widget_close");
                            picker.dismiss();
                        }
                    });
                }
            }
        });
        etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-out users go on to the login call below; a logged-in tap does
                // nothing.
                if (LoginUtils.isLogin(context)) {
                    return;
                }
                ABTestUtils.loginIn(context, 1, "", "", "");
            }
        });


    }

    /**
     * Marks all messages read. On success, read-all is hidden and page 1 reloads to show the new
     * state.
     */
    private void readAll() {
        OkHttpUtils.post().url(ConstantUrl.URL_MESSAGE_READ_ALL).headers(OtherUtils.getHeaderParams(context))
                .tag(context).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(responseBody);
                if (obj.getString("code").equals("000000")) {
                    viewTitle.setRightText("");
                    pageNumber = 1;
                    getData();
                }
            }
        });
    }

    /**
     * Sends the chosen time in seconds together with messageId. On success, the server's message
     * is shown in a dialog and page 1 reloads.
     */
    private void commitTime(String millis) {
        OkHttpUtils.post().url(ConstantUrl.URL_COMMIT_TIME).headers(OtherUtils.getHeaderParams(context))
                .tag(context).addParams("messageId", messageId).addParams("date", millis).build().execute(new BeanCallback(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss((Activity) context);
            }

            @Override
            public void onResponse(Response response, int id) {
                super.onResponse(response, id);
                LoadingDialog.dismiss((Activity) context);
                if (TextUtils.isEmpty(responseBody)) {
                    return;
                }
                JSONObject obj = JSON.parseObject(responseBody);
                if (obj.getString("code").equals("000000")) {
                    String message = obj.getString("message");
                    DialogForBaseTip dialogForBaseTip = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForBaseTip.setTextInfos(message);
                    dialogForBaseTip.show();
                    pageNumber = 1;
                    getData();
                }
            }
        });
    }
}
