/*
 * Hosts FragmentFreeGift in the container view, adding it only once under a fixed tag, with the
 * two source extras copied into its arguments. All loading happens in the fragment, so initData
 * has nothing to do.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentFreeGift;

/**
 * 免费赠品: hosts FragmentFreeGift, handing it the "sourceParam" and "sourceScene" extras. The
 * fragment draws its own top bar and closes this screen from its back button.
 */
public class FreeGiftActivity extends BaseActivity {

    /**
     * Used to find a fragment that already exists, so a restored fragment is not added a second
     * time.
     */
    private static final String TAG_FREE_GIFT = "free_gift";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_gift;
    }

    @Override
    protected void initView() {
        // After a recreation the FragmentManager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentByTag(TAG_FREE_GIFT) != null) {
            return;
        }
        // Empty strings stand in for missing extras: the fragment sends both with its requests.
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        String sourceParam = extras == null ? null : extras.getString("sourceParam");
        String sourceScene = extras == null ? null : extras.getString("sourceScene");
        bundle.putString("sourceParam", sourceParam == null ? "" : sourceParam);
        bundle.putString("sourceScene", sourceScene == null ? "" : sourceScene);
        Fragment fragment = new FragmentFreeGift();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, TAG_FREE_GIFT);
        // Lets the commit go through even after state was saved, accepting that this add may be
        // lost in that case.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Intentionally empty: the fragment makes its own requests.
     */
    @Override
    protected void initData() {
    }
}
