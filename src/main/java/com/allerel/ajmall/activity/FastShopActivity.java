/*
 * Hosts a single FragmentPopu3 in the container frame and closes when that fragment reports back.
 * initView copies ACTIVITY_ID, sourceParam and sourceScene from the intent extras, turning missing
 * values into empty strings. It passes them, with pager_type 1, as the fragment's arguments. A
 * fragment already restored into the container is reused instead of a new one being added.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentPopu3;

public class FastShopActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout controller;
    private FragmentPopu3 baseFragment;
    /**
     * Empty-string defaults keep the fragment's arguments non-null even when there are no extras.
     */
    private String activityId = "";
    String sourceParam="";
    String sourceScene="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fastshop;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            activityId = bundle.getString("ACTIVITY_ID");
            sourceParam=bundle.getString("sourceParam");
            sourceScene=bundle.getString("sourceScene");
            if (activityId==null){
                activityId="";
            }
            if (sourceParam==null){
                sourceParam="";
            }
            if (sourceScene==null){
                sourceScene="";
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        baseFragment = new FragmentPopu3();
        Bundle bundleArg = new Bundle();
        bundleArg.putInt("pager_type", 1);
        bundleArg.putString("ACTIVITY_ID", activityId);
        bundleArg.putString("sourceParam", sourceParam);
        bundleArg.putString("sourceScene", sourceScene);
        baseFragment.setArguments(bundleArg);
        // The new fragment's arguments are built either way, but that fragment is dropped when a
        // restored one is found.
        Fragment restored = fragmentManager.findFragmentById(R.id.container);
        if (restored instanceof FragmentPopu3) {
            // After a recreation the restored fragment is kept, so it is not added a second time.
            baseFragment = (FragmentPopu3) restored;
        } else {
            transaction.add(R.id.container, baseFragment);
        }
        // Allows the commit even after state is saved, though the change can then be lost if the
        // activity is killed.
        transaction.commitAllowingStateLoss();

        // Set after the restored-or-new choice, so the callback goes to the fragment actually
        // shown.
        baseFragment.setiCallBack(new FragmentPopu3.ICallBack(){

            @Override
            public void onBack() {
               finish();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

}
