/*
 * Renders a list of shipping addresses, one reused row per address, showing the name, phone, full
 * address and whether it is the default. Each row has delete, edit and set-default actions. Delete
 * asks for confirmation, posts the address id to the server, and on success posts an AddressNewOne
 * event with flag 1 on the default EventBus. Edit records a tracking point and opens the address
 * page for that id, and set-default is passed to the ICallBack given through setICallBack. The
 * list is held by reference, and the adapter itself never changes it.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AddrListBean;
import com.allerel.ajmall.event.AddressNewOne;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddrAdapter extends BaseAdapter {

    private List<AddrListBean> list;
    private Context context;
    /**
     * When it is 1, the delete action is hidden on every row. The two-argument constructor leaves
     * it at 0, so delete is shown.
     */
    private int isVisiable;

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.ll_del)
        LinearLayout llDel;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_check)
        TextView tvCheck;
        @BindView(R.id.ll_check)
        LinearLayout llCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public AddrAdapter(Context context, List<AddrListBean> list) {
        this.context = context;
        this.list = list;
    }

    public AddrAdapter(Context context, List<AddrListBean> list, int isVisiable) {
        this.context = context;
        this.list = list;
        this.isVisiable = isVisiable;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows get a holder stored in the view's tag, and recycled rows reuse that holder, so
        // the views are looked up once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addr, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isVisiable == 1) {
            holder.llDel.setVisibility(View.GONE);
        }
        // The default address gets the red label and the checked icon, the others get the gray
        // label and the unchecked icon. Both branches set all three, so a recycled row never keeps
        // the previous row's state.
        if (list.get(position).isDefaultFlag()) {
            holder.tvCheck.setText(R.string.default2_address_text);
            holder.tvCheck.setTextColor(context.getResources().getColor(R.color.red_FE3824));
            holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
        } else {
            holder.tvCheck.setText(R.string.default_address_text);
            holder.tvCheck.setTextColor(context.getResources().getColor(R.color.gray_6a6a6a));
            holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
        }
        holder.tvName.setText(list.get(position).getUserName());
        holder.tvPhone.setText(list.get(position).getTelNumber());
        holder.tvAddr.setText(list.get(position).getFullAddress());
        // Listeners are set again on every bind, replacing those of a recycled row, so each
        // listener captures the current position.
        holder.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
                dialogForBase.setMsg(R.string.address_delete_alert_text);
                dialogForBase.setICallBack(new DialogForBase.ICallBack() {
                    @Override
                    public void okOnclick() {
                        // Runs only when the user confirms the dialog.
                        delAddr(list.get(position).getAddressId());
                    }
                });
                dialogForBase.show();
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointUtils.loadInPagerInfos(context, "0012005", "1460", "address-list");
                // The tracking call before this records the tap; then the address page opens with
                // this row's address id.
                ABTestUtils.toAddressPage(context, 1, list.get(position).getAddressId(), "", 0, false, "", "");
            }
        });
        holder.llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the position; the registered listener decides how to change the
                // default and refresh the list.
                iCallBack.setDefault(position);
            }
        });
        return convertView;
    }


    /**
     * Posts the address id to delete it; nothing is removed from the list here. On a success code,
     * subscribers to the AddressNewOne event with flag 1 are left to reload. Errors and other
     * codes get only BeanCallback's own handling.
     */
    private void delAddr(String addressId) {
        OkHttpUtils.post()
                .url(ConstantUrl.URL_POST_ADDR_DEL)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("addressId", addressId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // An empty body ends the handling without posting any event.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(responseBody);
                        if (json.getString("code").equals("000000")) {
                            AddressNewOne addressNewOne = new AddressNewOne();
                            addressNewOne.setFlag(1);
                            EventBus.getDefault().post(addressNewOne);
                        }
                    }
                });
    }

    private ICallBack iCallBack;

    /**
     * Implemented by the owner of the adapter to make the address at the tapped position the
     * default.
     */
    public interface ICallBack {
        void setDefault(int position);
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
