/*
 * Builds six order tabs. Each is an OrderFragment whose arguments carry its status string from
 * ORDER_STATUS, its tab index, and the caller's pageWhich, sourceParam and sourceScene. initView
 * creates the adapters over the empty listFragment and listTitle lists; initData fills those same
 * lists, then notifies the navigator and attaches the pager adapter. The two lists must therefore
 * stay as long as ORDER_STATUS and in the same order. The page registers on the default EventBus
 * and closes when a FinishOrderPagerEvent arrives.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.booking.rtlviewpager.RtlViewPager;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.NavigatorApdater;
import com.allerel.ajmall.adapter.OrderFragmentAdapter;
import com.allerel.ajmall.event.FinishOrderPagerEvent;
import com.allerel.ajmall.fragment.OrderFragment;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单: one OrderFragment per order state behind a tab bar. The "pageType" extra picks the
 * first tab, in the order the callers use: 0 all, 1 to pay, 2 to confirm, 3 stocking, 4 shipped,
 * 5 to review. "pageWhich" (1 = picking an order for customer service), "sourceParam" and
 * "sourceScene" are passed on to every list.
 */
@Route(path = "/ajmall/order_list")
public class OrderActivity extends BaseActivity {

    public static final String PAGE_TYPE = "pageType";

    /**
     * Order status sent to the list request for each tab, in tab order.
     */
    private static final String[] ORDER_STATUS = {"0", "100", "200", "300", "400", "500"};

    private TopTitleBar viewTitle;
    private MagicIndicator tabHost;
    private RtlViewPager viewpagerInfos;

    /**
     * Shared by reference with pageAdapter and filled later, in initData.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Holds string resource ids; both the navigator and the pager adapter read titles from this
     * list.
     */
    private List<Integer> listTitle = new ArrayList<>();
    private OrderFragmentAdapter pageAdapter;
    private NavigatorApdater<Integer> navigatorApdater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        viewTitle = (TopTitleBar) findViewById(R.id.view_title);
        tabHost = (MagicIndicator) findViewById(R.id.tab_host);
        viewpagerInfos = (RtlViewPager) findViewById(R.id.viewpager_infos);

        viewTitle.setTitle(R.string.my_order_text);
        viewTitle.showBackBtn(true);

        pageAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), listFragment, listTitle);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        navigatorApdater = new NavigatorApdater<>(context, listTitle, viewpagerInfos,
                R.color.black_333333, R.color.gray_999999);
        commonNavigator.setAdapter(navigatorApdater);
        tabHost.setNavigator(commonNavigator);

        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        int pageType = 0;
        int pageWhich = 0;
        String sourceParam = "";
        String sourceScene = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageType = extras.getInt(PAGE_TYPE, 0);
            pageWhich = extras.getInt("pageWhich", 0);
            // getString returns null for a missing key, so the empty defaults are kept instead of
            // passing null on to the fragments.
            if (extras.getString("sourceParam") != null) {
                sourceParam = extras.getString("sourceParam");
            }
            if (extras.getString("sourceScene") != null) {
                sourceScene = extras.getString("sourceScene");
            }
        }

        listTitle.add(R.string.all_text);
        listTitle.add(R.string.order_wait_pay_text);
        listTitle.add(R.string.order_wait_confirm_text);
        listTitle.add(R.string.order_stocking_text);
        listTitle.add(R.string.order_shipped_text);
        listTitle.add(R.string.order_review_text);
        // Six titles give six fragments; e.g. index 2 gets status "200" and INDEX 2.
        for (int i = 0; i < listTitle.size(); i++) {
            Fragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString(OrderFragment.ORDER_TYPE, ORDER_STATUS[i]);
            bundle.putInt(OrderFragment.INDEX, i);
            bundle.putInt("pageWhich", pageWhich);
            bundle.putString("sourceParam", sourceParam);
            bundle.putString("sourceScene", sourceScene);
            fragment.setArguments(bundle);
            listFragment.add(fragment);
        }
        navigatorApdater.notifyDataSetChanged();
        // ViewPagerHelper.bind forwards the pager's scroll and page changes to the tab indicator.
        ViewPagerHelper.bind(tabHost, viewpagerInfos);
        // Every tab keeps its list while the others are shown.
        viewpagerInfos.setOffscreenPageLimit(listTitle.size());
        viewpagerInfos.setAdapter(pageAdapter);
        // A type outside the tabs (e.g. from a deeplink) opens the first tab.
        if (pageType < 0 || pageType >= listTitle.size()) {
            pageType = 0;
        }
        // E.g. pageType 4 opens the tab at index 4, whose fragment requests status "400"; pageType
        // 9 was reset to 0 above.
        viewpagerInfos.setCurrentItem(pageType);
    }

    /**
     * An order's "contact us" action opens the consulting page and asks the order pages to close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPager(FinishOrderPagerEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus no longer references the finished
        // page.
        EventBus.getDefault().unregister(this);
    }
}
