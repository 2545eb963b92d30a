/*
 * Receives push messages and, for some of them, posts a system notification. onMessage parses the
 * intent's body extra as a push message and reads title, body and flag from its custom JSON. It
 * calls showNotification only when flag is 4 and the app is not in the foreground, and tapping
 * that notification sends a broadcast to NotificationReceiver. Any parsing or display failure is
 * logged and the message is dropped.
 */
package com.pelmerex.duozimi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.receiver.NotificationReceiver;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

public class MDPushIntentService extends UmengMessageService {
    private static final String TAG = MDPushIntentService.class.getName();
    private Gson gson = new Gson();

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String jsonString = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(jsonString));

            JSONObject bodyJson = new JSONObject(uMessage.custom);
            String title = bodyJson.optString("title");
            String description = bodyJson.optString("body");

            // optInt yields 0 for a missing or non-numeric flag, so such messages never notify; a
            // string "4" still counts as 4.
            if (bodyJson.optInt("flag") == 4 && !AppUtils.isAppForeground(context)) {
                showNotification(context, title, description, "");
            }

        } catch (Exception e) {
            Log.e(TAG, "Failed to handle push message", e);
        }
    }

    private void checkFlagTwo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optString("flag").equals("2")) {

            }
        } catch (Exception e) {
        }
    }


    private void showNotification(Context context, String title, String description, String ticker) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent; the broadcast carries no per-message extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
        notification.setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(R.drawable.logo_image_icon)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE))
                .notify(new Random(System.nanoTime()).nextInt(), notification.build());
    }
}
