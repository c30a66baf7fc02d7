/*
 * Shows a home-page preview by hosting FragmentIndexPreview in the container, passing it the
 * "previewId" extra. The id is also kept in the shared static MyApp.previewid, which both the back
 * button and the back key reset to an empty string before finishing. The search bar opens
 * SearchActivity. Nothing is shown when the intent has no extras.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.MyApp;
import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentIndexPreview;
import com.allerel.ajmall.utils.OtherUtils;

@Route(path = "/ajmall/cart_activity")
public class HomeIndexPreviewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.container)
    FrameLayout controller;
    /**
     * Set only when a new fragment is added, so it stays null after the activity is recreated.
     */
    private FragmentIndexPreview baseFragment;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String id = extras.getString("previewId");
            // The static id is set before the restore check, so it is set again even when the
            // fragment is restored.
            MyApp.previewid = id;

            FragmentManager fragmentManager = getSupportFragmentManager();
            // After a recreation the restored fragment is kept, so it is not added a second time.
            if (fragmentManager.findFragmentById(R.id.container) != null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            baseFragment = new FragmentIndexPreview();
            Bundle data = new Bundle();
            data.putString("previewId", id);
            baseFragment.setArguments(data);
            transaction.add(R.id.container, baseFragment);
            // Allows the add to go through even after state has been saved, at the cost of losing
            // it if the state is restored later.
            transaction.commitAllowingStateLoss();


        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clears the shared preview id so later screens no longer see this preview.
                MyApp.previewid = "";
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OtherUtils.openActivity(context, SearchActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepreview;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed, by clearing the id and finishing; all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            MyApp.previewid = "";
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
