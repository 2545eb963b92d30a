/*
 * An activity shown as a full-window picture menu. start stashes the menu items, the selection
 * limit and the caller's source in static fields; onCreate then configures the shared ImagePicker
 * and lists the items. The first photo_handle entry checks camera permission and opens
 * CommentPhotoActivity to take a photo, and the second opens it for picking with the current
 * selection. Chosen images come back in onActivityResult and go to DynamicIssueActivity, or for
 * message and comment sources onto the default EventBus, after which the menu closes.
 */
package com.pelmerex.duozimi.module.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.module.dynamic.activity.CommentPhotoActivity;
import com.pelmerex.duozimi.module.dynamic.activity.DynamicIssueActivity;
import com.pelmerex.duozimi.module.personal.adapter.PersonalItemAdapter;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.utils.GlideImageLoader;
import com.pelmerex.duozimi.utils.permission.PermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：选择图片对话框
 */

public class SelectPictureDialog extends Activity implements EasyPermissions.PermissionCallbacks {
    private PersonalItemAdapter adapter;
    private String[] menuItems;
    /**
     * These are the possible pickerSource values; start records the caller's choice and
     * onActivityResult routes the result by it.
     */
    public static int SOURCE_DYNAMIC = 1;
    public static int SOURCE_MESSAGE = 2;
    public static int SOURCE_COMMENT = 3;
    public static int pickerSource;
    private ImagePicker imagePicker;
    /**
     * Holds the last list returned by CommentPhotoActivity. It starts empty and is passed back in
     * as IMAGES when the preview opens.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();
    @Bind(R.id.lv_personal_lsit)
    ListView lvPersonalLsit;
    @Bind(R.id.rl_window_cancel)
    RelativeLayout rlWindowCancel;
    /**
     * These fields are static, not per instance: start sets them before launching and setupViews
     * reads them. Launching this activity any other way leaves the values from the previous start,
     * or null and 0 if start has never run.
     */
    private static List<WindowInfo> pictureItems;
    private static final int REQUEST_PERMISSION_CAMERA = 1;
    //设置发布图片的最大数量
    private static int selectLimit = 0;

    public static void start(Context context, List<WindowInfo> mPictureItems, int mSelectLimit, int source) {
        pictureItems = mPictureItems;
        selectLimit = mSelectLimit;
        pickerSource = source;
        Intent intent = new Intent(context, SelectPictureDialog.class);
        // If an instance already exists in the task, CLEAR_TOP finishes the activities above it
        // and SINGLE_TOP hands the intent to that instance instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_personal);
        // Forces the window to full width and height, whatever size the theme would give it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        setupViews();
    }

    public void setupViews() {
        //设置图片选择器
        imagePicker = ImagePicker.getInstance();
        // ImagePicker is a shared singleton, so these settings outlive this activity; takePhoto
        // later overrides the limit with 1.
        imagePicker.setSelectLimit(selectLimit);   //选中数量限制
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);
        menuItems = getResources().getStringArray(R.array.photo_handle);
        adapter = new PersonalItemAdapter(pictureItems, this, "head");
        lvPersonalLsit.setAdapter(adapter);
        lvPersonalLsit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are matched by their display text against the photo_handle array: entry 0
                // takes a photo and entry 1 opens picking, while any other item does nothing. The
                // text in pictureItems must equal these strings exactly.
                if (pictureItems.get(position).getContent().equals(menuItems[0])) {
                    //直接拍照
                    openCamera();
                } else if (pictureItems.get(position).getContent().equals(menuItems[1])) {
                    openImagePreview();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("", "onActivityResult 22222" + resultCode + "  requestCode  " + requestCode);
        // Only result code 1004 is handled; any other code, including a cancel, just closes the
        // menu. Under 1004, an unknown request code leaves the menu open.
        if (resultCode == 1004) {
            //添加图片返回
            switch (requestCode) {
                // Request 0 comes from openImagePreview and request 1 from takePhoto; both read
                // the same "extra_result_items" list and route it the same way.
                case 0:
                    Log.i("", "SelectPicture -- onActivityResult ----------REQUEST_CODE_GETIMAGE_BYSDCARD----");
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // Dynamic posts go to DynamicIssueActivity with the list. Message and
                        // comment callers receive the list as an EventBus event, so their
                        // subscribers must accept that list type.
                        if (pickerSource == SOURCE_DYNAMIC) {
                            DynamicIssueActivity.start(this, selectedImages, 9);
                        }else if (pickerSource == SOURCE_MESSAGE){
                            EventBus.getDefault().post(selectedImages);
                        }else if(pickerSource == SOURCE_COMMENT){
                            EventBus.getDefault().post(selectedImages);
                        }
                        // Closes the menu once the images have been routed.
                        finish();
                    break;
                case 1:
                    Log.i("", "SelectPicture -- onActivityResult --------------" + selectedImages.size());
                    selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (pickerSource == SOURCE_DYNAMIC) {
                            DynamicIssueActivity.start(this, selectedImages, 9);
                        }else if (pickerSource == SOURCE_MESSAGE){
                            EventBus.getDefault().post(selectedImages);
                        }else if(pickerSource == SOURCE_COMMENT){
                            EventBus.getDefault().post(selectedImages);
                        }
                        finish();
                    break;
                default:
                    break;
            }
        } else {
            finish();
        }
    }


    /**
     * With the permission held, any exception from takePhoto becomes the camera-error toast.
     * Without it, a request with code 1 is made, and the answer arrives through
     * onRequestPermissionsResult.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                Log.i("", "");
                takePhoto();
            } catch (Exception e) {
                Toast.makeText(SelectPictureDialog.this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
                Log.i("", "-------1------");
            }
        } else {
            PermissionUtils.requestPermissions(this, REQUEST_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA});
            Log.i("", "");
        }
    }


    /**
     * 启动相机
     */
    private void takePhoto() {
        // Camera mode allows one image. Because the picker is shared, the limit stays at 1 until
        // setupViews sets it again, and request code 1 selects the camera branch in
        // onActivityResult.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(getApplicationContext(), CommentPhotoActivity.class);
        intent.putExtra("TAKE",true);
        startActivityForResult(intent, 1);

    }

    /**
     * 启动图片预览
     */
    private void openImagePreview() {
        // Hands CommentPhotoActivity the current selection as IMAGES; request code 0 selects the
        // preview branch in onActivityResult.
        Intent intent = new Intent(SelectPictureDialog.this, CommentPhotoActivity.class);
        intent.putExtra("IMAGES", (Serializable) selectedImages);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super sets both bound view fields to null, dropping the references to
        // the layout.
        ButterKnife.unbind(this);
    }

    /**
     * Clicks arrive through the debouncing listener set up by the view binder. Only the cancel
     * view is handled, and it closes the menu.
     */
    @OnClick(R.id.rl_window_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_window_cancel:
                //关闭
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // the camera opens from openCamera, which EasyPermissions runs once all are granted
    }

    /**
     * Any denial shows the camera-error toast and leaves the menu open, so another item can still
     * be chosen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(SelectPictureDialog.this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
        Log.i("", "-------3------");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("", "-------44------");
        // This forwarding is what drives onPermissionsGranted, onPermissionsDenied and the re-run
        // of openCamera.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
