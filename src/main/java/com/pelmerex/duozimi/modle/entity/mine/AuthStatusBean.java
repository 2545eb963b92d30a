/*
 * Gson-mapped single integer "auth_status"; Serializable, so it can travel through Java
 * serialization.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthStatusBean implements Serializable {

    @SerializedName("auth_status")
    public int authStatus;
}
