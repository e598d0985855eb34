package com.ca.jalvabex.customer.app.p_restaurant.checkorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bulk-delivery prompt of the check-order response: the message of the dialog and the group it
 * refers to. Parcel order: message, then groupId.
 */
public class BulkAlterInfoBean implements Parcelable {
    private String message;// 弹窗提示
    private String groupId;

    public String getMessage() {
        return message;
    }

    public String getGroupId() {
        return groupId;
    }

    protected BulkAlterInfoBean(Parcel in) {
        message = in.readString();
        groupId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BulkAlterInfoBean> CREATOR = new Creator<BulkAlterInfoBean>() {
        @Override
        public BulkAlterInfoBean createFromParcel(Parcel in) {
            return new BulkAlterInfoBean(in);
        }

        @Override
        public BulkAlterInfoBean[] newArray(int size) {
            return new BulkAlterInfoBean[size];
        }
    };
}
