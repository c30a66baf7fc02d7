/*
 * Shows stored analytics event records in a pull-to-refresh list for testing. getPagerHistory
 * reads every stored file on a background thread, parses each file as a JSON array of entries, and
 * posts the entries with message 1 to the handler. The handler appends them to mList, the list the
 * adapter shows, and ends the refresh indicator. Pulling to refresh clears mList and reloads,
 * while the title bar's right button deletes all stored files but leaves the list as it is until
 * the next refresh. Tapping an entry opens one of two dialogs that show its text.
 */
package com.allerel.ajmall.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PointListAdapter;
import com.allerel.ajmall.utils.FileInnerUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBaseTip;
import com.allerel.ajmall.view.widget.DialogForPointTest;

import java.util.ArrayList;
import java.util.List;

public class PointTestActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;

    private PointListAdapter pointListAdapter;
    /**
     * Shared with the adapter; the loader thread collects records in its own list and they are
     * added here on the main thread through the handler.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_list;
    }

    @Override
    protected void initData() {
        getPagerHistory();
    }

    @Override
    protected void initView() {
        viewTitle.setTitle("埋点测试");
        viewTitle.showBackBtn(true);
        viewTitle.setRightText("删除全部");
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewTitle.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the files are removed; mList and the adapter keep the old entries, hence
                // the toast asking for a manual refresh.
                FileInnerUtils.delAllFile(context);
                ToastManager.shortToast(context, "删完之后记得刷新列表！");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        pointListAdapter = new PointListAdapter(context, mList);
        lvInfos.setAdapter(pointListAdapter);
    }

    @Override
    protected void initListeners() {
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing before reloading keeps entries from showing twice, since the handler
                // appends rather than replaces.
                mList.clear();
                getPagerHistory();
            }
        });

        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String info = mList.get(position);
                // Entries whose text contains "start" go to the plain tip dialog with its image
                // hidden; all others go to the point test dialog.
                if (info.contains("start")) {
                    DialogForBaseTip dialogForPointTest = new DialogForBaseTip(context, R.style.MyDialog_30);
                    dialogForPointTest.setTextInfos(info);
                    dialogForPointTest.isShowImg(false);
                    dialogForPointTest.show();
                } else {
                    DialogForPointTest dialogForPointTest = new DialogForPointTest(context, R.style.MyDialog_30);
                    dialogForPointTest.setTextInfos(info);
                    dialogForPointTest.show();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }


    /**
     * Created while the activity is constructed on the main thread, so this handler runs on the
     * main looper and is where mList and the adapter are updated after a load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    mList.addAll((List<String>) msg.obj);
                }
                // Runs for the initial load too, not only after a pull, and even when nothing was
                // loaded.
                lvInfos.onRefreshComplete();
                pointListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Reads every stored file on a new thread and posts its entries with message 1 to the handler,
     * which appends them to mList.
     */
    private void getPagerHistory() {
        try {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    List<String> loaded = new ArrayList<>();
                    List<String> fileName = FileInnerUtils.getAllFile(context, false);
                    for (int i = 0; i < fileName.size(); i++) {
                        // The stored text gets a closing "]" before parsing, so each file is
                        // expected to hold an array that was left unclosed.
                        String file = FileInnerUtils.readFile(context, fileName.get(i)) + "]";
                        try {
                            JSONArray jsonArray = JSON.parseArray(file);

                            for (int j = 0; j < jsonArray.size(); j++) {
                                loaded.add(jsonArray.get(j).toString());
                            }
                        } catch (Exception e) {
                            ToastManager.shortToast(context, "埋点测试页面 json格式化异常！！！！");
                        }
                    }

                    // Posted even when there are no files, so an empty list still reaches the
                    // handler and the refresh indicator still stops.
                    handler.obtainMessage(1, loaded).sendToTarget();
                }
            };
            new Thread(runnable).start();

        } catch (Exception e) {

        }
    }

}
