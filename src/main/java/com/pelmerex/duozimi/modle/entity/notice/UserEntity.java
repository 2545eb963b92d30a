/*
 * Holds a user profile together with values such as token, sessionKey, alipayCode and wechatCode,
 * as read by Gson and carried by Java serialization. Fields with @SerializedName take snake_case
 * keys. The rest, such as token, gender or coinCount, are filled only from keys spelled like the
 * field name. Several values that look numeric, such as vipDays, liveMoney and videoOneOnePrice,
 * are kept as strings, so callers parse them. A few fields have getters but no setters, so only
 * parsing or the constructor can set them.
 */
package com.pelmerex.duozimi.modle.entity.notice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserEntity implements Serializable {
    @SerializedName("mid")
    private String        memberId;

    /**
     * tencentUid parses from "tencent_uid" and has no setter here.
     */
    @SerializedName("tencent_uid")
    private String        tencentUid;

    @SerializedName("phone")
    private String        phone;

    /**
     * mediaToken reads "media_token" and is separate from token, which has no annotation and reads
     * "token".
     */
    @SerializedName("media_token")
    private String        mediaToken;

    @SerializedName("nickname")
    private String        nickName;

    @SerializedName("user_pic")
    private String        userPic;

    @SerializedName("user_face")
    private String        userFace;

    private String        version;

    private String        token;

    /**
     * sessionKey is unannotated and separate from sessionId, which parses from "session_id" and
     * has no setter.
     */
    private String        sessionKey;

    /**
     * authState is an int read from the key "authState", and nothing here checks its value.
     */
    private int           authState;

    private String city;

    private String province;

    private String signature;

    private String company;

    private String occupation;

    private String ticketNumber;
    private String extra;

    /**
     * ticket reads "get_ticket", while ticketCount and ticketNumber are separate unannotated
     * fields, and nothing here keeps them in step.
     */
    @SerializedName("get_ticket")
    private int           ticket;             //奖票
    @SerializedName("give_coin")
    private String        giveCoin;
    @SerializedName("isfollow")
    private String        isFollow;
    private int           ticketCount;
    private int           giftCount;
    /**
     * flagCode is an int read from "flag_code", unlike most codes here, which are strings.
     */
    @SerializedName("flag_code")
    private int           flagCode;
    /**
     * roomState is unannotated and has a setter, unlike roomId, which parses from "room_id" and
     * has no setter.
     */
    private int           roomState;


    @SerializedName("have_pass")
    private String        havePass;

    /**
     * gender is an int with no annotation, so it parses from the key "gender"; this class has no
     * sex field.
     */
    private int           gender;

    @SerializedName("session_id")
    private String          sessionId;

    @SerializedName("room_id")
    private int             roomId;

    @SerializedName("give_level")
    private int             giveLevel;

    /**
     * level reads "get_level" and giveLevel reads "give_level", the same keys MemberEntity uses.
     */
    @SerializedName("get_level")
    private int             level;

    /**
     * A long whose unit this class does not fix; vipDays beside it is text.
     */
    @SerializedName("vip_expire_time")
    private long            vipExpireTime;

    @SerializedName("vip_days")
    private String         vipDays;

    /**
     * A String here, while MemberEntity keeps its treasureBoxOpen as an int read from the same
     * key.
     */
    @SerializedName("treasure_box_open")
    private String         treasureBoxOpen;

    @SerializedName("live_money")
    private String         liveMoney;

    /**
     * coinCount has no annotation, so during parsing only a "coinCount" key fills it, and it stays
     * 0 otherwise.
     */
    private int            coinCount;

    /**
     * onLineStatus is a String here, while RankEntity stores its onLineStatus as an int.
     */
    @SerializedName("on_line_status")
    private String         onLineStatus;

    /**
     * alipayCode and wechatCode come from snake_case keys and have setters as well as getters.
     */
    @SerializedName("alipay_code")
    private String         alipayCode;

    @SerializedName("wechat_code")
    private String         wechatCode;

    /**
     * pendingState has no annotation and is kept as text, so it parses from "pendingState".
     */
    private String         pendingState;

    /**
     * Kept as text from "video_one_one_price", whereas RankEntity keeps oneOnePrice as an int.
     */
    @SerializedName("video_one_one_price")
    private String         videoOneOnePrice;

    private String         authCode;

    @SerializedName("true_name")
    private String trueName;

    /**
     * The no-argument constructor lets Gson create instances and leaves every field at its Java
     * default until parsing fills it.
     */
    public UserEntity() {
    }

    /**
     * Sets only memberId, nickName and userFace; memberId has no setter, so only this constructor
     * and parsing can assign it.
     */
    public UserEntity(String memberId, String nickName, String userFace) {
        this.memberId = memberId;
        this.nickName = nickName;
        this.userFace = userFace;
    }

    public String getMediaToken() {
        return mediaToken;
    }

    public void setMediaToken(String mediaToken) {
        this.mediaToken = mediaToken;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    /**
     * sessionId, memberId, tencentUid, roomId, liveMoney and authCode have getters only in this
     * class.
     */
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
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

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTreasureBoxOpen() {
        return treasureBoxOpen;
    }

    public void setTreasureBoxOpen(String treasureBoxOpen) {
        this.treasureBoxOpen = treasureBoxOpen;
    }

    /**
     * There is no setter, so the value is whatever the "live_money" key held, or null.
     */
    public String getLiveMoney() {
        return liveMoney;
    }

    public int getCoinCount(){
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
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

    public String getPendingState() {
        return pendingState;
    }

    public void setPendingState(String pendingState) {
        this.pendingState = pendingState;
    }

    public String getVideoOneOnePrice() {
        return videoOneOnePrice;
    }

    public void setVideoOneOnePrice(String videoOneOnePrice) {
        this.videoOneOnePrice = videoOneOnePrice;
    }

    /**
     * authCode has no annotation and no setter, so only a JSON key "authCode" can fill it.
     */
    public String getAuthCode() {
        return authCode;
    }
}
