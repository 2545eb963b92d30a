/*
 * Lets the user pick photos from the device gallery, or take one with the camera, and hands the
 * choice back to the caller as result code 1004 under "extra_result_items". The shared ImagePicker
 * singleton holds the selection and is read by the preview and crop screens as well. onCreate
 * binds the views and runs initImagePicker, which resets that singleton on a fresh start, may open
 * the camera, seeds the selection from the intent, then asks for storage permission. Once
 * permission is granted, ImageDataSource reports folders to onImagesLoaded, which fills a 4-column
 * grid. Taps go through onItemClick, onImageSelected keeps the footer in step with the count, and
 * onActivityResult handles returns from preview, crop and camera.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.DataHolder;
import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.module.dynamic.adapter.ImageGridAdapter;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 描    述：自定义图片选择交互的界面
 * ================================================
 */
public class CommentPhotoActivity extends BaseActivity implements View.OnClickListener, ImageDataSource.OnImagesLoadedListener, ImagePicker.OnImageSelectedListener, ImageGridAdapter.ImageItemClickListener {


    /**
     * These request codes are matched in onRequestPermissionsResult to decide between starting ImageDataSource
     * and opening the camera.
     */
    public static final int REQUEST_CODE_STORAGE = 0x01;//请求读取存储空间权限
    public static final int REQUEST_CODE_CAMERA = 0x02;//请求打开相机权限
    /**
     * Serves as both the intent extra read at launch and the saved-state key, so a take-photo
     * launch keeps that flag across recreation.
     */
    public static final String EXTRA_TAKE = "TAKE";//是否直接调起相机
    /**
     * The intent extra under this key is cast to ArrayList<ImageItem> and becomes the starting
     * selection.
     */
    public static final String EXTRA_IMAGES = "IMAGES";

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.preview_tv)
    TextView previewTv;
    @Bind(R.id.finish_choose_tv)
    TextView finishChooseTv;
    @Bind(R.id.footer_bar)
    RelativeLayout footerBar;
    @Bind(R.id.no_other_tv)
    TextView noOtherTv;

    /**
     * A singleton, so its selection and folders outlive this activity; initImagePicker clears it
     * on a fresh launch.
     */
    private ImagePicker imagePicker;

    private ImageGridAdapter imageAdapter;
    private com.lzy.imagepicker.adapter.ImageFolderAdapter folderAdapter;
    private com.lzy.imagepicker.view.FolderPopUpWindow folderPopupWindow;

    private List<com.lzy.imagepicker.bean.ImageFolder> imageFolders;     //所有的图片文件夹
    /**
     * Updated only from a result with code 1005 and passed back to the preview screen, so the
     * original-image choice persists between previews.
     */
    private boolean isOriginal = false;     //是否选中原图
    private boolean takePhoto = false;      //是否需要直接调起相机拍照
    /**
     * Must be set before initImagePicker runs, since it decides whether the selection is cleared
     * and whether the camera opens automatically.
     */
    private boolean restored = false;       //是否由系统重建

    @Override
    protected int getLayoutId() {

        return R.layout.activity_comment_photo_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        restored = savedInstanceState != null;
        initImagePicker();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so this saved value replaces whatever
        // initImagePicker read from the intent.
        takePhoto = savedInstanceState.getBoolean(EXTRA_TAKE, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_TAKE, takePhoto);
    }

    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        if (!restored) {
            // Skipped on recreation so that a rebuilt screen keeps the user's current selection.
            imagePicker.clear();
        }
        // This registration is paired with imagePicker.removeOnImageSelectedListener(this) in onDestroy.
        imagePicker.addOnImageSelectedListener(this);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            takePhoto = intent.getBooleanExtra(EXTRA_TAKE, false);
            // The camera opens only on a fresh launch. Without permission it is requested, and
            // onRequestPermissionsResult opens the camera with the same request code 1001 once it
            // is granted.
            if (takePhoto && !restored) {
                if (!hasPermission(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
                } else {
                    imagePicker.takePicture(CommentPhotoActivity.this, 1001);
                }
            }

            ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(EXTRA_IMAGES);
            imagePicker.setSelectedImages(images);
        }
        // The finish button is shown only when imagePicker.isMultiMode() holds, which onImageItemClick
        // treats as multi-select.
        if (imagePicker.isMultiMode()) {
            finishChooseTv.setVisibility(View.VISIBLE);
        } else {
            finishChooseTv.setVisibility(View.INVISIBLE);
        }
        // Both adapters start with no data; onImagesLoaded gives imageAdapter its images and
        // folderAdapter its folders.
        folderAdapter = new com.lzy.imagepicker.adapter.ImageFolderAdapter(this, null);
        imageAdapter = new ImageGridAdapter(this, null);
        // Run once here so the footer text and colours show the seeded selection before any image
        // is tapped.
        onImageSelected(0, null, false);
        // The storage permission is requested at runtime only above Jelly Bean; otherwise ImageDataSource is
        // built at once. The instance is never kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_STORAGE);
            } else {
                @SuppressWarnings("unused")
                ImageDataSource act = new ImageDataSource(CommentPhotoActivity.this, null, this);
            }
        } else {
            @SuppressWarnings("unused")
            ImageDataSource act = new ImageDataSource(CommentPhotoActivity.this, null, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                //点击返回按钮
                finish();
                break;
            // Returns the selection the same way as the finish button: result 1004 with the items
            // under "extra_result_items".
            case R.id.btn_ok:
                Log.d("gbl", "btn_ok----------------");
                //点击确定按钮
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(1004, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with extras: code 1005 (from preview) only updates isOriginal and the screen
        // stays open. Any other code closes this screen, and the returned data is passed on as
        // 1004 only if it carries items. Returns without extras fall to the camera case or the
        // take-photo exit.
        if (data != null && data.getExtras() != null) {
            if (resultCode == 1005) {
                isOriginal = data.getBooleanExtra("isOrigin", false);//是否原图
            } else {
                if (data.getSerializableExtra("extra_result_items") != null) {
                    setResult(1004, data);
                }
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001 && imagePicker.getTakeImageFile() != null) {
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            //处理拍照的功能
            String name = imagePicker.getTakeImageFile().getAbsolutePath();
            ImageItem imageItem = new ImageItem();
            imageItem.path = name;
            // Clearing first and then adding at index 0 makes the new photo the only selected
            // item, whatever was chosen before.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);

            Intent intent = new Intent();
            intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
            setResult(1004, intent);
            finish();
        } else if (takePhoto) {
            finish();
        }
    }

    public boolean hasPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        Log.d("gbl", "onImageSelected--------------");
        // With at least one item selected, the finish text is formatted from imagePicker.getSelectImageCount() and
        // imagePicker.getSelectLimit(), and it becomes clickable. With none, it is disabled.
        if (imagePicker.getSelectImageCount() > 0) {
            previewTv.setTextColor(getResources().getColor(R.color.picture_choose_select_color));

            finishChooseTv.setTextColor(getResources().getColor(R.color.picture_choose_select_color));
            finishChooseTv.setText(getString(R.string.select_complete, imagePicker.getSelectImageCount(), imagePicker.getSelectLimit()));
            finishChooseTv.setEnabled(true);
        } else {
            finishChooseTv.setText(getString(R.string.complete));
            finishChooseTv.setTextColor(getResources().getColor(R.color.picture_choose_unselect_color));
            previewTv.setTextColor(getResources().getColor(R.color.picture_choose_unselect_color));
            finishChooseTv.setEnabled(false);
        }
        // When imagePicker.isShowCamera() holds, adapter position 0 is skipped. This matches the offset
        // applied in onImageItemClick.
        int start = 0;
        if (imagePicker.isShowCamera()) {
            start = 1;
        }
        for (int i = start; i < imageAdapter.getItemCount(); i++) {
            // Matches by path and refreshes only the first matching cell; cells whose path is null
            // are never compared.
            if (imageAdapter.getItem(i).path != null && imageAdapter.getItem(i).path.equals(item.path)) {
                imageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onImagesLoaded(List<com.lzy.imagepicker.bean.ImageFolder> imageFolders) {
        Log.d("gbl", "onImagesLoaded imageFolders.size() = = " + imageFolders.size());
        this.imageFolders = imageFolders;
        imagePicker.setImageFolders(imageFolders);
        // An empty folder list leaves the grid with no images; otherwise the grid shows the first
        // folder's images.
        if (imageFolders.size() == 0)
            imageAdapter.setImages((ArrayList<ImageItem>) null);
        else
            imageAdapter.setImages(imageFolders.get(0).images);
        imageAdapter.setItemClickListener(this);
        // The 4 columns here must match GridSpacingItemDecoration, which assumes 4 cells per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.addItemDecoration(new GridSpacingItemDecoration(10));
        recycler.setAdapter(imageAdapter);

        folderAdapter.refreshData(imageFolders);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_STORAGE) {
            // Each request asks for one permission, so only the first grant result is checked; a
            // denial just shows a toast and leaves the screen open.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                @SuppressWarnings("unused")
                ImageDataSource act = new ImageDataSource(CommentPhotoActivity.this, null, this);
            } else {
                ToastUtils.showToast("权限被禁止，无法选择本地图片");
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker.takePicture(CommentPhotoActivity.this, 1001);
            } else {
                ToastUtils.showToast("权限被禁止，无法打开相机");
            }
        }
    }

    @Override
    protected void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, ImageItem imageItem, int position) {
        //根据是否有相机按钮确定位置
        Log.d("gbl", "onImageItemClick-----------");
        // The adapter position is shifted down by one when imagePicker.isShowCamera() holds, so it indexes
        // imagePicker.getCurrentImageFolderItems(). For example, tapping cell 5 selects item 4.
        position = imagePicker.isShowCamera() ? position - 1 : position;
        // Preview opens with request code 1003, and its result comes back through
        // onActivityResult: code 1005 updates isOriginal, and other codes close this screen.
        if (imagePicker.isMultiMode()) {  //多选
            Log.d("gbl", "onImageItemClick-----isMultiMode = =true");
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("selected_image_position", position);      //点击图片时的位置
            // The image list goes through DataHolder under this key; only the position and the original
            // flag travel in the intent.
            DataHolder.getInstance().save("dh_current_image_folder_items", imagePicker.getCurrentImageFolderItems());      //传递当前需要浏览的图片集合
            intent.putExtra("isOrigin", isOriginal);
            startActivityForResult(intent, 1003);               //如果是多选，点击图片进入预览界面
        } else {
            Log.d("gbl", "onImageItemClick-----isMultiMode = =false");

            imagePicker.clearSelectedImages();
            // In single-select mode, imagePicker.clearSelectedImages() runs before the tapped item is added, then
            // the screen crops or returns.
            imagePicker.addSelectedImageItem(position, (ImageItem) imagePicker.getCurrentImageFolderItems().get(position), true);

            // Crop opens with request code 1002; a crop result that carries items is passed on as
            // 1004 by onActivityResult.
            if (imagePicker.isCrop()) {
                //裁剪
                Log.d("gbl", "onImageItemClick-----isCrop = =true");
                Intent intent = new Intent(this, ImageCropActivity.class);
                startActivityForResult(intent, 1002);               //单选需要裁剪，进入裁剪界面
            } else {
                //否则直接返回，不做其他处理
                Log.d("gbl", "onImageItemClick-----isCrop = =false");
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(1004, intent);        //单选不需要裁剪，返回数据
                finish();
            }
        }
    }

    /**
     * Reached through the ViewBinder's debounced click listeners on the four annotated ids.
     */
    @OnClick({R.id.tv_cancel, R.id.preview_tv, R.id.finish_choose_tv, R.id.no_other_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.preview_tv:
                Log.d("gbl", "preview------------");
                // Preview uses startActivity, not a result request, so returning from
                // PreViewActivity does not touch the selection here; the list travels in the
                // intent under "chooseList".
                if (imagePicker.getSelectedImages().size() > 0) {
                    Intent w = new Intent(CommentPhotoActivity.this, PreViewActivity.class);
                    w.putExtra("chooseList", imagePicker.getSelectedImages());
                    startActivity(w);
                } else {
                    ToastUtils.showToast("暂无已选择照片");
                }
                break;
            // onImageSelected disables this button while nothing is selected, so it normally
            // returns a non-empty list.
            case R.id.finish_choose_tv:
                Log.d("gbl", "finish------------");
                Intent intent = new Intent();
                intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
                setResult(1004, intent);        //返回已选图片
                finish();
                break;
            case R.id.no_other_tv:

                break;
        }
    }


    /**
     * Adds margins around each grid cell so that the outer edges get the full spacing and the gap
     * between neighbours adds up to the same amount. Example with spacing 10: position 0 gets left
     * 10, right 5, top 10, bottom 10; position 5 (5 % 4 = 1) gets left 5, right 5, top 0, bottom
     * 10. The inner gap is then 5 + 5 = 10, and the gap between rows is the previous row's bottom
     * of 10. Positions count every adapter cell, including a camera cell.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // These defaults are overwritten by one branch for any position of 0 or more. A
            // position of -1 matches no branch, because -1 % 4 is -1 in Java, and so keeps spacing
            // on all four sides.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            //第一行
            if (parent.getChildPosition(view)==0) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing / 2 ;
            } else if (parent.getChildPosition(view) ==1) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing / 2 ;
                outRect.right = spacing / 2 ;
            }else if (parent.getChildPosition(view) ==2) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing / 2 ;
                outRect.right = spacing / 2 ;
            }else if (parent.getChildPosition(view) ==3) {
                outRect.bottom = spacing;
                outRect.top = spacing;
                outRect.left = spacing / 2 ;
                outRect.right = spacing;
            }
            //其余各行，每行4个
            if (parent.getChildPosition(view)!=0&&parent.getChildPosition(view) !=1&&parent.getChildPosition(view) !=2&&parent.getChildPosition(view) !=3&&
                    parent.getChildPosition(view) % 4 ==0) {
                outRect.bottom = spacing;
                outRect.top =  0;
                outRect.left = spacing;
                outRect.right = spacing / 2 ;
            } else if (parent.getChildPosition(view)!=0&& parent.getChildPosition(view) !=1&& parent.getChildPosition(view) !=2&& parent.getChildPosition(view) !=3&&
                    parent.getChildPosition(view) % 4 ==1) {
                outRect.bottom = spacing;
                outRect.top = 0;
                outRect.left = spacing / 2 ;
                outRect.right = spacing / 2 ;
            }else if (parent.getChildPosition(view)!=0&& parent.getChildPosition(view) !=1&& parent.getChildPosition(view) !=2&& parent.getChildPosition(view) !=3&&
                    parent.getChildPosition(view) % 4 ==2) {
                outRect.bottom = spacing;
                outRect.top = 0;
                outRect.left = spacing / 2 ;
                outRect.right = spacing / 2 ;
            }else if (parent.getChildPosition(view)!=0&& parent.getChildPosition(view) !=1&& parent.getChildPosition(view) !=2&& parent.getChildPosition(view) !=3&&
                    parent.getChildPosition(view) % 4 ==3) {
                outRect.bottom = spacing;
                outRect.top = 0;
                outRect.left = spacing / 2 ;
                outRect.right = spacing;
            }
        }
    }
}
