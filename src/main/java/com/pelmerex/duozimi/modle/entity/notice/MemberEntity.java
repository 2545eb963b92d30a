/*
 * Describes one member as read by Gson or copied from a UserInfo through fromUserInfo. It is
 * Serializable so it can pass through Java serialization together with its nested TreasureBox.
 * Several accessors read fields whose names differ from them: getSex and setSex use sex2,
 * getSignature and setSignature use sex, and getFollowCount and setFollowCount use signature, and
 * toString labels them the same way. Fields without @SerializedName are matched by their own
 * names, so a JSON "sex" key lands in what getSignature returns. compareTo orders members only by
 * whether payCount exceeds 2.
 */
package com.pelmerex.duozimi.modle.entity.notice;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.UserInfo;

import java.io.Serializable;

/**
 * Implements the raw Comparable, so compareTo takes any Object and treats a non-MemberEntity as
 * equal.
 */
public class MemberEntity implements Serializable, Comparable {

    @SerializedName("mid")
    private String            memberId;
    @SerializedName("nickname")
    private String            nickName;
    @SerializedName("user_face")
    private String            avatarUrl;

    /**
     * Holds the value of getSignature and setSignature, and a JSON "sex" key is parsed into it.
     */
    private String            sex;                              // 签名
    @SerializedName("num")
    private String            tencentNum;                     // 腾讯云号
    @SerializedName("tencent_uid")
    private String            tencentUid;
    @SerializedName("get_ticket")
    private int               ticket;                     // 奖票
    @SerializedName("give_coin")
    private String            giveCoin;
    /**
     * Holds the value of getFollowCount and setFollowCount; a JSON "signature" key is parsed into
     * it.
     */
    private String            signature;               // 关注数量
    private String            fansCount;               // 粉丝数量
    private int               likeCount;                      // 点赞数量
    private int               state;
    private String            city;
    @SerializedName("isfollow")
    private String            isFollow;
    /**
     * Holds the value of getSex and setSex; during parsing only a JSON key "sex2" would fill it.
     */
    private String            sex2;                         // 性别
    @SerializedName("phone")
    private String            phone;
    /**
     * It has no annotation, so Gson fills it only from the key "onVideoChat"; false is also the
     * Java default.
     */
    private boolean           onVideoChat = false;
    @SerializedName("click_like_count")
    private int               clickLikeCount;           // 点赞次数
    @SerializedName("click_like_max")
    private int               clickLikeMax;             // 可点赞次数
    /**
     * TreasureBox is Serializable as well; a non-serializable object here would make Java
     * serialization of the member throw NotSerializableException.
     */
    @SerializedName("treasure_box")
    private TreasureBox       treasureBox;

    /**
     * The fields from extraCount to province carry no annotation, so only JSON keys spelled
     * exactly like the field names fill them.
     */
    private int               extraCount;
    private int               userLevel;
    private int               sortOrder;
    private int               payCount;
    private String            rating;

    private long              lastTime;
    private String            province;
    /**
     * level comes from "get_level" and giveLevel from "give_level", and both are plain ints.
     */
    @SerializedName("get_level")
    private int               level;
    @SerializedName("give_level")
    private int               giveLevel;
    @SerializedName("treasure_box_open")
    private int               treasureBoxOpen;



    public MemberEntity() {

    }

