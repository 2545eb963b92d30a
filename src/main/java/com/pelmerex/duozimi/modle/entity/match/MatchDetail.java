/*
 * Gson fills the three parts from the userinfo, orderinfo and images keys. Each getter returns its
 * field as it is, so a part missing from the JSON comes back null, since none has a default.
 */
package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.PicInfo;
import com.pelmerex.duozimi.modle.entity.matching.MatchUserInfo;

import java.util.List;

/**
 * Details of one match invitation: who sent it, the invitation and its pictures.
 */
public class MatchDetail {

    @SerializedName("userinfo")
    private MatchUserInfo userInfo;
    @SerializedName("orderinfo")
    private MatchInfo orderInfo;
    @SerializedName("images")
    private List<PicInfo> images;

    public MatchUserInfo getUserInfo() {
        return userInfo;
    }

    public MatchInfo getOrderInfo() {
        return orderInfo;
    }

    public List<PicInfo> getImages() {
        return images;
    }
}
