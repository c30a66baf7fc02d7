/*
 * Backs an ExpandableListView with top categories as groups and their children as child rows, read
 * straight from the shared list on every call. Highlighting comes only from the beans. A group
 * with flagParent 1 gets dark text on white, and a child with flagChildren 1 gets orange text, so
 * whoever changes those flags must call notifyDataSetChanged to redraw. onGroupExpanded runs the
 * framework's own handling first, then forwards the group position to the listener set through
 * setOnGroupExpandedListener, if one is set.
 */
package com.allerel.ajmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.TopCategoryListBean;

import java.util.List;

/**
 * Left pane of the top category page: the top categories as groups and their sub categories as
 * children. The chosen group (flagParent 1) and child (flagChildren 1) are highlighted; the screen
 * moves the flags and notifies. Each group expansion is reported to OnGroupExpandedListener.
 */
public class NormalExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<TopCategoryListBean.CategoryList> list;
    /**
     * Optional; when null, expansions are not forwarded.
     */
    private OnGroupExpandedListener onGroupExpandedListener;

    public NormalExpandableListAdapter(Context context, List<TopCategoryListBean.CategoryList> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        this.onGroupExpandedListener = onGroupExpandedListener;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TopCategoryListBean.Children> children = list.get(groupPosition).getChildren();
        // A group whose children list is null reports zero children, so the list never asks
        // getChild or getChildView for it.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for null; it is only valid for groups that
        // have children.
        return list.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the group positions themselves; child ids below are the child positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_group, parent, false);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            // Only the TextView is kept as the tag; the row's background is set on convertView
            // itself.
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        TopCategoryListBean.CategoryList group = list.get(groupPosition);
        tvName.setText(group.getName());
        // Both branches set the text colour and the background so a recycled group row does not
        // keep an old highlight. Passing 0 clears the background to transparent.
        if (group.getFlagParent() == 1) {
            tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.gray_999999));
            convertView.setBackgroundColor(0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_child, parent, false);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        TopCategoryListBean.Children child = list.get(groupPosition).getChildren().get(childPosition);
        tvName.setText(child.getName());
        // Both branches set the colour, for the same recycling reason.
        if (child.getFlagChildren() == 1) {
            tvName.setTextColor(context.getResources().getColor(R.color.orange_FE3824));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // Calling super keeps BaseExpandableListAdapter's own expansion handling before the
        // listener is told.
        super.onGroupExpanded(groupPosition);
        if (onGroupExpandedListener != null) {
            onGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }
}
