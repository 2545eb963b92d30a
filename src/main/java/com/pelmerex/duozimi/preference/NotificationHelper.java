/*
 * Reads and writes two entries in a private preferences file named "Demo", reached through
 * LoginSession's context: a notification toggle that defaults to on, and a
 * StatusBarNotificationConfig stored as Gson JSON text. Each call opens the preferences anew.
 */
package com.pelmerex.duozimi.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.pelmerex.duozimi.module.login.LoginSession;

/**
 * The IM notification switch and status-bar settings, kept in private preferences.
 */
public class NotificationHelper {

    private static final String TOGGLE_KEY = "notification_toggle";
    private static final String CONFIG_KEY = "status_bar_config";

    public static boolean getNotificationToggle() {
        // Reads true when never written; this class has no writer for the toggle.
        return getPrefs().getBoolean(TOGGLE_KEY, true);
    }

    /** The saved settings, or null when none were saved. */
    public static StatusBarNotificationConfig getStatusBarConfig() {
        String json = getPrefs().getString(CONFIG_KEY, null);
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following get already sees it.
        getPrefs().edit().putString(CONFIG_KEY, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getPrefs() {
        // Every method goes through here, so each one needs LoginSession.getContext() to return a
        // context.
        return LoginSession.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
