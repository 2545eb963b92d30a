/*
 * Displays MyFansBean users in item_fans_list rows for one of three list modes, fans, follow or
 * black, fixed when the adapter is built. bindHolder shows or hides the action controls for the
 * mode and loads a circular, bordered avatar with Glide. It then fills the texts and icons from
 * the bean and wires the delete, blacklist and follow clicks to optional listeners set through the
 * setters. The adapter only reports these actions and never changes fans itself. Whoever owns the
 * list must change it and notify the adapter for rows to update.
 */
package com.pelmerex.duozimi.module.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.mine.MyFansBean;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;

import java.util.List;

public class FansAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyFansBean> fans;
    /**
     * Compared by string in bindHolder's switch. A null mode makes that switch throw, and any
     * other unknown value leaves the controls as the layout defines them.
     */
    private String mode;
    private RequestOptions requestOptions;
    private OnDeleteListener deleteListener;
    private OnBlackListener blackListener;
    private OnFollowListener followListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FansViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FansAdapter(Context context, List<MyFansBean> fans, String mode) {
        this.context = context;
        this.fans = fans;
        this.mode = mode;
    }


    public FansViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fans_list, viewGroup, false);
        return new FansViewHolder(view);
    }


    public void bindHolder(final FansViewHolder holder, final int position) {
        // Only the fans and black modes hide controls, and none of the modes makes them visible
        // again. Because the mode never changes for an adapter, recycled rows always get the same
        // visibility.
        switch (mode) {
            case "fans":   //粉丝
                holder.followButton.setVisibility(View.VISIBLE);
                holder.deleteLayout.setVisibility(View.GONE);
                holder.blackLayout.setVisibility(View.GONE);
                break;
            case "follow":   //关注
                holder.followButton.setVisibility(View.GONE);
                break;
            case "black":    //黑名单
                holder.followButton.setVisibility(View.GONE);
                holder.blackLayout.setVisibility(View.GONE);
                break;
        }

        // 为了使glide加载图片圆角显示
        requestOptions = new RequestOptions().error(R.drawable.default_avatar)
                .transform(new CircleBorderTransformation(this.context, 3, this.context.getResources().getColor(R.color.color_white)));
        // The options are rebuilt on every bind: default_avatar is shown when loading fails, and
        // the image is cropped to a circle with a white border of width 3. The avatar URL is the
        // bean's a field.
        Glide.with(this.context)
                .load(fans.get(position).a)
                .apply(requestOptions)
                .into(holder.avatarImage);
        holder.nameText.setText(fans.get(position).b == null ? "" : fans.get(position).b);
        // Null fields show as empty text. The c value gets 后 appended, so "90" shows as "90后".
        holder.ageText.setText(fans.get(position).c == null ? "" : fans.get(position).c + "后");
        holder.distanceText.setText(fans.get(position).d == null ? "" : fans.get(position).d);
        holder.descText.setText(fans.get(position).e == null ? "" : fans.get(position).e);
        // k of 0 hides the VIP icon and 1 shows it. Any other value leaves whatever visibility the
        // recycled row already had.
        if (fans.get(position).k == 0) {
            holder.vipIcon.setVisibility(View.GONE);
        } else if (fans.get(position).k == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        // f of 1 shows the male icon; every other value, 0 included, shows the female icon.
        if (fans.get(position).f == 1) {
            holder.sexIcon.setImageResource(R.drawable.ic_man);
        } else {
            holder.sexIcon.setImageResource(R.drawable.ic_women);
        }
        // followState 0 shows the not-followed text in blue, and 1 shows the followed text in red,
        // each with its own background. Other values keep the recycled row's previous text and
        // style.
        if (fans.get(position).followState == 0) {
            holder.followButton.setText("未关注");
            holder.followButton.setTextColor(Color.parseColor("#FF4A90E2"));
            holder.followButton.setBackgroundResource(R.drawable.shape_unfollow_btn);
        } else if (fans.get(position).followState == 1) {
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#FFF25C62"));
            holder.followButton.setBackgroundResource(R.drawable.shape_my_fans_btn);
        }
        // Each listener reads fans.get(position) when the click happens, using the position
        // captured when the row was bound.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(fans.get(position));
                }
            }
        });
        holder.blackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blackListener != null) {
                    blackListener.onBlack(fans.get(position));
                }
            }
        });
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (followListener != null) {
                    // The button is passed along so the listener can restyle it directly after a
                    // follow change, without a rebind.
                    followListener.onFollow(fans.get(position), holder.followButton);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return fans == null ? 0 : fans.size();
    }


    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnBlackListener(OnBlackListener blackListener) {
        this.blackListener = blackListener;
    }

    public void setOnFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

    public interface OnDeleteListener {
        void onDelete(MyFansBean fansBean);
    }

    public interface OnBlackListener {
        void onBlack(MyFansBean fansBean);
    }

    public interface OnFollowListener {
        void onFollow(MyFansBean fansBean, Button followBtn);
    }

    /**
     * Package-private holder with the child views looked up once per row.
     */
    static class FansViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView ageText;
        TextView distanceText;
        TextView descText;
        Button followButton;
        RelativeLayout deleteLayout;
        RelativeLayout blackLayout;
        ImageView sexIcon;
        ImageView vipIcon;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.mine_iv_fans_logo);
            nameText = itemView.findViewById(R.id.mine_tv_fans_name);
            ageText = itemView.findViewById(R.id.mine_tv_fans_age);
            distanceText = itemView.findViewById(R.id.mine_tv_fans_distance);
            descText = itemView.findViewById(R.id.mine_tv_discription);
            followButton = itemView.findViewById(R.id.mine_btn_follow);
            deleteLayout = itemView.findViewById(R.id.swipe_delete);
            blackLayout = itemView.findViewById(R.id.swipe_black);
            sexIcon = itemView.findViewById(R.id.iv_fans_sex);
            vipIcon = itemView.findViewById(R.id.iv_vip_logo);
        }
    }
}
