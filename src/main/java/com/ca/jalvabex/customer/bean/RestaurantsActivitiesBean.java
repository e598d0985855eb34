/*
 * Carries one restaurant activity entry as public fields and can be passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same six fields
 * in the same order.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title: 商家活动属性
 */

public class RestaurantsActivitiesBean  implements Parcelable{


    public int id;
    public int restaurant_id;
    public String name;
    public int weight;
    public String created_at;
    public String updated_at;

    /**
     * The only constructor takes a Parcel. Reads must stay in the order writeToParcel writes,
     * because the parcel stores no field names.
     */
    protected RestaurantsActivitiesBean(Parcel in) {
        id = in.readInt();
        restaurant_id = in.readInt();
        name = in.readString();
        weight = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the bean, so it has to stay
     * public static final.
     */
    public static final Creator<RestaurantsActivitiesBean> CREATOR = new Creator<RestaurantsActivitiesBean>() {
        @Override
        public RestaurantsActivitiesBean createFromParcel(Parcel in) {
            return new RestaurantsActivitiesBean(in);
        }

        @Override
        public RestaurantsActivitiesBean[] newArray(int size) {
            return new RestaurantsActivitiesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(restaurant_id);
        dest.writeString(name);
        dest.writeInt(weight);
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }
}
