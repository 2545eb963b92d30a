/*
 * Holds the account data that a login-style response carries, read by Gson through the
 * SerializedName keys, on top of the code and message that BaseEntity supplies. Every field is
 * plain storage with a matching getter and setter, and no value is checked or derived.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

public class AccountInfo extends BaseEntity {

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * The JSON keys differ from the Java names: "identify" fills tencentUid and "usersig" fills
     * tencentSign. Renaming these fields is harmless, but changing the annotation strings breaks
     * parsing.
     */
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("identify")
    private String tencentUid;
    @SerializedName("usersig")
    private String tencentSign;
    private int level;
    /**
     * havePass is an int here, while UserInfo maps the same "have_pass" key to a String.
     */
    @SerializedName("have_pass")
    private int havePass;
    /**
     * extraInfo and extraData have no SerializedName, so Gson matches them by field name under
     * whatever naming policy its instance uses.
     */
    private String extraInfo;
    @SerializedName("media_token")
    public String mediaToken;
    @SerializedName("wy_token")
    private String wyToken;
    private String extraData;
    @SerializedName("user_coupon")
    public String userCoupon;

    public String getWyToken() {
        return wyToken;
    }

    public void setWyToken(String wyToken) {
        this.wyToken = wyToken;
    }

    public String getMediaToken() {
        return mediaToken;
    }

    public void setMediaToken(String mediaToken) {
        this.mediaToken = mediaToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public String getTencentSign() {
        return tencentSign;
    }

    public void setTencentSign(String tencentSign) {
        this.tencentSign = tencentSign;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getHavePass() {
        return havePass;
    }

    public void setHavePass(int havePass) {
        this.havePass = havePass;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUserCoupon(String userCoupon) {
        this.userCoupon = userCoupon;
    }

    public String getUserCoupon() {
        return userCoupon;
    }

    /**
     * Prints only the session id and the two identity fields, so code, message and the tokens are
     * left out of log output.
     */
    @Override
    public String toString() {
        return "AccountInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", tencentUid='" + tencentUid + '\'' +
                ", tencentSign='" + tencentSign + '\'' +
                '}';
    }
}
