/*
 * Loads local image files for the image picker through Glide, showing a default image while
 * loading or on error, and caching on disk. The width and height arguments are not used.
 */
package com.pelmerex.duozimi.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmerex.duozimi.R;

import java.io.File;

public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {
    @Override
    public void displayImage(Activity activity2, final String imagePath, final ImageView imageView, int width,
                      int height) {
        com.bumptech.glide.request.RequestOptions mRequestOptions = new com.bumptech.glide.request.RequestOptions()
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        Glide.with(activity2)
                .load(Uri.fromFile(new File(imagePath)))
                .apply(mRequestOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
