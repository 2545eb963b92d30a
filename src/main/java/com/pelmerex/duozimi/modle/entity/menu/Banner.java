/*
 * Carries one banner entry filled by Gson from JSON, pairing the address under file_url with the
 * address under activity_url; HomeData holds a list of these.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("file_url")
    public String fileUrl;
    @SerializedName("activity_url")
    public String activityUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
}
