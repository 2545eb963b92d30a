/*
 * Fills the three-column grid used for posts with more than two pictures, one cell per
 * PictureEntity, each loading its image with Glide and opening DynamicPicLookActivity on tap.
 * DynamicPicAdapter creates it with the post's list. onBindViewHolder hands each position to
 * bindItem, which sets the image and attaches a MorePictureClickListener carrying that position
 * and the whole list.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.entity.dynamic.PictureEntity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicPicLookActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicPicMoreAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PictureEntity> pictures;

    public DynamicPicMoreAdapter(Context context,  List<PictureEntity> pictureList) {
        this.context=context;
        this.pictures=pictureList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_dynamic_item_pic_more_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            bindItem((ViewHolder)holder,position);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per picture: unlike DynamicPicAdapter, the count follows the list size
        // directly.
        return pictures.size();
    }


    /**
     * 绑定多张图片集合
     *
     * @param holder
     */
    public void bindItem( ViewHolder holder,  int position) {
        // With a null or empty list the cell is left untouched, keeping whatever image and
        // listener it had before.
        if (pictures != null&&pictures.size()>0) {
            // An empty or null address in c shows default_pic instead of starting a load.
            if (!TextUtils.isEmpty(pictures.get(position).c)) {
                String url = pictures.get(position).c;
                // 将图片地址存入tag
                holder.picMoreIv.setTag(R.id.imageid, url);
                if (holder.picMoreIv.getTag(R.id.imageid) != null&&url== holder.picMoreIv.getTag(R.id.imageid)) {
                    // Placeholder while loading, center crop to fill the cell, and disk caching of
                    // both the original and the transformed image.
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(context).load(url).apply(options).into(holder.picMoreIv);
                } else {
                    holder.picMoreIv.setImageDrawable(context.getResources().getDrawable(R.drawable.default_pic));
                }
            } else {
                holder.picMoreIv.setImageDrawable(context.getResources().getDrawable(R.drawable.default_pic));
            }
            // Every cell shares the same list and differs only by index; for example, tapping the
            // third of five cells opens the viewer at position 2.
            holder.picMoreIv.setOnClickListener(new MorePictureClickListener( position, pictures));
        }
    }


    public class MorePictureClickListener implements View.OnClickListener {
        private int position;
        private List<PictureEntity> pictureList;

        public MorePictureClickListener(int position, List<PictureEntity> pictureList) {
            this.position = position;      //位置
            this.pictureList = pictureList;
        }

        /**
         * The list is cast to ArrayList for the Parcelable extra, so it must be an ArrayList of
         * Parcelable entries when the parent passes it in.
         */
        @Override
        public void onClick(View v) {
            //启动activity 传递数据到activity中,计算好了记录图片的位置.
            Intent intent = new Intent(context, DynamicPicLookActivity.class);
            //传递的数据
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) pictureList);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }




    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_more_iv)
        ImageView picMoreIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
