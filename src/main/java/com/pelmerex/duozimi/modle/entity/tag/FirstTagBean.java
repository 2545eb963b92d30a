/*
 * Gson fills this class from JSON: "label_pid" and "name" map to fields, and the array under "cid"
 * becomes the SecondTagBean list.
 */
package com.pelmerex.duozimi.modle.entity.tag;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// 一级标签，包含二级标签
public class FirstTagBean {

    /**
     * labelPid is private, but name and secondTags are public, so those two can be read without
     * getters.
     */
    @SerializedName("label_pid")
    private int labelPid;

    @SerializedName("name")
    public String name;

    /**
     * Starts as an empty list, so getSecondTags is non-null after construction unless
     * setSecondTags passes null.
     */
    @SerializedName("cid")
    public List<SecondTagBean> secondTags = new ArrayList<>();

    @Override
    public String toString() {
        return "TagFirstBean{" +
                "label_pid=" + labelPid +
                ", name='" + name + '\'' +
                ", cid=" + secondTags +
                '}';
    }

    public int getLabelPid() {
        return labelPid;
    }

    public void setLabelPid(int labelPid) {
        this.labelPid = labelPid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SecondTagBean> getSecondTags() {
        return secondTags;
    }

    public void setSecondTags(List<SecondTagBean> secondTags) {
        this.secondTags = secondTags;
    }
}
