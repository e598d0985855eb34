/*
 * Forwards a card's click callbacks to the provider's OrderEvaluateListener, attaching the held
 * order model and order type. The listener is read from the provider on every call, so one set
 * after construction is still used. If either the model or the listener is null, the callback does
 * nothing.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.evaluate

import com.ca.jalvabex.android.orders.list.view.adapter.OrderEvaluateListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardRestaurantAndGoodsListener
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListTakeOutModel

class RestaurantAndGoodsCardListener(
    private val orderListSourceBean: OrderListTakeOutModel?,
    private val provider: OrderEvaluateRestaurantAndGoodsProvider,
    private val orderType: Int,

    ) : OrderListCardRestaurantAndGoodsListener {

    /**
     * Replaces the interface's empty default with another empty body, so a long press does
     * nothing.
     */
    override fun onLongClick() {

    }

    /**
     * 餐厅点击
     */
    override fun goToRestaurantDetailActivity() {
        orderListSourceBean?.let {
            val listener: OrderEvaluateListener? = provider.listener
            listener?.onRestaurantItemClick(it, orderType)
        }
    }

    /**
     * 对应的订单状态详情点击
     */
    override fun goToOrderDetailActivity() {
        orderListSourceBean?.let {
            val listener: OrderEvaluateListener? = provider.listener
            listener?.onOrderItemClick(it, orderType)
        }
    }

    override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
        orderListSourceBean?.let {
            val listener: OrderEvaluateListener? = provider.listener
            // Argument order differs from the item clicks: orderType comes first, then the model.
            listener?.onOrderTakeOutButtonsClick(
                orderType,
                it,
                buttonBean
            )
        }
    }

    override fun skipToLink(link: String?) {
        val listener: OrderEvaluateListener? = provider.listener
        // Needs no model, and a null link is passed on as an empty string.
        listener?.onSkipLink(link ?: "")
    }

}
