/*
 * User profile data that Gson maps from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor form a pair: they write and read the twelve
 * fields in the same order with matching int and String calls, and CREATOR links the two for the
 * framework. A new field must go in at the same position in both methods, or every later field
 * reads the wrong bytes.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MineInfoBean implements Parcelable {

    @SerializedName("fans_count")
    public int fansCount;
    @SerializedName("follow_count")
    public int followCount;
    @SerializedName("picid")
    public String picId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("id")
    public int userId;
    @SerializedName("sex")
    public int sex;
    @SerializedName("cityid")
    public String cityId;
    @SerializedName("birth_date")
    public String birthDate;
    /**
     * This JSON key begins with a capital letter, unlike the others, and Gson matches it only when
     * it is written exactly this way.
     */
    @SerializedName("Invite_code")
    public String inviteCode;
    @SerializedName("auth_status")
    public int authStatus;
    @SerializedName("im_message_switch")
    public int imMessageSwitch;
    /**
     * Gson matches the key exactly as written here, so it must agree with the JSON even though the
     * Java field name differs from it.
     */
    @SerializedName("short_message_swith")
    public int shortMessageSwitch;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fansCount);
        dest.writeInt(this.followCount);
        dest.writeString(this.picId);
        dest.writeString(this.nickName);
        dest.writeInt(this.userId);
        dest.writeInt(this.sex);
        dest.writeString(this.cityId);
        dest.writeString(this.birthDate);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.authStatus);
        dest.writeInt(this.imMessageSwitch);
        dest.writeInt(this.shortMessageSwitch);
    }

    public MineInfoBean() {
    }

    /**
     * Reads in the order writeToParcel wrote: two ints, two Strings, two ints, three Strings,
     * three ints.
     */
    protected MineInfoBean(Parcel in) {
        this.fansCount = in.readInt();
        this.followCount = in.readInt();
        this.picId = in.readString();
        this.nickName = in.readString();
        this.userId = in.readInt();
        this.sex = in.readInt();
        this.cityId = in.readString();
        this.birthDate = in.readString();
        this.inviteCode = in.readString();
        this.authStatus = in.readInt();
        this.imMessageSwitch = in.readInt();
        this.shortMessageSwitch = in.readInt();
    }

    public static final Creator<MineInfoBean> CREATOR = new Creator<MineInfoBean>() {
        @Override
        public MineInfoBean createFromParcel(Parcel source) {
            return new MineInfoBean(source);
        }

        @Override
        public MineInfoBean[] newArray(int size) {
            return new MineInfoBean[size];
        }
    };

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its Java field name.
        return "MineInfoBean{" +
                "fans_count=" + fansCount +
                ", follow_count=" + followCount +
                ", picid='" + picId + '\'' +
                ", nick_name='" + nickName + '\'' +
                ", id=" + userId +
                ", sex=" + sex +
                ", cityid='" + cityId + '\'' +
                ", birth_date='" + birthDate + '\'' +
                ", Invite_code='" + inviteCode + '\'' +
                ", auth_status=" + authStatus +
                ", im_message_switch=" + imMessageSwitch +
                ", short_message_swith=" + shortMessageSwitch +
                '}';
    }
}
