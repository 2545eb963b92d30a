// Stand-in for the NetEase NIM UI kit (not served here): only the members this app calls.
// IM runs as a service elsewhere: login answers success on the main thread, and there is no
// chat screen to open.
package com.netease.nim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    private static Context context;
    private static String account;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void login(final LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                account = loginInfo.getAccount();
                if (callback != null) {
                    callback.onSuccess(loginInfo);
                }
            }
        });
    }

    public static void logout() {
        account = null;
    }

    public static void setAccount(String newAccount) {
        account = newAccount;
    }

    public static void startP2PSession(Context context, String account) {
    }
}
