/*
 * Second-level tag: an id and a display name read from "labelid" and "label_name", held in a
 * FirstTagBean's secondTags list.
 */
package com.pelmerex.duozimi.modle.entity.tag;

import com.google.gson.annotations.SerializedName;

public class SecondTagBean {

    @SerializedName("labelid")
    private int labelId;

    @SerializedName("label_name")
    private String labelName;

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key, so printed output matches the raw response fields.
        return "SecendTagBean{" +
                "labelid=" + labelId +
                ", label_name='" + labelName + '\'' +
                '}';
    }
}
