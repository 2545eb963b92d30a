/*
 * Shows tag groups in an expandable list where each group has one child row holding a grid of that
 * group's tags. The adapter tracks one selection by group and child index. Every child bind builds
 * a fresh TagAdapter and reapplies the highlight. A tap updates the selection and reports the
 * tag's name and id to an optional listener.
 */
package com.pelmerex.duozimi.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.tag.SecondTagBean;

import java.util.List;

public class TagExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    private List<List<SecondTagBean>> children;
    /**
     * Holds the grid from the latest child bind only, and each getChildView overwrites it.
     */
    private GridView gridView;
    private OnTagClickListener clickListener;
    /**
     * Both are -1 when no tag is selected and are set together on a tap.
     */
    private int selectedGroup = -1, selectedChild = -1;

    public TagExpandableAdapter(Context context, List<String> groups, List<List<SecondTagBean>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the grid row that shows that group's whole tag list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * With one child per group, childPosition is 0 here, which gives the group's first tag.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.expandablelist_group, null);
            groupHolder = new GroupHolder();
            groupHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_group);
            groupHolder.labelText = (TextView) convertView.findViewById(R.id.tv_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Expanded groups show the down arrow and collapsed ones the up arrow.
        if (isExpanded) {
            groupHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down));//留言小图标的切换
        } else {
            groupHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_top));//留言小图标的切换
        }
        groupHolder.labelText.setText(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.expandablelist_item, null);
        } else {
            view = convertView;
        }
        // The child layout's root is the GridView itself, so the row view is cast directly.
        gridView = (GridView) view;
        // A new TagAdapter is built on every bind; the one tapped tag is highlighted again from
        // selectedGroup and selectedChild, so it survives rebinding, e.g. after collapse and expand.
        final TagAdapter adapter = new TagAdapter(context, children.get(groupPosition));
        if (selectedGroup == groupPosition) adapter.setSelectedPosition(selectedChild);
        gridView.setAdapter(adapter);
        // A selection in another group keeps its highlight until that group's grid is rebound,
        // since only this grid's adapter is refreshed here.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                selectedGroup = groupPosition;
                selectedChild = position;
                // isLastChild is true for every child here, because each group has exactly one, so
                // the grid always redraws with the new highlight.
                if (isLastChild) adapter.notifyDataSetChanged();
                if(clickListener != null){
                    // Name and id are looked up in the group's list by the tapped grid position.
                    clickListener.onTagClick(children.get(groupPosition).get(position).getLabelName(),children.get(groupPosition).get(position).getLabelId());
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; taps are handled by the grid inside them.
        return false;
    }

    public void setOnTagClickListener(OnTagClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnTagClickListener{
        void onTagClick(String tag,int id);
    }

    class GroupHolder {
        private ImageView imageView;
        private TextView labelText;
    }
}
