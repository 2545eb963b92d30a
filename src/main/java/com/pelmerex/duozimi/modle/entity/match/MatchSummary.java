package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of my open match request. startTime is in Unix seconds and longTime in hours; they are
 * ints because the order screen reads them back with getIntExtra.
 */
public class MatchSummary {

    @SerializedName("count")
    private int count;
    @SerializedName("start_time")
    private int startTime;
    @SerializedName("longtime")
    private int longTime;
    @SerializedName("address")
    private String address;
    @SerializedName("last_time")
    private String lastTime;

    public int getCount() {
        return count;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getLongTime() {
        return longTime;
    }

    public String getAddress() {
        return address;
    }

    public String getLastTime() {
        return lastTime;
    }
}
