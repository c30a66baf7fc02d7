/*
 * Shows a tracking event's fields in a dialog as a list of labeled lines. setTextInfos parses a
 * JSON string, appends one line per known key to mList and notifies MyAdapter, whose getView draws
 * each line through a recycled ViewHolder bound by ButterKnife.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogForPointTest extends Dialog {

    private Context context;
    private ListView lv_infos;
    private List<String> mList = new ArrayList<>();
    private MyAdapter myAdapter;

    /**
     * initView sets the layout before OtherUtils.loadDialogWidth receives the dialog.
     */
    public DialogForPointTest(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView();
        OtherUtils.loadDialogWidth(context, this, 0.7f, false);
    }

    private void initView() {
        // The content view must be set first, since Dialog.findViewById searches it and would
        // return null before.
        setContentView(R.layout.dialog_point_test);
        lv_infos = (ListView) findViewById(R.id.lv_infos);
        myAdapter = new MyAdapter();
        lv_infos.setAdapter(myAdapter);
    }

    /**
     * Appends 13 lines in a fixed label order, reading keys 10, 12, 1, 2, 4, 5, 6, 7, 8, 9, 11, 13
     * and 14. A missing key gives null, so its line ends in "null"; earlier lines are kept, so a
     * second call lists both sets; malformed JSON makes parseObject throw before anything is
     * added.
     */
    public  void      setTextInfos(String jsonString){
        JSONObject  jobj    =  JSON.parseObject(jsonString);
        String  jsonString1  = jobj.getString("10");
        mList.add("所属页面："+jsonString1);
        String  jsonString2  = jobj.getString("12");
        mList.add("来源页面："+jsonString2);
        String  jsonString3  = jobj.getString("1");
        mList.add("事件名称："+jsonString3);
        String  jsonString4  = jobj.getString("2");
        mList.add("发生时间："+jsonString4);
        String  jsonString5  = jobj.getString("4");
        mList.add("设备号码："+jsonString5);
        String  jsonString6  = jobj.getString("5");
        mList.add("traceId："+jsonString6);
        String  jsonString7  = jobj.getString("6");
        mList.add("流量来源："+jsonString7);
        String  jsonString8  = jobj.getString("7");
        mList.add("平台名字："+jsonString8);
        String  jsonString9  = jobj.getString("8");
        mList.add("埋点版本："+jsonString9);
        String  jsonString10  = jobj.getString("9");
        mList.add("事件版本："+jsonString10);
        String  jsonString11  = jobj.getString("11");
        mList.add("位置索引："+jsonString11);
        String  jsonString12  = jobj.getString("13");
        mList.add("去向页面："+jsonString12);
        String  jsonString13  = jobj.getString("14");
        mList.add("拓展字段："+jsonString13);

        myAdapter.notifyDataSetChanged();
    }




    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack {

        public void onOk();
    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the list supplies one, reading its holder from the tag;
            // otherwise inflates a row and stores a new holder there.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_point_test, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTip.setText(mList.get(position));
            return convertView;
        }

    }


    static class ViewHolder {
        @BindView(R.id.tv_tip)
        TextView tvTip;

        /**
         * ButterKnife.bind fills tvTip from the row view and throws if tv_tip is absent.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
