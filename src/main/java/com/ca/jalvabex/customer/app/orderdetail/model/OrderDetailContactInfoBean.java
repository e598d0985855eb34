/*
 * Holds the contact details shown on an order detail: a contact's name, mobile and country, a
 * second set of owner mobile and country fields, and an isOther flag. All eight fields are
 * read-only after construction. The Parcel constructor reads them in exactly the order
 * writeToParcel writes them, with the flag sent last as a byte.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailContactInfoBean implements Parcelable {
    private String contactName;
    private String mobile;
    private String countryName;
    private String countryCode;
    private String ownerMobile;
    private String ownerCountryCode;
    private String ownerCountryName;
    private boolean isOther;

    /**
     * Returns the contactName field.
     */
    public String getName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerCountryCode() {
        return ownerCountryCode;
    }

    public String getOwnerCountryName() {
        return ownerCountryName;
    }

    /**
     * The code gives no other meaning to this flag beyond storing it and passing it through the
     * Parcel.
     */
    public boolean isOther() {
        return isOther;
    }

    /**
     * The seven strings are read in the order written, and the flag is read last; any nonzero byte
     * reads as true.
     */
    protected OrderDetailContactInfoBean(Parcel in) {
        contactName = in.readString();
        mobile = in.readString();
        countryName = in.readString();
        countryCode = in.readString();
        ownerMobile = in.readString();
        ownerCountryCode = in.readString();
        ownerCountryName = in.readString();
        isOther = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contactName);
        dest.writeString(mobile);
        dest.writeString(countryName);
        dest.writeString(countryCode);
        dest.writeString(ownerMobile);
        dest.writeString(ownerCountryCode);
        dest.writeString(ownerCountryName);
        // The flag is written as 1 for true and 0 for false, to match the byte check in the
        // constructor.
        dest.writeByte((byte) (isOther ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailContactInfoBean> CREATOR = new Creator<OrderDetailContactInfoBean>() {
        @Override
        public OrderDetailContactInfoBean createFromParcel(Parcel in) {
            return new OrderDetailContactInfoBean(in);
        }

        @Override
        public OrderDetailContactInfoBean[] newArray(int size) {
            return new OrderDetailContactInfoBean[size];
        }
    };
}
