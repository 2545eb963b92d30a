/*
 * Detail record for one service listing, mapped by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step: both
 * handle the twenty-two fields in the same order with matching int, String, double and list calls,
 * and CREATOR builds instances through that constructor. Inserting or reordering a field in only
 * one of the two methods shifts every later read.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailBean implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("cdate")
    public String cdate;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("consult_switch")
    public int consultSwitch;
    @SerializedName("label_name")
    public String labelName;
    @SerializedName("message_switch")
    public int messageSwitch;
    @SerializedName("order_chat_switch")
    public int orderChatSwitch;
    /**
     * Price and message fee are kept as Strings exactly as received, so arithmetic needs parsing
     * by the caller.
     */
    @SerializedName("price")
    public String price;
    /**
     * The coordinates are doubles; if a key is missing, Gson leaves the value at 0.0.
     */
    @SerializedName("sing_latitude")
    public double singLatitude;
    @SerializedName("sing_longitude")
    public double singLongitude;
    @SerializedName("single_content")
    public String singleContent;
    @SerializedName("single_time_interval")
    public String singleTimeInterval;
    @SerializedName("userid")
    public int userId;
    @SerializedName("sing_picid")
    public String singPicId;
    @SerializedName("company_pro")
    public String companyPro;
    @SerializedName("message_fee")
    public String messageFee;
    /**
     * Parallel float lists, with the same keys and parcel handling as in FeeBean.
     */
    @SerializedName("x")
    public List<Float> xList;
    @SerializedName("y")
    public List<Float> yList;
    @SerializedName("labelid")
    public int labelId;
    @SerializedName("long_time_limit")
    public int longTimeLimit;
    @SerializedName("single_type")
    public int singleType;

    @SerializedName("address")
    public String address;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.cdate);
        dest.writeString(this.cityName);
        dest.writeInt(this.consultSwitch);
        dest.writeString(this.labelName);
        dest.writeInt(this.messageSwitch);
        dest.writeInt(this.orderChatSwitch);
        dest.writeString(this.price);
        dest.writeDouble(this.singLatitude);
        dest.writeDouble(this.singLongitude);
        dest.writeString(this.singleContent);
        dest.writeString(this.singleTimeInterval);
        dest.writeInt(this.userId);
        dest.writeString(this.singPicId);
        dest.writeString(this.companyPro);
        dest.writeString(this.messageFee);
        // Lists go through writeList, which records each element's type, so null or empty lists
        // are accepted here.
        dest.writeList(this.xList);
        dest.writeList(this.yList);
        dest.writeInt(this.labelId);
        dest.writeInt(this.longTimeLimit);
        dest.writeInt(this.singleType);
        dest.writeString(this.address);
    }

    public ServiceDetailBean() {
    }

    protected ServiceDetailBean(Parcel in) {
        this.id = in.readInt();
        this.cdate = in.readString();
        this.cityName = in.readString();
        this.consultSwitch = in.readInt();
        this.labelName = in.readString();
        this.messageSwitch = in.readInt();
        this.orderChatSwitch = in.readInt();
        this.price = in.readString();
        // The doubles must be read with readDouble to match writeDouble; any other read here would
        // shift every value after it.
        this.singLatitude = in.readDouble();
        this.singLongitude = in.readDouble();
        this.singleContent = in.readString();
        this.singleTimeInterval = in.readString();
        this.userId = in.readInt();
        this.singPicId = in.readString();
        this.companyPro = in.readString();
        this.messageFee = in.readString();
        // The lists are created before readList fills them, so xList and yList are never null
        // after unparceling.
        this.xList = new ArrayList<Float>();
        in.readList(this.xList, Float.class.getClassLoader());
        this.yList = new ArrayList<Float>();
        in.readList(this.yList, Float.class.getClassLoader());
        this.labelId = in.readInt();
        this.longTimeLimit = in.readInt();
        this.singleType = in.readInt();
        // address is the last value in both methods; a field added after it must be added after it
        // in both.
        this.address = in.readString();
    }

    /**
     * newArray only allocates the array; its elements are filled in later by createFromParcel.
     */
    public static final Parcelable.Creator<ServiceDetailBean> CREATOR = new Parcelable.Creator<ServiceDetailBean>() {
        @Override
        public ServiceDetailBean createFromParcel(Parcel source) {
            return new ServiceDetailBean(source);
        }

        @Override
        public ServiceDetailBean[] newArray(int size) {
            return new ServiceDetailBean[size];
        }
    };
}
