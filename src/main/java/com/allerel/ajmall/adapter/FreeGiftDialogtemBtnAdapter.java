/*
 * Nothing is overridden. The context and the PaySuccessItemBtnBean buttons go straight to
 * PaySuccessItemBtnAdapter, so any change to these buttons belongs there.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;

import com.allerel.ajmall.bean.PaySuccessItemBtnBean;

import java.util.List;

/**
 * Buttons of the free-gift add-to-cart dialogs. They carry the same button beans and look as the
 * pay result buttons, so this is PaySuccessItemBtnAdapter under the name those dialogs use.
 */
public class FreeGiftDialogtemBtnAdapter extends PaySuccessItemBtnAdapter {

    public FreeGiftDialogtemBtnAdapter(Context context, List<PaySuccessItemBtnBean.Button> list) {
        super(context, list);
    }
}
