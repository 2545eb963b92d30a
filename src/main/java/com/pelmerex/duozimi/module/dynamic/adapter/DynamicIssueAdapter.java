/*
 * Backs the picture grid on the publishing screen with a mutable list of ImageItem, one row each.
 * A row whose mimeType is "1" is drawn as the add tile using the box_good_add_img drawable, and
 * any other row loads its path through Glide and shows a delete icon. Taps go to a
 * PhotoSelectListener: delete calls onItemSelected with the row position, and add calls
 * clearSelection. addPictures, prependPictures, insertPicture and removePicture edit the list in
 * place and notify the RecyclerView, while setPictures only swaps the list.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.dynamic.contract.PhotoSelectListener;

import java.util.ArrayList;
import java.util.List;

//dynamic 发布
public class DynamicIssueAdapter extends RecyclerView.Adapter {
    /**
     * Set through setListener; both click handlers call it with no null check, so it has to be set
     * before the first tap.
     */
    private PhotoSelectListener listener;
    private Context context;
    /**
     * The initial ArrayList is replaced by the constructor's argument, which must accept add,
     * addAll and remove.
     */
    private List<ImageItem> pictures = new ArrayList<ImageItem>();

    public DynamicIssueAdapter(List<ImageItem> pictures,Context context) {
        this.context = context;
        this.pictures = pictures;
    }

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    public void setPictures(List<ImageItem> pictures) {
        // Swaps the list without notifying, so the caller has to trigger the redraw.
        this.pictures = pictures;
        Log.i("devtag", "-setData---" + this.pictures.size());
    }

    public void addPictures(int position, List<ImageItem> pictures) {
        Log.i("devtag", "-addImageList---" + this.pictures.size() + "------ " + pictures.size());

        // position must be in 0..size: with 3 items, position 3 appends and 4 throws
        // IndexOutOfBoundsException.
        this.pictures.addAll(position, pictures);
        notifyDataSetChanged();
    }

    public void prependPictures(List<ImageItem> pictures) {
        // Inserts in front of every existing item, then redraws all rows.
        this.pictures.addAll(0, pictures);
        notifyDataSetChanged();
    }

    /**
     * 指定位置添加图片，并提示下方图片更新位置
     *
     * @param position
     * @param path
     */
    public void insertPicture(int position, String path) {
        ImageItem man = new ImageItem();
        man.path = path;
        pictures.add(position, man);
        // The range change rebinds every row from position on, so their click handlers get the new
        // positions; e.g. 5 items after inserting at 1 rebinds rows 1 to 4.
        notifyItemInserted(position);
        notifyItemRangeChanged(position, pictures.size() - position);
    }

    public void removePicture(int position) {
        pictures.remove(position);
        notifyItemRemoved(position);
        // e.g. 4 items left after removing index 1 rebinds rows 1 to 3.
        notifyItemRangeChanged(position, pictures.size() - position);
    }

    //create viewholder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_dynamic_issue_select_pic, parent, false);
        return new PictureHolder(v);
    }
    //bind
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.i("devtag", "-onBindViewHolder---" + pictures.size()+"  "+position+"  "+pictures.get(position).mimeType);
        if (holder instanceof PictureHolder) {
            final ImageView picChooseIv = ((PictureHolder) holder).picChooseIv;
            final ImageView deleteIv = ((PictureHolder) holder).deleteIv;
            final ImageView addIv = ((PictureHolder) holder).addIv;
            ImageItem item = pictures.get(position);
            // A null entry leaves the recycled row's previous image and icon visibility, though
            // both listeners below are still reset.
            if (item != null) {
                // A mimeType of "1" marks the add tile; a null mimeType counts as a real picture.
                if(item.mimeType != null && item.mimeType.equals("1")){
                    addIv.setVisibility(View.VISIBLE);
                    deleteIv.setVisibility(View.GONE);
                    Glide.with(context).load(Integer.valueOf(R.drawable.box_good_add_img)).into(picChooseIv);
                }else{
                    addIv.setVisibility(View.GONE);
                    deleteIv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item.path).into(picChooseIv);
                }
            }
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time; the range notifications in insertPicture and
                    // removePicture rebind later rows so it stays current.
                    listener.onItemSelected(position);
                }
            });
            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clearSelection();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    //PictureHolder
    public class PictureHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pic_choose_iv)
        ImageView picChooseIv;
        @Bind(R.id.delete_iv)
        ImageView deleteIv;
        @Bind(R.id.add_iv)
        ImageView addIv;
        @Bind(R.id.cardview_iv)
        CardView cardviewIv;

        public PictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
