/*
 * Screen where the user writes a text description, attaches up to four photos, and sends both out
 * as one EventBus event. The photo adapter calls back into clearSelection, which offers camera or
 * gallery. Both choices launch CommentPhotoActivity for a result. onActivityResult then appends
 * the returned images to the grid, rebuilds chosenImages and lowers the shared ImagePicker limit.
 * onActivityResult, openPhotoPicker and onItemSelected keep selectedCount, that limit and
 * chosenImages in step. The confirm button posts the current description with chosenImages and
 * closes the screen.
 */
package com.pelmerex.duozimi.module.matching.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.bean.ImageGroupBean;
import com.pelmerex.duozimi.base.activity.BaseActivity;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.dynamic.activity.CommentPhotoActivity;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicIssueAdapter;
import com.pelmerex.duozimi.module.dynamic.contract.PhotoSelectListener;
import com.pelmerex.duozimi.utils.GlideImageLoader;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编写描述
 */
public class DescribeEditActivity extends BaseActivity implements TextWatcher, PhotoSelectListener, EasyPermissions.PermissionCallbacks  {
    /**
     * Shared by the camera permission request and the camera activity launch, so case 1 of
     * onActivityResult is the camera result.
     */
    private static final int REQUEST_CAMERA = 1;
    @Bind(R.id.title_back_iv)
    ImageView titleBackIv;
    @Bind(R.id.describe_edit)
    EditText describeEdit;
    @Bind(R.id.choose_pic_recy)
    RecyclerView choosePicRecy;
    @Bind(R.id.confirm_tv)
    TextView confirmTv;

    private ImagePicker imagePicker;
    private DynamicIssueAdapter issueAdapter;
    private List<ImageItem> selectedImages = new ArrayList<>();//已选图片
    private List<ImageItem> displayImages = new ArrayList<>();//显示的图片（含添加占位）
    private List<ImageItem> chosenImages = new ArrayList<>();//最终图片
    /**
     * Counts images added so far; the picker limit is set from 4 minus this, so after one camera
     * photo the gallery may pick 3 more.
     */
    private int selectedCount = 0;
    private List<WindowInfo> optionItems = new ArrayList<>();
    /**
     * Labels from R.array.photo_handle; clearSelection treats index 0 as camera and index 1 as
     * gallery.
     */
    private String[] handleOptions;
    private ItemPickerDialog pickerDialog;
    private String description;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_describe_edit_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {

        // ImagePicker is a shared singleton, so these settings and each later setSelectLimit stay
        // on that instance after this screen closes.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(4);//最多4张
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(false);

        handleOptions = getResources().getStringArray(R.array.photo_handle);
        // The adapter is built with selectedImages, but addPlaceholder then passes displayImages
        // to it through setPictures.
        issueAdapter = new DynamicIssueAdapter(selectedImages, this);
        issueAdapter.setListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        choosePicRecy.setLayoutManager(gridLayoutManager);
        choosePicRecy.setAdapter(issueAdapter);

        describeEdit.addTextChangedListener(this);

        // Must come after the adapter is created, because addPlaceholder calls into it.
        addPlaceholder();
    }

    /**
     * 添加占位
     */
    private void addPlaceholder() {
        // The placeholder goes at index 0, marked with mimeType "1", and none is added once there
        // are four or more entries. On the first call displayImages is empty, so the grid starts
        // with only the placeholder.
        if (displayImages.size() < 4) {
            ImageItem imageItem = new ImageItem();
            imageItem.mimeType = "1";
            displayImages.add(0, imageItem);
        }
        issueAdapter.setPictures(displayImages);
        issueAdapter.notifyDataSetChanged();
    }

