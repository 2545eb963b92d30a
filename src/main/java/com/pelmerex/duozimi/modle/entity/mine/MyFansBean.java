package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the fans, follow and black lists: a avatar URL, b nickname, c birth decade, d
 * distance, e signature, f sex (1 = man), k vip flag (0 or 1). followState is 1 when I follow
 * this user.
 */
public class MyFansBean {

    @SerializedName("userid")
    public int userId;
    @SerializedName("relationid")
    public int relationId;
    @SerializedName("is_follow")
    public int followState;
    @SerializedName("pic_url")
    public String a;
    @SerializedName("nick_name")
    public String b;
    @SerializedName("birth_age")
    public String c;
    @SerializedName("distance")
    public String d;
    @SerializedName("user_profile")
    public String e;
    @SerializedName("sex")
    public int f;
    @SerializedName("auth_status")
    public int k;
}
