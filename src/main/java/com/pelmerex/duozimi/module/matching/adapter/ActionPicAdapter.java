/*
 * Feeds a RecyclerView with one image row per Remark. Each row is inflated from
 * item_home_action_layout and filled by Glide from the remark's picture URL. onCreateViewHolder
 * and onBindViewHolder only delegate to the public inflateViewHolder and bindPic.
 */
package com.pelmerex.duozimi.module.matching.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.match.Remark;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配器
 */
public class ActionPicAdapter extends RecyclerView.Adapter<ActionPicAdapter.ActionPicViewHolder> {

    private Context context;
    private List<Remark> items = new ArrayList<>();

    /**
     * Keeps the caller's list object itself in place of the empty default, so later changes to
     * that list show after a notify call.
     */
    public ActionPicAdapter(Context context, List<Remark> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public ActionPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ActionPicViewHolder holder, int position) {
        bindPic(holder, position);
    }


    public ActionPicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_action_layout, parent, false);
        ActionPicViewHolder holder = new ActionPicViewHolder(view);
        return holder;
    }

    public void bindPic(ActionPicViewHolder holder, int position) {
        // With a null or empty list nothing is loaded; otherwise the URL at position is handed to
        // Glide unchecked.
        if (items != null && items.size() > 0) {
            Glide.with(context).load(items.get(position).getPicUrl()).into(holder.pic);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the stored list, so the list passed in must not be null.
        return items.size();
    }

    public class ActionPicViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;

        public ActionPicViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.user_action_pic_iv);
        }
    }
}
