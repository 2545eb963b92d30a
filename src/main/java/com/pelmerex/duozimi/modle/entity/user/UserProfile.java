package com.pelmerex.duozimi.modle.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's own profile, returned by register, login, profile update and ID upload.
 * UserInfo.loadUserData copies it into the session. wyImAccid and wyToken are the IM account and
 * token; picId is the avatar URL; loginNumber is 1 on the first login; authStatus is 0 none,
 * 1 verified, 2 under review, 3 rejected; alipayAccount is the withdrawal account; the last three
 * are the do-not-disturb page's settings (1 on).
 */
public class UserProfile {

    @SerializedName("id")
    public int userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("sex")
    public int sex;
    @SerializedName("picid")
    public String picId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("qqid")
    public String qqId;
    @SerializedName("wxid")
    public String wxId;
    @SerializedName("wy_im_accid")
    public String wyImAccid;
    @SerializedName("wy_token")
    public String wyToken;
    @SerializedName("auth_status")
    public int authStatus;
    @SerializedName("login_number")
    public int loginNumber;
    @SerializedName("alipay_account")
    public String alipayAccount;
    @SerializedName("im_message_switch")
    public int imMessageSwitch;
    @SerializedName("short_message_swith")
    public int shortMessageSwitch;
    @SerializedName("reply_content")
    public String replyContent;
}
