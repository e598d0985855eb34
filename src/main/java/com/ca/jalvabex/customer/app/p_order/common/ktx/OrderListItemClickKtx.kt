package com.ca.jalvabex.customer.app.p_order.common.ktx

import android.content.Context

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOptionTransaction
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderStartStoreOptionModel
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

/**
 * Taps on a take-out / errand order of the order lists (all orders, to evaluate, search results).
 */

/**
 * The tap on the order's store: opens the store, unless the store is in another city than the
 * current one, when the change-address dialog is shown instead.
 */
fun OrderListTakeOutModel.clickOrderListRestaurant(context: Context, business: Int) {
    if (isShowChangeAddressDialog(context, restaurant?.appLink)) {
        return
    }
    goToRestaurant(this, context, business, false)
}

/**
 * The tap on the order card: opens the order detail for the order's business type.
 */
fun OrderListTakeOutModel.clickOrderListItem(context: Context, business: Int) {
    OrderDetailActivity.startOrderDetailActivity(context, sn, business)
}

/**
 * Shows the change-address dialog when the order's store is in another city (city id) than the
 * one the app is in, and says whether it did; the caller then drops the tap. link is the page to
 * open once the address is changed (none when null or empty). An order without a store or a city
 * id shows nothing.
 */
fun OrderListTakeOutModel.isShowChangeAddressDialog(context: Context?, link: String? = null): Boolean {
    val store = restaurant ?: return false
    val storeWechatId = store.wechatId ?: return false
    if (storeWechatId == ApplicationMemory.getInstance().wechatId) {
        return false
    }
    LinkSkipHelper.instants.showChangeAddressDialog(
        context,
        AppLinkAddress(store.wechatName.orEmpty(), null, storeWechatId, store.lat, store.lon),
        link?.takeIf { it.isNotEmpty() }
    )
    return true
}

/**
 * Opens the order's store (its app link, the market home of a fresh-market store, else the
 * restaurant detail) in the shipping type the store was ordered with; isFromAgainOrder marks an
 * "order again" visit.
 */
fun goToRestaurant(orderBean: OrderListTakeOutModel, context: Context, orderType: Int, isFromAgainOrder: Boolean) {
    val store = orderBean.restaurant ?: return
    val model = OrderStartStoreOptionModel.build {
        bizType = orderType
        shippingType = store.currentShippingType ?: orderBean.shippingType ?: 1
        storeType = store.storeType ?: RestaurantType.TAKE_OUT.value
        restaurantId = store.restaurantId
        rTraceId = store.rTraceId ?: orderBean.rTraceId
        appLink = store.appLink
        fromAgainOrder = isFromAgainOrder
    }
    OrderOptionTransaction.startStore(context, model)
}
