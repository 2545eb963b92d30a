/*
 * A Gson model of a payment response. Its fields hold the order parameters a payment call needs,
 * read and written through plain getters and setters, plus a pay_info string.
 */
package com.pelmerex.duozimi.module.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 功能：微信支付返回信息
 */

public class PayEntity {

    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword, so the JSON key "package" is mapped onto packageName.
     */
    @SerializedName("package")
    private String packageName;
    private String partnerid;
    private String prepayid;
    /**
     * The field is an int, so the JSON timestamp must fit in 32 bits for Gson to parse it.
     */
    private int timestamp;
    private String sign;

    @SerializedName("pay_info")
    private String payInfo;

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

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public String toString() {
        // In this output the package value is labelled packageX, not package or packageName.
        return "PayEntity{" +
                "appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageX='" + packageName + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                ", payInfo='" + payInfo + '\'' +
                '}';
    }
}
