/*
 * A Serializable Gson model with the same payment parameters as PayEntity. It reads the package
 * value from the JSON key "old_package" instead of "package". Being Serializable, it can travel in
 * an Intent extra or a Bundle.
 */
package com.pelmerex.duozimi.module.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayInfo implements Serializable{

    /**
     * This field is public and is also wrapped by getPayInfo and setPayInfo, so it can be read or
     * set either way.
     */
    @SerializedName("pay_info")
    public String pay_info;
    @SerializedName("appid")
    private String appid;
    @SerializedName("noncestr")
    private String noncestr;
    @SerializedName("old_package")
    private String oldPackage;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    /**
     * The field is an int, so the JSON timestamp must fit in 32 bits for Gson to parse it.
     */
    @SerializedName("timestamp")
    private int timestamp;
    @SerializedName("sign")
    private String sign;

    @Override
    public String toString() {
        // Prints under the name PayInfoBean with the JSON key names, so log lines show old_package
        // rather than oldPackage.
        return "PayInfoBean{" +
                "pay_info='" + pay_info + '\'' +
                ", appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", old_package='" + oldPackage + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                '}';
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getOldPackage() {
        return oldPackage;
    }

    public void setOldPackage(String oldPackage) {
        this.oldPackage = oldPackage;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPayInfo() {
        return pay_info;
    }

    public void setPayInfo(String payInfo) {
        this.pay_info = payInfo;
    }
}
