package com.ca.jalvabex.customer.app.restaurants.model

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean

/**
 * 中文落地页两个接口的结果。失败的一方 code 为 ApiStatusCode.ERROR_UNKNOWN。
 */
data class ChRestaurantLandingZipResponse(
    val restaurantLandingPageBean: BaseResponse2<RestaurantLandingPageBean, ExtraData>,
    val restaurantFilterBeans: BaseResponse2<ChRestaurantFilterFlowBean, ExtraData>
)
