/*
 * Parcelable model of one popup result, holding its url, popup and type strings. isNeedShareWxData
 * tests the type, and the Parcel constructor and writeToParcel must keep the same field order.
 */
package com.ca.jalvabex.customer.app.redpacket.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RedPacketBean implements Parcelable {
    private static final String NORMAL = "NORMAL";//默认小红包
    private static final String SHARE_ORDER = "SHARE_ORDER";//订单分享

    private String url;
    private String popup;

    public String getUrl() {
        return url;
    }

    public String getPopup() {
        return popup;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    /**
     * True only when type is exactly SHARE_ORDER. TextUtils.equals gives false for a null type, so
     * a missing type counts as no share.
     */
    public boolean isNeedShareWxData() {
        return TextUtils.equals(type, SHARE_ORDER);
    }

    private String type;


    /**
     * Reads url, popup and type in the order writeToParcel writes them. Changing one order without
     * the other moves values into the wrong fields.
     */
    protected RedPacketBean(Parcel in) {
        url = in.readString();
        popup = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(popup);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketBean> CREATOR = new Creator<RedPacketBean>() {
        @Override
        public RedPacketBean createFromParcel(Parcel in) {
            return new RedPacketBean(in);
        }

        @Override
        public RedPacketBean[] newArray(int size) {
            return new RedPacketBean[size];
        }
    };
}
