// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> enable(boolean enable);

    InvocationFuture<Void> setPushNoDisturbConfig(boolean on, String startTime, String stopTime);
}
