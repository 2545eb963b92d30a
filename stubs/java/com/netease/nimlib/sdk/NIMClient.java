// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls.
// IM runs as a service elsewhere; here every request answers success on the main thread,
// observers are kept but never called, and no one is ever kicked out.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only a few services are mapped, so getService returns null for any other class;
 * getKickedClientType always gives 0; and logout and setPushNoDisturbConfig only answer and change
 * nothing, unlike the SDK, where these end the session and send the quiet hours to the server.
 */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    static {
        services.put(AuthService.class, new AuthService() {
            @Override
            public void logout() {
            }

            @Override
            public int getKickedClientType() {
                return 0;
            }
        });
        services.put(AuthServiceObserver.class, new AuthServiceObserver() {
            private final List<Observer<StatusCode>> observers = new ArrayList<Observer<StatusCode>>();

            @Override
            public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
                if (register) {
                    observers.add(observer);
                } else {
                    observers.remove(observer);
                }
            }
        });
        services.put(MixPushService.class, new MixPushService() {
            @Override
            public InvocationFuture<Void> enable(boolean enable) {
                return succeeded(null);
            }

            @Override
            public InvocationFuture<Void> setPushNoDisturbConfig(boolean on, String startTime, String stopTime) {
                return succeeded(null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    /**
     * Both toggleNotification and updateStatusBarNotificationConfig only store their value, and
     * nothing here reads it, so no status-bar notification is shown or changed, unlike the SDK,
     * whose notifications follow these settings.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    /** A future whose callback gets onSuccess(result) on the main thread. */
    static <T> InvocationFuture<T> succeeded(final T result) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(final RequestCallback<T> callback) {
                if (callback == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        };
    }
}
