/*
 * Shows a list of Dynamic entries as images in a RecyclerView and reports row taps by position.
 * RecyclerView's onCreateViewHolder and onBindViewHolder pass straight to createActionViewHolder
 * and bindViewHolder. Each inflated row uses this adapter as its click listener. bindViewHolder
 * stores the row's position as the view tag, and onClick reads that tag back and hands it to the
 * ActionClickListener given through setListener.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.Dynamic;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<Dynamic> data = new ArrayList<>();
    private Context context;
    public ActionClickListener listener;

    public ActionAdapter(Context context, List<Dynamic> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Only the list reference changes, and RecyclerView is not notified here, so the caller has to
     * request a refresh for new rows to appear.
     */
    public void setData(List<Dynamic> data) {
        this.data = data;
    }

    public interface ActionClickListener {
        void onActionClick(int position);
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ActionViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.user_action_pic_iv);
        }
    }

    public ActionViewHolder createActionViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_home_action_layout, parent, false);
        ActionViewHolder holder = new ActionViewHolder(convertView);
        convertView.setOnClickListener(this);
        return holder;
    }

    public void bindViewHolder(ActionViewHolder holder, int position) {
        // onClick reads this tag back. It is rewritten on every bind so a recycled row reports its
        // current position: a view first bound at 0 and later rebound at 5 reports 5.
        holder.itemView.setTag(position);
        if (data != null && data.size() > 0) {
            Glide.with(context).load(data.get(position).getDynamicPicUrl()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer that bindViewHolder stored with setTag.
        listener.onActionClick((int) v.getTag());
    }

    public void setListener(ActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createActionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ActionViewHolder) holder, position);
    }
}
