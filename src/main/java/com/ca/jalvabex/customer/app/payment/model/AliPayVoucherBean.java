/*
 * Parcelable holder for one params string, so it can be passed between Android components inside
 * an Intent or Bundle.
 */
package com.ca.jalvabex.customer.app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPayVoucherBean implements Parcelable {

    private String params;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    /**
     * Reads the single string written by writeToParcel; any field added later must be read in the
     * same position it is written.
     */
    protected AliPayVoucherBean(Parcel in) {
        params = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; newArray returns an array of nulls of the given size.
     */
    public static final Creator<AliPayVoucherBean> CREATOR = new Creator<AliPayVoucherBean>() {
        @Override
        public AliPayVoucherBean createFromParcel(Parcel in) {
            return new AliPayVoucherBean(in);
        }

        @Override
        public AliPayVoucherBean[] newArray(int size) {
            return new AliPayVoucherBean[size];
        }
    };
}
