package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;

/**
 * The invitation shown on the match details screen. startTime is in Unix seconds, duration in
 * hours; operateFlag 1 shows the accept and decline buttons.
 */
public class MatchInfo {

    @SerializedName("start_time")
    private long startTime;
    @SerializedName("longtime")
    private int duration;
    @SerializedName("requirement")
    private String requirement;
    @SerializedName("price")
    private int price;
    @SerializedName("label_name")
    private String serviceName;
    @SerializedName("message_content")
    private String leaveMessage;
    @SerializedName("operate_flag")
    private int operateFlag;

    public long getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getRequirement() {
        return requirement;
    }

    public int getPrice() {
        return price;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public int getOperateFlag() {
        return operateFlag;
    }
}
