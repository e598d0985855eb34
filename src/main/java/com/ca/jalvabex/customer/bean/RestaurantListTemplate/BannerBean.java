/*
 * Holds a restaurant banner with an image and a url, and makes it Parcelable so it can be passed
 * in a Parcel. Each class writes and reads its fields in one fixed order, and its CREATOR rebuilds
 * instances through the protected Parcel constructor.
 */
package com.ca.jalvabex.customer.bean.RestaurantListTemplate;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {

    public String type;
    public ValueBean value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // value is written as a nested Parcelable together with its class name, so it can be
        // rebuilt on read.
        dest.writeParcelable(this.value, flags);
    }

    /**
     * Reads type before value to match writeToParcel; the nested value is loaded with ValueBean's
     * class loader.
     */
    protected BannerBean(Parcel in) {
        this.type = in.readString();
        this.value = in.readParcelable(ValueBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    public static class ValueBean implements Parcelable {

        public String image;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.url);
        }

        /**
         * Reads image then url, the same order writeToParcel uses; swapping either side would put
         * the url into image.
         */
        protected ValueBean(Parcel in) {
            this.image = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<ValueBean> CREATOR = new Parcelable.Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel source) {
                return new ValueBean(source);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };
    }
}
