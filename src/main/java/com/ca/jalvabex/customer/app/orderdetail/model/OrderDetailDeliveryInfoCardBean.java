/*
 * Holds a delivery-information card, a title plus rows of name and description, with getters only,
 * so values come from deserialization or a Parcel. The Parcel constructor reads the title and then
 * the row list, in the order writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailDeliveryInfoCardBean implements Parcelable {

    /**
     * title : Delivery information
     * content : [{"desc":"...","name":"Payment method"},{"desc":"...","name":"Date/Time"},{"desc":"...","name":"Shipment mode"},{"desc":"...","name":"Shipping address"},{"desc":"...","name":"Room/Apartment/Office"},{"desc":"...","name":"Phone"}]
     */

    private String title;
    private List<OrderDetailCardItemBean> content;

    public String getTitle() {
        return title;
    }


    /**
     * Returns the field as is, so it is null when content was never set.
     */
    public List<OrderDetailCardItemBean> getContent() {
        return content;
    }

    protected OrderDetailDeliveryInfoCardBean(Parcel in) {
        title = in.readString();
        // Each row is rebuilt with OrderDetailCardItemBean.CREATOR, and a null list written by
        // writeTypedList reads back as null, not empty.
        content = in.createTypedArrayList(OrderDetailCardItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailDeliveryInfoCardBean> CREATOR = new Creator<OrderDetailDeliveryInfoCardBean>() {
        @Override
        public OrderDetailDeliveryInfoCardBean createFromParcel(Parcel in) {
            return new OrderDetailDeliveryInfoCardBean(in);
        }

        @Override
        public OrderDetailDeliveryInfoCardBean[] newArray(int size) {
            return new OrderDetailDeliveryInfoCardBean[size];
        }
    };
}
