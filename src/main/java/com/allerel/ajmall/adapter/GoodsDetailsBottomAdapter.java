/*
 * Shows a list of product items in a RecyclerView, each inflated from item_recom2 and filled with
 * follow count, sale price, cover image and sale tags. onCreateViewHolder builds a MyHolder whose
 * views are found through ButterKnife. onBindViewHolder reads the item at the given position from
 * the list passed to the constructor. Taps on an item's root row are forwarded as a position to
 * the listener set with setItemClickListener.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.HostListBean;
import com.allerel.ajmall.utils.GoodsSaleTagUtils;
import com.allerel.ajmall.utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoodsDetailsBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept as the caller's list reference, so getItemCount and binding read whatever the caller
     * holds. It must not be null.
     */
    private List<HostListBean.ItemsBean> list;

    /**
     * Optional. Clicks are dropped while it is null.
     */
    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public GoodsDetailsBottomAdapter(Context context, List<HostListBean.ItemsBean> arrayList) {
        this.context = context;
        this.list = arrayList;
    }

    /**
     * Inflates without a parent, so layout parameters declared on the item's root element are not
     * applied by this inflation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充view对象
        View inflate = View.inflate(context, R.layout.item_recom2, null);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //item点击事件
        MyHolder myHolder = (MyHolder) holder;
        // The listener reports the position captured when this item was bound, not one looked up
        // at click time.
        myHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        myHolder.tvZanNum.setText(list.get(position).getFollowNumberStr());
        myHolder.tvPrice.setText(list.get(position).getSalePrice());

        // The cover image is loaded only when the weak reference still yields the holder's
        // ImageView.
        WeakReference<ImageView> weakReference = new WeakReference<>(myHolder.ivPic);
        ImageView imageView = weakReference.get();
        if (imageView != null) {
            ImageUtils.loadImage(context, list.get(position).getCoverUrl(), imageView);
        }

        GoodsSaleTagUtils.loadSaleTagNew(list.get(position).getDecoration(), myHolder.llTop, myHolder.tvTop,
                myHolder.tvStatusTop, myHolder.tvStatusButtom);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义接口对象
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_status_top)
        TextView tvStatusTop;
        @BindView(R.id.tv_status_buttom)
        TextView tvStatusButtom;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price2)
        TextView tvPrice2;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        public MyHolder(View view) {
            super(view);
            // Fills the annotated fields from view before the holder is returned, so
            // onBindViewHolder can use them directly.
            ButterKnife.bind(this, view);
        }
    }
}
