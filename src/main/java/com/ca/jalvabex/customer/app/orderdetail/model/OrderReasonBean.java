package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The reason list may be null when absent. getReasonList passes that null through unchanged.
 */
public class OrderReasonBean implements Parcelable {
    private List<ReasonItem> cancel_reason_enums;

    protected OrderReasonBean(Parcel in) {
        cancel_reason_enums = in.createTypedArrayList(ReasonItem.CREATOR);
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
    }

    public List<ReasonItem> getReasonList() {
        return cancel_reason_enums;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * isChecked is on-screen selection state that starts false. It still travels through parcels
     * as one byte, 1 for true and 0 for false.
     */
    public static class ReasonItem implements Parcelable {
        private int id;
        private String reason_text;
        private boolean isChecked = false;


        /**
         * Read order is id, text, checked byte, matching writeToParcel.
         */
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
         * The reason with id 1 is the one treated as the other reason. All other ids return false.
         */
        public boolean isOtherReason() {
            return id == 1;
        }

        public void setChecked(boolean checked) {
            this.isChecked = checked;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
