/*
 * Shows the user's saved identity records as a single-choice list. Each row shows a name and an ID
 * number, marks the entry whose flag is 1 as checked, and offers a delete button. Tapping an
 * unchecked row reports its position to the optional callback, clears every flag in the shared
 * list, sets this entry's flag and redraws the whole list. Deleting asks for confirmation in a
 * dialog and posts the record id to the server. On a success code it broadcasts a refresh event
 * over EventBus, and the adapter never removes the row itself.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.AuthInfoListBean;
import com.allerel.ajmall.event.RefreshAuthListEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForIdAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IdCardAuthAdapter extends BaseQuickAdapter<AuthInfoListBean, IdCardAuthAdapter.MyHolder> {
    Context context;
    private DialogForIdAuth.ICallBack iCallBack;
    /**
     * This is the same list given to the base adapter, so the flag changes made in the click
     * handler show up in both.
     */
    private List<AuthInfoListBean> data;

    public IdCardAuthAdapter(Context context, List<AuthInfoListBean> data) {
        super(R.layout.item_auth_child, data);
        this.context = context;
        this.data = data;
    }

    public void setiCallBack(DialogForIdAuth.ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    @Override
    protected void convert(final MyHolder holder, final AuthInfoListBean bean) {
        // Only the first row hides its divider, so the list starts without a leading line.
        if (holder.getLayoutPosition() == 0) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        // The name is the first name, a space, then the last name. By Java string concatenation, a
        // null part prints as "null".
        holder.tvName.setText(bean.getFirstName() + " " + bean.getLastName());
        holder.tvId.setText(bean.getIdNumber());
        // A flag of 1 means selected; any other value shows the unchecked image.
        if (bean.getFlag() == 1) {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.iv_check_false);
        }

        holder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap on the row that is already checked is only tracked and changes nothing.
                if (bean.getFlag() == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The callback gets the layout position before any flags are changed.
                if (iCallBack != null)
                    iCallBack.onClick(holder.getLayoutPosition());
                // Resetting every flag to 0 leaves exactly one entry with flag 1. For example, if
                // row 0 was checked and row 2 is tapped, row 0 goes to 0 and only row 2 ends at 1.
                int tmp = 0;
                for (; tmp < data.size(); tmp++) {
                    data.get(tmp).setFlag(0);
                }
                holder.ivCheck.setImageResource(R.mipmap.iv_check_true);
                bean.setFlag(1);
                // A full redraw is needed so the previously checked row also switches to the
                // unchecked image.
                IdCardAuthAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                DialogForBase dialog = new DialogForBase(context, R.style.MyDialog_30);
                dialog.setMsg(R.string.auth_page_del);
                dialog.show();
                // The delete request is sent only from the dialog's OK handler, so cancelling the
                // dialog leaves the record alone.
                dialog.setICallBack(new DialogForBase.ICallBack() {
                    @Override
                    public void okOnclick() {
                        toDel(bean.getId());
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 删除身份
     *
     * @param id
     */
    final void toDel(String id) {
        // Posts the record id as the form field authenticationId, with request headers from
        // OtherUtils. The local list is not changed here; it only updates when the listener of the
        // refresh event reloads it.
        final PostFormBuilder builder = OkHttpUtils.post().url(ConstantUrl.URL_POST_AUTH_MSG_DEL);
        builder.headers(OtherUtils.getHeaderParams(context));
        builder.addParams("authenticationId", id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        // responseBody is read after the base handler has run, and an empty body
                        // ends the handler with no event posted.
                        if (TextUtils.isEmpty(responseBody))
                            return;
                        JSONObject body = JSON.parseObject(responseBody);
                        // Only the code "000000" counts as success and triggers the list refresh
                        // event.
                        if (body.getString("code").equals("000000")) {
                            EventBus.getDefault().post(new RefreshAuthListEvent());
                        }
                    }
                });
    }

    public interface ICallBack {
        void onClick(int pos);
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, which matches each field to
     * its view id in item_auth_child.
     */
    class MyHolder extends BaseViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_id)
        TextView tvId;

        @BindView(R.id.iv_check)
        ImageView ivCheck;

        @BindView(R.id.iv_del)
        ImageView ivDel;

        @BindView(R.id.view_line)
        View view_line;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
