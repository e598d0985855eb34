/*
 * Turns select-user-address links into SelectUserAddressRouteParams and opens the Flutter
 * delivery-address page with them, for a result when the external bundle carries a request code.
 * The converter parses each query value into a typed field, the caller rebuilds a string map from
 * those fields under the companion keys, and LoginCheckNoDialogInterceptor is the only interceptor
 * registered.
 */
package com.ca.jalvabex.customer.base.routes.impls

import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import com.ca.jalvabex.customer.anotation.ShippingTypes
import com.ca.jalvabex.customer.base.routes.LoginCheckNoDialogInterceptor
import com.ca.jalvabex.customer.base.routes.MaintainedLinkRoute
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.RouteEnums
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

/**
 * 跳转到选择用户地址
 */
class MaintainedSelectUserAddressLinkRoute : MaintainedLinkRoute<SelectUserAddressRouteParams>() {
    override fun match(link: String): Boolean = link.startsWith(RouteEnums.SELECT_USER_ADDRESS.fullLink())

    override fun routeCaller(): LinkRouteCaller<SelectUserAddressRouteParams> {
        return object : LinkRouteCaller<SelectUserAddressRouteParams>() {
            override fun call(
                context: RouteContext<*>,
                link: String,
                bundle: RouteExternalBundle?,
                params: SelectUserAddressRouteParams?
            ) {
                params?: return // 参数为空时不跳转

                // A null bundle and a null requestCode both lead to a plain startActivity.
                startFlutterSelectedUserAddressActivity(context, params, bundle?.requestCode)
            }

        }
    }

    private fun startFlutterSelectedUserAddressActivity(
        context: RouteContext<*>,
        params: SelectUserAddressRouteParams,
        requestCode: Int?
    ) {
        with(FTFlutterUtil) {
            val restaurantId = params.restaurantId
            val shippingType = params.shippingType
            val isPickupAvailable = params.isPickupAvailable
            val bulkDeliverySn = params.bulkDeliverySn
            val addressId = params.addressId
            val isConfirmOrderPage = params.isConfirmOrderPage
            val cartId = params.cartId
            val rTraceId = params.rTraceId
            val batchCode = params.batchCode

            // Each nullable field is replaced by an empty string, and the booleans and addressId
            // become strings, so the Flutter page receives only non-null strings; for example
            // addressId 42 is sent as "42" and a missing one as "".
            val hashMap = mutableMapOf(
                KEY_RESTAURANT_ID to (restaurantId ?: ""),
                KEY_SHIPPING_TYPE to shippingType,
                KEY_IS_PICKUP_AVAILABLE to isPickupAvailable.toString(),
                KEY_BULK_DELIVERY_SN to (bulkDeliverySn ?: ""),
                KEY_ADDRESS_ID to (addressId?.toString() ?: ""),
                KEY_IS_CONFIRM_ORDER_PAGE to isConfirmOrderPage.toString(),
                KEY_CART_ID to (cartId ?: ""),
                KEY_R_TRACE_ID to (rTraceId ?: ""),
                KEY_BATCH_CODE to (batchCode ?: "")
            )
            initIntent(
                context.context,
                FlutterRoutePageEnums.SELECT_DELIVERY_ADDRESS.path,
                hashMap)
        }.apply {
            // The apply block runs on the intent returned by initIntent, so a request code of 100
            // starts it for a result with code 100; without a code it starts normally.
            requestCode?.let {
                context.startActivityForResult(this, requestCode)
            } ?: context.startActivity(this)
        }
    }

    override fun converter(): LinkDataConverter<SelectUserAddressRouteParams> {
        return LinkDataConverter { link, _ ->
            val queryMap = link.convertQueryParams()
            val restaurantId = queryMap["restaurantId"]
            // An empty shippingType is passed through unchanged and a missing one becomes "", so
            // only non-empty values go through ShippingTypes.Converter.
            val shippingType = queryMap["shippingType"]?.let {
                if (it.isEmpty()) it else ShippingTypes.Converter.fromValue(it).toString()
            } ?: ""
            // toBoolean is true only for "true" in any letter case, so "1" or "yes" give false,
            // the same as a missing value.
            val isPickupAvailable = queryMap["isPickupAvailable"]?.toBoolean() ?: false
            val bulkDeliverySn = queryMap["bulkDeliverySn"]
            // A value that is not a whole number, such as "abc", gives null here and later an
            // empty string in the Flutter map.
            val addressId = queryMap["addressId"]?.toLongOrNull()
            val isConfirmOrderPage = queryMap["isConfirmOrderPage"]?.toBoolean() ?: false
            val cartId = queryMap["cartId"]
            val rTraceId = queryMap["rTraceId"]
            val batchCode = queryMap["batchCode"]

            SelectUserAddressRouteParams(
                restaurantId,
                shippingType,
                isPickupAvailable,
                bulkDeliverySn,
                addressId,
                isConfirmOrderPage,
                cartId,
                rTraceId,
                batchCode
            )
        }
    }

    override fun interceptors(): List<LinkRouteInterceptor<SelectUserAddressRouteParams>> {
        return listOf(LoginCheckNoDialogInterceptor())
    }

    /**
     * These keys use the same strings as the query names read in converter, so each value keeps
     * its name from the link through to the Flutter page.
     */
    private companion object {
        const val KEY_RESTAURANT_ID = "restaurantId"               // 餐厅id
        const val KEY_SHIPPING_TYPE = "shippingType"               // 配送方式，详见[ShippingTypes]
        const val KEY_IS_PICKUP_AVAILABLE = "isPickupAvailable"    // 是否可以自取
        const val KEY_ADDRESS_ID = "addressId"                     // 用户选中地址id
        const val KEY_IS_CONFIRM_ORDER_PAGE = "isConfirmOrderPage" // 是否来源于确认订单页
        const val KEY_BULK_DELIVERY_SN = "bulkDeliverySn"          // bulk delivery sn
        const val KEY_CART_ID: String = "cartId"                   // 购物车ID
        const val KEY_R_TRACE_ID: String = "rTraceId"              // 埋点链条需要
        const val KEY_BATCH_CODE: String = "batchCode"             // 埋点链条需要
    }
}
