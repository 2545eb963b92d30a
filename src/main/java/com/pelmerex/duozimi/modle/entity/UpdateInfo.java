/*
 * Describes an available app update read from JSON: a version number and name, a download URL,
 * changelog text and an update_open flag. The class only stores these values and does no version
 * comparison itself.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    @SerializedName("versionCode")
    private int versionCode;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @SerializedName("changelog")
    private String changelog;
    /**
     * updateOpen is a raw int with no boolean helper, and an absent key leaves it at 0.
     */
    @SerializedName("update_open")
    private int updateOpen;

    public int getUpdateOpen() {
        return updateOpen;
    }

    public void setUpdateOpen(int updateOpen) {
        this.updateOpen = updateOpen;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    /**
     * Explicit no-arg constructor, which Gson uses when it builds instances.
     */
    public UpdateInfo() {
    }

    /**
     * Prints changelog under the label updateLogo, so log output names it differently from the
     * field.
     */
    @Override
    public String toString() {
        return "UpdateInfo{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", updateLogo='" + changelog + '\'' +
                ", updateOpen=" + updateOpen +
                '}';
    }

}
