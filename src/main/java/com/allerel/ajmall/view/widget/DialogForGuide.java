/*
 * Shows a full-screen, three-step guide whose steps are three RelativeLayout panels inside one
 * inflated layout. On each of the first two steps, the skip text and the next button hide the
 * current panel and show the following one. Before switching, they pass two codes to PointUtils
 * and record the click with the Sensors Analytics helper. Either control on the third step hides
 * every panel, stores "1" under the key guide-tips2 through SPUtils, and dismisses the dialog.
 * Only the themed constructor builds this content.
 */
package com.allerel.ajmall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ScreenUtils;

public class DialogForGuide extends Dialog {

    private Context context;
    /**
     * The three step panels; each click handler sets all three, leaving exactly one visible, or
     * none after the third step.
     */
    private RelativeLayout rl_guid1, rl_guid2, rl_guid3;
    private TextView tv_skip1, tv_skip2, tv_skip3;
    private Button btn_next1, btn_next2, btn_next3;

    /**
     * Calls only the superclass constructor, so context stays null and no layout, window size or
     * listeners are set up; the guide content exists only through the two-argument constructor.
     */
    public DialogForGuide(@NonNull Context context) {
        super(context);
    }

    public DialogForGuide(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // context is assigned first because both loadDialogWidth and initView read it; the window
        // is sized before the content is inflated and set.
        loadDialogWidth();
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root gets no layout params from a container;
        // setContentView at the end of this method attaches it to the dialog.
        View view = (View) LayoutInflater.from(context).inflate(R.layout.dialog_for_guide, null);
        rl_guid1 = (RelativeLayout) view.findViewById(R.id.rl_guid1);
        tv_skip1 = (TextView) view.findViewById(R.id.tv_skip1);
        btn_next1 = (Button) view.findViewById(R.id.btn_next1);

        // The step-one listeners refer to rl_guid2 and rl_guid3 before those fields are looked up
        // further down; this works because clicks can only happen after initView has finished
        // assigning them.
        tv_skip1.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The first code differs between skip and next on this step, while the second,
                // 0005001, is sent by both routes into step two.
                PointUtils.loadInPagerInfos(context, "0004003", "1450", "home", "homecategory");
                PointUtils.loadInPagerInfos(context, "0005001", "1450", "home", "homecategory");
                // All three panels are set explicitly, so the outcome does not depend on the
                // layout's initial visibilities.
                rl_guid1.setVisibility(View.GONE);
                rl_guid2.setVisibility(View.VISIBLE);
                rl_guid3.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_next1.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                PointUtils.loadInPagerInfos(context, "0004002", "1450", "home", "homecategory");
                PointUtils.loadInPagerInfos(context, "0005001", "1450", "home", "homecategory");
                rl_guid1.setVisibility(View.GONE);
                rl_guid2.setVisibility(View.VISIBLE);
                rl_guid3.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        rl_guid2 = (RelativeLayout) view.findViewById(R.id.rl_guid2);
        tv_skip2 = (TextView) view.findViewById(R.id.tv_skip2);
        btn_next2 = (Button) view.findViewById(R.id.btn_next2);

        tv_skip2.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Step two repeats the pattern of step one but moves to the third panel; 0006001
                // is sent by both routes into step three.
                PointUtils.loadInPagerInfos(context, "0005003", "1450", "home", "homecategory");
                PointUtils.loadInPagerInfos(context, "0006001", "1450", "home", "homecategory");
                rl_guid1.setVisibility(View.GONE);
                rl_guid2.setVisibility(View.GONE);
                rl_guid3.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_next2.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                PointUtils.loadInPagerInfos(context, "0005002", "1450", "home", "homecategory");
                PointUtils.loadInPagerInfos(context, "0006001", "1450", "home", "homecategory");
                rl_guid1.setVisibility(View.GONE);
                rl_guid2.setVisibility(View.GONE);
                rl_guid3.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        rl_guid3 = (RelativeLayout) view.findViewById(R.id.rl_guid3);
        tv_skip3 = (TextView) view.findViewById(R.id.tv_skip3);
        btn_next3 = (Button) view.findViewById(R.id.btn_next3);

        tv_skip3.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Skip on the last step sends only the shared code 0006001, while next sends its
                // own code first and then the same one.
                PointUtils.loadInPagerInfos(context, "0006001", "1450", "home", "homecategory");
                rl_guid1.setVisibility(View.GONE);
                rl_guid2.setVisibility(View.GONE);
                rl_guid3.setVisibility(View.GONE);
                // Both last-step controls write the same "1" under guide-tips2, so leaving by skip
                // or by next records an identical value before dismissing.
                SPUtils.put(context, "guide-tips2", "1");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_next3.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                PointUtils.loadInPagerInfos(context, "0006002", "1450", "home", "homecategory");
                PointUtils.loadInPagerInfos(context, "0006001", "1450", "home", "homecategory");
                rl_guid1.setVisibility(View.GONE);
                rl_guid2.setVisibility(View.GONE);
                rl_guid3.setVisibility(View.GONE);
                SPUtils.put(context, "guide-tips2", "1");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // Installed only after every lookup and listener is in place; the window was already sized
        // by loadDialogWidth in the constructor.
        setContentView(view);
    }

    /**
     * 加载dialog布局
     */
    private void loadDialogWidth() {

        // getWindow already returns a window here because the Dialog superclass constructor
        // creates it.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // These screen-size values in lp are followed by setLayout with MATCH_PARENT for both
        // dimensions, which writes the window's final width and height, so the dialog fills the
        // screen.
        lp.width = ScreenUtils.getScreenWidth(context); // 宽度
        lp.height = ScreenUtils.getScreenHeight(context); //高度
        // Removing the decor padding lets the guide panels reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }


}
