/*
 * Groups three nested objects of one JSON response, keyed "plat_info", "web_info" and "app_info",
 * and Gson builds each one as its own type. A key missing from the JSON leaves that field null.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

public class AppOuterInfo {

    @SerializedName("plat_info")
    private PlatInfo platInfo;
    @SerializedName("web_info")
    private WebDetail webInfo;
    @SerializedName("app_info")
    private AppDetail appInfo;

    public PlatInfo getPlatInfo() {
        return platInfo;
    }

    public void setPlatInfo(PlatInfo platInfo) {
        this.platInfo = platInfo;
    }

    public WebDetail getWebInfo() {
        return webInfo;
    }

    public void setWebInfo(WebDetail webInfo) {
        this.webInfo = webInfo;
    }

    public AppDetail getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppDetail appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Relies on each nested type's own toString: PlatInfo overrides it, while the two nested
     * classes here print the default Object form.
     */
    @Override
    public String toString() {
        return "AppOuterInfo{" +
                "platInfo=" + platInfo +
                ", webInfo=" + webInfo +
                ", appInfo=" + appInfo +
                '}';
    }

    public static class WebDetail {
        private String webName;
    }

    public static class AppDetail {
        private String appName;
    }
}
