/*
 * Backs the image picker grid: an optional camera tile followed by one thumbnail cell per
 * ImageItem, with selection state kept in the shared ImagePicker instance. The constructor reads
 * camera visibility, the selected list and the cell size once, so getItemViewType, getItemCount
 * and getItem all shift positions by one when the camera tile is shown. Camera clicks either
 * request the CAMERA permission or start a capture. Thumbnail clicks go to the registered
 * ImageItemClickListener, and checkbox clicks add or remove the item through ImagePicker while
 * enforcing its selection limit.
 */
package com.pelmerex.duozimi.module.dynamic.adapter;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageBaseActivity;
import com.lzy.imagepicker.view.SuperCheckBox;
import com.pelmerex.duozimi.R;

import java.util.ArrayList;

/**
 * 图片选择网格适配器，开启拍照时第一项为拍照按钮
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_ITEM = 1;

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor; changing the ImagePicker setting later does not add or remove
     * the camera tile.
     */
    private boolean showCamera;
    /**
     * Cell edge length from Utils.getImageItemWidth, used for the camera tile height and as the
     * thumbnail load size.
     */
    private int imageSize;

    private ArrayList<com.lzy.imagepicker.bean.ImageItem> images;
    /**
     * Taken from ImagePicker at construction; bind uses it to restore check marks, and the
     * checkbox handler compares its size to the select limit.
     */
    private ArrayList<com.lzy.imagepicker.bean.ImageItem> selectedImages;
    private ImagePicker imagePicker;

    /**
     * This setter and setItemClickListener both write the same listener field, so the later call
     * wins.
     */
    public void setOnItemClickListener(ImageItemClickListener listener) {
        this.listener = listener;
    }

    private ImageItemClickListener listener;

    public void setItemClickListener(ImageItemClickListener clickListener) {
        listener = clickListener;
    }

    public interface ImageItemClickListener {
        void onItemClick(View view, com.lzy.imagepicker.bean.ImageItem imageItem, int position);
    }

    public void setImages(ArrayList<com.lzy.imagepicker.bean.ImageItem> images) {
        // Null or empty input is swapped for a new empty list, so getItemCount and getItem never
        // read a null list.
        if (images == null || images.size() == 0) {
            this.images = new ArrayList<>();
        } else {
            this.images = images;
        }
        notifyDataSetChanged();
    }

    public ImageGridAdapter(Activity activity, ArrayList<com.lzy.imagepicker.bean.ImageItem> images) {
        this.activity = activity;
        if (images == null || images.size() == 0) this.images = new ArrayList<>();
        else this.images = images;
        imageSize = com.lzy.imagepicker.util.Utils.getImageItemWidth(activity);
        imagePicker = ImagePicker.getInstance();
        showCamera = imagePicker.isShowCamera();
        selectedImages = imagePicker.getSelectedImages();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_CAMERA ? new CameraViewHolder(inflater.inflate(R.layout.adapter_camera_item, parent, false))
                : new ImageViewHolder(inflater.inflate(R.layout.adapter_choose_image_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            ((CameraViewHolder) holder).bindCamera();
        } else if(holder instanceof ImageViewHolder){
            ((ImageViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera on, only position 0 is TYPE_CAMERA; every other position, and every
        // position with the camera off, is TYPE_ITEM.
        return showCamera ? position == 0 ? TYPE_CAMERA : TYPE_ITEM : TYPE_ITEM;
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the adapter position.
        return i;
    }

    @Override
    public int getItemCount() {
        // Example: 10 images with the camera shown gives 11 items.
        return showCamera ? images.size() + 1 : images.size();
    }

    public com.lzy.imagepicker.bean.ImageItem getItem(int position) {
        if (showCamera) {
            // Positions are offset by the camera tile: with the camera shown, position 4 returns
            // images.get(3) and position 0 returns null.
            return position == 0 ? null : images.get(position - 1);
        } else {
            return images.get(position);
        }
    }


    private class CameraViewHolder extends RecyclerView.ViewHolder {

        View cameraView;

        CameraViewHolder(View cameraItemView) {
            super(cameraItemView);
            cameraView = cameraItemView;
        }

        void bindCamera() {
            // Gives the camera tile the same height as an image cell so the first row lines up.
            cameraView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageSize));
            cameraView.setTag(null);
            cameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 2 is the request code for the permission result.
                    boolean granted = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED;
                    // Without the permission this tap only requests it; takePicture is not called
                    // on that path.
                    if (!granted) {
                        // 请求相机权限
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        // 拍照
                        imagePicker.takePicture(activity, 1001);
                    }
                }
            });
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        View maskView;                     //遮罩层
        SuperCheckBox checkBox;
        View itemView;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
            maskView = itemView.findViewById(R.id.mask);
            checkBox = (SuperCheckBox) itemView.findViewById(R.id.cb_check);
        }

        void bind(final int position) {
           // Uses getItem, so position is the adapter position including the camera offset; item
           // is final so both click handlers capture the value for this bind.
           final com.lzy.imagepicker.bean.ImageItem item = getItem(position);
            // Listeners are replaced on each bind, so a recycled cell always reports its current
            // item and position.
            thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(itemView,item,position);
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value of imagePicker.getSelectLimit() is compared with the selection count and shown
                    // in the select_limit toast. A check made at or past it is undone.
                    int FLAG = imagePicker.getSelectLimit();
                    // Example: with a limit of 9 and 9 already selected, checking a tenth cell
                    // shows the toast and unchecks it. Unchecking never enters this branch because
                    // isChecked is then false.
                    if (checkBox.isChecked() && selectedImages.size() >= FLAG) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.select_limit, FLAG), Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(false);
                        maskView.setVisibility(View.GONE);
                    } else {
                        // Passes the adapter position, so with the camera shown it is one more
                        // than the item's index in images.
                        imagePicker.addSelectedImageItem(position, item, checkBox.isChecked());
                        maskView.setVisibility(checkBox.isChecked() ? View.VISIBLE : View.GONE);
                    }

                }
            });
            // Checkbox and mask are set explicitly both ways because a recycled cell may still
            // show another item's state; contains depends on how ImageItem defines equality.
            if (imagePicker.isMultiMode()) {
                checkBox.setVisibility(View.VISIBLE);
                if (selectedImages.contains(item)) {
                    maskView.setVisibility(View.VISIBLE);
                    checkBox.setChecked(true);
                } else {
                    maskView.setVisibility(View.GONE);
                    checkBox.setChecked(false);
                }
            } else {
                // In single mode the checkbox is hidden and the mask is left as it was.
                checkBox.setVisibility(View.GONE);
            }

            // Loads the thumbnail through the ImageLoader configured on ImagePicker, requesting a
            // square of imageSize on each side.
            imagePicker.getImageLoader().displayImage(activity, item.path, thumbView, imageSize, imageSize);
        }
    }
}
