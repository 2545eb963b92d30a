package com.pelmerex.duozimi.modle.entity.match;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reference price curve of a tag in a city: xs are prices and ys the values paired with them by
 * index.
 */
public class Coordinates {

    @SerializedName("x")
    private List<Float> xs;
    @SerializedName("y")
    private List<Float> ys;

    public List<Float> getXs() {
        return xs;
    }

    public List<Float> getYs() {
        return ys;
    }
}
