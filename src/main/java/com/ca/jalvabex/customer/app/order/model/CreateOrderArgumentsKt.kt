/*
 * Turns ConfirmOrderParams into CreateOrderArguments and serializes the result to JSON under the
 * key "arguments". That JSON is either embedded in a Flutter route link for the create-order page
 * or returned as a plain map.
 */
@file:JvmName("CreateOrderArgumentsKt")

package com.ca.jalvabex.customer.app.order.model

import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder

/**
 * A negative addressId is treated as no address, so -1 becomes null while 5 becomes 5L.
 */
fun ConfirmOrderParams.toCreateOrderArguments(wechatId: String? = null): CreateOrderArguments = CreateOrderArguments(
    restaurantId = restaurantId,
    sn = sn,
    shippingType = shippingType,
    supportShippingTypes = supportShippingTypes,
    burkDeliveryId = burkDeliveryId,
    cartId = cartId,
    rTraceId = getrTraceId(),
    gTraceId = getgTraceId(),
    pickupPointsBean = pickupPointsBean,
    restaurantType = restaurantType,
    addressType = addressType,
    createOrderSource = createOrderSource,
    addressId = addressId.takeIf { it >= 0 }?.toLong(),
    placeOrderSessionId = placeOrderSessionId,
    wechatId = wechatId
)

/**
 * wechatId is optional here and passes through as null when omitted.
 */
fun RouteLinkBuilder.buildCreateOrderLink(params: ConfirmOrderParams, wechatId: String? = null): String = buildFlutterLink(
    FlutterRoutePageEnums.CREATE_ORDER_ZH_PATH.path,
    true,
    mutableMapOf("arguments" to JsonParseUtils.parseObjectToJson(params.toCreateOrderArguments(wechatId)))
)

/**
 * Produces the same "arguments" JSON as buildCreateOrderLink but without wrapping it in a link,
 * and it requires a non-null wechatId.
 */
fun RouteLinkBuilder.buildCreateOrderParams(params: ConfirmOrderParams, wechatId: String): Map<String, String> = mutableMapOf(
    "arguments" to JsonParseUtils.parseObjectToJson(params.toCreateOrderArguments(wechatId))
)
