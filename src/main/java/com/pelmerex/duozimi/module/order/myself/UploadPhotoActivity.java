/*
 * Holds the steps for getting a photo, either by picking one from the device's images or by
 * capturing one with the camera into a timestamped JPEG in a "Duozimi" folder under the public
 * Pictures directory. The camera output URI comes from FileProvider on Android 7.0 and later and
 * from a plain file URI below that. onActivityResult dispatches by request code: a capture result
 * is only logged, while a picked image's file path is looked up through the content resolver. Each
 * of the screen's three buttons finishes the activity.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上传图片
 */

public class UploadPhotoActivity extends BaseAppActivity {


    @Bind(R.id.tv_album)
    TextView tvAlbum;
    @Bind(R.id.tv_take_pictures)
    TextView tvTakePictures;
    @Bind(R.id.tv_dismisst)
    TextView tvDismisst;
    /**
     * These are final ints with constant initializers, so captureRequestCode and albumRequestCode
     * can serve as case labels in onActivityResult; cameraRequestCode is the type argument that
     * makes the URI helpers build a file.
     */
    public final int cameraRequestCode = 1;
    public final int captureRequestCode = 1;
    public final int albumRequestCode = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_photo;
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @OnClick({R.id.tv_album, R.id.tv_take_pictures, R.id.tv_dismisst})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_album:
                  finish();
                break;
            case R.id.tv_take_pictures:
                finish();
                break;
            case R.id.tv_dismisst:
                finish();
                break;
        }
    }

    //从相册读取
    private void openAlbum() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back to onActivityResult under request code 2.
        startActivityForResult(photoPickerIntent, albumRequestCode);
    }

    //启动相机
    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, createContentUri(cameraRequestCode));
            startActivityForResult(camera, captureRequestCode);
        } else {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, createFileUri(cameraRequestCode));
            startActivityForResult(camera, captureRequestCode);
        }
    }

    //android7.0创建图片的URI
    public Uri createContentUri(int type) {
        Uri imageUri = null;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Duozimi");
        // mkdirs runs only if the folder is missing; if it cannot be created the method returns
        // null.
        if (storageDir.exists() || storageDir.mkdirs()) {
            // The pattern yields names like IMG_yyyyMMdd_HHmmss.jpg, so two captures within the
            // same second map to the same file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (type == cameraRequestCode) {
                File imageFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                // The authority is the package name plus ".fileprovider" and must match a declared
                // FileProvider, or getUriForFile throws IllegalArgumentException.
                imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            }
        }
        return imageUri;
    }

    //android6.0创建图片的URI
    public Uri createFileUri(int type) {
        Uri imageUri = null;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Duozimi");
        if (storageDir.exists() || storageDir.mkdirs()) {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            if (type == cameraRequestCode) {
                File imageFile = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
                imageUri = Uri.fromFile(imageFile);
            }
        }
        return imageUri;
    }

        //获得照片的绝对路径
    private void readPickedImagePath(Intent picIntent) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Uri selectedImage = picIntent.getData();
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        // The first row is read without checking moveToFirst's result, so the query is expected to
        // return at least one row.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picPath = cursor.getString(columnIndex);
        cursor.close();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case captureRequestCode:
                // Only a successful capture is inspected, and then only to log whether a result
                // intent and its "data" extra came back.
                if (resultCode == RESULT_OK) {
                    Intent picIntent = data;
                    if (picIntent != null) {
                        if (picIntent.hasExtra("data")) {
                            Log.i("URI", "data is not null");
                        }
                    } else {
                        Log.i("URI", "Data is null");
                    }
                }
                break;
            case albumRequestCode:
                if (resultCode == RESULT_OK) {
                    // A picked image is read only on RESULT_OK; a cancelled pick leaves data
                    // unused.
                    readPickedImagePath(data);
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "UploadPhotoActivity");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "UploadPhotoActivity");
    }
}
