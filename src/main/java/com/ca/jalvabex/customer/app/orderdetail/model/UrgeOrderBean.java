/*
 * Wraps a single alert string for passing in a Parcel. The setter lets callers replace the text
 * after an instance has been rebuilt.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UrgeOrderBean implements Parcelable {
    private String alert;

    /**
     * The only constructor reads from a Parcel, so new instances come through CREATOR.
     */
    protected UrgeOrderBean(Parcel in) {
        alert = in.readString();
    }

    public static final Creator<UrgeOrderBean> CREATOR = new Creator<UrgeOrderBean>() {
        @Override
        public UrgeOrderBean createFromParcel(Parcel in) {
            return new UrgeOrderBean(in);
        }

        @Override
        public UrgeOrderBean[] newArray(int size) {
            return new UrgeOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alert);
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
