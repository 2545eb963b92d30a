// Stand-in for the NetEase NIM SDK (not served here): only the members this app calls.
// Plain settings holder; the app stores it with Gson, so it holds only simple fields.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public String notificationSound;
    public boolean vibrate = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent = false;
    public boolean downTimeToggle = false;
    public String downTimeBegin;
    public String downTimeEnd;
    public int notificationSmallIconId;
}
