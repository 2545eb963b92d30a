/*
 * Holds one entry of the dynamics list in UserProfile; title has no accessors, while the picture
 * address from dynamic_pic_url has both.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

public class Dynamic {
    public String title;
    @SerializedName("dynamic_pic_url")
    public String dynamicPicUrl;


    public String getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    public void setDynamicPicUrl(String dynamicPicUrl) {
        this.dynamicPicUrl = dynamicPicUrl;
    }
}
