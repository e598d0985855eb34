package com.ca.jalvabex.android.orders.common.ktx

import android.graphics.drawable.Drawable

import ca.jalvabex.android.order.R

/**
 * The weather an order is delivered in, as the server names it in value. Each type carries how
 * the order pages show it:
 * - weatherType: the style key (also the name of the map overlay's animation asset),
 * - bgDrawable: the map overlay background, null where no overlay is drawn,
 * - smallIcon: the deliverer marker icon,
 * - orderBgDrawable / orderTextColor: the weather badge of the tip dialog,
 * - mainBgDrawable / mainTextColor: the order float card of the home page.
 * The resource fields hold resource ids (colours are R.color ids, to resolve through a Context).
 */
enum class OrderWeatherType(
    val value: String,
    val weatherType: String,
    val bgDrawable: Drawable?,
    val smallIcon: Int,
    val orderBgDrawable: Int?,
    val orderTextColor: Int?,
    val mainBgDrawable: Int?,
    val mainTextColor: Int?
) {
    NORMAL(
        "normal", "normal", null, R.drawable.common_icon_default_delivery_icon,
        null, null, MAIN_NORMAL_RES, null
    ),
    NIGHT(
        "night", "night", null, R.drawable.common_icon_default_delivery_icon,
        ORDER_NIGHT_WEATHER_RES, ORDER_NIGHT_COLOR, MAIN_NORMAL_RES, null
    ),
    FOG(
        "fog", "fog.json", FOG_WEATHER_BG, ORDER_FOG_WEATHER_RES,
        ORDER_FOG_WEATHER_RES, ORDER_FOG_COLOR, MAIN_FOG_WEATHER_RES, MAIN_FOG_COLOR
    ),
    SNOWFALL(
        "snowfall", "snowfall.json", SNOW_WEATHER_BG, ORDER_SNOWFALL_WEATHER_RES,
        ORDER_SNOWFALL_WEATHER_RES, ORDER_SNOWFALL_COLOR, MAIN_SNOWFALL_WEATHER_RES, MAIN_SNOWFALL_COLOR
    ),
    WIND(
        "wind", "wind.json", WIND_WEATHER_BG, ORDER_WIND_WEATHER_RES,
        ORDER_WIND_WEATHER_RES, ORDER_WIND_COLOR, MAIN_WIND_WEATHER_RES, MAIN_WIND_COLOR
    ),
    FREEZE(
        "freeze", "freeze.json", FREEZE_WEATHER_BG, ORDER_FREEZE_WEATHER_RES,
        ORDER_FREEZE_WEATHER_RES, ORDER_FREEZE_COLOR, MAIN_FREEZE_WEATHER_RES, MAIN_FREEZE_COLOR
    ),
    RAIN(
        "rain", "rain.json", RAIN_WEATHER_BG, ORDER_RAIN_WEATHER_RES,
        ORDER_RAIN_WEATHER_RES, ORDER_RAIN_COLOR, MAIN_RAIN_WEATHER_RES, MAIN_RAIN_COLOR
    ),
    BLAZING(
        "blazing", "blazing.json", BLAZING_WEATHER_BG, ORDER_BLAZING_WEATHER_RES,
        ORDER_BLAZING_WEATHER_RES, ORDER_BLAZING_COLOR, MAIN_BLAZING_WEATHER_RES, MAIN_BLAZING_COLOR
    );
}

/**
 * The weather type of a server value; an unknown value counts as NORMAL.
 */
fun String.getWeatherType(): OrderWeatherType = getWeatherType(this)
