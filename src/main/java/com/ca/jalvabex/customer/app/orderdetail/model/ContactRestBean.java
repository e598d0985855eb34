/*
 * Holds one merchant phone number and moves it between Android components through a Parcel. The
 * constructor reads back exactly the single string that writeToParcel writes.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactRestBean implements Parcelable {
    private String merchantMobile;

    protected ContactRestBean(Parcel in) {
        merchantMobile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantMobile);
    }

    /**
     * Lets the platform rebuild instances from a Parcel; because the constructor is protected,
     * this is the route other code uses to create one.
     */
    public static final Creator<ContactRestBean> CREATOR = new Creator<ContactRestBean>() {
        @Override
        public ContactRestBean createFromParcel(Parcel in) {
            return new ContactRestBean(in);
        }

        @Override
        public ContactRestBean[] newArray(int size) {
            return new ContactRestBean[size];
        }
    };

    public String getMerchantMobile() {
        return merchantMobile;
    }
}
