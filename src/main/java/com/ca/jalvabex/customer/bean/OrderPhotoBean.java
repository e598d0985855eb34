/*
 * Holds one photo attached to an order (ids, tag, image URL and timestamps) and passes it between
 * components as a Parcelable, with the Parcel constructor reading two ints then four strings in
 * the order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description: 订单图片bean
 */

public class OrderPhotoBean implements Parcelable {

    /**
     * id : 1
     * order_id : 1
     * tag : 1111
     * url : http://a.b.jpg
     * created_at : 2017-04-23T01:25:49+08:00
     * updated_at : 2017-04-23T01:41:45+08:00
     */

    public int id;
    public int order_id;
    public String tag;
    public String url;
    public String created_at;
    public String updated_at;

    /**
     * The empty constructor lets the bean be filled field by field; the Parcel constructor is used
     * only through CREATOR.
     */
    public OrderPhotoBean() {
    }


    protected OrderPhotoBean(Parcel in) {
        id = in.readInt();
        order_id = in.readInt();
        tag = in.readString();
        url = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    public static final Creator<OrderPhotoBean> CREATOR = new Creator<OrderPhotoBean>() {
        @Override
        public OrderPhotoBean createFromParcel(Parcel in) {
            return new OrderPhotoBean(in);
        }

        @Override
        public OrderPhotoBean[] newArray(int size) {
            return new OrderPhotoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be made in the Parcel constructor too, or values land in
        // the wrong fields.
        dest.writeInt(id);
        dest.writeInt(order_id);
        dest.writeString(tag);
        dest.writeString(url);
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }
}
