/*
 * Parcelable model of a new order's failed payment: id, status code and text, unpaid amount, close
 * time, description and offered payment types. getSelectedPayTypeItem finds the chosen payment
 * type. Parceling writes fields in an order that differs from their declaration order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.ca.jalvabex.customer.app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.order.model.OrderPayTypeEntity;

import java.util.List;

public class PayFailureInfoBean implements Parcelable {
    public int id;
    /**
     * 未付金额
     */
    public String unpaid_price;
    /**
     * Numeric status; status_string holds its display text.
     */
    public int status;
    public String status_string;
    public long unpay_close_time;
    public String desc;

    /**
     * May be null, either from the server data or after unparceling a null list; callers should go
     * through getSelectedPayTypeItem.
     */
    public List<OrderPayTypeEntity.PayTypeItemEntity> pay_list;

    /**
     * Returns the first non-null entry with isSelected() true. It returns null for a null or empty
     * list, or when nothing is selected. For [null, unselected, selected X] it returns X.
     */
    @Nullable
    public OrderPayTypeEntity.PayTypeItemEntity getSelectedPayTypeItem() {
        if (pay_list == null || pay_list.isEmpty()) {
            return null;
        }
        for (OrderPayTypeEntity.PayTypeItemEntity payTypeItemEntity : pay_list) {
            if (payTypeItemEntity != null && payTypeItemEntity.isSelected()) {
                return payTypeItemEntity;
            }
        }
        return null;
    }

    /**
     * Read order is id, status, unpaid_price, unpay_close_time, pay_list, status_string, desc.
     * This matches writeToParcel, not the field declarations, and changing either side alone
     * corrupts every following field.
     */
    protected PayFailureInfoBean(Parcel in) {
        id = in.readInt();
        status = in.readInt();
        unpaid_price = in.readString();
        // Read as a long to match writeLong; reading an int here would shift every later value.
        unpay_close_time = in.readLong();
        pay_list = in.createTypedArrayList(OrderPayTypeEntity.PayTypeItemEntity.CREATOR);
        status_string = in.readString();
        desc=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
        dest.writeString(unpaid_price);
        dest.writeLong(unpay_close_time);
        dest.writeTypedList(pay_list);
        dest.writeString(status_string);
        dest.writeString(desc);
    }

    public static final Creator<PayFailureInfoBean> CREATOR = new Creator<PayFailureInfoBean>() {
        @Override
        public PayFailureInfoBean createFromParcel(Parcel in) {
            return new PayFailureInfoBean(in);
        }

        @Override
        public PayFailureInfoBean[] newArray(int size) {
            return new PayFailureInfoBean[size];
        }
    };
}
