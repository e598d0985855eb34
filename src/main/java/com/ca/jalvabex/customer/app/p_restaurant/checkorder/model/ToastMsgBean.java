package com.ca.jalvabex.customer.app.p_restaurant.checkorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Toast of the check-order response: the text to show and whether the mini cart must be requested
 * again. Parcel order: msg, then the refresh flag.
 */
public class ToastMsgBean implements Parcelable {
    private String msg;
    private boolean isRequestMiniShop;// 是否刷新购物车

    public String getMsg() {
        return msg;
    }

    public boolean isRequestMiniShop() {
        return isRequestMiniShop;
    }

    protected ToastMsgBean(Parcel in) {
        msg = in.readString();
        isRequestMiniShop = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeByte((byte) (isRequestMiniShop ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ToastMsgBean> CREATOR = new Creator<ToastMsgBean>() {
        @Override
        public ToastMsgBean createFromParcel(Parcel in) {
            return new ToastMsgBean(in);
        }

        @Override
        public ToastMsgBean[] newArray(int size) {
            return new ToastMsgBean[size];
        }
    };
}
