/*
 * Shows the free gifts offered with an order and returns the one the user picks. initData reads a
 * JSON payload from the launching intent, and loadData styles a tip row from it and fills the list
 * with the gift items, preselecting the index the server flagged. Taps in the list move that
 * index, and the bottom button posts the chosen gift's sku id on the default EventBus and closes
 * the screen.
 */
package com.allerel.ajmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.ChooseGoodsGiftAdapter;
import com.allerel.ajmall.bean.PayBean;
import com.allerel.ajmall.bean.PayGiftBean;
import com.allerel.ajmall.event.GiftGoodsEvent;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.WrapContentListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayGoodsGiftActivity extends BaseActivity {
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.lv_gift)
    WrapContentListView lvGift;
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.btn_go)
    Button btn_go;

    /**
     * Gift items from the payload, shared by loadData and the button listener; the adapter is
     * given this same list, so list positions and indices here agree.
     */
    private List<PayGiftBean.GiftItemListBean> giftItemList;
    /**
     * Index of the chosen gift in giftItemList; it starts at 0, is then set from the server flag,
     * and is updated by each tap in the list.
     */
    private int pos = 0;

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.choose_gift);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Back closes the screen without posting any event.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewTitle.setRightImage(R.mipmap.iv_me_chat);
        viewTitle.setRightClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                OtherUtils.openActivity(context, MsgActivity.class, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra under data_infos holds the JSON text of a PayBean; with no extras, nothing
            // is loaded.
            String data_infos = bundle.getString("data_infos");
            loadData(data_infos);
        }
    }

    private void loadData(String s) {
        PayBean payBean = JSON.parseObject(s, PayBean.class);
        // Only the freeGift part of the payload is used; without it, the tip row and the list are
        // left as the layout defines them.
        PayGiftBean freeGift = payBean.getFreeGift();
        if (freeGift != null) {
            String picUrl = freeGift.getTitle().getPicUrl();
            String backgroundColor = freeGift.getTitle().getBackgroundColor();
            String textColor = freeGift.getTitle().getTextColor();
            // Colors, image and text are each applied only when present, so a missing value keeps
            // the layout's default.
            if (!TextUtils.isEmpty(backgroundColor)) {
                rlTip.setBackgroundColor(OtherUtils.parseColor(backgroundColor));
            }
            if (!TextUtils.isEmpty(textColor)) {
                tvTip.setTextColor(OtherUtils.parseColor(textColor));
            }
            if (!TextUtils.isEmpty(picUrl)) {
                ImageUtils.loadImage260x260(context, picUrl, ivTip);
            }
            if (!TextUtils.isEmpty(freeGift.getTitle().getText())) {
                tvTip.setText(freeGift.getTitle().getText());
                rlTip.setVisibility(View.VISIBLE);
            }
            giftItemList = freeGift.getGiftItemList();
            // preselect the gift the server marked as selected
            for (int i = 0; i < giftItemList.size(); i++) {
                String selected = giftItemList.get(i).getSelected();
                // The loop does not stop at a match, so the last item flagged true wins: for flags
                // false, true, true, pos ends at 2, and with none flagged it stays 0.
                if (selected.equals("true")) {
                    pos = i;
                }
            }
            final ChooseGoodsGiftAdapter adapter = new ChooseGoodsGiftAdapter(context, giftItemList);
            lvGift.setAdapter(adapter);
            adapter.setiCallBack(new ChooseGoodsGiftAdapter.ICallBack() {
                @Override
                public void onClick(int position) {
                    // Only the index is kept; the gift itself is read from the list when the
                    // button is pressed.
                    pos = position;
                }
            });
        }
    }

    @Override
    protected void initListeners() {
        btn_go.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // With no gifts, the button posts nothing and the screen stays open.
                if (giftItemList.size() != 0) {
                    PayGiftBean.GiftItemListBean giftItemListBean = giftItemList.get(pos);
                    String skuUniqueId = giftItemListBean.getSkuUniqueId();
                    GiftGoodsEvent event = new GiftGoodsEvent();
                    event.setSkuId(skuUniqueId);
                    // Posting happens before finish and carries only the sku id of the item at
                    // pos.
                    EventBus.getDefault().post(event);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_choose;
    }
}
