/*
 * Shows a full-width dialog with an HTML message and a list of action buttons. The constructor
 * inflates dialog_free_gift_add_car_fail, binds a FreeGiftDialogtemBtnAdapter to the list field
 * and sets the window width. setData then fills the message and appends the bean's buttons to that
 * list, and notifyDataSetChanged makes the adapter pick them up. Tapping a row whose action is
 * non-null passes that action to AdverUtils.toAdverForObj and closes the dialog, while the close
 * icon only dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.FreeGiftDialogtemBtnAdapter;
import com.allerel.ajmall.bean.PaySuccessItemBtnBean;
import com.allerel.ajmall.utils.AdverUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogFreeGiftAddCarFail extends Dialog {
    private Context context;
    private ImageView iv_close;
    private ListView listview_btn;
    private FreeGiftDialogtemBtnAdapter freeGiftDialogtemBtnAdapter;
    /**
     * Filled only by setData, which appends and never clears, so a second setData call adds its
     * buttons after those from the first.
     */
    private List<PaySuccessItemBtnBean.Button> list = new ArrayList<>();
    private TextView tv_content;

    public DialogFreeGiftAddCarFail(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        // Inflated with no parent, so layout_ attributes on the XML root are not applied;
        // loadDialogWidth sets the window width instead.
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_free_gift_add_car_fail, null);
        tv_content = myView.findViewById(R.id.tv_content);
        iv_close = (ImageView) myView.findViewById(R.id.iv_close);
        listview_btn = (ListView) myView.findViewById(R.id.listview_btn);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFreeGiftAddCarFail.this.dismiss();
            }
        });
        freeGiftDialogtemBtnAdapter = new FreeGiftDialogtemBtnAdapter(context, list);
        listview_btn.setAdapter(freeGiftDialogtemBtnAdapter);
        setContentView(myView);

        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose action is null do nothing and leave the dialog open.
                if (list.get(position).getAction() != null) {
                    AdverUtils.toAdverForObj(context, list.get(position).getAction());
                    DialogFreeGiftAddCarFail.this.dismiss();
                }
            }
        });
    }

    private void loadDialogWidth() {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // Multiplying by 1 gives the full display width, so a 1080 px display gives a 1080 px wide
        // dialog.
        p.width = d.getWidth() * 1; //宽度为屏幕的百分比
        getWindow().setAttributes(p);
    }

    public void setData(PaySuccessItemBtnBean bean, String type) {
        // type picks the text source: "free_gift" shows errorMsg and any other value shows tip.
        // equals is called on type, so type cannot be null. Html.fromHtml renders markup in either
        // text.
        if (type.equals("free_gift")){
            tv_content.setText(Html.fromHtml(bean.getErrorMsg()));
        }else {
            tv_content.setText(Html.fromHtml(bean.getTip()));
        }
        list.addAll(bean.getButtonList());
        // Needed so the ListView redraws with the rows just appended.
        freeGiftDialogtemBtnAdapter.notifyDataSetChanged();
    }
}
