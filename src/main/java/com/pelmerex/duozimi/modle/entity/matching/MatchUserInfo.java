package com.pelmerex.duozimi.modle.entity.matching;

import com.google.gson.annotations.SerializedName;

/**
 * The user behind a match invitation. accountId is the IM account; sex is 1 for a man and 2 for a
 * woman; creditScore runs from 0 to 10.
 */
public class MatchUserInfo {

    @SerializedName("wy_im_accid")
    private String accountId;
    @SerializedName("pic_url")
    private String avatar;
    @SerializedName("sex")
    private int sex;
    @SerializedName("birth_age")
    private String ageGroup;
    @SerializedName("distance")
    private String distance;
    @SerializedName("user_credit")
    private double creditScore;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getDistance() {
        return distance;
    }

    public double getCreditScore() {
        return creditScore;
    }
}
