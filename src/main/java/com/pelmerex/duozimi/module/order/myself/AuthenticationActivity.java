/*
 * Collects the data for an identity check and uploads it. The real name and the ID number are each
 * typed in FillInNameActivity and come back through onActivityResult. Three photos (front, back
 * and hand-held) are picked through SelectPictureDialog and arrive as an EventBus list event.
 * pendingType records which photo slot a click opened, and photoState makes the user pick front,
 * then back, then hand-held. On commit, the name, the number and the three images are sent in slot
 * order to UserPresenter.uploadIdentity, while a shared loading dialog shows. The AuthCallback
 * methods close that dialog and either show the error or finish the screen.
 */
package com.pelmerex.duozimi.module.order.myself;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.IdentityAuth;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.dynamic.SelectPictureDialog;
import com.pelmerex.duozimi.presenter.UserPresenter;
import com.pelmerex.duozimi.presenter.view.AuthCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationActivity extends BaseAppActivity implements View.OnClickListener, AuthCallback {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.real_name)
    RelativeLayout realName;
    @Bind(R.id.id_number)
    RelativeLayout idNumber;
    @Bind(R.id.front_face)
    RelativeLayout frontFace;
    @Bind(R.id.reverse_side)
    RelativeLayout reverseSide;
    @Bind(R.id.hand_held)
    RelativeLayout handHeld;
    private RelativeLayout backLayout;
    private RelativeLayout realNameLayout;
    private RelativeLayout idNumberLayout;
    private RelativeLayout frontFaceLayout;
    private RelativeLayout reverseSideLayout;
    private RelativeLayout handHeldLayout;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.tv_idnumber)
    TextView tvIdnumber;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.front_status)
    TextView frontStatus;
    @Bind(R.id.image4)
    ImageView image4;
    @Bind(R.id.reverse_status)
    TextView reverseStatus;
    @Bind(R.id.image5)
    ImageView image5;
    @Bind(R.id.hand_status)
    TextView handStatus;
    @Bind(R.id.tv_commit)
    TextView tvCommit;

    private TextView realNameText;
    private TextView idNumberText;
    private TextView commitText;
    private String[] photoHandles;
    /**
     * Option rows handed to SelectPictureDialog, one for each string in the photo_handle array.
     */
    private List<WindowInfo> photoItems = new ArrayList<>();
    /**
     * Slot 0 holds the front photo, slot 1 the back and slot 2 the hand-held one. onMessageEvent
     * fills them in that order, and submitVerification needs all three.
     */
    private List<ImageItem> selectedImages = new ArrayList<>();


    /**
     * These codes are stored in pendingType. pendingType starts at 0, which matches none of them,
     * so a picture event that arrives before any photo click changes nothing.
     */
    private int frontType = 1;
    private int reverseType = 2;
    private int handType = 3;
    private int pendingType;

    /**
     * Reused across submit attempts so a retry after a failure starts from an empty list.
     */
    private List<MultipartBody.Part> uploadParts = null;
    /**
     * Both stay null until FillInNameActivity returns a value, and the commit click tests exactly
     * for null.
     */
    String enteredName, enteredIdNumber;
    /**
     * Static, so one dialog reference is shared by every instance of this screen. Null means no
     * dialog is showing.
     */
    public static LoadingDialog loadingDialog10;
    UserPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initViews() {
        // Must be loaded before initPhotoItems runs, because that method reads this array.
        photoHandles = getResources().getStringArray(R.array.photo_handle);
        initViews5();
        initPhotoItems();
        presenter = new UserPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("lihao", "-authentication----onCreate----");
        // Registered before any picker can post the chosen images back, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        AppPreferences.setBizNo("");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The shared dialog is dismissed before super.onDestroy, so it is closed while this
        // activity's window still exists.
        stopProgressDialog();
        super.onDestroy();
        Log.i("lihao", "-authentication----onDestoryView----");
        EventBus.getDefault().unregister(this);
        // Nulls every @Bind field through the binder's unbind. After this, only the private fields
        // still point at views.
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }


    private void initViews5() {
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        realNameLayout = (RelativeLayout) findViewById(R.id.real_name);
        realNameLayout.setOnClickListener(this);
        idNumberLayout = (RelativeLayout) findViewById(R.id.id_number);
        idNumberLayout.setOnClickListener(this);
        frontFaceLayout = (RelativeLayout) findViewById(R.id.front_face);
        frontFaceLayout.setOnClickListener(this);
        reverseSideLayout = (RelativeLayout) findViewById(R.id.reverse_side);
        reverseSideLayout.setOnClickListener(this);
        handHeldLayout = (RelativeLayout) findViewById(R.id.hand_held);
        handHeldLayout.setOnClickListener(this);
        realNameText = (TextView) findViewById(R.id.tv_real_name);
        idNumberText = (TextView) findViewById(R.id.tv_idnumber);
        commitText = (TextView) findViewById(R.id.tv_commit);
        commitText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.real_name:
                startRealNameInput();
                break;
            case R.id.id_number:
                startIdNumberInput();
                break;
            case R.id.front_face:
                // The slot is recorded before the picker opens, so onMessageEvent knows where to
                // store the returned image.
                pendingType = frontType;
                SelectPictureDialog.start(this, photoItems, 1, SelectPictureDialog.SOURCE_MESSAGE);
                break;
            case R.id.reverse_side:
                // The back photo may only be picked when photoState is exactly 1, meaning the
                // front photo was the last one chosen. For example, after the hand-held photo
                // (state 3), this click is refused until the front photo is picked again.
                if (photoState == 1) {
                    pendingType = reverseType;
                    SelectPictureDialog.start(this, photoItems, 1, SelectPictureDialog.SOURCE_MESSAGE);
                } else {
                    ToastUtils.showToast("请先上传身份证正面照");
                }
                break;
            case R.id.hand_held:
                // The same gate one step later: the hand-held photo needs state 2, meaning the
                // back photo was the last one chosen.
                if (photoState == 2) {
                    pendingType = handType;
                    SelectPictureDialog.start(this, photoItems, 1, SelectPictureDialog.SOURCE_MESSAGE);
                } else {
                    ToastUtils.showToast("请先上传身份证反面照");
                }
                break;
            case R.id.tv_commit:
                // The name is checked before the number, and the image count is checked inside
                // submitVerification.
                if (enteredName == null) {
                    ToastUtils.showToast("请输入真实姓名");
                } else if (enteredIdNumber == null) {
                    ToastUtils.showToast("请输入身份证号码");
                } else {
                    submitVerification();
                }
                break;
            default:
                break;
        }
    }

    private void submitVerification() {
        // All three slots must be filled. With only front and back chosen, the size is 2, so the
        // toast shows and nothing is sent.
        if (selectedImages == null || selectedImages.size() <= 2) {
            ToastUtils.showToast("请选择图片");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("real_name", enteredName);
        params.put("id_number", enteredIdNumber);
        params.put("userid", UserInfo.getInstance().getSex());


        // Parts left from an earlier attempt are cleared. If the list is null or empty, a new one
        // is created instead.
        if (uploadParts != null && uploadParts.size() > 0) {
            uploadParts.clear();
        } else {
            uploadParts = new ArrayList<>();
        }

        for (int i = 0; i < selectedImages.size(); i++) {
            String path = selectedImages.get(i).path;
            File file = new File(path);
            RequestBody fbody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            // Parts are named image0 to image2 in slot order, so image0 is the front, image1 the
            // back and image2 the hand-held photo. The uploaded file name is the one taken from
            // the image path.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image" + i, file.getName(), fbody);
            uploadParts.add(part);
        }

        // The dialog shows before the request starts and is closed only by onFailed or onFinish.
        showLoadingDialog(true);
        presenter.uploadIdentity(params, uploadParts);
    }


    /****
     * 显示加载框
     */
    @Override
    public void showLoadingDialog(boolean isMe) {
        // A dialog is created only when none exists, so a second call while one is showing does
        // nothing and dialogs never stack.
        if (loadingDialog10 == null) {
            loadingDialog10 = new LoadingDialog(this, getResources().getString(R.string.general_loading), isMe);
            loadingDialog10.show();
        }

    }

    /*******
     * 停止显示加载框
     */
    @Override
    public void stopProgressDialog() {
        if (loadingDialog10 != null) {
            Log.i("lihao", "---stopProgressDialog-----");
            loadingDialog10.dismiss();
            // Reset to null so the next showLoadingDialog builds a fresh dialog.
            loadingDialog10 = null;
        }
    }


    private void startRealNameInput() {
        // The stuta value "1" puts FillInNameActivity in name mode. Request code 1002 pairs with
        // its result code 1003.
        startActivityForResult(new Intent(this, FillInNameActivity.class).putExtra("stuta", "1"), 1002);
    }

    private void startIdNumberInput() {
        // The stuta value "2" puts FillInNameActivity in ID-number mode. Request code 1004 pairs
        // with its result code 1005.
        startActivityForResult(new Intent(this, FillInNameActivity.class).putExtra("stuta", "2"), 1004);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match. Leaving the input screen with the
        // back button gives another result code, so the stored values stay as they were.
        if (requestCode == 1002 && resultCode == 1003) {
            enteredName = data.getStringExtra("real_name");
            realNameText.setText(enteredName);
            realNameText.setTextColor(Color.BLACK);
        } else if (requestCode == 1004 && resultCode == 1005) {
            enteredIdNumber = data.getStringExtra("id_number");
            // The row shows a fixed "filled in" label rather than the number itself; the number is
            // kept only in enteredIdNumber.
            idNumberText.setText("已填写");
            idNumberText.setTextColor(Color.BLACK);
        }
    }

    public void initPhotoItems() {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicate
        // rows.
        photoItems.clear();
        for (int i = 0; i < photoHandles.length; i++) {
            WindowInfo windowInfo = new WindowInfo();
            windowInfo.setContent(photoHandles[i]);
            photoItems.add(windowInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(List<ImageItem> editImageItems) {
        // 按当前选择的证件照位置保存图片
        Log.i("lihao", "---authentication----onMessageEvent---" + editImageItems.size());
        // Only the first item of the event list is used, so the list must not be empty. A slot is
        // appended when the list length equals its index, and replaced otherwise. For example,
        // picking the front photo twice gives add at size 0, then set(0), so the list still has
        // one entry.
        if (pendingType == frontType) { //front
            photoState = 1;
            frontStatus.setText("已添加");
            frontStatus.setTextColor(Color.BLACK);
            if (selectedImages.size() == 0) {
                selectedImages.add(editImageItems.get(0));
            } else {
                selectedImages.set(0, editImageItems.get(0));
            }
        } else if (pendingType == reverseType) {
            photoState = 2;
            reverseStatus.setText("已添加");
            reverseStatus.setTextColor(Color.BLACK);

            if (selectedImages.size() == 1) {
                selectedImages.add(editImageItems.get(0));
            } else {
                selectedImages.set(1, editImageItems.get(0));
            }

        } else if (pendingType == handType) {
            photoState = 3;
            handStatus.setText("已添加");
            handStatus.setTextColor(Color.BLACK);
            if (selectedImages.size() == 2) {
                selectedImages.add(editImageItems.get(0));
            } else {
                selectedImages.set(2, editImageItems.get(0));
            }
        }
    }

    /*******
     * 拍照和照片完成的标识
     */
    public int  photoState=0;

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void onLoaded(IdentityAuth data) {
    }

    /**
     * On failure the screen stays open, so the user can commit again, and uploadParts is rebuilt
     * from selectedImages on that retry.
     */
    @Override
    public void onFailed(String message) {
        stopProgressDialog();
        ToastUtils.showToast(message);
    }

    /**
     * The success path closes the dialog, confirms the upload and closes the screen.
     */
    @Override
    public void onFinish() {
        stopProgressDialog();
        ToastUtils.showToast("上传成功");
        finish();
    }
}
