package com.ca.jalvabex.model.order.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加派骑手红包的一个金额选项。isSelect is the page's selection state, and a custom-price option
 * takes the amount the user types in as its price.
 */
public class TopUpRedPacketData implements Parcelable {
    private String icon;
    private String price;
    private Boolean customPrice;
    private Boolean isSelect;

    public TopUpRedPacketData() {
    }

    /**
     * Fields are read in the order writeToParcel writes them; each Boolean is written with
     * writeValue so null survives.
     */
    protected TopUpRedPacketData(Parcel in) {
        icon = in.readString();
        price = in.readString();
        customPrice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSelect = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(price);
        dest.writeValue(customPrice);
        dest.writeValue(isSelect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopUpRedPacketData> CREATOR = new Creator<TopUpRedPacketData>() {
        @Override
        public TopUpRedPacketData createFromParcel(Parcel in) {
            return new TopUpRedPacketData(in);
        }

        @Override
        public TopUpRedPacketData[] newArray(int size) {
            return new TopUpRedPacketData[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 自定义金额选项；a null flag counts as a fixed-price option.
     */
    public boolean isCustomPrice() {
        return Boolean.TRUE.equals(customPrice);
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }
}
