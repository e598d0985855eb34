/*
 * Holds the map data for an order's tracking view: locations, alarms, weather, a floating card and
 * a refresh interval. It also implements Parcelable by hand. writeToParcel writes each field in
 * declaration order. A null field is written as a single 0. A present field is written as 1
 * followed by its value, and lists also write their size before their elements. createFromParcel
 * reads back in exactly the same order, so a change to either method must be mirrored in the
 * other.
 */
package com.ca.jalvabex.model.order.detail

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.ca.jalvabex.model.common.HomeFloatingBean
import com.ca.jalvabex.model.order.common.LocationInfoBean
import com.ca.jalvabex.customer.app.p_order.common.model.OrderWeatherInfoBean

/**
 * @Description 物流订单轨迹地图信息
 */
data class OrderDetailMapInfoBean(
    // 地图显示的位置列表
    val locationList: List<LocationInfoBean>?,
    // 告警信息列表
    val alarmInfoList: List<OrderDetailAlarmInfoBean>?,
    // 天气信息
    val weatherInfo: OrderWeatherInfoBean?,
    // 轨迹地图悬浮卡片
    var floatingBean: HomeFloatingBean?,
    // 刷新间隔，单位：秒
    val refreshIntervalSeconds: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderDetailMapInfoBean> {
        override fun createFromParcel(parcel: Parcel): OrderDetailMapInfoBean {
            // Constructor arguments are evaluated left to right, so the parcel is consumed in
            // field order, and each flag is read before its value.
            return OrderDetailMapInfoBean(
                if (parcel.readInt() == 0) null else mutableListOf<LocationInfoBean>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // Elements are read back to back with no per-item null flag, matching
                        // writeToParcel; for example, size 2 reads two consecutive
                        // LocationInfoBean records.
                        add(LocationInfoBean.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<OrderDetailAlarmInfoBean>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(OrderDetailAlarmInfoBean.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<OrderWeatherInfoBean>().createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else HomeFloatingBean.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OrderDetailMapInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order and flags here must match createFromParcel exactly, and the flags are passed
     * on to every nested bean.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (locationList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the items so the reader knows how many records to read.
            dest.writeInt(locationList.size)
            for (item in locationList) {
                item.writeToParcel(dest, flags)
            }
        }

        if (alarmInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alarmInfoList.size)
            for (item in alarmInfoList) {
                item.writeToParcel(dest, flags)
            }
        }

        if (weatherInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            weatherInfo.writeToParcel(dest, flags)
        }

        if (floatingBean == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // floatingBean is a mutable property, so the compiler cannot smart-cast it after the
            // null check, and the safe call is needed to compile.
            floatingBean?.writeToParcel(dest, flags)
        }

        if (refreshIntervalSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(refreshIntervalSeconds)
        }
    }
}
