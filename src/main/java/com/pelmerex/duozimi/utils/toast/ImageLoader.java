/*
 * Wraps Glide requests for ImageViews. Resource and local-file images load directly, while remote
 * images and avatars first pass through AppHelper.toFullImageUrl so relative paths get a server
 * prefix. The placeholder variants use one drawable for both the loading and the error state, and
 * the avatar variants add a circle crop. The public constants hold the resource URI scheme and the
 * default avatar drawable.
 */
package com.pelmerex.duozimi.utils.toast;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;

/**
 * Description：图片加载工具
 */
public class ImageLoader {
    public static final String RESOURCE_URI_PREFIX = "android.resource://";
    public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
    /**
     * Both avatar constants point at the same drawable.
     */
    public static final int DEFAULT_AVATAR_PLACEHOLDER = R.drawable.default_avatar;

    /**
     * 获取资源文件的URI
     *
     * @param context
     * @param resId
     */
    public static Uri getResourceUri(Context context, int resId) {
        return Uri.parse(RESOURCE_URI_PREFIX + context.getPackageName() + "/" + resId);
    }

    /**
     * 加载资源文件图片
     *
     * @param context
     * @param drawableId
     * @param targetView
     */
    public static void loadResourceImage(Context context, int drawableId, ImageView targetView) {
        Glide.with(context).load(drawableId).into(targetView);
    }

    /**
     * 加载本地文件图片
     *
     * @param context
     * @param fileShortPath file shortPath
     * @param targetView
     */
    public static void loadFileImage(Context context, String fileShortPath, ImageView targetView) {
        Glide.with(context).load("file://" + fileShortPath).into(targetView);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param imagePath
     * @param targetView
     */
    public static void loadRemoteImage(Context context, String imagePath, ImageView targetView, int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        // The placeholder id doubles as the error drawable, so a failed load looks the same as a
        // pending one.
        Glide.with(context).load(AppHelper.toFullImageUrl(imagePath)).apply(options).into(targetView);
    }

    /**
     * 加载头像
     *
     * @param context
     * @param imagePath
     * @param targetView
     */
    public static void loadAvatar(Context context, String imagePath, ImageView targetView) {
        // Delegates with the default avatar as both placeholder and error image, circle-cropped.
        loadAvatarWithPlaceholder(context, imagePath, targetView, DEFAULT_AVATAR_PLACEHOLDER);
    }

    /**
     * 加载头像
     *
     * @param context
     * @param imagePath
     * @param targetView
     * @param placeholder
     */
    public static void loadAvatarWithPlaceholder(Context context, String imagePath, ImageView targetView,
                                                 int placeholder) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .circleCrop();
        // Same as loadRemoteImage except for the circle crop.
        Glide.with(context).load(AppHelper.toFullImageUrl(imagePath)).apply(options).into(targetView);
    }

    /**
     * 加载头像
     *
     * @param context
     * @param imagePath
     * @param targetView
     * @param placeholder
     */
    public static void loadAvatarWithDefault(Context context, String imagePath, ImageView targetView,
                                             int placeholder, int def) {

        // Uses the default avatar drawable for both the loading and the error state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .circleCrop();

        Glide.with(context).load(AppHelper.toFullImageUrl(imagePath)).apply(options).into(targetView);
    }

    /**
     * 加载占位图片
     *
     * @param context
     * @param imagePath
     * @param targetView
     */
    public static void loadPlaceholderImage(Context context, String imagePath, ImageView targetView) {
        // Uses the same default avatar drawable, but without the circle crop the avatar loaders
        // apply.
        loadImageWithPlaceholder(context, imagePath, targetView, R.drawable.default_avatar);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param imagePath   图片路径
     * @param targetView  目标ImageView
     * @param placeholder 占位图片
     */
    public static void loadImageWithPlaceholder(Context context, String imagePath, ImageView targetView,
                                                int placeholder) {

        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(context).load(AppHelper.toFullImageUrl(imagePath)).apply(options).into(targetView);


    }

    /**
     * 跳过图片加载
     *
     * @param url
     * @param img
     */
    public static void skipImageLoad(Context context, String url, ImageView img) {
    }
}
