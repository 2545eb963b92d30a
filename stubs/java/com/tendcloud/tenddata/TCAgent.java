// Stand-in for the TalkingData analytics SDK (not served here): only the members this app calls.
// Analytics has no visible effect on the app, so every call is a no-op.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void init(Context context, String appId, String channelId) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
