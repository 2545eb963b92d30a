/*
 * Holds a member's profile values together with rank and level numbers, as read by Gson. Only
 * allRank, receivedLevel and giveLevel carry @SerializedName. Every other field is filled from a
 * JSON key spelled exactly like the field name, such as "nickName" or "userFace". The avatar is
 * exposed only through getAvatarUrl, which passes the stored userFace to AppHelper.toFullImageUrl
 * instead of returning it as stored.
 */
package com.pelmerex.duozimi.modle.entity.notice;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.utils.toast.AppHelper;

/**
 * Not Serializable, unlike MemberEntity and UserEntity in the same package.
 */
public class RankEntity {

    /**
     * memberId is an int here, while the other member records in this package keep it as a String.
     */
    private int    memberId;
    private String nickName;
    private int    state;
    private String sex;
    /**
     * userPic is an int and userFace is a String; nothing here links the two fields.
     */
    private int    userPic;
    private String userFace;
    private String province;
    private String city;
    private String tencentUid;
    private int    ticket;
    private int    giveCoin;
    private String memCity;
    /**
     * oneOnePrice and onLineStatus are ints here, while UserEntity keeps its onLineStatus as a
     * String.
     */
    private int    oneOnePrice;
    private int    onLineStatus;
    /**
     * The coordinates and geoCode stay as text, and nothing here parses or checks them.
     */
    private String longitude;
    private String latitude;
    private String geoCode;
    private String birthday;
    private int    giveRank;
    private int    rank;
    /**
     * allRank parses from "get_all_rank" and is separate from rank, which has no annotation and
     * reads "rank".
     */
    @SerializedName("get_all_rank")
    private int    allRank;
    /**
     * Read and written through getIsFollowCount and setIsFollowCount; it parses from the key
     * "isFollow".
     */
    private int    isFollow;
    private int    age;
    /**
     * Unannotated, so it parses from "level" and stays separate from receivedLevel, which reads
     * "get_level".
     */
    private int    level;
    @SerializedName("get_level")
    private int    receivedLevel;
    @SerializedName("give_level")
    private int    giveLevel;
    /**
     * Has no annotation and no default, so it stays null unless the JSON has a "remark" key or
     * setRemark is called.
     */
    private String remark;

    public int getAllRank() {
        return allRank;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReceivedLevel() {
        return receivedLevel;
    }

    public void setReceivedLevel(int receivedLevel) {
        this.receivedLevel = receivedLevel;
    }

    public int getGiveLevel() {
        return giveLevel;
    }

    public void setGiveLevel(int giveLevel) {
        this.giveLevel = giveLevel;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserPic() {
        return userPic;
    }

    public void setUserPic(int userPic) {
        this.userPic = userPic;
    }

    /**
     * There is no getUserFace, so a value passed to setUserFace comes back only after
     * AppHelper.toFullImageUrl has processed it, and it may not equal what was stored.
     */
    public String getAvatarUrl() {
        return AppHelper.toFullImageUrl(userFace);
    }

    /**
     * Stores the raw value, and getAvatarUrl is its only reader.
     */
    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public String getMemCity() {
        return memCity;
    }

    public void setMemCity(String memCity) {
        this.memCity = memCity;
    }

    public int getOneOnePrice() {
        return oneOnePrice;
    }

    public void setOneOnePrice(int oneOnePrice) {
        this.oneOnePrice = oneOnePrice;
    }

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGeoCode() {
        return geoCode;
    }

    public void setGeoCode(String geoCode) {
        this.geoCode = geoCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGiveRank() {
        return giveRank;
    }

    public void setGiveRank(int giveRank) {
        this.giveRank = giveRank;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIsFollowCount() {
        return isFollow;
    }

    public void setIsFollowCount(int isFollowCount) {
        this.isFollow = isFollowCount;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Snake-style labels such as "mid" and "user_face" are only text and do not match the JSON
     * keys parsed into these fields. allRank, receivedLevel, giveLevel and remark are not printed,
     * and rank is labelled "get_rank".
     */
    @Override
    public String toString() {
        return "RankEntity{" + "mid=" + memberId + ", nickname='" + nickName + '\'' + ", state=" + state +
               ", sex='" + sex + '\'' + ", user_pic=" + userPic + ", user_face='" + userFace + '\'' +
               ", province='" + province + '\'' + ", city='" + city + '\'' + ", tencent_uid='" + tencentUid + '\'' +
               ", get_ticket=" + ticket + ", give_coin=" + giveCoin + ", memcity='" + memCity + '\'' +
               ", one_one_price=" + oneOnePrice + ", on_line_status=" + onLineStatus + ", longitude='" + longitude +
               '\'' + ", latitude='" + latitude + '\'' + ", geo_code='" + geoCode + '\'' + ", birthday='" + birthday +
               '\'' + ", give_rank=" + giveRank + ", get_rank=" + rank + ", isfollow=" + isFollow + ", age=" + age +
               ", level=" + level + '}';
    }
}
