/*
 * Bundles a screening request with a cuisines category so both travel together through a Parcel or
 * Java serialization; fields are written and read back in the order request, then cuisines.
 */
package com.ca.jalvabex.customer.app.chrestaurant.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.Restaurant.model.CategoryBean;

import java.io.Serializable;

public class ChCategoryListWrapper implements Parcelable, Serializable {

    public ChScreeningRequest request;
    public CategoryBean cuisines;


    public ChCategoryListWrapper(ChScreeningRequest request,CategoryBean cuisines) {
        this.request = request;
        this.cuisines = cuisines;
    }

    /**
     * Reads in the same order writeToParcel writes; swapping either side would hand each field the
     * other's data.
     */
    protected ChCategoryListWrapper(Parcel in) {
        request = in.readParcelable(ChScreeningRequest.class.getClassLoader());
        cuisines = in.readParcelable(CategoryBean.class.getClassLoader());
    }

    public static final Creator<ChCategoryListWrapper> CREATOR = new Creator<ChCategoryListWrapper>() {
        @Override
        public ChCategoryListWrapper createFromParcel(Parcel in) {
            return new ChCategoryListWrapper(in);
        }

        @Override
        public ChCategoryListWrapper[] newArray(int size) {
            return new ChCategoryListWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(request, flags);
        dest.writeParcelable(cuisines, flags);
    }
}
