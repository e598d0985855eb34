/*
 * Holds the order-information card: a title and rows of name and description. The title is
 * parcelled first and then the rows, in the same order both ways.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailOrderInfoCardBean implements Parcelable {

    /**
     * title : 订单信息
     * content_list : [{"name":"订单号","desc":"..."},{"name":"订单时间","desc":"..."},{"name":"支付时间","desc":"..."},{"name":"接单时间","desc":"..."},{"name":"送达时间","desc":"..."},{"name":"取单时间","desc":"..."},{"name":"订单完成时间","desc":"..."},{"name":"取消时间","desc":"..."}]
     */

    private String title;
    /**
     * The field is named content_list, unlike content in the delivery card, matching the key in
     * the sample above. getContent gives both cards the same accessor.
     */
    private List<OrderDetailCardItemBean> content_list;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the field itself, which is null if the list was never set.
     */
    public List<OrderDetailCardItemBean> getContent() {
        return content_list;
    }

    protected OrderDetailOrderInfoCardBean(Parcel in) {
        title = in.readString();
        // Rows are rebuilt with OrderDetailCardItemBean.CREATOR, and a null list written by
        // writeTypedList reads back as null.
        content_list = in.createTypedArrayList(OrderDetailCardItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(content_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailOrderInfoCardBean> CREATOR = new Creator<OrderDetailOrderInfoCardBean>() {
        @Override
        public OrderDetailOrderInfoCardBean createFromParcel(Parcel in) {
            return new OrderDetailOrderInfoCardBean(in);
        }

        @Override
        public OrderDetailOrderInfoCardBean[] newArray(int size) {
            return new OrderDetailOrderInfoCardBean[size];
        }
    };
}
