/*
 * Holds share content (title, URL, image and text) read from the JSON keys "title", "url", "img"
 * and "content", plus an unannotated shareType. Each field is a plain value with no checks.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareEntity implements Serializable {

    @SerializedName("title")
    private String shareTitle;
    @SerializedName("url")
    private String shareUrl;
    @SerializedName("img")
    private String sharePic;
    @SerializedName("content")
    private String shareContent;

    /**
     * Without SerializedName, Gson matches shareType through its naming policy, and the field
     * stays 0 when the key is absent.
     */
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * sharePic has a setter but no getter, so outside the class its value appears only in
     * toString.
     */
    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    @Override
    public String toString() {
        return "ShareEntity{" +
                "shareTitle='" + shareTitle + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", shareContent='" + shareContent + '\'' +
                '}';
    }

}
