/*
 * Moves the pay options of an order across Android components as a Parcelable list. The outer list
 * is written with writeTypedList and read back with createTypedArrayList using
 * PayTypeItemEntity.CREATOR. Each item is therefore stored without its class name and rebuilt by
 * the item's own CREATOR. Items carry a numeric pay_type, which getPayIconRes maps to an icon, and
 * an is_selected flag that can be changed and survives parcelling.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.R;

import java.util.List;

/**
 * The pay types an order can be paid with (confirm order, pay failure pages).
 */
public class OrderPayTypeEntity implements Parcelable {

    private List<PayTypeItemEntity> pay_list;

    protected OrderPayTypeEntity(Parcel in) {
        // Reads back null when a null list was written, because writeTypedList records null as a
        // length of -1.
        pay_list = in.createTypedArrayList(PayTypeItemEntity.CREATOR);
    }

    public List<PayTypeItemEntity> getPay_list() {
        return pay_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pay_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderPayTypeEntity> CREATOR = new Creator<OrderPayTypeEntity>() {
        @Override
        public OrderPayTypeEntity createFromParcel(Parcel in) {
            return new OrderPayTypeEntity(in);
        }

        @Override
        public OrderPayTypeEntity[] newArray(int size) {
            return new OrderPayTypeEntity[size];
        }
    };

    /**
     * One pay type: 1 debit (Interac), 2 credit card, 3 cash, 4 and 6 WeChat Pay, 5 and 7 Alipay.
     */
    public static class PayTypeItemEntity implements Parcelable {

        /**
         * These codes are the case labels in getPayIconRes. Codes 6 and 7 share icons with 4 and
         * 5.
         */
        public static final int PAY_TYPE_DEBIT = 1;
        public static final int PAY_TYPE_CREDIT = 2;
        public static final int PAY_TYPE_CASH = 3;
        public static final int PAY_TYPE_WECHAT = 4;
        public static final int PAY_TYPE_ALIPAY = 5;
        public static final int PAY_TYPE_WECHAT_2 = 6;
        public static final int PAY_TYPE_ALIPAY_2 = 7;

        /**
         * Reads 0 when never set, and 0 matches none of the constants.
         */
        private int pay_type;
        private String pay_name;
        private String desc;
        private String discount_desc;
        private boolean is_selected;

        protected PayTypeItemEntity(Parcel in) {
            pay_type = in.readInt();
            pay_name = in.readString();
            desc = in.readString();
            discount_desc = in.readString();
            // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
            is_selected = in.readByte() != 0;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount_desc() {
            return discount_desc;
        }

        public boolean isSelected() {
            return is_selected;
        }

        /**
         * Changes only this item and does not clear is_selected on the other items in pay_list.
         */
        public void setSelected(boolean selected) {
            this.is_selected = selected;
        }

        public boolean isDebitPay() {
            // True only for code 1.
            return pay_type == PAY_TYPE_DEBIT;
        }

        /**
         * The icon of the pay type; an unknown type gets the default icon.
         */
        public int getPayIconRes() {
            // For example, code 6 falls through to the WeChat icon, and 0 or 8 reach default. The
            // default case returns a drawable rather than a mipmap.
            switch (pay_type) {
                case PAY_TYPE_DEBIT:
                    return R.mipmap.ic_pay_debit;
                case PAY_TYPE_CREDIT:
                    return R.mipmap.ic_pay_method_visa_master;
                case PAY_TYPE_CASH:
                    return R.mipmap.ic_pay_cash;
                case PAY_TYPE_WECHAT:
                case PAY_TYPE_WECHAT_2:
                    return R.mipmap.ic_pay_wx;
                case PAY_TYPE_ALIPAY:
                case PAY_TYPE_ALIPAY_2:
                    return R.mipmap.ic_pay_alipay;
                default:
                    return R.drawable.ic_pay_type_default;
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the Parcel constructor: int, three strings, then the
            // selection byte.
            dest.writeInt(pay_type);
            dest.writeString(pay_name);
            dest.writeString(desc);
            dest.writeString(discount_desc);
            dest.writeByte((byte) (is_selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PayTypeItemEntity> CREATOR = new Creator<PayTypeItemEntity>() {
            @Override
            public PayTypeItemEntity createFromParcel(Parcel in) {
                return new PayTypeItemEntity(in);
            }

            @Override
            public PayTypeItemEntity[] newArray(int size) {
                return new PayTypeItemEntity[size];
            }
        };
    }
}
