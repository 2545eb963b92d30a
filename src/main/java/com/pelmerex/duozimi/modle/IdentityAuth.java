package com.pelmerex.duozimi.modle;

import com.google.gson.annotations.SerializedName;

/**
 * Zhima identity check start: the biz number to query later and the URL to open in Alipay.
 */
public class IdentityAuth {

    @SerializedName("biz_no")
    private String bizNo;
    @SerializedName("url")
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public String getUrl() {
        return url;
    }
}
