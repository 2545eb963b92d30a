/*
 * Holds a user's profile as read by Gson: identity and contact strings, counters, status flags,
 * plus the SingleItem list under singles and the Dynamic list under dynamics. sex, isFollow and
 * the counters start at -1, so after parsing -1 marks a key the JSON left out. onlineStatus,
 * inviteCode and authStatus have no initializer and read 0 instead.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {


    /**
     * otherId is a String, unlike the int user ids in SingleItem and SingleProfile, so comparing
     * them needs a conversion.
     */
    @SerializedName("otherid")
    public String otherId;
    @SerializedName("user_profile")
    public String userProfile;
    /**
     * sex starts at -1 so an absent key stays distinguishable from a code of 0.
     */
    @SerializedName("sex")
    public int sex = -1;
    @SerializedName("nick_name")
    public String nickName;
    /**
     * picId and picUrl come from separate keys; nothing here links one to the other.
     */
    @SerializedName("picid")
    public String picId;
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("phone")
    public String phone;
    @SerializedName("between_way")
    public String betweenWay;
    /**
     * onlineStatus is filled from the key onlie_status, matched letter for letter, so a response
     * using any other key leaves the field at 0.
     */
    @SerializedName("onlie_status")
    public int onlineStatus;
    @SerializedName("birth_age")
    public String birthAge;
    @SerializedName("city")
    public String city;
    /**
     * pointNumber, fansCount and tradeNumber, like delNumber below, start at -1, so -1 after
     * parsing means the key was not in the JSON while 0 is a real count.
     */
    @SerializedName("point_number")
    public int pointNumber = -1;
    @SerializedName("fans_count")
    public int fansCount = -1;
    @SerializedName("trade_number")
    public int tradeNumber = -1;
    /**
     * userBalance and userCredit are Strings copied as sent; any arithmetic needs parsing first,
     * and null means the key was absent.
     */
    @SerializedName("user_balance")
    public String userBalance;
    @SerializedName("user_credit")
    public String userCredit;
    @SerializedName("del_number")
    public int delNumber = -1;

    /**
     * isFollow is an int code, not a boolean, and stays -1 when the key is absent.
     */
    @SerializedName("is_follow")
    public int isFollow = -1;
    /**
     * The key Invite_code is matched with its capital I, and the value is held as an int, so a
     * code is only ever a whole number here.
     */
    @SerializedName("Invite_code")
    public int inviteCode;
    @SerializedName("auth_status")
    public int authStatus;

    /**
     * singles and dynamics start empty, so a missing key leaves an empty list; their setters
     * replace the list reference as passed.
     */
    @SerializedName("singles")
    public List<SingleItem> singles = new ArrayList<>();
    @SerializedName("dynamics")
    public List<Dynamic> dynamics = new ArrayList<>();
    @SerializedName("wy_im_accid")
    public String wyImAccid;

    public String getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getBirthAge() {
        return birthAge;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDelNumber(int delNumber) {
        this.delNumber = delNumber;
    }

    public int getInviteCode() {
        return inviteCode;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setBetweenWay(String betweenWay) {
        this.betweenWay = betweenWay;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setWyImAccid(String wyImAccid) {
        this.wyImAccid = wyImAccid;
    }

    public String getCity() {
        return city;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBetweenWay() {
        return betweenWay;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getTradeNumber() {
        return tradeNumber;
    }

    public int getDelNumber() {
        return delNumber;
    }

    public List<SingleItem> getSingles() {
        return singles;
    }

    public List<Dynamic> getDynamics() {
        return dynamics;
    }

    public String getWyImAccid() {
        return wyImAccid;
    }

    public void setSingles(List<SingleItem> singles) {
        this.singles = singles;
    }

    public void setDynamics(List<Dynamic> dynamics) {
        this.dynamics = dynamics;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setTradeNumber(int tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setBirthAge(String birthAge) {
        this.birthAge = birthAge;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }
}
