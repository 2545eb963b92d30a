/*
 * Runs the app's five-tab main screen: one container shows one of five lazily created fragments,
 * hiding the others, while the click handler recolours tab icons and labels. Setup in initViews
 * reads the launch type from the intent, shows a first-run overlay, registers for EventBus badge
 * events, starts periodic location updates written into UserInfo and UserSession, and observes the
 * NIM online status so a kicked-out session is logged out. On the first setup in the process it
 * also fetches the latest version and offers an APK download through DownloadManager or installs
 * one already downloaded. onDestroy undoes the EventBus and status registrations and releases the
 * location client.
 */
package com.pelmerex.duozimi.module.main;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.config.MatchState;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.bean.EnabledBean;
import com.pelmerex.duozimi.bean.SelectableItem;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.prefs.AccountPrefs;
import com.pelmerex.duozimi.modle.AccountInfo;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.UserSession;
import com.pelmerex.duozimi.modle.entity.match.Status;
import com.pelmerex.duozimi.modle.entity.mine.VersionCodeBean;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.dynamic.fragment.DynamicFragment;
import com.pelmerex.duozimi.module.home.fragments.HomeTabFragment;
import com.pelmerex.duozimi.module.matching.MatchTypeDialog;
import com.pelmerex.duozimi.module.matching.MatchingTabFragment;
import com.pelmerex.duozimi.module.message.fragment.MessageTabFragment;
import com.pelmerex.duozimi.module.mine.fragment.MineTabFragment;
import com.pelmerex.duozimi.presenter.UserPresenter2;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.pelmerex.duozimi.utils.permission.PermissionUtils;
import com.pelmerex.duozimi.utils.toast.PromptDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.pelmerex.duozimi.widgets.HelpService;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MianHomeActivity extends BaseAppActivity {
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and they are null before that and after unbind.
     */
    @Bind(R.id.fragment_container_tab)
    FrameLayout fragmentContainerTab;
    @Bind(R.id.iv_tab_home)
    ImageView ivTabHome;
    @Bind(R.id.home_tv)
    TextView homeTv;
    @Bind(R.id.ll_tab_home)
    LinearLayout llTabHome;
    @Bind(R.id.iv_tab_action)
    ImageView ivTabAction;
    @Bind(R.id.action_tv)
    TextView actionTv;
    @Bind(R.id.ll_tab_action)
    LinearLayout llTabAction;
    @Bind(R.id.iv_tab_matching)
    ImageView ivTabMatching;
    @Bind(R.id.matching_tv)
    TextView matchingTv;
    @Bind(R.id.ll_tab_matching)
    LinearLayout llTabMatching;
    @Bind(R.id.iv_tab_message)
    ImageView ivTabMessage;
    @Bind(R.id.message_tv)
    TextView messageTv;
    @Bind(R.id.ll_tab_message)
    RelativeLayout llTabMessage;
    @Bind(R.id.iv_tab_mine)
    ImageView ivTabMine;
    @Bind(R.id.mine_tv)
    TextView mineTv;
    @Bind(R.id.ll_tab_mine)
    LinearLayout llTabMine;
    @Bind(R.id.iv_tab_message_hint)
    ImageView ivTabMessageHint;
    @Bind(R.id.match_message_count_tv)
    TextView matchMessageCountTv;
    @Bind(R.id.supernatant_publish_iv)
    ImageView supernatantPublishIv;
    @Bind(R.id.supernatant_menu_iv)
    ImageView supernatantMenuIv;
    @Bind(R.id.supernatant_next_home)
    ImageView supernatantNextHome;
    @Bind(R.id.supernatant_rel)
    RelativeLayout supernatantRel;


    private int defaultTab = 1;
    private final int tabCount = 5;

    /**
     * This flag is static, so it lives for the whole process. A recreated activity skips the
     * version check because only the first initViews call sees true.
     */
    private static boolean firstLaunch = true;
    /**
     * Index of the shown tab: 0 home, 1 dynamic, 2 matching, 3 message, 4 mine. clearTabSelection
     * reads it before each show method overwrites it.
     */
    private int currentTab = 0;
    /**
     * Read from the intent extra "type", defaulting to 0. The value 3 opens the matching tab first
     * and is reset to 0 once the matching fragment is created.
     */
    private int launchType = 0;
    private HelpService helpService;
    private Dialog dialog;
    /**
     * Set by helpServiceConnection: true after a connection that yields a service, false after a
     * disconnect.
     */
    private boolean serviceBound = false;

    /**
     * Set to 1 by markPending; no shown code reads it.
     */
    private int pendingFlag;
    /**
     * Request code sent with the coarse-location request in onStart; onRequestPermissionsResult
     * only forwards the result to super.
     */
    private int permissionRequestCode = 0;
    private AMapLocationClient locationClient;
    private PackageInfo packageInfo;
    private ServiceConnection helpServiceConnection = new ServiceConnection() {


        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            Log.i("", "ServiceConnection:onServiceDisconnected");
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // The binder must be a HelpService.HelpBinder, otherwise this cast throws
            // ClassCastException inside the callback.
            helpService = ((HelpService.HelpBinder) service).getService();
            if (helpService != null) {
                serviceBound = true;
            } else {
                Throwable t = new Throwable("");
            }
        }
    };
    private ServiceConnection placeholderConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Registered by observeUserStatus(true) in initViews and removed in onDestroy. Only codes
     * whose wontAutoLogin is true lead to onKickedOut; other statuses are just logged.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            handleStatus(code);
        }

        void handleStatus(StatusCode code) {
            Log.i("", "--  userStatusObserver  --- " + code);
            if (code.wontAutoLogin()) {
                onKickedOut(code);
            }
        }
    };
    /**
     * Last status returned by the match-status request; 1 opens the match type dialog.
     */
    private int matchingStatus;
    /**
     * The current MatchTypeDialog, reused by showMatchingPopup only while it is still showing.
     */
    private MatchTypeDialog matchingPresenter;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_main_home_layout;
    }

    /**
     * onStart runs on every return to the foreground, so mix push is re-enabled and the location
     * permission is checked each time. The request is sent only when coarse location is not yet
     * granted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onPrepareLayout();

        onPrepareData();
        setMixPushEnabled(true);
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    permissionRequestCode);
        }
    }

    /**
     * No local handling of the grant result: the location client is started in initViews whether
     * or not the permission has been granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }

    /**
     * onPrepareLayout and onPrepareData are empty hooks that onStart calls on every start.
     */
    public void onPrepareLayout() {
    }

    public void onPrepareData() {
    }

    /**
     * The call is asynchronous, and its outcome is only logged, so a failed enable leaves no other
     * trace and is not retried.
     */
    private void setMixPushEnabled(boolean enable) {
        NIMClient.getService(MixPushService.class)
                .enable(enable)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Log.i("", "onSuccess");
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.i("", "onFailed" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.i("", "onException");
                    }
                });

    }

    /***
     * 设置免打扰时间段
     */
    private void setPushNoDisturb(boolean enable, String startTimeString, String endTimeString) {
        // The start and end strings are passed unchanged to the SDK; only failure codes are
        // logged.
        NIMClient.getService(MixPushService.class)
                .setPushNoDisturbConfig(enable, startTimeString, endTimeString)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.i("", "" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause. Because initViews turns off
        // automatic activity duration tracking, these manual calls are what record the page.
        MobclickAgent.onPageStart("");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * The EventBus unregister and the status-observer removal balance the registrations in
     * initViews. stopLocation must run before destroyLocation, because destroyLocation nulls the
     * client and a later stop would be skipped.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        observeUserStatus(false);
        super.onDestroy();
        stopLocation();
        destroyLocation();
    }

    /**
     * 注册/注销在线状态观察者
     */
    private void observeUserStatus(boolean register) {

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * The stored token is cleared first, so the session cannot resume automatically. A PWD_ERROR
     * status gets an extra toast before the common logout path.
     */
    private void onKickedOut(StatusCode code) {
        AccountPrefs.setToken("");
        if (code == StatusCode.PWD_ERROR) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
        logoutAndShowMain();
    }

    /**
     * Shows the kicked-out notice, logs out through UserPresenter2, resets the shared UserInfo
     * singleton, then opens the main page, so the next screen starts from an empty user state.
     */
    private void logoutAndShowMain() {

        ToastUtils.showToast(getResources().getString(R.string.kickout_notify_string));
        UserPresenter2.logout();
        UserInfo.getInstance().reset();
        UIHelper.showMainPage(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {


    }

    /**
     * Setup order matters: the intent's launch type must be read before the first tab is chosen,
     * EventBus must be registered before any badge events are expected, and loadPackageInfo must
     * run before checkVersionUpdate reads packageInfo.
     */
    @Override
    protected void initViews() {
        super.initViews();
        PermissionUtils.requestPermissions(this, 300, new String[]{});
        activityContext = this;
        Intent intent = getIntent();
        // When the intent lacks the "type" extra, launchType falls back to 0 and the home tab is
        // shown.
        if (intent != null) {
            launchType = intent.getIntExtra("type", 0);
        }
        Log.d("", "UserInfoModel.getInstance().getLoginNumber() = = " + UserInfo.getInstance().getOrderCount());
        // The overlay is shown only while the has-green-hand preference is false. Because the
        // preference is set to true right after, the overlay appears on the first run only, even
        // if the user never dismisses it.
        if (AppPreferences.getHasGreenHand()) {
            supernatantRel.setVisibility(View.GONE);

        } else {
            supernatantRel.setVisibility(View.VISIBLE);
        }

        AppPreferences.setHasGreenHand(true);
        AppPreferences.setLoginCoupon(false);

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        PermissionUtils.requestPermissions(this, 300,
                new String[]{});
        AppPreferences.setThirdLogin(false);
        EventBus.getDefault().register(this);
        // The badge is first set from cached counts. loadMatchingStatus may change it again when
        // its asynchronous response arrives.
        updateMatchingRedDot();
        loadMatchingStatus();

        // Show methods only swap fragments, so the matching tab also needs updateMatchingTabColors
        // to mark its icon and label as selected.
        if (launchType == 3) {
            showMatchingTab();
            updateMatchingTabColors();
        } else {
            showHomeTab();
        }


        observeUserStatus(true);
        startLocation();
        loadPackageInfo();
        if (firstLaunch) {
            firstLaunch = false;
            checkVersionUpdate();
        }

    }

    /**
     * Each call builds a new client. With the options below it reports about every two minutes
     * until stopLocation or destroyLocation.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(buildLocationOption());
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * A null location is ignored, and only error code 0 counts as a fix. Other codes just log the
     * SDK's error text, so stored values keep their last good reading.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    Log.d("", "");
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    String address = aMapLocation.getCity();
                    saveLocation(latitude, longitude, address);
                } else {
                    Log.d("", "location--error = =" + aMapLocation.getErrorInfo());
                }
            }

        }
    };

    /**
     * A coordinate of exactly 0 is treated as missing and not stored. For example, latitude 39.9
     * with longitude 0 updates only the latitude. Longitude is stored as text through setBalance
     * and latitude through setFrozenBalance, e.g. 116.4 becomes "116.4".
     */
    private void saveLocation(double latitude, double longitude, String address) {
        if (longitude != 0) {
            String longitudeString = String.valueOf(longitude);
            UserInfo.getInstance().setBalance(longitudeString);
        }
        if (latitude != 0) {
            String latitudeString = String.valueOf(latitude);
            UserInfo.getInstance().setFrozenBalance(latitudeString);

        }
        // A non-empty city goes into UserInfo's bank name and, after the replace, into
        // UserSession's parent id and UserInfo's bank branch. A null or empty city leaves all
        // three unchanged.
        if (!TextUtils.isEmpty(address)) {
            UserInfo.getInstance().setBankName(address);
            String addressString = address.replace("", "");
            UserSession.getInstance().setParentId(addressString);
            UserInfo.getInstance().setBankBranch(addressString);
        }

    }

    private void stopLocation() {

        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    private void destroyLocation() {
        if (locationClient != null) {
            Log.d("", "destroyLocation-----------");

            locationClient.onDestroy();
            locationClient = null;
        }

    }

    /**
     * High-accuracy mode without GPS priority, a 30000 ms network timeout, and address lookup
     * turned on so getCity is filled. Results arrive continuously every 120000 ms, i.e. two
     * minutes.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);

        option.setInterval(120000);
        // setLocationProtocol is static, so the HTTP choice applies to every location client in
        // the process, not only this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return option;
    }

    /**
     * The badge shows UserInfo's follow count. When the fans count equals 1, the badge is shown
     * with its text cleared regardless of count. Otherwise 1 to 98 show the number, 99 or more get
     * a plus (99 gives "99+", 150 gives "150+"), and 0 or less hide it.
     */
    public void updateMatchingRedDot() {
        int count = UserInfo.getInstance().getFollowCount();
        Log.d("", "首页------showMatchingRedDot  count = =" + count);
        if (UserInfo.getInstance().getFansCount() == 1) {
            matchMessageCountTv.setVisibility(View.VISIBLE);
            matchMessageCountTv.setText("");
        } else {
            matchMessageCountTv.setVisibility(View.VISIBLE);
            if (count > 0 && count < 99) {
                matchMessageCountTv.setText(count + "");
            } else if (count >= 99) {
                matchMessageCountTv.setText(count + "+");
            } else {
                matchMessageCountTv.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Every show method follows the same pattern: hide all existing fragments, clear the old tab's
     * selected state, add the fragment on first use or show it again, record currentTab, then
     * commit. commitAllowingStateLoss lets the switch run after state has been saved without
     * throwing.
     */
    public void showHomeTab() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        // This must come before currentTab is reassigned below, since it deselects the tab
        // recorded in currentTab.
        clearTabSelection();
        if (homeTabFragment == null) {
            homeTabFragment = HomeTabFragment.newInstance();
            fragmentTransaction.add(R.id.fragment_container_tab, homeTabFragment);
            Log.d("", "showHomeTab-----------");

        } else {
            Log.d("", "showHomeTab-----------@@@@@@@@@@@@");

            fragmentTransaction.show(homeTabFragment);
        }
        currentTab = 0;
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void updateHomeTabColors() {
        homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
        ivTabHome.setImageResource(R.drawable.main_ic_home_selected);
        ivTabAction.setImageResource(R.drawable.main_ic_social);
        actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
        ivTabMatching.setImageResource(R.drawable.ic_lightning);
        matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
        ivTabMessage.setImageResource(R.drawable.ic_message);
        messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
        ivTabMine.setImageResource(R.drawable.ic_account);
        mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));

    }

    public void showDynamicTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        clearTabSelection();
        if (dynamicFragment == null) {
            dynamicFragment = DynamicFragment.newInstance();
            fragmentTransaction.add(R.id.fragment_container_tab, dynamicFragment);
        } else {
            fragmentTransaction.show(dynamicFragment);
        }
        currentTab = 1;
        fragmentTransaction.commitAllowingStateLoss();

    }

    public void markPending() {
        pendingFlag = 1;
    }

    /**
     * The launchType 3 branch runs only when the fragment is first created. It sets the
     * match-no-data preference once and resets launchType so later switches take the normal path.
     */
    public void showMatchingTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        clearTabSelection();
        if (matchingTabFragment == null) {
            matchingTabFragment = MatchingTabFragment.newInstance();
            if (launchType == 3) {
                launchType = 0;
                AppPreferences.setMatchNoData(true);

            }

            fragmentTransaction.add(R.id.fragment_container_tab, matchingTabFragment);
        } else {
            fragmentTransaction.show(matchingTabFragment);
        }
        // MatchState.matchResult is a shared static flag that is consumed here: a value of 1
        // resets the fragment's wait type once and is set back to 0.
        if (MatchState.matchResult == 1) {
            matchingTabFragment.resetWaitType();
            MatchState.matchResult = 0;
        }
        currentTab = 2;

        fragmentTransaction.commitAllowingStateLoss();
    }

    public void updateMatchingTabColors() {
        homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
        ivTabHome.setImageResource(R.drawable.ic_home);
        ivTabAction.setImageResource(R.drawable.main_ic_social);
        actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
        ivTabMatching.setImageResource(R.drawable.ic_lightning_selected);
        matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
        ivTabMessage.setImageResource(R.drawable.ic_message);
        messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
        ivTabMine.setImageResource(R.drawable.ic_account);
        mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));

    }

    public void showMessageTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        clearTabSelection();
        if (messageTabFragment == null) {
            messageTabFragment = MessageTabFragment.newInstance();
            fragmentTransaction.add(R.id.fragment_container_tab, messageTabFragment);
        } else {
            fragmentTransaction.show(messageTabFragment);
        }
        currentTab = 3;
        fragmentTransaction.commitAllowingStateLoss();

    }

    public void showMineTab() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        clearTabSelection();
        if (mineTabFragment == null) {
            mineTabFragment = MineTabFragment.newInstance();
            fragmentTransaction.add(R.id.fragment_container_tab, mineTabFragment);
        } else {
            fragmentTransaction.show(mineTabFragment);
        }
        currentTab = 4;
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * Fragments that were never created are still null and are skipped, so only added fragments
     * are hidden.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeTabFragment != null) {
            transaction.hide(homeTabFragment);
        }

        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
        if (matchingTabFragment != null) {
            transaction.hide(matchingTabFragment);
        }
        if (messageTabFragment != null) {
            transaction.hide(messageTabFragment);

        }
        if (mineTabFragment != null) {
            transaction.hide(mineTabFragment);
        }
    }

    /**
     * currentTab still holds the previous tab here, so only that tab's icon loses its selected
     * state. Any value outside 0–4 leaves all icons unchanged.
     */
    private void clearTabSelection() {
        switch (currentTab) {

            case 0:
                ivTabHome.setSelected(false);
                break;
            case 1:
                ivTabAction.setSelected(false);
                break;
            case 2:
                ivTabMatching.setSelected(false);
                break;
            case 3:
                ivTabMessage.setSelected(false);
                break;
            case 4:
                ivTabMine.setSelected(false);
                break;

        }
    }


    /**
     * Each tab fragment stays null until its show method first runs, then the same instance is
     * reused by later switches.
     */
    MatchingTabFragment matchingTabFragment;

    HomeTabFragment homeTabFragment;
    DynamicFragment dynamicFragment;
    MessageTabFragment messageTabFragment;
    MineTabFragment mineTabFragment;
    private Context activityContext;


    /**
     * The signature check has no effect in its branch; the call only clears the login-coupon
     * preference.
     */
    public void onSupernatantSeen() {
        if (AccountInfo.getInstance().getSignature() != null && AccountInfo.getInstance().getSignature().equals("1")) {
        }
        AppPreferences.setLoginCoupon(false);
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called on a thread with a
     * looper. The prompt then pops up 2000 ms later.
     */
    private void showDelayedDialog() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new PromptDialog(MianHomeActivity.this, false).popup();
            }
        }, 2000);
    }

    /**
     * Starts at 0, so the first back press always exceeds the 2000 ms window and only shows the
     * hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 ms (1500
     * apart) finishes the activity and ends the process. A press at 12500 ms (2500 apart) shows
     * the hint again. Returning true consumes the key, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 两秒内再按一次返回键才退出
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToast(("再按一次退出！"));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The posted value is ignored; any such event shows the message hint, which stays until the
     * message tab is opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(int haveNews) {
        Log.i("", "MianHomeActivity-----onMessageEvent----");
        ivTabMessageHint.setVisibility(View.VISIBLE);
    }

    /**
     * Only enabled set to false matters: it hides the badge, while true leaves the badge as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledBean enabledBean) {
        if (enabledBean != null) {
            boolean iswaitType = enabledBean.enabled;
            Log.d("", "放弃------------iswaitType = =" + iswaitType);
            if (!iswaitType) {
                matchMessageCountTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Selected decides visibility, and position carries the count. Counts follow the same rules as
     * updateMatchingRedDot, including the cleared text when the fans count equals 1; an unselected
     * item hides the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableItem textViseable) {
        Log.d("", "" + textViseable);
        if (textViseable != null) {
            boolean isVisiable = textViseable.isSelected();
            Log.d("", "isVisiable == = " + isVisiable);
            if (isVisiable) {
                matchMessageCountTv.setVisibility(View.VISIBLE);
                int count = textViseable.getPosition();
                Log.d("", "" + count);
                if (UserInfo.getInstance().getFansCount() == 1) {
                    matchMessageCountTv.setText("");
                } else {
                    if (count > 0 && count < 99) {
                        matchMessageCountTv.setText(count + "");
                    } else if (count >= 99) {
                        matchMessageCountTv.setText(count + "+");
                    } else {
                        matchMessageCountTv.setVisibility(View.GONE);
                    }

                }

            } else {
                matchMessageCountTv.setVisibility(View.GONE);

            }

        }

    }

    /**
     * ButterKnife.bind runs after super.onCreate, so every bound field is null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Matching, message and mine switch only when ensureDataSynced returns true; otherwise the
     * click changes nothing. Home and dynamic switch unconditionally.
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab_action, R.id.ll_tab_matching, R.id.ll_tab_message, R.id.ll_tab_mine,
             R.id.supernatant_next_home, R.id.supernatant_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tab_home:
                showHomeTab();

                homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
                ivTabHome.setImageResource(R.drawable.main_ic_home_selected);
                ivTabAction.setImageResource(R.drawable.main_ic_social);
                actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                ivTabMatching.setImageResource(R.drawable.ic_lightning);
                matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                ivTabMessage.setImageResource(R.drawable.ic_message);
                messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                ivTabMine.setImageResource(R.drawable.ic_account);
                mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                break;
            case R.id.ll_tab_action:

                showDynamicTab();
                ivTabHome.setImageResource(R.drawable.ic_home);
                homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                ivTabAction.setImageResource(R.drawable.ic_social_selected);
                actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
                ivTabMatching.setImageResource(R.drawable.ic_lightning);
                matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                ivTabMessage.setImageResource(R.drawable.ic_message);
                messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                ivTabMine.setImageResource(R.drawable.ic_account);
                mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                break;
            case R.id.ll_tab_matching:
                // A tap on the matching tab also re-fetches the match status, which can open the
                // match type dialog.
                boolean sync = AppPreferences.ensureDataSynced(MianHomeActivity.this);
                if (sync) {
                    showMatchingTab();
                    ivTabHome.setImageResource(R.drawable.ic_home);
                    homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabAction.setImageResource(R.drawable.main_ic_social);
                    actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMatching.setImageResource(R.drawable.ic_lightning_selected);

                    matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
                    ivTabMessage.setImageResource(R.drawable.ic_message);
                    messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMine.setImageResource(R.drawable.ic_account);
                    mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    loadMatchingStatus();
                }
                break;
            case R.id.ll_tab_message:
                boolean isSync = AppPreferences.ensureDataSynced(MianHomeActivity.this);
                if (isSync) {
                    showMessageTab();
                    ivTabHome.setImageResource(R.drawable.ic_home);
                    homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabAction.setImageResource(R.drawable.main_ic_social);
                    actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMatching.setImageResource(R.drawable.ic_lightning);

                    matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMessage.setImageResource(R.drawable.ic_message_selected);
                    messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
                    ivTabMine.setImageResource(R.drawable.ic_account);
                    mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    // Opening the message tab hides the new-message hint that the int event
                    // showed.
                    ivTabMessageHint.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_tab_mine:
                boolean mineSync = AppPreferences.ensureDataSynced(MianHomeActivity.this);
                if (mineSync) {
                    showMineTab();
                    ivTabHome.setImageResource(R.drawable.ic_home);
                    homeTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabAction.setImageResource(R.drawable.main_ic_social);
                    actionTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMatching.setImageResource(R.drawable.ic_lightning);

                    matchingTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMessage.setImageResource(R.drawable.ic_message);
                    messageTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_normal));
                    ivTabMine.setImageResource(R.drawable.ic_account_selected);
                    mineTv.setTextColor(getResources().getColor(R.color.color_main_tab_text_checked));
                }
                break;
            // The overlay steps through the saved role: 1 moves to 2 and swaps the images, 2 moves
            // to 3 and hides the overlay, and 3 or any other value does nothing. Saving after each
            // step keeps progress across launches.
            case R.id.supernatant_next_home:
                switch (UserInfo.getInstance().getRole()) {
                    case 1:
                        UserInfo.getInstance().setRole(2);
                        UserInfo.getInstance().save();
                        supernatantNextHome.setImageDrawable(getResources().getDrawable(R.drawable.supernatant_know));
                        supernatantPublishIv.setVisibility(View.GONE);
                        supernatantMenuIv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        UserInfo.getInstance().setRole(3);
                        UserInfo.getInstance().save();
                        supernatantRel.setVisibility(View.GONE);
                        break;
                    case 3:

                        break;
                }
                break;


        }
    }

    /**
     * The request is keyed by the user's sex and registered through addSubscription.
     */
    private void loadMatchingStatus() {
        addSubscription(ApiManager.getInstance().getUserApi().getMatchStatus(UserInfo.getInstance().getSex())
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<Status>() {
                    @Override
                    protected void onSuccess(Status status) {
                        // A null status, and errors (whose showMessage is empty), leave the badge
                        // and dialog untouched.
                        if (status != null) {
                            matchingStatus = status.getStatus();
                            Log.d("", "loadMatchingTab状态===" + matchingStatus);
                            if (matchingStatus == 1) {
                                showMatchingPopup();
                            } else {
                                // Only the text is set here, so a badge hidden earlier stays
                                // hidden even with a positive count; a count of 0 or less hides
                                // it.
                                int count = UserInfo.getInstance().getFollowCount();
                                if (count > 0 && count < 99) {
                                    matchMessageCountTv.setText(count + "");
                                } else if (count >= 99) {
                                    matchMessageCountTv.setText(count + "+");
                                } else {
                                    matchMessageCountTv.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    @Override
                    protected void showMessage(String message) {

                    }

                }));
    }

    /**
     * An existing dialog is reused only while it is showing. Once dismissed it is dropped and a
     * new MatchTypeDialog is built and shown.
     */
    private void showMatchingPopup() {

        if (matchingPresenter == null) {
            matchingPresenter = new MatchTypeDialog(this);
            matchingPresenter.show();
        } else {
            if (matchingPresenter.isShowing()) {
                matchingPresenter.show();
            } else {
                matchingPresenter = null;
                matchingPresenter = new MatchTypeDialog(this);
                matchingPresenter.show();
            }

        }

    }

    /**
     * The loading dialog is closed on both success and error. This relies on packageInfo from
     * loadPackageInfo, which initViews calls first.
     */
    private void checkVersionUpdate() {
        showLoadingDialog(false);
        addSubscription(ApiManager.getInstance().getUserApi().getLatestVersion()
                .compose(RxTransformers.transformResponse())
                .subscribe(new MessageSubscriber<VersionCodeBean>() {
                    @Override
                    protected void onSuccess(VersionCodeBean versionCodeBean) {
                        stopProgressDialog();
                        // The server's versionCode is parsed as an int, so non-numeric text throws
                        // NumberFormatException. Example: installed 12 and server "13" open the
                        // update dialog, while "12" shows nothing.
                        if (packageInfo.versionCode < Integer.parseInt(versionCodeBean.versionCode)) {
                            showUpdateDialog(versionCodeBean.downloadUrl, versionCodeBean.versionName);
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                        stopProgressDialog();
                    }


                }));
    }

    private void showUpdateDialog(final String url, final String version) {
        // setCancelable(false) means only the two buttons close the dialog.
        final com.pelmerex.duozimi.utils.MessageDialog messageDialog = new com.pelmerex.duozimi.utils.MessageDialog.Builder()
                .setTitle("")
                .setMessage("发现新版本，请更新！")
                .setCancelText("")
                .setConfirmText("")
                .setCancelable(false)
                .setCancelTextColor(Color.parseColor("#cdced2"))
                .create(this);
        messageDialog.setListener(new com.pelmerex.duozimi.utils.MessageDialog.ButtonListener() {
            @Override
            public void onCancel() {
                messageDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // An APK already saved for this version is handed to the installer. Otherwise it
                // is downloaded, or, when the system download provider is disabled, its settings
                // page is opened so the user can turn it back on. The dialog is dismissed in every
                // case.
                if (isApkDownloaded(version)) {
                    Log.i("", "");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // resolveApkFile is non-null here because isApkDownloaded just checked it.
                        intent.setDataAndType(Uri.parse("file://" + resolveApkFile(version).getAbsolutePath()), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (isDownloadManagerEnabled()) {
                        downloadApk(url, version);
                        // The version is recorded through setExtraInfo after enqueueing, even
                        // though the enqueue failure in downloadApk is only printed.
                        UserInfo.getInstance().setExtraInfo(version);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                        startActivity(intent);
                    }
                }
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * Nothing is enqueued when resolveApkFile rejects the version.
     */
    private void downloadApk(String url, String version) {
        if (resolveApkFile(version) == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Downloads run only over Wi-Fi, and the notification stays visible during and after
        // completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the app-specific external Downloads directory as version plus ".apk",
        // e.g. "2.1.0" becomes Download/2.1.0.apk. This is the same path resolveApkFile builds, so
        // isApkDownloaded finds it later.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, version + ".apk");
        request.setTitle("");
        request.setDescription("下载完后请点击打开");
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the APK file for a version only when its canonical path stays inside the app's
     * Downloads directory; otherwise, or on an IOException, it returns null.
     */
    private java.io.File resolveApkFile(String version) {
        java.io.File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        java.io.File file = new java.io.File(dir, version + ".apk");
        try {
            String base = dir.getCanonicalPath() + java.io.File.separator;
            // The trailing separator matters. A version such as "../x" resolves outside the
            // directory and is rejected, and a sibling directory that merely shares the name
            // prefix, such as Download2, cannot pass the startsWith check.
            if (file.getCanonicalPath().startsWith(base)) {
                return file;
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the file's existence is checked, so a file with the same name counts as downloaded.
     */
    private boolean isApkDownloaded(String version) {

        java.io.File file = resolveApkFile(version);
        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isDownloadManagerEnabled() {
        boolean state = false;
        try {
            PackageManager packageManager = getPackageManager();
            int downloadManagerStat = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
            // Each of the three disabled states yields false, and any other setting yields true.
            // Because state starts false, an exception, such as the provider package being absent,
            // also reports disabled.
            if (downloadManagerStat == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    downloadManagerStat == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                    downloadManagerStat == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                state = false;
            } else {
                state = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * On NameNotFoundException, packageInfo remains null.
     */
    private void loadPackageInfo() {
        try {
            packageInfo = this.getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
