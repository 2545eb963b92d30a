/*
 * Gson data holder for one pageModel entry, carrying only an int "type" that defaults to 0 when
 * the key is absent.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.google.gson.annotations.SerializedName;

public class PageModel {
    @Override
    public String toString() {
        return "PageModelBean{" +
                "type=" + type +
                '}';
    }

    @SerializedName("type")
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
