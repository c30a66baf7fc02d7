/*
 * Hosts a single festival fragment in a frame container. It closes itself when that fragment calls
 * back or when a FinishMainVenueEvent is delivered. initView adds the fragment only once and hands
 * it the launching intent's extras as its arguments.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.event.FinishMainVenueEvent;
import com.allerel.ajmall.fragment.FragmentMainVenueFestival;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;
import com.allerel.ajmall.utils.StatusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainVenueFestivalActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String UNIQUEID = "uniqueId";

    @BindView(R.id.container)
    FrameLayout controller;

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this);
        return R.layout.activity_free_gift;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread whatever thread posted the event, so finish is always called from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPager(FinishMainVenueEvent event) {
        finish();
    }

    @Override
    protected void initView () {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the container already holds a fragment, such as one the fragment manager restored
        // after recreation, no second copy is added.
        if (fragmentManager.findFragmentById(R.id.container) != null)
        {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new FragmentMainVenueFestival();
        // Extras are passed through unchanged. With no extras, the fragment gets no arguments.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            fragment.setArguments(bundle);
        }
        fragmentTransaction.add(R.id.container, fragment);
        // Lets the commit go through even after state has been saved, at the risk of the addition
        // being lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onFragmentInteraction() {
        finish();
    }
}
