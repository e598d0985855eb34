/*
 * A parcelable holder for an order's raw weather type string and its prompt text, which maps the
 * type to an OrderWeatherType through getWeatherType; a null type counts as normal weather.
 */
package com.ca.jalvabex.customer.app.p_order.common.model

import android.os.Parcelable

import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType
import com.ca.jalvabex.android.orders.common.ktx.getWeatherType

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderWeatherInfoBean(
    val type: String?,
    //天气提示
    val weatherPrompt: String?
) : Parcelable {

    /**
     * 获取天气情况（正常或异常）
     *
     * @return
     */
    fun isNormalWeather() =
        type == null || type.getWeatherType() == OrderWeatherType.NORMAL

    /**
     * 获取是否为夜间
     *
     * @return
     */
    fun isNight() = type != null && type.getWeatherType() == OrderWeatherType.NIGHT

    /**
     * A null type falls back to NORMAL, which matches isNormalWeather; isNight returns false for
     * null.
     */
    fun getWeatherTypeEnum(): OrderWeatherType {
        return type?.getWeatherType() ?: OrderWeatherType.NORMAL
    }
}
