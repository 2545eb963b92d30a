package com.pelmerex.duozimi.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.pelmerex.duozimi.R;

import java.io.File;

public class GlideImageLoader implements com.lzy.imagepicker.c.a_2 {
    @Override
    public void a(Activity activity2, final String imagePath, final ImageView imageView, int width,
                      int height) {
        com.bumptech.glide.f.f mRequestOptions = new com.bumptech.glide.f.f()
                .g(R.mipmap.default_image)
                .e(R.mipmap.default_image)
                .b(com.bumptech.glide.b.b.h.a);

        // imagePath is a local file path, turned into a file URI and loaded into imageView with
        // mRequestOptions.
        c_2.a(activity2)
                .a(Uri.fromFile(new File(imagePath)))
                .a(mRequestOptions)
                .a(imageView);
    }

    @Override
    public void a() {

    }
}
