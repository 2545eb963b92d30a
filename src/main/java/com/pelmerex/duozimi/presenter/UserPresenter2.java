/*
 * Handles user login, password change, profile update, blacklist requests and IM login and logout.
 * A successful login writes the returned UserProfile into the UserInfo singleton and saves it. It
 * then calls the static loginNim, which signs into the NIM SDK using tokens read back from
 * UserInfo, persists them through AccountPrefs, sets up notifications and finally calls the view
 * back. The static helpers can be called without an instance, while the request methods register
 * their subscriptions through BasePresenter so onDestroy cancels them.
 */
package com.pelmerex.duozimi.presenter;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.plugin.LoginSyncDataStatusObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelmerex.duozimi.AppCache;
import com.pelmerex.duozimi.api.ApiManager;
import com.pelmerex.duozimi.api.network.RxTransformers;
import com.pelmerex.duozimi.api.network.callback.MessageSubscriber;
import com.pelmerex.duozimi.prefs.AccountPrefs;
import com.pelmerex.duozimi.preference.NotificationHelper;
import com.pelmerex.duozimi.module.login.LoginSession;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.BaseEntity;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.modle.entity.user.VerifyCode;
import com.pelmerex.duozimi.presenter.view.ItemCallback;
import com.pelmerex.duozimi.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * UserPresenter2 : 用户 mvp处理类
 */

public class UserPresenter2 extends BasePresenter {
    /**
     * Set only by the one-argument constructor. Each request method reports to the callback passed
     * into that call, not to this field.
     */
    public ItemCallback view;
    /**
     * These values are passed to onItemLoaded as item codes. MODE_FOUR is sent after a code login,
     * MODE_ONE after an account login, MODE_SIX after a profile update and MODE_SEVEN after a
     * blacklist request. MODE_ONE is also stored as the user type and score by login.
     */
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;
    public static int MODE_FOUR = 4;
    public static int MODE_FIVE = 5;
    public static int MODE_SIX = 6;
    public static int MODE_SEVEN = 7;

    public UserPresenter2(ItemCallback view) {
        this.view = view;
    }

    public UserPresenter2() {
    }

    @Override
    public void onDestroy() {
        unsubscribeAll();
    }

