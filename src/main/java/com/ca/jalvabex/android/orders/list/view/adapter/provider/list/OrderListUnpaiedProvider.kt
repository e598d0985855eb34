/*
 * Binds list items of the unpaid view type to a card view and turns the card's taps into calls on
 * an OrderAllListListener. convert fills the card from the item's unpaid card model, or collapses
 * the row when that model is absent. It then gives the card a listener that forwards each tap with
 * the item's take-out model and order type. onClick handles taps on the row itself. The list
 * listener is a field that callbacks read at tap time, so setting it after binding still takes
 * effect.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.list

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardUnpaiedListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardUnpaiedView
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.ca.jalvabex.model.order.list.OrderListUIType
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

class OrderListUnpaiedProvider : BaseItemProvider<OrderListUIModel, OrderListUnpaiedProvider.Holder>() {
    private var listener: OrderAllListListener? = null

    override fun viewType() = OrderListUIType.UNPAID_TYPE.type

    override fun layout() = R.layout.order_list_unpaied_item_layout

    override fun convert(
        holder: Holder,
        typeBean: OrderListUIModel,
        position: Int
    ) {
        typeBean.orderListUnpaidCardModel?.let { unpaiedModel ->
            holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val unpaid = holder.unpaiedView
            unpaid.background = shapeDrawable {
                this.color = ContextCompat.getColor(holder.itemView.context, R.color.common_color_FFFFFF)
                this.shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
            }

            // Order type and take-out model are captured at bind time, so each tap reports the
            // item bound here.
            val orderType = typeBean.orderType.type
            val takeOutModel = typeBean.orderTakeOutModel

            unpaid.apply {
                updateViewWithData(unpaiedModel)
                setOrderListCardUnpaiedListener(object : OrderListCardUnpaiedListener {
                    override fun goToOrderDetailActivity() {
                        // A tap is dropped when the item has no take-out model or no list listener
                        // has been set.
                        takeOutModel?.takeIf { null != listener }?.apply {
                            listener?.onOrderItemClick(this, orderType)
                        }
                    }

                    override fun goToRestaurantDetailActivity() {
                        takeOutModel?.takeIf { null != listener }?.apply {
                            listener?.onRestaurantItemClick(this, orderType)
                        }
                    }

                    override fun onOrderButtonsClick(buttonBean: StatusOptButton) {
                        takeOutModel?.takeIf { null != listener }?.apply {
                            listener?.onOrderTakeOutButtonsClick(orderType, this, buttonBean)
                        }
                    }

                })
            }
        } ?: kotlin.run {
            // No card data: collapse the item instead of showing an empty card
            holder.itemView.apply {
                // The height is set to 0 here and is reset to wrap content on the path above.
                layoutParams.height = 0
            }
            return
        }
    }

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onClick(helper: Holder?, data: OrderListUIModel, position: Int) {
        super.onClick(helper, data, position)

        // For this business type the row opens the local-life model's order detail link and never
        // reaches the take-out callback. An empty string is passed when the link or its detail is
        // missing.
        if (data.orderType == OrderBusinessType.DP_BUSINESS_TYPE) {
            data.orderLocalLifeModel?.takeIf { null != listener }?.apply {
                listener?.onSkipLink(this.link?.orderDetail ?: "")
            }
            return
        }

        data.orderTakeOutModel?.takeIf { null != listener }?.apply {
            listener?.onOrderItemClick(this, data.orderType.type)
        }
    }

    fun setOrderAllListListener(listener: OrderAllListListener) {
        this.listener = listener
    }

    class Holder(view: View) : BaseViewHolder(view) {
        val unpaiedView = view.findViewById<OrderListCardUnpaiedView>(R.id.v_order_list_unpaied)

        /**
         * Lets a caller refresh the countdown of a card that is already bound, by passing the
         * remaining milliseconds, without running convert again.
         */
        fun updatePayTimeInfo(payTime: Long?) {
            unpaiedView.updatePayTimeInfo(payTime)
        }
    }

}
