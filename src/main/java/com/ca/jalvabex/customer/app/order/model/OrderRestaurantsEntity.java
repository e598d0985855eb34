/*
 * Carries a restaurant's name, id, link, store type and preferred-merchant data, and passes them
 * between Android components as a Parcelable. The int flags are exposed as booleans through
 * isSuperMarket and showRestaurantPreferred.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.common.RestaurantType;

public class OrderRestaurantsEntity implements Parcelable {
    private String restaurant_name;
    private String restaurant_id;
    private String appLink;

    private int storeType;

    /**
     * True only when storeType equals the value of RestaurantType.FRESH; every other store type
     * yields false.
     */
    public boolean isSuperMarket(){
        return storeType == RestaurantType.FRESH.getValue();
    }

    public String getRestaurants_name() {
        return restaurant_name;
    }

    /**
     * The accessor names spell restaurants_ while the fields are restaurant_name and
     * restaurant_id; these setters and their getters still read and write those same fields.
     */
    public void setRestaurants_name(String restaurants_name) {
        this.restaurant_name = restaurants_name;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setRestaurants_id(String restaurants_id) {
        this.restaurant_id = restaurants_id;
    }

    public String getRestaurants_id() {
        return restaurant_id;
    }

    private int preferredMerchant;
    private String preferredMerchantUrl;//外链

    /**
     * Only the value 1 returns true; 0 or any other number returns false.
     */
    public boolean showRestaurantPreferred() {return preferredMerchant == 1;}
    public String getPreferredMerchantUrl() {return preferredMerchantUrl;}

    /**
     * Field order here must mirror writeToParcel: three strings, two ints, then the URL string. A
     * mismatch shifts every field read after it.
     */
    protected OrderRestaurantsEntity(Parcel in) {
        restaurant_name = in.readString();
        restaurant_id = in.readString();
        appLink = in.readString();
        storeType = in.readInt();
        preferredMerchant = in.readInt();
        preferredMerchantUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(restaurant_name);
        dest.writeString(restaurant_id);
        dest.writeString(appLink);
        dest.writeInt(storeType);
        dest.writeInt(preferredMerchant);
        dest.writeString(preferredMerchantUrl);
    }

    public static final Creator<OrderRestaurantsEntity> CREATOR = new Creator<OrderRestaurantsEntity>() {
        @Override
        public OrderRestaurantsEntity createFromParcel(Parcel in) {
            return new OrderRestaurantsEntity(in);
        }

        @Override
        public OrderRestaurantsEntity[] newArray(int size) {
            return new OrderRestaurantsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
