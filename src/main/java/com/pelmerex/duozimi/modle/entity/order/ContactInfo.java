/*
 * Plain holder with no JSON mapping, filled through setters and read through getters. lastMessage
 * and time have only setters here, while email and remark have getters but no setter in this
 * class.
 */
package com.pelmerex.duozimi.modle.entity.order;

/**
 * One contact row of the chat list, filled locally.
 */
public class ContactInfo {

    private String accid;
    private String nickname;
    private String lastMessage;
    private String time;
    private String email;
    private String remark;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEmail() {
        return email;
    }

    public String getRemark() {
        return remark;
    }
}
