/*
 * Holds one tab's name, content, image string, tag flag, label description and file URL, as read
 * by Gson. The public fields and the accessors reach the same storage.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabInfo implements Serializable {

    /**
     * Most keys here are camelCase and equal to the field names. Only "labels_desc" and "file_url"
     * use underscores, so those two annotations are the only ones that change the name.
     */
    @SerializedName("tabName")
    public String tabName;

    @SerializedName("tabContent")
    public String tabContent;

    @SerializedName("imageStr")
    public String imageStr;

    /**
     * showTag is an int and is left at 0 when the key is missing.
     */
    @SerializedName("showTag")
    public int showTag;

    @SerializedName("labels_desc")
    public String labelsDesc;

    @SerializedName("file_url")
    public String fileUrl;


    public String getLabelsDesc() {
        return labelsDesc;
    }

    public void setLabelsDesc(String labelsDesc) {
        this.labelsDesc = labelsDesc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabContent() {
        return tabContent;
    }

    public void setTabContent(String tabContent) {
        this.tabContent = tabContent;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public int getShowTag() {
        return showTag;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }
}
