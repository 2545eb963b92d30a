/*
 * Gson fills the wallet fields from JSON, and Parcelable lets the same object pass between Android
 * components. writeToParcel writes the six fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. Money amounts stay text as sent; only the coupon
 * count and withdrawal status are ints.
 */
package com.pelmerex.duozimi.modle.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wallet state. withdrawStatus 1, 2 or 4 blocks a new withdrawal, and statusMessage says why. It
 * travels to the withdrawal screen in a Parcel.
 */
public class WalletRemainBean implements Parcelable {

    @SerializedName("balance")
    public String balance;
    @SerializedName("coupon_count")
    public int couponCount;
    @SerializedName("withdraw_money")
    public String withdrawMoney;
    @SerializedName("remain_money")
    public String remainMoney;
    @SerializedName("withdraw_status")
    public int withdrawStatus;
    @SerializedName("status_message")
    public String statusMessage;

    public WalletRemainBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly (string, int, string, string, int,
     * string). Swapping two lines would put values in the wrong fields or read an int where a
     * string was written.
     */
    protected WalletRemainBean(Parcel in) {
        this.balance = in.readString();
        this.couponCount = in.readInt();
        this.withdrawMoney = in.readString();
        this.remainMoney = in.readString();
        this.withdrawStatus = in.readInt();
        this.statusMessage = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
        dest.writeInt(this.couponCount);
        dest.writeString(this.withdrawMoney);
        dest.writeString(this.remainMoney);
        dest.writeInt(this.withdrawStatus);
        dest.writeString(this.statusMessage);
    }

    /**
     * Android finds this static field by name to rebuild the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<WalletRemainBean> CREATOR = new Creator<WalletRemainBean>() {
        @Override
        public WalletRemainBean createFromParcel(Parcel source) {
            return new WalletRemainBean(source);
        }

        @Override
        public WalletRemainBean[] newArray(int size) {
            return new WalletRemainBean[size];
        }
    };

    @Override
    public String toString() {
        return "WalletRemainBean{" +
                "balance='" + balance + '\'' +
                ", coupon_count=" + couponCount +
                ", withdraw_money='" + withdrawMoney + '\'' +
                ", remain_money='" + remainMoney + '\'' +
                ", withdraw_status=" + withdrawStatus +
                ", status_message='" + statusMessage + '\'' +
                '}';
    }
}
