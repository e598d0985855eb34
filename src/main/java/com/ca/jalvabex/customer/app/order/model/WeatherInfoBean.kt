/*
 * Carries an order's weather type code and prompt text, and parcels them as two strings in a fixed
 * order.
 */
package com.ca.jalvabex.customer.app.order.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType
import com.ca.jalvabex.android.orders.common.ktx.getWeatherType

data class WeatherInfoBean(
        val type: String?,
        val weatherPrompt: String?
) : Parcelable {

    /**
     * A null type is replaced with the NORMAL value before the lookup, so getWeatherType always
     * receives a string.
     */
    val orderWeatherType: OrderWeatherType
        get() = getWeatherType(type ?: OrderWeatherType.NORMAL.value)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(weatherPrompt)
    }

    /**
     * The named companion is the CREATOR that Android looks up; it reads the two strings in the
     * order writeToParcel wrote them.
     */
    companion object CREATOR : Parcelable.Creator<WeatherInfoBean> {
        override fun createFromParcel(parcel: Parcel): WeatherInfoBean {
            return WeatherInfoBean(
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WeatherInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
