/*
 * Holds login state for the whole process in static fields: the account, the application context,
 * the status-bar notification config, a shared SparseArray of notifications keyed by int, and a
 * kicked-out flag. Callers set these values and read them back from anywhere in the app.
 * setAccount also passes the account to NimUIKit, so the local copy and the UI kit copy change
 * together.
 */
package com.pelmerex.duozimi.module.login;

import android.app.Notification;
import android.content.Context;
import android.util.SparseArray;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class LoginSession {
    public static void clearAccount() {
        // Only the local field is cleared, and NimUIKit is not called here.
        account = null;
    }

    private static Context appContext;
    private static StatusBarNotificationConfig statusBarConfig;
    private static SparseArray<Notification> notifications = new SparseArray<Notification>();
    private static String account;


    public static String getAccount() {
        return account;
    }

    public static SparseArray<Notification> getNotifications() {
        return notifications;
    }

    public static void setAccount(String account) {
        LoginSession.account = account;
        NimUIKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return statusBarConfig;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold on to a short-lived Activity. The context argument must not be null.
        appContext = context.getApplicationContext();
    }

    private static boolean kickedOut;

    public static void setKickedOut(boolean isKickedOut) {
        kickedOut = isKickedOut;
    }

    public static boolean isKickedOut() {
        return kickedOut;
    }
}
