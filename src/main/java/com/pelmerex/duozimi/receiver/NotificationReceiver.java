/*
 * Handles taps on push notifications. When the broadcast arrives while the app is not in the
 * foreground, it looks up the app's launcher activity and starts it; otherwise it does nothing
 * visible.
 */
package com.pelmerex.duozimi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.pelmerex.duozimi.AppContext;

public class NotificationReceiver extends BroadcastReceiver {

    private int notifyType;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("DevLog", "----notificationReceiver---" + AppContext.isAppInBackground(context.getApplicationContext()));
        if (intent != null)
            notifyType = intent.getIntExtra("notifi", 0);

        if (!AppUtils.isAppForeground(context)) {
            // 获取该应用的启动页
            String packageName = AppUtils.getAppInfo(context).getPackageName();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A receiver's context is not an activity, so the activity has to be started in a new
            // task.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}
