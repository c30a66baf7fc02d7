/*
 * Shows a full-width dialog with a message and either a list of action buttons or a single
 * go-to-cart link, and setData decides which of the two is visible. The constructor inflates
 * dialog_free_gift_add_car_success, binds the adapter to the list field, wires the clicks and sets
 * the window width. Closing with the icon, or tapping a row that has an action, first reports an
 * event through PointUtils. The row then passes its action to AdverUtils, the link opens
 * CartActivity, and each of these dismisses the dialog. The back key also dismisses.
 */
package com.allerel.ajmall.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CartActivity;
import com.allerel.ajmall.adapter.FreeGiftDialogtemBtnAdapter;
import com.allerel.ajmall.bean.PaySuccessItemBtnBean;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogFreeGiftAddCarSuccess extends Dialog {
    private Context context;
    private TextView tv_go_car, tv_content;
    private ImageView iv_close;
    private ListView listview_btn;
    private FreeGiftDialogtemBtnAdapter freeGiftDialogtemBtnAdapter;
    /**
     * Filled only by setData, which appends and never clears, so repeated calls add their rows
     * after the earlier ones.
     */
    private List<PaySuccessItemBtnBean.Button> list = new ArrayList<>();

    public DialogFreeGiftAddCarSuccess(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        View myView = LayoutInflater.from(context).inflate(R.layout.dialog_free_gift_add_car_success, null);
        tv_content = myView.findViewById(R.id.tv_content);
        tv_go_car = (TextView) myView.findViewById(R.id.tv_go_car);
        iv_close = (ImageView) myView.findViewById(R.id.iv_close);
        listview_btn = (ListView) myView.findViewById(R.id.listview_btn);
        freeGiftDialogtemBtnAdapter = new FreeGiftDialogtemBtnAdapter(context, list);
        listview_btn.setAdapter(freeGiftDialogtemBtnAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a fixed event before closing; the row click below sends a different
                // first code with the same other two arguments.
                PointUtils.loadInPagerInfos(context,"0059002","2040","free_gift");
                DialogFreeGiftAddCarSuccess.this.dismiss();
            }
        });
        tv_go_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CartActivity with null as the extra argument, then closes the dialog.
                OtherUtils.openActivity(context, CartActivity.class, null);
                DialogFreeGiftAddCarSuccess.this.dismiss();
            }
        });
        listview_btn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose action is null neither report, navigate nor close.
                if (list.get(position).getAction() != null) {
                    PointUtils.loadInPagerInfos(context,
                            "0059001","2040",
                            "free_gift");
                    AdverUtils.toAdverForObj(context, list.get(position).getAction());
                    DialogFreeGiftAddCarSuccess.this.dismiss();
                }
            }
        });
        setContentView(myView);
    }

    private void loadDialogWidth() {
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
        // Multiplying by 1 keeps the full display width, for example 1080 px.
        p.width = d.getWidth() * 1; //宽度为屏幕的百分比
        getWindow().setAttributes(p);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back dismisses and consumes the event. Any other key returns false without calling
        // super, so Dialog's own key handling is bypassed for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    public void setData(PaySuccessItemBtnBean bean) {
        // errorMsg is set as plain text here, with no Html.fromHtml, so any markup is shown
        // literally.
        tv_content.setText(bean.getErrorMsg());

        // A non-null, non-empty button list shows the list and hides the cart link; a null or
        // empty list does the opposite. For example, two buttons give a visible list with two rows
        // and no link.
        if (bean.getButtonList() != null && bean.getButtonList().size() > 0) {
            listview_btn.setVisibility(View.VISIBLE);
            tv_go_car.setVisibility(View.GONE);
            list.addAll(bean.getButtonList());
            freeGiftDialogtemBtnAdapter.notifyDataSetChanged();
        } else {
            listview_btn.setVisibility(View.GONE);
            tv_go_car.setVisibility(View.VISIBLE);
        }
    }
}
