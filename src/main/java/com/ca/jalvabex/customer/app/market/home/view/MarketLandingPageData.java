/*
 * Parcelable holder of the three strings that open a market landing page; they are written and
 * read back in the same fixed order, and the getters expose them unchanged.
 */
package com.ca.jalvabex.customer.app.market.home.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What opens a market landing page: the activity and its landing type, both sent with the landing
 * request, and how the page was entered, which the add-to-cart tracking reports.
 */
public class MarketLandingPageData implements Parcelable {

    /**
     * None of the three is checked for null; writeString and readString carry null through the
     * parcel round trip.
     */
    private final String activityId;
    private final String landingType;
    private final String enterType;

    public MarketLandingPageData(String activityId, String landingType, String enterType) {
        this.activityId = activityId;
        this.landingType = landingType;
        this.enterType = enterType;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other swaps
     * the fields.
     */
    protected MarketLandingPageData(Parcel in) {
        activityId = in.readString();
        landingType = in.readString();
        enterType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(landingType);
        dest.writeString(enterType);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<MarketLandingPageData> CREATOR = new Creator<MarketLandingPageData>() {
        @Override
        public MarketLandingPageData createFromParcel(Parcel in) {
            return new MarketLandingPageData(in);
        }

        @Override
        public MarketLandingPageData[] newArray(int size) {
            return new MarketLandingPageData[size];
        }
    };

    public String getActivityId() {
        return activityId;
    }

    public String getLandingType() {
        return landingType;
    }

    public String getEnterType() {
        return enterType;
    }
}
