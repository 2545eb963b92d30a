/*
 * Binds Evaluation entries into comment rows of a RecyclerView and reports taps by position. Each
 * row shows an avatar, nickname, text, score, time and a status badge. The RecyclerView callbacks
 * pass to createCommentViewHolder and bindViewHolder. Binding tags each row with its position, and
 * this adapter, as every row's click listener, reads the tag back for the CommentClickListener.
 * The list comes in at construction or through setData, which also logs the new size.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.menu.Evaluation;
import com.pelmerex.duozimi.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<Evaluation> data;
    private Context context;
    public CommentClickListener listener;
    /**
     * Refers to the most recently inflated row only, since each createCommentViewHolder call
     * overwrites it.
     */
    private View currentView;

    public CommentAdapter(Context context, List<Evaluation> list) {
        this.context = context;
        this.data = list;
    }

    /**
     * Swaps the list reference without notifying RecyclerView.
     */
    public void setData(List<Evaluation> data) {
        this.data = data;
        Log.d("gbl", "getItemCount----" + data.size());
    }

    public interface CommentClickListener {
        void onItemClick(int position);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView nicknameView;
        TextView timeView;
        TextView dayView;
        TextView contentView;
        XLHRatingBar ratingBar;
        ImageView vipTag;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_avatar_image);
            nicknameView = itemView.findViewById(R.id.user_nickname);
            dayView = itemView.findViewById(R.id.comment_day_tv);
            timeView = itemView.findViewById(R.id.comment_time_tv);
            contentView = itemView.findViewById(R.id.comment_content_tv);
            vipTag = itemView.findViewById(R.id.vip_tag_iv);
            ratingBar = itemView.findViewById(R.id.ratingbar_order);

        }
    }


    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(context).inflate(R.layout.item_order_comment_layout, parent, false);
        currentView.setOnClickListener(this);
        return new CommentViewHolder(currentView);
    }

    public void bindViewHolder(CommentViewHolder holder, int position) {
        // onClick reads this tag back. It is reset on each bind so a recycled row reports the
        // position it now shows.
        holder.itemView.setTag(position);
        if (data != null && data.size() > 0) {
            Evaluation item = data.get(position);
            // Each field is written only when a value is present. On a recycled row, a missing
            // field keeps the value from the comment bound there before.
            if (!TextUtils.isEmpty(item.getPic())) {
                Glide.with(context).load(item.getPic()).into(holder.avatar);
            }
            if (!TextUtils.isEmpty(item.getNickname())) {
                holder.nicknameView.setText(item.getNickname());
            }
            if (!TextUtils.isEmpty(item.getDesc())) {
                holder.contentView.setText(item.getDesc());
            }

            // A score of -1 means no score and leaves the rating bar as it was. Any other value,
            // such as 4, becomes the selected count.
            if (item.getScore() != -1) {
                holder.ratingBar.setCountSelected(item.getScore());
            }
            // A date of 0 means no timestamp. Otherwise TimeUtils formats the same value twice,
            // into a month-day part and an hour-minute part, and the two are joined with a space.
            if (item.getDate() != 0) {
                String day = TimeUtils.formatChineseMonthDay(item.getDate());
                String time = TimeUtils.formatHourMinute(item.getDate());
                Log.d("gbl", "Monthday = =  ==" + day);
                Log.d("gbl", "time = =  ==" + time);
                holder.timeView.setText(day + " " + time);
            }

            // Any auth status other than 0 shows the badge. Both branches set visibility, so
            // recycled rows never keep a stale badge.
            if (item.getAuthStatus() == 0) {
                holder.vipTag.setVisibility(View.GONE);
            } else {
                holder.vipTag.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

        listener.onItemClick((int) v.getTag());
    }

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentViewHolder) holder, position);
    }
}
