package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a match reply. vip is 0 or 1; time is in Unix seconds.
 */
public class Message2 {

    @SerializedName("pic_url")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("auth_status")
    private int vip;
    @SerializedName("cdate")
    private long time;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getVip() {
        return vip;
    }

    public long getTime() {
        return time;
    }
}
