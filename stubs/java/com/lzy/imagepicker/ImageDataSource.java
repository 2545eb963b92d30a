// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
// Loads the device's pictures from the MediaStore through the activity's LoaderManager and
// hands them over grouped by folder, with an "all pictures" folder first.
package com.lzy.imagepicker;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDataSource implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ALL = 0;
    public static final int LOADER_CATEGORY = 1;

    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    private final FragmentActivity activity;
    private final OnImagesLoadedListener loadedListener;
    private final ArrayList<ImageFolder> imageFolders = new ArrayList<ImageFolder>();

    /** Starts loading at once: every picture when path is null, else only those under path. */
    public ImageDataSource(FragmentActivity activity, String path, OnImagesLoadedListener loadedListener) {
        this.activity = activity;
        this.loadedListener = loadedListener;
        LoaderManager loaderManager = activity.getSupportLoaderManager();
        if (path == null) {
            loaderManager.initLoader(LOADER_ALL, null, this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            loaderManager.initLoader(LOADER_CATEGORY, bundle, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == LOADER_CATEGORY) {
            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[1] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                    IMAGE_PROJECTION[6] + " DESC");
        }
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                null, null, IMAGE_PROJECTION[6] + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        imageFolders.clear();
        if (data != null) {
            ArrayList<ImageItem> allImages = new ArrayList<ImageItem>();
            while (data.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                item.path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                item.size = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                item.width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                item.height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                item.mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                item.addTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));
                if (item.path == null) {
                    continue;
                }
                allImages.add(item);
                File parent = new File(item.path).getParentFile();
                ImageFolder folder = new ImageFolder();
                folder.name = parent == null ? "" : parent.getName();
                folder.path = parent == null ? "" : parent.getAbsolutePath();
                int index = imageFolders.indexOf(folder);
                if (index < 0) {
                    folder.cover = item;
                    folder.images = new ArrayList<ImageItem>();
                    folder.images.add(item);
                    imageFolders.add(folder);
                } else {
                    imageFolders.get(index).images.add(item);
                }
            }
            if (data.getCount() > 0 && allImages.size() > 0) {
                ImageFolder all = new ImageFolder();
                // The all-pictures folder gets a fixed name in this stub; the library takes that
                // name from a string resource, so it follows the app's language.
                all.name = "全部图片";
                all.path = "/";
                all.cover = allImages.get(0);
                all.images = allImages;
                imageFolders.add(0, all);
            }
        }
        ImagePicker.getInstance().setImageFolders(imageFolders);
        loadedListener.onImagesLoaded(imageFolders);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
