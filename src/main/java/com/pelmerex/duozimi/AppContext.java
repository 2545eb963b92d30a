/*
 * Sets up process-wide services when the application starts: it stores the instance and starts the
 * utility library, the login session and analytics. In the main process only, it also starts the
 * IM kit and signs in to IM automatically with the saved account. It then registers with the push
 * service and installs lifecycle callbacks whose onStart/onStop counting backs isAppInBackground.
 * getChannel reads the distribution channel from the manifest for the analytics setup.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelmerex.duozimi.module.login.LoginSession;
import com.pelmerex.duozimi.prefs.AccountPrefs;
import com.pelmerex.duozimi.service.MDPushIntentService;
import com.pelmerex.duozimi.utils.ProcessUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * The application: keeps the instance for code that has no Context at hand, and counts the
 * started activities to tell whether the app is in the background.
 */
public class AppContext extends Application {

    private static AppContext instance;
    /**
     * Rises in each onActivityStarted and falls in each onActivityStopped, so it counts the
     * activities that are currently started.
     */
    private static int startedActivities;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the setup calls below so anything they reach can already use
        // getInstance().
        instance = this;
        Utils.init(this);
        LoginSession.setContext(this);
        LoginSession.setNotificationConfig(new StatusBarNotificationConfig());
        TCAgent.init(this, "", getChannel());
        // Only the process whose name equals the package name runs this; other processes of the
        // app skip the IM kit and its sign-in.
        if (getPackageName().equals(ProcessUtils.getCurrentProcessName(this))) {
            NimUIKit.init(this);
            // Signs in to IM again with the account kept from the last sign-in.
            String account = AccountPrefs.getAccount();
            if (!TextUtils.isEmpty(account)) {
                LoginSession.setAccount(account);
                // The callback is null, so the result of this sign-in is not reported here.
                NimUIKit.login(new LoginInfo(account, AccountPrefs.getToken()), null);
            }
        }
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setPushIntentServiceClass(MDPushIntentService.class);
        // Both callbacks are empty, so registration results are not acted on.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String errorCode, String errorDesc) {
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isAppInBackground(Context context) {
        // The count is zero before any activity has started, so this also reads true early in
        // launch.
        return startedActivities <= 0;
    }

    /**
     * The distribution channel, from the manifest's UMENG_CHANNEL meta-data.
     */
    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values need not be strings; String.valueOf turns, for example, an Integer
            // 5 into "5". A missing key, null metaData or an unknown package falls through to the
            // empty-string return.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
