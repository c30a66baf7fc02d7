/*
 * Binds goods cards in a multi-type list whose type 0 uses the item_pack_up layout. Rows of type 0
 * or 1 show the cover image, sale price and struck-through market price, and add the item's id to
 * listIds. Type 0 rows also get a sized image, a sale tag from the item's decoration, and a tap
 * that opens GoodsDetailsActivity. Callers read the recorded ids through getListIds.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.GoodsDetailsActivity;
import com.allerel.ajmall.bean.DecorationBean;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.HashSet;
import java.util.List;

public class HomeVideoGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsListBean,BaseViewHolder> {
    private Context context;


    private RecyclerView.RecycledViewPool viewPool;
    private String url_coll;
    private int height;
    /**
     * Holds the unique ids of the items bound so far. Being a set, rebinding the same item adds
     * nothing new.
     */
    private HashSet<String> listIds;

    public HomeVideoGoodsAdapter(Context context,@Nullable List<GoodsListBean> data) {
        super(data);
        this.context=context;
        addItemType(0,R.layout.item_pack_up);
        viewPool = new RecyclerView.RecycledViewPool();
        // The item_tag layout is inflated with no parent only so its height can be measured into
        // height.
        View inflate1 = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        height = OtherUtils.getViewHeight(inflate1, true);
        listIds = new HashSet<>();
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller are seen by later binds.
     */
    public HashSet<String> getListIds() {
        return listIds;
    }

    @Override
    protected void convert(BaseViewHolder holder, final GoodsListBean item) {
        if (holder.getItemViewType()==0||holder.getItemViewType()==1){
            listIds.add(item.getItemUniqueId());
            ImageUtils.loadImage260x260NoCrop(context,item.getCoverUrl(),(ImageView) holder.getView(R.id.iv_pic));
            TextView tvPrice1 = (TextView) holder.getView(R.id.tv_price);
            TextView TvPrice2 = (TextView) holder.getView(R.id.tv_price2);

            tvPrice1.setText(item.getSalePrice());
            TvPrice2.setText(item.getMarketPrice());
            TvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // A decorated item shows its sale price in red; an undecorated one shows it in dark
            // grey.
            if (item.getDecoration() != null) {
                tvPrice1.setTextColor(context.getResources().getColor(R.color.red_FD4A37));
            } else {
                tvPrice1.setTextColor(context.getResources().getColor(R.color.black_333333));
            }
        }


        if (holder.getItemViewType()==0){
            LinearLayout llTop= (LinearLayout) holder.getView(R.id.ll_top);
            LinearLayout llTopRoot= (LinearLayout) holder.getView(R.id.ll_top_root);
            TextView tvTop= (TextView) holder.getView(R.id.tv_top);
            TextView tvStatusTop= (TextView) holder.getView(R.id.tv_status_top);
            TextView tvStatusButtom= (TextView) holder.getView(R.id.tv_status_buttom);
            //图片大小调整
            ImageView iv= (ImageView) holder.getView(R.id.iv_pic);
            RelativeLayout.LayoutParams layoutParams1= (RelativeLayout.LayoutParams) iv.getLayoutParams();
            // The image height is derived from the screen width minus 80 and 80, split across two
            // columns. For example, a width of 1080 gives (1080-160)/2 = 460.
            layoutParams1.height=(OtherUtils.getScreenWidth(context)-80-80)/2;//2调两列
            iv.setLayoutParams(layoutParams1);

            DecorationBean decoration = item.getDecoration();
            // The sale tag views are filled from the decoration. When the decoration has a
            // non-empty label, the whole top block is hidden; otherwise it is shown.
            GoodsSaleTagUtils.loadSaleTagNew(decoration, llTop, tvTop, tvStatusTop, tvStatusButtom);
            if (decoration!=null&&!TextUtils.isEmpty(decoration.getLabel())){
                llTopRoot.setVisibility(View.GONE);
            }else {
                llTopRoot.setVisibility(View.VISIBLE);
            }
            // Only the image is clickable. It passes the item's unique id as GOODS_ID, plus its
            // source param and scene, to the details screen.
            holder.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("GOODS_ID",item.getItemUniqueId());
                    bundle.putString("sourceParam",item.getSourceParam());
                    bundle.putString("sourceScene",item.getSourceScene());
                    OtherUtils.openActivity(context,GoodsDetailsActivity.class,bundle);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
