/*
 * Draws the single-restaurant rows of the order list, and holds onOrderItemClick, the row-tap rule
 * the order-list providers share. onBind collapses a row without card data. Otherwise it restores
 * the height, gives the card a white rounded background, fills it and sets a fresh card listener
 * and tap action. Every click path ends at the OrderAllListListener set by
 * setOrderAllListListener. Take-out and local-life buttons go to separate callbacks, each only
 * when its model is present.
 */
package com.ca.jalvabex.android.orders.list.view.adapter.provider.list

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListSingleRestaurantItemLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.orders.list.view.adapter.OrderAllListListener
import com.ca.jalvabex.android.orders.list.view.widgets.card.OrderListCardSingleRestaurantListener
import com.ca.jalvabex.model.order.common.OrderBusinessType
import com.ca.jalvabex.model.order.common.StatusOptButton
import com.ca.jalvabex.model.order.list.OrderListUIModel
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * @des: 单餐厅订单卡片 (SINGLE_RESTAURANT_TYPE rows of the order list)
 */
class OrderListSingleRestaurantProvider :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<OrderListUIModel, OrderListSingleRestaurantProvider.ItemVH> {

    /**
     * Null until setOrderAllListListener is called; every click is dropped until then.
     */
    private var listener: OrderAllListListener? = null

    class ItemVH(val viewBinding: OrderListSingleRestaurantItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
        return ItemVH(OrderListSingleRestaurantItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBind(holder: ItemVH, position: Int, item: OrderListUIModel?) {
        val cardModel = item?.orderListSingleRestaurantCardModel
        if (cardModel == null) {
            // A row without card data collapses instead of showing an empty card.
            holder.itemView.layoutParams.height = 0
            return
        }
        // A recycled holder may have been collapsed by an earlier row.
        holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        with(holder.viewBinding.vSingleRestaurant) {
            background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
            }
            updateViewWithData(cardModel)
            // A new listener on each bind, so a recycled holder acts on the item bound now.
            setOrderListCardSingleRestaurantListener(SingleRestaurantCardListener(item))
            // The row tap and goToOrderDetailActivity share onOrderItemClick, so both open the
            // same page for the same order.
            onNoDoubleClickListener { onOrderItemClick(item, listener) }
        }
    }

    fun setOrderAllListListener(listener: OrderAllListListener) {
        this.listener = listener
    }

    /**
     * Inner, so each callback reads the listener set on the provider at click time.
     */
    private inner class SingleRestaurantCardListener(private val item: OrderListUIModel) :
        OrderListCardSingleRestaurantListener {
        /**
         * Read once, when the listener is made at bind time.
         */
        private val orderType = item.orderType.type

        /**
         * A null link is dropped.
         */
        override fun skipToLink(link: String?) {
            link?.let { listener?.onSkipLink(it) }
        }

        override fun goToRestaurantDetailActivity() {
            item.orderTakeOutModel?.let { listener?.onRestaurantItemClick(it, orderType) }
        }

        override fun goToOrderDetailActivity() {
            onOrderItemClick(item, listener)
        }

        override fun onOrderTakeOutButtonsClick(buttonBean: StatusOptButton) {
            item.orderTakeOutModel?.let { listener?.onOrderTakeOutButtonsClick(orderType, it, buttonBean) }
        }

        override fun onOrderLocalLifeButtonsClick(buttonBean: StatusOptButton) {
            item.orderLocalLifeModel?.let { listener?.onOrderLocalLifeButtonsClick(orderType, it, buttonBean) }
        }
    }
}

/**
 * DP orders open their detail link (empty when missing); all others open the order detail.
 */
internal fun onOrderItemClick(data: OrderListUIModel, listener: OrderAllListListener?) {
    // Only the model that matches the type is read. A DP order with only a take-out model does
    // nothing, and neither does another order with only a local-life model. A take-out order with
    // its take-out model calls onOrderItemClick with that model and its own type value.
    if (data.orderType == OrderBusinessType.DP_BUSINESS_TYPE) {
        data.orderLocalLifeModel?.let { listener?.onSkipLink(it.link?.orderDetail ?: "") }
    } else {
        data.orderTakeOutModel?.let { listener?.onOrderItemClick(it, data.orderType.type) }
    }
}
