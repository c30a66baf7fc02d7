/*
 * Hosts a FragmentShop in the container layout and passes it pager_type 1 as an argument. The
 * activity closes itself whenever the fragment reports an interaction through
 * OnFragmentInteractionListener.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allerel.ajmall.R;
import com.allerel.ajmall.fragment.FragmentShop;
import com.allerel.ajmall.listener.OnFragmentInteractionListener;

@Route(path = "/ajmall/cart_activity")
public class CartActivity extends BaseActivity implements OnFragmentInteractionListener {

    @BindView(R.id.container)
    FrameLayout controller;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // After a recreation the restored fragment is kept, so it is not added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment shopCarFragment = new FragmentShop();
        Bundle bundle = new Bundle();
        bundle.putInt("pager_type", 1);
        shopCarFragment.setArguments(bundle);
        transaction.add(R.id.container, shopCarFragment);
        // commitAllowingStateLoss lets the add go through even after state was saved. The cost is
        // that the add can be lost if the activity is then restored from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onFragmentInteraction() {
        // Any interaction callback from the hosted fragment ends the activity.
        finish();
    }
}
