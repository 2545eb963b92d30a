/*
 * Runs the user's settings screen. On creation it fills in the cache size and the installed
 * version name, and on each resume it refreshes the phone, account binding and VIP certification
 * labels from the UserInfo singleton. Clicks on the bound rows are dispatched by id in
 * onViewClicked to other screens, cache clearing, the logout dialog or an update check. The update
 * check compares the server's version code with the installed one. On confirm it either installs
 * an already downloaded APK from the app's external Downloads folder or enqueues the download with
 * the system DownloadManager. The packageInfo field, loaded in initViews, is read again when the
 * update result arrives.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.mine.VersionCodeBean;
import com.pelmerex.duozimi.module.login.fragment.LoginOutDialogFragment;
import com.pelmerex.duozimi.module.order.myself.VIPCertificationAcivity;
import com.pelmerex.duozimi.utils.CacheUtils;
import com.pelmerex.duozimi.utils.MessageDialog;
import com.pelmerex.duozimi.utils.toast.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class SettingActivity extends BaseAppActivity {

    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;
    @Bind(R.id.tv_setting_disturb)
    TextView tvSettingDisturb;
    @Bind(R.id.tv_setting_binding)
    TextView tvSettingBinding;
    @Bind(R.id.tv_setting_vip)
    TextView tvSettingVip;
    @Bind(R.id.tv_setting_modify_pwd)
    TextView tvSettingModifyPwd;
    @Bind(R.id.tv_setting_cache)
    LinearLayout tvSettingCache;
    @Bind(R.id.tv_setting_version)
    LinearLayout tvSettingVersion;
    @Bind(R.id.btn_login_out)
    Button btnLoginOut;
    @Bind(R.id.tv_clear_cache)
    TextView tvClearCache;
    @Bind(R.id.tv_binding_phone)
    TextView tvBindingPhone;
    @Bind(R.id.ll_binding_phone)
    LinearLayout llBindingPhone;
    @Bind(R.id.tv_setting_binding_ali)
    TextView tvSettingBindingAli;
    @Bind(R.id.tv_binding_ali)
    TextView tvBindingAli;
    @Bind(R.id.ll_binding_ali)
    LinearLayout llBindingAli;
    @Bind(R.id.tv_vip_certificate)
    TextView tvVipCertificate;
    @Bind(R.id.ll_vip_certificate)
    LinearLayout llVipCertificate;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    /**
     * Installed package details, set by loadPackageInfo during initViews. Its versionName fills
     * tvVersion and its versionCode is compared in checkUpdate.
     */
    private PackageInfo packageInfo;
    private static final String TAG = "SettingActivity----";
    /**
     * Launches the screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        try {
            // Exceptions from computing the cache size are caught and printed, so a failure leaves
            // the layout text in place and the screen still opens.
            tvClearCache.setText(CacheUtils.getCacheSize(this));   //清理缓存
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before the next line, which reads versionName from the field this sets.
        loadPackageInfo();
        tvVersion.setText(packageInfo.versionName);

    }

    private void loadPackageInfo() {
        try {
            // Flags 0 request only the basic package fields. A NameNotFoundException is printed
            // and leaves packageInfo as it was.
            packageInfo = getApplicationContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page visit is timed between resume and pause.
        TCAgent.onPageStart(this, "设置");
        UserInfo inst = UserInfo.getInstance();
        // Done in onResume rather than initViews so the labels reflect changes made on the binding
        // screens opened from here once the user comes back. Labels are only ever set here: a
        // non-empty value switches the Ali label to bound, while an empty one keeps whatever text
        // is already shown.
        if (!TextUtils.isEmpty(inst.getDeviceId())) {
            tvBindingAli.setText("已绑定");
        }
        if (!TextUtils.isEmpty(inst.getCompany()) && inst.getCompany().length() >= 7) {
            // The value is masked as first 3 + "****" + from index 7, e.g. "13812345678" becomes
            // "138****5678"; a value shorter than 7 characters leaves the layout text.
            String phone = inst.getCompany();
            tvBindingPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        }
        // VIP level 1 shows certified and level 2 shows under review; any other level keeps the
        // current text.
        if (inst.getVipLevel() == 1) {
            tvVipCertificate.setText("已认证");
        } else if (inst.getVipLevel() == 2) {
            tvVipCertificate.setText("审核中");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, under the same page name.
        TCAgent.onPageEnd(this, "设置");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Every id listed here is also given a click listener by the view binder. A listed id with no
     * case in the switch is ignored without any error.
     */
    @OnClick({R.id.mine_iv_back, R.id.ll_binding_phone, R.id.ll_binding_ali, R.id.ll_vip_certificate, R.id.btn_login_out, R.id.tv_setting_disturb, R.id.tv_setting_modify_pwd, R.id.tv_setting_cache, R.id.tv_setting_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_iv_back:
                finish();
                break;
            case R.id.tv_setting_disturb:   //免打扰
                DisturbActivity.start(this);
                break;
            case R.id.ll_binding_phone:     //绑定手机号码
                BindingPhoneActivity.start(this);
                break;
            case R.id.ll_binding_ali:        //绑定阿里账号
                AliAccountActivity.start(this);
                break;
            case R.id.ll_vip_certificate:     //vip认证页面
                // Levels 0 and 3 open the certification form with root_in set to 1, and levels 1
                // and 2 only show a toast. Any other level does nothing.
                if (UserInfo.getInstance().getVipLevel() == 0 || UserInfo.getInstance().getVipLevel() == 3) {
                    startActivity(new Intent(this, VIPCertificationAcivity.class).putExtra("root_in", 1));
                } else if (UserInfo.getInstance().getVipLevel() == 1) {
                    ToastUtils.showToast("已认证");
                } else if (UserInfo.getInstance().getVipLevel() == 2) {
                    ToastUtils.showToast("实名认证审核中");
                }
                break;
            case R.id.tv_setting_modify_pwd://修改密码页面
                ModifyPwdActivity.start(this);
                break;
            case R.id.tv_setting_cache:     //清除缓存
                CacheUtils.clearCache(this);
                // Re-reads the size right after clearing so the label shows the new value.
                updateCacheSize();
                break;
            case R.id.btn_login_out:        //退出登录
                FragmentManager fragmentManager = getSupportFragmentManager();
                LoginOutDialogFragment loginOutDialogFragment = new LoginOutDialogFragment();
                // Shows the dialog fragment under the tag loginout. What logging out actually does
                // is left to that fragment.
                loginOutDialogFragment.show(fragmentManager, "loginout");
                break;
            case R.id.tv_setting_version:   //检查更新
                checkUpdate();
                break;
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // stopProgressDialog runs on both the success and the failure path below.
        showLoadingDialog(false);
        // Registered through addSubscription so the request is tied to this activity. The
        // transformer unwraps the response into a VersionCodeBean before the subscriber sees it.
        addSubscription(ApiManager.getInstance().getUserApi().getVersionCode().
                compose(RxTransformers.<VersionCodeBean>transformResponse()).
                subscribe(new MessageSubscriber<VersionCodeBean>() {
                    @Override
                    protected void onSuccess(VersionCodeBean data) {
                        Log.i(TAG, "onSucc: ");
                        stopProgressDialog();
                        // The server sends the version code as a string, which is parsed to int.
                        // With an installed code of 12, a server value of "13" opens the update
                        // dialog, while "12" or "11" shows the up-to-date toast.
                        if (packageInfo.versionCode < Integer.parseInt(data.versionCode)) {
                            showUpdateDialog(data.downloadUrl, data.versionName);
                        } else {
                            ToastUtils.showToast("当前已是最新版本！");
                        }
                    }

                    @Override
                    protected void showMessage(String message) {
                        // On the failure path the base class shows the message first, then the
                        // loading dialog is closed.
                        super.showMessage(message);
                        stopProgressDialog();
                        Log.i(TAG, "onFail: ");
                    }
                }));
    }

    private void showUpdateDialog(final String downloadUrl, final String versionName) {
        // Not cancelable, so the dialog closes only through its two buttons, and each button
        // dismisses it.
        final MessageDialog dialog = new MessageDialog.Builder()
                .setTitle("提示")
                .setMessage("发现新版本，请更新！")
                .setCancelText("取消")
                .setConfirmText("更新")
                .setCancelable(false)
                .create(this);

        dialog.setListener(new MessageDialog.ButtonListener() {

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // The file path is worked out from the version name alone, so the same name always
                // maps to the same APK. A null means no usable path, and the dialog just closes.
                File apkFile = getApkFile(versionName);
                if (apkFile == null) {
                    dialog.dismiss();
                    return;
                }
                // A leftover file whose signature does not match the installed app is deleted. The
                // existence check below then treats it as not downloaded, so a fresh download
                // starts instead of an install.
                if (apkFile.exists() && !isApkSignatureValid(apkFile)) {
                    apkFile.delete();
                }
                // If a file exists for this version, the package installer is opened on it
                // directly. A failure to start the installer is printed, and the dialog still
                // closes.
                if (isApkDownloaded(versionName)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(apkFile);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    if (isDownloadManagerEnabled()) {
                        downloadApk(downloadUrl, versionName);
                        // Records in UserInfo the version name being downloaded. The download
                        // itself completes later in the background.
                        UserInfo.getInstance().setExtraInfo(versionName);
                    } else {
                        // 系统下载管理器被禁用，打开其应用详情页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens the details page of the system download provider package so the
                        // user can re-enable it. No download is queued in this branch.
                        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
                        startActivity(intent);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void downloadApk(String downloadUrl, String versionName) {
        // Repeats the path check so a version name that getApkFile rejects never reaches the
        // download request.
        if (getApkFile(versionName) == null) {
            return;
        }
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download runs only over Wi-Fi, with a notification that stays visible after
        // completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves under the same directory and versionName.apk name that getApkFile builds, so a
        // finished download is found by isApkDownloaded on the next confirm.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, versionName + ".apk");
        request.setTitle("多姿密.apk");
        request.setDescription("下载完后请点击打开");
        request.setMimeType("application/vnd.android.package-archive");

        DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        try {
            // Enqueue errors are printed and swallowed; the caller records the version name either
            // way.
            dManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only that a path can be built and that a file exists there. It does not look at the
     * file's contents or signature.
     */
    private boolean isApkDownloaded(String versionName) {
        File apk = getApkFile(versionName);
        return apk != null && apk.exists();
    }

    private File getApkFile(String versionName) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Returns null when external storage has no Downloads folder or when the version name is
        // null or empty.
        if (dir == null || TextUtils.isEmpty(versionName)) {
            return null;
        }
        File apk = new File(dir, versionName + ".apk");
        try {
            // The file's canonical parent must equal the folder itself. For example, "2.1.0" gives
            // Downloads/2.1.0.apk and passes, while "../x" or "a/b" resolve to a different parent
            // and give null. An IOException while resolving also gives null.
            if (!dir.getCanonicalFile().equals(apk.getCanonicalFile().getParentFile())) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return apk;
    }

    /**
     * Returns true only if the archive can be parsed, has signatures, declares this app's own
     * package name, and carries exactly the same signature array, in the same order, as the
     * installed app. Every other case returns false, including the installed package not being
     * found.
     */
    private boolean isApkSignatureValid(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isDownloadManagerEnabled() {
        try {
            int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            // The default and enabled states count as enabled, and the three disabled states count
            // as disabled. Any exception, such as the provider package not existing on the device,
            // returns false.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same guarded size lookup as initViews and is called right after clearing. An error
     * leaves the previous label in place.
     */
    public void updateCacheSize() {  //刷新缓存大小显示
        try {
            tvClearCache.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
