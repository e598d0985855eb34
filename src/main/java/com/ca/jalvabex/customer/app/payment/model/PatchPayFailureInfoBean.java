/*
 * Parcelable model of a patch order's failed payment: id, status, price and amount strings,
 * description and the offered payment types. getSelectedPayTypeItem picks the entry marked as
 * selected. The Parcel constructor and writeToParcel must use the same field order.
 */
package com.ca.jalvabex.customer.app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.order.model.OrderPayTypeEntity;

import java.util.List;

public class PatchPayFailureInfoBean implements Parcelable {
    public int id;
    public int pay_status;
    public String price;
    public String amount;
    public List<OrderPayTypeEntity.PayTypeItemEntity> pay_list;
    public String desc;
    /**
     * Read order must match writeToParcel exactly: id, pay_status, price, amount, pay_list, desc;
     * swapping any two misreads every later field.
     */
    protected PatchPayFailureInfoBean(Parcel in) {
        id = in.readInt();
        pay_status = in.readInt();
        price = in.readString();
        amount = in.readString();
        // If a null list was written, createTypedArrayList gives back null, so pay_list can still
        // be null after unparceling.
        pay_list = in.createTypedArrayList(OrderPayTypeEntity.PayTypeItemEntity.CREATOR);
        desc=in.readString();
    }
    public static final Creator<PatchPayFailureInfoBean> CREATOR = new Creator<PatchPayFailureInfoBean>() {
        @Override
        public PatchPayFailureInfoBean createFromParcel(Parcel in) {
            return new PatchPayFailureInfoBean(in);
        }

        @Override
        public PatchPayFailureInfoBean[] newArray(int size) {
            return new PatchPayFailureInfoBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(pay_status);
        dest.writeString(price);
        dest.writeString(amount);
        dest.writeTypedList(pay_list);
        dest.writeString(desc);
    }


    /**
     * Returns the first non-null entry whose isSelected() is true and skips null entries. It
     * returns null for a null or empty list, or when nothing is selected. For [unselected, null,
     * selected A, selected B] it returns A.
     */
    public OrderPayTypeEntity.PayTypeItemEntity getSelectedPayTypeItem() {
        if (pay_list == null || pay_list.size() == 0)
            return null;

        for (OrderPayTypeEntity.PayTypeItemEntity payTypeItemEntity : pay_list) {
            if (payTypeItemEntity == null || !payTypeItemEntity.isSelected()) {
                continue;
            }
            return payTypeItemEntity;
        }
        return null;

    }

}
