// Stand-in for BaseRecyclerViewAdapterHelper 1.x (not served here): only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<Integer>();
    public View convertView;

    public BaseViewHolder(View view) {
        super(view);
        this.convertView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Marks the child view so that item-child click listeners report taps on it. */
    public BaseViewHolder addOnClickListener(int viewId) {
        childClickViewIds.add(viewId);
        return this;
    }

    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }
}
