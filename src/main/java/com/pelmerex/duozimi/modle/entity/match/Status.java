package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;

/**
 * State of my match request; 1 means one is open and waiting.
 */
public class Status {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
