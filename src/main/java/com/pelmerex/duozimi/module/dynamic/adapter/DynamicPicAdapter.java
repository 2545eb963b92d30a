/*
 * Shows the pictures of one post as a single RecyclerView row whose layout depends on how many
 * pictures there are: one image, two images, or a three-column grid served by a nested
 * DynamicPicMoreAdapter. getItemViewType picks the type from the list size, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder routes to bindOnePicture, bindTwoPicture or
 * bindMorePicture. Each bound image gets a PictureClickListener that opens DynamicPicLookActivity
 * with the picture list and the tapped index. A scroll listener pauses Glide requests while the
 * list settles after a fling and resumes them otherwise.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class DynamicPicAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PictureEntity> pictures;
    /**
     * Replaced by a new instance on every bindMorePicture call, so it only refers to the adapter
     * of the most recently bound grid.
     */
    private DynamicPicMoreAdapter moreAdapter;
    private int typeOne=1;                     //一张图片
    private int typeTwo=2;                   //两张图片
    private int typeMore=3;
    /**
     * Returned when the list is null or empty, since no other case in getItemViewType matches
     * then.
     */
    private int typeDefault=5;


    public DynamicPicAdapter(Context context, List<PictureEntity> pictures) {
        this.context=context;
        this.pictures=pictures;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers the listener on each RecyclerView this adapter is attached to;
        // Glide.with(context) ties the pause and resume to the same context the images are loaded
        // with.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i("aa", "HomeInviteCententAdapter---onScrollStateChanged--222222----" + newState);
                // 2 is RecyclerView.SCROLL_STATE_SETTLING, the state after a fling. Idle (0) and
                // dragging (1) both resume loading, so images load while the finger moves but not
                // while the list coasts.
                if (newState == 2) {
                    Glide.with(context).pauseRequests();
                } else {
                    Glide.with(context).resumeRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the three picture types.
        RecyclerView.ViewHolder holder=null;
        if(viewType==typeOne){
            View view3=inflater.inflate(R.layout.fragment_dynamic_item_pic_one,parent,false);
            holder=new OnePictureHolder(view3);
        }else if(viewType==typeTwo){
            View view2=inflater.inflate(R.layout.fragment_dynamic_item_pic_two,parent,false);
            holder=new TwoPictureHolder(view2);
        }else if(viewType==typeMore){
            View view1=inflater.inflate(R.layout.fragment_dynamic_item_pic_more,parent,false);
            holder=new MorePictureHolder(view1);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemCount is 1, so position is always 0 here and only the first picture is used for
        // the one-image case.
        if( holder instanceof  OnePictureHolder){
            if(pictures.size()>0){
                bindOnePicture((OnePictureHolder)holder,pictures.get(position));
            }
        }else if(holder instanceof TwoPictureHolder){
            // The two- and more-picture paths take the whole list rather than one element, because
            // the single row shows all pictures at once.
            bindTwoPicture((TwoPictureHolder)holder,pictures);
        }else if(holder instanceof MorePictureHolder){
            bindMorePicture((MorePictureHolder)holder,pictures);
        }
    }




    @Override
    public int getItemCount() {
        // Always one row: the whole picture set is drawn in a single item whose layout
        // getItemViewType chooses.
        return 1;
    }

    /**
     * 设置item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Example: 1 picture gives typeOne, 2 gives typeTwo, 5 gives typeMore, and 0 pictures or a
        // null list fall through to typeDefault.
        if (pictures != null) {
            if (pictures.size() == 1) {
                return typeOne;
            } else if (pictures.size() == 2) {
                return typeTwo;
            } else if (pictures.size() > 2) {
                return typeMore;
            }
        }
        return typeDefault;
    }

    /**
     * 绑定一张的点击事件
     *
     * @param holder
     */
    public void bindOnePicture(OnePictureHolder holder,  PictureEntity pic) {
        // Reads the image address from b, unlike the two- and more-picture paths, which read c;
        // nothing is loaded or made clickable when either pic or b is null.
        if (pic != null&&pic.b!=null) {
            String url =pic.b;
            // The url is stored under the imageid tag just before the comparison, so the identity
            // check sees the same String reference and the Glide branch runs.
            holder.dynamicItemPicOneImg.setTag(R.id.imageid, url);
            if (holder.dynamicItemPicOneImg.getTag(R.id.imageid) != null&&url== holder.dynamicItemPicOneImg.getTag(R.id.imageid)) {
                // Shows default_pic until the download finishes, crops to fill the view and keeps
                // both the original and the resized image in Glide's disk cache.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(url).apply(options).into(holder.dynamicItemPicOneImg);
            } else {
                holder.dynamicItemPicOneImg.setImageDrawable(context.getResources().getDrawable(R.drawable.default_pic));
            }
            // Wrapped in a fresh ArrayList so the viewer receives a one-element list opened at
            // index 0, and so the ArrayList cast in PictureClickListener holds.
            List<PictureEntity> list = new ArrayList<>();
            list.add(pic);
            holder.dynamicItemPicOneImg.setOnClickListener(new PictureClickListener(0, list));
        }
    }
    /**
     * 绑定两张图的点击事件
     */
    public void bindTwoPicture(TwoPictureHolder holder, List<PictureEntity> list) {
        // Needs at least two entries; getItemViewType only selects this path when the list size is
        // exactly 2.
        PictureEntity pic1 = list.get(0);
        PictureEntity pic2 = list.get(1);
        if (pic1 != null&&pic1.c!=null) {
            String url = pic1.c;
            holder.dynamicItemPicTwoPic1.setTag(R.id.imageid, url);
            if (holder.dynamicItemPicTwoPic1.getTag(R.id.imageid) != null&&url== holder.dynamicItemPicTwoPic1.getTag(R.id.imageid)) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(url).apply(options).into(holder.dynamicItemPicTwoPic1);
            } else {
                holder.dynamicItemPicTwoPic1.setImageDrawable(context.getResources().getDrawable(R.drawable.default_pic));
            }
            // Both listeners share the full list and differ only in the start index, 0 for the
            // first image and 1 for the second, so the viewer can page between the two.
            holder.dynamicItemPicTwoPic1.setOnClickListener(new PictureClickListener(0, list));
        }
        if (pic2 != null&&pic2.c!=null) {
            String url = pic2.c;
            holder.dynamicItemPicTwoPic2.setTag(R.id.imageid, url);
            if (holder.dynamicItemPicTwoPic2.getTag(R.id.imageid) != null&&url== holder.dynamicItemPicTwoPic2.getTag(R.id.imageid)) {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.default_pic).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context).load(url).apply(options).into(holder.dynamicItemPicTwoPic2);
            } else {
                holder.dynamicItemPicTwoPic2.setImageDrawable(context.getResources().getDrawable(R.drawable.default_pic));
            }
            holder.dynamicItemPicTwoPic2.setOnClickListener(new PictureClickListener(1, list));
        }
    }

    /**
     * 绑定多张图片
     * @param holder
     * @param pictures
     */
    public void bindMorePicture( MorePictureHolder holder,  List<PictureEntity> pictures) {
        // A new nested adapter and layout manager are built on every bind, so a recycled holder
        // always shows the list it is bound with now.
        moreAdapter = new DynamicPicMoreAdapter(context, pictures);   //实例化多张图片用的适配器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);    //实例化每行3个的样式
        // A change duration of 0 makes change animations end at once, so the notifyDataSetChanged
        // below redraws the grid without a crossfade.
        holder.dynamicItemPicMoreRecyclerview.getItemAnimator().setChangeDuration(0);
        //将适配器存入RecyclerView的tag中
        holder.dynamicItemPicMoreRecyclerview.setTag(R.id.image_list, moreAdapter);
        holder.dynamicItemPicMoreRecyclerview.setLayoutManager(gridLayoutManager);

        holder.dynamicItemPicMoreRecyclerview.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }


    /**
     * 点击事件
     */
    public class PictureClickListener implements View.OnClickListener {
        /**
         * Index within pictureList that the viewer opens on.
         */
        private int position;
        private List<PictureEntity> pictureList;

        public PictureClickListener( int position, List<PictureEntity> pictureList) {
            this.position = position;          //记录图片的位置
            this.pictureList = pictureList;    //点击图片集合
        }

        /**
         * onClick casts pictureList to ArrayList for the Parcelable extra, so the list given to
         * the constructor must be an ArrayList of Parcelable PictureEntity objects or the cast
         * fails at click time.
         */
        @Override
        public void onClick(View v) {
            //启动activity 传递数据到activity中,计算好了记录图片的位置.
            Intent intent = new Intent(context, DynamicPicLookActivity.class);
            //装入图片集合.
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) pictureList);
            //记录图片的位置信息
            intent.putExtra("position", position);
            context.startActivity(intent);
        }
    }


    /**
     * Holder for the one-image layout; ButterKnife.bind fills dynamicItemPicOneImg in the
     * constructor, so the field is set before any bind call reads it.
     */
    public class OnePictureHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_item_pic_one_img)
        ImageView dynamicItemPicOneImg;

        public OnePictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for the two-image layout with one ImageView per picture, both filled in the
     * constructor.
     */
    public class TwoPictureHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_item_pic_two_pic1)
        ImageView dynamicItemPicTwoPic1;

        @Bind(R.id.dynamic_item_pic_two_pic2)
        ImageView dynamicItemPicTwoPic2;

        public TwoPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holder for the grid layout; its nested RecyclerView receives a new DynamicPicMoreAdapter and
     * a three-column GridLayoutManager in bindMorePicture.
     */
    public class MorePictureHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_item_pic_more_recyclerview)
        RecyclerView dynamicItemPicMoreRecyclerview;

        public MorePictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
