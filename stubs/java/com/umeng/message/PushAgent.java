// Stand-in for the Umeng push SDK (not served here): only the members this app calls.
// There is no push server here: register() keeps its callback and stays silent. The service
// class set through setPushIntentServiceClass is kept, so that a test can read it back and start
// it with a message in the "body" extra, as the SDK would.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private IUmengRegisterCallback registerCallback;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        this.registerCallback = callback;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }
}
