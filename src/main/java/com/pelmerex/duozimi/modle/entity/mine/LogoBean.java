/*
 * Gson-mapped holder for one String field, the JSON "logo" value.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

public class LogoBean {

    @SerializedName("logo")
    public String logo;
}
