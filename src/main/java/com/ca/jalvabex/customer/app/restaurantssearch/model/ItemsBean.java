package com.ca.jalvabex.customer.app.restaurantssearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One category chip of the search category row: its name and picture, the filter it applies
 * ({@link #getCode()}, {@link #getId()}, {@link #getParameter()}), whether it is selected, and
 * whether the row is in its compact (simple) state. Parcelable, so a selected chip can be handed to
 * a restaurant list page in its arguments.
 */
public class ItemsBean implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("parameter")
    private String parameter;
    /**
     * The filter code of the category list, copied onto each item
     */
    private String code;
    private boolean isSelected;
    private boolean simpleState;

    public ItemsBean() {
    }

    protected ItemsBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        parameter = in.readString();
        code = in.readString();
        isSelected = in.readByte() != 0;
        simpleState = in.readByte() != 0;
    }

    public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
        @Override
        public ItemsBean createFromParcel(Parcel in) {
            return new ItemsBean(in);
        }

        @Override
        public ItemsBean[] newArray(int size) {
            return new ItemsBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(parameter);
        dest.writeString(code);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (simpleState ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getParameter() {
        return parameter;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSimpleState() {
        return simpleState;
    }

    public boolean getSimpleState() {
        return simpleState;
    }

    public void setSimpleState(boolean simpleState) {
        this.simpleState = simpleState;
    }
}
