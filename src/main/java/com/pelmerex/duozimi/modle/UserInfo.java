package com.pelmerex.duozimi.modle;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.modle.entity.TagEntity;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the user's local state, kept across restarts as JSON in private
 * preferences. Several members hold values that their names don't say; each field tells what it
 * holds.
 */
public class UserInfo {

    private static final String PREFS = "user_info";
    private static UserInfo instance;

    private UserProfile userData;
    /** The signed-in user's id */
    private int sex;
    /** How the user signed in: 0 signed out, 1 phone, 2 QQ, 3 WeChat */
    private int userType;
    /** How the user signed in last, kept across sign-outs */
    private int score;
    /** How many times the user has signed in; 1 on the first sign-in */
    private int orderCount;
    /** The IM account */
    private String sessionToken;
    /** The IM token */
    private String refreshToken;
    /** The phone number */
    private String company;
    /** The nickname */
    private String idType;
    /** The QQ id */
    private String userName;
    /** The WeChat id */
    private String phone;
    /** The nickname shown with the user's comments */
    private String wechat;
    /** The avatar URL */
    private String job;
    /** The sex: 1 male, 2 female, 0 not set */
    private int status;
    /** The certification: 0 none, 1 verified, 2 pending, 3 refused */
    private int vipLevel;
    private int vipDays;
    /** The Alipay account for withdrawals */
    private String deviceId;
    /** The city */
    private String bankName;
    /** The city without its suffix */
    private String bankBranch;
    /** The longitude */
    private String balance;
    /** The latitude */
    private String frozenBalance;
    /** The match draft's place */
    private double latitude;
    private double longitude;
    /** The match draft: city */
    private String address;
    /** The match draft: tag name */
    private String city;
    /** The match draft: tag id */
    private int points;
    /** The match draft: description */
    private String province;
    /** The match draft: time */
    private String district;
    /** The match draft: total time */
    private long lastLoginTime;
    /** The match draft: how long to wait */
    private String inviteCode;
    /** The match draft: distance */
    private String parentCode;
    /** The match draft: sex wanted */
    private int levelTag;
    /** The match draft: price */
    private String signature;
    /** 1 while a match request is active */
    private int fansCount;
    /** The count of unread match replies */
    private int followCount;
    /** The category screen's guide overlay: step 1, then 2, then 3 once passed */
    private int state = 1;
    /** The first-run overlay's step */
    private int role = 1;
    /** The search history */
    private List<TagEntity> list = new ArrayList<>();
    /** The version of the app being downloaded */
    private String extraInfo;
    /** The IM auto-reply text */
    private String bankCard;
    /** The IM reminder setting */
    private int loginCount;
    /** The do-not-disturb setting */
    private int rank;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            String json = getPrefs().getString(PREFS, null);
            instance = json == null ? new UserInfo() : new Gson().fromJson(json, UserInfo.class);
        }
        return instance;
    }

    private static SharedPreferences getPrefs() {
        return AppContext.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save() {
        getPrefs().edit().putString(PREFS, new Gson().toJson(this)).apply();
    }

    /**
     * Signs the user out: everything goes but the way the user signed in last.
     */
    public void reset() {
        int lastScore = score;
        instance = new UserInfo();
        instance.score = lastScore;
        instance.save();
    }

    public void loadUserData(UserProfile profile) {
        userData = profile;
        sex = profile.userId;
        orderCount = profile.loginNumber;
        sessionToken = profile.wyImAccid;
        refreshToken = profile.wyToken;
        company = profile.phone;
        idType = profile.nickName;
        wechat = profile.nickName;
        userName = profile.qqId;
        phone = profile.wxId;
        job = profile.picId;
        status = profile.sex;
        vipLevel = profile.authStatus;
        deviceId = profile.alipayAccount;
        loginCount = profile.imMessageSwitch;
        rank = profile.shortMessageSwitch;
        bankCard = profile.replyContent;
    }

    public UserProfile getUserData() {
        return userData;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /** The signed-in user's id, as getSex() gives it. */
    public int getUserId() {
        return sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIdType() {
        return idType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getJob() {
        return job;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getVipDays() {
        return vipDays;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(String frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public int getLevelTag() {
        return levelTag;
    }

    public void setLevelTag(int levelTag) {
        this.levelTag = levelTag;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public List<TagEntity> getList() {
        return list;
    }

    public void setList(List<TagEntity> list) {
        this.list = list;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
