/*
 * Lists the products of a payment: initView fills a RecyclerView through PayDialogGoodListAdapter,
 * titles it with the item count and fixes the list height. OtherUtils.loadDialogWidth then sizes
 * the window at a factor of 1.0. The two constructors differ only in the display type passed to
 * the adapter, and the first one uses 0.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PayDialogGoodListAdapter;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.review_decoration.SpaceItemDecoration3;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class DialogForPayGoodsList extends Dialog {
    private Context context;

    public DialogForPayGoodsList(@NonNull Context context, List<PayProductListBean> list) {
        super(context, R.style.MyDialog_30_Share);
        this.context = context;
        // Type 0 is the adapter mode used when the caller gives none.
        initView(list, 0);
        OtherUtils.loadDialogWidth(context, this, 1.0f, true);
    }

    private void initView(List<PayProductListBean> list, int type) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_goods_list, null);
        RecyclerView re_view = rootView.findViewById(R.id.re_view);
        TextView tv_title = rootView.findViewById(R.id.tv_title);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForPayGoodsList.this.dismiss();
            }
        });
        // For example, three products give the localized title followed by "(3)".
        tv_title.setText(context.getText(R.string.product_list_text) + "(" + list.size() + ")");
        myAdapter = new PayDialogGoodListAdapter(context, list);
        myAdapter.setType(type);
        re_view.addItemDecoration(new SpaceItemDecoration3(0));
        re_view.setLayoutManager(new LinearLayoutManager(context));
        re_view.setAdapter(myAdapter);

        // The cast assumes re_view's parent in dialog_pay_goods_list is a RelativeLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) re_view.getLayoutParams();
        // Sets the list to two thirds of the screen height, for example 1280 px on a 1920 px
        // screen; longer lists scroll inside it.
        param.height = OtherUtils.getScreenHeight(context) * 2 / 3;
        re_view.setLayoutParams(param);
        setContentView(rootView);
    }

    public DialogForPayGoodsList(@NonNull Context context, List<PayProductListBean> list, int type) {
        super(context, R.style.MyDialog_30_Share);
        this.context = context;
        initView(list, type);
        OtherUtils.loadDialogWidth(context, this, 1.0f, true);
    }

    /**
     * Assigned in initView, which runs from the constructor before any caller can use the dialog.
     */
    private PayDialogGoodListAdapter myAdapter;

    public interface ICallBack {
        public void onClick(int index);
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

}
