/*
 * Pages through a post's pictures full-screen. Each page is a new PhotoView loaded with Glide from
 * the entity's a field, added to the container and returned as its own key, so isViewFromObject
 * can match by identity. Tapping the photo finishes the hosting activity, and destroyItem removes
 * the page view when the pager drops it.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.modle.entity.dynamic.PictureEntity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<PictureEntity> pictures = new ArrayList<PictureEntity>();
    private Activity activity;
    private float minScale;
    private float maxScale;
    private boolean flagEnabled;

    /**
     * getCount and instantiateItem read whichever list was set last.
     */
    public void setPictures(List<PictureEntity> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    public PhotoPagerAdapter(Activity activity, List<PictureEntity> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not reused: a fresh PhotoView is created each time the pager instantiates a
        // position.
        final PhotoView photoView = new PhotoView(context);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                Log.i("devuser", "-----onPhotoTap--------");
                activity.finish();
            }
        });
        Glide.with(context).load(pictures.get(position).a).into(photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d("gbl", "destroyItem--------position = =" + position);
        container.removeView((View) object);
    }

}
