/*
 * Carries the single alert text returned by the receipt-download request, and moves it between
 * Android components through a Parcel by writing and reading that one string.
 */
package com.ca.jalvabex.customer.app.recepipt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NeedReceiptBean implements Parcelable {

    private String alert; //提示语

    /**
     * Reads fields in the same order writeToParcel writes them, so adding a field means changing
     * both together.
     */
    protected NeedReceiptBean(Parcel in) {
        alert = in.readString();
    }

    public static final Creator<NeedReceiptBean> CREATOR = new Creator<NeedReceiptBean>() {
        @Override
        public NeedReceiptBean createFromParcel(Parcel in) {
            return new NeedReceiptBean(in);
        }

        @Override
        public NeedReceiptBean[] newArray(int size) {
            return new NeedReceiptBean[size];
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
}
