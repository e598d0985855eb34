package com.ca.jalvabex.android.orders.search.provider

import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardRestaurantAndGoodsListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

/**
 * Hands the clicks of a search-result row's restaurant-and-goods card to the provider's
 * OrderSearchResultListener, with the row's take-out model and order type. A long press does
 * nothing here (search results cannot be deleted).
 */
class OrderResultRestaurantAndGoodsProviderConvertListener(
    private val orderTakeOutModel: OrderListTakeOutModel?,
    private val provider: OrderResultRestaurantAndGoodsProvider,
    private val orderType: Int
) : OrderListCardRestaurantAndGoodsListener {

    override fun goToRestaurantDetailActivity() {
        orderTakeOutModel?.let { provider.listener?.onRestaurantItemClick(it, orderType) }
    }

    override fun goToOrderDetailActivity() {
        orderTakeOutModel?.let { provider.listener?.onOrderItemClick(it, orderType) }
    }

    override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
        orderTakeOutModel?.let { provider.listener?.onOrderTakeOutButtonsClick(orderType, it, buttonBean) }
    }

    override fun skipToLink(link: String?) {
        link?.let { provider.listener?.onSkipLink(it) }
    }

    override fun onDisplaySlotGuide(address: String?, photos: List<String>?, openGuideImageUrl: String?) {
        provider.listener?.onDisplaySlotGuide(address, photos.orEmpty(), openGuideImageUrl)
    }
}
