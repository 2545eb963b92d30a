/*
 * Holds a configuration payload that Gson maps from JSON into three nested sections, each bound by
 * its @SerializedName key rather than by the Java field name. The top-level object only groups
 * these sections; callers read a section through its getter and then read fields on that section.
 * Any section whose key is absent from the JSON stays null, so callers must check it before
 * dereferencing.
 */
package com.pelmerex.duozimi.modle.entity.config;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.event.TradeEntity;

public class ConfigBean {

    /**
     * Reuses TradeEntity from the event package as the shape of the "plat_info" section, so a
     * change to that class changes what this section parses.
     */
    @SerializedName("plat_info")
    private TradeEntity platInfo;

    @SerializedName("oss_info")
    private OssInfo ossInfo;

    @SerializedName("live_info")
    private LiveInfo liveInfo;


    public TradeEntity getPlatInfo() {
        return platInfo;
    }

    public void setPlatInfo(TradeEntity platInfo) {
        this.platInfo = platInfo;
    }

    public OssInfo getOssInfo() {
        return ossInfo;
    }

    public void setOssInfo(OssInfo ossInfo) {
        this.ossInfo = ossInfo;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * Storage connection settings parsed from "oss_info"; every field is a String, so Gson leaves
     * any key missing from the JSON as null.
     */
    public static class OssInfo {

        @SerializedName("oss_AccessKeyId")
        private String accessKeyId;

        @SerializedName("oss_AccessKeySecret")
        private String accessKeySecret;

        @SerializedName("oss_endpoint")
        private String endpoint;

        @SerializedName("oss_bucket")
        private String bucket;

        @SerializedName("oss_img_sp")
        private String imgSp;


        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getImgSp() {
            return imgSp;
        }

        public void setImgSp(String imgSp) {
            this.imgSp = imgSp;
        }

    }


    /**
     * Carries only "link_price", kept as a String, so any numeric use needs parsing by the caller.
     */
    public static class LiveInfo {

        @SerializedName("link_price")
        private String linkPrice;

        public String getLinkPrice() {
            return linkPrice;
        }

        public void setLinkPrice(String linkPrice) {
            this.linkPrice = linkPrice;
        }

    }


}
