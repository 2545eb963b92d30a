// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
// The picker's state: the settings, the loaded folders and the current selection, with the
// listeners told of every change to the selection.
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ImagePicker {
    public static final int REQUEST_CODE_TAKE = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static ImagePicker instance;

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private ImageLoader imageLoader;
    private File takeImageFile;

    private ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    private List<ImageFolder> imageFolders;
    private int currentImageFolderPosition = 0;
    private List<OnImageSelectedListener> imageSelectedListeners;

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImageFolders(List<ImageFolder> folders) {
        imageFolders = folders;
    }

    public ArrayList<ImageItem> getCurrentImageFolderItems() {
        return imageFolders.get(currentImageFolderPosition).images;
    }

    public int getSelectImageCount() {
        return selectedImages == null ? 0 : selectedImages.size();
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    /** Replaces the selection with the given items; null keeps the current one. */
    public void setSelectedImages(ArrayList<ImageItem> images) {
        if (images == null) {
            return;
        }
        selectedImages = images;
    }

    public void clearSelectedImages() {
        if (selectedImages != null) {
            selectedImages.clear();
        }
    }

    public void clear() {
        if (imageSelectedListeners != null) {
            imageSelectedListeners.clear();
            imageSelectedListeners = null;
        }
        if (imageFolders != null) {
            imageFolders.clear();
            imageFolders = null;
        }
        if (selectedImages != null) {
            selectedImages.clear();
        }
        currentImageFolderPosition = 0;
    }

    /**
     * Opens the camera, which saves the shot to a new file under DCIM/camera (see getTakeImageFile),
     * handed to it as a content uri of the app's FileProvider, as the library does since Android N.
     */
    public void takePicture(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        File folder = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(Environment.getExternalStorageDirectory(), "/DCIM/camera/")
                : Environment.getDataDirectory();
        takeImageFile = createFile(folder, "IMG_", ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", takeImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    private static File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        return new File(folder, prefix + format.format(new Date(System.currentTimeMillis())) + suffix);
    }

    /** Asks the media scanner to add the file to the gallery. */
    public static void galleryAddPic(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        if (imageSelectedListeners == null) {
            imageSelectedListeners = new ArrayList<OnImageSelectedListener>();
        }
        imageSelectedListeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        if (imageSelectedListeners != null) {
            imageSelectedListeners.remove(listener);
        }
    }

    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
        if (imageSelectedListeners != null) {
            for (OnImageSelectedListener listener : imageSelectedListeners) {
                listener.onImageSelected(position, item, isAdd);
            }
        }
    }
}
