/*
 * Handles links that start with the fan deals goods full link. The converter turns the link's
 * query parameters into a FanDealsGoodsDetailPageModel that wraps a GoodsDetailRequestModel plus
 * an auto-buy flag. FanDealsGoodInterceptor and a login check are listed in that order.
 * FanDealsGoodRouteCaller receives the built model.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.app.restaurantdetail.module.FanDealsGoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums

class MaintainedFanDealsGoodLinkRoute : MaintainedLinkRoute<FanDealsGoodsDetailPageModel>() {

    override fun match(link: String): Boolean {
       return link.startsWith(RouteEnums.FAN_DEALS_GOOD.fullLink())
    }

    override fun interceptors(): List<LinkRouteInterceptor<FanDealsGoodsDetailPageModel>> {
        // The list order is FanDealsGoodInterceptor first, then the login check.
        return listOf(FanDealsGoodInterceptor(), LoginCheckNoDialogInterceptor())
    }

    override fun converter(): LinkDataConverter<FanDealsGoodsDetailPageModel> {
        return LinkDataConverter { link, _ ->
            val queryParams = convertQueryParams(link)
            // Each of these reads is null when its parameter is missing from the link, and it is
            // stored without validation.
            val restaurant = queryParams["restaurantId"]
            val type = queryParams["shippingType"]
            val rTraceId = queryParams["rTraceId"]
            val gTraceId = queryParams["gTraceId"]
            val goodsId = queryParams["goodsId"]
            val isNeedAdd = queryParams["isNeedAdd"]
            val goodsIdentity = queryParams["goodsIdentityCode"]
            val fulfillmentType = queryParams["fulfillmentType"]

            FanDealsGoodsDetailPageModel.Builder().apply {
                setRequestModel(GoodsDetailRequestModel.Builder().apply {
                    // The raw shippingType string, which may be null, is mapped through
                    // ShippingTypes.Converter.
                    setShippingType(ShippingTypes.Converter.fromValue(type))
                    setRTraceId(rTraceId)
                    setGTraceId(gTraceId)
                    setRestaurantId(restaurant)
                    setGoodsIdentity(goodsIdentity)
                    setGoodsId(goodsId)
                    // Builds the key from goodsId and goodsIdentityCode: "12" and "A" give "12_A".
                    // Kotlin string concatenation turns a missing side into the text "null", so a
                    // missing identity gives "12_null".
                    setGeneralKey(goodsId + "_" + goodsIdentity)
                    setFulfillmentType(fulfillmentType)
                }.build())
                // Only the exact lowercase "true" turns auto-buy on. "TRUE", "1" or a missing
                // isNeedAdd all give false.
                setAutoBuy("true" == isNeedAdd)
            }.build()
        }
    }

    override fun routeCaller(): LinkRouteCaller<FanDealsGoodsDetailPageModel> {
        return FanDealsGoodRouteCaller()
    }
}
