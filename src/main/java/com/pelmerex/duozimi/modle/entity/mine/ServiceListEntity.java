package com.pelmerex.duozimi.modle.entity.mine;

import com.google.gson.annotations.SerializedName;

/**
 * One of my services: c label name, d least hours, e picture URL, f price, i price type (1 per
 * time, 2 per hour), j time interval text. status is 1 while the service is switched on.
 */
public class ServiceListEntity {

    @SerializedName("id")
    public int serviceId;
    @SerializedName("status")
    public int status;
    @SerializedName("label_name")
    public String c;
    @SerializedName("long_time_limit")
    public int d;
    @SerializedName("sing_pic_url")
    public String e;
    @SerializedName("price")
    public String f;
    @SerializedName("single_type")
    public int i;
    @SerializedName("single_time_interval")
    public String j;
}
