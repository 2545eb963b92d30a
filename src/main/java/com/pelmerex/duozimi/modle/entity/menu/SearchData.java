/*
 * Holds two lists of TagEntity read from JSON: hot labels from hotlabels and search results from
 * searchlist. Both start as empty lists, so a missing key leaves an empty list rather than null,
 * while the setters replace the list reference as passed.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchData {
    @SerializedName("hotlabels")
    public List<TagEntity> hotLabels = new ArrayList<>();
    @SerializedName("searchlist")
    public List<TagEntity> searchList = new ArrayList<>();

    public List<TagEntity> getHotLabels() {
        return hotLabels;
    }

    public void setHotLabels(List<TagEntity> hotLabels) {
        this.hotLabels = hotLabels;
    }

    public List<TagEntity> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<TagEntity> searchList) {
        this.searchList = searchList;
    }
}
