/*
 * Parcelable command sent to the main screen, telling it which action to perform. The type field
 * holds one of the string constants, and only the fields that action needs are filled. All
 * constructors are private, so the public static factories are the way to build one, and each sets
 * type plus its payload. The address and city factories also set a location status from
 * LocationStateEnum. writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.ca.jalvabex.customer.app.mainv2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.model.address.AddressSearchModel;
import com.ca.jalvabex.model.address.CityBean;
import com.ca.jalvabex.model.common.AppLinkEntity;
import com.ca.jalvabex.model.common.AppModuleEnums;
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum;
import com.ca.jalvabex.model.user.UserAddressModel;
import com.jalvabex.ca.map.model.LatLngCompat;

public class MainIntentBean implements Parcelable {

    public static final String CHANGE_SEARCH_ADDRESS = "CHANGE_SEARCH_ADDRESS";//搜索的地址
    public static final String CHANGE_CITY = "CHANGE_CITY";
    public static final String CHANGE_SHIPPING_ADDRESS = "CHANGE_SHIPPING_ADDRESS";//选择的用户地址
    public static final String PICK_UP_CHANGE_SHIPPING_ADDRESS = "PICK_UP_CHANGE_SHIPPING_ADDRESS";//Pick up 选择的用户地址
    public static final String TABBAR_SELECTED_POSITION = "TABBAR_SELECTED_POSITION";//选择的TABBAR
    public static final String CHANGE_ORDER_DETAIL = "CHANGE_ORDER_DETAIL";
    public static final String TAB_BAR_HOME_SKIP_LINK = "tab_bar_home_skip_link";
    public static final String HYBRID_CHANGE_ADDRESS = "HYBRID_CHANGE_ADDRESS";
    public static final String START_QR_SCAN = "qr_scan";
    public static final String CHANGE_HISTORY_ORDER_LIST = "CHANGE_HISTORY_ORDER_LIST";//历史订单
    public static final String CHANGE_ACCOUNT = "CHANGE_ACCOUNT";//切到账号Tab
    public static final String DEEP_LINK = "deep_link";
    public static final String HOME_TOP_TAB_SELECTED_POSITION = "HOME_TOP_TAB_SELECTED_POSITION";//首页顶部模块Tab


    /**
     * Set by every factory; it decides which of the other fields carry data.
     */
    public String type;
    public AddressSearchModel searchAddress;
    /**
     * A plain int, so it is 0 whenever a factory doesn't set it; 0 can't be told apart from unset.
     */
    public int selectedPosition;
    public UserAddressModel shippingAddress;
    /**
     * Unlike the other fields it is private, so it is reached through getOrderSn and setOrderSn.
     */
    private String orderSn;
    public CityBean cityBean;
    /**
     * Holds different payloads depending on type: a skip link, the value passed to
     * hybridChangeAddress, or a quote UUID for START_QR_SCAN.
     */
    public String link;
    /**
     * Boxed so it can be null. Only the address and city factories set it, which is why the parcel
     * code writes a presence byte for it.
     */
    public Integer locationStatus;
    public LatLngCompat locationBean;
    public AppLinkEntity appLinkEntity;
    /** The home top tab (module) to show, as an AppModuleEnums value; only for HOME_TOP_TAB_SELECTED_POSITION. */
    public String homeTabType;

    /**
     * Used by the factories that fill fields directly after construction instead of through a
     * constructor.
     */
    private MainIntentBean() {

    }

    /**
     * This overload and the two other three-argument overloads differ only in the address type, so
     * a bare null address is ambiguous to the compiler and must be cast.
     */
    private MainIntentBean(String intentType, AddressSearchModel address, Integer locationStatus) {
        type = intentType;
        searchAddress = address;
        this.locationStatus = locationStatus;
    }

    private MainIntentBean(String intentType, CityBean address, Integer locationStatus) {
        type = intentType;
        cityBean = address;
        this.locationStatus = locationStatus;
    }

    /**
     * Address choices carry different location statuses: a search result gets
     * LOCATION_STATUS_ENUM_2, a city gets ENUM_5, and a shipping address gets ENUM_1.
     */
    public static MainIntentBean changeSearchAddress(AddressSearchModel address) {
        return new MainIntentBean(CHANGE_SEARCH_ADDRESS, address,
                LocationStateEnum.LOCATION_STATUS_ENUM_2.getState());
    }

    public static MainIntentBean changeCity(CityBean address) {
        return new MainIntentBean(CHANGE_CITY, address,
                LocationStateEnum.LOCATION_STATUS_ENUM_5.getState());
    }


    public static MainIntentBean changeShippingAddress(UserAddressModel address) {
        return new MainIntentBean(CHANGE_SHIPPING_ADDRESS, address, LocationStateEnum.LOCATION_STATUS_ENUM_1.getState());
    }

    /**
     * Differs from changeShippingAddress only in its type constant; the payload and status are the
     * same.
     */
    public static MainIntentBean pickUpChangeShippingAddress(UserAddressModel address) {
        return new MainIntentBean(PICK_UP_CHANGE_SHIPPING_ADDRESS, address, LocationStateEnum.LOCATION_STATUS_ENUM_1.getState());
    }

    private MainIntentBean(String intentType, UserAddressModel address, Integer locationStatus) {
        type = intentType;
        shippingAddress = address;
        this.locationStatus = locationStatus;
    }

    private MainIntentBean(String intentType) {
        type = intentType;
    }

    private MainIntentBean(String intentType, String orderSn) {
        type = intentType;
        this.orderSn = orderSn;
    }

    /**
     * Shared by tabBarSelectedPosition and homeTopTabSelectedPosition, which both carry an index
     * in selectedPosition.
     */
    private MainIntentBean(String intentType, int index) {
        type = intentType;
        selectedPosition = index;
    }


    public static MainIntentBean tabBarSelectedPosition(int index) {
        return new MainIntentBean(TABBAR_SELECTED_POSITION, index);
    }

    public static MainIntentBean changeToHistoryOrderDetail(String orderSn) {
        return new MainIntentBean(CHANGE_ORDER_DETAIL, orderSn);
    }

    public static MainIntentBean changeHomeTabBarSkipLink(String skipLink) {
        MainIntentBean bean = new MainIntentBean();
        bean.type = TAB_BAR_HOME_SKIP_LINK;
        bean.link = skipLink;
        return bean;
    }

    /**
     * The orderSn argument is stored in link, so for this type getOrderSn returns null and the
     * value must be read from link.
     */
    public static MainIntentBean hybridChangeAddress(String orderSn, LatLngCompat latLngCompat) {
        MainIntentBean bean = new MainIntentBean();
        bean.type = HYBRID_CHANGE_ADDRESS;
        bean.link = orderSn;
        bean.locationBean = latLngCompat;
        return bean;
    }

    public static MainIntentBean startQrScan(String quoteUuid) {
        MainIntentBean bean = new MainIntentBean();
        bean.type = START_QR_SCAN;
        bean.link = quoteUuid;
        return bean;
    }

    /**
     * Type-only action; no payload field is set, and locationStatus stays null.
     */
    public static MainIntentBean changeToHistoryOrderList() {
        return new MainIntentBean(CHANGE_HISTORY_ORDER_LIST);
    }

    public static MainIntentBean changeToAccountPage() {
        return new MainIntentBean(CHANGE_ACCOUNT);
    }

    public static MainIntentBean deepLink(AppLinkEntity appLinkEntity) {
        MainIntentBean bean = new MainIntentBean();
        bean.type = DEEP_LINK;
        bean.appLinkEntity = appLinkEntity;
        return bean;
    }

    /**
     * Switches the home page to the top tab of the module whose value is homeTabType, with its bottom
     * tab bar at index.
     */
    public static MainIntentBean homeTopTabSelectedPosition(String homeTabType, int index) {
        MainIntentBean bean = new MainIntentBean(HOME_TOP_TAB_SELECTED_POSITION, index);
        bean.homeTabType = homeTabType;
        return bean;
    }

    /**
     * The module named by homeTabType; takeout (WM) when it names none.
     */
    public AppModuleEnums getHomeTabEnums() {
        // Returns the first module whose value equals homeTabType, and falls back to WM when none
        // matches.
        for (AppModuleEnums module : AppModuleEnums.values()) {
            if (module.getValue().equals(homeTabType)) {
                return module;
            }
        }
        return AppModuleEnums.WM;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so one mismatch shifts every later read.
     */
    protected MainIntentBean(Parcel in) {
        type = in.readString();
        selectedPosition = in.readInt();
        shippingAddress = in.readParcelable(UserAddressModel.class.getClassLoader());
        orderSn = in.readString();
        cityBean = in.readParcelable(CityBean.class.getClassLoader());
        searchAddress = in.readParcelable(AddressSearchModel.class.getClassLoader());
        locationBean = in.readParcelable(LatLngCompat.class.getClassLoader());
        // Presence flag: 0 means the status was null; otherwise the int value follows.
        if (in.readByte() == 0) {
            locationStatus = null;
        } else {
            locationStatus = in.readInt();
        }
        link = in.readString();
        appLinkEntity = in.readParcelable(AppLinkEntity.class.getClassLoader());
        // Read last, to match its position at the end of writeToParcel.
        homeTabType = in.readString();
    }

    public static final Creator<MainIntentBean> CREATOR = new Creator<MainIntentBean>() {
        @Override
        public MainIntentBean createFromParcel(Parcel in) {
            return new MainIntentBean(in);
        }

        @Override
        public MainIntentBean[] newArray(int size) {
            return new MainIntentBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the layout that the Parcel constructor reads back.
        dest.writeString(type);
        dest.writeInt(selectedPosition);
        dest.writeParcelable(shippingAddress, flags);
        dest.writeString(orderSn);
        dest.writeParcelable(cityBean, flags);
        dest.writeParcelable(searchAddress, flags);
        dest.writeParcelable(locationBean, flags);
        // A null Integer can't go through writeInt, so a marker byte comes first. For example, a
        // status of 5 is written as byte 1 followed by int 5, and null is written as byte 0 alone.
        if (locationStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationStatus);
        }
        dest.writeString(link);
        dest.writeParcelable(appLinkEntity, flags);
        dest.writeString(homeTabType);
    }
}
