package com.pelmerex.duozimi.modle.entity.user;

/**
 * Values of a third-party sign-in, carried to the login call: name holds the platform uid, mobile
 * the platform nickname, signature the gender ("0" man, "1" otherwise) and uid the login mode.
 */
public class Account {

    private String name;
    private String mobile;
    private String avatar;
    private String signature;
    private int uid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
