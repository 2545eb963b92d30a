/*
 * Collects a user's profile (avatar, phone number with SMS code, nickname, birthday and sex) and
 * submits it through UserPresenter2. Every click reaches onViewClicked. An avatar comes from the
 * camera or gallery, goes through a crop activity, and is shown when result code 0 returns;
 * cropPath and cropImageFile carry that image to validateForm and submitUserInfo. The birthday
 * picker fills birthSeconds and the sex picker fills sexValue, and validateForm checks the fields
 * in a fixed order, which depends on the user type, before anything is sent. initView must run
 * before any click, since it creates the presenter, countdown, date picker and option arrays that
 * the handlers use. On success the presenter calls onItemLoaded, which moves on to
 * InviteCodeFragment.
 */
package com.pelmerex.duozimi.module.personal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.module.login.fragment.InviteCodeFragment;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.FileUtils;
import com.pelmerex.duozimi.utils.TickCountDown;
import com.pelmerex.duozimi.utils.TimeUtils;
import com.pelmerex.duozimi.utils.UriUtils;
import com.pelmerex.duozimi.utils.permission.PermissionUtils;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.pelmerex.duozimi.widgets.picke.time.TimePickerDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonalInformationFragment extends LoadingFragment implements ItemCallback, TimePickerDialog.OnTimeSelectListener, EasyPermissions.PermissionCallbacks {
    private static final int RESULT_LIMIT = 10;
    private static final int REQUEST_PERMISSION_CODE = 100;
    private static final int CROP_OUTPUT_SIZE = 200;    // 输出照片大小
    private static final int REQUEST_CAPTURE = 1;
    /**
     * createCropOutputUri appends the file name straight onto this string, so the configured
     * directory has to end with a path separator.
     */
    private static final String IMAGE_SAVE_DIR = AppConfig.downloadDir;// 图片保存路径

    @Bind(R.id.user_avatar)
    ImageView userAvatar;
    @Bind(R.id.user_avatar_add)
    ImageView userAvatarAdd;
    @Bind(R.id.phone_number_clear)
    ImageView phoneNumberClear;
    @Bind(R.id.phone_number)
    EditText mPhoneNumField;
    @Bind(R.id.input_phone_rl)
    RelativeLayout inputPhoneRl;
    @Bind(R.id.get_code_btn)
    TextView mGetCodeButton;
    @Bind(R.id.phone_code)
    EditText phoneCode;
    @Bind(R.id.input_code_rl)
    RelativeLayout inputCodeRl;
    @Bind(R.id.ed_nickname)
    EditText edNickname;
    @Bind(R.id.input_nickname)
    RelativeLayout inputNickname;
    @Bind(R.id.tv_personal_birthday)
    TextView tvPersonalBirthday;
    @Bind(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_personal_skin)
    TextView tvPersonalSkin;
    @Bind(R.id.tv_personal_next)
    TextView tvPersonalNext;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    private UserPresenter2 presenter;
    private ItemPickerDialog optionsPicker;
    private String[] photoHandleOptions;
    private String[] sexOptions;
    private TimePickerDialog birthdayPicker;
    /**
     * Set by capturePhoto and read when the capture result arrives. The camera writes to this
     * file, and the returned intent is not used to find the photo.
     */
    private Uri captureUri;
    /**
     * Set whenever a crop is launched; a non-null value makes submitUserInfo upload the avatar
     * along with the profile fields.
     */
    private File cropImageFile;
    private TickCountDown codeTimer;
    private long startTimeMillis;//记录进入页面的时间，
    private final int initialStatus = 0;
    private List<WindowInfo> pickerItems = new ArrayList<>();
    /**
     * Stays null until the first crop is launched. validateForm treats null as "no avatar" for
     * MODE_ONE users, and onActivityResult loads this path into the avatar view.
     */
    private String cropPath = null;
    /**
     * Sent as "sex": the sex picker maps male to 1, female to 2 and the secret option to 0, and 0
     * is also the default before any choice.
     */
    private int sexValue = 0;
    /**
     * Birthday in seconds, as derived in onDateSet; it stays 0 until a date is picked.
     */
    private long birthSeconds = 0;
    private ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
    private ArrayList<Integer> tempIndexes = new ArrayList<Integer>();
    private ArrayList<Integer> historyIndexes = new ArrayList<Integer>();
    private final int MAX_CODE_LENGTH = 5;

    public static PersonalInformationFragment newInstance() {
        return new PersonalInformationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recordStartTime();//记录进入页面的事件
        // Binds the @Bind fields against the layout that LoadingFragment inflates from
        // getLayoutId.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));

        PermissionUtils.requestPermissions(this, 300,
                new String[]{});

        return super.onCreateView(inflater, container, savedInstanceState);
    }



    //记录进入页面的时间
    private void recordStartTime() {
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled before ButterKnife.unbind nulls mGetCodeButton, so a pending
        // tick never writes to a cleared field. This relies on initView having created codeTimer.
        codeTimer.cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // User type 1 gets no phone or code rows. The nickname row then becomes the top row and
        // takes the top-rounded background; otherwise it sits in the middle and takes the center
        // one.
        if (UserInfo.getInstance().getUserType() == 1) {
            inputPhoneRl.setVisibility(View.GONE);
            inputCodeRl.setVisibility(View.GONE);
            inputNickname.setBackground(getResources().getDrawable(R.drawable.two_login_bg_top));
        } else {
            inputPhoneRl.setVisibility(View.VISIBLE);
            inputCodeRl.setVisibility(View.VISIBLE);
            inputNickname.setBackground(getResources().getDrawable(R.drawable.two_login_bg_center));
        }
        if(UserInfo.getInstance().getJob()!=null){
            RequestOptions options = new RequestOptions().error(R.drawable.default_avatar)
                    .transform(new CircleBorderTransformation(getContext(), 3, getContext().getResources().getColor(R.color.color_white)));
            // A stored image string makes the avatar show that image and hides the add badge, the
            // same state a finished crop leaves behind.
            userAvatarAdd.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(UserInfo.getInstance().getJob())
                    .into(userAvatar);
        }

        // The avatar callback depends on the order of this array: index 0 starts the camera and
        // index 1 the gallery.
        photoHandleOptions = this.getActivity().getResources().getStringArray(R.array.photo_handle);
        sexOptions = this.getActivity().getResources().getStringArray(R.array.sex_array);

        // Gives a 60,000 ms total with 1,000 ms steps. The button stays disabled from the click
        // until onFinish re-enables it.
        codeTimer = new TickCountDown(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59,400 ms left shows as 59 followed by
                // the seconds suffix.
                mGetCodeButton.setText((millisUntilFinished / 1000) + getActivity().getResources().getString(R.string.phone_code_second));
                mGetCodeButton.setTextColor(getActivity().getResources().getColor(R.color.send_code_text_select_color));
            }

            @Override
            public void onFinish() {
                mGetCodeButton.setEnabled(true);
                mGetCodeButton.setText(getActivity().getResources().getString(R.string.send_phone_code));
                mGetCodeButton.setTextColor(getActivity().getResources().getColor(R.color.login_third_text_color));
            }
        };
        // Watches every edit to the phone field to toggle the clear button and hold the number to
        // 11 characters.
        mPhoneNumField.addTextChangedListener(phoneTextWatcher);
        presenter = new UserPresenter2(this);
        initBirthdayPicker();

    }

    public void initBirthdayPicker() {
        // Registers this fragment as the listener, so a chosen date arrives in onDateSet.
        birthdayPicker = new TimePickerDialog(getActivity());
        birthdayPicker.setPickerMode(1);
        birthdayPicker.setOnTimeSelectListener(this);
    }

    /**
     * 显示选项选择框
     *
     * @param pickerItems
     * @param headerText
     */
    public void showOptionsPicker(List<WindowInfo> pickerItems, String headerText) {

        // A new dialog is built on each call and stored in optionsPicker, so callers set the
        // callback after this returns, on the instance just shown.
        optionsPicker = new ItemPickerDialog(getActivity(),
                pickerItems, headerText);
        optionsPicker.show();
    }

    /**
     * 打开系统相册
     */
    private void openGallery() {


        // Below API 19 the picker uses ACTION_GET_CONTENT, and from 19 up it uses ACTION_PICK on
        // external images. Both use request code 2, which onActivityResult treats as a gallery
        // result.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            this.getActivity().startActivityForResult(Intent.createChooser(intent,
                    this.getActivity().getResources().getString(R.string.general_select_pic)), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            this.getActivity().startActivityForResult(Intent.createChooser(intent,
                    this.getActivity().getResources().getString(R.string.general_select_pic)), 2);
        }
    }

    /***
     * 创建裁剪后的输出地址
     */
    private Uri createCropOutputUri(Uri imageUri) {
        // Returns null when external storage is not mounted, after showing a toast; cropPath and
        // cropImageFile then keep whatever they held before.
        Uri outputUri = null;
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.showToast(this.getActivity().getResources().getString(R.string.general_save_pic_sd));

        } else {
            File file;
            File targetDir = new File(IMAGE_SAVE_DIR);

            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }

            // The name is a timestamp to the second, so two crops started within the same second
            // get the same file name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String cropPhotoName = simpleDateFormat.format(new Date());
            // Resolves the picked image's path with the one-argument UriUtils.getFilePath first,
            // falls back to the overload that takes the activity, then pulls the extension from
            // the result; "jpg" covers the case where no extension comes back.
            String imageExt = UriUtils.getFilePath(imageUri);
            if (StringUtils.isEmpty(imageExt)) {
                imageExt = UriUtils.getFilePath(getActivity(), imageUri);
            }

            imageExt = FileUtils.getFileExtension(imageExt);
            if (StringUtils.isEmpty(imageExt)) {
                imageExt = "jpg";
            }
            String fullPath = IMAGE_SAVE_DIR + "zb_crop_" + cropPhotoName + "." + imageExt;
            // Both fields are written before the crop activity runs, so they point at the new file
            // even if the crop is cancelled later.
            cropPath = fullPath;
            file = new File(fullPath);
            cropImageFile = file;
            outputUri = Uri.fromFile(file);
        }

        return outputUri;
    }

    /**
     * EasyPermissions calls this method again once the permissions for request code 1 are granted.
     * The camera is started only while CAMERA is held, and an exception thrown while starting it
     * is shown as a toast.
     */
    @AfterPermissionGranted(1)
    private void checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            try {
                capturePhoto();
            } catch (Exception e) {
                Toast.makeText(getContext(), R.string.permissions_camera_error, Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            PermissionUtils.requestPermissions(this, 300,
                    new String[]{});
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the camera for any granted request code, and any exception is silently dropped.
        try {
            capturePhoto();
        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which is what triggers onPermissionsGranted
        // or onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /***
     * 拍摄照片
     */
    private void capturePhoto() {
        String sdStatus = Environment.getExternalStorageState();
        String capturePhotoPath = "";
        // The capture folder is used only when external storage is mounted; otherwise
        // capturePhotoPath stays empty and the branch below shows a toast instead of opening the
        // camera.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {

            capturePhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zb/Camera/";
            File file = new File(capturePhotoPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        if (StringUtils.isEmpty(capturePhotoPath)) {
            ToastUtils.showToast(this.getActivity().getResources().getString(R.string.general_save_pic_sd));

        } else {
            String photoName = "";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

            photoName += simpleDateFormat.format(new Date());
            photoName = photoName + ".jpg";
            // The file name is the second-level timestamp plus ".jpg". The Uri is kept in
            // captureUri because the capture result is matched back to it, not read from the
            // returned intent.
            Uri imageUri = Uri.fromFile(new File(capturePhotoPath, photoName));
            captureUri = imageUri;
            String fullPath = capturePhotoPath + photoName;

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            this.getActivity().startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. The cases match the request codes set by
        // capturePhoto (1), openGallery (2) and startCrop (0).
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CAPTURE:
                    if (resultCode == Activity.RESULT_OK) {

                        // A finished capture goes into the crop step using the file Uri that was
                        // saved before the camera opened.
                        startCrop(captureUri);
                    }
                    break;
                case 2:

                    if (resultCode == Activity.RESULT_OK) {

                        // For a gallery pick, the Uri comes from the returned intent's data.
                        startCrop(data.getData());
                    }
                    break;
                case 0:

                    // Code 0 is the crop result. The avatar is loaded from cropPath with a
                    // circular white border, and the add badge is hidden.
                    if (cropPath != null) {


                        RequestOptions options = new RequestOptions().error(R.drawable.add_avatar)
                                .transform(new CircleBorderTransformation(getContext(), 3, getContext().getResources().getColor(R.color.color_white)));
                        Glide.with(getContext())
                                .load(cropPath)
                                .apply(options)
                                .into(userAvatar);
                        userAvatarAdd.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // createCropOutputUri runs here, so each launch sets cropPath and cropImageFile, and the
        // output goes to a new file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(uri));
        intent.putExtra("crop", "true");
        // A 1:1 aspect with 200 by 200 output gives a square image.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_OUTPUT_SIZE);
        intent.putExtra("outputY", CROP_OUTPUT_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        this.getActivity().startActivityForResult(intent, 0);
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Integer division turns milliseconds into whole seconds, e.g. 123,456,789 ms becomes
        // 123,456 s; the label shows the formatted date.
        birthSeconds = millseconds / 1000;
        String data = TimeUtils.formatMillisAsDate(millseconds);
        tvPersonalBirthday.setText(data);
    }

    @OnClick({R.id.phone_number_clear, R.id.get_code_btn, R.id.user_avatar, R.id.rl_birthday, R.id.rl_sex, R.id.tv_personal_skin, R.id.tv_personal_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_number_clear:
                mPhoneNumField.setText("");
                break;
            case R.id.get_code_btn:
                String phoneStr = mPhoneNumField.getText().toString();
                // A number that fails the exact mobile-number check only gets a toast. A valid one
                // is sent to the presenter, and the button stays disabled for the 60-second
                // countdown.
                if (RegexUtils.isMobileExact(phoneStr)) {
                    presenter.fetchUserProfile(this, phoneStr);
                    mGetCodeButton.setEnabled(false);
                    codeTimer.start();
                } else {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.phone_formal_error));
                }

                break;
            case R.id.user_avatar:
                // pickerItems is shared between the avatar and sex pickers, so it is cleared and
                // rebuilt from the matching array each time.
                pickerItems.clear();
                for (int i = 0; i < photoHandleOptions.length; i++) {
                    WindowInfo windowInfo = new WindowInfo();
                    windowInfo.setContent(photoHandleOptions[i]);
                    pickerItems.add(windowInfo);
                }

                showOptionsPicker(pickerItems, "head");
                optionsPicker.setCallback(new StringCallback() {
                    @Override
                    public void onResult(String msg) {
                        // Matches the chosen text against the option strings, so only the first
                        // two entries of photo_handle trigger an action.
                        if (msg.equals(photoHandleOptions[0])) {
                            //拍照
                            checkCameraPermission();

                        } else if (msg.equals(photoHandleOptions[1])) {
                            //系统相册
                            openGallery();
                        }
                    }
                });
                break;
            case R.id.rl_birthday:
                birthdayPicker.show();
                break;
            case R.id.rl_sex:
                pickerItems.clear();
                for (int i = 0; i < sexOptions.length; i++) {
                    WindowInfo windowInfo = new WindowInfo();
                    windowInfo.setContent(sexOptions[i]);
                    pickerItems.add(windowInfo);
                }
                showOptionsPicker(pickerItems, "");
                optionsPicker.setCallback(new StringCallback() {
                    @Override
                    public void onResult(String msg) {
                        // Matches the selection against the localized strings. Any other text
                        // leaves both tvSex and sexValue as they were.
                        if (msg.equals(getActivity().getResources().getString(R.string.male))) {
                            //是男
                            tvSex.setText(R.string.male);
                            sexValue = 1;
                        } else if (msg.equals(getActivity().getResources().getString(R.string.female))) {
                            //是女
                            tvSex.setText(R.string.female);
                            sexValue = 2;
                        } else if (msg.equals(getActivity().getResources().getString(R.string.sex_secret))) {
                            //是保密
                            tvSex.setText(R.string.sex_secret);
                            sexValue = 0;
                        }

                    }
                });
                break;
            case R.id.tv_personal_skin:
                addFragment(InviteCodeFragment.newInstance());
                break;
            case R.id.tv_personal_next:
                validateForm();
                break;
        }
    }

    public void validateForm() {
        // MODE_TWO and MODE_THREE users must give a phone number and code; MODE_ONE users must
        // have launched an avatar crop. The checks that follow run in order, and the first empty
        // field shows a toast and stops the submit.
        if (UserInfo.getInstance().getUserType() == UserPresenter2.MODE_THREE
                || UserInfo.getInstance().getUserType() == UserPresenter2.MODE_TWO) {
            if (mPhoneNumField.getText().toString().isEmpty()) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if (phoneCode.getText().toString().isEmpty()) {
                ToastUtils.showToast("");
                return;
            }
        } else if (UserInfo.getInstance().getUserType() == UserPresenter2.MODE_ONE) {
            if (cropPath == null) {
                ToastUtils.showToast("");
                return;
            }
        }
        if (edNickname.getText().toString().isEmpty()) {
            ToastUtils.showToast("");
            return;
        } else if (tvPersonalBirthday.getText().toString().isEmpty()) {
            ToastUtils.showToast("请选择出生日期");
            return;
        } else if (tvSex.getText().toString().isEmpty()) {
            ToastUtils.showToast("");
            return;
        }
        submitUserInfo();
    }

    public void submitUserInfo() {
        showLoading(true);
        // Phone and code are always sent, even for users whose rows initView hid, while cityid,
        // user_profile, picid and Invite_code are always given fixed values.
        Map<String, Object> data = new HashMap<>();
        data.put("birth_date", birthSeconds);
        data.put("nick_name", edNickname.getText().toString());
        data.put("phone", mPhoneNumField.getText().toString());
        data.put("phone_code", phoneCode.getText().toString());
        data.put("sex", sexValue);
        data.put("cityid", 0);
        data.put("user_profile", "");
        data.put("picid", "");
        data.put("Invite_code", 0);
        // A crop launched earlier decides whether the request uploads the image file along with
        // the profile fields.
        if (cropImageFile != null) {
            presenter.updateProfileWithAvatar(this, data, cropImageFile);
        } else {
            presenter.updateProfile(this, data);
        }

    }

    @Override
    public void onItemLoaded(int code, UserProfile userProfile) {
        // On success the loading state is cleared and the SMS countdown stopped before the invite
        // code page is added.
        hideLoading();
        codeTimer.cancel();
        addFragment(InviteCodeFragment.newInstance());
    }

    @Override
    public void onItemMessage(String message) {
        // Shows the presenter's message and ends the loading state, so the form can be submitted
        // again.
        ToastUtils.showToast(message);
        hideLoading();
    }

    @Override
    public void onItemFailed(int code, String message) {

    }

    /**
     * Holds the phone field to 11 characters. Typing a 12th digit at the end makes editStart 12,
     * and delete(11, 12) removes the digit just typed.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {

        private int editStart;
        private int editEnd;
        private int unusedCount;
        private int unusedIndex;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // 监听用户的输入内容，手机号11位之后不能输入
        @Override
        public void afterTextChanged(Editable s) {
            // 光标的起始位置
            editStart = PersonalInformationFragment.this.mPhoneNumField.getSelectionStart();
            editEnd = PersonalInformationFragment.this.mPhoneNumField.getSelectionEnd();
            // 如果用户的输入有内容，就将清除按钮的显示设置为可见，没有输入，就将按钮的显示设置为不可见
            if (mPhoneNumField.getText().toString().length() > 0) {
                phoneNumberClear.setVisibility(View.VISIBLE);
            } else {
                phoneNumberClear.setVisibility(View.GONE);
            }
            if (mPhoneNumField.getText().toString().length() > 11) {
                ToastUtils.showToast(getResources().getString(R.string.phone_number_lenght));
                s.delete(editStart - 1, editEnd);
                int index = editStart;
                // setText calls this watcher again, but the text is now 11 characters long, so the
                // trim branch does not run a second time.
                PersonalInformationFragment.this.mPhoneNumField.setText(s);
                PersonalInformationFragment.this.mPhoneNumField.setSelection(index);
            }

        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Starts a TalkingData page timing in onResume, and onPause ends it; the two calls must
        // stay paired.
        TCAgent.onPageStart(getContext(), "");
    }
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "");
    }
}
