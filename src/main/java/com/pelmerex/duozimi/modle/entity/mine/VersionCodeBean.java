package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version. versionCode is numeric text, read with Integer.parseInt.
 */
public class VersionCodeBean {

    @SerializedName("versionCode")
    public String versionCode;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("downloadUrl")
    public String downloadUrl;
}
