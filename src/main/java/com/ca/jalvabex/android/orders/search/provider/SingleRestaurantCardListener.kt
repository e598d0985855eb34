package com.ca.jalvabex.android.orders.search.provider

import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListLocalLifeModel
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardSingleRestaurantListener

/**
 * Hands the clicks of a search-result row's single-restaurant card to the provider's
 * OrderSearchResultListener, with the row's models and order type; the order detail opens as a tap
 * on the row does (a DP order opens its detail link).
 */
class SingleRestaurantCardListener(
    private val takeOutModel: OrderListTakeOutModel?,
    private val provider: OrderResultSingleRestaurantProvider,
    private val orderType: Int,
    private val localModel: OrderListLocalLifeModel?
) : OrderListCardSingleRestaurantListener {

    override fun skipToLink(link: String?) {
        link?.let { provider.listener?.onSkipLink(it) }
    }

    override fun goToRestaurantDetailActivity() {
        takeOutModel?.let { provider.listener?.onRestaurantItemClick(it, orderType) }
    }

    override fun goToOrderDetailActivity() {
        if (orderType == OrderBusinessType.DP_BUSINESS_TYPE.type) {
            localModel?.let { provider.listener?.onSkipLink(it.link?.orderDetail ?: "") }
        } else {
            takeOutModel?.let { provider.listener?.onOrderItemClick(it, orderType) }
        }
    }

    override fun onOrderTakeOutButtonsClick(buttonBean: StatusOptButton) {
        takeOutModel?.let { provider.listener?.onOrderTakeOutButtonsClick(orderType, it, buttonBean) }
    }

    override fun onOrderLocalLifeButtonsClick(buttonBean: StatusOptButton) {
        localModel?.let { provider.listener?.onOrderLocalLifeButtonsClick(orderType, it, buttonBean) }
    }
}
