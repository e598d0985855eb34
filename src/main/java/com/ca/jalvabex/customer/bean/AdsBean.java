package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告：图片、点击跳转的链接，以及打开链接时带上的配送方式
 */
public class AdsBean implements Parcelable {

    public String photo;
    public String url;
    public int shippingType;

    public AdsBean() {
    }

    /**
     * Reads in the order writeToParcel writes: photo, url, shippingType.
     */
    protected AdsBean(Parcel in) {
        photo = in.readString();
        url = in.readString();
        shippingType = in.readInt();
    }

    public static final Creator<AdsBean> CREATOR = new Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel in) {
            return new AdsBean(in);
        }

        @Override
        public AdsBean[] newArray(int size) {
            return new AdsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo);
        dest.writeString(url);
        dest.writeInt(shippingType);
    }
}
