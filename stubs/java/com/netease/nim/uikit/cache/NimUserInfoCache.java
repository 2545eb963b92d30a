// Stand-in for the NetEase NIM UI kit (not served here): only the members this app calls.
// No IM user profiles are held here: the cache is empty and a remote fetch finds nobody.
package com.netease.nim.uikit.cache;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    public boolean hasUser(String account) {
        return false;
    }

    public void getUserInfoFromRemote(String account, final RequestCallback<NimUserInfo> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(null);
            }
        });
    }
}
