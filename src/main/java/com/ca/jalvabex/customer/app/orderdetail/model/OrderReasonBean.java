/*
 * Holds the cancel page's data: selectable cancel reasons, the refund account card, the refund
 * total, an HTML prompt, whether contacting the merchant is offered, and the merchant phone.
 * ReasonItem carries each reason's id, its text and a mutable checked flag. Both classes read
 * their Parcel fields in exactly the order writeToParcel writes them, so a new field must be added
 * at the same spot on both sides.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.order.service.AfterSalesRefundAccountBean;

import java.util.List;

public class OrderReasonBean implements Parcelable {
    private List<ReasonItem> cancel_reason_enums;
    // The JSON names of the five fields below are chosen (the tree names no server field for them).
    private AfterSalesRefundAccountBean refund_account;
    private String price;
    private String status_info;
    private boolean can_contact_merchant;
    private String merchant_phone;

    protected OrderReasonBean(Parcel in) {
        // A null reason list written by writeTypedList reads back as null.
        cancel_reason_enums = in.createTypedArrayList(ReasonItem.CREATOR);
        // readParcelable rebuilds the account bean with its class loader, and a null that was
        // written comes back as null.
        refund_account = in.readParcelable(AfterSalesRefundAccountBean.class.getClassLoader());
        price = in.readString();
        status_info = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads as true.
        can_contact_merchant = in.readByte() != 0;
        merchant_phone = in.readString();
    }

    public static final Creator<OrderReasonBean> CREATOR = new Creator<OrderReasonBean>() {
        @Override
        public OrderReasonBean createFromParcel(Parcel in) {
            return new OrderReasonBean(in);
        }

        @Override
        public OrderReasonBean[] newArray(int size) {
            return new OrderReasonBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cancel_reason_enums);
        dest.writeParcelable(refund_account, flags);
        dest.writeString(price);
        dest.writeString(status_info);
        dest.writeByte((byte) (can_contact_merchant ? 1 : 0));
        dest.writeString(merchant_phone);
    }

    /**
     * Returns the field itself, or null if no reasons were set. Checking an item through this list
     * changes this bean's own items.
     */
    public List<ReasonItem> getReasonList() {
        return cancel_reason_enums;
    }

    /** The refund account card's data; null hides the card. */
    public AfterSalesRefundAccountBean getRefundAccountBean() {
        return refund_account;
    }

    /** The refund total, without the price unit. */
    public String getPrice() {
        return price;
    }

    /** The prompt above the reasons (HTML). */
    public String getStatusInfo() {
        return status_info;
    }

    /** True when the page offers contacting the merchant instead of the refund request. */
    public boolean isCanContactMerchant() {
        return can_contact_merchant;
    }

    public String getMerchantPhone() {
        return merchant_phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class ReasonItem implements Parcelable {
        private int id;
        private String reason_text;
        /**
         * Starts false and is parcelled with the id and text, so a selection survives a Parcel
         * round trip.
         */
        private boolean isChecked = false;


        protected ReasonItem(Parcel in) {
            id = in.readInt();
            reason_text = in.readString();
            isChecked = in.readByte() != 0;
        }

        public static final Creator<ReasonItem> CREATOR = new Creator<ReasonItem>() {
            @Override
            public ReasonItem createFromParcel(Parcel in) {
                return new ReasonItem(in);
            }

            @Override
            public ReasonItem[] newArray(int size) {
                return new ReasonItem[size];
            }
        };


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(reason_text);
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }

        public boolean isChecked() {
            return isChecked;
        }

        public String getReasonDesc() {
            return reason_text;
        }

        public int getReasonId() {
            return id;
        }

        /**
         * Only the id decides: the item with id 1 is the other reason, whatever its text, and an
         * item with id 2 is not.
         */
        public boolean isOtherReason() {
            return id == 1;
        }

        /**
         * Sets only this item's flag; other items keep theirs.
         */
        public void setChecked(boolean checked) {
            this.isChecked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
