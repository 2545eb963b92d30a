/*
 * Screen for composing a post of text plus up to nine pictures, publishing it and optionally
 * sharing a picture afterwards. start stores the preselected pictures and limit in static fields,
 * and initViews loads them into imageList behind an add tile at index 0, shown in a four-column
 * grid. Camera and gallery results append pictures, uploadList is rebuilt as imageList without the
 * add tile, and imageCount drives the picker's remaining limit. submitIssue sends multipart parts
 * plus a parameter map, or text-only fields, through DynamicPresenter. onRefresh then closes the
 * shared loading dialog and either shares or finishes, while MarkerItem events on EventBus update
 * the location.
 */
package com.pelmerex.duozimi.module.dynamic.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.dynamic.MarkerItem;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.dynamic.adapter.DynamicIssueAdapter;
import com.pelmerex.duozimi.module.dynamic.contract.PhotoSelectListener;
import com.pelmerex.duozimi.presenter.DynamicPresenter;
import com.pelmerex.duozimi.presenter.view.RefreshCallback;
import com.pelmerex.duozimi.utils.GlideImageLoader;
import com.pelmerex.duozimi.utils.permission.PermissionUtils;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's RefreshCallback, the image adapter's PhotoSelectListener and the
 * EasyPermissions callback target.
 */
