/*
 * Gson-mapped fee data: an integer "single_type" plus parallel "x" and "y" float lists, made
 * Parcelable so it can be passed between Android components.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeeBean implements Parcelable {

    @SerializedName("single_type")
    public int singleType;
    @SerializedName("x")
    public List<Float> xList;
    @SerializedName("y")
    public List<Float> yList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.singleType);
        // The reading constructor must follow this exact order: the int first, then the x list,
        // then the y list.
        dest.writeList(this.xList);
        dest.writeList(this.yList);
    }

    public FeeBean() {
    }

    protected FeeBean(Parcel in) {
        this.singleType = in.readInt();
        // The lists are created here before readList fills them, so neither is null after
        // unparceling.
        this.xList = new ArrayList<Float>();
        in.readList(this.xList, Float.class.getClassLoader());
        this.yList = new ArrayList<Float>();
        in.readList(this.yList, Float.class.getClassLoader());
    }

    public static final Creator<FeeBean> CREATOR = new Creator<FeeBean>() {
        @Override
        public FeeBean createFromParcel(Parcel source) {
            return new FeeBean(source);
        }

        @Override
        public FeeBean[] newArray(int size) {
            return new FeeBean[size];
        }
    };
}
