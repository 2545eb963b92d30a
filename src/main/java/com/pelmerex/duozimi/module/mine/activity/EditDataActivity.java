/*
 * Edit-profile screen: it shows the user's nickname, sex, city, birth date, invite code and avatar
 * from the MineInfoBean passed in the launching intent, lets each value be changed through option
 * dialogs, pickers or another activity, and submits the form through UserPresenter2. Clicks arrive
 * at onViewClicked, and results from the name editor, camera, gallery and crop activities come
 * back through onActivityResult, with runtime permission checks in between. A new avatar goes from
 * camera or gallery to the system crop, is saved by saveBitmap into cameraFile and shrunk by
 * compressImage into cropFile; hasCroppedHeader then tells submitData to upload cropFile. The
 * presenter answers through the ItemCallback methods, and onItemLoaded closes the screen.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.mine.CityModel;
import com.pelmerex.duozimi.modle.entity.mine.DistrictModel;
import com.pelmerex.duozimi.modle.entity.mine.MineInfoBean;
import com.pelmerex.duozimi.modle.entity.mine.ProvinceModel;
import com.pelmerex.duozimi.modle.entity.mine.StringPickerItem;
import com.pelmerex.duozimi.modle.entity.mine.TimePickerItem;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.service.AddressXmlHandler;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.TimeUtils;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.pelmerex.duozimi.widgets.picke.time.CityPicker;
import com.pelmerex.duozimi.widgets.picke.time.PickerItem;
import com.pelmerex.duozimi.widgets.picke.time.TimePicker;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Implements ItemCallback to receive the presenter's answers and TimePicker.OnTimeSelectListener
 * to receive the birth date chosen in agePicker.
 */
public class EditDataActivity extends BaseAppActivity implements ItemCallback, TimePicker.OnTimeSelectListener {

    /** 拍摄图片 */
    public static final int CAMERA_REQUEST_CODE = 17;
    /** 从照片选择 */
    public static final int PICK_REQUEST_CODE = 18;
    /** 裁剪图 */
    public static final int CROP_REQUEST_CODE = 19;

    /** 请求码 - 改昵称 */
    private static final int MODIFY_NAME_REQUEST_CODE = 101;

    /**
     * Key of the extra that carries the new nickname back from ModifyNameActivity; it must match
     * the key that activity puts into its result intent, or the name comes back null.
     */
    private static final String MODIFY_DATA_KEY = "modify_data";

    /**
     * Permission request codes, matched in onRequestPermissionsResult to decide whether to
     * continue with the gallery or the camera; they must differ from each other.
     */
    private static final int WRITE_STORAGE_REQUEST_CODE = 32;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 33;
    private static final String TAG = "EditDataActivity";


    /**
     * Sends the profile update; its outcome comes back through the ItemCallback methods of this
     * activity, and onDestroy releases it.
     */
    private UserPresenter2 dataUploader;