    /**
     * 检查相机权限
     */
    @AfterPermissionGranted(REQUEST_CAMERA)
    private void checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // With the permission already held, the camera opens at once, and any exception during the
        // launch shows the camera error toast. Otherwise the request is made under REQUEST_CAMERA,
        // so a grant leads back into this method.
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                openCamera();
            } catch (Exception e) {
                Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CAMERA,
                    perms);
        }
    }

    /**
     * 权限通过回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The annotated checkCameraPermission runs after the grant and opens the camera once.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denied camera request shows the same error toast as a failed launch.
        Toast.makeText(this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // This calls a(1) on the same shared picker instance. It goes back to 4 minus
        // selectedCount when a result arrives or the gallery is opened.
        ImagePicker.getInstance().setSelectLimit(1);
        // Launched with TAKE set to true and request code REQUEST_CAMERA, so its result is handled
        // in case 1 of onActivityResult.
        Intent intent = new Intent(getApplicationContext(), CommentPhotoActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 消息回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1004 is handled, so any other result, a cancel included, is ignored.
        // Request code 0 comes from openPhotoPicker and 1 from openCamera.
        if (resultCode == 1004) {

            List<ImageItem> images = new ArrayList<>();

            switch (requestCode) {
                case 0:
                    if (images != null && images.size() > 0) {
                        images.clear();
                    }

                    // Every returned image is appended after the current entries and counted. For
                    // example, 1 existing photo plus 2 returned gives selectedCount 3 and a limit
                    // of 1.
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    issueAdapter.addPictures(displayImages.size(), images);
                    selectedCount += images.size();
                    imagePicker.setSelectLimit(4 - selectedCount);

                    if (chosenImages != null && chosenImages.size() > 0) {
                        chosenImages.clear();
                    }
                    // chosenImages is rebuilt from displayImages rather than updated, then drops
                    // index 0, the placeholder that addPlaceholder put first.
                    chosenImages.addAll(displayImages);
                    chosenImages.remove(0);
                    break;
                case 1:
                    if (images != null && images.size() > 0) {
                        images.clear();
                    }
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    issueAdapter.addPictures(displayImages.size(), images);

                    if (chosenImages != null && chosenImages.size() > 0) {
                        chosenImages.clear();
                    }
                    chosenImages.addAll(displayImages);
                    chosenImages.remove(0);
                    // A camera result raises the count by one.
                    selectedCount++;
                    imagePicker.setSelectLimit(4 - selectedCount);
                    break;
            }

        }
    }

    private void openPhotoPicker() {
        // The limit is reset here because openCamera may have left it at 1.
        imagePicker.setSelectLimit(4 - selectedCount);
        Intent intent = new Intent(this, CommentPhotoActivity.class);
        intent.putExtra("IMAGES", (Serializable) selectedImages);
        startActivityForResult(intent, 0);
    }

    /**
     * 展示选择列表
     */
    public void showPicker(List<WindowInfo> mData, String key) {

        // Each call makes a new dialog and keeps it in pickerDialog, so the caller can attach a
        // callback after showing it.
        pickerDialog = new ItemPickerDialog(this, mData, key);
        pickerDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back_iv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.confirm_tv://完成编辑，发送图片和描述
                // description is still null if the text was never edited.
                ImageGroupBean groupBean = new ImageGroupBean(description, chosenImages);
                EventBus.getDefault().post(groupBean);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        issueAdapter = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so the two calls pair
        // up.
        TCAgent.onPageStart(getApplicationContext(), "补充描述页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "补充描述页");
    }

    @Override
    public void clearSelection() {

        hideKeyboard();
        // The option list is cleared and rebuilt from handleOptions on every call, so repeated
        // taps do not duplicate entries.
        optionItems.clear();
        for (int i = 0; i < handleOptions.length; i++) {
            WindowInfo windowInfo = new WindowInfo();
            windowInfo.setContent(handleOptions[i]);
            optionItems.add(windowInfo);
        }

        showPicker(optionItems, "head");

        // The callback is attached to the dialog just shown; a result matching neither of the
        // first two labels does nothing.
        pickerDialog.setCallback(new StringCallback() {
            @Override
            public void onResult(String result) {
                if (result.equals(handleOptions[0])) {//拍照
                    checkCameraPermission();
                } else if (result.equals(handleOptions[1])) {
                    openPhotoPicker();
                }
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
        // position counts the placeholder at index 0, so the matching chosenImages entry sits at
        // position - 1. The count and limit each move by one; going from 3 photos to 2 raises the
        // limit from 1 to 2.
        issueAdapter.removePicture(position);
        selectedCount--;
        imagePicker.setSelectLimit(4 - selectedCount);
        if (chosenImages.size() > 0) {
            chosenImages.remove(position - 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the full current text after every edit; the other two TextWatcher callbacks are
        // empty.
        description = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void hideKeyboard()
    {
        // peekDecorView returns null before the window has a decor view, and then nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }
}
