// Stand-in for the Umeng push SDK (not served here): only the members this app calls.
// The SDK starts this service with the pushed message's JSON in the "body" extra; here a test
// (or anything else) can start the subclass registered through PushAgent the same way.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
