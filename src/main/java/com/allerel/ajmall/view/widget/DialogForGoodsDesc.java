/*
 * Shows a bottom sheet, full width and two-thirds of the screen tall, that lists GoodsDescBean
 * entries through GoodsDescAdapter2 and has a close icon. The constructor stores the context and
 * list, builds the content, then sizes the window, so the list must be ready when the dialog is
 * created.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.GoodsDescAdapter2;
import com.allerel.ajmall.bean.GoodsDescBean;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.WrapContentListView;

import java.util.List;

public class DialogForGoodsDesc extends Dialog {
    private Context context;
    private List<GoodsDescBean> list;

    public DialogForGoodsDesc(@NonNull Context context,  List<GoodsDescBean> list) {
        super(context,R.style.MyDialog_30_Share);
        this.context = context;
        this.list = list;
        initView();
        loadDialogWidth();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.item_pop_goods_desc,null);
        WrapContentListView lv_desc = contentView.findViewById(R.id.lv_desc);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        // The adapter is created once, here, from the list passed to the constructor; nothing in
        // this dialog replaces it later.
        GoodsDescAdapter2 adapter2 = new GoodsDescAdapter2(context,list);
        lv_desc.setAdapter(adapter2);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close icon only dismisses the dialog; the list and adapter are left as they
                // are.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(contentView);
    }

    private void loadDialogWidth(){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        params.width = OtherUtils.getScreenWidth(context)*1;
        // Integer division runs first: a 2000-pixel screen gives 2000/3 = 666, times 2 = 1332
        // pixels.
        params.height = OtherUtils.getScreenHeight(context)/3*2;
        window.setAttributes(params);

    }

}
