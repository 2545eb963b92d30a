/*
 * Feeds a RecyclerView with one image row per PicInfo. Each row is inflated from
 * item_match_pic_layout and loaded by Glide from the picture URL. It works like ActionPicAdapter
 * but also skips blank URLs.
 */
package com.pelmerex.duozimi.module.matching.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配器
 */
public class MatchPicAdapter extends RecyclerView.Adapter<MatchPicAdapter.MatchPicViewHolder> {

    private Context context;
    private List<PicInfo> items = new ArrayList<>();

    /**
     * Stores the caller's list object itself, replacing the empty default.
     */
    public MatchPicAdapter(Context context, List<PicInfo> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public MatchPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MatchPicViewHolder holder, int position) {
        bindPic(holder, position);
    }


    public MatchPicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_match_pic_layout, parent, false);
        MatchPicViewHolder holder = new MatchPicViewHolder(view);
        return holder;
    }

    public void bindPic(MatchPicViewHolder holder, int position) {
        // For a null or empty list or a blank URL, Glide is not called for that row.
        if (items != null && items.size() > 0 && !TextUtils.isEmpty(items.get(position).getPicUrl())) {
            Glide.with(context).load(items.get(position).getPicUrl()).into(holder.pic);
        }
    }


    @Override
    public int getItemCount() {
        // Size of the stored list, which must not be null.
        return items.size();
    }

    public class MatchPicViewHolder extends RecyclerView.ViewHolder {

        ImageView pic;

        public MatchPicViewHolder(View itemView) {
            super(itemView);
            // Reads the same view id, user_action_pic_iv, as ActionPicAdapter, here from
            // item_match_pic_layout.
            pic = (ImageView) itemView.findViewById(R.id.user_action_pic_iv);
        }
    }
}
