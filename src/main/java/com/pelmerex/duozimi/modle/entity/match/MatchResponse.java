package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.menu.SingleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * My match request (info) with the services that answered it (result). result starts empty when
 * the key is missing, since its size is read without a null check.
 */
public class MatchResponse {

    @SerializedName("info")
    private MatchSummary info;
    @SerializedName("result")
    private List<SingleItem> result = new ArrayList<>();

    public MatchSummary getInfo() {
        return info;
    }

    public List<SingleItem> getResult() {
        return result;
    }
}
