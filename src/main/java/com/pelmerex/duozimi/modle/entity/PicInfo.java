/*
 * Holds a picture id and URL, keyed "pic_id" and "pic_url".
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

public class PicInfo {

    @SerializedName("pic_id")
    private String picId;
    @SerializedName("pic_url")
    private String picUrl;

    /**
     * Gives both fields non-null defaults, an id of "0" and an empty URL. Gson keeps these
     * defaults for any key the JSON leaves out.
     */
    public PicInfo() {
        this.picId = "0";
        this.picUrl = "";
    }

    public PicInfo(String picId, String picUrl) {
        this.picId = picId;
        this.picUrl = picUrl;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
