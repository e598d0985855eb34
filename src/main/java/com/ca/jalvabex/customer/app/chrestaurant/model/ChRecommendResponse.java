/*
 * Flat record for one recommended goods entry: photo, restaurant and goods ids, name, two price
 * strings and shipping type, copied field by field through a Parcel.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ChRecommendResponse implements Serializable, Parcelable {

    public String photo;
    public int restaurantId;
    /**
     * The empty-string defaults only apply to objects not built from a Parcel; the Parcel
     * constructor overwrites them with whatever was written, null included.
     */
    public String goodsName = "";
    public int goodsId;
    public String dashPrice = "";
    public String price = "";
    public String shippingType;

    /**
     * Strings and ints are read in exactly the sequence writeToParcel writes them. Parcel values
     * are positional, so both methods must change together.
     */
    protected ChRecommendResponse(Parcel in) {
        photo = in.readString();
        restaurantId = in.readInt();
        goodsName = in.readString();
        goodsId = in.readInt();
        dashPrice = in.readString();
        price = in.readString();
        shippingType = in.readString();
    }

    public static final Creator<ChRecommendResponse> CREATOR = new Creator<ChRecommendResponse>() {
        @Override
        public ChRecommendResponse createFromParcel(Parcel in) {
            return new ChRecommendResponse(in);
        }

        @Override
        public ChRecommendResponse[] newArray(int size) {
            return new ChRecommendResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
        dest.writeInt(restaurantId);
        dest.writeString(goodsName);
        dest.writeInt(goodsId);
        dest.writeString(dashPrice);
        dest.writeString(price);
        dest.writeString(shippingType);
    }
}
