package com.pelmerex.duozimi.modle.entity.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a post in three sizes: a is the original (full-screen viewer), b the medium one
 * (a post with one picture) and c the thumbnail (two or more pictures). It travels to the viewer
 * in a Parcel.
 */
public class PictureEntity implements Parcelable {

    @SerializedName("pic_url")
    public String a;
    @SerializedName("middle_url")
    public String b;
    @SerializedName("small_url")
    public String c;

    public PictureEntity() {
    }

    protected PictureEntity(Parcel in) {
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.a);
        dest.writeString(this.b);
        dest.writeString(this.c);
    }

    public static final Creator<PictureEntity> CREATOR = new Creator<PictureEntity>() {
        @Override
        public PictureEntity createFromParcel(Parcel source) {
            return new PictureEntity(source);
        }

        @Override
        public PictureEntity[] newArray(int size) {
            return new PictureEntity[size];
        }
    };
}
