/*
 * Identifies a payment transaction for an order by a payment order id, an order sn and an optional
 * patch sn. isPatch tells the two kinds apart by whether a patch sn is present. All three strings
 * are parcelled in a fixed order, and the Parcel constructor reads them back in that order.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrderTxnBean implements Parcelable {
    private String paymentOrderId;
    private String orderPatchSn;
    private String orderSn;

    public OrderTxnBean(String paymentOrderId, String orderPatchSn, String orderSn) {
        this.paymentOrderId = paymentOrderId;
        this.orderPatchSn = orderPatchSn;
        this.orderSn = orderSn;
    }

    /**
     * Leaves orderPatchSn null, so isPatch returns false for beans built this way.
     */
    public OrderTxnBean(String paymentOrderId, String orderSn) {
        this.paymentOrderId = paymentOrderId;
        this.orderSn = orderSn;
    }

    /**
     * Reads paymentOrderId, orderPatchSn, orderSn, the order writeToParcel uses.
     */
    protected OrderTxnBean(Parcel in) {
        paymentOrderId = in.readString();
        orderPatchSn = in.readString();
        orderSn = in.readString();
    }

    public static final Creator<OrderTxnBean> CREATOR = new Creator<OrderTxnBean>() {
        @Override
        public OrderTxnBean createFromParcel(Parcel in) {
            return new OrderTxnBean(in);
        }

        @Override
        public OrderTxnBean[] newArray(int size) {
            return new OrderTxnBean[size];
        }
    };

    /**
     * TextUtils.isEmpty treats null and "" as empty: "" gives false, and "P1" gives true.
     */
    public boolean isPatch() {
        return !TextUtils.isEmpty(orderPatchSn);
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public String getOrderPatchSn() {
        return orderPatchSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentOrderId);
        dest.writeString(orderPatchSn);
        dest.writeString(orderSn);
    }
}
