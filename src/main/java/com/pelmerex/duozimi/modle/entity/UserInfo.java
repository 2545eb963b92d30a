/*
 * Holds a user profile as Gson reads it from JSON, plus a second constructor that builds a minimal
 * user from an id, a nickname and a face image. The fields fall into three groups: annotated ones
 * mapped to snake_case keys, unannotated ones matched by field name, and read-only ones with a
 * getter but no setter. Several counts and money-like values are kept as Strings, so callers must
 * parse them themselves. Serializable lets the whole object pass through Java serialization.
 */
package com.pelmerex.duozimi.modle.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * "mid" fills memberId. The field has a getter but no setter, so only Gson or the
     * three-argument constructor sets it.
     */
    @SerializedName("mid")
    private String memberId;
    /**
     * tencentUid comes from the "tencent_uid" key here, while AccountInfo fills its uid field from
     * "identify". tencentUid has no setter.
     */
    @SerializedName("tencent_uid")
    private String tencentUid;
    @SerializedName("phone")
    private String phone;
    /**
     * "media_token" is the same key that AccountInfo uses for its mediaToken.
     */
    @SerializedName("media_token")
    private String mediaToken;

    /**
     * clientKey has a getter and no setter, and with no annotation Gson matches it by field name
     * under its naming policy.
     */
    private String clientKey;
    /**
     * vipLevel, userLevel and rank are unannotated ints, left at 0 when the JSON lacks them.
     */
    private int vipLevel;
    @SerializedName("true_name")
    private String trueName;
    @SerializedName("user_pic")
    private String userPic;
    /**
     * The keys "give_level" and "get_level" fill giveLevel and targetLevel; note that the second
     * Java name does not echo its key.
     */
    @SerializedName("give_level")
    private int giveLevel;
    @SerializedName("get_level")
    private int targetLevel;
    @SerializedName("nickname")
    private String nickname;
    private int userLevel;
    @SerializedName("user_face")
    private String userFace;
    private int rank;

    /**
     * The extra fields carry no annotation and no logic; each just stores whatever Gson or a
     * setter puts there.
     */
    private String extraText;
    private String extraNote;
    private String extraTag;
    private String extraStatus;
    private String extraValue;
    private String extraLabel;
    private String extraDesc;
    private int extraCount;
    /**
     * giveCoin is a String while ticketCount, read from "get_ticket", is an int, so callers must
     * handle the two differently.
     */
    @SerializedName("give_coin")
    private String giveCoin;
    @SerializedName("get_ticket")
    private int ticketCount;
    /**
     * isFollow is a String, not a boolean, so its values reach callers exactly as sent.
     */
    @SerializedName("isfollow")
    private String isFollow;
    private String extraTitle;
    private String extraRemark;
    private String extraContent;
    /**
     * sessionId has only a getter, so only Gson sets it.
     */
    @SerializedName("session_id")
    private String sessionId;
    private int extraType;
    private int extraFlag;
    /**
     * havePass is a String here, unlike the int that AccountInfo uses for the same "have_pass"
     * key.
     */
    @SerializedName("have_pass")
    private String havePass;
    /**
     * roomId has no setter, and an absent key leaves it at 0.
     */
    @SerializedName("room_id")
    private int roomId;
    /**
     * vipExpireTime is a long, so a value beyond the int range parses without overflow; vipDays
     * next to it stays a String.
     */
    @SerializedName("vip_expire_time")
    private long vipExpireTime;
    @SerializedName("vip_days")
    private String vipDays;
    /**
     * treasureBoxOpen, liveMoney and onLineStatus are all Strings; liveMoney is the only one of
     * them without a setter.
     */
    @SerializedName("treasure_box_open")
    private String treasureBoxOpen;
    @SerializedName("live_money")
    private String liveMoney;
    @SerializedName("on_line_status")
    private String onLineStatus;
    @SerializedName("alipay_code")
    private String alipayCode;
    @SerializedName("wechat_code")
    private String wechatCode;
    private String extraInfo;
    @SerializedName("flag_code")
    private int flagCode;
    /**
     * videoOneOnePrice is a String, so the price text reaches callers unparsed.
     */
    @SerializedName("video_one_one_price")
    private String videoOneOnePrice;
    /**
     * From "sex" through "city", each field has a getter and no setter, so only Gson fills them.
     * fansCount and followCount are Strings, while state is an int.
     */
    @SerializedName("sex")
    private String sex;
    @SerializedName("signature")
    private String signature;
    @SerializedName("fans_count")
    private String fansCount;
    @SerializedName("follow_count")
    private String followCount;
    @SerializedName("state")
    private int state;
    @SerializedName("city")
    private String city;

    /**
     * Gson uses this no-arg constructor, so every field starts as null or 0 and keeps that value
     * for any key the JSON lacks.
     */
    public UserInfo() {
    }

    /**
     * Builds a minimal user with only the member id, nickname and face image set. Every other
     * field stays null or 0; for example, getRank returns 0 and getPhone returns null.
     */
    public UserInfo(String memberId, String nickname, String userFace) {
        this.memberId = memberId;
        this.nickname = nickname;
        this.userFace = userFace;
    }

    public String getMediaToken() {
        return mediaToken;
    }

    public void setMediaToken(String mediaToken) {
        this.mediaToken = mediaToken;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public String getExtraDesc() {
        return extraDesc;
    }

    public void setExtraDesc(String extraDesc) {
        this.extraDesc = extraDesc;
    }

    public String getExtraTitle() {
        return extraTitle;
    }

    public void setExtraTitle(String extraTitle) {
        this.extraTitle = extraTitle;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getExtraRemark() {
        return extraRemark;
    }

    public void setExtraRemark(String extraRemark) {
        this.extraRemark = extraRemark;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public String getExtraStatus() {
        return extraStatus;
    }

    public void setExtraStatus(String extraStatus) {
        this.extraStatus = extraStatus;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public String getGiveCoin() {
        return giveCoin;
    }

    public void setGiveCoin(String giveCoin) {
        this.giveCoin = giveCoin;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public int getFlagCode() {
        return flagCode;
    }

    public void setFlagCode(int flagCode) {
        this.flagCode = flagCode;
    }

    public String getHavePass() {
        return havePass;
    }

    public void setHavePass(String havePass) {
        this.havePass = havePass;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(long vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getVipDays() {
        return vipDays;
    }

    public void setVipDays(String vipDays) {
        this.vipDays = vipDays;
    }

    public int getGiveLevel() {
        return giveLevel;
    }

    public void setGiveLevel(int giveLevel) {
        this.giveLevel = giveLevel;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public void setTargetLevel(int targetLevel) {
        this.targetLevel = targetLevel;
    }

    public String getTreasureBoxOpen() {
        return treasureBoxOpen;
    }

    public void setTreasureBoxOpen(String treasureBoxOpen) {
        this.treasureBoxOpen = treasureBoxOpen;
    }

    public String getLiveMoney() {
        return liveMoney;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public String getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(String onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public String getAlipayCode() {
        return alipayCode;
    }

    public void setAlipayCode(String alipayCode) {
        this.alipayCode = alipayCode;
    }

    public String getWechatCode() {
        return wechatCode;
    }

    public void setWechatCode(String wechatCode) {
        this.wechatCode = wechatCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getVideoOneOnePrice() {
        return videoOneOnePrice;
    }

    public void setVideoOneOnePrice(String videoOneOnePrice) {
        this.videoOneOnePrice = videoOneOnePrice;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public int getState() {
        return state;
    }

    public String getCity() {
        return city;
    }
}
