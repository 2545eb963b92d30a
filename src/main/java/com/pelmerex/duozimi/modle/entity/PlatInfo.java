/*
 * Holds the platform settings from the "plat_info" object inside AppOuterInfo, mostly integer
 * flags and strings. The flags stay raw ints, except the phone-binding one, which isBindPhone
 * turns into a boolean.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

public class PlatInfo {

    @SerializedName("flat_name")
    private String flatName;
    @SerializedName("allow_third_login")
    private int allowThirdLogin;
    @SerializedName("allow_web_share")
    private int allowWebShare;
    @SerializedName("bind_phone")
    private int bindPhone;
    @SerializedName("user_agreement")
    private String userAgreement;
    @SerializedName("web_domain")
    private String webDomain;
    @SerializedName("web_phone")
    private String webPhone;

    public String getWebPhone() {
        return webPhone;
    }

    public void setWebPhone(String webPhone) {
        this.webPhone = webPhone;
    }

    public int getAllowThirdLogin() {
        return allowThirdLogin;
    }

    public void setAllowThirdLogin(int allowThirdLogin) {
        this.allowThirdLogin = allowThirdLogin;
    }

    public int getAllowWebShare() {
        return allowWebShare;
    }

    public void setAllowWebShare(int allowWebShare) {
        this.allowWebShare = allowWebShare;
    }

    /**
     * True only for exactly 1; 0, 2, or a missing key (left at 0) all give false. There is no int
     * getter, so callers see only this boolean.
     */
    public boolean isBindPhone() {
        return bindPhone == 1;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Replaces a null name with an empty string and stores it, so later calls and toString see the
     * empty value instead of null.
     */
    public String getFlatName() {
        if (null == flatName) flatName = "";
        return flatName;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    /**
     * Logs bindPhone under the label needBindPhone, and leaves out the agreement, domain and phone
     * fields.
     */
    @Override
    public String toString() {
        return "PlatInfo{" +
                "flatName='" + flatName + '\'' +
                ", allowThirdLogin=" + allowThirdLogin +
                ", allowWebShare=" + allowWebShare +
                ", needBindPhone=" + bindPhone +
                '}';
    }
}
