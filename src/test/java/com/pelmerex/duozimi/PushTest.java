/*
 * Checks how push messages become notifications. push builds the nested JSON message and runs it
 * through the service class that PushAgent reports. inFront sets the app's process importance
 * through the shadow ActivityManager. A flag-4 message raises a notification only when the app is
 * in the background. Tapping it goes to NotificationReceiver, which opens LauncherActivity only
 * while the app is not in front. Both tests share the Robolectric application and its shadowed
 * system services.
 */
package com.pelmerex.duozimi;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.pelmerex.duozimi.receiver.NotificationReceiver;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;
import com.pelmerex.duozimi.service.MDPushIntentService;
import com.umeng.message.PushAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: the service the app registers turns them into notifications that open the app. */
public class PushTest extends AppTest {

    /**
     * Every shadow lookup in these tests goes through this one application, so process importance,
     * notifications and started activities are all read from the same place.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Makes the app's process the foreground one, or a background one. */
    private void inFront(boolean front) {
        // The entry uses this process's pid and the app's package, so code that looks up the
        // running process finds it. setProcesses replaces the whole list, so each call overrides
        // the previous state.
        ActivityManager.RunningAppProcessInfo info =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        info.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /** Hands a message to the push service the app registered, as the push SDK does. */
    private void push(int flag, String title) throws Exception {
        // The custom payload is nested as a string, not an object, inside body.custom. For push(4,
        // "New order") it is {"title":"New order","body":"details","flag":4}, and the title shown
        // comes from here rather than the outer "t".
        JSONObject custom = new JSONObject().put("title", title).put("body", "details").put("flag", flag);
        JSONObject message = new JSONObject().put("msg_id", "m1")
                .put("body", new JSONObject().put("title", "t").put("text", "x").put("custom", custom.toString()));
        Intent intent = new Intent().putExtra("body", message.toString());
        // The service class is taken from PushAgent, so the test runs whatever the app registered.
        // handleIntent runs the service on this thread, so notifications exist once it returns.
        Robolectric.buildIntentService(PushAgent.getInstance(app).getPushIntentServiceClass(), intent)
                .create().handleIntent();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aFlagFourMessageInTheBackgroundBecomesANotificationWhoseTapOpensTheApp() throws Exception {
        assertEquals(MDPushIntentService.class, PushAgent.getInstance(app).getPushIntentServiceClass());
        inFront(false);
        push(4, "New order");

        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New order", shadowOf(notification).getContentTitle().toString());
        assertEquals(R.drawable.logo_image_icon, notification.getSmallIcon().getResId());

        // contentIntent is a PendingIntent; the shadow gives back the Intent it wraps, which is
        // delivered to the receiver by hand below.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        new NotificationReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());

        // The same tap intent is sent again with the app in front, and this time no activity may
        // start.
        inFront(true);
        new NotificationReceiver().onReceive(app, tap);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void messagesInFrontOrWithAnotherFlagShowNoNotification() throws Exception {
        // Two cases: flag 4 while in front, and flag 2 while in the background. Neither may post
        // anything.
        inFront(true);
        push(4, "New order");
        inFront(false);
        push(2, "Matched");
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
