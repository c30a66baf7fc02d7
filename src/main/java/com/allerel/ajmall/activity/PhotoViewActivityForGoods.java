/*
 * Shows goods images in a full-screen pager under a strip of title tabs, built from a serialized
 * list of goods entries in the launch extras. initData turns each entry into one cover URL and one
 * title, builds the tab strip from the titles and binds it to the pager, then sets the adapter and
 * start page. A page listener keeps currentPosition and the counter in step and logs forward or
 * backward swipes. On destroy the last viewed index is posted on the default EventBus as a
 * RefreSelectGoodsSku.
 */
package com.allerel.ajmall.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.PhotoViewActivityAdapterForGoods;
import com.allerel.ajmall.bean.GoodsPopBean;
import com.allerel.ajmall.event.RefreSelectGoodsSku;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.StatusUtils;
import com.allerel.ajmall.view.pager_indicator.MySimplePagerTitleViewNew;
import com.allerel.ajmall.view.pager_indicator.MyWrapPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片查看器
 */
public class PhotoViewActivityForGoods extends BaseActivity {
    /**
     * Extras key for the start page index.
     */
    public static final String CURRENT_POSITION = "currentPosition";
    public static final String CURRENT_POSITION_CHILD = "currentPositionChild";
    private Bundle bundle;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager_photo)
    ViewPager viewPagerPhoto;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;

    @BindView(R.id.rl_ave_image_photo)
    RelativeLayout rlAveImagePhoto;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    private int currentPosition;
    private ArrayList<String> urls;
    private PhotoViewActivityAdapterForGoods adapter;
    private ArrayList<Boolean> saves = new ArrayList<>();
    /**
     * Keyed by cover URL, all false at start, and passed to the adapter.
     */
    private Map<String, Boolean> loadImageUrlsMap = new HashMap<>();
    /**
     * One tab title per goods entry, in urls order; MyAdapter reads it.
     */
    private List<String> listTitle = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        StatusUtils.setting(this);
        return R.layout.activity_photo_view_goods;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void initData() {
        // Extras are read here because initView is empty; the code expects them to be present.
        bundle = getIntent().getExtras();
        currentPosition = bundle.getInt(CURRENT_POSITION);
        ArrayList<GoodsPopBean> tempUrls = (ArrayList<GoodsPopBean>) bundle.getSerializable("urls");
        // urls is non-null from here on, even when the early return below fires.
        urls = new ArrayList<>();
        if (tempUrls == null || tempUrls.size() == 0) return;
        // Each entry adds its big cover URL and a title of its name, a space and the name of its
        // first sub-item whose stock is not "0"; stocks "0","5","2" pick the second sub-item, and
        // all-"0" stocks leave only the name and a trailing space.
        for (int i = 0; i < tempUrls.size(); i++) {
            urls.add(tempUrls.get(i).getBigCover());
            List<GoodsPopBean.ListBean> list = tempUrls.get(i).getList();
            String s = "";
            for (int j = 0; j < list.size(); j++) {
                if (!list.get(j).getAvailableStock().equals("0")) {
                    s = list.get(j).getName();
                    break;
                }
            }
            listTitle.add(tempUrls.get(i).getName() + " " + s);
        }
        // Duplicate covers share one map key, while the flag list keeps one entry per URL.
        for (String url : urls) {
            saves.add(false);
            loadImageUrlsMap.put(url, false);
        }
        CommonNavigator commonNavigator = new CommonNavigator(context);
        int screenWidth = UIUtil.getScreenWidth(this);
        // Both side paddings are half the screen width, 540 px each on a 1080 px wide screen.
        int screenWidthRight = screenWidth / 2;
        int screenWidthLeft = screenWidth / 2;
        commonNavigator.setRightPadding(screenWidthRight);
        commonNavigator.setLeftPadding(screenWidthLeft);
        commonNavigator.setAdapter(new MyAdapter());
        magic_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection to the indicator so the highlighted tab
        // follows the page.
        ViewPagerHelper.bind(magic_indicator, viewPagerPhoto);
        //初始化PagerAdapter
        adapter = new PhotoViewActivityAdapterForGoods(urls, this, mProgressBar, loadImageUrlsMap);
        tvImageCount.setText((currentPosition + 1) + "/" + urls.size());
        viewPagerPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //1、在拖动第i个页面时，记录当前被选中页面（下标）为i
                if (position > currentPosition) {
                    //2、若拖动到i+1页面，position为i+1
                    PointUtils.loadInPagerInfos(context, "2000060", "1855", "product-details");
                } else {
                    //3、反拖到i页面，position仍为i
                    PointUtils.loadInPagerInfos(context, "2000059", "1855", "product-details");
                }
                currentPosition = position;
                tvImageCount.setText((currentPosition + 1) + "/" + urls.size());
            }
        });
        viewPagerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewPagerPhoto.setAdapter(adapter);
        viewPagerPhoto.setCurrentItem(currentPosition);
    }

    @Override
    protected void onDestroy() {
        // Posts the last viewed index before the list is cleared, so subscribers can select the
        // matching goods entry.
        RefreSelectGoodsSku refrePhotoEvent = new RefreSelectGoodsSku();
        refrePhotoEvent.setPosition(currentPosition);
        EventBus.getDefault().post(refrePhotoEvent);
        urls.clear();
        urls = null;
        adapter = null;
        super.onDestroy();
    }

    /**
     * Feeds the tab strip from listTitle: one title view per entry and a single white indicator
     * with corner radius 1.
     */
    class MyAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return listTitle == null ? 0 : listTitle.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            MyWrapPagerIndicator indicator = new MyWrapPagerIndicator(context, true);
            indicator.setRoundRadius(1);
            indicator.setFillColor(getResources().getColor(R.color.white));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            final MySimplePagerTitleViewNew simplePagerTitleView = new MySimplePagerTitleViewNew(context);
            simplePagerTitleView.setPadding(150);
            simplePagerTitleView.setText(listTitle.get(position));
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.gray_999999));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping a tab moves the pager to that page, which then runs the page
                    // listener and updates the counter.
                    viewPagerPhoto.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return simplePagerTitleView;
        }
    }
}
