package com.pelmerex.duozimi.config;

import android.os.Environment;

/**
 * App settings.
 */
public class AppConfig {

    /** Whether a first start shows the guide pages. */
    public static boolean guideEnabled = true;

    /** Where downloads and cropped pictures go; ends with "/" because file names are appended. */
    public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/duozimi/";

    /** Root address of the server; ends with "/". The API lives under "api/", web pages under "index/". */
    public static String serverUrl = "http://127.0.0.1:8080/";

    /** The app id that WeChat Pay knows this app by (registered with WeChat). */
    public static String wechatAppId = "appid";
}
