/*
 * Shows a promotional image dialog that is 80% of the screen wide, with the image height worked
 * out from that width and a banner ratio string. The three-argument constructor does all the
 * setup: it stores the context and ratio, sizes the window, then builds the views. Tapping the
 * image reports to the registered callback and closes the dialog, while the close icon only closes
 * it. Callers then load the picture with setImageBack.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

public class DialogForIndex extends Dialog {

    private ImageView iv_activite;
    private ICallBack iCallBack;
    private String bannerScale;
    /**
     * Pixel width the image is laid out at, copied from the window width by loadDialogWidth so the
     * image fills the dialog.
     */
    private int viewWidth;
    private Context context;

    public DialogForIndex(@NonNull Context context) {
        super(context);
    }

    /**
     * Needs context, bannerScale and viewWidth already set, which is why the three-argument
     * constructor runs loadDialogWidth first.
     */
    private void initView() {

        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_index_activite, null);
        iv_activite = inflate.findViewById(R.id.iv_activite);
        // The cast assumes the image sits directly inside a LinearLayout in dialog_index_activite.
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) iv_activite.getLayoutParams();
        layout.width = viewWidth;
        layout.height = OtherUtils.getRatioHeight(layout.width, bannerScale);
        iv_activite.setLayoutParams(layout);

        ImageView viewById = inflate.findViewById(R.id.iv_close);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DialogForIndex.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The callback runs before dismiss, so setiCallBack must be called before the user can tap
        // the image.
        iv_activite.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                iCallBack.onClick();
                DialogForIndex.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(inflate);
    }

    private void loadDialogWidth() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // For example, a 1080 px wide screen gives a window 864 px wide.
        attributes.width = (int) (OtherUtils.getScreenWidth(context) * 0.8);
        viewWidth = attributes.width;
        getWindow().setAttributes(attributes);
    }

    /**
     * Loads into the view made by initView, so it only works on a dialog built with the
     * three-argument constructor.
     */
    public void setImageBack(String imgUrl) {
        ImageUtils.loadGifImageNoCropCornersVer(context, imgUrl, iv_activite);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public DialogForIndex(@NonNull Context context, int themeResId, String bannerScale) {
        super(context, themeResId);
        this.context = context;
        this.bannerScale = bannerScale;
        // Order matters: initView reads viewWidth, which this call sets.
        loadDialogWidth();
        initView();
    }

    public interface ICallBack {
        void onClick();
    }
}
