/*
 * Parcelable command sent to the main screen. A static factory picks one of the type constants and
 * fills only the field that type needs, leaving the rest at 0 or null. writeToParcel and the
 * Parcel constructor move the four fields in one fixed order, and CREATOR rebuilds instances on
 * the receiving side.
 */
package com.ca.jalvabex.customer.app.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.ReceivesMessageJumpEvent;

public class MainIntentBean implements Parcelable {
    /**
     * The constructors are private, so callers create instances through the static factories, and
     * CREATOR rebuilds them from a Parcel.
     */
    private MainIntentBean(String type) {
        this.type = type;
    }

    private MainIntentBean(String type, int selectedPosition) {
        this.type = type;
        this.selectedPosition = selectedPosition;
    }

    private MainIntentBean(String type, ShippingAddress shippingAddress) {
        this.type = type;
        this.shippingAddress = shippingAddress;
    }

    private MainIntentBean(String type, ReceivesMessageJumpEvent jumpEvent) {
        this.type = type;
        this.receivesMessageJumpEvent = jumpEvent;
    }

    //改变送货地址
    public static final String CHANGE_SHIPPING_ADDRESS = "CHANGE_SHIPPING_ADDRESS";
    //切换TABBAR到索引的item
    public static final String TABBAR_SELECTED_POSITION = "TABBAR_SELECTED_POSITION";
    //切换语言
    public static final String CHANGE_LANGUAGE = "CHANGE_LANGUAGE";
    //切换到历史订单列表
    public static final String CHANGE_HISTORY_ORDER_LIST = "CHANGE_HISTORY_ORDER_LIST";
    //退出登陆
    public static final String LOG_OUT = "LOG_OUT";

    public String type;
    public int selectedPosition;
    public ShippingAddress shippingAddress;
    public ReceivesMessageJumpEvent receivesMessageJumpEvent;

    public static MainIntentBean changeShippingAddress(ShippingAddress shippingAddress) {
        return new MainIntentBean(CHANGE_SHIPPING_ADDRESS, shippingAddress);
    }

    /**
     * Example: tabBarSelectedPosition(2) gives type TABBAR_SELECTED_POSITION and selectedPosition
     * 2, with shippingAddress and receivesMessageJumpEvent both null.
     */
    public static MainIntentBean tabBarSelectedPosition(int selectedPosition) {
        return new MainIntentBean(TABBAR_SELECTED_POSITION, selectedPosition);
    }

    /**
     * For type-only commands selectedPosition stays 0, so a receiver should read it as a tab index
     * only when type is TABBAR_SELECTED_POSITION.
     */
    public static MainIntentBean changeLanguage() {
        return new MainIntentBean(CHANGE_LANGUAGE);
    }

    public static MainIntentBean changeToHistoryOrderList() {
        return new MainIntentBean(CHANGE_HISTORY_ORDER_LIST);
    }

    public static MainIntentBean logOut() {
        return new MainIntentBean(LOG_OUT);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, selectedPosition, shippingAddress, then
        // receivesMessageJumpEvent. The Parcel constructor reads in the same order, so changing
        // one side without the other shifts every later field.
        dest.writeString(this.type);
        dest.writeInt(this.selectedPosition);
        // writeParcelable accepts null and the matching readParcelable returns null, so unused
        // payload fields come back as null.
        dest.writeParcelable(this.shippingAddress, flags);
        dest.writeParcelable(this.receivesMessageJumpEvent, flags);
    }

    protected MainIntentBean(Parcel in) {
        this.type = in.readString();
        this.selectedPosition = in.readInt();
        // Each read passes the payload class's own class loader, so the nested Parcelable type can
        // be resolved when unparcelling.
        this.shippingAddress = in.readParcelable(ShippingAddress.class.getClassLoader());
        this.receivesMessageJumpEvent = in.readParcelable(ReceivesMessageJumpEvent.class.getClassLoader());
    }

    public static final Creator<MainIntentBean> CREATOR = new Creator<MainIntentBean>() {
        @Override
        public MainIntentBean createFromParcel(Parcel source) {
            return new MainIntentBean(source);
        }

        @Override
        public MainIntentBean[] newArray(int size) {
            return new MainIntentBean[size];
        }
    };
}
