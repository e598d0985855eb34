/*
 * Maps raw values to OrderRules, DelivererDirection, OrderWeatherType and OrderMapSkin entries by
 * scanning each enum's values, with a fallback for each. It also defines the drawables and color
 * resource ids that style weather and skin presentation. Weather lookups feed
 * getWeatherStyleValue, which turns a nullable string into that type's weatherType text. The
 * gradient backgrounds are top-level values created once, when this file's class is initialized,
 * so the three aliases of NORMAL_WEATHER_BG share one drawable instance.
 */
package com.ca.jalvabex.android.orders.common.ktx

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * Returns null when no OrderRules entry equals this string exactly, since the comparison is
 * case-sensitive.
 */
fun getRuleByValue(value: String): OrderRules? {
    for (it in OrderRules.values()) {
        if (value == it.value) {
            return it
        }
    }
    return null
}

/**
 * Unknown values fall back to EAST rather than null, so callers always get a direction, and
 * getNormalIconByDirection relies on this to index its icon lists.
 */
internal fun getDirectionByValue(value: Int): DelivererDirection {
    for (it in DelivererDirection.values()) {
        if (value == it.value) {
            return it
        }
    }
    return DelivererDirection.EAST
}

/**
 * A null input yields an empty string, while a non-null but unknown value resolves through
 * getWeatherType to NORMAL's weatherType.
 */
internal fun getWeatherStyleValue(value: String?): String {
    return value?.let { getWeatherType(it).weatherType } ?: ""
}

/**
 * The first match in declaration order wins, so a duplicated value would resolve to the earlier
 * entry.
 */
internal fun getWeatherType(value: String): OrderWeatherType {
    for (it in OrderWeatherType.values()) {
        if (it.value == value) {
            return it
        }
    }
    return OrderWeatherType.NORMAL
}

/**
 * Vertical linear gradient from a semi-transparent color at the top to a fully transparent one at
 * the bottom.
 */
private val NORMAL_WEATHER_BG = shapeDrawable {
    gradientType = GradientDrawable.LINEAR_GRADIENT
    colors = intArrayOf(Color.parseColor("#8f80838f"), Color.parseColor("#00eaeaea"))
    orientation = GradientDrawable.Orientation.TOP_BOTTOM
    shape = GradientDrawable.RECTANGLE
}

/**
 * These are color resource ids, not color ints, so they must be resolved against a Context before
 * use.
 */
private val COLOR_WHITE = R.color.common_color_FFFFFF
private val COLOR_LIGH_GREY = R.color.common_color_222222
private val COLOR_GREY = R.color.common_color_666666

/**
 * All three are the same object as NORMAL_WEATHER_BG, so any change made to one is seen through
 * all four names.
 */
internal val SNOW_WEATHER_BG = NORMAL_WEATHER_BG
internal val FOG_WEATHER_BG = NORMAL_WEATHER_BG
internal val RAIN_WEATHER_BG = NORMAL_WEATHER_BG

/**
 * ORDER_* drawables pair with the ORDER_* text colors below for each weather kind, and night is
 * the only one using white.
 */
internal val ORDER_NIGHT_WEATHER_RES = R.drawable.order_ic_night
internal val ORDER_FOG_WEATHER_RES = R.drawable.order_ic_fog
internal val ORDER_SNOWFALL_WEATHER_RES = R.drawable.order_ic_snow
internal val ORDER_WIND_WEATHER_RES = R.drawable.order_ic_wind
internal val ORDER_FREEZE_WEATHER_RES = R.drawable.order_ic_freeze
internal val ORDER_RAIN_WEATHER_RES = R.drawable.order_ic_rain
internal val ORDER_BLAZING_WEATHER_RES = R.drawable.order_ic_hot

internal val ORDER_NIGHT_COLOR = COLOR_WHITE
internal val ORDER_FOG_COLOR = COLOR_LIGH_GREY
internal val ORDER_SNOWFALL_COLOR = COLOR_LIGH_GREY
internal val ORDER_WIND_COLOR = COLOR_LIGH_GREY
internal val ORDER_FREEZE_COLOR = COLOR_LIGH_GREY
internal val ORDER_RAIN_COLOR = COLOR_LIGH_GREY
internal val ORDER_BLAZING_COLOR = COLOR_LIGH_GREY

/**
 * MAIN_* entries are a second set of weather drawables and colors; wind and blazing use white, the
 * rest grey.
 */
internal val MAIN_NORMAL_RES = R.drawable.order_normal_order_float

internal val MAIN_FOG_WEATHER_RES = R.drawable.order_weather_fog
internal val MAIN_SNOWFALL_WEATHER_RES = R.drawable.order_weather_snow
internal val MAIN_WIND_WEATHER_RES = R.drawable.order_weather_wind
internal val MAIN_FREEZE_WEATHER_RES = R.drawable.order_weather_cold
internal val MAIN_RAIN_WEATHER_RES = R.drawable.order_weather_rain
internal val MAIN_BLAZING_WEATHER_RES = R.drawable.order_ic_weather_hot

internal val MAIN_FOG_COLOR = COLOR_GREY
internal val MAIN_SNOWFALL_COLOR = COLOR_GREY
internal val MAIN_WIND_COLOR = COLOR_WHITE
internal val MAIN_FREEZE_COLOR = COLOR_GREY
internal val MAIN_RAIN_COLOR = COLOR_GREY
internal val MAIN_BLAZING_COLOR = COLOR_WHITE

/**
 * Same top-to-bottom fade to transparent as the normal background, but with its own starting tint.
 */
internal val BLAZING_WEATHER_BG = shapeDrawable {
    gradientType = GradientDrawable.LINEAR_GRADIENT
    colors = intArrayOf(Color.parseColor("#80ffaa00"), Color.parseColor("#00eaeaea"))
    orientation = GradientDrawable.Orientation.TOP_BOTTOM
    shape = GradientDrawable.RECTANGLE
}
internal val FREEZE_WEATHER_BG = shapeDrawable {
    gradientType = GradientDrawable.LINEAR_GRADIENT
    colors = intArrayOf(Color.parseColor("#80617cbc"), Color.parseColor("#00eaeaea"))
    orientation = GradientDrawable.Orientation.TOP_BOTTOM
    shape = GradientDrawable.RECTANGLE
}

/**
 * Unlike the other backgrounds, this gradient runs left to right and ends on a mostly opaque color
 * rather than a transparent one.
 */
internal val WIND_WEATHER_BG = shapeDrawable {
    gradientType = GradientDrawable.LINEAR_GRADIENT
    colors = intArrayOf(Color.parseColor("#1affffff"), Color.parseColor("#cfe0ddd7"))
    orientation = GradientDrawable.Orientation.LEFT_RIGHT
    shape = GradientDrawable.RECTANGLE
}

/**
 * Unknown skin values fall back to HAPPY_EVERYDAY.
 */
internal fun getMapSkinByValue(value: Int): OrderMapSkin {
    for (it in OrderMapSkin.values()){
        if (it.value == value){
            return it
        }
    }
    return OrderMapSkin.HAPPY_EVERYDAY
}

/**
 * Compares the raw int with five festival entries directly, so a value that getMapSkinByValue
 * would turn into the default gives false.
 */
internal fun isFestivalsSkin(value: Int): Boolean {
    return value == OrderMapSkin.HALLOWEEN.value ||
            value == OrderMapSkin.THANKSGIVING_DAY.value ||
            value == OrderMapSkin.CHRISTMAS_DAY.value ||
            value == OrderMapSkin.NEW_YEAR.value ||
            value == OrderMapSkin.SPRING_DAY.value
}