    /**
     * Sets only id, name and avatar; every other field keeps its Java default.
     */
    public MemberEntity(String memberId, String nickName, String avatarUrl) {
        this.memberId = memberId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    /**
     * Copies thirteen values one by one, and every field it does not copy, such as payCount or
     * treasureBox, keeps its default. The value of userInfo.getPhone() goes into locationCode, not
     * into the phone field. A null userInfo throws NullPointerException at the first getter.
     */
    public static MemberEntity fromUserInfo(UserInfo userInfo) {
        MemberEntity memberEntity = new MemberEntity();
        memberEntity.setAvatarUrl(userInfo.getUserFace());
        memberEntity.setNickName(userInfo.getNickname());
        memberEntity.setMemberId(userInfo.getMemberId());
        memberEntity.setSex(userInfo.getSex());
        memberEntity.setSignature(userInfo.getSignature());
        memberEntity.setIsFollow(userInfo.getIsFollow());
        memberEntity.setFansCount(userInfo.getFansCount());
        memberEntity.setFollowCount(userInfo.getFollowCount());
        memberEntity.setTicket(userInfo.getTicketCount());
        memberEntity.setGiveCoin(userInfo.getGiveCoin());
        memberEntity.setState(userInfo.getState());
        memberEntity.setCity(userInfo.getCity());
        memberEntity.setLocationCode(userInfo.getPhone());
        return memberEntity;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    /**
     * Declared apart from the other fields and unannotated, so parsing fills it only from a
     * "locationCode" key.
     */
    private String locationCode;

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getSex() {
        return sex2;
    }

    public void setSex(String sex) {
        sex2 = sex;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return sex;
    }

    public void setSignature(String signature) {
        sex = signature;
    }

    public String getTencentNum() {
        return tencentNum;
    }

    public void setTencentNum(String tencentNum) {
        this.tencentNum = tencentNum;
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

    public String getFollowCount() {
        return signature;
    }

    public void setFollowCount(String followCount) {
        signature = followCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isOnVideoChat() {
        return onVideoChat;
    }

    public void setOnVideoChat(boolean onVideoChat) {
        this.onVideoChat = onVideoChat;
    }

    public int getClickLikeCount() {
        return clickLikeCount;
    }

    public void setClickLikeCount(int clickLickeCount) {
        this.clickLikeCount = clickLickeCount;
    }

    public int getClickLikeMax() {
        return clickLikeMax;
    }

    public void setClickLikeMax(int clickLikeMax) {
        this.clickLikeMax = clickLikeMax;
    }

    public TreasureBox getTreasureBox() {
        return treasureBox;
    }

    public void setTreasureBox(TreasureBox treasureBox) {
        this.treasureBox = treasureBox;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Nested payload for "treasure_box", whose status and address are matched by their own names.
     */
    public static class TreasureBox implements Serializable {

        private int    status;      //是否开启宝箱
        private String address;     //领取宝箱地址

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            return "TreasureBox{" + "status=" + status + ", address='" + address + '\'' + '}';
        }
    }




    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Stores "0" when rating is null, so after the first call the field is never null and later
     * reads return the same string.
     */
    public String getRating() {
        if (rating == null) {
            rating = "0";
        }

        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }


    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getTreasureBoxOpen() {
        return treasureBoxOpen;
    }

    public void setTreasureBoxOpen(int treasureBoxOpen) {
        this.treasureBoxOpen = treasureBoxOpen;
    }

    /**
     * The labels follow the accessors, not the fields: "signature" prints sex, "followcount"
     * prints signature and "sex" prints sex2. rating, payCount and the levels are left out.
     */
    @Override
    public String toString() {
        return "MemberEntity{" +
                "memberId='" + memberId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", signature='" + sex + '\'' +
                ", tencentNum='" + tencentNum + '\'' +
                ", tencentUid='" + tencentUid + '\'' +
                ", ticket=" + ticket +
                ", giveCoin='" + giveCoin + '\'' +
                ", followcount='" + signature + '\'' +
                ", fanscount='" + fansCount + '\'' +
                ", likecount=" + likeCount +
                ", state=" + state +
                ", city='" + city + '\'' +
                ", isFollow='" + isFollow + '\'' +
                ", sex='" + sex2 + '\'' +
                ", isOnVideoChat=" + onVideoChat +
                ", clickLickeCount=" + clickLikeCount +
                ", clickLikeMax=" + clickLikeMax +
                ", treasureBox=" + treasureBox +
                '}';
    }

    /**
     * Members with payCount above 2 come first: 3 versus 2 gives -1, 2 versus 5 gives 1, and 5
     * versus 3 gives 0. Order within each group is left to the sort, so a stable sort such as
     * Collections.sort keeps the input order there.
     */
    @Override
    public int compareTo(Object o) {
        if (o instanceof MemberEntity){
            MemberEntity member = (MemberEntity)o;
            // Compares the two threshold tests rather than the counts, so any pair on the same
            // side of 2 is reported as equal.
            if ((payCount > 2) != (member.payCount > 2)){
                return payCount > 2 ? -1 : 1;
            }
        }
        return 0;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGiveLevel() {
        return giveLevel;
    }

    public void setGiveLevel(int giveLevel) {
        this.giveLevel = giveLevel;
    }
}
