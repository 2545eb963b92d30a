/*
 * Holds one evaluation as Gson reads it from JSON, mapping server keys such as cdate or
 * evaluate_userid onto fields. SingleProfile keeps a list of these under its evaluate key. The
 * anonymous and authStatus flags arrive as plain ints, so callers compare numeric codes rather
 * than booleans.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

public class Evaluation {
    @SerializedName("cdate")
    public long date;   //评价时间
    @SerializedName("evaluate_userid")
    public int userId;  //评价人id
    @SerializedName("is_anonymous")
    public int anonymous;   //是否匿名
    @SerializedName("evaluate_desc")
    public String desc; //评价内容
    @SerializedName("nikname")
    public String nickname; //昵称
    @SerializedName("auth_status")
    public int authStatus;  // 是否实名
    @SerializedName("pic")
    public String pic;  //头像地址
    /**
     * Starts at -1 so that, when the score key is absent, the object still shows that no score was
     * sent rather than a real 0; Gson keeps this initializer because the class has a no-argument
     * constructor.
     */
    @SerializedName("score")
    public int score = -1;//评分

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }
}
