// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
// A plain preview: shows the tapped picture of the list handed over through DataHolder, and on
// back returns RESULT_CODE_BACK with the original-image flag, as the library's preview does.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class ImagePreviewActivity extends ImageBaseActivity {
    private boolean isOrigin;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOrigin = getIntent().getBooleanExtra("isOrigin", false);
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        List<ImageItem> images = (List<ImageItem>) DataHolder.getInstance().retrieve(DataHolder.DH_CURRENT_IMAGE_FOLDER_ITEMS);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ImagePicker picker = ImagePicker.getInstance();
        if (images != null && position >= 0 && position < images.size() && picker.getImageLoader() != null) {
            int size = getResources().getDisplayMetrics().widthPixels;
            picker.getImageLoader().displayImage(this, images.get(position).path, imageView, size, size);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isOrigin", isOrigin);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        finish();
    }
}
