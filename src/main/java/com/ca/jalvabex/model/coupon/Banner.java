/*
 * Holds the coupon-list banner's title, image and link, filled by Gson from the SerializedName
 * keys and passed between Android components as a Parcelable. CREATOR rebuilds an instance by
 * handing the Parcel to the protected constructor, which reads the three strings in the order
 * writeToParcel wrote them.
 */
package com.ca.jalvabex.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Banner shown above the coupon list.
 */
public class Banner implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("linkUrl")
    private String linkUrl;

    /**
     * Gson builds through this no-arg constructor, and a missing key leaves its field null.
     */
    public Banner() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Reads by position: swapping two reads would, for example, give the image URL to linkUrl. A
     * null written string reads back null.
     */
    protected Banner(Parcel in) {
        title = in.readString();
        image = in.readString();
        linkUrl = in.readString();
    }

    /** Fields are written in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild a Banner.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
