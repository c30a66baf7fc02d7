/*
 * Shows address-selection tabs in fixed-width cells, each a quarter of the screen wide. A tab
 * whose bean is checked gets dark text and a visible underline; any other tab gets gray text and
 * no underline. Beans marked as titles show their title, the rest show their name. Taps report the
 * holder's layout position to the registered ICallBack.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AddrTitleBean;
import com.allerel.ajmall.utils.OtherUtils;

import java.util.List;

public class AddrTitleAdapter extends BaseQuickAdapter<AddrTitleBean, AddrTitleAdapter.MyViewHolder> {
    private Context context;

    private final int viewWidth;

    public AddrTitleAdapter(Context context, @Nullable List<AddrTitleBean> data) {
        super(R.layout.item_address_tab_title, data);
        this.context = context;
        // Computed once. Example: a 1080 px wide screen gives 270 px per tab, so four tabs fill
        // the width.
        this.viewWidth = OtherUtils.getScreenWidth(context) / 4;
    }


    @Override
    protected void convert(final MyViewHolder holder, AddrTitleBean addrTitleBean) {
        // The height 88 is in raw pixels, since LayoutParams take pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, 88);
        holder.rl_root.setLayoutParams(params);
        if (addrTitleBean.isCheck()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_333333));
            holder.viewLine.setBackgroundColor(context.getResources().getColor(R.color.black_333333));
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.gray_858585));
            holder.viewLine.setVisibility(View.GONE);
        }

        if (addrTitleBean.isTitle()) {
            holder.tvTitle.setText(addrTitleBean.getTitle());
        } else {
            holder.tvTitle.setText(addrTitleBean.getName());
        }
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setiCallBack is called are ignored.
                if (iCallBack != null) {
                    // The layout position is read at click time, so it reflects where the row is
                    // now, even if items moved after binding.
                    iCallBack.onClick(holder.getLayoutPosition());
                }
            }
        });

    }

    class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.view_line)

        View viewLine;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ICallBack {
        void onClick(int position);
    }

    private ICallBack iCallBack;

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
