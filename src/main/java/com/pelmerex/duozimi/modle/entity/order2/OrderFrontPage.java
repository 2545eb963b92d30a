/*
 * Gson target that holds the "single" array as SingleItem objects and the "pageModel" array as
 * PageModel objects, with accessors and a toString that prints both lists.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderFrontPage {

    /**
     * Both lists start empty, so a missing key gives an empty list. An explicit JSON null replaces
     * the list with null.
     */
    @SerializedName("single")
    public List<SingleItem> singles = new ArrayList<>();
    @SerializedName("pageModel")
    public List<PageModel> pageModels = new ArrayList<>();

    @Override
    public String toString() {
        return "OrderFront{" +
                "single=" + singles +
                ", pageModel=" + pageModels +
                '}';
    }

    /**
     * Getters hand back the live list, so edits by callers change this object.
     */
    public List<SingleItem> getSingles() {
        return singles;
    }

    public void setSingles(List<SingleItem> singles) {
        this.singles = singles;
    }

    public List<PageModel> getPageModels() {
        return pageModels;
    }

    public void setPageModels(List<PageModel> pageModels) {
        this.pageModels = pageModels;
    }
}
