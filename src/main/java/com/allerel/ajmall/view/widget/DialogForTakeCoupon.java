/*
 * Coupon popup that scales fixed artwork to the screen width and fills its text from a coupon
 * bean. initView sets the content and sizes the container. It places the title, amount and tip
 * rows at fixed fractions of the screen width, wires the close and confirm buttons, and loads an
 * animated button image chosen by locale. Callers then supply data with setCouponBeanNew and may
 * register an ICallBack to hear the confirm tap. Both buttons dismiss the dialog.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AdvertHomeBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

public class DialogForTakeCoupon extends Dialog {
    private Context context;

    private RelativeLayout rl_parent;
    private LinearLayout ll_num;
    private TextView tv_num;
    private TextView tv_title;
    private TextView tv_cny;
    private TextView tv_tip;
    private ImageView iv_btn;
    private ImageView iv_close;

    private ICallBack iCallBack;

    public DialogForTakeCoupon(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_take_coupon);
        rl_parent= (RelativeLayout) findViewById(R.id.rl_parent);
        ll_num= (LinearLayout) findViewById(R.id.ll_num);
        tv_num= (TextView) findViewById(R.id.tv_num);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_cny= (TextView) findViewById(R.id.tv_cny);
        tv_tip= (TextView) findViewById(R.id.tv_tip);
        iv_btn= (ImageView) findViewById(R.id.iv_btn);
        iv_close= (ImageView) findViewById(R.id.iv_close);
        // Screen width is the single reference for every size below, so the artwork keeps its
        // proportions on any device.
        int width=OtherUtils.getScreenWidth(context);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_parent.getLayoutParams();
        // The container is 0.75 of the screen width wide and one full screen width tall; on a 1080
        // px screen that is 810 x 1080 px. The cast requires rl_parent to sit inside a
        // LinearLayout.
        layoutParams.width=(int)((double)(width)*0.75);
        layoutParams.height=width;
        rl_parent.setLayoutParams(layoutParams);

        // Top margins are given against a 750-unit design width and scaled to the real screen:
        // title at 302/750, amount row at 405/750, tip at 542/750. On a 1080 px screen these
        // truncate to 434, 583 and 780 px.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        titleParams.setMargins(0,(int)((float)width*302/750),0,0);
        tv_title.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams tipParams= (RelativeLayout.LayoutParams) tv_tip.getLayoutParams();
        tipParams.setMargins(0,(int)((float)width*542/750),0,0);
        tv_tip.setLayoutParams(tipParams);
        RelativeLayout.LayoutParams numParams= (RelativeLayout.LayoutParams) ll_num.getLayoutParams();
        numParams.setMargins(0,(int)((float)width*405/750),0,0);
        ll_num.setLayoutParams(numParams);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The callback is optional. Confirm dismisses the dialog whether or not a callback
                // is set.
                if (iCallBack!=null){
                    iCallBack.onOk();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Arabic gets its own button artwork. Both variants are local resources loaded as GIFs
        // into iv_btn.
        if (OtherUtils.isArabic(context)){
            ImageUtils.loadGifImageLocal(context,R.mipmap.iv_coupon_btn_ar,iv_btn);
        }else {
            ImageUtils.loadGifImageLocal(context,R.mipmap.iv_coupon_btn,iv_btn);
        }
    }

    /**
     * The views are bound in the constructor, so this can be called at any time after
     * construction. Each field's value replaces the current text, and a null cbn throws.
     */
    public void setCouponBeanNew(AdvertHomeBean.CouponBeanNew cbn){
        tv_num.setText(cbn.getAmount());
        tv_cny.setText(cbn.getCurrency());
        tv_title.setText(cbn.getTitle());
        tv_tip.setText(cbn.getDesc());
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public interface ICallBack{
        void onOk();
    }
}
