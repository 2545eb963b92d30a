/*
 * Screen for creating a service (id -1) or editing an existing one, then submitting it to the
 * server. On start it loads the service detail by id and fills the form. Each row opens another
 * screen with startActivityForResult, and onActivityResult writes the returned value back into
 * that row's text. submitService later reads those texts as the source of truth and treats the
 * placeholder texts as not set. The cover goes camera or gallery, then system crop, then a PNG in
 * photoFile, then a JPEG in croppedFile, which is uploaded once hasCroppedImage is set; the
 * address arrives through the EventBus subscriber registered in initViews.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.bean.LocationBean;
import com.pelmerex.duozimi.bean.PlaceholderBean;
import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;
import com.pelmerex.duozimi.modle.entity.mine.ServiceDetailBean;
import com.pelmerex.duozimi.modle.entity.mine.ServiceListEntity;
import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.im.location.activity.LocationAmapActivity;
import com.pelmerex.duozimi.module.order.myself.TagSettingActivity;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.picke.ItemPickerDialog;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * <p/>
 * 编辑添加服务
 */
public class EditServiceActivity extends BaseAppActivity {


    /**
     * Extra keys shared with other screens: the chosen city comes back under EXTRA_PICKED_CITY,
     * and EXTRA_FROM_EDIT_SERVICE marks the ChooseCityActivity launch as coming from here.
     */
    public static final String EXTRA_PICKED_CITY = "picked_city";
    public static final String EXTRA_FROM_EDIT_SERVICE = "from_edit_service";
    /**
     * Request codes for the image chain. onActivityResult turns camera and gallery results into a
     * crop request, and a crop result into handleCropResult.
     */
    public static final int REQUEST_CAMERA = 17;
    public static final int REQUEST_PICK_IMAGE = 18;
    public static final int REQUEST_CROP = 19;
    /**
     * Permission request codes, matched in onRequestPermissionsResult to resume the camera or the
     * gallery once the permission is granted.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 32;
    private static final int REQUEST_CAMERA_PERMISSION = 33;
    /**
     * Minimum gap in milliseconds between two save taps that isNotFastClick accepts.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    private static final String LOG_TAG = "EditServiceActivity---";
    private static final String EXTRA_ORDER_TITLE = "order_title";
    private static final String EXTRA_ORDER_CONTENT = "order_content";
    /**
     * Key under which the text results for request codes 110 and 111 are read back.
     */
    private static final String EXTRA_BACK_RESULT = "back_result";
    /**
     * start stores the int service id under this key, and initViews reads it back with -1 as the
     * default.
     */
    private static final String EXTRA_SERVICE_BEAN = "service_bean";
    private static final String EXTRA_POST_EVENT = "posteventornot";
    /**
     * Static, so the save debounce window is shared by every instance of this screen in the
     * process.
     */
    private static long lastClickTime;
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.mine_tv_save_service)
    TextView mineTvSaveService;
    @Bind(R.id.mine_tv_edit_service_city)
    TextView mineTvEditServiceCity;
    @Bind(R.id.mine_tv_edit_service_setting)
    TextView mineTvEditServiceSetting;
    @Bind(R.id.mine_tv_edit_order_time)
    TextView mineTvEditOrderTime;
    @Bind(R.id.mine_tv_edit_service_explain)
    TextView mineTvEditServiceExplain;
    @Bind(R.id.mine_iv_edit_img)
    ImageView mineIvEditImg;
    @Bind(R.id.mine_tv_edit_set_price)
    TextView mineTvEditSetPrice;
    @Bind(R.id.mine_tv_edit_fee)
    TextView mineTvEditFee;
    @Bind(R.id.mine_tv_switch)
    TextView mineTvSwitch;
    @Bind(R.id.ll_switch)
    LinearLayout llSwitch;
    @Bind(R.id.tv_service_unit)
    TextView tvServiceUnit;
    @Bind(R.id.tv_service_level)
    TextView tvServiceLevel;
    @Bind(R.id.rl_service_price)
    RelativeLayout rlServicePrice;
    @Bind(R.id.tv_locate_city)
    TextView tvLocateCity;
    @Bind(R.id.tv_city_locate_now)
    TextView tvCityLocateNow;
    @Bind(R.id.rl_choose_city)
    RelativeLayout rlChooseCity;
    @Bind(R.id.tv_service_address)
    TextView tvServiceAddress;
    @Bind(R.id.ll_service_address)
    LinearLayout llServiceAddress;
    private ServiceListEntity serviceListEntity;
    /**
     * Rebuilt from photoHandleOptions on every cover tap. It is cleared first, so repeated taps do
     * not append duplicate entries.
     */
    private List<WindowInfo> photoItems = new ArrayList<>();
    private ItemPickerDialog photoPicker;
    /**
     * -1 means a new service. It controls the located-city mark, labelId and the switch values in
     * showServiceDetail, the required cover in submitService, and the order_time extra for the
     * price screen.
     */
    private int serviceId = -1;
    private Bitmap lastBitmap;
    /**
     * Receives the camera capture and is then overwritten with the cropped bitmap, encoded as PNG.
     */
    private File photoFile;
    /**
     * Holds the compressed JPEG made from photoFile; this file is the one postServiceWithImage
     * uploads.
     */
    private File croppedFile;
    private Bitmap bitmap;
    /**
     * Set only when a crop result arrives. It chooses between postServiceWithImage and
     * postService, and a new service cannot be saved while it is false.
     */
    private boolean hasCroppedImage = false;
    /**
     * Entries of R.array.photo_handle. The picker callback compares the chosen text with entries 0
     * and 1 to pick the camera or the gallery.
     */
    private String[] photoHandleOptions;
    /**
     * Kept as text because it is shown in the level label and sent as long_time_limit only when
     * serviceType is 2.
     */
    private String longTimeLimit;
    /**
     * Service location, set from the loaded detail and replaced by each LocationBean event; sent
     * as sing_latitude and sing_longitude.
     */
    private double latitude;
    private double longitude;
    /**
     * 1 is priced per time and 2 per hour with a minimum hour count, as the unit texts show. It is
     * taken from the detail and then from the price screen's result.
     */
    private int serviceType;
    private UserInfo userInfo;
    private RequestOptions imageOptions, croppedImageOptions;
    /**
     * Stays null until the detail request succeeds. Until then the switch row does nothing, and
     * the time and explain screens open without prefilled text.
     */
    private ServiceDetailBean serviceDetail = null;
    /**
     * Label id kept as a string, sent as labelid and passed to the price screen. It is loaded only
     * when editing; otherwise the label screen sets it.
     */
    private String labelId;
    private boolean postEventOrNot;
    /**
     * Switch values that start at 2, 1 and 1 for a new service. When editing they are overwritten
     * by the loaded detail, and in both cases by the switch screen's result.
     */
    private int preAsk = 2;
    private int afterChat = 1;
    private int msgAccept = 1;


    /**
     * @param serviceId 服务id，更新时有该参数，添加新服务时ID为-1
     */
    public static void start(int serviceId, boolean postEventOrNot, Context context) {
        // The id and the event flag are the only inputs; everything else on the screen is loaded
        // from the server in initViews.
        Intent starter = new Intent(context, EditServiceActivity.class);
        starter.putExtra(EXTRA_SERVICE_BEAN, serviceId);
        starter.putExtra(EXTRA_POST_EVENT, postEventOrNot);
        context.startActivity(starter);
    }


    /**
     * Layout id handed to the base class. The layout must contain every id the ViewBinder looks
     * up, since all of those lookups are required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (null != getIntent()) {
            // A launch without this extra gives -1 and is handled as a new service.
            serviceId = getIntent().getIntExtra(EXTRA_SERVICE_BEAN, -1);
            postEventOrNot = getIntent().getBooleanExtra(EXTRA_POST_EVENT, false);
        }
        EventBus.getDefault().register(this);
        photoHandleOptions = getResources().getStringArray(R.array.photo_handle);
        userInfo = UserInfo.getInstance();
        // Runs for a new service as well, with id -1; showServiceDetail then skips the edit-only
        // steps.
        requestServiceDetail();
        // Both names are fixed in the app's external downloads directory, so each cover attempt
        // overwrites the files of the one before.
        photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Duozimi.jpg");
        croppedFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Duozimi2.jpg");

    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 根据serviceId加载服务详情
     */
    private void requestServiceDetail() {
        // On failure, showMessage only adds a log after the base handling, so the form keeps its
        // layout texts and serviceDetail stays null.
        addSubscription(ApiManager.getInstance()
                .getUserApi()
                .getServiceDetail(serviceId)
                .compose(RxTransformers
                        .transformResponse())
                .subscribe(new MessageSubscriber<ServiceDetailBean>() {
                    @Override
                    protected void onSuccess(ServiceDetailBean data) {
                        Log.i(LOG_TAG, "onSucc:=== ");
                        showServiceDetail(data);
                        // Assigned after the views are filled. showServiceDetail reads only the
                        // bean passed to it, so this order does not change what is shown.
                        serviceDetail = data;
                    }

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                        Log.i(LOG_TAG, "onFail:=== ");
                    }
                }));
    }

    private void showServiceDetail(ServiceDetailBean serviceBean) {

        //编辑已有服务时，服务城市为当前定位城市则显示定位标记
        if (serviceId != -1) {
            // Shows the located-city mark when the saved city equals userInfo.getBankBranch(). An
            // empty value there never matches, so the mark is hidden.
            if (!TextUtils.isEmpty(userInfo.getBankBranch()) && TextUtils.equals(userInfo.getBankBranch(), serviceBean.cityName)) {
                tvCityLocateNow.setVisibility(View.VISIBLE);
            } else {
                tvCityLocateNow.setVisibility(View.GONE);
            }
        }

        // Each row shows the saved value or a placeholder: red for required rows, gray for the
        // optional explain row. submitService and onViewClicked test these exact placeholder texts
        // to decide whether a value is set. For example, an empty labelName leaves "必填", which
        // blocks both the price row and saving.
        tvLocateCity.setText(TextUtils.isEmpty(serviceBean.cityName) ? "服务城市" : serviceBean.cityName);
        mineTvEditServiceSetting.setText(TextUtils.isEmpty(serviceBean.labelName) ? "必填" : serviceBean.labelName);
        mineTvEditServiceSetting.setTextColor(TextUtils.isEmpty(serviceBean.labelName) ? Color.RED : Color.BLACK);
        mineTvEditOrderTime.setText(TextUtils.isEmpty(serviceBean.singleTimeInterval) ? "必填" : serviceBean.singleTimeInterval);
        mineTvEditOrderTime.setTextColor(TextUtils.isEmpty(serviceBean.singleTimeInterval) ? Color.RED : Color.BLACK);
        mineTvEditServiceExplain.setText(TextUtils.isEmpty(serviceBean.singleContent) ? "选填" : serviceBean.singleContent);
        mineTvEditServiceExplain.setTextColor(TextUtils.isEmpty(serviceBean.singleContent) ? Color.GRAY : Color.BLACK);
        tvServiceAddress.setText(TextUtils.isEmpty(serviceBean.address) ? "必填" : serviceBean.address);
        tvServiceAddress.setTextColor(TextUtils.isEmpty(serviceBean.address) ? Color.RED : Color.BLACK);
        // Memory and disk caches are skipped, so the cover is loaded fresh each time. A failed or
        // missing picture shows the add-image drawable.
        imageOptions = new RequestOptions().error(R.drawable.box_good_add_img).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(EditServiceActivity.this).load(serviceBean.singPicId)
                .apply(imageOptions).into
                (mineIvEditImg);
        // A null price shows the placeholder. A value such as 88 shows as "￥88", which
        // submitService strips back to "88".
        mineTvEditSetPrice.setText(null == serviceBean.price ? "必填" : "￥" + serviceBean.price);
        mineTvEditSetPrice.setTextColor(Color.RED);

        // A singleType other than 1 or 2 leaves both unit texts as the layout set them.
        if (serviceBean.singleType == 1) {
            tvServiceUnit.setText("/次");
            tvServiceLevel.setText("  1次");
        } else if (serviceBean.singleType == 2) {
            tvServiceUnit.setText("/小时");
            tvServiceLevel.setText("  (" + serviceBean.longTimeLimit + "小时起)");
        }

        mineTvEditFee.setText(null == serviceBean.companyPro ? "" : serviceBean.companyPro);
        serviceType = serviceBean.singleType;
        // Concatenation turns the limit into text; for example, 3 becomes "3", ready for the
        // long_time_limit parameter.
        longTimeLimit = serviceBean.longTimeLimit + "";
        latitude = serviceBean.singLatitude;
        longitude = serviceBean.singLongitude;
        if (serviceId != -1) {
            // Only an existing service supplies labelId; for a new one it stays null until the
            // label screen returns one.
            labelId = "" + serviceBean.labelId;
            // The saved switches stay as they are unless the switch screen changes them.
            preAsk = serviceBean.consultSwitch;
            afterChat = serviceBean.orderChatSwitch;
            msgAccept = serviceBean.messageSwitch;
        }

    }


    /**
     * One handler for the eleven clickable ids listed here, the same set the ViewBinder attaches
     * listeners to. An id left out of that wiring never reaches this switch.
     */
    @OnClick({R.id.mine_iv_back, R.id.mine_tv_save_service, R.id.mine_tv_edit_service_setting,
            R.id.mine_tv_edit_order_time, R.id.mine_tv_edit_service_explain, R.id.mine_iv_edit_img,
            R.id.mine_tv_edit_fee, R.id.ll_switch, R.id.rl_service_price, R.id.rl_choose_city,
            R.id.ll_service_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.mine_tv_save_service:
                // A second tap within CLICK_INTERVAL_MS of the last one is dropped, so a double
                // tap starts only one save.
                if (isNotFastClick()) {
                    submitService();
                }
                break;
            case R.id.rl_choose_city:
                Intent chooseCityIntent = new Intent(this, ChooseCityActivity.class);
                chooseCityIntent.putExtra(EXTRA_FROM_EDIT_SERVICE, true);
                // Request code 112; the chosen city comes back under EXTRA_PICKED_CITY.
                startActivityForResult(chooseCityIntent, 112);
                break;
            case R.id.ll_service_address:
                // No result is requested here. The only code in this class that sets the address
                // is onLocationEvent, which is fed through the EventBus.
                LocationAmapActivity.start(EditServiceActivity.this, null, "service");
                break;
        //服务标签
            case R.id.mine_tv_edit_service_setting:
                // Whether a city is chosen is read from the shown text against the city
                // placeholder; no separate flag records it.
                if (TextUtils.equals("服务城市", tvLocateCity.getText().toString())) {
                    ToastUtils.showToast("请先选择城市再选择服务标签");
                } else {
                    Intent tagIntent = new Intent(this, TagSettingActivity.class);
                    // The city name is passed under "city". The label screen answers on request
                    // code 333 with tag_ok and tag_id.
                    tagIntent.putExtra("city", tvLocateCity.getText().toString());
                    startActivityForResult(tagIntent, 333);
                }
                break;
            case R.id.mine_tv_edit_order_time:
                Intent intent = new Intent(this, OrderTimesActivity.class);
                intent.putExtra(EXTRA_ORDER_TITLE, "服务时间");
                //传递时间
                if (null != serviceDetail && !TextUtils.isEmpty(serviceDetail.singleTimeInterval)) {
                    intent.putExtra(EXTRA_ORDER_CONTENT, serviceDetail.singleTimeInterval);
                }
                startActivityForResult(intent, 110);
                break;
            case R.id.mine_tv_edit_service_explain:
                // Same OrderTimesActivity with a different title; request code 111 routes its
                // result to the explain row.
                Intent intent1 = new Intent(this, OrderTimesActivity.class);
                intent1.putExtra(EXTRA_ORDER_TITLE, "专长说明");
                if (null != serviceDetail && !TextUtils.isEmpty(serviceDetail.singleContent)) {
                    intent1.putExtra(EXTRA_ORDER_CONTENT, serviceDetail.singleContent);
                }
                startActivityForResult(intent1, 111);
                break;
            case R.id.mine_iv_edit_img:
                photoItems.clear();
                // One WindowInfo per option string, in array order, so positions 0 and 1 of
                // photo_handle decide camera and gallery.
                for (int i = 0; i < photoHandleOptions.length; i++) {
                    WindowInfo photoItem = new WindowInfo();
                    photoItem.setContent(photoHandleOptions[i]);
                    photoItems.add(photoItem);
                }
                showPhotoPicker(photoItems, "head");
                //第一项拍照，第二项从相册选择
                photoPicker.setCallback(new StringCallback() {
                    @Override
                    public void onResult(String askSize) {
                        if (askSize.equals(photoHandleOptions[0])) {
                            openCameraWithPermission();
                        } else if (askSize.equals(photoHandleOptions[1])) {
                            openGalleryWithPermission();
                        }
                    }
                });
                break;
            case R.id.rl_service_price:
                //未选择城市或标签时提示
                String serviceTag = mineTvEditServiceSetting.getText().toString();
                String city = tvLocateCity.getText().toString();
                // Both prerequisites are read from the shown texts; a label counts as chosen once
                // its text is no longer "必填".
                if (TextUtils.equals("服务城市", city)) {
                    ToastUtils.showToast("请选择城市");
                } else if (TextUtils.equals("必填", serviceTag)) {
                    ToastUtils.showToast("请选择标签");
                } else {
                    Intent priceIntent = new Intent(this, SetMoneyActivity.class);
                    priceIntent.putExtra("city_tag", labelId);   //传递标签id
                    priceIntent.putExtra("city_name", city);    //传递城市
                    // Only an existing service passes its saved longTimeLimit, under "order_time".
                    if (serviceId != -1) {
                        priceIntent.putExtra("order_time", serviceDetail.longTimeLimit);
                    }
                    // Request code 546; the price, single_type and long_time_limit come back from
                    // SetMoneyActivity.
                    startActivityForResult(priceIntent, 546);

                }

                break;
            case R.id.ll_switch:
                // Nothing happens until the detail has loaded, because the switch screen is handed
                // the whole serviceDetail.
                if (serviceDetail != null) {
                    Intent switchIntent = new Intent(this, SwitchSettingActivity.class);
                    //传递切换
                    switchIntent.putExtra("switch_bean", serviceDetail);
                    switchIntent.putExtra("service_id", serviceId);
                    startActivityForResult(switchIntent, 998);
                }
                break;
            default:
                break;
        }
    }


    private void submitService() {
        // Checks in a fixed order and stops at the first missing item with one toast: city,
        // address, label, time, the cover for a new service, then price. Every check reads the
        // shown texts, so a row still showing its placeholder counts as empty.
        String city = tvLocateCity.getText().toString();
        if (TextUtils.equals("服务城市", city)) {
            ToastUtils.showToast("请选择服务城市");
        } else if (TextUtils.equals("必填", tvServiceAddress.getText().toString())) {
            ToastUtils.showToast("请选择服务地点");
        } else {
            String orderTime = mineTvEditOrderTime.getText().toString();
            String labelName = mineTvEditServiceSetting.getText().toString();
            if (TextUtils.equals("必填", labelName)) {
                ToastUtils.showToast("请选择标签");
            } else {
                if (TextUtils.equals("必填", orderTime)) {
                    ToastUtils.showToast("请选择服务时间");
                } else {
                    String explain = mineTvEditServiceExplain.getText().toString();
                    // The optional placeholder is sent as an empty string rather than as its own
                    // text.
                    if (TextUtils.equals("选填", explain)) {
                        explain = "";
                    }
                    //新增服务时必须上传封面
                    if (serviceId == -1 && !hasCroppedImage) {
                        ToastUtils.showToast("请上传专长封面");
                    } else {
                        String serviceMoney = mineTvEditSetPrice.getText().toString();      //这里服务金额可以是没设置ge

                        if (TextUtils.equals("必填", serviceMoney)) {
                            ToastUtils.showToast("请设置服务价格");
                        } else {
                            // Values mix strings and numbers. A shown price of "￥88" is sent as
                            // "88", and cdate is the current time in whole seconds, so 12345678 ms
                            // gives "12345".
                            Map<String, Object> paramsCache = new HashMap<>();
                            paramsCache.put("cdate", System.currentTimeMillis() / 1000 + "");
                            paramsCache.put("city_name", city);
                            paramsCache.put("label_name", labelName);
                            paramsCache.put("labelid", labelId);
                            paramsCache.put("price", serviceMoney.replace("￥", ""));
                            paramsCache.put("single_content", explain);
                            paramsCache.put("serviceid", serviceId);
                            paramsCache.put("single_time_interval", orderTime);
                            paramsCache.put("userid", userInfo.getSex() + "");
                            paramsCache.put("single_type", serviceType);
                            paramsCache.put("address", tvServiceAddress.getText().toString());
                            paramsCache.put("sing_latitude", latitude);
                            paramsCache.put("sing_longitude", longitude);
                            // The order switches as SwitchSettingActivity returned them, under the
                            // names that it reads them back from.
                            paramsCache.put("consult_switch", preAsk);
                            paramsCache.put("order_chat_switch", afterChat);
                            paramsCache.put("message_switch", msgAccept);
                            if (serviceType == 2) {        //为2时，才需要传上个属性
                                paramsCache.put("long_time_limit", longTimeLimit);
                            }

                            //显示dialog
                            showLoadingDialog(false);
                            // With a new cover the multipart upload is used; otherwise only the
                            // form fields are sent.
                            if (hasCroppedImage) {
                                postServiceWithImage(paramsCache);
                            } else {
                                postService(paramsCache);
                            }
                        }
                    }
                }
            }
        }

    }

    private void postService(Map<String, Object> paramsCache) {
        // On success, a PlaceholderBean goes out on the bus only when the screen was started with
        // postEventOrNot true, then the audit dialog appears.
        addSubscription(ApiManager.getInstance()
                .getUserApi()
                .saveService(paramsCache)
                .compose(RxTransformers
                        .transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        stopProgressDialog();
                        if (postEventOrNot) {
                            EventBus.getDefault().post(new PlaceholderBean());
                        }
                        Log.i(LOG_TAG, "onSucc:: ");
                        showAuditDialog();
                    }

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                        stopProgressDialog();
                        Log.i(LOG_TAG, "onFail:: ");
                        ToastUtils.showToast(msg);
                        // After a failure the price row goes back to the placeholder and the unit
                        // texts are cleared. submitService then refuses to save until a price is
                        // set again.
                        mineTvEditSetPrice.setText("必填");
                        mineTvEditSetPrice.setTextColor(Color.parseColor("#FFCDCED2"));
                        tvServiceUnit.setText("");
                        tvServiceLevel.setText("");
                    }
                }));
    }

    private void postServiceWithImage(Map<String, Object> paramsCache) {
        // Sends croppedFile as the only part, whose file name is Duozimi2.jpg from initViews. The
        // body is built from the file, so the compressed JPEG must already be there;
        // handleCropResult writes it before hasCroppedImage is set.
        File file = croppedFile.getAbsoluteFile();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        List<MultipartBody.Part> photos = new ArrayList<>();
        Log.i(LOG_TAG, "postDataByImg: " + file.getName());
        // The part's form name is "image.jpg" and its file name is the file's own name.
        // paramsCache travels alongside as the other request fields.
        photos.add(MultipartBody.Part.createFormData
                ("image.jpg",
                        file.getName(), requestBody));
        addSubscription(ApiManager.getInstance()
                .getUserApi()
                .saveServiceWithImage(photos, paramsCache)
                .compose(RxTransformers
                        .transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        stopProgressDialog();
                        Log.i(LOG_TAG, "onSucc:: ");
                        if (postEventOrNot) {
                            EventBus.getDefault().post(new PlaceholderBean());
                        }

                        showAuditDialog();
                    }

                    @Override
                    protected void showMessage(String msg) {
                        super.showMessage(msg);
                        stopProgressDialog();
                        Log.i(LOG_TAG, "onFail:: ");
                        ToastUtils.showToast(msg);
                        mineTvEditSetPrice.setText("必填");
                        mineTvEditSetPrice.setTextColor(Color.parseColor("#FFCDCED2"));
                        tvServiceUnit.setText("");
                        tvServiceLevel.setText("");
                    }
                }));
    }


    private void openGalleryWithPermission() {
        // Below API 23 permissions are granted at install, so the gallery opens directly.
        // Otherwise a missing storage permission is requested first, and
        // onRequestPermissionsResult opens the gallery once it is granted.
        if (Build.VERSION.SDK_INT < 23) {
            openGallery();
        } else {
            if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION);
            } else {
                openGallery();
            }
        }
    }

    private void openCameraWithPermission() {
        // Same pattern for the camera; the flow resumes through REQUEST_CAMERA_PERMISSION.
        if (Build.VERSION.SDK_INT < 23) {
            openCamera();
        } else {
            if (!hasPermission(Manifest.permission.CAMERA)) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                openCamera();
            }
        }
    }

    private void openCamera() {
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent1.putExtra("camerasensortype", 2);
        intent1.putExtra("autofocus", true);// 自动对焦
        intent1.putExtra("fullScreen", false);
        intent1.putExtra("showActionIcons", false);
        // EXTRA_OUTPUT makes the camera write the photo into photoFile, which is why the
        // REQUEST_CAMERA result reads photoFile and not the result intent.
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent1, REQUEST_CAMERA);
    }

    private void openGallery() {
        // ACTION_PICK on the external image store; the chosen image's uri comes back in
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void cropImage(Uri uri, int size) {
        // Asks the system crop action for a square image with a 1:1 aspect and an output of size
        // by size, which is 300 from both callers. return-data puts the cropped bitmap in the
        // result extras under "data", where handleCropResult reads it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private boolean hasPermission(String permission) {
        // True only when checkSelfPermission reports PERMISSION_GRANTED; every other result counts
        // as missing.
        int perm = ActivityCompat.checkSelfPermission(this, permission);
        if (perm == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so nothing is opened and no settings
        // page is shown.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Only index 0 is checked because each request asks for a single permission. On denial
            // the app's settings page is opened so the permission can be granted there.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "请在应用管理中打开相机访问权限！", Toast.LENGTH_LONG).show();
                openAppSettings(this);
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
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
        Uri uri;
        // Any result other than RESULT_OK is ignored, so every row keeps its value when a
        // sub-screen is left without an answer.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // The camera wrote into photoFile, so the crop reads from that file.
                    cropImage(Uri.fromFile(photoFile), 300);
                    break;
                case REQUEST_PICK_IMAGE:
                    if (null != data) {
                        uri = data.getData();
                        cropImage(uri, 300);

                    }
                    break;
                case REQUEST_CROP:
                    if (data != null) {
                        // Marks the cover as new, which makes submitService upload croppedFile and
                        // lifts the cover requirement for a new service.
                        handleCropResult(data);
                        hasCroppedImage = true;
                    }
                    break;
                case 110:
                    if (null != data) {
                        String backResult = data.getStringExtra(EXTRA_BACK_RESULT);
                        // The returned text replaces the placeholder, and the black colour marks
                        // the row as filled.
                        mineTvEditOrderTime.setText(backResult);
                        mineTvEditOrderTime.setTextColor(Color.BLACK);
                    }
                    break;
                case 111:
                    if (null != data) {
                        String backResult = data.getStringExtra(EXTRA_BACK_RESULT);
                        mineTvEditServiceExplain.setText(backResult);
                        mineTvEditServiceExplain.setTextColor(Color.BLACK);
                    }
                    break;
                case 112:       //选择了城市
                    if (null != data) {
                        String chooseCityBack = data.getStringExtra(EXTRA_PICKED_CITY);
                        // The located-city mark is recomputed for the new city against
                        // userInfo.getBankBranch(), the same way showServiceDetail does when
                        // editing.
                        tvLocateCity.setText(chooseCityBack);
                        if (!TextUtils.isEmpty(userInfo.getBankBranch()) && TextUtils.equals(userInfo.getBankBranch(),
                                chooseCityBack)) {
                            tvCityLocateNow.setVisibility(View.VISIBLE);
                        } else {
                            tvCityLocateNow.setVisibility(View.GONE);
                        }
                        //城市改变后需重新选择服务标签
                        mineTvEditServiceSetting.setTextColor(Color.RED);
                        mineTvEditServiceSetting.setText("必填");
                    }
                    break;
                case 333:       //服务标签
                    String tag_id, tag_ok;
                    if (null != data) {
                        tag_ok = data.getStringExtra("tag_ok");
                        tag_id = data.getStringExtra("tag_id");
                        // A new label resets the price: the price row returns to the placeholder
                        // and the units are cleared, so a price must be set again before saving.
                        mineTvEditServiceSetting.setText(tag_ok);
                        mineTvEditServiceSetting.setTextColor(Color.BLACK);
                        //修改金额
                        mineTvEditSetPrice.setText("必填");
                        mineTvEditSetPrice.setTextColor(Color.RED);
                        tvServiceUnit.setText("");
                        tvServiceLevel.setText("");
                        this.labelId = tag_id;
                    }
                    break;
                case 546:
                    if (null != data) {
                        String price = data.getStringExtra("back_money");
                        // A missing single_type defaults to 1, per-time pricing. long_time_limit
                        // may be absent and is only sent when the type is 2.
                        serviceType = data.getIntExtra("single_type", 1);
                        longTimeLimit = data.getStringExtra("long_time_limit");
                        mineTvEditSetPrice.setText("￥" + price);
                        mineTvEditSetPrice.setTextColor(Color.RED);
                        // Mirrors the unit texts in showServiceDetail; for example, type 2 with
                        // limit "3" shows "/小时" and "  (3小时起)".
                        if (serviceType == 1) {
                            tvServiceUnit.setText("/次");
                            tvServiceLevel.setText("  1次");
                        } else if (serviceType == 2) {
                            tvServiceUnit.setText("/小时");
                            tvServiceLevel.setText("  (" + longTimeLimit + "小时起)");
                        }

                    }
                    break;
                case 998:
                    if (null != data) {
                        // The defaults equal the fields' initial values, 2, 1 and 1. A result
                        // without one of these extras resets that switch to its default instead of
                        // keeping the loaded value.
                        preAsk = data.getIntExtra("pre_ask", 2);
                        afterChat = data.getIntExtra("after_chat", 1);
                        msgAccept = data.getIntExtra("msg_accept", 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationBean bean) {
        if (null != bean) {
            tvServiceAddress.setText(TextUtils.isEmpty(bean.getName()) ? "必填" : bean.getName());
            tvServiceAddress.setTextColor(Color.BLACK);
            latitude = bean.getLatitude();
            longitude = bean.getLongitude();
        }
    }

    /**
     * 获取服务费
     */
    private void fetchServiceFee() {
        // Queries with the mine_tv_edit_service_city text and the label text, then shows
        // companyPro from the answer in the fee row. A city of "未选" only shows a toast, and a
        // label of "未选" does nothing.
        String city = mineTvEditServiceCity.getText().toString();
        if (TextUtils.equals("未选", city)) {
            ToastUtils.showToast("请选择城市");
        } else if (TextUtils.equals("未选", mineTvEditServiceSetting.getText().toString())) {

        } else {
            addSubscription(ApiManager.getInstance()
                    .getUserApi()
                    .getServiceFee(city, mineTvEditServiceSetting.getText().toString())
                    .compose(RxTransformers
                            .transformResponse())
                    .subscribe(new MessageSubscriber<ServiceDetailBean>() {
                        @Override
                        protected void onSuccess(ServiceDetailBean data) {
                            Log.i(LOG_TAG, "onSucc:=== ");
                            mineTvEditFee.setText(null == data.companyPro ? "" : data.companyPro);
                            if (serviceDetail != null) {
                            }
                        }

                        @Override
                        protected void showMessage(String msg) {
                            super.showMessage(msg);
                            ToastUtils.showToast(msg);
                            Log.i(LOG_TAG, "onFail:===");
                        }
                    }));
        }
    }


    private void handleCropResult(Intent data) {
        Log.i("888888", "返回数据");

        // The cropped bitmap arrives in the extras because cropImage asked for return-data; with
        // no extras nothing is saved or shown.
        Bundle extras = data.getExtras();
        if (extras != null) {
            //获取剪切后的图片设置到ImageView中
            bitmap = extras.getParcelable("data");
            lastBitmap = bitmap;
            // The bitmap is written to photoFile as PNG and then re-encoded into croppedFile, so
            // the uploaded file is the compressed JPEG, not the PNG.
            saveBitmapToFile(bitmap, photoFile);
            compressImage(photoFile.getAbsolutePath(), croppedFile.getAbsolutePath());
            Log.i("filePath--", croppedFile.getAbsolutePath());
            // Skipping the caches makes Glide read croppedFile anew, since its path is the same
            // for every crop.
            croppedImageOptions = new RequestOptions().error(R.drawable.box_good_add_img).skipMemoryCache(true).diskCacheStrategy
                    (DiskCacheStrategy.NONE);
            Glide.with(EditServiceActivity.this).load(croppedFile.getAbsolutePath())
                    .apply(croppedImageOptions).into
                    (mineIvEditImg);
        }
    }

    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from any Context. API 9 and up open the app's details page by
        // package uri; older versions use the InstalledAppDetails component with the package name
        // extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * @param bitmap bitmap对象
     * @param file   存储到的文件对象
     * @category 将bitmap格式图片以文件的形式存储到sdcard中
     */
    public void saveBitmapToFile(Bitmap bitmap, File file) {
        // The whole bitmap is encoded to memory first, then written out in one go. Any failure is
        // only printed and the method returns normally, so the file may be missing or partly
        // written.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 把位图输出到指定的文件中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != byteArrayOutputStream) {
                    byteArrayOutputStream.close();
                }
                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param srcPath 要压缩的图片的路径
     * @param descPath 压缩后图片所保存的路径
     * @return boolean
     * @category 对图片进行压缩
     */
    public boolean compressImage(String srcPath, String descPath) {
        // Two passes over srcPath. The first decodes bounds only. The second decodes with
        // inSampleSize set to the larger of ceil(height/512) and ceil(width/384) when either is
        // above 1, then writes JPEG at quality 60 to descPath and returns true.
        boolean flag = false;
        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            inputStream = new FileInputStream(srcPath);
            // With inJustDecodeBounds true, this call fills options.outHeight and options.outWidth
            // and returns no bitmap.
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // 这里一定要将其设置回false，因为之前我们将其设置成了true  
            // 设置为true的时候BitmapFactory.decodeStream(inputStream, null, options);//就返回为空了  
            options.inJustDecodeBounds = false;
            // For example, a 1024×768 source gives be = ceil(1024/512) = 2 and be2 = ceil(768/384)
            // = 2, so inSampleSize is 2. A 300×300 crop gives 1 and 1, so there is no sampling and
            // only the JPEG re-encode applies.
            int be = (int) Math.ceil(options.outHeight / (float) 512);
            int be2 = (int) Math.ceil(options.outWidth / (float) 384);
            System.out.println("hRatio:" + be + "  wRatio:" + be2);
            if (be > 1 || be2 > 1) {
                if (be > be2) {
                    options.inSampleSize = be;
                } else {
                    options.inSampleSize = be2;
                }
            }
            // The stream is reopened because the bounds pass has already read from it.
            inputStream.close();
            inputStream = new FileInputStream(srcPath);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            fileOutputStream = new FileOutputStream(descPath);
            // If the second decode fails, bitmap is null and this call throws. The catch leaves
            // flag false, and descPath, already opened above, is left empty.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Only the sampled bitmap is recycled here, since the bounds pass produced none.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
        return flag;
    }

    //显示ItemPicker
    private void showPhotoPicker(List<WindowInfo> items, String type) {
        // A new dialog each time, stored in photoPicker so the caller can attach its callback
        // after show.
        photoPicker = new ItemPickerDialog(this, items, type);
        photoPicker.show();
    }


    /**
     * 距上次点击已超过间隔时返回true
     */
    public static boolean isNotFastClick() {
        // Every call, accepted or not, moves lastClickTime to now, so steady tapping keeps being
        // refused. Taps at 0, 600, 1400 and 2500 ms give true (the first is measured against the
        // start value 0), false, false (800 since 600) and true (1100 since 1400).
        boolean flag = false;
        long currentClickTime;
        if ((currentClickTime = System.currentTimeMillis()) - lastClickTime >= CLICK_INTERVAL_MS) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering LocationBean
        // events to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so the two calls form
        // a pair.
        TCAgent.onPageEnd(this, "填写专长内容");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "填写专长内容");
    }

    public void showAuditDialog() {
        // Not cancelable, so the back key does not dismiss it. The cancel button dismisses the
        // dialog and finishes the activity, which is what closes the screen after a successful
        // save.
        final MessageDialog dialog = new MessageDialog.Builder()
                .setMessage("专长服务正在审核中...")
                .setCancelText("知道了")
                .setConfirmText("去认证")
                .setCancelable(false)
                .setHideExtraButtons(true)
                .setCancelTextColor(Color.parseColor("#0076c9"))
                .create(this);
        dialog.setListener(new MessageDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }
}
