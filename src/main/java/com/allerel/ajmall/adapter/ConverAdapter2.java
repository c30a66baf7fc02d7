/*
 * Picks one of four row layouts from two fields of each message (side from type, kind from format)
 * and fills the avatar, time and content on every bind. Because getViewTypeCount returns 4,
 * ListView only hands back a recycled view made for the same type, which lets getView trust the
 * holder's layout. The icons are shared fields read at bind time, so rows drawn before setData
 * keep the placeholder until they are redrawn.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.ConversationBean2;
import com.allerel.ajmall.bean.FormatDataBean;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.TimeUtils;

import java.util.List;

/**
 * Rows of a message conversation. Type "1" rows are the user's own and sit on the right with the
 * user's avatar; other rows come from the shop and sit on the left with the shop icon. Format
 * "image" shows the picture (the screen opens the big one on tap); any other format shows the text
 * content. Both icons come from the conversation reply through setData.
 */
public class ConverAdapter2 extends BaseAdapter {

    private static final int TYPE_TEXT_RIGHT = 0;
    private static final int TYPE_TEXT_LEFT = 1;
    private static final int TYPE_IMG_RIGHT = 2;
    private static final int TYPE_IMG_LEFT = 3;

    private Context context;
    private List<ConversationBean2> list;
    private String ajmallIcon = "";
    private String avatarIcon = "";

    public ConverAdapter2(Context context, List<ConversationBean2> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Icons for the shop side and the user side; the list must be notified to redraw them.
     */
    public void setData(String ajmallIcon, String avatarIcon) {
        this.ajmallIcon = ajmallIcon;
        this.avatarIcon = avatarIcon;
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

    /**
     * Must equal the number of distinct values getItemViewType can return (0 to 3), since ListView
     * keeps one recycle bin per value.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        ConversationBean2 bean = list.get(position);
        // Only the exact string "1" puts a row on the right; null or any other type goes to the
        // left. Example: type "1" with format "image" gives TYPE_IMG_RIGHT, which is 2.
        boolean right = "1".equals(bean.getType());
        if ("image".equals(bean.getFormat())) {
            return right ? TYPE_IMG_RIGHT : TYPE_IMG_LEFT;
        }
        return right ? TYPE_TEXT_RIGHT : TYPE_TEXT_LEFT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // All four layouts share one ViewHolder, which looks up the same four ids in each; the
        // bind below uses only the content view that matches the type.
        if (convertView == null) {
            int layoutId;
            if (type == TYPE_TEXT_RIGHT) {
                layoutId = R.layout.item_conver_text_right;
            } else if (type == TYPE_TEXT_LEFT) {
                layoutId = R.layout.item_conver_text_left;
            } else if (type == TYPE_IMG_RIGHT) {
                layoutId = R.layout.item_conver_img_right;
            } else {
                layoutId = R.layout.item_conver_img_left;
            }
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConversationBean2 bean = list.get(position);
        FormatDataBean formatData = bean.getFormatData();
        boolean right = type == TYPE_TEXT_RIGHT || type == TYPE_IMG_RIGHT;
        // Right rows take the user avatar and left rows the shop icon; an empty URL shows the
        // bundled placeholder instead, so a recycled row never keeps an old avatar.
        String icon = right ? avatarIcon : ajmallIcon;
        if (!TextUtils.isEmpty(icon)) {
            ImageUtils.loadImageCir(context, icon, holder.ivHead);
        } else {
            holder.ivHead.setImageResource(R.mipmap.iv_loading_empty);
        }
        holder.tvTime.setText(TimeUtils.getDate2(bean.getTime()));
        // Image types read pic and text types read content from the format data; when the format
        // data is null, the content view is not touched.
        if (formatData != null) {
            if (type == TYPE_IMG_RIGHT || type == TYPE_IMG_LEFT) {
                ImageUtils.loadImage(context, formatData.getPic(), holder.ivContent);
            } else {
                holder.tvContent.setText(formatData.getContent());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivHead;
        TextView tvTime;
        TextView tvContent;
        ImageView ivContent;

        ViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivContent = (ImageView) view.findViewById(R.id.iv_content);
        }
    }
}
