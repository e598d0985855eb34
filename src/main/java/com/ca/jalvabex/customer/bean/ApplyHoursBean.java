/*
 * Holds opening hours grouped by day. Gson maps the JSON keys "1" through "7" to seven lists of
 * time ranges, and each range is a from/to string pair such as 06:15 to 08:00. toString prints all
 * seven lists, and CREATOR builds instances through the protected Parcel constructor.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyHoursBean implements Parcelable {

    // keys "1" to "7" are the days of the week
    @SerializedName("1")
    public List<HoursBean> hoursDay1;
    @SerializedName("2")
    public List<HoursBean> hoursDay2;
    @SerializedName("3")
    public List<HoursBean> hoursDay3;
    @SerializedName("4")
    public List<HoursBean> hoursDay4;
    @SerializedName("5")
    public List<HoursBean> hoursDay5;
    @SerializedName("6")
    public List<HoursBean> hoursDay6;
    @SerializedName("7")
    public List<HoursBean> hoursDay7;

    @Override
    public String toString() {
        // Labels each day as _$1 to _$7 instead of the Java field names; a null list prints as
        // null.
        return "ApplyHoursBean{" +
                "_$1=" + hoursDay1 +
                ", _$2=" + hoursDay2 +
                ", _$3=" + hoursDay3 +
                ", _$4=" + hoursDay4 +
                ", _$5=" + hoursDay5 +
                ", _$6=" + hoursDay6 +
                ", _$7=" + hoursDay7 +
                '}';
    }

    protected ApplyHoursBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, so the flags are 0.
        return 0;
    }

    /**
     * Static Parcelable factory required by the platform: it builds each instance through the
     * protected Parcel constructor and allocates arrays of the requested size.
     */
    public static final Creator<ApplyHoursBean> CREATOR = new Creator<ApplyHoursBean>() {
        @Override
        public ApplyHoursBean createFromParcel(Parcel in) {
            return new ApplyHoursBean(in);
        }

        @Override
        public ApplyHoursBean[] newArray(int size) {
            return new ApplyHoursBean[size];
        }
    };

    public static class HoursBean {
        /**
         * fromtime : 06:15
         * totime : 08:00
         */

        public String fromtime;
        public String totime;

        @Override
        public String toString() {
            // Both times are printed inside single quotes, so a missing time shows as 'null'.
            return "HoursBean{" +
                    "fromtime='" + fromtime + '\'' +
                    ", totime='" + totime + '\'' +
                    '}';
        }
    }
}
