/*
 * Describes a label with a name and background, text and border colors, and can travel between
 * Android components as a Parcelable. The colors are kept as strings and turned into int colors by
 * Utils.getColor each time a getter is called, and the parcel carries the raw strings.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.utils.Utils;

public class LabelItemBean implements Parcelable {
    private final String bgColor;
    private final String textColor;
    private final String borderColor;
    private final String name;

    public int getBgColor() {
        return Utils.getColor(bgColor);
    }

    public int getTextColor() {
        return Utils.getColor(textColor);
    }

    public int getBorderColor() {
        return Utils.getColor(borderColor);
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them, so a change to one method
     * must be mirrored in the other or the fields shift.
     */
    protected LabelItemBean(Parcel in) {
        bgColor = in.readString();
        textColor = in.readString();
        borderColor = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bgColor);
        dest.writeString(textColor);
        dest.writeString(borderColor);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LabelItemBean> CREATOR = new Creator<LabelItemBean>() {
        @Override
        public LabelItemBean createFromParcel(Parcel in) {
            return new LabelItemBean(in);
        }

        @Override
        public LabelItemBean[] newArray(int size) {
            return new LabelItemBean[size];
        }
    };
}