    /** 选项列表弹窗 */
    private ItemPickerDialog photoOptionDialog;

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_cv_edit_header)
    ImageView mineCvEditHeader;
    @Bind(R.id.mine_ll_edit_header)
    LinearLayout mineLlEditHeader;
    @Bind(R.id.mine_tv_modify_name)
    TextView mineTvModifyName;
    @Bind(R.id.mine_ll_modify_name)
    LinearLayout mineLlModifyName;
    @Bind(R.id.mine_tv_select_sex)
    TextView mineTvSelectSex;
    @Bind(R.id.mine_ll_select_sex)
    LinearLayout mineLlSelectSex;
    @Bind(R.id.mine_tv_select_city)
    TextView mineTvSelectCity;
    @Bind(R.id.mine_ll_select_city)
    LinearLayout mineLlSelectCity;
    @Bind(R.id.mine_tv_select_age)
    TextView mineTvSelectAge;
    @Bind(R.id.mine_ll_select_age)
    LinearLayout mineLlSelectAge;
    @Bind(R.id.mine_tv_my_invite_code)
    TextView mineTvMyInviteCode;
    @Bind(R.id.mine_ll_my_invite_code)
    LinearLayout mineLlMyInviteCode;
    @Bind(R.id.btn_edit_data)
    Button btnEditData;

    /**
     * Labels loaded from string arrays in initViews; the avatar dialog relies on index 0 meaning
     * camera and index 1 meaning gallery.
     */
    private String[] photoHandleOptions;
    private String[] sexOptions;

    /**
     * cameraFile first receives the camera capture and is later overwritten with the cropped PNG;
     * cropFile holds the compressed JPEG that is shown and uploaded.
     */
    private File cameraFile;
    private File cropFile;
    private Bitmap headBitmap;

    private TimePicker agePicker;
    private CityPicker cityPicker;

    /**
     * Parsed once from the asset XML; the lists below are built from it index by index, so a
     * picker position maps straight back to a name.
     */
    private List<ProvinceModel> provinces;
    /**
     * Reused by both option dialogs and cleared before each fill, so one dialog's items never leak
     * into the other.
     */
    private List<WindowInfo> pickerItems = new ArrayList<>();

    /**
     * Names of the first province, its first city and that city's first district, set in
     * loadProvinceData.
     */
    private String defaultProvince;
    private String defaultCity;
    private String defaultDistrict;
    /** 省名 */
    private String[] provinceNames;
    /** 市名 */
    protected ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();;
    /** 区名 */
    protected ArrayList<ArrayList<ArrayList<PickerItem>>> districtItems = new ArrayList<ArrayList<ArrayList<PickerItem>>>();;

    /** 省列表 */
    protected ArrayList<TimePickerItem> provinceItems = new ArrayList<TimePickerItem>();

    /**
     * Glide options for the avatar loaded from mineInfo.picId: a default drawable on error and a
     * CircleBorderTransformation in white.
     */
    private RequestOptions headerOptions;
    private Bitmap croppedBitmap;
    private RequestOptions cropHeaderOptions;
    private UserInfo userManager;

    /**
     * Set only after a crop result arrives with data; submitData uses it to choose the avatar
     * upload over the plain profile update.
     */
    private boolean hasCroppedHeader = false;
    private MineInfoBean mineInfo;
    /**
     * Formats the date picked in agePicker as yyyy-MM-dd text for mineTvSelectAge.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public EditDataActivity() {
    }

    /**
     * Entry point for other screens: the bean travels as a Parcelable extra under mine_info_bean,
     * the same key initViews reads back.
     */
    public static void start(Context context, MineInfoBean mineInfoBean) {
        Intent intent = new Intent(context, EditDataActivity.class);
        intent.putExtra("mine_info_bean", mineInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mineInfo is read first because everything below fills the views from it; the pickers are
     * built here so they exist before any click can open them.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        if (intent != null) {
            mineInfo = getIntent().getParcelableExtra("mine_info_bean");
        }

        dataUploader = new UserPresenter2(this);

        photoHandleOptions = getResources().getStringArray(R.array.photo_handle);
        sexOptions = getResources().getStringArray(R.array.select_sex);

        initAgePicker();
        initCityPicker();

        // Both files sit in the app's external downloads directory under fixed names, so each
        // capture or crop overwrites the previous one.
        cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/Duozimi_info.jpg");
        cropFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/Duozimi_info2.jpg");

        userManager = UserInfo.getInstance();

        if (!TextUtils.isEmpty(mineInfo.nickName)) {
            mineTvModifyName.setText(mineInfo.nickName);
        }


        // Sex codes 0, 1 and 2 show as 未知, 男 and 女, and any other code shows 未知; submitData maps
        // these same three labels back to the codes.
        switch(mineInfo.sex){
            case 0:
                mineTvSelectSex.setText("未知");
                break;
            case 1:
                mineTvSelectSex.setText("男");
                break;
            case 2:
                mineTvSelectSex.setText("女");
                break;
            default:
                mineTvSelectSex.setText("未知");
                break;
        }
        if (!TextUtils.isEmpty(mineInfo.cityId)) {
            mineTvSelectCity.setText(mineInfo.cityId);
        }
        Log.i(TAG, "initUserInfo::-my " + mineInfo.birthDate);
        Log.i(TAG, "initUserInfo::-file " + userManager.getVipDays());
        // A birthDate of "0" leaves the age field empty; any other value is turned into date text
        // by TimeUtils.
        if (!TextUtils.equals("0", mineInfo.birthDate)) {
            String birthText = TimeUtils.formatSecondsStringAsDate(mineInfo.birthDate + "");
            mineTvSelectAge.setText(birthText);
        }

        // Concatenating with an empty string turns inviteCode into text whatever its type.
        mineTvMyInviteCode.setText(mineInfo.inviteCode + "");
        Log.i(TAG, "initUserInfo:::" + mineInfo.picId);

        headerOptions = new RequestOptions()
                .error(R.drawable.avatar_new_icon)
                .transform(new CircleBorderTransformation(this,3,getResources().getColor(R.color.color_white)));
        Glide.with(this).load(mineInfo.picId).apply(headerOptions).into(mineCvEditHeader);
    }

    /** 城市三级联动 */
    private void initCityPicker() {
        // Builds the province and city picker and loads its data immediately, so the first click
        // on the city row can show it.
        cityPicker = new CityPicker<>(this);
        initCityPickerData();
    }

    /** 加载城市数据，设置选择器 */
    private void initCityPickerData() {
        // Must run before setPicker, which takes the filled provinceItems and cityNames; only the
        // province and city levels are handed to the picker, so districtItems does not reach it.
        loadProvinceData();

        cityPicker.setPicker(provinceItems,cityNames,true);
        cityPicker.setTitle(getResources().getString(R.string.edit_select_city));
        // 三级均不循环滚动
        cityPicker.setCyclic(false,false,false);
        // 设置默认选中的三级项目
        cityPicker.setDefaultSelection(23, 0, 13);
        // 监听结果
        cityPicker.setOnOptionsSelectListener(new CityPicker.OnCitySelectListener() {
            // options1 and option2 index provinceItems and cityNames in parallel, since both were
            // built in the same loop; options3 is not used. A city name containing 市 is cut at its
            // first 市, so 杭州市 splits into [杭州] and 杭州 is shown, while names without 市 are shown
            // whole.
            @Override
            public void onOptionsSelected(int options1, int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                provinceItems.get(options1).getPickerViewText();
                if (cityNames.get(options1).get(option2).contains("市")) {

                    String cityId = cityNames.get(options1).get(option2).split("市")[0];

                    mineTvSelectCity.setText(cityId);

                } else {
                    mineTvSelectCity.setText(cityNames.get(options1).get(option2));
                }
            }
        });
    }

    /**
     * Parses province_data.xml from assets with a SAX parser and AddressXmlHandler, then flattens
     * the province, city and district tree into parallel lists: for province i, provinceItems gets
     * (i, name), cityNames.get(i) its city names, and districtItems.get(i).get(j) the districts of
     * city j. Any Throwable, including a missing asset, is printed and swallowed, leaving the
     * lists as far as they got, so the picker may open with fewer entries or none.
     */
    protected void loadProvinceData() {
        /* 解析省市区xml数据 */
        AssetManager asset = getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            AddressXmlHandler xmlParser = new AddressXmlHandler();
            parser.parse(input, xmlParser);
            input.close();
            // 获取解析出来的数据
            provinces = xmlParser.getProvinces();

            // Defaults come from the first province, its first city and that city's first
            // district, and only when the province and city lists are non-empty.
            if (provinces != null && !provinces.isEmpty()) {
                defaultProvince = provinces.get(0).getName();
                List<CityModel> cityList = provinces.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    defaultCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    defaultDistrict = districtList.get(0).getName();
                }
            }

            provinceNames = new String[provinces.size()];
            for (int i = 0; i < provinces.size(); i++) {
                // 遍历所有省的数据
                provinceNames[i] = provinces.get(i).getName();
                List<CityModel> cities = provinces.get(i).getCityList();
                String[] cityNameOfProvince = new String[cities.size()];
                ArrayList<String> cityNamesOfProvince = new ArrayList<String>();
                for (int j = 0; j < cities.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNamesOfProvince.add(cities.get(j).getName());
                }
                cityNames.add(cityNamesOfProvince);

                /* 遍历该省的所有市的数据 */
                ArrayList<ArrayList<PickerItem>> districtItemsOfCity = new ArrayList<ArrayList<PickerItem>>();
                for (int j = 0; j < cities.size(); j++) {
                    // 该市的所有地区数据
                    cityNameOfProvince[j] = cities.get(j).getName();
                    List<DistrictModel> districts = cities.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districts.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districts.size()];
                    ArrayList<PickerItem> districtItemsOfDistrict = new ArrayList<PickerItem>();
                    for (int k = 0; k < districts.size(); k++) {
                        // 该区的数据
                        districtItemsOfDistrict.add(new StringPickerItem(districts.get(k).getName()));
                    }
                    /* 添加该市的所有区数据 */
                    districtItemsOfCity.add(districtItemsOfDistrict);
                }
                /* 添加该省所有地区数据 */
                districtItems.add(districtItemsOfCity);
                // The province's index is stored in its item and matches its position in
                // provinceItems.
                TimePickerItem item = new TimePickerItem(i,provinces.get(i).getName());
                provinceItems.add(item);
            }
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen date is delivered to this activity's onDateSelected.
     */
    private void initAgePicker() {
        agePicker = new TimePicker(this);
        agePicker.setMode(1);
        agePicker.setOnTimeSelectListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Single handler for all clickable views, dispatched by ID. Both option dialogs share
     * photoOptionDialog: showOptionDialog replaces it with a new dialog before setCallback is
     * called, so each callback lands on the dialog just shown.
     */
    @OnClick({R.id.mine_iv_back, R.id.mine_ll_edit_header, R.id.mine_ll_modify_name,
            R.id.mine_ll_select_sex, R.id.mine_ll_select_city, R.id.mine_ll_select_age, R.id.btn_edit_data,
    R.id.mine_ll_my_invite_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_ll_edit_header:
                // Options are rebuilt on each click from photoHandleOptions, and the chosen text
                // is compared against the same array: index 0 leads to the camera, index 1 to the
                // gallery, and any other choice does nothing.
                pickerItems.clear();
                for (int i = 0; i < photoHandleOptions.length; i++) {
                    WindowInfo item = new WindowInfo();
                    item.setContent(photoHandleOptions[i]);
                    pickerItems.add(item);
                }
                showOptionDialog(pickerItems,"head");
                photoOptionDialog.setCallback(new StringCallback() {
                    @Override
                    public void onResult(String value) {
                        if (value.equals(photoHandleOptions[0])) {
                            requestCameraPermission();
                        } else if (value.equals(photoHandleOptions[1])) {
                            requestGalleryPermission();
                        }
                    }
                });
                break;
            case R.id.mine_ll_modify_name:
                // The new name comes back in onActivityResult under MODIFY_NAME_REQUEST_CODE.
                Intent intent = new Intent(this, ModifyNameActivity.class);
                startActivityForResult(intent, MODIFY_NAME_REQUEST_CODE);
                break;
            case R.id.mine_ll_select_sex:
                // For status 1 or 2 only a toast is shown and no sex dialog opens.
                if (userManager.getStatus() == 1 || userManager.getStatus() == 2) {
                    ToastUtils.showToast("性别编辑后不可修改");
                } else {
                    pickerItems.clear();
                    for (int i = 0; i < sexOptions.length; i++) {
                        WindowInfo item = new WindowInfo();
                        item.setContent(sexOptions[i]);
                        pickerItems.add(item);
                    }
                    showOptionDialog(pickerItems,"sex");
                    photoOptionDialog.setCallback(new StringCallback() {
                        @Override
                        public void onResult(String value) {
                            // The choice is compared with the string resources, but the secret
                            // option writes the literal 未知, which is one of the three labels
                            // submitData maps to a code.
                            if (value.equals(getString(R.string.male))) {
                                mineTvSelectSex.setText(getString(R.string.male));
                            } else if (value.equals(getResources().getString(R.string.female))) {
                                mineTvSelectSex.setText(getString(R.string.female));
                            } else if (value.equals(getResources().getString(R.string.sex_secret))) {
                                mineTvSelectSex.setText("未知");
                            }
                        }
                    });
                }
                break;
            case R.id.mine_ll_select_city:
                cityPicker.show();
                break;
            case R.id.mine_ll_select_age:
                agePicker.show();
                break;
            case R.id.btn_edit_data:
                submitData();
                break;
        }
    }

    /** 提交用户资料 */
    private void submitData() {

        // Checks the form texts in the order city, nickname, sex and stops at the first missing
        // one with a toast; the birth date is optional. Values go into a map keyed by the server
        // field names, and the avatar file is added only when hasCroppedHeader is set.
        Map<String, Object> params = new HashMap<>();
        String city = mineTvSelectCity.getText().toString();
        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择城市");
        } else {
            // The city is sent as the displayed text, for example 杭州 after the picker has cut off
            // 市.
            params.put("cityid", city);

            String nickName = mineTvModifyName.getText().toString();
            if (TextUtils.isEmpty(nickName)) {
                ToastUtils.showToast("请设置昵称");
                return;
            }
            params.put("nick_name", nickName);

            String sex = mineTvSelectSex.getText().toString();
            String sexId = "";
            // Labels map back to codes: 男 to 1, 女 to 2, 未知 to 0; any other text, including an
            // empty field, shows a toast and aborts the submit.
            switch (sex) {
                case "男":
                    sexId = "1";
                    break;
                case "女":
                    sexId = "2";
                    break;
                case "未知":
                    sexId = "0";
                    break;
                default:
                    ToastUtils.showToast("请选择性别");
                    return;
            }
            params.put("sex", sexId);

            // The date text is converted to epoch seconds, so a Date of 946684800000 ms is sent as
            // 946684800.
            String birthDate = mineTvSelectAge.getText().toString();
            if (!TextUtils.isEmpty(birthDate)) {
                Date date = TimeUtils.parseDate(mineTvSelectAge.getText().toString());
                Log.i(TAG, "postData: " + mineTvSelectAge.getText().toString());
                Log.i(TAG, "postData: " + date.getTime() / 1000);
                params.put("birth_date", date.getTime() / 1000);
            }

            params.put("userid", userManager.getSex() +"");

            // With a cropped avatar, the compressed JPEG in cropFile is uploaded together with the
            // fields.
            if (hasCroppedHeader) {
                File file  = cropFile.getAbsoluteFile();
                dataUploader.updateProfileWithAvatar(this, params, file);
            } else {
                dataUploader.updateProfile(this, params);
            }
        }
    }

    /** 文件操作权限的检查 */
    private void requestGalleryPermission() {
        // 用户权限 检查 , Android 6.0 需要
        if (Build.VERSION.SDK_INT < 23) {
            openGallery();
        } else {
            // On API 23 and later the write-storage permission is requested at runtime, and
            // onRequestPermissionsResult opens the gallery if it is granted; below 23 permissions
            // are granted at install, so the gallery opens directly.
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_STORAGE_REQUEST_CODE);
            } else {
                openGallery();
            }
        }
    }

    /** 相机拍摄 */
    private void openCamera() {
        // EXTRA_OUTPUT makes the camera write the full photo to cameraFile instead of returning it
        // in the intent, which is why the camera branch of onActivityResult reads cameraFile and
        // checks only RESULT_OK.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("camerasensortype", 2);
        intent.putExtra("autofocus", true); // 自动对焦
        intent.putExtra("fullScreen", false); // 不全屏
        intent.putExtra("showActionIcons", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /** 访问相册  */
    private void openGallery() {
        // The picked image's content URI comes back as the result data and is passed to cropImage.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    /** 相机权限的检查 */
    private void requestCameraPermission() {
        // Same runtime flow as for the gallery, with the CAMERA permission and openCamera as the
        // follow-up.
        if (Build.VERSION.SDK_INT < 23) {
            openCamera();
        } else {
            if (!hasPermission(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                openCamera();
            }
        }
    }

    /** 检查是否已授予权限 */
    private boolean hasPermission(String permission) {
        // Uses ActivityCompat so the check also runs on API levels below 23, where it reports the
        // install-time grant.
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates a fresh dialog on every call and keeps it in photoOptionDialog, so callers set the
     * callback after this returns; type is passed through to the dialog.
     */
    public void showOptionDialog(List<WindowInfo> data,String type) {
        photoOptionDialog = new ItemPickerDialog(this,data,type);
        photoOptionDialog.show();
    }

    /**
     * Opens this app's page in the system settings so the user can grant a denied permission;
     * FLAG_ACTIVITY_NEW_TASK lets it start from any Context.
     */
    public void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
        } else if(Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(localIntent);
    }

    /**
     * An empty grantResults, as returned when the request is interrupted, is ignored. Only the
     * first result is read because each request asks for a single permission; a denial shows a
     * toast and opens the app settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }

        // 相机权限
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "请在应用管理中打开相机访问权限！", Toast.LENGTH_LONG).show();
                openAppSettings(this);
            }
        } else if (requestCode == WRITE_STORAGE_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                Toast.makeText(this, "请在应用管理中打开文件操作访问权限！", Toast.LENGTH_SHORT).show();
                openAppSettings(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is inspected only for the camera. Each branch acts on the request code and on
        // whether data is present.
        switch (requestCode) {
            case MODIFY_NAME_REQUEST_CODE:
                // A missing data intent, such as when ModifyNameActivity is left without a result,
                // keeps the current name.
                if (data != null) {
                    String resultName = data.getStringExtra(MODIFY_DATA_KEY);
                    Log.i(TAG, "startActivityForResult: " + resultName);
                    mineTvModifyName.setText(resultName);
                }
                break;
            case CAMERA_REQUEST_CODE: // 拍照
                if (resultCode == RESULT_OK) {
                    // The crop output is 300 by 300, a size that compressImage later decodes
                    // without sampling.
                    cropImage(Uri.fromFile(cameraFile), 300);
                }
                break;
            case PICK_REQUEST_CODE: // 从相册选择图片
                if (data != null) {
                    cropImage(data.getData(), 300);
                }
                break;
            case CROP_REQUEST_CODE:
                // The flag is set only once the crop has returned data, so a later submit uploads
                // cropFile.
                if (data != null) {
                    handleCropResult(data);
                    hasCroppedHeader = true;
                }
                break;
        }
    }

    /** 裁剪图片 */
    private void cropImage(Uri uri, int outputSize) {
        // Starts the system crop activity by its action string with a 1:1 aspect and the given
        // output size; return-data asks for the cropped bitmap in the result extras under data,
        // which handleCropResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputSize);
        intent.putExtra("outputY", outputSize);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /** 设置头像 */
    private void handleCropResult(Intent data) {

        // The bitmap from the crop's data extra is written as PNG over cameraFile and then
        // compressed into cropFile, which is both displayed and later uploaded. Glide's memory and
        // disk caches are skipped because cropFile keeps the same path between crops, and a cached
        // entry would show the previous avatar.
        Log.i("8888", "返回数据");

        Bundle extras = data.getExtras();
        if (extras != null) {
            headBitmap = extras.getParcelable("data");
            croppedBitmap = headBitmap;
            saveBitmap(croppedBitmap, cameraFile);
            // 读压缩一下文件
            compressImage(cameraFile.getAbsolutePath(),cropFile.getAbsolutePath());
            Log.i("filePath--", cropFile.getAbsolutePath());
            cropHeaderOptions = new RequestOptions()
                    .error(R.drawable.avatar_new_icon)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .transform(new CircleBorderTransformation(this,3,getResources().getColor(R.color.color_white)));

            Glide.with(this).load(cropFile.getAbsolutePath()).apply(cropHeaderOptions).into(mineCvEditHeader);
        }
    }

    /**
     * Encodes the whole bitmap as PNG into memory and then writes the bytes to file; PNG is
     * lossless, so the quality 100 has no effect. Write failures are printed and the method
     * returns normally.
     */
    public void saveBitmap(Bitmap photoBitmap, File file) {
        FileOutputStream os = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        try {
            os = new FileOutputStream(file);
            os.write(baos.toByteArray());
            os.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将源文件图片进行压缩，并输出图片到指定路径
     * @param filePath 源图片路径
     * @param targetPath 目标路径
     * @return boolean 是否压缩成功
     */
    public boolean compressImage(String filePath, String targetPath){
        // Two decodes: the first reads only the size, then inSampleSize is set to the larger of
        // the rounded-up ratios against 512 high and 384 wide, and the second loads the reduced
        // bitmap, written as JPEG at quality 60. A 1080 by 1920 source gives hRatio ceil(3.75)=4
        // and wRatio ceil(2.81)=3, so inSampleSize is 4; a 300 by 300 crop gives 1 and 1 and is
        // decoded at full size.
        boolean isCompressed = true;
        FileOutputStream out = null;
        Bitmap resizedBitmap = null;
        InputStream is = null;
        try {
            int w = 384;//希望宽度
            int h = 512;//希望高度
            // 读入文件尺寸高度宽度
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // 开始读入图片，不分配内存，只获取大小信息
            newOpts.inJustDecodeBounds = true;
            is = new FileInputStream(filePath);
            // With inJustDecodeBounds set, this decode returns no bitmap and only fills outWidth
            // and outHeight.
            resizedBitmap = BitmapFactory.decodeStream(is, null, newOpts);
            int hRatio = (int) Math.ceil(newOpts.outHeight / (float) h);
            int wRatio = (int) Math.ceil(newOpts.outWidth / (float) w);
            // 当高度超出，以高度的缩放比来进行缩放；宽度超出，以宽度的缩放比来缩放
            System.out.println("hRatio:" + hRatio + "  wRatio:" + wRatio);
            if (hRatio > 1 || wRatio > 1) {
                if (hRatio > wRatio) {
                    newOpts.inSampleSize = hRatio;
                } else {
                    newOpts.inSampleSize = wRatio;
                }
            }
            // 分配内存
            newOpts.inJustDecodeBounds = false;
            // The bounds pass has already read through this stream, so the second decode opens a
            // new one.
            is.close();

            // 读入文件---》先关闭InputStream，否则会处于占用状态
            is= new FileInputStream(filePath);
            resizedBitmap = BitmapFactory.decodeStream(is, null, newOpts);

            out = new FileOutputStream(targetPath);
            // Any exception in either decode or the write makes the method return false; the
            // streams are still closed in finally.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } catch (Exception ex) {
            isCompressed = false;
            ex.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // The bitmap is recycled because it is only needed to produce the file.
            if (resizedBitmap != null)
                resizedBitmap.recycle();
        }
        return isCompressed;
    }

    @Override
    public void onDateSelected(TimePicker picker, long millisecond) {
        Log.i(TAG, "onSelected: " + millisecond);
        Date date = new Date(millisecond);
        String age = dateFormat.format(date);
        mineTvSelectAge.setText(age);
    }

    @Override
    public void onItemLoaded(int request, UserProfile userProfile) {
        finish();
    }

    @Override
    public void onItemMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onItemFailed(int request, String message) {
    }

    /**
     * onPageEnd here and onPageStart in onResume use the same page name, so the two must change
     * together.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "编辑资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "编辑资料");
    }


    /**
     * Releases the presenter when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataUploader.onDestroy();
    }

}
