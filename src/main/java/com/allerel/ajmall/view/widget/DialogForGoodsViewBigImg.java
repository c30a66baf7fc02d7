/*
 * Shows a view supplied by the caller in a full-width dialog anchored to the bottom of the screen.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.OtherUtils;

public class DialogForGoodsViewBigImg extends Dialog {
    private Context context;

    public DialogForGoodsViewBigImg(@NonNull Context context, View view) {
        super(context, R.style.MyDialog_30_out);
        this.context = context;
        // The view must not already have a parent, because setContentView adds it to this dialog's
        // window.
        setContentView(view);
        loadDialogWidth();
    }

    private void loadDialogWidth(){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Multiplying by 1 keeps the full screen width; the height is left to the theme and the
        // content.
        params.width = (int)(OtherUtils.getScreenWidth(context)*1);
        window.setAttributes(params);

    }
}