    public void login(final ItemCallback callback, String phone, String verifyCode, String wxId) {
        // The fourth argument is fixed at 2. On success the user type and score are set before
        // loadUserData and save, and loginNim must come after loadUserData because it reads the IM
        // tokens from UserInfo. loginNim(1, ...) answers the view with MODE_FOUR.
        addSubscription(ApiManager.getInstance().getUserApi()
                .loginByCode(phone, verifyCode, wxId, 2)
                .compose(RxTransformers.<UserProfile>transformResponse())
                .subscribe(new MessageSubscriber<UserProfile>() {
                    @Override
                    protected void onSuccess(UserProfile user) {
                        UserInfo.getInstance().setUserType(MODE_ONE);
                        UserInfo.getInstance().setScore(MODE_ONE);
                        UserInfo.getInstance().loadUserData(user);
                        UserInfo.getInstance().save();
                        loginNim(1,callback);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);

                    }
                }));
    }

    public void fetchUserProfile(final ItemCallback callback, String phone) {
        // Requests a verification code for phone. Both handlers are empty, so the returned
        // VerifyCode is discarded and callback is never called.
        addSubscription(ApiManager.getInstance().getUserApi()
                .getVerifyCode(phone)
                .compose(RxTransformers.<VerifyCode>transformResponse())
                .subscribe(new MessageSubscriber<VerifyCode>() {
                    @Override
                    protected void onSuccess(VerifyCode user) {
                    }

                    @Override
                    protected void showMessage(String message) {

                    }
                }));
    }

    /**
     * 通过三方帐号进行登录
     */
    public void loginWithAccount(final ItemCallback callback, final String phone, String password, String inviteId, String qqid, final String wxid, String nickName, final int loginType) {
        Log.i("LoginDebug" , "--login---");
        // The trailing argument is fixed at 2. On success loginType is stored as both the user
        // type and the score before the profile is loaded and saved. loginNim(2, ...) then answers
        // the view with MODE_ONE.
        addSubscription(ApiManager.getInstance().getUserApi()
                .loginWithAccount(phone, password, inviteId,qqid,wxid,nickName,2)
                .compose(RxTransformers.<UserProfile>transformResponse())
                .subscribe(new MessageSubscriber<UserProfile>() {
                    @Override
                    protected void onSuccess(UserProfile user) {
                        UserInfo.getInstance().setUserType(loginType);
                        UserInfo.getInstance().setScore(loginType);
                        UserInfo.getInstance().loadUserData(user);
                        UserInfo.getInstance().save();

                        Log.i("LoginDebug" , " 22  loginType "+UserInfo.getInstance().getUserType()+"  phone "+ UserInfo.getInstance().getCompany()
                                +" password " + "***"
                        );

                        Log.i("LoginDebug" , " 22  getNickName "+UserInfo.getInstance().getIdType()+"  getQqid "+ UserInfo.getInstance().getUserName()
                                +" getWxid " + UserInfo.getInstance().getPhone()
                        );
                        loginNim(2,callback);
                    }

                    @Override
                    protected void showMessage(String message) {
                        Log.d("gbl" , "11111111111111111");
                        callback.onItemMessage(message);
                    }

                    @Override
                    protected void showError(int type, String message) {
                        Log.d("gbl" , "code = = ="+type);
                        Log.d("gbl" , "222222222222222222");
                        // Error type 40001 is passed to the view as the literal string "40001"
                        // instead of the server message, so the view can match that code. Every
                        // other error type forwards the message text.
                        if (type == 40001){
                            callback.onItemMessage("40001");
                        } else {
                            callback.onItemMessage(message);
                        }
                    }
                }));
    }

    /**
     * 通过手机号修改密码
     * @param callback
     * @param phoneNumber
     * @param code
     * @param password
     * @param mode
     */
    public void changePassword(final ItemCallback callback, String phoneNumber, String code, String password, final int mode) {
        // The caller's mode is echoed back through onItemLoaded, so the caller chooses which code
        // marks a successful password change.
        addSubscription(ApiManager.getInstance().getUserApi()
                .changePassword(phoneNumber, code, password)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity user) {
                        ToastUtils.showToast("密码修改成功");
                        callback.onItemLoaded(mode , null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);

                    }
                }));
    }


    public void updateProfileWithAvatar(final ItemCallback callback, Map<String, Object> params, File avatar) {
        // Adds "userid" to the caller's own map, so that map is changed after the call. The value
        // is UserInfo.getSex().
        params.put("userid", UserInfo.getInstance().getSex());
        List<MultipartBody.Part> files = new ArrayList();
        // The avatar is optional. With a null file the part list stays empty and the profile
        // fields are still sent.
        if (avatar != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), avatar);
            // The form field is named "image.jpg" and the file name is built from the current time
            // in milliseconds, so a clock value of 1234 gives "1234.jpg".
            files.add(MultipartBody.Part.createFormData("image.jpg", System.currentTimeMillis() + ".jpg", requestFile));
        }

        addSubscription(ApiManager.getInstance().getUserApi()
                .updateUserInfoWithImage(params, files)
                .compose(RxTransformers.<UserProfile>transformResponse())
                .subscribe(new MessageSubscriber<UserProfile>() {
                    @Override
                    protected void onSuccess(UserProfile userInfo) {
                                // The profile returned by the server replaces the cached UserInfo
                                // and is saved before the view receives MODE_SIX.
                                UserInfo.getInstance().loadUserData(userInfo);
                                UserInfo.getInstance().save();
                          callback.onItemLoaded(MODE_SIX,null);
                          ToastUtils.showToast("信息修改成功");
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);

                    }
                }));
    }
    /**
     *用户修改信息
     * @param params
     */
    public void updateProfile(final ItemCallback callback, Map<String, Object> params) {
        // Like updateProfileWithAvatar, this writes "userid" into the caller's map. It sends only
        // the plain fields through updateUserInfo and handles success in the same way.
        params.put("userid", UserInfo.getInstance().getSex());
        List<MultipartBody.Part> files = new ArrayList();

        addSubscription(ApiManager.getInstance().getUserApi()
                .updateUserInfo(params)
                .compose(RxTransformers.<UserProfile>transformResponse())
                .subscribe(new MessageSubscriber<UserProfile>() {
                    @Override
                    protected void onSuccess(UserProfile userInfo) {
                            UserInfo.getInstance().loadUserData(userInfo);
                            UserInfo.getInstance().save();
                          callback.onItemLoaded(MODE_SIX,null);
                          ToastUtils.showToast("信息修改成功");
                    }

                    @Override
                    protected void showMessage(String message) {
                        callback.onItemMessage(message);

                    }
                }));
    }

    /**
     * 登录网易云
     * mode 1 回调 MODE_FOUR，mode 2 回调 MODE_ONE
     */
    public static void loginNim(final int mode,final ItemCallback callback) {
        // The session token is the IM account and the refresh token is the IM token. If either is
        // null the progress dialog is dismissed and the callback fires as on a failed IM login.
        final String account = UserInfo.getInstance().getSessionToken();
        final String token = UserInfo.getInstance().getRefreshToken();
        if (account == null || token == null) {
            dismissProgress();
            // Any mode other than 1 or 2 returns without calling callback. The payload is always
            // UserInfo.getUserData(). The same branch appears in the success, failure and
            // exception handlers below, so the view gets the same code whether or not the IM login
            // worked.
            if (mode ==1){
                callback.onItemLoaded(MODE_FOUR,UserInfo.getInstance().getUserData());
            } else if (mode == 2){
                callback.onItemLoaded(MODE_ONE,UserInfo.getInstance().getUserData());
            }
            return;
        }
        // 登录
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                {
                    Log.i("LoginDebug","网易云登录成功-----login success"+account);
                    dismissProgress();

                    // Only a successful IM login records the account in LoginSession and
                    // AccountPrefs and sets up notifications. Both failure paths leave the stored
                    // credentials as they were.
                    LoginSession.setAccount(account);
                    saveCredentials(account, token);
                    // 初始化消息提醒
                    initNotification();

                    // The login extra is reset on success, failure and exception alike. Only the
                    // early return for missing tokens skips it.
                    AppCache.setLoginExtra("");
                    if (mode ==1){
                        callback.onItemLoaded(MODE_FOUR,UserInfo.getInstance().getUserData());
                    } else if (mode == 2){
                        callback.onItemLoaded(MODE_ONE,UserInfo.getInstance().getUserData());
                    }

                }
            }

            @Override
            public void onFailed(int code) {
                Log.i("LoginDebug","网易云登录失败-----login success"+account);
                // The progress dialog is dismissed on every outcome, including the early return,
                // so a dialog opened by the caller never stays on screen.
                dismissProgress();
                AppCache.setLoginExtra("");
                if (mode ==1){
                    callback.onItemLoaded(MODE_FOUR,UserInfo.getInstance().getUserData());
                } else if (mode == 2){
                    callback.onItemLoaded(MODE_ONE,UserInfo.getInstance().getUserData());
                }

            }

            @Override
            public void onException(Throwable exception) {
                Log.i("LoginDebug","网易云登录失败----onException"+account);
                dismissProgress();
                AppCache.setLoginExtra("");
                if (mode ==1){
                    callback.onItemLoaded(MODE_FOUR,UserInfo.getInstance().getUserData());
                } else if (mode == 2){
                    callback.onItemLoaded(MODE_ONE,UserInfo.getInstance().getUserData());
                }
            }
        });
    }

    private static void dismissProgress() {
        // Called at the start of each loginNim outcome, before the view is answered.
        DialogMaker.dismissProgressDialog();
    }

    private static void saveCredentials(String account, String token) {
        // Stores the IM account and token through AccountPrefs. It is used by a successful
        // loginNim and by logout, which passes empty strings.
        AccountPrefs.setAccount(account);
        AccountPrefs.setToken(token);
    }

    private static void initNotification() {
        // 初始化消息提醒
        NIMClient.toggleNotification(NotificationHelper.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = NotificationHelper.getStatusBarConfig();
        // If no status bar configuration has been stored yet, the LoginSession default is used and
        // stored. Later logins then find a saved configuration and apply it to NIMClient
        // unchanged.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = LoginSession.getNotificationConfig();
            NotificationHelper.setStatusBarConfig(statusBarNotificationConfig);
        }

        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /***
     * 添加到黑名单
     */
    public void addToBlacklist(Map<String, Object> params) {
        // The caller builds the request fields. This method calls no callback and only shows a
        // toast for success or failure.
        addSubscription(ApiManager.getInstance().getUserApi()
                .addBlacklist(params)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast("添加黑名单成功");
                    }

                    @Override
                    protected void showMessage(String message) {
                        ToastUtils.showToast(message);
                    }
                }));
    }

    public void removeFromBlacklist(final ItemCallback callback) {
        // Sends UserInfo.getSex() with the fixed value 2. Success reports MODE_SEVEN with a null
        // item, and a failure is left to MessageSubscriber's own showMessage.
        addSubscription(ApiManager.getInstance().getUserApi()
                .requestBlacklist(UserInfo.getInstance().getSex(), 2)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        callback.onItemLoaded(MODE_SEVEN,null);
                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                    }
                }));
    }

    public void syncBlacklist(Context context) {
        // Sends the same request as removeFromBlacklist, but ignores success and calls no view
        // callback.
        addSubscription(ApiManager.getInstance().getUserApi()
                .requestBlacklist(UserInfo.getInstance().getSex(), 2)
                .compose(RxTransformers.<BaseEntity>transformResponse())
                .subscribe(new MessageSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {

                    }

                    @Override
                    protected void showMessage(String message) {
                        super.showMessage(message);
                    }
                }));
    }

    public static void logout() {
        // Logs out of the UI kit first, then clears the LoginSession account and overwrites the
        // stored credentials. Next it resets the sync-status observer, and finally it logs out of
        // the SDK AuthService. The UserInfo cache and any pending subscriptions are left
        // untouched.
        NimUIKit.logout();
        LoginSession.clearAccount();
        saveCredentials("", "");
        LoginSyncDataStatusObserver.getInstance().reset();
        NIMClient.getService(AuthService.class).logout();
    }
}
