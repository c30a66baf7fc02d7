/*
 * Wraps a caller-supplied view in a dialog using the MyDialog_30_Share style, anchored to the
 * bottom of the screen and as wide as the screen width reported by OtherUtils. The constructor
 * sets the view as content first and then sizes the window, so the dialog is ready to show right
 * after construction.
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

public class DialogForBaseEmpty extends Dialog {

    private Context context;


    public DialogForBaseEmpty(@NonNull Context context, View view) {
        super(context, R.style.MyDialog_30_Share);

        this.context = context;
        setContentView(view);
        loadDialogWidth();
    }

    private void loadDialogWidth() {
        WindowManager.LayoutParams arrtributes = getWindow().getAttributes();
        Window window = getWindow();
        // Bottom gravity pins the dialog to the lower edge of the screen instead of the window's
        // default placement.
        window.setGravity(Gravity.BOTTOM);

        // The width is the full screen width reported by OtherUtils; for example, 1080 × 1 gives
        // 1080 px.
        arrtributes.width = OtherUtils.getScreenWidth(context) * 1;
        window.setAttributes(arrtributes);
    }

}
