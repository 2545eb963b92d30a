/*
 * Shows a list of DynamicEvaluation entries, one row each, with avatar, vip badge, nickname,
 * either comment text or a like icon, a relative time, and a preview of the dynamic as a picture
 * or as text. The list starts null and comes through setItems, which redraws every row; until then
 * getItemCount reports 0. onBindViewHolder passes each non-null item to bindItem, which loads both
 * images with Glide through a CircleBorderTransformation and toggles visibility for each case.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.dynamic.DynamicEvaluation;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.List;

public class DynamicMessageAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<DynamicEvaluation> items;
    /**
     * items stays null until setItems is called.
     */
    public DynamicMessageAdapter(Context context){
        this.context = context;
    }
    //Dynamic Message——ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.i("devtag","----DynamicMessage---onCreateViewHolder---");

        View v = LayoutInflater.from(context).inflate(R.layout.activity_dynamic_message_item_one, parent, false);
        return new CommentHolder(v);
    }
    //resource
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("devtag","----DynamicMessage---onBindViewHolder---");
        // A null item skips binding, so the recycled row keeps its old content. The cast holds
        // because onCreateViewHolder only creates CommentHolder.
        if(items != null && items.get(position) != null){
            bindItem(items.get(position), (CommentHolder) holder);
        }
    }

    public void bindItem(DynamicEvaluation item, CommentHolder holder){
        String headUrl = item.picUrl;
        holder.dynamicMessageItemOneHead.setTag(R.id.imageid, headUrl);
        // The default avatar is set as the background; Glide draws the loaded image as the view's
        // image, so the default shows behind it.
        holder.dynamicMessageItemOneHead.setBackground(context.getResources().getDrawable(R.drawable.default_avatar));
        if (holder.dynamicMessageItemOneHead.getTag(R.id.imageid) != null &&  headUrl == holder.dynamicMessageItemOneHead.getTag(R.id.imageid)) {
            // The avatar is cropped by CircleBorderTransformation using the white colour resource.
            RequestOptions options = new RequestOptions()
                    .transform(new CircleBorderTransformation(context, 1, context.getResources().getColor(R.color.color_white)));
            Glide.with(context)
                    .load(item.picUrl)
                    .apply(options)
                    .into(holder.dynamicMessageItemOneHead);
        }

        // authStatus 1 hides the badge and 0 shows it; any other value keeps whatever the recycled
        // row had.
        int vip = item.authStatus;
        if (vip == 1) {
            holder.dynamicMessageItemOneVip.setVisibility(View.GONE);
        } else if (vip == 0) {
            holder.dynamicMessageItemOneVip.setVisibility(View.VISIBLE);
        }

        holder.dynamicMessageItemOneNickname.setText(item.nickName);
        //加载 评论/赞
        if (item.getEvaluateType() == 2){   //评论
            holder.dynamicMessageItemOneComment.setVisibility(View.VISIBLE);
            holder.dynamicMessageItemLike.setVisibility(View.GONE);
            holder.dynamicMessageItemOneComment.setText(item.evaluateContent);
        } else if(item.getEvaluateType() == 1){   //赞
            holder.dynamicMessageItemOneComment.setVisibility(View.GONE);
            holder.dynamicMessageItemLike.setVisibility(View.VISIBLE);
        }

        holder.dynamicMessageItemOneTime.setText(TimeUtils.formatTimeAgo(item.createTime));

        //加载图片或文字
        String picUrl = item.dynamicPic;
        String message = item.content;
        // A non-null dynamicPic wins even when content is also set; when both are null the
        // previous preview stays visible.
        if (picUrl != null) {    //pic
            holder.dynamicMessageItemOneIssue.setVisibility(View.GONE);
            holder.dynamicMessageItemOnePic.setVisibility(View.VISIBLE);
            holder.dynamicMessageItemOnePic.setBackground(context.getResources().getDrawable(R.drawable.default_pic));
            holder.dynamicMessageItemOnePic.setTag(R.id.imageid, picUrl);
            if (holder.dynamicMessageItemOnePic.getTag(R.id.imageid) != null &&  picUrl == holder.dynamicMessageItemOnePic.getTag(R.id.imageid)) {
                RequestOptions options = new RequestOptions()
                        .transform(new CircleBorderTransformation(context, 3, context.getResources().getColor(R.color.color_white)));
                Glide.with(context)
                        .load(item.dynamicPic)
                        .apply(options)
                        .into(holder.dynamicMessageItemOnePic);
            }
        } else if (message != null) {    //文字
            holder.dynamicMessageItemOneIssue.setVisibility(View.VISIBLE);
            holder.dynamicMessageItemOnePic.setVisibility(View.GONE);
            holder.dynamicMessageItemOneIssue.setText(message);
        }
    }
    //getItemCount
    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so nothing is bound before setItems.
        if(items != null && items.size()>0){
            Log.i("devtag","----DynamicMessage---getItemCount---"+items.size());
            return items.size();
        }else{
            return 0;
        }
    }
    public  void setItems(List<DynamicEvaluation> items){
        // Stores the caller's list reference and redraws all rows.
        this.items= items;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int i) {
        // The base class returns 0, so every row has the same view type.
        return super.getItemViewType(i);
    }
    //定义 holder
    public class CommentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_message_item_one_head)
        ImageView dynamicMessageItemOneHead;
        @Bind(R.id.dynamic_message_item_one_vip)
        ImageView dynamicMessageItemOneVip;
        @Bind(R.id.dynamic_message_item_one_nickname)
        TextView dynamicMessageItemOneNickname;
        @Bind(R.id.dynamic_message_item_one_comment)
        TextView dynamicMessageItemOneComment;

        @Bind(R.id.dynamic_message_item_one_like)
        ImageView dynamicMessageItemLike;
        @Bind(R.id.dynamic_message_item_one_time)
        TextView dynamicMessageItemOneTime;

        @Bind(R.id.dynamic_message_item_one_pic)
        ImageView dynamicMessageItemOnePic;
        @Bind(R.id.dynamic_message_item_one_issue)
        TextView dynamicMessageItemOneIssue;

        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