public class DynamicIssueActivity extends BaseAppActivity implements RefreshCallback, PhotoSelectListener, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.dynamic_issue_back)
    ImageView dynamicIssueBack;
    @Bind(R.id.dynamic_issue_content)
    EditText dynamicIssueContent;
    @Bind(R.id.dynamic_issue_recyclerView)
    RecyclerView dynamicIssueRecyclerView;
    @Bind(R.id.dynamic_issue_location)
    TextView dynamicIssueLocation;
    @Bind(R.id.dynamic_issue_wx)
    ImageView dynamicIssueWx;
    @Bind(R.id.dynamic_issue)
    TextView dynamicIssue;
    @Bind(R.id.select_address)
    RelativeLayout selectAddress;

    DynamicPresenter presenter;

    /**
     * Placeholder ImageItem kept at imageList index 0 as the add tile; uploadList is always
     * rebuilt without it.
     */
    ImageItem addItem;

    /**
     * Static, so one loading dialog is shared by every instance; showLoadingDialog creates it only
     * when null and stopProgressDialog sets it back to null.
     */
    public static LoadingDialog progressDialog;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Set by start before launch and read by initImages; a launch that skips start reuses whatever
     * list is left here.
     */
    private static List<ImageItem> selectedImages = new ArrayList<>();//选择的图片集合，最开始为空

    private DynamicIssueAdapter imageAdapter;
    private ImagePicker imagePicker;
    private ItemPickerDialog photoOptionDialog;
    private String[] photoHandleOptions;

    private List<ImageItem> photoList = new ArrayList<>();
    private List<ImageItem> imageList = new ArrayList<>();//添加+
    private List<ImageItem> uploadList = new ArrayList<>();//已选上传

    /**
     * Static, written by start as the caller's total minus the preselected pictures, e.g.
     * start(ctx, 2 pictures, 9) leaves 7; only the first picker limit uses it, later limits are 9
     * - imageCount.
     */
    private static int maxImageCount = 9;
    /**
     * Number of real pictures, excluding the add tile; every later picker limit is 9 minus this,
     * e.g. 4 pictures leaves room for 5.
     */
    private int imageCount = 0;//已选图片个数
    private List<WindowInfo> optionList = new ArrayList<>();

    /**
     * Cleared or created by each submitIssue and handed to the presenter together with the
     * parameter map.
     */
    private List<MultipartBody.Part> imageParts = null;
    private double latitude;
    private double longitude;
    private String address = UserInfo.getInstance().getBankName();
    /**
     * Toggled by the share icon; onRefresh shares only when it is set and at least one picture was
     * uploaded.
     */
    public boolean weixinShareSelected = false;

    /**
     * 生成动态图片列表(第一张为添加按钮)，传入已选择图片列表（最开始为空，加载），一次可选择图片张数
     */
    public static void start(Context context, List<ImageItem> list, int imageCount) {
        selectedImages = list;
        maxImageCount = imageCount - list.size();
        Intent intent = new Intent(context, DynamicIssueActivity.class);
        // If this screen is already on top it is reused rather than recreated, so the new static
        // values are read only when an instance is created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic_issue;
    }

    @Override
    protected void initViews() {
        // Without a stored fix the coordinates are 0, as the home lists take them.
        latitude = Double.parseDouble(TextUtils.isEmpty(UserInfo.getInstance().getFrozenBalance()) ? "0" : UserInfo.getInstance().getFrozenBalance());
        longitude = Double.parseDouble(TextUtils.isEmpty(UserInfo.getInstance().getBalance()) ? "0" : UserInfo.getInstance().getBalance());
        Log.i("", "DynamicIssueActivity  initView  ");
        presenter = new DynamicPresenter(this);
        // initImages runs before the adapter is built so the add tile and preselected pictures are
        // already in imageList when the grid first draws.
        initImages();

        imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setImageLoader(new GlideImageLoader());
        // The camera is reached through the separate option in clearSelection, not from inside the
        // picker.
        imagePicker.setShowCamera(false);
        photoHandleOptions = getResources().getStringArray(R.array.photo_handle);
        imageAdapter = new DynamicIssueAdapter(imageList, this);
        imageAdapter.setListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        dynamicIssueRecyclerView.setLayoutManager(gridLayoutManager);
        dynamicIssueRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * 设置动态图片列表(添加+号为第一张)，前面传入已选择图片列表（最开始为空，加载）
     */
    private void initImages() {
        addItem = new ImageItem();//添加按钮
        // The add tile is an empty ImageItem marked with mimeType "1"; sitting at index 0, it puts
        // a real picture at uploadList index k at imageList index k + 1.
        addItem.mimeType = "1";
        imageList.add(0, addItem);
        imageCount = selectedImages.size();
        imageList.addAll(selectedImages);
        // Preselected pictures count toward imageCount and are uploaded along with any picked
        // later.
        uploadList.addAll(selectedImages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with unregister in onDestroy; without it onMessageEvent never
        // receives location events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the shared static dialog is not left pointing at this
        // destroyed activity.
        stopProgressDialog();
        super.onDestroy();
        imageAdapter = null;
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * With CAMERA granted it opens the capture screen and toasts the camera error if that throws;
     * without it, it requests CAMERA under REQUEST_CAMERA, and the annotation reruns this method
     * after the grant.
     */
    @AfterPermissionGranted(REQUEST_CAMERA)
    private void requestCameraPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                openCamera();
            } catch (Exception e) {
                Toast.makeText(DynamicIssueActivity.this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
            }
        } else {
            PermissionUtils.requestPermissions(this, REQUEST_CAMERA, new String[]{Manifest.permission.CAMERA});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // the camera opens from requestCameraPermission, which EasyPermissions runs once all are granted
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any refusal, whatever the request code, only toasts; the composed post is left as it is.
        Toast.makeText(DynamicIssueActivity.this, R.string.permissions_camera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void openCamera() {
        // The shared picker limit drops to 1 for capture; the result handling and openGallery set
        // it back to 9 - imageCount.
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(getApplicationContext(), CommentPhotoActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, 1);//1拍照，仅选中了一张
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code 1004 is handled; any other result, a cancel included, leaves the lists
        // and count untouched.
        if (resultCode == 1004) {
            List<ImageItem> photoList = new ArrayList<>();//已选择图片
            switch (requestCode) {
                case 0://相册 选择多张
                    if (photoList != null && photoList.size() > 0) {
                        photoList.clear();
                    }
                    // The returned ArrayList<ImageItem> is added at imageList.size(), after all
                    // current pictures.
                    ArrayList<ImageItem> imagesClick = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                    imageAdapter.addPictures(imageList.size(), imagesClick);
                    // Example: 3 pictures plus 2 returned gives imageCount 5 and a picker limit of
                    // 4.
                    imageCount += imagesClick.size();
                    imagePicker.setSelectLimit(9 - imageCount);
                    if (uploadList != null && uploadList.size() > 0) {
                        uploadList.clear();
                    }
                    // Rebuilt from imageList minus index 0, the add tile, so uploadList holds only
                    // real pictures in grid order.
                    uploadList.addAll(imageList);
                    uploadList.remove(0);
                    break;
                case 1://拍照 选择一张
                    if (photoList != null && photoList.size() > 0) {
                        photoList.clear();
                    }
                    ArrayList<ImageItem> imagesTake = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                    imageAdapter.addPictures(imageList.size(), imagesTake);
                    if (uploadList != null && uploadList.size() > 0) {
                        uploadList.clear();
                    }
                    uploadList.addAll(imageList);
                    uploadList.remove(0);
                    // Capture adds exactly one to the count, matching the limit of 1 set in
                    // openCamera.
                    imageCount++;
                    imagePicker.setSelectLimit(9 - imageCount);
                    break;
            }
        }
    }

    private void openGallery() {
        // Recomputed here because openCamera may have left the limit at 1.
        imagePicker.setSelectLimit(9 - imageCount);
        Intent intent = new Intent(this, CommentPhotoActivity.class);
        intent.putExtra("IMAGES", (Serializable) photoList);
        startActivityForResult(intent, 0);//0多选
    }

    public void showPhotoOptionDialog(List<WindowInfo> options, String flag) {
        photoOptionDialog = new ItemPickerDialog(this, options, flag);
        photoOptionDialog.show();
    }

    @Override
    public void clearSelection() {
        // Cleared first because the options are rebuilt on every open; otherwise each open would
        // add the entries again.
        optionList.clear();
        for (int i = 0; i < photoHandleOptions.length; i++) {
            WindowInfo pair = new WindowInfo();
            pair.setContent(photoHandleOptions[i]);
            optionList.add(pair);
        }
        showPhotoOptionDialog(optionList, "head");
        // The callback is set after show; its result is compared with entries 0 and 1 of the
        // photo_handle array.
        photoOptionDialog.setCallback(new StringCallback() {
            @Override
            public void onResult(String result) {
                if (result.equals(photoHandleOptions[0])) {//拍照
                    // Only the camera path checks the cap of 9 here; the gallery path relies on
                    // the picker limit.
                    if (imageCount >= 9) {
                        ToastUtils.showToast("最多选择9张图片上传");
                        return;
                    }
                    requestCameraPermission();

                } else if (result.equals(photoHandleOptions[1])) {//相册

                    openGallery();

                }
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
        // position is the adapter position with the add tile at 0, so the matching upload entry is
        // position - 1; removing the picture at position 2 drops uploadList index 1.
        imageAdapter.removePicture(position);
        imageCount -= 1;
        imagePicker.setSelectLimit(9 - imageCount);
        if (uploadList.size() > 0) {
            uploadList.remove(position - 1);
        }
    }

    @OnClick({R.id.dynamic_issue_back, R.id.dynamic_issue,R.id.dynamic_issue_wx,R.id.select_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_issue_back:
                finish();
                break;
            case R.id.dynamic_issue:
                submitIssue();
                break;
            case R.id.dynamic_issue_wx:
                // The flag and the icon background are switched together, so the icon shows the
                // current share choice.
                if(weixinShareSelected) {
                    weixinShareSelected = false;
                    dynamicIssueWx.setBackground(getResources().getDrawable(R.drawable.ic_unselected));
                } else {
                    weixinShareSelected = true;
                    dynamicIssueWx.setBackground(getResources().getDrawable(R.drawable.ic_selected));
                }
                break;
            case R.id.select_address:
                DynamicIssueAddressActivity.start(this, true);
                break;
        }
    }

    private void submitIssue() {
        // Reused across taps: cleared when it holds parts, created when null or empty.
        if (imageParts != null && imageParts.size() > 0) {
            imageParts.clear();
        } else {
            imageParts = new ArrayList<>();
        }
        if (uploadList != null && uploadList.size() > 0) {
            //imageparts图片内容集合 + 其他参数集合
            for (int i = 0; i < uploadList.size(); i++) {
                String path = uploadList.get(i).path;
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);//二进制文件
                // Parts are named image0, image1 and so on in upload order, each carrying the
                // file's own name and raw bytes.
                MultipartBody.Part part = MultipartBody.Part.createFormData("image" + i, file.getName(), requestFile);
                imageParts.add(part);
            }
            //上传图片内容+参数集合
            showLoadingDialog(true);
            uploadAndSubmit();
        } else {
            // Text is required only for a post without pictures; a post with pictures may have
            // empty content.
            if (dynamicIssueContent.getText().toString().isEmpty()) {
                ToastUtils.showToast("请输入发布内容");
            } else {
                showLoadingDialog(true);
                // Time is sent in whole seconds, e.g. 1234567 ms becomes 1234; status is 1 and the
                // last two arguments are both UserInfo's getSex value, as in the userid and uuid
                // entries of uploadAndSubmit.
                presenter.publishDynamic(address, new Date().getTime() / 1000,
                        dynamicIssueContent.getText().toString(),
                        latitude, longitude, 1,
                        UserInfo.getInstance().getSex(),
                        UserInfo.getInstance().getSex());
            }
        }
    }

    public void uploadAndSubmit() {
        // Entries mirror the text-only publishDynamic arguments, and imageParts goes alongside
        // them.
        Map<String, Object> map = new HashMap<>();
        map.put("address", address);
        map.put("cdate", new Date().getTime() / 1000);
        map.put("content", dynamicIssueContent.getText().toString());
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("status", 1);
        map.put("userid", UserInfo.getInstance().getSex());
        map.put("uuid", UserInfo.getInstance().getSex());
        presenter.publishDynamicWithImages(map, imageParts);
    }

    @Override
    public void showLoadingDialog(boolean force) {
        // Does nothing while a dialog exists, so repeated submits do not open a second one; force
        // reaches the dialog only when it is created.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getResources().getString(R.string.general_loading), force);
            progressDialog.showDialog();
        }
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            Log.i("", "---stopProgressDialog-----");
            progressDialog.dismissDialog();
            progressDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        stopProgressDialog();
        // The TYPE_IMAGE event is for other subscribers; this screen's onMessageEvent ignores it
        // because it handles only TYPE_TEXT.
        EventBus.getDefault().post(new MarkerItem(MarkerItem.TYPE_IMAGE, ""));
        // The check uses uploadList, so a text-only post ends with the success toast even when
        // sharing was selected.
        if(weixinShareSelected && uploadList != null && uploadList.size()>0) {
            shareToWeixinCircle();
        } else {
            ToastUtils.showToast("动态发布成功");
            finish();
        }
    }

    public void shareToWeixinCircle() {
        // Only the first uploaded picture is shared, to the WEIXIN_CIRCLE platform.
        File file = new File(uploadList.get(0).path);
        UMImage image = new UMImage(this, file);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                .withMedia(image)
                .share();
    }

    @Override
    public void onLoadMore() {
        stopProgressDialog();
    }

    /**
     * Every outcome except onStart toasts and finishes, so after a share the screen closes only
     * once sharing ends.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(DynamicIssueActivity.this, "", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(DynamicIssueActivity.this, "" + t.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(DynamicIssueActivity.this, "", Toast.LENGTH_LONG).show();
            finish();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MarkerItem event) {
        // Only TYPE_TEXT events change the label and the latitude, longitude and address sent with
        // the next submit.
        if (event.getCode() == MarkerItem.TYPE_TEXT) {
            dynamicIssueLocation.setText(event.getLabel());
            latitude = event.getLatitude();
            longitude = event.getLongitude();
            address = event.getLabel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same empty page name.
        TCAgent.onPageStart(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "");
    }
}
