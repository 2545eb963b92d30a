/*
 * Describes one label as read from JSON by Gson, keeping the row id from id apart from the label
 * id from labelid. Every field has a getter and setter.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so a Label can pass through Java object serialization; every field is a
 * primitive or a String, so the whole object goes with it.
 */
public class Label implements Serializable {

    /**
     * rowId comes from the key id while labelId comes from labelid, so the two are separate
     * numbers and a lookup must use the one it was built on.
     */
    @SerializedName("id")
    public int rowId;
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("labelid")
    public int labelId;
    @SerializedName("labels_desc")
    public String labelsDesc;
    @SerializedName("file_url")
    public String fileUrl;
    /**
     * showTag is an int code copied as sent; no value is checked here.
     */
    @SerializedName("showTag")
    public int showTag;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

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

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getShowTag() {
        return showTag;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }
}
