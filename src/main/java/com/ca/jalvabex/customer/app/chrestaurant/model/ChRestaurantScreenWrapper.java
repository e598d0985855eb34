/*
 * Pairs restaurant data with the screening response so both can be handed over as one Parcelable
 * or Serializable object. Each field is written as a nested Parcelable and rebuilt with its own
 * class's loader, which lets the Parcel find that type's CREATOR.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.Restaurant.common.module.RestaurantData;

import java.io.Serializable;

public class ChRestaurantScreenWrapper implements Parcelable, Serializable {

    public RestaurantData restaurantData;
    public ChScreeningResponse screeningResponse;

    public ChRestaurantScreenWrapper(RestaurantData restaurantData, ChScreeningResponse screeningResponse) {
        this.restaurantData = restaurantData;
        this.screeningResponse = screeningResponse;
    }


    /**
     * Read order matches writeToParcel: restaurantData first, then screeningResponse. A null field
     * written by writeParcelable is read back as null.
     */
    protected ChRestaurantScreenWrapper(Parcel in) {
        restaurantData = in.readParcelable(RestaurantData.class.getClassLoader());
        screeningResponse = in.readParcelable(ChScreeningResponse.class.getClassLoader());
    }

    public static final Creator<ChRestaurantScreenWrapper> CREATOR = new Creator<ChRestaurantScreenWrapper>() {
        @Override
        public ChRestaurantScreenWrapper createFromParcel(Parcel in) {
            return new ChRestaurantScreenWrapper(in);
        }

        @Override
        public ChRestaurantScreenWrapper[] newArray(int size) {
            return new ChRestaurantScreenWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(restaurantData, flags);
        dest.writeParcelable(screeningResponse, flags);
    }
}
