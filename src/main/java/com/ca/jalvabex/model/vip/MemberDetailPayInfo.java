/*
 * Holds the price part of the membership pay page as a bean that Gson fills by the serialized
 * names and that can also travel in a Parcel. Callers build or change it through the no-argument
 * constructor and the setters. The Parcel constructor must read exactly the fields writeToParcel
 * writes, in the same order, or every later field is read from the wrong bytes.
 */
package com.ca.jalvabex.model.vip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Price part of the membership pay page: the plans, the buy button, the coupon used and the rules the
 * user must accept.
 */
public class MemberDetailPayInfo implements Parcelable {
    @SerializedName("title")
    private String title;
    /** text of the rules line */
    @SerializedName("desc")
    private String desc;
    /** page of the membership rules */
    @SerializedName("ruleLink")
    private String ruleLink;
    /** the user has accepted the rules */
    @SerializedName("ruleCheckFlag")
    private boolean ruleCheckFlag;
    @SerializedName("button")
    private MemberDetailPayButtonInfo button;
    /**
     * A list written as null by writeTypedList comes back null from createTypedArrayList, so
     * callers must still handle a missing plan list.
     */
    @SerializedName("vipConfigPrices")
    private ArrayList<PrimePackage> vipConfigPrices;
    @SerializedName("useCouponInfo")
    private MemberUseCouponInfoBean useCouponInfo;

    /**
     * Gson calls this when it builds the bean from JSON, so fields absent from the JSON keep their
     * Java defaults.
     */
    public MemberDetailPayInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRuleLink() {
        return ruleLink;
    }

    public void setRuleLink(String ruleLink) {
        this.ruleLink = ruleLink;
    }

    /**
     * A primitive, so a missing JSON key or a null value leaves the rules unaccepted (false).
     */
    public boolean getRuleCheckFlag() {
        return ruleCheckFlag;
    }

    public void setRuleCheckFlag(boolean ruleCheckFlag) {
        this.ruleCheckFlag = ruleCheckFlag;
    }

    public MemberDetailPayButtonInfo getButton() {
        return button;
    }

    public void setButton(MemberDetailPayButtonInfo button) {
        this.button = button;
    }

    public ArrayList<PrimePackage> getVipConfigPrices() {
        return vipConfigPrices;
    }

    public void setVipConfigPrices(ArrayList<PrimePackage> vipConfigPrices) {
        this.vipConfigPrices = vipConfigPrices;
    }

    public MemberUseCouponInfoBean getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(MemberUseCouponInfoBean useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    /** Same as getRuleCheckFlag(), for callers that read and write isRuleCheckFlag. */
    public boolean isRuleCheckFlag() {
        return ruleCheckFlag;
    }

    /**
     * Reached through CREATOR; the nested button, plans and coupon are rebuilt by their own
     * Parcelable code.
     */
    protected MemberDetailPayInfo(Parcel in) {
        title = in.readString();
        desc = in.readString();
        ruleLink = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        ruleCheckFlag = in.readByte() != 0;
        // The nested class's loader lets the Parcel find that type; a null written here reads back
        // as null.
        button = in.readParcelable(MemberDetailPayButtonInfo.class.getClassLoader());
        vipConfigPrices = in.createTypedArrayList(PrimePackage.CREATOR);
        useCouponInfo = in.readParcelable(MemberUseCouponInfoBean.class.getClassLoader());
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(ruleLink);
        dest.writeByte((byte) (ruleCheckFlag ? 1 : 0));
        dest.writeParcelable(button, flags);
        dest.writeTypedList(vipConfigPrices);
        dest.writeParcelable(useCouponInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<MemberDetailPayInfo> CREATOR = new Creator<MemberDetailPayInfo>() {
        @Override
        public MemberDetailPayInfo createFromParcel(Parcel in) {
            return new MemberDetailPayInfo(in);
        }

        @Override
        public MemberDetailPayInfo[] newArray(int size) {
            // Returns an array of nulls for the Parcel code to fill.
            return new MemberDetailPayInfo[size];
        }
    };
}
