/*
 * Holds the order that the create-order calls return: its sn, position, payment and shipping
 * types, payment order id, next action, delivery time options and agency-payment flag. It can be
 * passed on as a Parcelable. order_time is private and exposed only through two accessors, which
 * replace a missing value with an empty list or an empty string. invalidGoodInfo is read only from
 * the response, never from a Parcel.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.order.create.OrderExpiredGoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailEntity implements Parcelable {
    public String sn;             //订单sn
    public double longitude;       //订单用户经度
    public double latitude;        //订单用户纬度
    public int pay_type;          //支付类型
    public int shipping_type;     //送货类型
    public String payment_order_id;  //付款订单ID
    public Integer next_action;  //支付后action
    private OrderTimeEntity order_time;
    private int isAgencyPayment; //是否代收付
    /**
     * The goods that can no longer be ordered, sent with a 400004 refusal of the create-order
     * call. Read only from that response, so it is not written to the Parcel.
     */
    private OrderExpiredGoodsEntity invalidGoodInfo;

    public OrderExpiredGoodsEntity getInvalidGoodInfo() {
        return invalidGoodInfo;
    }

    /**
     * Returns a new empty ArrayList when order_time is missing, so callers can iterate without a
     * null check. Otherwise it returns whatever list order_time holds.
     */
    public List<OrderDeliverMultiTimeEntity> getOrder_time() {
        if (order_time == null) {
            return new ArrayList<OrderDeliverMultiTimeEntity>();
        }
        return order_time.getList();
    }

    /**
     * Falls back to an empty string, not null, when order_time is missing. Otherwise it passes the
     * detail-page bottom title through as is.
     */
    public String getOrderTimeDescription() {
        if (order_time == null) {
            return "";
        } else {
            return order_time.getDetail_page_bottom_title();
        }
    }

    public int getIsAgencyPayment() {
        return isAgencyPayment;
    }

    /**
     * Reads in the same order writeToParcel writes. next_action is read as a plain int, so it is
     * never null after unparcelling, and invalidGoodInfo is not read and stays null.
     */
    public OrderDetailEntity(Parcel in) {
        sn = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        pay_type = in.readInt();
        shipping_type = in.readInt();
        payment_order_id = in.readString();
        next_action = in.readInt();
        order_time = (OrderTimeEntity) in.readParcelable(OrderTimeEntity.class.getClassLoader());
        isAgencyPayment = in.readInt();
    }

    public static final Creator<OrderDetailEntity> CREATOR = new Creator<OrderDetailEntity>() {
        @Override
        public OrderDetailEntity createFromParcel(Parcel in) {
            return new OrderDetailEntity(in);
        }

        @Override
        public OrderDetailEntity[] newArray(int size) {
            return new OrderDetailEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(pay_type);
        dest.writeInt(shipping_type);
        dest.writeString(payment_order_id);
        dest.writeInt(next_action);
        dest.writeParcelable(order_time, flags);
        dest.writeInt(isAgencyPayment);
    }
}
