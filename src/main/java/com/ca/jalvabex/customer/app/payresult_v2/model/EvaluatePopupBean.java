/*
 * Holds the flag that decides whether the online-evaluation popup is shown, and lets it pass
 * between Android components as a Parcelable while keeping a null value distinct from a number.
 */
package com.ca.jalvabex.customer.app.payresult_v2.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluatePopupBean implements Parcelable {
    /**
     * A boxed Integer, so "not provided" (null) stays separate from any numeric value.
     */
    private Integer isPopup;//是否展示在线评价

    public EvaluatePopupBean(Integer isPopup) {
        this.isPopup = isPopup;
    }

    protected EvaluatePopupBean(Parcel in) {
        // Reads in the same order writeToParcel writes: a presence byte of 0 means null, and any
        // other value means an int follows.
        if (in.readByte() == 0) {
            isPopup = null;
        } else {
            isPopup = in.readInt();
        }
    }

    public static final Creator<EvaluatePopupBean> CREATOR = new Creator<EvaluatePopupBean>() {
        @Override
        public EvaluatePopupBean createFromParcel(Parcel in) {
            return new EvaluatePopupBean(in);
        }

        @Override
        public EvaluatePopupBean[] newArray(int size) {
            return new EvaluatePopupBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, null is written as the single byte 0, and 1 is written as byte 1 followed
        // by int 1.
        if (isPopup == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isPopup);
        }
    }

    public Integer getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(Integer isPopup) {
        this.isPopup = isPopup;
    }
}
