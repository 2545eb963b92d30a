// Stand-in for the NetEase NIM UI kit (not served here): only the members this app calls.
package com.netease.nim.uikit.plugin;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void reset() {
    }
}
