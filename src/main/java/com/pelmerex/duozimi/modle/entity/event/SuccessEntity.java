/*
 * Wraps one result string that Gson maps from the "succ" key; the only constructor takes that
 * string.
 */
package com.pelmerex.duozimi.modle.entity.event;

import com.google.gson.annotations.SerializedName;

public class SuccessEntity {

    @SerializedName("succ")
    private String success;

    public SuccessEntity(String success) {
        this.success = success;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
