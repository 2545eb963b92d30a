/*
 * Collects one home response: a list of Banner entries, a list of SingleItem entries and the
 * emptyurl string, each filled by Gson from the key named on its field. Both lists start empty, so
 * a response that leaves out banners or homes yields an empty list rather than null.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeData {
    @SerializedName("banners")
    public List<Banner> banners = new ArrayList<>();
    @SerializedName("homes")
    public List<SingleItem> homes = new ArrayList<>();
    @SerializedName("emptyurl")
    public String emptyUrl;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<SingleItem> getHomes() {
        return homes;
    }

    public void setHomes(List<SingleItem> homes) {
        this.homes = homes;
    }

    public String getEmptyUrl() {
        return emptyUrl;
    }

    public void setEmptyUrl(String emptyUrl) {
        this.emptyUrl = emptyUrl;
    }
}
