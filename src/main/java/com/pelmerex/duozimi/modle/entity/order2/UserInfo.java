/*
 * Gson data holder for one user record in OrderDetailBundle's userinfo list. picid, id, sex,
 * withdrawal and DealCount are ints and the rest are Strings, each with a getter and setter.
 * toString prints all twelve fields.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @Override
    public String toString() {
        // The output includes wy_token as received, so the printed string carries whatever token
        // value the reply held.
        return "OrderUserinfo{" +
                "picid=" + picId +
                ", id=" + id +
                ", nick_name='" + nickName + '\'' +
                ", sex=" + sex +
                ", birth_age='" + birthAge + '\'' +
                ", wy_im_accid='" + imAccid + '\'' +
                ", wy_token='" + token + '\'' +
                ", file_url='" + fileUrl + '\'' +
                ", user_credit='" + userCredit + '\'' +
                ", withdrawal=" + withdrawal +
                ", DealCount=" + dealCount +
                ", distance='" + distance + '\'' +
                '}';
    }

    @SerializedName("picid")
    private int picId;
    /**
     * Like the other int fields, id reads as 0 when its key is absent, which is indistinguishable
     * from an explicit 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("sex")
    private int sex;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * birth_age and distance are kept as Strings, so their text passes through exactly as received
     * and no arithmetic is done on them here.
     */
    @SerializedName("birth_age")
    private String birthAge;
    /**
     * These Java names drop the wy_ prefix of their JSON keys, so search by key when tracing where
     * the values come from.
     */
    @SerializedName("wy_im_accid")
    private String imAccid;
    @SerializedName("wy_token")
    private String token;
    @SerializedName("file_url")
    private String fileUrl;

    public String getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    /**
     * user_credit is a String, so Gson leaves it null when the key is missing.
     */
    @SerializedName("user_credit")
    private String userCredit;

    public int getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(int withdrawal) {
        this.withdrawal = withdrawal;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    /**
     * withdrawal is an int; a missing key reads as 0 and a fractional value fails the parse.
     */
    @SerializedName("withdrawal")
    private int withdrawal;
    /**
     * The key DealCount is capitalised, unlike the others. Gson matches keys case-sensitively, so
     * a reply using dealcount would leave this field at 0.
     */
    @SerializedName("DealCount")
    private int dealCount;

    /**
     * Declared after its accessors, which Java allows; distance stays null when the key is absent.
     */
    @SerializedName("distance")
    private String distance;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthAge() {
        return birthAge;
    }

    public void setBirthAge(String birthAge) {
        this.birthAge = birthAge;
    }

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPicId() {
        return picId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
