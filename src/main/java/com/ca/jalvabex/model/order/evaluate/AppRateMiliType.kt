/*
 * Lists the string codes sent as the rating-reward request type; getType returns the code.
 */
package com.ca.jalvabex.model.order.evaluate

/**
 * App评分领里程type
 */
enum class AppRateMiliType(@get:JvmName("typeValue") val type:String) {
    //请求好评返里程
    RATE_GET_MILI("1"),
    //跳转应用市场领里程
    GO_APP_STORE_GET_MILI("2"),
    WELFARE_ORDER_SUCCESS("3");

    fun getType():String{
        return type
    }
}
