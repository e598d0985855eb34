/*
 * Holds the data for chatting with the delivery rider: a mobile number, a session id and a
 * nullable Boolean flag. Unlike the other beans, it has setters, so its fields can change after it
 * is unparceled. writeToParcel packs the nullable Boolean into one byte, and the Parcel
 * constructor unpacks it, so null, true and false all survive the round trip.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des:配送员沟通
 */
public class OrderDetailDeliveryImInfoBean implements Parcelable {
    private String mobile;
    private String sessionId;
    /**
     * This is a boxed Boolean, so null is a third state separate from false.
     */
    private Boolean checkDeviceVersion;

    protected OrderDetailDeliveryImInfoBean(Parcel in) {
        this.mobile = in.readString();
        this.sessionId = in.readString();
        byte tmpCheckDeviceVersion = in.readByte();
        // Decodes the byte as follows: 0 gives null, 1 gives true, and any other value, including
        // the 2 written for false, gives false.
        this.checkDeviceVersion = tmpCheckDeviceVersion == 0 ? null : tmpCheckDeviceVersion == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeString(this.sessionId);
        // Encodes null as 0, true as 1 and false as 2, so a false value is never confused with
        // null.
        dest.writeByte((byte) (this.checkDeviceVersion == null ? 0 : this.checkDeviceVersion ? 1 : 2));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Boolean getCheckDeviceVersion() {
        return checkDeviceVersion;
    }

    public void setCheckDeviceVersion(Boolean checkDeviceVersion) {
        this.checkDeviceVersion = checkDeviceVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailDeliveryImInfoBean> CREATOR = new Creator<OrderDetailDeliveryImInfoBean>() {
        @Override
        public OrderDetailDeliveryImInfoBean createFromParcel(Parcel source) {
            return new OrderDetailDeliveryImInfoBean(source);
        }

        @Override
        public OrderDetailDeliveryImInfoBean[] newArray(int size) {
            return new OrderDetailDeliveryImInfoBean[size];
        }
    };
}
