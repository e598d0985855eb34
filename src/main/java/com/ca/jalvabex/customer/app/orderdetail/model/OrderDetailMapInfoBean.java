/*
 * Holds the map section of an order detail: the location points, weather info, alarm entries, a
 * share-order display code and a floating banner entry. Values arrive through the Parcel
 * constructor, or through the empty public constructor, which leaves every field null or 0.
 * floatingBean is neither written nor read by the Parcel methods. A copy rebuilt from a Parcel
 * therefore has a null floatingBean until setFloatingBean is called.
 */
package com.ca.jalvabex.customer.app.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.homev2.model.BannerAndEntranceBean;
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean;
import com.ca.jalvabex.model.order.common.LocationInfoBean;
import com.ca.jalvabex.model.order.detail.OrderDetailAlarmInfoBean;

import java.util.List;

public class OrderDetailMapInfoBean implements Parcelable {
    private List<LocationInfoBean> locationList;
    private OrderWeatherInfoBean weatherInfo;
    private List<OrderDetailAlarmInfoBean> alarmInfoList;
    /**
     * This is an int code, not a boolean; the class only stores it and returns it.
     */
    private int isShowShareOrder;
    private BannerAndEntranceBean.FloatingBean floatingBean;

    public OrderWeatherInfoBean getWeatherInfo() {
        return weatherInfo;
    }

    public List<OrderDetailAlarmInfoBean> getAlarmsInfoList() {
        return alarmInfoList;
    }

    public List<LocationInfoBean> getLocationList() {
        return locationList;
    }

    public int getIsShowShareOrder() {
        return isShowShareOrder;
    }

    public BannerAndEntranceBean.FloatingBean getFloatingBean() {
        return floatingBean;
    }

    public void setFloatingBean(BannerAndEntranceBean.FloatingBean floatingBean) {
        this.floatingBean = floatingBean;
    }

    /**
     * The read order must match writeToParcel: locations, share code, weather, then alarms.
     */
    protected OrderDetailMapInfoBean(Parcel in) {
        locationList = in.createTypedArrayList(LocationInfoBean.CREATOR);
        isShowShareOrder = in.readInt();
        // readParcelable is given the class loader of OrderWeatherInfoBean so it can rebuild the
        // nested object written by writeParcelable.
        weatherInfo = in.readParcelable(OrderWeatherInfoBean.class.getClassLoader());
        alarmInfoList = in.createTypedArrayList(OrderDetailAlarmInfoBean.CREATOR);
    }


    /**
     * Leaves the lists and objects null and isShowShareOrder 0. Only floatingBean can be set
     * afterwards.
     */
    public OrderDetailMapInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(locationList);
        dest.writeInt(isShowShareOrder);
        dest.writeParcelable(weatherInfo, flags);
        dest.writeTypedList(alarmInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderDetailMapInfoBean> CREATOR = new Creator<OrderDetailMapInfoBean>() {
        @Override
        public OrderDetailMapInfoBean createFromParcel(Parcel in) {
            return new OrderDetailMapInfoBean(in);
        }

        @Override
        public OrderDetailMapInfoBean[] newArray(int size) {
            return new OrderDetailMapInfoBean[size];
        }
    };
}
