/*
 * Shows Message2 rows with avatar, content, VIP tag and time, and reports row clicks by position.
 * Each bound row view carries its position as a tag. The adapter itself is every row's click
 * listener, so onClick reads that tag and passes it to the listener set through setListener. The
 * message list is the caller's own object, kept by reference.
 */
package com.pelmerex.duozimi.module.matching.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.match.Message2;
import com.pelmerex.duozimi.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> implements View.OnClickListener
{

    private Context context;
    private List<Message2> messages;
    /**
     * Must be set before any row is clicked, since onClick calls it directly.
     */
    public OnItemClickListener listener;

    public MessageAdapter(Context context, List<Message2> list) {
        this.context = context;
        this.messages = list;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    public MessageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_layout, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        // The adapter is attached as the click listener once, when the row view is created; the
        // clicked position comes from the tag, not from the holder.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        // The tag is refreshed on every bind, ahead of the null checks, so a recycled view reports
        // the position it was last bound to.
        holder.itemView.setTag(position);
        if (messages != null && messages.size() > 0) {
            Message2 message = messages.get(position);
            if (message != null)
            {
                // Glide is called only for a non-blank avatar URL, while empty content is blanked.
                if (!TextUtils.isEmpty(message.getAvatar())) {
                    Glide.with(context).load(message.getAvatar()).into(holder.avatar);
                }
                if (!TextUtils.isEmpty(message.getContent())) {
                    holder.content.setText(message.getContent());
                } else {
                    holder.content.setText("");
                }
                // Only vip value 1 shows the tag. Any other value hides it.
                if (message.getVip() == 1) {
                    holder.vipTag.setVisibility(View.VISIBLE);
                } else {
                    holder.vipTag.setVisibility(View.GONE);
                }
                // A time of 0 counts as absent, and the time text is then cleared.
                if (message.getTime() != 0) {
                    String time = TimeUtils.formatHourMinute(message.getTime());
                    holder.time.setText(time);
                } else {
                    holder.time.setText("");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return messages.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer stored in bindMessage, unboxed here by the cast.
        listener.onItemClick((int)v.getTag());
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView content;
        ImageView vipTag;
        TextView time;

        public MessageViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.user_avatar_image);
            vipTag = (ImageView) itemView.findViewById(R.id.vip_tag);
            content = (TextView) itemView.findViewById(R.id.content_tv);
            time = (TextView) itemView.findViewById(R.id.time_tv);
        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public  interface OnItemClickListener{
        void onItemClick(int position);
    }
}
